package app.tracking;

import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;

/** Holds the Facebook app-events logger that the app's tracked events go to. */
public class LoginRequest {

    public final AppEventsLogger logger;

    public LoginRequest(Context context, String appId, AccessToken accessToken) {
        logger = AppEventsLogger.newLogger(context, appId, accessToken);
    }
}
