/*
 * Rebuilds an AccountRecord from a Parcel, storing each field through AccountRecord's static
 * setters in a fixed read order that has to mirror the order the fields were written.
 */
package com.torrora.android.sdk.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.model.AccountRecord;

public final class AccountRecordCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            AccountRecord record = new AccountRecord();
            AccountRecord.setId(record, source.readInt());
            AccountRecord.setName(record, source.readString());
            AccountRecord.setToken(record, source.readString());
            AccountRecord.setSecret(record, source.readString());
            // The flag travels as an int, and only 1 maps to true, so 0 or any other value gives
            // false.
            AccountRecord.setEnabled(record, source.readInt() == 1);
            return (record);
        }

        @Override
        public Object[] newArray(int size) {
            return new AccountRecord[size];
        }
    }
