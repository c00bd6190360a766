package com.torrora.android.sdk.ui.pages;

/**
 * Holds the listener type that receives one-tap (third-party) login results.
 */
public class QuickLoginPage {
    public interface LoginEventListener {
        void onLoginFailed(String string);

        void onBindResult(String openId, String accessToken, String refreshToken, String displayName);
    }
}
