/*
 * Writes an exception's message and stack trace to the Android error log under the tag QGLog.
 */
package com.torrora.android.sdk.utils.log;

import android.util.Log;

public class QGLog {
    public static boolean isDebug = false;

    public static void LogException(Exception e) {
        Log.e("QGLog", String.valueOf(e.getMessage()), e);
    }
}
