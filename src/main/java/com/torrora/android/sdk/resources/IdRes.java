package com.torrora.android.sdk.resources;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * Resources of type "id" looked up by name on first use of this class.
 */
public final class IdRes {
    public static final int rechargeWebView = EmailFormatChecker.getResourceId("hw_recharge_webview", "id");
    public static final int officialRechargeClose = EmailFormatChecker.getResourceId("hw_official_recharge_close", "id");
    public static final int likeItemTitle = EmailFormatChecker.getResourceId("hw_like_item_title", "id");
    public static final int likeItemSubtitle = EmailFormatChecker.getResourceId("hw_like_item_subtitle", "id");
    public static final int likeItemIcon = EmailFormatChecker.getResourceId("hw_like_item_icon", "id");
    public static final int likeItemAction = EmailFormatChecker.getResourceId("hw_like_item_action", "id");
    public static final int inviteItemTitle = EmailFormatChecker.getResourceId("hw_invite_item_title", "id");
    public static final int inviteItemSubtitle = EmailFormatChecker.getResourceId("hw_invite_item_subtitle", "id");
    public static final int inviteItemStatus = EmailFormatChecker.getResourceId("hw_invite_item_status", "id");
    public static final int inviteItemCount = EmailFormatChecker.getResourceId("hw_invite_item_count", "id");
    public static final int inviteItemIcon = EmailFormatChecker.getResourceId("hw_invite_item_icon", "id");
    public static final int inviteItemAction = EmailFormatChecker.getResourceId("hw_invite_item_action", "id");
    public static final int inviteItemActionLayout = EmailFormatChecker.getResourceId("hw_invite_item_action_layout", "id");
    public static final int accountContainer = EmailFormatChecker.getResourceId("hw_account_container", "id");
    public static final int emailEdit = EmailFormatChecker.getResourceId("hw_email_edit", "id");
    public static final int emailClear = EmailFormatChecker.getResourceId("hw_email_clear", "id");
    public static final int passwordContainer = EmailFormatChecker.getResourceId("hw_password_container", "id");
    public static final int passwordEdit = EmailFormatChecker.getResourceId("hw_password_edit", "id");
    public static final int passwordToggle = EmailFormatChecker.getResourceId("hw_password_toggle", "id");
    public static final int passwordClear = EmailFormatChecker.getResourceId("hw_password_clear", "id");
    public static final int hintText = EmailFormatChecker.getResourceId("hw_hint_text", "id");
    public static final int dropdownButton = EmailFormatChecker.getResourceId("hw_dropdown_button", "id");
    public static final int dropdownIndicator = EmailFormatChecker.getResourceId("hw_dropdown_indicator", "id");
}
