package com.torrora.android.sdk.ui.resources;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * Resources of type "id" looked up by name on first use of this class.
 */
public final class PopupIdRes {
    public static final int accountText = EmailFormatChecker.getResourceId("qg_listview_item_text", "id");
    public static final int deleteButton = EmailFormatChecker.getResourceId("qg_listview_item_delete", "id");
}
