package com.torrora.android.sdk.thirdlogin;

import android.app.Activity;

/**
 * Stand-in for the Google, Naver, Twitter, LINE and VK sign-in SDKs (openType 8, 9, 10, 11, 14),
 * which no registry serves. A sign-in hands back the identity a test or the start gave it, or a
 * cancel when none was given.
 */
public class ThirdPartySignIn {
    private static String[] identity;

    /** The identity the next sign-ins hand back. */
    public static void setIdentity(String openId, String accessToken, String refreshToken, String displayName, String email) {
        identity = new String[]{openId, accessToken, refreshToken, displayName, email};
    }

    /** Later sign-ins are cancelled. */
    public static void clearIdentity() {
        identity = null;
    }

    public static void signIn(Activity activity, String openType, BindThirdLoginBaseCallback callback) {
        String[] id = identity;
        if (id == null) {
            callback.onCancel();
        } else {
            callback.onSuccess(id[0], id[1], id[2], id[3], id[4]);
        }
    }
}
