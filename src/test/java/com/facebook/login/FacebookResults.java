package com.facebook.login;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;

/** Builds the result Intent that FacebookActivity hands back after a login, as LoginFragment builds it. */
public final class FacebookResults {
    public static Intent tokenResult(Intent started, AccessToken token) {
        LoginClient.Request request = started.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        Bundle bundle = new Bundle();
        bundle.putParcelable(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        return new Intent().putExtras(bundle);
    }
}
