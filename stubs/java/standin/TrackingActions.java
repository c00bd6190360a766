// Stand-in for the attribution tracking endpoint (app.tracking's tasks post one event per request).
// It keeps every event it received, so a test can see what reached it.
package standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackingActions {
    public static final String PATH = "/tracking/event";
    private static final List<String> EVENTS = java.util.Arrays.asList(
            "init", "login", "registration", "role_info", "purchase");

    public static final List<Map<String, String>> received = new CopyOnWriteArrayList<>();

    public static void register(StandInServer server) {
        server.handle(PATH, form -> {
            received.add(form);
            String event = form.get("event");
            if (!EVENTS.contains(event)) {
                return "{\"result\":false,\"error\":\"unknown event\"}";
            }
            int fromDevice = 0;
            for (Map<String, String> e : received) {
                if (String.valueOf(e.get("ad_id")).equals(String.valueOf(form.get("ad_id")))) {
                    fromDevice++;
                }
            }
            return "{\"result\":true,\"event\":\"" + event + "\",\"count\":" + fromDevice + "}";
        });
    }
}
