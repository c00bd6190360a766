package com.torrora.android.sdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrora.android.sdk.model.AccountRecord;

/**
 * The last account that logged in, kept in SharedPreferences.
 */
public class AccountCache {
    private final SharedPreferences prefs;

    private AccountCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("qg_account_cache", Context.MODE_PRIVATE);
    }

    /** Reads the saved state afresh on each call, so every caller sees what was last saved. */
    public static AccountCache getInstance(Context context) {
        return new AccountCache(context);
    }

    /** Never null: an empty record when nothing is saved. */
    public AccountRecord getLastAccount() {
        AccountRecord record = new AccountRecord();
        AccountRecord.setId(record, prefs.getInt("id", 0));
        AccountRecord.setName(record, prefs.getString("name", ""));
        AccountRecord.setToken(record, prefs.getString("token", ""));
        AccountRecord.setSecret(record, prefs.getString("secret", ""));
        AccountRecord.setEnabled(record, prefs.getBoolean("enabled", false));
        return record;
    }

    public void saveLastAccount(AccountRecord record) {
        prefs.edit()
                .putInt("id", record.getId())
                .putString("name", record.getName())
                .putString("token", record.getToken())
                .putString("secret", record.getSecret())
                .putBoolean("enabled", record.isEnabled())
                .apply();
    }
}
