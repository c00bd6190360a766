package com.torrora.android.sdk.bean;

import org.json.JSONObject;

public class QGUserInfo {
    private String uid;
    private String nickName;
    private String email;

    public static QGUserInfo generateFromJson(JSONObject json) {
        QGUserInfo info = new QGUserInfo();
        info.uid = json.optString("uid");
        info.nickName = json.optString("nickName");
        info.email = json.optString("email");
        return info;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEmail() {
        return email;
    }
}
