/*
 * Keeps the SDK's one login session in a singleton and holds the binders that make the session's
 * server calls. Each call builds a parameter map, often from sessionParams, and passes it to post,
 * which runs ServerApiClient.postRequest on a new thread and hands the JSONObject to a Reply.
 * Login replies replace the shared loginResponse and save the account; user-center replies update
 * bind or user info inside that session; pay replies go to a Handler as Messages or out as a
 * broadcast; share replies go straight to a listener.
 */
package com.torrora.android.sdk.service;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import com.onestore.iap.api.PurchaseData;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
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
    /**
     * Login type codes stored as an AccountRecord's id and passed to rememberAccount; confirmToken
     * reads that id back as its login type.
     */
    public static final int LOGIN_TYPE_THIRD = 6;
    public static final int LOGIN_TYPE_EMAIL = 13;
    public static final int LOGIN_TYPE_GUEST = 1;

    /**
     * INSTANCE is built when Holder is first used, and class initialization runs once, so every
     * thread sees the same SdkServices.
     */
    public static class Holder {
        public static final SdkServices INSTANCE = new SdkServices();
    }

    /** A server reply, called on the main thread. */
    public interface Reply {
        void onReply(JSONObject reply);
    }

    // 当前登录会话
    public LoginResponse loginResponse;
    /**
     * Holds "0" until setCheckRealName stores another value; nothing in this class reads it.
     */
    public String checkRealName = "0";

    public void setCheckRealName(String checkRealName) {
        this.checkRealName = checkRealName;
    }

    /**
     * Both getters return null while there is no session, that is, before the first successful
     * login reply.
     */
    public QGUserData getUserData() {
        return loginResponse == null ? null : loginResponse.userData;
    }

    public QGUserBindInfo getBindInfo() {
        return loginResponse == null ? null : loginResponse.bindInfo;
    }

    /** Whether a download error closes the login screen instead of returning to its main page. */
    public boolean shouldFinish() {
        // Returns false in every case.
        return false;
    }

    /** uid and authToken of the session. */
    public static Map<String, String> sessionParams() {
        // A new map on each call, so callers may add their own keys without touching another
        // call's parameters.
        Map<String, String> params = new HashMap<>();
        LoginResponse session = Holder.INSTANCE.loginResponse;
        // Without a session both values are ""; a session with a null authToken also sends "" for
        // authToken.
        params.put("uid", session == null ? "" : session.userData.getUid());
        params.put("authToken", session == null || session.authToken == null ? "" : session.authToken);
        return params;
    }

    /** Runs postRequest on a worker thread and hands the reply to reply on the main thread. */
    public static void post(final String action, final Map<String, String> params, final Reply reply) {
        // The handler is tied to the main looper, not to the calling thread, so post can be called
        // from any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        // One new thread per call with no queue, so two calls' replies may arrive in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject result = ServerApiClient.getInstance().postRequest(action, params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply still sends the request; the result is then dropped.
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

    /** User center: bind info, user info, password. */
    public static class LocalBinder extends Binder {
        /** Answered by modifyPassword. */
        public Reply passwordListener;

        /** The session's bind info from the server. */
        public void onConnected() {
            // The session's bind info is replaced only when result is true, data and bindInfo are
            // present and a session exists; any other reply leaves it as it was and tells no
            // listener.
            post(ServerActions.BIND_INFO, sessionParams(), new Reply() {
                @Override
                public void onReply(JSONObject reply) {
                    JSONObject data = reply.optJSONObject("data");
                    // The session is read when the reply arrives, so a login that finishes first
                    // gets this bind info.
                    LoginResponse session = Holder.INSTANCE.loginResponse;
                    if (reply.optBoolean("result") && data != null && session != null && data.optJSONObject("bindInfo") != null) {
                        session.bindInfo = QGUserBindInfo.generateFromJson(data.optJSONObject("bindInfo"));
                    }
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
                        // userInfo is built from the whole data object, not from a nested key.
                        session.userInfo = QGUserInfo.generateFromJson(data);
                    }
                }
            });
        }

        public void modifyPassword(String oldPw, String newPw) {
            // Starts from the session's uid and authToken; every reply, success or failure, goes
            // to passwordListener.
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
        /**
         * Answered by every login, after a successful reply has already been stored as the
         * session.
         */
        public Reply listener;
        /**
         * The service's Context, used to reach AccountCache and AccountManager.
         */
        private final Context context;

        public EmailBindBinder(Context context) {
            this.context = context;
        }

        public void loginWithEmail(String email, String password) {
            Map<String, String> params = new HashMap<>();
            params.put("appId", appId());
            params.put("account", email);
            params.put("password", password);
            // The email becomes the saved account name, with type 13.
            post(ServerActions.LOGIN, params, new LoginReply(email, LOGIN_TYPE_EMAIL));
        }

        public void loginWithThirdParty(String displayName, String openId, String accessToken, String refreshToken) {
            Map<String, String> params = new HashMap<>();
            params.put("appId", appId());
            params.put("openId", openId);
            params.put("accessToken", accessToken);
            // A null refresh token or display name is sent as ""; the display name is also the
            // saved account name.
            params.put("refreshToken", refreshToken == null ? "" : refreshToken);
            params.put("displayName", displayName == null ? "" : displayName);
            post(ServerActions.THIRD_LOGIN, params, new LoginReply(displayName, LOGIN_TYPE_THIRD));
        }

        /** Logs in again with a token issued at an earlier login. */
        public void confirmToken(String token) {
            Map<String, String> params = new HashMap<>();
            params.put("appId", appId());
            params.put("token", token);
            // Needs a last account saved by an earlier login; its name and id become this login's
            // name and type, so after an email login the token login is saved again as type 13.
            AccountRecord last = AccountCache.getInstance(context).getLastAccount();
            post(ServerActions.CONFIRM_TOKEN, params, new LoginReply(last.getName(), last.getId()));
        }

        private static String appId() {
            String appId = QuickGameSDKImpl.getInstance().getAppId();
            // A missing app id is sent as "".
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
                // A session is parsed only when result is true and data is present; otherwise
                // nothing is stored and the reply still reaches the listener.
                LoginResponse response = reply.optBoolean("result") && data != null ? LoginResponse.parse(data.toString()) : null;
                if (response != null) {
                    // The session is replaced before the listener runs, so the listener can read
                    // it through Holder.INSTANCE.
                    Holder.INSTANCE.loginResponse = response;
                    AccountRecord record = new AccountRecord();
                    AccountRecord.setId(record, loginType);
                    AccountRecord.setName(record, account);
                    AccountRecord.setToken(record, response.authToken);
                    AccountRecord.setEnabled(record, true);
                    AccountCache.getInstance(context).saveLastAccount(record);
                    // A guest login passes a null account, so it is saved as the last account but
                    // not remembered by AccountManager.
                    if (account != null && account.length() > 0) {
                        AccountManager.getInstance(context).rememberAccount(account, response.authToken, loginType);
                    }
                }
                // The listener gets the raw reply whether the login worked or not.
                answer(listener, reply);
            }
        }

        /** A login with no input: the server keeps one guest account per device. */
        public void loginAsGuest(String deviceId) {
            Map<String, String> params = new HashMap<>();
            params.put("appId", appId());
            params.put("deviceId", deviceId);
            // Guest logins save no account name, only type 1 and the token.
            post(ServerActions.GUEST_LOGIN, params, new LoginReply(null, LOGIN_TYPE_GUEST));
        }
    }

    /** The pay screens' server calls: create the order, verify Google Play and ONE store purchases. */
    public static class GooglePlayBillingBinder extends Binder {
        // the pay screen's handler: what 1 order, 2 verify current, 3 verify history; arg1 3 ok, 2 failed
        public Handler handler;

        public void setHandler(Handler handler) {
            this.handler = handler;
        }

        /** The session with the order and role fields (create order, pay center page). */
        public static Map<String, String> orderParams(QGOrderInfo order, QGRoleInfo role) {
            // Null strings from the order or role are sent as ""; amount is sent as its decimal
            // text, so an amount of 6 is sent as "6".
            Map<String, String> params = sessionParams();
            params.put("appId", text(QuickGameSDKImpl.getInstance().getAppId()));
            params.put("goodsId", text(order.getGoodsId()));
            params.put("amount", String.valueOf(order.getAmount()));
            params.put("productOrderId", text(order.getProductOrderId()));
            params.put("orderSubject", text(order.getOrderSubject()));
            params.put("extrasParams", text(order.getExtrasParams()));
            params.put("callbackURL", text(order.getCallbackURL()));
            params.put("roleId", text(role.getRoleId()));
            params.put("roleName", text(role.getRoleName()));
            params.put("roleLevel", text(role.getRoleLevel()));
            params.put("serverName", text(role.getServerName()));
            params.put("vipLevel", text(role.getVipLevel()));
            return params;
        }

        /** Creates the order; its number becomes the order's qkOrderNo. */
        public void setupPayment(final QGOrderInfo order, QGRoleInfo role) {
            post(ServerActions.CREATE_ORDER, orderParams(order, role), new Reply() {
                @Override
                public void onReply(JSONObject reply) {
                    JSONObject data = reply.optJSONObject("data");
                    if (reply.optBoolean("result") && data != null) {
                        // qkOrderNo is set on the caller's order object before the handler
                        // message, so the pay screen sees it when handling what 1.
                        order.setQkOrderNo(data.optString("orderNo"));
                        send(1, 3, reply.toString());
                    } else {
                        // String.valueOf of a missing error gives the text "null", so
                        // {result:false} reaches the handler as arg1 2 with "null".
                        send(1, 2, String.valueOf(reply.opt("error")));
                    }
                }
            });
        }

        public void verifyCurrentPurchase(PurchaseData purchase, String appId) {
            // what 2 marks the current ONE store purchase, what 3 below a history one.
            verifyOnestore(2, purchase, appId);
        }

        public void verifyHistoryPurchase(PurchaseData purchase, String appId) {
            verifyOnestore(3, purchase, appId);
        }

        /** The server's answer ({result, error.message}) goes on as it is; no answer fails. */
        private void verifyOnestore(final int what, PurchaseData purchase, String appId) {
            Map<String, String> params = sessionParams();
            // The order number is read from the purchase's developer payload.
            params.put("orderNo", text(purchase.getDeveloperPayload()));
            params.put("appId", text(appId));
            params.put("productId", text(purchase.getProductId()));
            params.put("purchaseId", text(purchase.getPurchaseId()));
            params.put("purchaseToken", text(purchase.getPurchaseToken()));
            params.put("purchaseData", text(purchase.getPurchaseData()));
            params.put("signature", text(purchase.getSignature()));
            post(ServerActions.ONESTORE_VERIFY, params, new Reply() {
                @Override
                public void onReply(JSONObject reply) {
                    // A reply carrying an error object is sent as arg1 3 with the whole reply
                    // text; any other reply is sent as arg1 2 with String.valueOf of its error
                    // value.
                    if (reply.optJSONObject("error") != null) {
                        send(what, 3, reply.toString());
                    } else {
                        send(what, 2, String.valueOf(reply.opt("error")));
                    }
                }
            });
        }

        private void send(int what, int arg1, String text) {
            if (handler != null) {
                // arg2 is always 0 and obj is the text; with no handler set, the message is
                // dropped.
                handler.obtainMessage(what, arg1, 0, text).sendToTarget();
            }
        }

        private static String text(String value) {
            return value == null ? "" : value;
        }

        // Google Play: verify purchases. Replies reach the pay screen's handler as Message(what,
        // arg1 3 + the reply text | arg1 2 + the error text); a leftover purchase is answered by broadcast.
        // 验证当前订单 (what 2)
        public void verifyOrder(String purchaseData, String signature, String orderNo) {
            verify(2, purchaseData, signature, orderNo);
        }

        // 验证历史订单 (what 3)
        public void verifyHistory(String purchaseData, String signature, String orderNo) {
            verify(3, purchaseData, signature, orderNo);
        }

        // 未支付时验证遗留订单: the answer is broadcast to GooglePlayBilling's VerifyReceiver
        public void verifyOnNotPaying(final Context context, String purchaseData, String signature, String orderNo) {
            // Unlike verify, the reply goes out as a broadcast rather than to the handler, so it
            // needs no pay screen.
            post(ServerActions.GOOGLE_PLAY_VERIFY, verifyParams(purchaseData, signature, orderNo), new Reply() {
                @Override
                public void onReply(JSONObject reply) {
                    // setPackage keeps the broadcast inside the app's own package.
                    android.content.Intent intent = new android.content.Intent("com.torrora.android.sdk.VERIFY_GOOGLE_PLAY_ON_NOT_PAYING").setPackage(context.getPackageName());
                    if (reply.optBoolean("result")) {
                        intent.putExtra("data", reply.toString());
                    } else {
                        // On failure the intent carries error_data, "" when the reply has no
                        // error; on success it carries the whole reply as data.
                        intent.putExtra("error_data", reply.optString("error"));
                    }
                    context.sendBroadcast(intent);
                }
            });
        }

        private void verify(final int what, String purchaseData, String signature, String orderNo) {
            post(ServerActions.GOOGLE_PLAY_VERIFY, verifyParams(purchaseData, signature, orderNo), new Reply() {
                @Override
                public void onReply(JSONObject reply) {
                    if (reply.optBoolean("result")) {
                        send(what, 3, reply.toString());
                    } else {
                        // optString gives "" for a missing error, whereas verifyOnestore sends
                        // "null" in the same case.
                        send(what, 2, reply.optString("error"));
                    }
                }
            });
        }

        private static Map<String, String> verifyParams(String purchaseData, String signature, String orderNo) {
            Map<String, String> params = sessionParams();
            params.put("orderNo", text(orderNo));
            // purchaseData and signature are put as given, without the null-to-"" step used for
            // orderNo.
            params.put("purchaseData", purchaseData);
            params.put("signature", signature);
            // The signature version is read from GooglePlayBilling each time the parameters are
            // built.
            params.put("signatureVersion", com.torrora.android.sdk.billing.GooglePlayBilling.signatureVersion);
            return params;
        }
    }

    /** Facebook share state and reports. */
    public static class PayService extends Binder {
        // the gift screen's share state, answered to every call below
        public Reply listener;

        /**
         * These calls send the uid and token the caller passes, under the key "token", not the
         * session's authToken.
         */
        public void queryShareState(String uid, String token) {
            post(ServerActions.FB_SHARE_STATE, shareParams(uid, token), shareReply());
        }

        public void reportShare(String uid, String token, String contentId, String flag) {
            Map<String, String> params = shareParams(uid, token);
            params.put("contentId", contentId);
            params.put("flag", flag);
            post(ServerActions.FB_SHARE, params, shareReply());
        }

        public void reportLike(String uid, String token, String isLike, String contentId) {
            Map<String, String> params = shareParams(uid, token);
            params.put("isLike", isLike);
            params.put("contentId", contentId);
            post(ServerActions.FB_LIKE, params, shareReply());
        }

        public void reportInvite(String uid, String token, String count) {
            Map<String, String> params = shareParams(uid, token);
            params.put("count", count);
            post(ServerActions.FB_INVITE, params, shareReply());
        }

        public void reportRequest(String uid, String token, String requestId, String flag) {
            Map<String, String> params = shareParams(uid, token);
            params.put("requestId", requestId);
            params.put("flag", flag);
            post(ServerActions.FB_REQUEST, params, shareReply());
        }

        private static Map<String, String> shareParams(String uid, String token) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", uid);
            params.put("token", token);
            return params;
        }

        /**
         * Each reply reads listener when it arrives, so a listener set after the call still gets
         * the answer.
         */
        private Reply shareReply() {
            return new Reply() {
                @Override
                public void onReply(JSONObject reply) {
                    answer(listener, reply);
                }
            };
        }
    }
}
