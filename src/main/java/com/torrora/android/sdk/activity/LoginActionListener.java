/*
 * Routes the end of the login result page. When the SDK is neither logged in nor in
 * isForSevenSenses mode, it shows the activity's secondary page. Otherwise it reports state code
 * 1, opens the account center activity and finishes the login activity. An abort is delegated to
 * handleLoginAborted.
 */
package com.torrora.android.sdk.activity;

import android.content.Intent;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.ui.pages.LoginResultPage;

public class LoginActionListener implements LoginResultPage.LoginStateListener {
    public final HWLoginActivity activity;

    public LoginActionListener(HWLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginComplete() {
        if (!(QuickGameSDKImpl.getInstance().isLoggedIn()
                || QuickGameSDKImpl.isForSevenSenses)) {
            activity.showFragment(activity.getSecondaryPage());
        } else {
            QGUserHolder user = new QGUserHolder();
            user.setStateCode(1);
            QuickGameSDKImpl.getInstance().onUserStateChanged(user);
            Intent intent = new Intent(activity, HWAccountCenterActivity.class);
            activity.startActivity(intent);

            // Finishing after startActivity removes the login screen, so back does not return to
            // it.
            activity.finish();
        }
    }

    @Override
    public void onLoginAborted() {
        activity.handleLoginAborted();
    }
}
