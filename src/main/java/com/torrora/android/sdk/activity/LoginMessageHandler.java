package com.torrora.android.sdk.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torrora.android.sdk.common.res.CommonStrings;
import com.torrora.android.sdk.presenter.LoginPresenterBase;
import com.torrora.android.sdk.presenter.LoginViewImpl;
import com.torrora.android.sdk.service.SdkServices;

import java.io.File;

/**
 * Handles progress and file messages for the login activity. It does nothing unless the presenter
 * is a LoginViewImpl.
 */
public class LoginMessageHandler extends Handler {
    public final HWLoginActivity activity;

    public LoginMessageHandler(HWLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        LoginPresenterBase presenter = activity.presenter;
        // A null presenter would also fail the instanceof test, so messages sent after the
        // presenter is cleared are dropped.
        if (presenter == null ||
                !(presenter instanceof LoginViewImpl)) {
            return;
        }

        LoginViewImpl view = (LoginViewImpl) presenter;

        String path;
        Uri uri;
        // Message codes other than 30 to 34 are ignored.
        switch (message.what) {
            // Title and maximum of the progress
            case 30:
                view.setProgressTitle(CommonStrings.title);
                // message.obj must be an Integer here, or the cast throws ClassCastException.
                view.setProgressMax(((Integer) message.obj).intValue());
                break;

            // Progress value
            case 31:
                view.setProgress(message.arg1);
                break;

            // Hand the file to the activity
            case 32:
                // message.obj must hold a non-null path, because new File(null) throws
                // NullPointerException.
                path = (String) message.obj;
                uri = Uri.fromFile(new File(path));
                HWLoginActivity.handleFile(activity, uri);
                break;

            // Delete the file and report the error
            case 33:
                path = (String) message.obj;
                // A null or empty path skips the delete but still reports the error.
                if (!TextUtils.isEmpty(path)) {
                    new File(path).delete();
                }

                view.showMessage(activity.getString(CommonStrings.errorMessage));
                // The config decides whether an error closes the activity or returns to the main
                // page.
                if (SdkServices.Holder.INSTANCE.shouldFinish()) {
                    activity.finish();
                } else {
                    activity.showPage(activity.getMainPage());
                }
                break;

            // Delete the file, show the message and close
            case 34:
                path = (String) message.obj;
                if (!TextUtils.isEmpty(path)) {
                    new File(path).delete();
                }

                view.showMessage((String) message.obj);
                activity.finish();
                break;
        }
    }
}
