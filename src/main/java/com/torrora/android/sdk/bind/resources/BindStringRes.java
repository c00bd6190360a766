package com.torrora.android.sdk.bind.resources;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * Resources of type "string" looked up by name on first use of this class.
 */
public final class BindStringRes {
    public static final int bindLoading = EmailFormatChecker.getResourceId("hw_bind_loading", "string");
    public static final int bindSuccess = EmailFormatChecker.getResourceId("hw_bind_success", "string");
    public static final int unbindSuccess = EmailFormatChecker.getResourceId("hw_unbind_success", "string");
}
