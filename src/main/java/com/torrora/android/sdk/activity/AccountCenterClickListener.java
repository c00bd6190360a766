/*
 * Forwards every click on the view it is attached to into the account center activity's presenter
 * through onActionClick, whatever view was clicked.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

public class AccountCenterClickListener implements View.OnClickListener {
    public final HWAccountCenterActivity activity;

    public AccountCenterClickListener(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.accountPresenter.onActionClick();
    }
}
