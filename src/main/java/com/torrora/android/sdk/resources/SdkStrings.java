/*
 * Holds string ids for the dialogs, binding and login messages, each resolved by name once when
 * the class is initialized. Some names overlap StringRes; hw_confirm is looked up in both, while
 * each class's unbindMessage uses a different name.
 */
package com.torrora.android.sdk.resources;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * Resources of type "string" looked up by name on first use of this class.
 */
public final class SdkStrings {
    public static final int dialogTitle = EmailFormatChecker.getResourceId("hw_dialog_title", "string");
    public static final int noBindingMessage = EmailFormatChecker.getResourceId("hw_no_binding_message", "string");
    public static final int ok = EmailFormatChecker.getResourceId("hw_ok", "string");
    public static final int unbindMessage = EmailFormatChecker.getResourceId("hw_unbind_confirm_message", "string");
    public static final int confirm = EmailFormatChecker.getResourceId("hw_confirm", "string");
    public static final int cancel = EmailFormatChecker.getResourceId("hw_cancel", "string");
    public static final int loginSuccess = EmailFormatChecker.getResourceId("hw_login_success", "string");
}
