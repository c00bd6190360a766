/*
 * Builds the email login page as a fragment. onCreateView inflates the layout. onViewCreated then
 * creates an AccountInputHelper over the view, prefills the email from the host's
 * AccountEventListener, looks up the title, phone field and two link views, and attaches a
 * listener object to each control. Those listeners are built with this fragment, and the public
 * static getters give outside classes read access to its private fields.
 */
package com.torrora.android.sdk.account.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.resources.LoginRes;

/**
 * The email login form page. It wires the inputs through AccountInputHelper and gives every control
 * its listener.
 */
public class LoginFormController extends Fragment {
    /**
     * Callback to the login host. onViewCreated calls getAccountName, so callback must be assigned
     * before the view is created or that call fails on null.
     */
    public interface AccountEventListener {
        void onLoginFailed(String string);

        String getAccountName();

        void onBindResult(String openId, String accessToken, String refreshToken, String displayName);
    }

    public AccountEventListener callback;
    private AccountInputHelper inputHelper;
    private EditText phoneInput;
    private TextView titleView;
    private TextView firstLinkView;
    private TextView secondLinkView;
    /**
     * This is created with the fragment, so unlike the view fields it exists before onViewCreated;
     * getAgreementHelper and getPolicyHelper both return this same instance.
     */
    private final AgreementHelper agreementHelper = new AgreementHelper();

    public static AccountInputHelper getInputHelper(LoginFormController o) {
        return o.inputHelper;
    }

    public static AccountEventListener getLoginCallback(LoginFormController o) {
        return o.callback;
    }

    public static EditText getPhoneInput(LoginFormController o) {
        return o.phoneInput;
    }

    public static AgreementHelper getAgreementHelper(LoginFormController o) {
        return o.agreementHelper;
    }

    public static AgreementHelper getPolicyHelper(LoginFormController o) {
        return o.agreementHelper;
    }

    public static TextView getFirstLinkView(LoginFormController o) {
        return o.firstLinkView;
    }

    public static TextView getSecondLinkView(LoginFormController o) {
        return o.secondLinkView;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * titleView is looked up in onViewCreated, so calling this earlier fails on null.
     */
    public void showTitle(String title) {
        titleView.setText(title);
    }

    public String getStringById(int id) {
        return getString(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragmentLogin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        inputHelper = new AccountInputHelper(getActivity(), view);
        // Only an empty email field is filled; any text already there is kept and getAccountName's
        // result goes unused.
        if (TextUtils.isEmpty(inputHelper.emailEdit.getText())) {
            inputHelper.emailEdit.setText(callback.getAccountName());
        }
        titleView = (TextView) view.findViewById(LoginRes.loginTitle);
        phoneInput = (EditText) view.findViewById(LoginRes.phoneEdit);
        firstLinkView = (TextView) view.findViewById(LoginRes.firstLink);
        secondLinkView = (TextView) view.findViewById(LoginRes.secondLink);
        view.findViewById(LoginRes.loginSubmit).setOnClickListener(new LoginSubmitListener(this));
        view.findViewById(LoginRes.resetAccount).setOnClickListener(new ResetAccountListener(this));
        view.findViewById(LoginRes.resetPassword).setOnClickListener(new ResetPasswordListener(this));
        view.findViewById(LoginRes.sendSms).setOnClickListener(new SendSmsListener(this));
        view.findViewById(LoginRes.agreementLink).setOnClickListener(new ShowAgreementListener(this));
        view.findViewById(LoginRes.policyLink).setOnClickListener(new ShowPolicyListener(this));
        // One TabTouchListener instance serves both link views, so any state it keeps is shared
        // between them.
        TabTouchListener tabTouchListener = new TabTouchListener(this);
        firstLinkView.setOnTouchListener(tabTouchListener);
        secondLinkView.setOnTouchListener(tabTouchListener);
        // The host activity must be an HWLoginActivity: the click casts it and asks it for its
        // Facebook login fragment, and the cast throws a ClassCastException otherwise.
        view.findViewById(LoginRes.facebookLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HWLoginActivity) getActivity()).getFacebookLoginFragment().login();
            }
        });
    }
}
