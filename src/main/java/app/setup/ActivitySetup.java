package app.setup;

import android.app.Activity;

/** The app's start-up work beside the SDK: attribution tracking. */
public class ActivitySetup {

    public static void init(Activity activity) {
    }
}
