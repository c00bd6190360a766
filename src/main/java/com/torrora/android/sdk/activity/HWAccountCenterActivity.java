/*
 * Builds the account screen. onCreate gives each button and bind row its own listener object,
 * creates the AccountPresenter, fills the rows from the session's bind info, and binds
 * QuickGameSdkService with the user action. The bind info is kept in the bindInfo field, which the
 * static accessors expose to the listener classes. refreshRows rewrites that field, and
 * onActivityResult calls refreshRows again when request code 0 returns. The connection bound in
 * onCreate is released in onDestroy, so onCreate must have run before the activity is destroyed.
 */
package com.torrora.android.sdk.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.presenter.AccountPresenter;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;

/**
 * 用户中心: bind states, change password, switch account, gift code.
 */
public class HWAccountCenterActivity extends FragmentActivity {
    public AccountPresenter accountPresenter;
    public SdkServices.LocalBinder serviceBinder;
    /**
     * Never null after onCreate, because refreshRows replaces a null from the holder with an empty
     * QGUserBindInfo.
     */
    public QGUserBindInfo bindInfo;
    /**
     * Kept so that onDestroy unbinds the same connection object that onCreate bound.
     */
    public HWServiceConnection connection;

    /**
     * Returns the same field as getBindInfo.
     */
    public static QGUserBindInfo getBindState(HWAccountCenterActivity activity) {
        return activity.bindInfo;
    }

    public static QGUserBindInfo getBindInfo(HWAccountCenterActivity activity) {
        return activity.bindInfo;
    }

    /**
     * Only the field changes here. The rows keep their text until refreshRows runs, and
     * refreshRows reads the holder again, which overwrites the value set here.
     */
    public static void setBindInfo(HWAccountCenterActivity activity, QGUserBindInfo bindInfo) {
        activity.bindInfo = bindInfo;
    }

    /**
     * Clears the session, tells the game, opens the login screen again and leaves.
     */
    public static void switchAccount(HWAccountCenterActivity activity) {
        QuickGameSDKImpl.getInstance().logout(activity);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityAccountCenter);
        // Every id must exist in the layout set above. Otherwise findViewById returns null and
        // setOnClickListener throws NullPointerException.
        findViewById(IdRes.acClose).setOnClickListener(new HWAccountLogoutListener(this));
        findViewById(IdRes.acSwitch).setOnClickListener(new HWAccountCenterClickListener(this));
        findViewById(IdRes.acModifyPwRow).setOnClickListener(new HWAccountModifyPwListener(this));
        findViewById(IdRes.acModifyPw).setOnClickListener(new HWAccountModifyPwButtonListener(this));
        findViewById(IdRes.acEmail).setOnClickListener(new HWEmailBindListener(this));
        findViewById(IdRes.acFacebook).setOnClickListener(new HWFacebookBindListener(this));
        findViewById(IdRes.acGoogle).setOnClickListener(new HWGoogleBindListener(this));
        findViewById(IdRes.acLine).setOnClickListener(new HWLineBindListener(this));
        findViewById(IdRes.acNaver).setOnClickListener(new HWNaverBindListener(this));
        findViewById(IdRes.acTwitter).setOnClickListener(new HWTwitterBindListener(this));
        findViewById(IdRes.acVk).setOnClickListener(new HWVkBindListener(this));
        findViewById(IdRes.acAction).setOnClickListener(new AccountCenterClickListener(this));
        accountPresenter = new AccountPresenter(this);
        // The rows are drawn from the holder's data right away, without waiting for the service
        // binding below.
        refreshRows();
        connection = new HWServiceConnection(this);
        // BIND_AUTO_CREATE starts the service if it is not already running. The binding lasts
        // until onDestroy.
        bindService(new Intent(this, QuickGameSdkService.class).setAction(QuickGameSdkService.ACTION_USER),
                connection, BIND_AUTO_CREATE);
    }

    /**
     * Re-reads the session's bind info (an empty one when there is none) and redraws the 7 rows.
     */
    public void refreshRows() {
        bindInfo = SdkServices.Holder.INSTANCE.getBindInfo();
        if (bindInfo == null) {
            bindInfo = new QGUserBindInfo();
        }
        showRow(IdRes.acEmail, bindInfo.isBindEmail());
        showRow(IdRes.acFacebook, bindInfo.isBindFacebook());
        showRow(IdRes.acGoogle, bindInfo.isBindGoogle());
        showRow(IdRes.acLine, bindInfo.isBindLine());
        showRow(IdRes.acNaver, bindInfo.isBindNaver());
        showRow(IdRes.acTwitter, bindInfo.isBindTwitter());
        showRow(IdRes.acVk, bindInfo.isBindVk());
    }

    private void showRow(int id, boolean bound) {
        // The row's tag holds its label, and the text becomes label, colon and the bound or
        // unbound string. For example, tag Google with bound true gives "Google: " followed by the
        // bound string. A row without a tag shows "null: ", because string concatenation turns a
        // null tag into that text.
        TextView row = findViewById(id);
        row.setText(row.getTag() + ": " + getString(bound ? StringRes.bound : StringRes.unbound));
    }

    /**
     * Shows the user's gift code with Copy and Close.
     */
    public void showCdkey(String cdkey) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(cdkey);
        // Only the Copy listener is given the code. Close gets a listener that holds just the
        // activity.
        builder.setPositiveButton(StringRes.copy, new CopyCdkeyListener(this, cdkey));
        builder.setNegativeButton(StringRes.close, new NoOpDialogListener(this));
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 redraws the rows. Any other result is left to the superclass.
        if (requestCode == 0) {
            refreshRows();
        }
    }

    @Override
    protected void onDestroy() {
        // unbindService throws IllegalArgumentException if this connection is not bound, so it
        // relies on the bindService call in onCreate.
        unbindService(connection);
        super.onDestroy();
    }
}
