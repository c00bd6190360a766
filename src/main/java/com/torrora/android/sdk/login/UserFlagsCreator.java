/*
 * Rebuilds a UserFlags from a Parcel, alternating int-encoded booleans and strings in a fixed
 * order that has to match how the object was written.
 */
package com.torrora.android.sdk.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.model.UserFlags;

public final class UserFlagsCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            UserFlags flags = new UserFlags();
            // Each flag is read as an int and becomes true only when that int equals 1.
            UserFlags.setFlagOne(flags, source.readInt() == 1);
            UserFlags.setTextOne(flags, source.readString());
            UserFlags.setTextTwo(flags, source.readString());
            UserFlags.setFlagTwo(flags, source.readInt() == 1);
            UserFlags.setTextThree(flags, source.readString());
            UserFlags.setFlagThree(flags, source.readInt() == 1);
            return (flags);
        }

        @Override
        public Object[] newArray(int size) {
            return new UserFlags[size];
        }
    }
