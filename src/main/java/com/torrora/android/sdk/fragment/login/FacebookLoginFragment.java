/*
 * Runs Facebook login from a fragment that has no view. onCreate makes a CallbackManager and
 * registers the result callback with LoginManager; login then asks only for public_profile. On
 * success the user id and token go to callback.onBindResult; on cancel or error a localized
 * message goes to callback.onLoginFailed.
 */
package com.torrora.android.sdk.fragment.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.ui.pages.QuickLoginPage;

import java.util.Collections;

/**
 * A page without a view that runs the Facebook login and hands its token to the login callback.
 */
public class FacebookLoginFragment extends Fragment {
    public interface FacebookLoginListener {
    }

    public FacebookLoginListener listener;
    /**
     * Must be set before a login result arrives; each result branch calls it without a null check.
     */
    public QuickLoginPage.LoginEventListener callback;
    public CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        // Registered once when the fragment is created, so login must be called only after
        // onCreate.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken token = result.getAccessToken();
                // The user id is passed as both the first and fourth arguments, with an empty
                // string third.
                callback.onBindResult(token.getUserId(), token.getToken(), "", token.getUserId());
            }

            @Override
            public void onCancel() {
                callback.onLoginFailed(getString(StringRes.fbLoginCancel));
            }

            @Override
            public void onError(FacebookException error) {
                callback.onLoginFailed(getString(StringRes.fbLoginError));
            }
        });
    }

    public void login() {
        // Needs the fragment to be attached, since getActivity returns null otherwise.
        LoginManager.getInstance().logInWithReadPermissions(getActivity(), Collections.singletonList("public_profile"));
    }
}
