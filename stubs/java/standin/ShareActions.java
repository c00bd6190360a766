// Part of the stand-in server (see StandInServer): the Facebook gift screen's endpoints. Stands in for the
// SDK server's share state: what each user shared, liked, invited and claimed, kept here per uid.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class ShareActions {
    // the content offered to share and like
    static final String CONTENT_ID = "page-1";
    // invite rewards: friends to invite for each
    static final int[] INVITE_GOALS = {1, 5};

    /** One user's progress. */
    static final class Progress {
        boolean shared;
        boolean liked;
        int invited;
        final Set<String> claimed = new HashSet<>();
    }

    public static void register(StandInServer server) {
        Map<String, Progress> users = new ConcurrentHashMap<>();
        server.handle("/fb/shareState", form -> answer(server, users, form, p -> true));
        server.handle("/fb/share", form -> answer(server, users, form, p -> {
            if (!CONTENT_ID.equals(form.get("contentId"))) {
                return false;
            }
            p.shared = "1".equals(form.get("flag"));
            return true;
        }));
        server.handle("/fb/like", form -> answer(server, users, form, p -> {
            if (!CONTENT_ID.equals(form.get("contentId"))) {
                return false;
            }
            p.liked = "1".equals(form.get("isLike"));
            return true;
        }));
        server.handle("/fb/invite", form -> answer(server, users, form, p -> {
            int count;
            try {
                count = Integer.parseInt(form.get("count"));
            } catch (NumberFormatException e) {
                return false;
            }
            p.invited += Math.max(count, 0);
            return true;
        }));
        server.handle("/fb/request", form -> answer(server, users, form, p -> {
            String requestId = form.get("requestId");
            if (!"1".equals(form.get("flag")) || requestId == null || !requestId.equals(claimable(p))) {
                return false;
            }
            p.claimed.add(requestId);
            return true;
        }));
    }

    /** The first reward reached and not claimed yet, or "". */
    static String claimable(Progress p) {
        for (int goal : INVITE_GOALS) {
            if (p.invited >= goal && !p.claimed.contains("invite-" + goal)) {
                return "invite-" + goal;
            }
        }
        return "";
    }

    /** Applies change to the user's progress and answers the state after it. */
    static String answer(StandInServer server, Map<String, Progress> users, Map<String, String> form, Predicate<Progress> change) {
        String uid = form.get("uid");
        if (!server.state.isIssued(uid, form.get("token"))) {
            return "{\"result\":false,\"error\":{\"message\":\"invalid token\"}}";
        }
        Progress p = users.computeIfAbsent(uid, u -> new Progress());
        synchronized (p) {
            if (!change.test(p)) {
                return "{\"result\":false,\"error\":{\"message\":\"request refused\"}}";
            }
            try {
                JSONArray like = new JSONArray().put(new JSONObject().put("title", "Like our page")
                        .put("subtitle", "Like it on Facebook").put("liked", p.liked));
                JSONArray invite = new JSONArray();
                for (int goal : INVITE_GOALS) {
                    invite.put(new JSONObject().put("title", "Invite " + goal + " friends")
                            .put("subtitle", "A gift when done").put("current", Math.min(p.invited, goal))
                            .put("total", goal).put("claimed", p.claimed.contains("invite-" + goal)));
                }
                JSONObject data = new JSONObject().put("contentId", CONTENT_ID).put("requestId", claimable(p))
                        .put("url", server.url() + "/share/" + CONTENT_ID).put("shared", p.shared)
                        .put("like", like).put("invite", invite);
                return new JSONObject().put("result", true).put("data", data).toString();
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
