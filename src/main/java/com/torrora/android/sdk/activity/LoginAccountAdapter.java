/*
 * Adapts login form events to the login activity. A cancel reports state code 3 to the SDK, and a
 * failure is ignored. The account name comes from the last cached account. A bind result signs in
 * through the activity's email binder and then shows a success message.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.cache.AccountCache;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.resources.SdkStrings;
import com.torrora.android.sdk.account.ui.LoginFormController;

public class LoginAccountAdapter implements LoginFormController.AccountEventListener {
    public final HWLoginActivity activity;

    public LoginAccountAdapter(HWLoginActivity activity) {
        this.activity = activity;
    }

    public void onLoginCancelled() {
        QGUserHolder user = new QGUserHolder();
        user.setStateCode(3);
        QuickGameSDKImpl.getInstance().onUserStateChanged(user);
    }

    @Override
    public void onLoginFailed(String string) {
    }

    @Override
    public String getAccountName() {
        String accountName = AccountCache.getInstance(HWLoginActivity.getLoginConfig(activity).getContext())
                .getLastAccount().getName();
        // A null name and an empty name both yield "", so this method never returns null. For
        // example, a cached name of null gives "", while "abc" gives "abc".
        if (accountName != null && !"".equals(accountName)) {
            return accountName;
        }

        return "";
    }

    @Override
    public void onBindResult(String openId, String accessToken, String refreshToken, String displayName) {
        // This needs emailBinder, which is only set while LoginServiceConnection is connected. The
        // display name goes first, ahead of the open id and tokens.
        activity.emailBinder.loginWithThirdParty(displayName, openId, accessToken, refreshToken);
        activity.showMessage(activity.getString(SdkStrings.loginSuccess));
    }
}
