/*
 * Lets the user bind an email to the account. onCreate wraps the email, code and password fields,
 * creates the presenter and the loading dialog, and attaches the send, submit and cancel
 * listeners. It also binds QuickGameSdkService with ACTION_LOGIN through
 * BindEmailServiceConnection. Static accessors let those helper classes read the views and
 * presenter and store the binder. onBindOk ends a successful bind with RESULT_OK.
 */
package com.torrora.android.sdk.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.presenter.BindEmailPresenter;
import com.torrora.android.sdk.resources.DrawableRes;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;
import com.torrora.android.sdk.widget.dialog.QGLoadingDialog;

/**
 * 绑定邮箱界面. Extras: type ("bind" or "unbind") and openType ("13").
 */
public class BindEmailActivity extends FragmentActivity {
    public TextView sendButton;
    public EmailInput emailView;
    public VerifyInput verifyView;
    public BindEmailPresenter presenter;
    /**
     * Null until setBindBinder stores a binder; nothing in this class assigns it otherwise.
     */
    public SdkServices.EmailBindBinder bindBinder;
    public BindEmailServiceConnection connection;
    /**
     * Null until startCountDown first runs, hence the null check in onDestroy.
     */
    public BindEmailCountDownTimer countDownTimer;
    public QGLoadingDialog loadingDialog;

    /** The email field. */
    public static class EmailInput {
        public final EditText emailEdit;

        public EmailInput(EditText emailEdit) {
            this.emailEdit = emailEdit;
        }

        public String getEmail() {
            // Surrounding whitespace is trimmed, so an email typed with a trailing space is read
            // without it.
            return emailEdit.getText().toString().trim();
        }
    }

    /** The code field and the password the email logs in with. */
    public static class VerifyInput {
        public final EditText codeEdit;
        public final EditText textEdit;

        public VerifyInput(EditText codeEdit, EditText textEdit) {
            this.codeEdit = codeEdit;
            this.textEdit = textEdit;
        }

        public String getCode() {
            return codeEdit.getText().toString().trim();
        }

        public String getText() {
            // Unlike the email and the code, the password is returned untrimmed, so leading or
            // trailing spaces stay part of it.
            return textEdit.getText().toString();
        }
    }

    public static TextView getSendButton(BindEmailActivity activity) {
        return activity.sendButton;
    }

    public static EmailInput getEmailView(BindEmailActivity activity) {
        return activity.emailView;
    }

    public static VerifyInput getVerifyView(BindEmailActivity activity) {
        return activity.verifyView;
    }

    public static BindEmailPresenter getPresenter(BindEmailActivity activity) {
        return activity.presenter;
    }

    public static void setBindBinder(BindEmailActivity activity, SdkServices.EmailBindBinder binder) {
        activity.bindBinder = binder;
    }

    /**
     * Locks the send button, greys its background and starts a timer that ticks every second for
     * the given span. The seconds are scaled to milliseconds, so 60 becomes a 60000 ms timer with
     * 1000 ms ticks. Each call replaces the stored timer reference.
     */
    public static void startCountDown(BindEmailActivity activity, long seconds) {
        activity.sendButton.setClickable(false);
        activity.sendButton.setBackgroundResource(DrawableRes.buttonSendBgUnclickable);
        activity.countDownTimer = new BindEmailCountDownTimer(activity, seconds * 1000, 1000);
        activity.countDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.fragmentBindEmailBind);
        sendButton = findViewById(IdRes.beSend);
        emailView = new EmailInput((EditText) findViewById(IdRes.beEmail));
        verifyView = new VerifyInput((EditText) findViewById(IdRes.beCode), (EditText) findViewById(IdRes.bePassword));
        presenter = new BindEmailPresenter(this);
        loadingDialog = new QGLoadingDialog(this);
        sendButton.setOnClickListener(new BindEmailSendCodeListener(this));
        findViewById(IdRes.beSubmit).setOnClickListener(new BindEmailSubmitListener(this));
        findViewById(IdRes.beCancel).setOnClickListener(new BindEmailCancelClickListener(this));
        connection = new BindEmailServiceConnection(this);
        // The connection is bound here and unbound in onDestroy; BIND_AUTO_CREATE starts the
        // service if it is not running.
        bindService(new Intent(this, QuickGameSdkService.class).setAction(QuickGameSdkService.ACTION_LOGIN),
                connection, BIND_AUTO_CREATE);
        if ("unbind".equals(getIntent().getStringExtra("type"))) {
            // There is no email unbind: refuse, and close the screen when the dialog goes.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringRes.unbindTitle);
            builder.setMessage(StringRes.unbindMessage);
            builder.setPositiveButton(StringRes.confirm, null);
            AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new BindEmailDismissListener(this));
            // Touching outside the dialog does not dismiss it; only the confirm button or the back
            // key does, and either way the dismiss listener runs.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgress(String message) {
        loadingDialog.show();
    }

    public void hideProgress() {
        loadingDialog.hide();
    }

    /** The email is bound: the account center redraws its rows. */
    public void onBindOk() {
        hideProgress();
        // The result is set before finish so that the caller receives RESULT_OK.
        setResult(RESULT_OK);
        showToast(getString(StringRes.bindEmailOk));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps further ticks from reaching this activity after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        hideProgress();
        // Matches the bindService call in onCreate; connection is created there, so onDestroy
        // relies on onCreate having completed.
        unbindService(connection);
        super.onDestroy();
    }
}
