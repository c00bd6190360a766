/*
 * Gathers this install's tracking ids. The constructor reads AppsFlyer's user id and the DEV_KEY
 * meta-data. getAdId makes the advertising id on first use and keeps it in shared preferences.
 * getInstance builds the single instance from the application context, so the instance does not
 * hold an activity.
 */
package app.tracking.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.appsflyer.AppsFlyerLibCore;

import java.util.UUID;

public class DeviceInfo {

    public static DeviceInfo instance;

    public final Context context;
    // AppsFlyer's id of this install.
    public String afUid;
    // The AppsFlyer key the app is tracked under (manifest meta-data DEV_KEY).
    public String afId;

    public DeviceInfo(Context context) {
        this.context = context;
        afUid = AppsFlyerLibCore.ॱˊ.getAppsFlyerUID(context);
        // Stays "" when the manifest has no meta-data or no DEV_KEY, or when the package lookup
        // fails.
        afId = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.getString("DEV_KEY") != null) {
                afId = appInfo.metaData.getString("DEV_KEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context.getApplicationContext());
        }
        return instance;
    }

    // The advertising id: made once for this install and kept.
    public synchronized String getAdId() {
        SharedPreferences prefs = context.getSharedPreferences("tracking", Context.MODE_PRIVATE);
        String adId = prefs.getString("ad_id", null);
        // The first call on an install makes a random UUID; apply writes it in the background, and
        // the synchronized method stops two threads from making different ids.
        if (adId == null) {
            adId = UUID.randomUUID().toString();
            prefs.edit().putString("ad_id", adId).apply();
        }
        return adId;
    }
}
