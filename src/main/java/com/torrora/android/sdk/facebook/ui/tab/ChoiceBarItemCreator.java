/*
 * Parcelable creator that rebuilds ChoiceBar items from a Parcel and allocates typed arrays of
 * them, as Android needs when unparceling item lists.
 */
package com.torrora.android.sdk.facebook.ui.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.facebook.ui.view.ChoiceBar;

public final class ChoiceBarItemCreator implements Parcelable.Creator<ChoiceBar.ChoiceBarItem> {
    @Override
    public ChoiceBar.ChoiceBarItem createFromParcel(Parcel in) {
        return new ChoiceBar.ChoiceBarItem(in);
    }

    @Override
    public ChoiceBar.ChoiceBarItem[] newArray(int size) {
        return new ChoiceBar.ChoiceBarItem[size];
    }
}
