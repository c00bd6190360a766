/*
 * Returns one application meta-data value as text via String.valueOf, so numbers and booleans come
 * back in their string form, e.g. 5 gives "5".
 */
package com.torrora.android.sdk.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the application's manifest meta-data. A missing key gives "unknown".
 */
public class ManifestConfigReader {
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data and a failed package lookup also give "unknown", so a caller
            // cannot tell them from a key whose value is the text "unknown".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "unknown";
    }
}
