// Part of the stand-in server (see StandInServer): the SDK server's login and user actions
// (com.torrora.android.sdk.net.ServerActions: login, third-party login, confirm token, user info,
// bind info). Each answer is computed from the request and State.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkActions {

    public static void register(StandInServer server) {
        State state = server.state;
        server.handle("/user/login", form -> {
            String password = state.passwords.get(form.get("account"));
            if (password == null || !password.equals(form.get("password"))) {
                return fail("Wrong account or password");
            }
            return login(state, state.uids.get(form.get("account")));
        });
        server.handle("/user/thirdLogin", form -> {
            String openId = form.get("openId");
            if (isEmpty(openId) || isEmpty(form.get("accessToken"))) {
                return fail("Third-party login refused");
            }
            return login(state, state.thirdPartyUid(openId, "6"));
        });
        server.handle("/user/confirmToken", form -> {
            String uid = state.tokens.get(form.get("token"));
            return uid == null ? fail("Unknown token") : login(state, uid);
        });
        server.handle("/user/info", form -> {
            String uid = form.get("uid");
            if (!state.isIssued(uid, form.get("authToken"))) {
                return fail("Not logged in");
            }
            return ok(obj("uid", uid, "email", state.accountOf(uid)));
        });
        server.handle("/user/bindInfo", form -> {
            String uid = form.get("uid");
            if (!state.isIssued(uid, form.get("authToken"))) {
                return fail("Not logged in");
            }
            return ok(obj("bindInfo", bindInfo(state, uid)));
        });
        // ServerApiClient.getServerList: the list for a host (Base64 in "host") is that host
        server.handle("/api/serverlist", form -> {
            String host = form.get("host") == null ? "" : form.get("host").trim().replace(' ', '+');
            return ok(obj("servers", new JSONArray().put(new String(Base64.getMimeDecoder().decode(host), StandardCharsets.UTF_8))));
        });
    }

    static String login(State state, String uid) {
        return login(state, uid, false);
    }

    /** A new token for uid, and the data LoginResponse.parse reads. */
    static String login(State state, String uid, boolean guest) {
        String token = state.issueToken(uid);
        JSONObject userData = obj("uid", uid, "token", token, "isGuest", guest, "bindInfo", bindInfo(state, uid));
        return ok(obj("authToken", token, "checkRealName", "0", "userData", userData));
    }

    /** The bind flags QGUserBindInfo reads, by openType. */
    static JSONObject bindInfo(State state, String uid) {
        return obj("email", state.isBound(uid, "13"), "google", state.isBound(uid, "8"),
                "facebook", state.isBound(uid, "6"), "naver", state.isBound(uid, "9"),
                "twitter", state.isBound(uid, "10"), "line", state.isBound(uid, "11"), "vk", state.isBound(uid, "14"));
    }

    static JSONObject obj(Object... keysAndValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String ok(JSONObject data) {
        return obj("result", true, "data", data).toString();
    }

    static String fail(String error) {
        return obj("result", false, "error", error).toString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
