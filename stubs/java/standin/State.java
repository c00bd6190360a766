// Part of the stand-in server (see StandInServer): the accounts it knows and the sessions it issued.
package standin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class State {

    /** account (email) to password */
    public final Map<String, String> passwords = new HashMap<>();
    /** account (email) to uid */
    public final Map<String, String> uids = new HashMap<>();
    /** issued token to the uid it was issued for */
    public final Map<String, String> tokens = new HashMap<>();
    /** third-party openId to uid */
    public final Map<String, String> openIds = new HashMap<>();
    /** uid to the openTypes bound to it (6 Facebook, 8 Google, 9 Naver, 10 Twitter, 11 Line, 14 Vk) */
    public final Map<String, Set<String>> binds = new HashMap<>();
    private int nextUid = 10001;

    /** Adds an account, or changes its password; its uid. */
    public synchronized String addAccount(String account, String password) {
        passwords.put(account, password);
        return uids.computeIfAbsent(account, a -> String.valueOf(nextUid++));
    }

    /** A new token for uid. */
    public synchronized String issueToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    public synchronized boolean isIssued(String uid, String token) {
        return uid != null && uid.equals(tokens.get(token));
    }

    /** The uid of a third-party login, made (and bound to openType) at its first login. */
    public synchronized String thirdPartyUid(String openId, String openType) {
        String uid = openIds.computeIfAbsent(openId, o -> String.valueOf(nextUid++));
        bind(uid, openType);
        return uid;
    }

    public synchronized void bind(String uid, String openType) {
        binds.computeIfAbsent(uid, u -> new HashSet<>()).add(openType);
    }

    /** The email of uid's account, or "". */
    public synchronized String accountOf(String uid) {
        for (Map.Entry<String, String> entry : uids.entrySet()) {
            if (entry.getValue().equals(uid)) {
                return entry.getKey();
            }
        }
        return "";
    }

    /** Email (13) is bound when uid has an account with a password; the others when bound. */
    public synchronized boolean isBound(String uid, String openType) {
        if ("13".equals(openType)) {
            return !accountOf(uid).isEmpty();
        }
        return binds.containsKey(uid) && binds.get(uid).contains(openType);
    }

    /** orderNo to the fields of the order the pay server created */
    public final Map<String, Map<String, String>> orders = new HashMap<>();
    private int nextOrder = 1;

    public synchronized String createOrder(Map<String, String> fields) {
        String orderNo = "QG" + nextOrder++;
        orders.put(orderNo, new HashMap<>(fields));
        return orderNo;
    }
    /** email to the last code sent to it (user center's email bind) */
    public final Map<String, String> emailCodes = new HashMap<>();
}
