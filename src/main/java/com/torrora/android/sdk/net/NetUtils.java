/*
 * Helpers for the HTTP code. encodeParams builds a form-encoded body from a map, and
 * parseJsonResponse drains a response stream, closes it and parses its text as a JSON object.
 */
package com.torrora.android.sdk.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetUtils {
    /**
     * Keys are appended as given and only values are URL-encoded as UTF-8, so {a: "x y"} gives
     * "a=x+y". Pairs follow the map's iteration order.
     */
    public static StringBuffer encodeParams(Map<String, String> params) {
        StringBuffer postData = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                postData.append(entry.getKey());
                postData.append("=");
                postData.append(URLEncoder.encode(entry.getValue(), "utf-8"));
                postData.append("&");
            }
            // Drops the trailing '&'. With an empty map the index is -1, the exception is
            // swallowed and an empty buffer is returned.
            postData.deleteCharAt(postData.length() - 1);
        } catch (Exception e) {
        }

        return postData;
    }

    /**
     * 将请求返回的json数据转换成JSONObject，如果为null则表示失败
     */
    public static JSONObject parseJsonResponse(InputStream inStream) {
        JSONObject result = null;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        byte[] data = outStream.toByteArray();
        // The bytes are decoded with the platform default charset.
        String inStr = new String(data);
        try {
            inStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String resultLog = "result===" + inStr;
        // Both branches parse the same way, so any non-empty body is parsed whether or not it
        // mentions result. An empty body or malformed JSON gives null.
        if (!TextUtils.isEmpty(inStr) && inStr.contains("result")) {
            try {
                result = new JSONObject(inStr.trim());
            } catch (JSONException e) {
                e.printStackTrace();
                result = null;
            }
        } else if (!TextUtils.isEmpty(inStr) && !inStr.contains("result")) {
            try {
                result = new JSONObject(inStr.trim());
            } catch (JSONException e) {
                e.printStackTrace();
                result = null;
            }
        }

        return result;
    }

    public static void loadQuestionTypes(Context context) {
        int typesResId = context.getResources().getIdentifier("qg_stra_question_type", "array", context.getPackageName());
    }
}
