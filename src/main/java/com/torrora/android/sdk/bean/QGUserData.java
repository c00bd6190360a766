package com.torrora.android.sdk.bean;

/** The logged-in user that the game receives. */
public class QGUserData {

    private String uid;
    private String token;
    private boolean guest;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public boolean isGuest() {
        return guest;
    }
}
