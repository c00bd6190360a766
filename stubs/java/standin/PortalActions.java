// Part of the stand-in server (see StandInServer): the game portal's config and login check, and its game page.
package standin;

import org.json.JSONException;
import org.json.JSONObject;

public final class PortalActions {

    public static void register(StandInServer server) {
        server.handle("/portal/config", form -> json("web_mobile_url_info", server.url() + "/game/"));
        // true only for a uid and token that the SDK server issued at login
        server.handle("/portal/login", form -> json("status",
                server.state.isIssued(form.get("uid"), form.get("token"))));
        server.handle("/game/", form -> "<html><body>game for account " + form.get("account") + "</body></html>");
    }

    static String json(String key, Object value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
