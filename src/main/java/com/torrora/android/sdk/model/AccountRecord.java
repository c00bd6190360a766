/*
 * Parcelable holder for one account's id, name, token, secret and enabled flag. Values are set
 * through static setters that take the record as their first argument and read through instance
 * getters. writeToParcel flattens them so that AccountRecordCreator can rebuild the record.
 */
package com.torrora.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.login.AccountRecordCreator;

/**
 * The last account that logged in (AccountCache).
 */
public class AccountRecord implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AccountRecordCreator();

    private int id;
    private String name;
    private String token;
    private String secret;
    private boolean enabled;

    public static void setId(AccountRecord record, int id) {
        record.id = id;
    }

    public static void setName(AccountRecord record, String name) {
        record.name = name;
    }

    public static void setToken(AccountRecord record, String token) {
        record.token = token;
    }

    public static void setSecret(AccountRecord record, String secret) {
        record.secret = secret;
    }

    public static void setEnabled(AccountRecord record, boolean enabled) {
        record.enabled = enabled;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as id, name, token, secret, enabled, with the boolean written as 1 or 0;
        // the creator has to read them back in exactly this order, because a parcel carries no
        // field names.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(token);
        dest.writeString(secret);
        dest.writeInt(enabled ? 1 : 0);
    }
}
