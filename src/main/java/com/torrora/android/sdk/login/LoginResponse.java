/*
 * Turns a login reply JSON string into a LoginResponse, returning null for empty input or on any
 * JSONException. As a side effect, parsing pushes the checkRealName value into the shared
 * SdkServices instance before the required fields are checked.
 */
package com.torrora.android.sdk.login;

import android.text.TextUtils;

import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.bean.QGUserInfo;
import com.torrora.android.sdk.service.SdkServices;
import com.torrora.android.sdk.utils.log.QGLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse {
    public String authToken;
    public QGUserData userData;
    public String tips;
    public QGUserBindInfo bindInfo;
    public QGUserInfo userInfo;

    public static LoginResponse parse(String byteStr) {
        if (TextUtils.isEmpty(byteStr)) {
            return null;
        }
        LoginResponse retVal = new LoginResponse();
        try {
            JSONObject obj = new JSONObject(byteStr);
            // Defaults to "0" when the key is absent, and is stored even if a later field makes
            // parsing fail.
            String realNameCheck = obj.optString("checkRealName", "0");
            SdkServices.Holder.INSTANCE.setCheckRealName(realNameCheck);
            // authToken and userData are required, because getString and getJSONObject throw when
            // they are missing, which leads to a null result.
            retVal.authToken = obj.getString("authToken");
            if (obj.has("tips")) {
                retVal.tips = obj.getString("tips");
            }
            retVal.userData = QGUserData.generateFromJson(obj.getJSONObject("userData"));
            // userData must exist at this point, or getJSONObject above would have thrown.
            if (obj.optJSONObject("userData").optJSONObject("bindInfo") != null) {
                retVal.bindInfo = QGUserBindInfo.generateFromJson(obj.optJSONObject("userData").optJSONObject("bindInfo"));
            }
            return retVal;
        } catch (JSONException ex) {
            QGLog.LogException(ex);
            ex.printStackTrace();
        }
        return null;
    }
}
