package com.torrora.android.sdk.module.data;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * Resources of type "string" looked up by name on first use of this class.
 */
public final class TextRes {
    public static final int bindingTip = EmailFormatChecker.getResourceId("hw_binding_tip", "string");
}
