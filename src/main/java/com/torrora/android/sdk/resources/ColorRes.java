/*
 * Looks up three color resource IDs by name, with the type "color", once when the class is first
 * initialized, and keeps each one as a static final int.
 */
package com.torrora.android.sdk.resources;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * @ClassName ColorRes
 * @Description color资源管理
 *
 */
public final class ColorRes {
    public static final int forgotTextColorNormal = EmailFormatChecker.getResourceId("hw_login_button_forgot_textColor_normal", "color");
    public static final int forgotTextColorPressed = EmailFormatChecker.getResourceId("hw_login_button_forgot_textColor_pressed", "color");
    public static final int floatBlue = EmailFormatChecker.getResourceId("hw_floatBlue", "color");
}
