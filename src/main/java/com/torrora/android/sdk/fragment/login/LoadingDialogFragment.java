/*
 * Shows a waiting dialog that the user cannot cancel, with a message passed through the fragment
 * arguments: newInstance stores the text under the key "text", and onCreateView inflates the
 * waiting layout and copies that text into its label.
 */
package com.torrora.android.sdk.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.resources.LoginRes;

/**
 * The waiting dialog of the login screen (layout hw_dialog_prompt_waiting) with its text.
 */
public class LoadingDialogFragment extends DialogFragment {
    public static LoadingDialogFragment newInstance(String text) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        // The text goes into the arguments bundle, not a field, so it is still there when the
        // system recreates the fragment; onCreateView reads it back by the same key.
        args.putString("text", text);
        fragment.setArguments(args);
        // Back presses and outside touches cannot close it, so the caller must dismiss it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.dialogPromptWaiting, container, false);
        ((TextView) view.findViewById(LoginRes.waitingText)).setText(getArguments().getString("text"));
        return view;
    }
}
