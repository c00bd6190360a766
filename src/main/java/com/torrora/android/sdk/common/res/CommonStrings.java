package com.torrora.android.sdk.common.res;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * Resources of type "string" looked up by name on first use of this class.
 */
public final class CommonStrings {
    public static final int loading = EmailFormatChecker.getResourceId("hw_common_loading", "string");
    public static final int title = EmailFormatChecker.getResourceId("hw_download_title", "string");
    public static final int errorMessage = EmailFormatChecker.getResourceId("hw_download_error", "string");
}
