/*
 * Builds the auto-login page from the account summary that AccountManager reads from preferences.
 * The host first asks canShow whether a current account and credential are saved, and
 * onViewCreated then shows that account. The enter button passes the saved account and credential
 * to the activity's confirm dialog. Retry and exit go to the public listener, which the host must
 * set beforehand.
 */
package com.torrora.android.sdk.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.login.AccountManager;
import com.torrora.android.sdk.model.AccountSummary;
import com.torrora.android.sdk.resources.LoginRes;

/**
 * The auto-login page: the saved account logs in again with its saved token, or the user picks
 * another account or leaves.
 */
public class LoginFragment extends Fragment {
    public interface LoginStateListener {
        void onLoginRetry();

        void onLoginExit();
    }

    /**
     * Set by the host after it creates the fragment; if it is still null, tapping retry or exit
     * throws NullPointerException.
     */
    public LoginStateListener listener;

    /**
     * Only when an account and its token are saved from an earlier login.
     */
    public boolean canShow(HWLoginActivity a) {
        AccountSummary summary = AccountManager.getInstance(a).getAccountSummary();
        // Both the account and the credential must be non-null and non-empty; a null summary,
        // which is what the manager returns when nothing was ever saved, gives false.
        return summary != null && !TextUtils.isEmpty(summary.getCurrentAccount())
                && !TextUtils.isEmpty(summary.getCurrentCredential());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LoginRes.fragmentAutoLogin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A fresh AccountManager reads the preferences again, so this relies on canShow having
        // returned true; if nothing is saved the summary is null and the next line throws.
        final AccountSummary summary = AccountManager.getInstance(getActivity()).getAccountSummary();
        ((TextView) view.findViewById(LoginRes.autoLoginAccount)).setText(summary.getCurrentAccount());
        view.findViewById(LoginRes.autoLoginEnter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HWLoginActivity) getActivity()).showConfirmDialog(summary.getCurrentAccount(), summary.getCurrentCredential());
            }
        });
        view.findViewById(LoginRes.autoLoginRetry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLoginRetry();
            }
        });
        view.findViewById(LoginRes.autoLoginExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLoginExit();
            }
        });
    }
}
