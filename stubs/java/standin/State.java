// Part of the stand-in server (see StandInServer): the accounts it knows and the sessions it issued.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class State {

    /** account (email) to password */
    public final Map<String, String> passwords = new HashMap<>();
    /** account (email) to uid */
    public final Map<String, String> uids = new HashMap<>();
    /** issued token to the uid it was issued for */
    public final Map<String, String> tokens = new HashMap<>();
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
}
