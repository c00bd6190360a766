package com.torrora.android.sdk.ui.resources;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * Resources of type "drawable" looked up by name on first use of this class.
 */
public final class PopupDrawableRes {
    public static final int popupBackground = EmailFormatChecker.getResourceId("qg_account_pop_bg", "drawable");
    public static final int popupDivider = EmailFormatChecker.getResourceId("qg_input_divider_s", "drawable");
}
