package core.sdk.base.app.common.utils.helper;

import android.app.Activity;
import android.content.Context;

import com.torrora.android.sdk.QuickGameSDKImpl;

/**
 * Looks up the SDK's resources by name in the app's package.
 */
public class EmailFormatChecker {
    /** The id of the resource named name of the given type, or 0 when there is none. */
    public static int getResourceId(String name, String type) {
        Context ctx = null;
        Activity activity = QuickGameSDKImpl.getInstance().getActivity();
        if (activity != null) {
            ctx = activity.getApplicationContext();
        } else {
            try {
                // before the game activity is known: the running application
                ctx = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (ctx == null) {
            return 0;
        }
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }
}
