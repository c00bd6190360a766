package com.torrora.android.sdk.bean;

import org.json.JSONObject;

/** The user info the server gives for the session (the password screen fetches it when it is missing). */
public class QGUserInfo {
    private String uid;
    private String email;

    public static QGUserInfo generateFromJson(JSONObject json) {
        QGUserInfo info = new QGUserInfo();
        info.uid = json.optString("uid");
        info.email = json.optString("email");
        return info;
    }
}
