package com.torrora.android.sdk.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torrora.android.sdk.resources.LoginRes;

/**
 * The page shown after the code-sent message is confirmed; it shows the order number it was given.
 */
public class FirstLoginFragment extends Fragment {
    public String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText(getString(LoginRes.smsOrderText, orderNo));
        return textView;
    }
}
