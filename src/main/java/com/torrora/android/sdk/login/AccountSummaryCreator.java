/*
 * Rebuilds an AccountSummary from a Parcel by reading an int, five strings and an int through the
 * object's own setters, in the same order they were written.
 */
package com.torrora.android.sdk.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.model.AccountSummary;

public final class AccountSummaryCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            AccountSummary summary = new AccountSummary();
            summary.setId(source.readInt());
            summary.setAccount(source.readString());
            summary.setNickname(source.readString());
            summary.setPhone(source.readString());
            summary.setEmail(source.readString());
            summary.setToken(source.readString());
            // Status stays a raw int, unlike the int flags in the other creators here, which
            // become booleans.
            summary.setStatus(source.readInt());
            return (summary);
        }

        @Override
        public Object[] newArray(int size) {
            return new AccountSummary[size];
        }
    }
