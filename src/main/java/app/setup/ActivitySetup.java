package app.setup;

import android.app.Activity;

import app.config.ConfigReader;
import app.tracking.AdTracker;

/** The app's start-up work beside the SDK: attribution tracking, with the app's id. */
public class ActivitySetup {

    public static void init(Activity activity) {
        AdTracker.getInstance().init(activity, ConfigReader.read(activity, "app_id"));
    }
}
