/*
 * Logs an exception as a warning under tag AdTracker, with its message and stack trace.
 */
package app.validation;

import android.util.Log;

public class EmailFormatChecker {
    public static void handleException(Exception e) {
        // String.valueOf turns a missing message into "null".
        Log.w("AdTracker", String.valueOf(e.getMessage()), e);
    }
}
