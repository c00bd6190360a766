/*
 * Holds two style resource IDs, each looked up by name with the type "style" once when the class
 * is first initialized.
 */
package com.torrora.android.sdk.resources;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * @ClassName StyleRes
 * @Description style资源管理
 *
 */
public final class StyleRes {
    public static final int styleQGTransparent = EmailFormatChecker.getResourceId("QGTransparent", "style");
    public static final int styleAlertDialog = EmailFormatChecker.getResourceId("AlertDialog","style");
}
