/*
 * Sends form-encoded POST requests to a list of base server URLs with retry and failover, and
 * fetches a server list by passing the first base URL, Base64-encoded, as a query value. One
 * instance is shared through a lazily initialised holder. Its currentIndex remembers the last
 * server that answered, so later calls start there. serverUrls and serverListUrl are mutable
 * statics, and getServerList may overwrite serverListUrl. Both request methods return an error
 * object with result false instead of null when no usable response arrives.
 */
package com.torrora.android.sdk.net;

import android.app.Activity;
import android.util.Base64;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.widget.dialog.QGLoadingDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class ServerApiClient {
    public static String[] serverUrls = {"http://api.example"};
    public static String serverListUrl = "http://203.0.113.10:89/api/serverlist?host=";
    /**
     * Index into serverUrls where postRequest starts. It changes only after a request succeeds on
     * a different server.
     */
    public int currentIndex = 0;

    /**
     * Holder idiom: the JVM initialises INSTANCE when getInstance first touches this class, so the
     * instance is created lazily and once.
     */
    private static class SingletonHolder {
        public static ServerApiClient INSTANCE = new ServerApiClient();
    }

    private ServerApiClient() {
    }

    public static ServerApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public JSONObject getServerList() {
        // Overwrites the static serverListUrl for every later call when the first base URL
        // contains this host substring.
        if (serverUrls[0].contains("partnerone")) {
            serverListUrl = "https://serverlist.partnerone.example/api/serverlist?host=";
        }
        // Only the first base URL is sent, and the Base64 text is appended to the query without
        // URL-encoding.
        String ACCESS_URLS_base64 = Base64.encodeToString(serverUrls[0].getBytes(), Base64.DEFAULT);

        String test = "Base64---->"+ACCESS_URLS_base64;
        JSONObject result = null;
        String urlStr = serverListUrl + ACCESS_URLS_base64;
        String finalUrl = "final url = " + urlStr;
        try {
            String urlLog = "urlStr===" + urlStr;
            URL url = new URL(urlStr);
            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(8 * 1000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("GET");
                conn.setUseCaches(false);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                int response = conn.getResponseCode();
                String responseLog = "doGetNosignData  response=" + response;

                // Only HTTP 200 is parsed. Any other code, an exception or an unparseable body
                // leaves result null for the fallback below.
                if (response == HttpURLConnection.HTTP_OK) {
                    result = NetUtils.parseJsonResponse(conn.getInputStream());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (MalformedURLException e) {
        }

        // Makes the return value non-null, shaped as {"result": false, "error": ...} when nothing
        // usable arrived.
        try {
            if (result == null) {
                result = new JSONObject();
                result.put("result", false);
                result.put("error", "Connection failed, please check your network.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public JSONObject postRequest(String targetAction, Map<String, String> params) {
        boolean isSpringGame = false;
        // Any of the listed host substrings in the first base URL selects the 5-second timeout
        // below and, for Google Play verification, the loading dialog.
        if (serverUrls[0].contains("partnertwo") || serverUrls[0].contains("partnerone")) {
            isSpringGame = true;
        }
        if (serverUrls[0].contains("partnerthree")) {
            isSpringGame = true;
        }
        if (targetAction.contains("postGooglePlayVerify")) {
            if (isSpringGame) {
                Activity activity = QuickGameSDKImpl.getInstance().getActivity();
                // The dialog is a shared static, created lazily with the SDK's current activity
                // and hidden again at the end when a result was obtained.
                if (QGLoadingDialog.instance == null) {
                    QGLoadingDialog.instance = new QGLoadingDialog(activity);
                }
                QGLoadingDialog.instance.show();
            }
        }
        for (int i = 0; i < serverUrls.length; i++) {
            String accessUrl = "ACCESS_URLS = " + serverUrls[i];
        }
        JSONObject result = null;
        int tryConnectActionCount = 0;
        // Index of the server being tried, starting from the last one that worked.
        int tryGoToAnotherServiceSwitch = this.currentIndex;
        String UrlStr = null;
        // Retry the current server, then move on to the next one until the starting server comes round again
        do {
            // Trace for two URLs with currentIndex 0: server 0 is tried at counts 1 and 2. Count 3
            // moves to server 1 and resets to 0, so server 1 is tried at 0, 1 and 2. The next
            // overflow wraps to 0, which equals currentIndex, and the loop breaks. So the starting
            // server gets two attempts and each other server three. With one URL there are just
            // two attempts.
            if (++tryConnectActionCount > 2) {
                tryGoToAnotherServiceSwitch++;
                if (tryGoToAnotherServiceSwitch >= serverUrls.length) {
                    tryGoToAnotherServiceSwitch = 0;
                }
                if (tryGoToAnotherServiceSwitch == this.currentIndex) {
                    break;
                }
                tryConnectActionCount = 0;
            }
            // Keeps the index in range if currentIndex points past a serverUrls array that has
            // since been shortened.
            if (tryGoToAnotherServiceSwitch >= serverUrls.length) {
                tryGoToAnotherServiceSwitch = 0;
            }
            UrlStr = String.format("%s%s", serverUrls[tryGoToAnotherServiceSwitch], targetAction);
            String postRequestLog = "post request===" + UrlStr;
            if (!isSpringGame) {
                URL url = null;
                try {
                    url = new URL(UrlStr);
                } catch (MalformedURLException e) {
                    result = null;
                    // In a do-while, continue jumps to the condition, so with result null the loop
                    // tries again.
                    continue;
                }
                // The body is encoded again on every attempt. getBytes uses the default charset,
                // and Content-Length is that byte count.
                String params_temp = NetUtils.encodeParams(params).toString();
                byte[] postData = params_temp.getBytes();
                try {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(8 * 1000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", String.valueOf(postData.length));
                    OutputStream outputStream = conn.getOutputStream();
                    outputStream.write(postData);
                    outputStream.flush();
                    outputStream.close();
                    int response = conn.getResponseCode();
                    if (response == HttpURLConnection.HTTP_OK) {
                        result = NetUtils.parseJsonResponse(conn.getInputStream());
                        // Skips the reset below. A non-null result ends the loop, while a 200 with
                        // an empty or non-JSON body yields null and is retried.
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                URL url = null;
                try {
                    url = new URL(UrlStr);
                } catch (MalformedURLException e) {
                    result = null;
                    continue;
                }
                String params_temp = NetUtils.encodeParams(params).toString();
                byte[] postData = params_temp.getBytes();
                try {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Same request as the branch above except for the 5-second connect timeout.
                    conn.setConnectTimeout(5 * 1000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", String.valueOf(postData.length));
                    OutputStream outputStream = conn.getOutputStream();
                    outputStream.write(postData);
                    outputStream.flush();
                    outputStream.close();
                    int response = conn.getResponseCode();
                    if (response == HttpURLConnection.HTTP_OK) {
                        result = NetUtils.parseJsonResponse(conn.getInputStream());
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reached on a non-200 status or an exception, which marks this attempt as failed.
            result = null;
        } while (result == null);
        if (result == null) {
            try {
                result = new JSONObject();
                result.put("result", false);
                result.put("error", "Connection failed, please check your network.");
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tryGoToAnotherServiceSwitch != this.currentIndex) {
            this.currentIndex = tryGoToAnotherServiceSwitch;
        }
        if (targetAction.contains("postGooglePlayVerify")) {
            if (isSpringGame) {
                Activity activity = QuickGameSDKImpl.getInstance().getActivity();
                if (QGLoadingDialog.instance == null) {
                    QGLoadingDialog.instance = new QGLoadingDialog(activity);
                }
                QGLoadingDialog.instance.hide();
            }
        }
        return result;
    }
}
