/*
 * Rebuilds a PayModel from a Parcel in a fixed order: an order id string, then a nested
 * AccountRecord and UserFlags read as Parcelables, then an array of UserBindEntry items copied
 * into a freshly created list.
 */
package com.torrora.android.sdk.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.bean.UserBindEntry;
import com.torrora.android.sdk.model.AccountRecord;
import com.torrora.android.sdk.model.PayModel;
import com.torrora.android.sdk.model.UserFlags;

import java.util.ArrayList;

public final class PayModelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            PayModel payModel = new PayModel();
            PayModel.setOrderId(payModel, source.readString());
            // Each nested read passes the target class's loader so the Parcel can resolve that
            // class's creator.
            PayModel.setAccountRecord(payModel, (AccountRecord) source.readParcelable(AccountRecord.class.getClassLoader()));
            PayModel.setUserFlags(payModel, (UserFlags) source.readParcelable(UserFlags.class.getClassLoader()));
            PayModel.setBindList(payModel, new ArrayList<UserBindEntry>());
            // Entries are appended in parcel order, so the list keeps the order of the written
            // array.
            for (Parcelable tmp : source.readParcelableArray(UserBindEntry.class.getClassLoader())) {
                PayModel.getBindList(payModel).add((UserBindEntry) tmp);
            }
            return (payModel);
        }

        @Override
        public Object[] newArray(int size) {
            return null;
        }
    }
