/*
 * Carries one openType/openId pair through a Parcel with no checks; either string may be null.
 */
package com.torrora.android.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bound login way (openType, openId) in PayModel's bind list.
 */
public class UserBindEntry implements Parcelable {
    public String openType;
    public String openId;

    public static final Parcelable.Creator<UserBindEntry> CREATOR = new Parcelable.Creator<UserBindEntry>() {
        @Override
        public UserBindEntry createFromParcel(Parcel source) {
            UserBindEntry entry = new UserBindEntry();
            // Reads in the same order writeToParcel writes, openType then openId; swapping either
            // side would swap the two values.
            entry.openType = source.readString();
            entry.openId = source.readString();
            return entry;
        }

        @Override
        public UserBindEntry[] newArray(int size) {
            return new UserBindEntry[size];
        }
    };

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openType);
        dest.writeString(openId);
    }
}
