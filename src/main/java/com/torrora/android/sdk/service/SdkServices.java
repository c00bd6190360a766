package com.torrora.android.sdk.service;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.bean.QGUserInfo;
import com.torrora.android.sdk.cache.AccountCache;
import com.torrora.android.sdk.login.AccountManager;
import com.torrora.android.sdk.login.LoginResponse;
import com.torrora.android.sdk.model.AccountRecord;
import com.torrora.android.sdk.net.ServerActions;
import com.torrora.android.sdk.net.ServerApiClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK session (the current LoginResponse) and the binders QuickGameSdkService hands out.
 * Every binder call posts to the SDK server off the main thread and answers on the main thread.
 */
public class SdkServices {
    public static final int LOGIN_TYPE_THIRD = 6;
    public static final int LOGIN_TYPE_EMAIL = 13;

    public static class Holder {
        public static final SdkServices INSTANCE = new SdkServices();
    }

    /** A server reply, called on the main thread. */
    public interface Reply {
        void onReply(JSONObject reply);
    }

    // 当前登录会话
    public LoginResponse loginResponse;
    public String checkRealName = "0";

    public void setCheckRealName(String checkRealName) {
        this.checkRealName = checkRealName;
    }

    public QGUserData getUserData() {
        return loginResponse == null ? null : loginResponse.userData;
    }

    public QGUserBindInfo getBindInfo() {
        return loginResponse == null ? null : loginResponse.bindInfo;
    }

    /** Whether a download error closes the login screen instead of returning to its main page. */
    public boolean shouldFinish() {
        return false;
    }

    /** uid and authToken of the session. */
    public static Map<String, String> sessionParams() {
        Map<String, String> params = new HashMap<>();
        LoginResponse session = Holder.INSTANCE.loginResponse;
        params.put("uid", session == null ? "" : session.userData.getUid());
        params.put("authToken", session == null || session.authToken == null ? "" : session.authToken);
        return params;
    }

    /** Runs postRequest on a worker thread and hands the reply to reply on the main thread. */
    public static void post(final String action, final Map<String, String> params, final Reply reply) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject result = ServerApiClient.getInstance().postRequest(action, params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reply != null) {
                            reply.onReply(result);
                        }
                    }
                });
            }
        }).start();
    }

    /** Answers a binder's listener, if one is set, after the binder's own handling. */
    static void answer(Reply listener, JSONObject reply) {
        if (listener != null) {
            listener.onReply(reply);
        }
    }

    /** User center: bind info, user info. */
    public static class LocalBinder extends Binder {
        public Reply listener;

        public void onConnected() {
            post(ServerActions.BIND_INFO, sessionParams(), new Reply() {
                @Override
                public void onReply(JSONObject reply) {
                    JSONObject data = reply.optJSONObject("data");
                    LoginResponse session = Holder.INSTANCE.loginResponse;
                    if (reply.optBoolean("result") && data != null && session != null && data.optJSONObject("bindInfo") != null) {
                        session.bindInfo = QGUserBindInfo.generateFromJson(data.optJSONObject("bindInfo"));
                    }
                    answer(listener, reply);
                }
            });
        }

        public void refreshUserInfo() {
            post(ServerActions.USER_INFO, sessionParams(), new Reply() {
                @Override
                public void onReply(JSONObject reply) {
                    JSONObject data = reply.optJSONObject("data");
                    LoginResponse session = Holder.INSTANCE.loginResponse;
                    if (reply.optBoolean("result") && data != null && session != null) {
                        session.userInfo = QGUserInfo.generateFromJson(data);
                    }
                    answer(listener, reply);
                }
            });
        }

        /** Answered by modifyPassword only. */
        public Reply passwordListener;

        public void modifyPassword(String oldPw, String newPw) {
            Map<String, String> params = sessionParams();
            params.put("oldPassword", oldPw);
            params.put("newPassword", newPw);
            post(ServerActions.MODIFY_PASSWORD, params, new Reply() {
                @Override
                public void onReply(JSONObject reply) {
                    answer(passwordListener, reply);
                }
            });
        }
    }

    /** Login screen: the logins that open a session. */
    public static class EmailBindBinder extends Binder {
        public Reply listener;
        private final Context context;

        public EmailBindBinder(Context context) {
            this.context = context;
        }

        public void loginWithEmail(String email, String password) {
            Map<String, String> params = new HashMap<>();
            params.put("appId", appId());
            params.put("account", email);
            params.put("password", password);
            post(ServerActions.LOGIN, params, new LoginReply(email, LOGIN_TYPE_EMAIL));
        }

        public void loginWithThirdParty(String displayName, String openId, String accessToken, String refreshToken) {
            Map<String, String> params = new HashMap<>();
            params.put("appId", appId());
            params.put("openId", openId);
            params.put("accessToken", accessToken);
            params.put("refreshToken", refreshToken == null ? "" : refreshToken);
            params.put("displayName", displayName == null ? "" : displayName);
            post(ServerActions.THIRD_LOGIN, params, new LoginReply(displayName, LOGIN_TYPE_THIRD));
        }

        /** Logs in again with a token issued at an earlier login. */
        public void confirmToken(String token) {
            Map<String, String> params = new HashMap<>();
            params.put("appId", appId());
            params.put("token", token);
            AccountRecord last = AccountCache.getInstance(context).getLastAccount();
            post(ServerActions.CONFIRM_TOKEN, params, new LoginReply(last.getName(), last.getId()));
        }

        private static String appId() {
            String appId = QuickGameSDKImpl.getInstance().getAppId();
            return appId == null ? "" : appId;
        }

        /** On success the reply's data becomes the session, and the account is saved. */
        private class LoginReply implements Reply {
            private final String account;
            private final int loginType;

            LoginReply(String account, int loginType) {
                this.account = account;
                this.loginType = loginType;
            }

            @Override
            public void onReply(JSONObject reply) {
                JSONObject data = reply.optJSONObject("data");
                LoginResponse response = reply.optBoolean("result") && data != null ? LoginResponse.parse(data.toString()) : null;
                if (response != null) {
                    Holder.INSTANCE.loginResponse = response;
                    AccountRecord record = new AccountRecord();
                    AccountRecord.setId(record, loginType);
                    AccountRecord.setName(record, account);
                    AccountRecord.setToken(record, response.authToken);
                    AccountRecord.setEnabled(record, true);
                    AccountCache.getInstance(context).saveLastAccount(record);
                    if (account != null && account.length() > 0) {
                        AccountManager.getInstance(context).rememberAccount(account, response.authToken, loginType);
                    }
                }
                answer(listener, reply);
            }
        }
    }

    /** Google Play and ONE store purchases (pay part). */
    public static class GooglePlayBillingBinder extends Binder {
    }

    /** Facebook share state and reports (share part). */
    public static class PayService extends Binder {
    }
}
