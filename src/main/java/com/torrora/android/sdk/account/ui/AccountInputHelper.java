package com.torrora.android.sdk.account.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrora.android.sdk.login.AccountManager;
import com.torrora.android.sdk.model.AccountSummary;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.ui.resources.PopupDrawableRes;
import com.torrora.android.sdk.ui.resources.PopupIdRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds and wires the account and password inputs inside the given view. Fields are public so the
 * separate listener classes can read and change them.
 */
public class AccountInputHelper {
    public Activity activity;
    public EditText emailEdit = null;
    public FrameLayout dropdownButton;
    public ImageView dropdownIndicator;
    public ImageView emailClearButton = null;
    public EditText passwordEdit = null;
    public ImageView passwordToggle = null;
    public ImageView passwordClearButton = null;
    public LinearLayout accountContainer = null;
    public LinearLayout passwordContainer = null;
    public TextView hintText = null;
    public View rootView = null;
    public View decorView = null;
    public boolean toggleFixed = false;
    public List<String> savedAccounts = new ArrayList<>();
    public PopupWindow accountPopup;

    public AccountInputHelper(Activity activity, View view) {
        this.activity = activity;
        this.rootView = view;
        this.decorView = this.activity.getWindow().getDecorView();
        this.accountContainer = (LinearLayout) view.findViewById(IdRes.accountContainer);
        this.emailEdit = (EditText) view.findViewById(IdRes.emailEdit);
        this.emailClearButton = (ImageView) view.findViewById(IdRes.emailClear);
        this.passwordContainer = (LinearLayout) view.findViewById(IdRes.passwordContainer);
        this.passwordEdit = (EditText) view.findViewById(IdRes.passwordEdit);
        // Forces the default typeface on the password field, so it may differ from the one its
        // input type would otherwise pick.
        this.passwordEdit.setTypeface(Typeface.DEFAULT);
        this.passwordToggle = (ImageView) view.findViewById(IdRes.passwordToggle);
        this.passwordClearButton = (ImageView) view.findViewById(IdRes.passwordClear);
        this.hintText = (TextView) view.findViewById(IdRes.hintText);
        this.dropdownButton = (FrameLayout) view.findViewById(IdRes.dropdownButton);
        this.dropdownIndicator = (ImageView) view.findViewById(IdRes.dropdownIndicator);
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(new DecorLayoutListener(this));
        FocusChangeListener focusChangeListener = new FocusChangeListener(this);
        this.emailEdit.setOnFocusChangeListener(focusChangeListener);
        this.passwordEdit.setOnFocusChangeListener(focusChangeListener);
        this.emailEdit.addTextChangedListener(new EmailTextWatcher(this));
        this.emailEdit.setOnClickListener(new EmailClickListener(this));
        this.emailClearButton.setOnClickListener(new ClearButtonListener(this));
        this.passwordEdit.addTextChangedListener(new AccountTextWatcher(this));
        this.passwordToggle.setOnClickListener(new PasswordToggleListener(this));
        this.passwordClearButton.setOnClickListener(new PasswordClearListener(this));
        this.dropdownButton.setOnClickListener(new DropdownClickListener(this));
        AccountManager accountManager = AccountManager.getInstance(this.activity);
        AccountSummary accountSummary = accountManager.getAccountSummary();
        // With no summary, the method returns before savedAccounts is filled, so the list stays
        // empty and the dropdown stays hidden.
        if (accountSummary == null) {
            this.dropdownButton.setVisibility(View.GONE);
            return;
        }
        String string = accountSummary.getFirstAccount();
        String string2 = accountSummary.getSecondAccount();
        String string3 = accountSummary.getThirdAccount();
        // Only non-empty entries containing "@" are kept, in first, second, third order.
        // Duplicates are not filtered out.
        if (!TextUtils.isEmpty(string) && string.contains("@")) {
            this.savedAccounts.add(string);
        }
        if (!TextUtils.isEmpty(string2) && string2.contains("@")) {
            this.savedAccounts.add(string2);
        }
        if (!TextUtils.isEmpty(string3) && string3.contains("@")) {
            this.savedAccounts.add(string3);
        }
        // More than one account prefills the first one and shows the dropdown in place of the
        // email clear button. Exactly one account prefills it with no dropdown.
        if (this.savedAccounts.size() > 1) {
            this.dropdownButton.setVisibility(0);
            this.dropdownButton.setClickable(true);
            this.dropdownButton.setFocusable(true);
            this.emailClearButton.setVisibility(8);
            this.emailEdit.setText(this.savedAccounts.get(0));
        }
        if (this.savedAccounts.size() == 1) {
            this.emailEdit.setText(this.savedAccounts.get(0));
            this.dropdownButton.setVisibility(8);
        }
        if (this.savedAccounts.size() == 0) {
            this.dropdownButton.setVisibility(8);
        }
    }

    public final String getResourceString(int i) {
        return this.activity.getResources().getString(i);
    }

    /**
     * Builds one row per saved account, each sized to accountContainer. Before layout the
     * container's width and height are 0, so this must run after it has been laid out.
     */
    public final PopupWindow buildAccountPopup() {
        final LinearLayout outer_root = new LinearLayout(this.activity);
        outer_root.setBackgroundColor(Color.TRANSPARENT);
        new StringBuilder().append(this.accountContainer.getWidth()).append(" width");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.accountContainer.getWidth(), this.accountContainer.getHeight());
        for (String accountName : this.savedAccounts) {
            final View inflate = this.activity.getLayoutInflater().inflate(LayoutRes.accountItem, null);
            final TextView textView = (TextView) inflate.findViewById(PopupIdRes.accountText);
            textView.setText(accountName);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing a row closes the popup and copies that account into the email
                    // field.
                    AccountInputHelper.this.accountPopup.dismiss();
                    AccountInputHelper.this.emailEdit.setText(textView.getText().toString());
                }
            });
            ((ImageView) inflate.findViewById(PopupIdRes.deleteButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountManager accountManager = AccountManager.getInstance(AccountInputHelper.this.activity);
                    String account = textView.getText().toString();
                    String currentEmail = AccountInputHelper.this.emailEdit.getText().toString();
                    // The field is emptied only if it still shows the account being deleted.
                    if (currentEmail.equals(account)) {
                        AccountInputHelper.this.emailEdit.setText("");
                    }
                    inflate.setVisibility(8);
                    outer_root.removeView(inflate);
                    // Deleting the account that is currently logged in also clears its credential
                    // and resets the login type to 0.
                    if (account.equals(accountManager.accountSummary.getCurrentAccount())) {
                        accountManager.accountSummary.setCurrentAccount(null);
                        accountManager.accountSummary.setCurrentCredential(null);
                        accountManager.accountSummary.setCurrentLoginType(0);
                    }
                    // Shift the remaining saved accounts up over the removed one
                    if (account.equals(accountManager.accountSummary.getFirstAccount())) {
                        accountManager.accountSummary.setFirstAccount(accountManager.accountSummary.getSecondAccount());
                        accountManager.accountSummary.setSecondAccount(accountManager.accountSummary.getThirdAccount());
                        accountManager.accountSummary.setThirdAccount(null);
                    }
                    // Each check reads the slots as left by the previous shift. For example,
                    // deleting B from A,B,C leaves A,C,null.
                    if (account.equals(accountManager.accountSummary.getSecondAccount())) {
                        accountManager.accountSummary.setSecondAccount(accountManager.accountSummary.getThirdAccount());
                        accountManager.accountSummary.setThirdAccount(null);
                    }
                    if (account.equals(accountManager.accountSummary.getThirdAccount())) {
                        accountManager.accountSummary.setThirdAccount(null);
                    }
                    // The summary is saved before the in-memory list changes.
                    accountManager.save();
                    // remove(Object) drops only the first matching entry.
                    AccountInputHelper.this.savedAccounts.remove(account);
                    // Once the last row is gone, the indicator is hidden, the popup closes, and
                    // the list is cleared.
                    if (outer_root.getChildCount() == 0) {
                        AccountInputHelper.this.dropdownIndicator.setVisibility(8);
                        AccountInputHelper.this.accountPopup.dismiss();
                        AccountInputHelper.this.savedAccounts.clear();
                        return;
                    }
                    outer_root.invalidate();
                    // The popup shrinks to one container height per remaining account, so 2 left
                    // at 48px gives 96px.
                    AccountInputHelper.this.accountPopup.update(AccountInputHelper.this.accountContainer.getWidth(), AccountInputHelper.this.accountContainer.getHeight() * AccountInputHelper.this.savedAccounts.size());
                }
            });
            outer_root.addView(inflate, layoutParams);
        }
        // WRAP_CONTENT in both directions; orientation 1 below stacks the rows vertically.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        outer_root.setOrientation(1);
        outer_root.setLayoutParams(layoutParams2);
        outer_root.setPadding(1, 1, 1, 1);
        outer_root.setBackgroundResource(PopupDrawableRes.popupBackground);
        // A showDividers value of 2 draws dividers only between rows.
        outer_root.setShowDividers(2);
        outer_root.setDividerDrawable(this.activity.getResources().getDrawable(PopupDrawableRes.popupDivider));
        outer_root.invalidate();
        // The popup height is the container height times the account count, so 3 accounts at 48px
        // give 144px.
        this.accountPopup = new PopupWindow(outer_root, this.accountContainer.getWidth(), this.accountContainer.getHeight() * this.savedAccounts.size());
        // INPUT_METHOD_NEEDED, and the soft input mode is ADJUST_RESIZE.
        this.accountPopup.setInputMethodMode(1);
        this.accountPopup.setSoftInputMode(16);
        return this.accountPopup;
    }
}
