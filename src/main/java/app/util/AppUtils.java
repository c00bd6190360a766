package app.util;

import android.app.Activity;

import app.config.ConfigReader;

import com.facebook.FacebookSdk;

public class AppUtils {

    /** Sets up the Facebook SDK with the configured app id, which its app-events logger needs. */
    public static void prepare(Activity activity) {
        FacebookSdk.setApplicationId(ConfigReader.read(activity, "facebook_app_id"));
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
    }
}
