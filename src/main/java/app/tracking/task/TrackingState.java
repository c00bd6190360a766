package app.tracking.task;

import android.content.Context;

import app.config.ConfigReader;
import app.net.HttpClient;
import app.tracking.AdTracker;
import app.validation.EmailFormatChecker;

import java.net.URLEncoder;

public class TrackingState {

    // The app config key of the tracking endpoint every task reports to.
    public static final String URL_KEY = "tracking_url";

    public static volatile String adId;
    public static volatile String appId;
    public static volatile String versionCode;
    public static volatile String versionName;
    public static volatile String userId;
    public static volatile String userName;

    /**
     * Posts one event to the tracking endpoint: the event name, the app's ids and versions, then the
     * task's own name/value pairs.
     */
    public static void report(String event, String... fields) {
        try {
            String[] common = {"event", event, "app_id", appId, "ad_id", adId,
                    "version_code", versionCode, "version_name", versionName};
            StringBuilder body = new StringBuilder();
            for (String[] pairs : new String[][]{common, fields}) {
                for (int i = 0; i + 1 < pairs.length; i += 2) {
                    String value = pairs[i + 1] == null ? "" : pairs[i + 1];
                    body.append(body.length() == 0 ? "" : "&").append(pairs[i]).append('=')
                            .append(URLEncoder.encode(value, "UTF-8"));
                }
            }
            Context context = AdTracker.getInstance().currentActivity;
            HttpClient.request(ConfigReader.read(context, URL_KEY), body.toString());
        } catch (Exception e) {
            EmailFormatChecker.handleException(e);
        }
    }
}
