/*
 * Plain data object with two groups of fields. The first is a user profile: id, account, nickname,
 * phone, email, token and status. The second is the login memory that AccountManager loads from
 * and saves to preferences: three account slots plus the current account, credential and login
 * type. Only the profile group goes through writeToParcel; the slot and current-login fields are
 * kept in preferences.
 */
package com.torrora.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.login.AccountSummaryCreator;

/**
 * The saved accounts (three slots) and the current login, kept by AccountManager.
 */
public class AccountSummary implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AccountSummaryCreator();

    private int id;
    private String account;
    private String nickname;
    private String phone;
    private String email;
    private String token;
    private int status;

    /**
     * AccountManager.rememberAccount keeps the newest account in firstAccount and pushes older
     * ones down. Traced with slots A, B, X: saving C gives C, A, B; saving B gives B, A, X; saving
     * A leaves all three unchanged.
     */
    private String firstAccount;
    private String secondAccount;
    private String thirdAccount;
    /**
     * currentAccount and currentCredential are the two values LoginFragment.canShow tests, and the
     * ones the auto-login enter button passes to the confirm dialog.
     */
    private String currentAccount;
    private String currentCredential;
    private int currentLoginType;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    public String getFirstAccount() { return firstAccount; }
    public void setFirstAccount(String firstAccount) { this.firstAccount = firstAccount; }
    public String getSecondAccount() { return secondAccount; }
    public void setSecondAccount(String secondAccount) { this.secondAccount = secondAccount; }
    public String getThirdAccount() { return thirdAccount; }
    public void setThirdAccount(String thirdAccount) { this.thirdAccount = thirdAccount; }
    public String getCurrentAccount() { return currentAccount; }
    public void setCurrentAccount(String currentAccount) { this.currentAccount = currentAccount; }
    public String getCurrentCredential() { return currentCredential; }
    public void setCurrentCredential(String currentCredential) { this.currentCredential = currentCredential; }
    public int getCurrentLoginType() { return currentLoginType; }
    public void setCurrentLoginType(int currentLoginType) { this.currentLoginType = currentLoginType; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values are written in the order id, account, nickname, phone, email, token,
        // status; AccountSummaryCreator must read them back in the same order.
        dest.writeInt(id);
        dest.writeString(account);
        dest.writeString(nickname);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(token);
        dest.writeInt(status);
    }
}
