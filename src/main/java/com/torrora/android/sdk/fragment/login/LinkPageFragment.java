package com.torrora.android.sdk.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A page opened from one of the form's two links (forgot password, register), showing its layout.
 */
public class LinkPageFragment extends Fragment {
    public static LinkPageFragment newInstance(int layoutId) {
        LinkPageFragment fragment = new LinkPageFragment();
        Bundle args = new Bundle();
        args.putInt("layout", layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt("layout"), container, false);
    }
}
