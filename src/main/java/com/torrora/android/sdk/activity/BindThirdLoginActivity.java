/*
 * Runs one third-party bind or unbind for the account. onCreate creates the presenter and a
 * Facebook CallbackManager and binds QuickGameSdkService with ACTION_USER. The static bind and
 * unbind methods are then called from outside with this activity. Each action sets busy. Binds
 * start a sign-in whose callback depends on hasBinding, while unbinds show a progress dialog and
 * hand the open type to the presenter. onBindResult closes the progress dialog and shows the
 * outcome.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.bind.resources.BindStringRes;
import com.torrora.android.sdk.common.res.CommonStrings;
import com.torrora.android.sdk.presenter.BindThirdLoginPresenter;
import com.torrora.android.sdk.resources.SdkStrings;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;
import com.torrora.android.sdk.thirdlogin.BindThirdLoginBaseCallback;
import com.torrora.android.sdk.thirdlogin.FacebookBindCallback;
import com.torrora.android.sdk.thirdlogin.ThirdPartySignIn;

import java.util.Arrays;

/**
 * Binds or unbinds one third-party login way (extras "type" = "bind"/"unbind", "openType").
 * The screen shows only dialogs; BindServiceConnection decides what starts once the service binds.
 */
public class BindThirdLoginActivity extends Activity {
    public SdkServices.LocalBinder binder;
    /**
     * Picks the callback each sign-in uses: the detail callback when true, the plain one
     * otherwise. It is set only through setHasBinding.
     */
    public boolean hasBinding;
    /**
     * Set true when any bind or unbind starts and never cleared in this class; isBusy exposes it.
     */
    public boolean busy;
    public BindThirdLoginPresenter presenter;
    public BindServiceConnection connection;
    public CallbackManager callbackManager;
    public ProgressDialog loadingDialog;

    public static void setBinder(BindThirdLoginActivity activity, SdkServices.LocalBinder binder) {
        activity.binder = binder;
    }

    public static void setHasBinding(BindThirdLoginActivity activity, boolean hasBinding) {
        activity.hasBinding = hasBinding;
    }

    public static boolean isBusy(BindThirdLoginActivity activity) {
        return activity.busy;
    }

    public static BindThirdLoginPresenter getPresenter(BindThirdLoginActivity activity) {
        return activity.presenter;
    }

    // Facebook signs in through its SDK; the result comes back in onActivityResult.
    public static void bindSix(BindThirdLoginActivity activity) {
        activity.busy = true;
        BindThirdLoginBaseCallback callback = activity.hasBinding
                ? new BindThirdAccountCallback(activity) : new BindThirdLoginCallback(activity);
        // The callback is registered on the shared LoginManager with this activity's
        // callbackManager. The Facebook result reaches it only because onActivityResult forwards
        // to that manager.
        LoginManager.getInstance().registerCallback(activity.callbackManager, new FacebookBindCallback(callback));
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public static void bindEight(BindThirdLoginActivity activity) {
        // bindEight through bindFourteen pass the same open type strings that the matching unbind
        // methods below send to the presenter; bindSix uses the Facebook SDK instead of
        // ThirdPartySignIn.
        activity.signIn("8", new BindTypeEightCallback(activity), new BindDefaultCallback(activity));
    }

    public static void bindNine(BindThirdLoginActivity activity) {
        activity.signIn("9", new BindTypeNineCallback(activity), new BindAltCallback(activity));
    }

    public static void bindTen(BindThirdLoginActivity activity) {
        activity.signIn("10", new BindTypeTenCallback(activity), new BindFallbackCallback(activity));
    }

    public static void bindEleven(BindThirdLoginActivity activity) {
        activity.signIn("11", new BindTypeElevenCallback(activity), new BindGenericCallback(activity));
    }

    public static void bindFourteen(BindThirdLoginActivity activity) {
        activity.signIn("14", new BindTypeFourteenCallback(activity), new BindSimpleCallback(activity));
    }

    public static void unbindFacebook(BindThirdLoginActivity activity) {
        activity.unbind("6");
    }

    public static void unbindGoogle(BindThirdLoginActivity activity) {
        activity.unbind("8");
    }

    public static void unbindNaver(BindThirdLoginActivity activity) {
        activity.unbind("9");
    }

    public static void unbindTwitter(BindThirdLoginActivity activity) {
        activity.unbind("10");
    }

    public static void unbindLine(BindThirdLoginActivity activity) {
        activity.unbind("11");
    }

    public static void unbindVk(BindThirdLoginActivity activity) {
        activity.unbind("14");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BindThirdLoginPresenter(this);
        callbackManager = CallbackManager.Factory.create();
        connection = new BindServiceConnection(this);
        Intent service = new Intent(this, QuickGameSdkService.class);
        service.setAction(QuickGameSdkService.ACTION_USER);
        bindService(service, connection, Context.BIND_AUTO_CREATE);
    }

    // With a third-party way already bound the sign-in's details go along (detail callback).
    public void signIn(String openType, BindThirdLoginBaseCallback plain, BindThirdLoginBaseCallback detail) {
        busy = true;
        // Example: bindNine with hasBinding true hands BindAltCallback to ThirdPartySignIn; with
        // it false, it hands over BindTypeNineCallback.
        ThirdPartySignIn.signIn(this, openType, hasBinding ? detail : plain);
    }

    public void unbind(String openType) {
        busy = true;
        // Shows the loading text in the progress dialog before the request; onBindResult dismisses
        // that dialog when the answer arrives.
        showMessage(getString(CommonStrings.loading));
        presenter.unbind(openType);
    }

    public void showMessage(String message) {
        // The dialog is created once on first use and reused after, so repeated messages update
        // one non-cancelable dialog instead of stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * The server's answer: on success the session's bind state follows and the caller gets
     * RESULT_OK. The dialog's dismissal closes the screen.
     */
    public void onBindResult(boolean ok, String error, String openType, boolean bind) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A failure shows the server's error text; success replaces it with the bind or unbind
        // success string.
        String message = error;
        if (ok) {
            QGUserBindInfo info = SdkServices.Holder.INSTANCE.getBindInfo();
            // Without session bind info the local state is left as it is, but RESULT_OK is still
            // set.
            if (info != null) {
                info.setBind(openType, bind);
            }
            setResult(RESULT_OK);
            message = getString(bind ? BindStringRes.bindSuccess : BindStringRes.unbindSuccess);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(SdkStrings.dialogTitle);
        builder.setMessage(message);
        builder.setPositiveButton(SdkStrings.ok, null);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new BindThirdLoginDismissListener(this));
        // Only the OK button or the back key dismisses the dialog, and that dismissal is what lets
        // the dismiss listener run.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Facebook SDK deliver the bindSix login result to the registered
        // callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity's window; the service
        // bound in onCreate is released next.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        unbindService(connection);
        super.onDestroy();
    }
}
