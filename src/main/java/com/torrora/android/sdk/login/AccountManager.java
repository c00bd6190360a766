package com.torrora.android.sdk.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrora.android.sdk.model.AccountSummary;

/**
 * The saved accounts (three slots, newest first) and the current login, kept in SharedPreferences.
 */
public class AccountManager {
    private final SharedPreferences prefs;
    public AccountSummary accountSummary;

    private AccountManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("qg_accounts", Context.MODE_PRIVATE);
        if (prefs.contains("first")) {
            accountSummary = new AccountSummary();
            accountSummary.setFirstAccount(prefs.getString("first", null));
            accountSummary.setSecondAccount(prefs.getString("second", null));
            accountSummary.setThirdAccount(prefs.getString("third", null));
            accountSummary.setCurrentAccount(prefs.getString("current", null));
            accountSummary.setCurrentCredential(prefs.getString("credential", null));
            accountSummary.setCurrentLoginType(prefs.getInt("loginType", 0));
        }
    }

    /** Reads the saved state afresh on each call, so every caller sees what was last saved. */
    public static AccountManager getInstance(Context context) {
        return new AccountManager(context);
    }

    /** Null when nothing is saved. */
    public AccountSummary getAccountSummary() {
        return accountSummary;
    }

    /** Puts the account in the first slot, shifting the others down, and makes it the current login. */
    public void rememberAccount(String account, String credential, int loginType) {
        if (accountSummary == null) {
            accountSummary = new AccountSummary();
        }
        if (!account.equals(accountSummary.getFirstAccount())) {
            if (!account.equals(accountSummary.getSecondAccount())) {
                accountSummary.setThirdAccount(accountSummary.getSecondAccount());
            }
            accountSummary.setSecondAccount(accountSummary.getFirstAccount());
            accountSummary.setFirstAccount(account);
        }
        accountSummary.setCurrentAccount(account);
        accountSummary.setCurrentCredential(credential);
        accountSummary.setCurrentLoginType(loginType);
        save();
    }

    public void save() {
        AccountSummary s = accountSummary;
        prefs.edit()
                .putString("first", s.getFirstAccount())
                .putString("second", s.getSecondAccount())
                .putString("third", s.getThirdAccount())
                .putString("current", s.getCurrentAccount())
                .putString("credential", s.getCurrentCredential())
                .putInt("loginType", s.getCurrentLoginType())
                .apply();
    }
}
