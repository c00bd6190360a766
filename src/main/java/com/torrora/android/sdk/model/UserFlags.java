/*
 * Parcelable set of three booleans and three strings, built like AccountRecord. Static setters
 * take the target object first, plain getters read the fields, and writeToParcel flattens them for
 * UserFlagsCreator. PayModel writes it as a nested parcelable.
 */
package com.torrora.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.login.UserFlagsCreator;

public class UserFlags implements Parcelable {
    public static final Parcelable.Creator CREATOR = new UserFlagsCreator();

    private boolean flagOne;
    private String textOne;
    private String textTwo;
    private boolean flagTwo;
    private String textThree;
    private boolean flagThree;

    public static void setFlagOne(UserFlags f, boolean v) { f.flagOne = v; }
    public static void setTextOne(UserFlags f, String v) { f.textOne = v; }
    public static void setTextTwo(UserFlags f, String v) { f.textTwo = v; }
    public static void setFlagTwo(UserFlags f, boolean v) { f.flagTwo = v; }
    public static void setTextThree(UserFlags f, String v) { f.textThree = v; }
    public static void setFlagThree(UserFlags f, boolean v) { f.flagThree = v; }

    public boolean isFlagOne() { return flagOne; }
    public String getTextOne() { return textOne; }
    public String getTextTwo() { return textTwo; }
    public boolean isFlagTwo() { return flagTwo; }
    public String getTextThree() { return textThree; }
    public boolean isFlagThree() { return flagThree; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is flagOne, textOne, textTwo, flagTwo, textThree, flagThree, with booleans
        // written as 1 or 0; the creator must read them in the same order, since a parcel has no
        // field names.
        dest.writeInt(flagOne ? 1 : 0);
        dest.writeString(textOne);
        dest.writeString(textTwo);
        dest.writeInt(flagTwo ? 1 : 0);
        dest.writeString(textThree);
        dest.writeInt(flagThree ? 1 : 0);
    }
}
