/*
 * Parcelable bundle for a payment. It holds an order id together with the paying account's
 * AccountRecord, its UserFlags and its list of bind entries. These are set through static setters
 * and flattened in that order by writeToParcel. The static rechargeUrl is shared by every instance
 * and starts as the pay center address.
 */
package com.torrora.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.bean.UserBindEntry;
import com.torrora.android.sdk.config.PayUrls;
import com.torrora.android.sdk.login.PayModelCreator;

import java.util.List;

public class PayModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PayModelCreator();

    // The page OfficialRechargeActivity loads: the recharge center.
    public static String rechargeUrl = PayUrls.PAY_CENTER_URL;

    private String orderId;
    private AccountRecord accountRecord;
    private UserFlags userFlags;
    private List<UserBindEntry> bindList;

    public static void setOrderId(PayModel m, String orderId) { m.orderId = orderId; }
    public static void setAccountRecord(PayModel m, AccountRecord record) { m.accountRecord = record; }
    public static void setUserFlags(PayModel m, UserFlags flags) { m.userFlags = flags; }
    public static void setBindList(PayModel m, List<UserBindEntry> list) { m.bindList = list; }
    public static List<UserBindEntry> getBindList(PayModel m) { return m.bindList; }

    public String getOrderId() { return orderId; }
    public AccountRecord getAccountRecord() { return accountRecord; }
    public UserFlags getUserFlags() { return userFlags; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeParcelable(accountRecord, flags);
        dest.writeParcelable(userFlags, flags);
        // A null list is written as an empty array, so the reading side gets an empty array
        // instead of null; the list has only the static getBindList and no instance getter.
        dest.writeParcelableArray(bindList == null ? new UserBindEntry[0] : bindList.toArray(new UserBindEntry[0]), flags);
    }
}
