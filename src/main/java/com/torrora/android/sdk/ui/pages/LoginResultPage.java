/*
 * Shows the prompt that follows a login as a fragment. newInstance stores the account name in the
 * arguments, and onCreateView inflates the layout, writes that name into the account text and
 * wires the enter and abort buttons to the listener. The host must assign listener before either
 * button is clicked, because both click handlers call it without a check.
 */
package com.torrora.android.sdk.ui.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.resources.LoginRes;

/**
 * The welcome prompt after a login (layout hw_dialog_prompt_login_success): enter the game, or
 * leave without it.
 */
public class LoginResultPage extends Fragment {
    public interface LoginStateListener {
        void onLoginComplete();

        void onLoginAborted();
    }

    public LoginStateListener listener;

    /**
     * Passes the account through the arguments Bundle under the key "account", where onCreateView
     * reads it back.
     */
    public static LoginResultPage newInstance(String account) {
        LoginResultPage page = new LoginResultPage();
        Bundle args = new Bundle();
        args.putString("account", account);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.dialogPromptLoginSuccess, container, false);
        ((TextView) view.findViewById(LoginRes.successAccount)).setText(getArguments().getString("account"));
        view.findViewById(LoginRes.successEnter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLoginComplete();
            }
        });
        view.findViewById(LoginRes.successAbort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLoginAborted();
            }
        });
        return view;
    }
}
