package com.torrora.android.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** The logged-in user that the game receives. */
public class QGUserData {

    private String uid;
    private String token;
    private boolean guest;

    /** From the login reply's userData: uid and token are required. */
    public static QGUserData generateFromJson(JSONObject json) throws JSONException {
        QGUserData userData = new QGUserData();
        userData.uid = json.getString("uid");
        userData.token = json.getString("token");
        userData.guest = json.optBoolean("isGuest");
        return userData;
    }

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
