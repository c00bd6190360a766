/*
 * Runs the SDK login screen. onCreate builds the presenter, the form controller, and the login and
 * Facebook fragments with their listeners, adds the Facebook fragment without a view, and binds
 * QuickGameSdkService with the login action. onServiceBound sends the email binder's replies to
 * the presenter and shows a loading dialog. After 300 ms, Refresher posts the page choice to the
 * UI thread. showFragment swaps every page into one container and records it as activeFragment.
 * Back press, abort and destroy each end the flow, and leaving without a login reports a cancel.
 */
package com.torrora.android.sdk.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.account.ui.LoginFormController;
import com.torrora.android.sdk.fragment.login.FacebookLoginFragment;
import com.torrora.android.sdk.fragment.login.FirstLoginFragment;
import com.torrora.android.sdk.fragment.login.LinkPageFragment;
import com.torrora.android.sdk.fragment.login.LoadingDialogFragment;
import com.torrora.android.sdk.fragment.login.LoginFragment;
import com.torrora.android.sdk.fragment.login.SecondLoginFragment;
import com.torrora.android.sdk.fragment.login.ThirdLoginFragment;
import com.torrora.android.sdk.presenter.LoginPresenterBase;
import com.torrora.android.sdk.presenter.LoginViewImpl;
import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.resources.LoginRes;
import com.torrora.android.sdk.resources.SdkStrings;
import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;
import com.torrora.android.sdk.ui.pages.LoginResultPage;

/**
 * The SDK login screen. It binds the SDK service, then shows the auto-login page or the email form,
 * and hands every page the listener that belongs to it.
 */
public class HWLoginActivity extends FragmentActivity {
    public LoginPresenterBase presenter;
    public SdkServices.EmailBindBinder emailBinder;
    public DialogFragment loadingDialog;
    public Fragment activeFragment;
    /**
     * Created by the field initialiser, so it exists before onCreate runs.
     */
    public final Handler messageHandler = new LoginMessageHandler(this);

    /**
     * True unless QuickGameSDKImpl.isTwTomato is set. Listener classes read it through
     * isFirstLoginMode.
     */
    private boolean firstLoginMode;
    /**
     * These three page fields start null. Only the static setters fill them, because the create
     * methods return new instances without storing them.
     */
    private FirstLoginFragment firstLoginFragment;
    private SecondLoginFragment secondLoginFragment;
    private ThirdLoginFragment thirdLoginFragment;
    private LoginFormController formController;
    private LoginFragment loginFragment;
    private FacebookLoginFragment facebookLoginFragment;
    /**
     * Set as the form controller's callback, and used to report a cancel from handleLoginAborted
     * and onDestroy.
     */
    private LoginAccountAdapter accountAdapter;
    private LoginServiceConnection connection;

    /**
     * Posts the first page choice to the UI thread once the service is bound.
     */
    public static class Refresher implements Runnable {
        public final HWLoginActivity activity;

        public Refresher(HWLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // run may be called from any thread. It hands this Refresher to an HWLoginDelayedTask
            // that runs on the UI thread.
            activity.runOnUiThread(new HWLoginDelayedTask(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LoginRes.activityLogin);
        firstLoginMode = !QuickGameSDKImpl.isTwTomato;
        presenter = new LoginViewImpl(this);
        accountAdapter = new LoginAccountAdapter(this);
        formController = new LoginFormController();
        // The adapter becomes the controller's callback here, before any page is shown.
        formController.callback = accountAdapter;
        loginFragment = new LoginFragment();
        loginFragment.listener = new HWLoginStateListener(this);
        facebookLoginFragment = new FacebookLoginFragment();
        facebookLoginFragment.listener = new HWFacebookLoginListener(this);
        facebookLoginFragment.callback = new LoginCallbackAdapter(this);
        // commitNow attaches the Facebook fragment at once and without a container. It is
        // therefore attached before the binding starts and before onActivityResult can forward
        // results to it.
        getSupportFragmentManager().beginTransaction().add(facebookLoginFragment, "facebook").commitNow();
        connection = new LoginServiceConnection(this);
        // No page is shown here. It is chosen later, after onServiceBound.
        bindService(new Intent(this, QuickGameSdkService.class).setAction(QuickGameSdkService.ACTION_LOGIN),
                connection, Context.BIND_AUTO_CREATE);
    }

    public static boolean isFirstLoginMode(HWLoginActivity a) {
        return a.firstLoginMode;
    }

    public static FirstLoginFragment getFirstLoginFragment(HWLoginActivity a) {
        return a.firstLoginFragment;
    }

    public static void setFirstLoginFragment(HWLoginActivity a, FirstLoginFragment f) {
        a.firstLoginFragment = f;
    }

    public static SecondLoginFragment getSecondLoginFragment(HWLoginActivity a) {
        return a.secondLoginFragment;
    }

    public static void setSecondLoginFragment(HWLoginActivity a, SecondLoginFragment f) {
        a.secondLoginFragment = f;
    }

    public static ThirdLoginFragment getThirdLoginFragment(HWLoginActivity a) {
        return a.thirdLoginFragment;
    }

    public static void setThirdLoginFragment(HWLoginActivity a, ThirdLoginFragment f) {
        a.thirdLoginFragment = f;
    }

    public static void refreshLogin(HWLoginActivity a) {
        // Runs the task at once on the calling thread, unlike Refresher, which posts its work to
        // the UI thread.
        new HWLoginRefreshTask(a).run();
    }

    /**
     * The binder's login replies come back to the presenter; the page is chosen after a loading pause.
     */
    public static void onServiceBound(HWLoginActivity a) {
        // The cast holds because onCreate always makes presenter a LoginViewImpl. emailBinder must
        // already be set, or this throws NullPointerException.
        a.emailBinder.listener = (LoginViewImpl) a.presenter;
        a.showLoading(a.getString(StringRes.loadingHint));
        // The delay is posted on the main looper, so Refresher runs on the UI thread whichever
        // thread called this.
        new Handler(Looper.getMainLooper()).postDelayed(new Refresher(a), 300);
    }

    /**
     * Opens a downloaded file with the app that views it.
     */
    public static void handleFile(HWLoginActivity a, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This MIME type is the Android package type, so the system offers the file to an app that
        // handles packages. FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        a.startActivity(intent);
    }

    public static LoginFormController getLoginConfig(HWLoginActivity a) {
        return a.formController;
    }

    public void showFragment(Fragment fragment) {
        activeFragment = fragment;
        // commitAllowingStateLoss lets the swap happen after the state is saved, for example from
        // delayed callbacks. The change is then lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(LoginRes.loginContainer, fragment).commitAllowingStateLoss();
    }

    public void showDefaultLogin() {
        showFragment(formController);
    }

    public LoginFragment getLoginFragment() {
        return loginFragment;
    }

    /**
     * getRetryFragment, getMainPage and getSecondaryPage all return the same form controller.
     */
    public Fragment getRetryFragment() {
        return formController;
    }

    public Fragment getMainPage() {
        return formController;
    }

    public Fragment getSecondaryPage() {
        return formController;
    }

    /**
     * Each call builds a new link page. The two link getters differ only in the layout they pass.
     */
    public Fragment getFirstLinkFragment() {
        return LinkPageFragment.newInstance(LayoutRes.fragmentResetPasswordSendCode);
    }

    public Fragment getSecondLinkFragment() {
        return LinkPageFragment.newInstance(LayoutRes.fragmentRegister);
    }

    public Fragment createFirstLoginFragment() {
        return new FirstLoginFragment();
    }

    public Fragment createSecondLoginFragment() {
        return new SecondLoginFragment();
    }

    public ThirdLoginFragment createThirdLoginFragment() {
        return new ThirdLoginFragment();
    }

    public FacebookLoginFragment getFacebookLoginFragment() {
        return facebookLoginFragment;
    }

    /**
     * The success prompt, with the listener that reports the result to the game.
     */
    public void showLoginResult(String uid) {
        LoginResultPage page = LoginResultPage.newInstance(uid);
        // The page gets its listener before showFragment commits it.
        page.listener = new LoginActionListener(this);
        showFragment(page);
    }

    /**
     * Asks before logging in again with the saved token.
     */
    public void showConfirmDialog(String account, String token) {
        // The account fills the message's format argument. Only the positive button carries the
        // token, and the negative button has no listener, so it just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(getString(LoginRes.confirmLoginMessage, account))
                .setPositiveButton(SdkStrings.confirm, new LoginDialogConfirmListener(this, token))
                .setNegativeButton(SdkStrings.cancel, null)
                .show();
    }

    public void handleLoginAborted() {
        // Reports the cancel through the adapter before finishing.
        accountAdapter.onLoginCancelled();
        finish();
    }

    public void showLoading(String text) {
        // Dismisses any dialog that is still showing, so the new one replaces it.
        hideLoading();
        loadingDialog = LoadingDialogFragment.newInstance(text);
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    public void hideLoading() {
        // Each check covers one stage: no fragment made yet, a fragment whose Dialog does not
        // exist yet, or a dialog already closed. In each of these cases nothing is dismissed.
        if (loadingDialog != null && loadingDialog.getDialog() != null && loadingDialog.getDialog().isShowing()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks before leaving; staying falls back to the email form.
     */
    @Override
    public void onBackPressed() {
        // Confirm and cancel each get their own listener. The dismiss listener also runs after
        // either button, because clicking a button dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(LoginRes.exitMessage)
                .setPositiveButton(SdkStrings.confirm, new LoginExitDialogListener(this))
                .setNegativeButton(SdkStrings.cancel, new HWLoginNoopDialogListener(this))
                .setOnDismissListener(new HWLoginDismissListener(this))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager, whatever its request code.
        facebookLoginFragment.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Leaving without a login reports a cancel to the game.
        if (isFinishing() && !QuickGameSDKImpl.getInstance().isLoggedIn()) {
            accountAdapter.onLoginCancelled();
        }
        // Releases the connection that onCreate bound.
        unbindService(connection);
        super.onDestroy();
    }
}
