// Stand-in for AppsFlyer's SDK (not served by any registry): the attribution service can't be reached
// here, so it keeps the dev key, the started state, the user id and every event it is given, so that a
// run or a test can see what the app tracked. ॱˊ is the field name the app's code calls.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLibCore {

    public static final AppsFlyerLibCore ॱˊ = new AppsFlyerLibCore();

    public String devKey;
    public boolean started;
    public String customerUserId;
    public final List<String> events = new ArrayList<>();
    public final List<Map<String, Object>> eventValues = new ArrayList<>();

    public synchronized void init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
    }

    public synchronized void startTracking(Application application) {
        started = devKey != null && !devKey.isEmpty();
    }

    public synchronized void startTracking(Application application, String devKey) {
        this.devKey = devKey;
        startTracking(application);
    }

    public void reportTrackSession(Context context) {
        trackEvent(context, "af_session", new HashMap<>());
    }

    public synchronized void setCustomerUserId(String userId) {
        customerUserId = userId;
    }

    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> eventValue) {
        events.add(eventName);
        eventValues.add(eventValue);
        System.out.println("[AppsFlyer] " + eventName + " " + eventValue);
    }
}
