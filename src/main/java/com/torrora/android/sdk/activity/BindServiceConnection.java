/*
 * Drives the bind activity once the SDK service connects. It hands the binder to the activity and
 * reads the current bind info along with the intent's type and openType extras. It then starts a
 * third-party bind, asks the user to confirm an unbind, or finishes. Several cases close the
 * activity: an unrecognised type, a busy activity, or missing bind info during an unbind.
 * Disconnecting only clears the stored binder.
 */
package com.torrora.android.sdk.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.resources.SdkStrings;
import com.torrora.android.sdk.service.SdkServices;

public class BindServiceConnection implements ServiceConnection {
    public final BindThirdLoginActivity activity;

    public BindServiceConnection(BindThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder is stored first, so it is in place before any bind or unbind step below
        // starts.
        BindThirdLoginActivity.setBinder(activity, (SdkServices.LocalBinder) binder);
        Intent intent = activity.getIntent();

        // Bind info comes from the service singleton and may be null. The bind branch goes ahead
        // without it, while the unbind branch finishes the activity.
        QGUserBindInfo info = SdkServices.Holder.INSTANCE.getBindInfo();

        // type selects the operation, "bind" or "unbind". openType is the numeric login type
        // string compared in the bind branch and passed on at unbind.
        String type = intent.getStringExtra("type");
        String loginType = intent.getStringExtra("openType");

        // The hasBinding flag is only considered in isTwTomato mode with bind info present. An
        // email binding alone never sets it.
        if (QuickGameSDKImpl.isTwTomato && null != info) {
            boolean isBindEmail = info.isBindEmail();
            boolean isBindGoogle = info.isBindGoogle();
            boolean isBindFacebook = info.isBindFacebook();
            boolean isBindNaver = info.isBindNaver();
            boolean isBindTwitter = info.isBindTwitter();
            boolean isBindLine = info.isBindLine();
            boolean isBindVk = info.isBindVk();

            String str0 = "isBindEmail:" + isBindEmail;
            String str1 = "isBindGoogle:" + isBindGoogle;
            String str2 = "isBindFB:" + isBindFacebook;
            String str3 = "isBindNaver:" + isBindNaver;
            String str4 = "isBindTwitter:" + isBindTwitter;
            String str5 = "isBindLine:" + isBindLine;
            String str6 = "isBindVk:" + isBindVk;
            // Mark the activity when a third-party account is already bound
            if (isBindGoogle || isBindFacebook || isBindNaver
                    || isBindTwitter || isBindLine || isBindVk) {
                BindThirdLoginActivity.setHasBinding(activity, true);
            }
        }

        if("bind".equals(type)) {
            // When isBusy reports true, the activity closes instead of starting another bind.
            if (!BindThirdLoginActivity.isBusy(activity)) {
                // Types 6, 8, 9, 10, 11 and 14 each start their own bind method. Any other value
                // leaves the activity open with nothing started.
                if (loginType.equals("6")) {
                    // 执行绑定
                    BindThirdLoginActivity.bindSix(activity);
                } else if (loginType.equals("8")) {
                    BindThirdLoginActivity.bindEight(activity);
                } else if (loginType.equals("9")) {
                    BindThirdLoginActivity.bindNine(activity);
                } else if (loginType.equals("10")) {
                    BindThirdLoginActivity.bindTen(activity);
                } else if (loginType.equals("11")) {
                    BindThirdLoginActivity.bindEleven(activity);
                } else if (loginType.equals("14")) {
                    BindThirdLoginActivity.bindFourteen(activity);
                }
            } else {
                activity.finish();
            }
        } else if ("unbind".equals(type)) {
            if (!BindThirdLoginActivity.isBusy(activity)) {
                if (null != info) {
                    boolean isBindEmail = info.isBindEmail();
                    boolean isBindGoogle = info.isBindGoogle();
                    boolean isBindFacebook = info.isBindFacebook();
                    boolean isBindNaver = info.isBindNaver();
                    boolean isBindTwitter = info.isBindTwitter();
                    boolean isBindLine = info.isBindLine();
                    boolean isBindVk = info.isBindVk();

                    String str = "isBindEmail:" + isBindEmail;
                    str = "isBindGoogle:" + isBindGoogle;
                    str = "isBindFB:" + isBindFacebook;
                    str = "isBindNaver:" + isBindNaver;
                    str = "isBindTwitter:" + isBindTwitter;
                    str = "isBindLine:" + isBindLine;
                    str = "isBindVk:" + isBindVk;

                    // When nothing is bound, email included, there is nothing to unbind. A dialog
                    // with a single OK button is shown instead of the confirmation.
                    if (!(isBindEmail || isBindGoogle || isBindFacebook
                            || isBindNaver || isBindTwitter || isBindLine ||
                            isBindVk)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(SdkStrings.dialogTitle);
                        builder.setMessage(SdkStrings.noBindingMessage);
                        builder.setPositiveButton(SdkStrings.ok, null);

                        AlertDialog dialog = builder.create();
                        // OK has no click listener of its own, so any work on closing this dialog
                        // goes through the dismiss listener, which receives this connection.
                        dialog.setOnDismissListener(new UserDialogDismissListener(this));
                        // Touches outside the dialog cannot dismiss it, which leaves OK or the
                        // back key as the ways out.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(SdkStrings.dialogTitle);
                        builder.setMessage(SdkStrings.unbindMessage);
                        // Confirm hands DialogActionListener this connection, the openType and
                        // every bound flag. The Facebook flag comes before email in its argument
                        // order.
                        builder.setPositiveButton(SdkStrings.confirm,
                                new DialogActionListener(this, loginType, isBindFacebook, isBindEmail,
                                        isBindNaver, isBindTwitter, isBindLine, isBindVk, isBindGoogle));

                        // Cancel goes to UserDialogFinishListener. Unlike the no-binding dialog,
                        // this one sets no dismiss listener.
                        builder.setNegativeButton(SdkStrings.cancel, new UserDialogFinishListener(this));

                        AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the binder reference is cleared, and the activity keeps running.
        BindThirdLoginActivity.setBinder(activity, null);
    }
}
