/*
 * Builds the bind flags once from a server JSON object; setBind then flips single flags after a
 * bind or unbind, and the getters read them.
 */
package com.torrora.android.sdk.bean;

import org.json.JSONObject;

/**
 * Which login ways the account has bound. openType: 6 Facebook, 8 Google, 9 Naver, 10 Twitter,
 * 11 Line, 13 Email, 14 Vk; JSON keys are the names below.
 */
public class QGUserBindInfo {
    private boolean bindEmail;
    private boolean bindGoogle;
    private boolean bindFacebook;
    private boolean bindNaver;
    private boolean bindTwitter;
    private boolean bindLine;
    private boolean bindVk;

    /**
     * optBoolean gives false for a missing key or a value that is neither a boolean nor a
     * "true"/"false" string, so an absent login way reads as unbound; json itself must not be
     * null.
     */
    public static QGUserBindInfo generateFromJson(JSONObject json) {
        QGUserBindInfo info = new QGUserBindInfo();
        info.bindEmail = json.optBoolean("email");
        info.bindGoogle = json.optBoolean("google");
        info.bindFacebook = json.optBoolean("facebook");
        info.bindNaver = json.optBoolean("naver");
        info.bindTwitter = json.optBoolean("twitter");
        info.bindLine = json.optBoolean("line");
        info.bindVk = json.optBoolean("vk");
        return info;
    }

    /** Marks one login way bound or unbound by its openType. */
    public void setBind(String openType, boolean bound) {
        // Codes are compared as exact strings, so "6" matches but " 6" or 6.0 do not; an unknown
        // code or null changes nothing, since "6".equals(null) is false. Example: setBind("13",
        // true) sets only bindEmail.
        if ("6".equals(openType)) {
            bindFacebook = bound;
        } else if ("8".equals(openType)) {
            bindGoogle = bound;
        } else if ("9".equals(openType)) {
            bindNaver = bound;
        } else if ("10".equals(openType)) {
            bindTwitter = bound;
        } else if ("11".equals(openType)) {
            bindLine = bound;
        } else if ("13".equals(openType)) {
            bindEmail = bound;
        } else if ("14".equals(openType)) {
            bindVk = bound;
        }
    }

    public boolean isBindEmail() {
        return bindEmail;
    }

    public boolean isBindGoogle() {
        return bindGoogle;
    }

    public boolean isBindFacebook() {
        return bindFacebook;
    }

    public boolean isBindNaver() {
        return bindNaver;
    }

    public boolean isBindTwitter() {
        return bindTwitter;
    }

    public boolean isBindLine() {
        return bindLine;
    }

    public boolean isBindVk() {
        return bindVk;
    }
}
