/*
 * Holds view ids for the SDK layouts, each resolved at runtime by name through
 * EmailFormatChecker.getResourceId, so renaming an id in a layout means renaming the string here
 * too. The values are assigned when the class initializes, so they are not compile-time constants.
 * That means they cannot be used as switch case labels, and touching any one field resolves all of
 * them at once.
 */
package com.torrora.android.sdk.resources;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * Resources of type "id" looked up by name on first use of this class.
 */
public final class IdRes {
    /**
     * The first two ids belong to the recharge screen, whose web view loads PayModel.rechargeUrl;
     * each name string must match the android:id value in the layout.
     */
    public static final int rechargeWebView = EmailFormatChecker.getResourceId("hw_recharge_webview", "id");
    public static final int officialRechargeClose = EmailFormatChecker.getResourceId("hw_official_recharge_close", "id");
    /**
     * Ids inside one row of the like list: title, subtitle, icon and action.
     */
    public static final int likeItemTitle = EmailFormatChecker.getResourceId("hw_like_item_title", "id");
    public static final int likeItemSubtitle = EmailFormatChecker.getResourceId("hw_like_item_subtitle", "id");
    public static final int likeItemIcon = EmailFormatChecker.getResourceId("hw_like_item_icon", "id");
    public static final int likeItemAction = EmailFormatChecker.getResourceId("hw_like_item_action", "id");
    /**
     * The invite row has three more ids than the like row: a status, a count, and a layout that
     * wraps the action.
     */
    public static final int inviteItemTitle = EmailFormatChecker.getResourceId("hw_invite_item_title", "id");
    public static final int inviteItemSubtitle = EmailFormatChecker.getResourceId("hw_invite_item_subtitle", "id");
    public static final int inviteItemStatus = EmailFormatChecker.getResourceId("hw_invite_item_status", "id");
    public static final int inviteItemCount = EmailFormatChecker.getResourceId("hw_invite_item_count", "id");
    public static final int inviteItemIcon = EmailFormatChecker.getResourceId("hw_invite_item_icon", "id");
    public static final int inviteItemAction = EmailFormatChecker.getResourceId("hw_invite_item_action", "id");
    public static final int inviteItemActionLayout = EmailFormatChecker.getResourceId("hw_invite_item_action_layout", "id");
    /**
     * Account and password input group: each field has an edit text and a clear button, and the
     * password field also has a visibility toggle.
     */
    public static final int accountContainer = EmailFormatChecker.getResourceId("hw_account_container", "id");
    public static final int emailEdit = EmailFormatChecker.getResourceId("hw_email_edit", "id");
    public static final int emailClear = EmailFormatChecker.getResourceId("hw_email_clear", "id");
    public static final int passwordContainer = EmailFormatChecker.getResourceId("hw_password_container", "id");
    public static final int passwordEdit = EmailFormatChecker.getResourceId("hw_password_edit", "id");
    public static final int passwordToggle = EmailFormatChecker.getResourceId("hw_password_toggle", "id");
    public static final int passwordClear = EmailFormatChecker.getResourceId("hw_password_clear", "id");
    public static final int hintText = EmailFormatChecker.getResourceId("hw_hint_text", "id");
    /**
     * The dropdown button and indicator go with the account field above them in the same input
     * group.
     */
    public static final int dropdownButton = EmailFormatChecker.getResourceId("hw_dropdown_button", "id");
    public static final int dropdownIndicator = EmailFormatChecker.getResourceId("hw_dropdown_indicator", "id");
    // 支付
    public static final int payWebView = EmailFormatChecker.getResourceId("hw_pay_webview", "id");
    /**
     * After the pay web page's close button come the pay-way chooser's close, store, web and
     * cancel buttons, then its list and the name and discount views of each list entry.
     */
    public static final int payClose = EmailFormatChecker.getResourceId("hw_pay_close", "id");
    public static final int payWayClose = EmailFormatChecker.getResourceId("hw_payway_close", "id");
    public static final int payWayStore = EmailFormatChecker.getResourceId("hw_payway_store", "id");
    public static final int payWayWeb = EmailFormatChecker.getResourceId("hw_payway_web", "id");
    public static final int payWayCancel = EmailFormatChecker.getResourceId("hw_payway_cancel", "id");
    public static final int payWayList = EmailFormatChecker.getResourceId("hw_payway_list", "id");
    public static final int payWayItemName = EmailFormatChecker.getResourceId("hw_payway_item_name", "id");
    public static final int payWayItemDiscount = EmailFormatChecker.getResourceId("hw_payway_item_discount", "id");
    /**
     * A progress bar and loading text, both named with the gp prefix.
     */
    public static final int gpProgress = EmailFormatChecker.getResourceId("hw_gp_progress", "id");
    public static final int gpLoadingText = EmailFormatChecker.getResourceId("hw_gp_loading_text", "id");
    // hw_activity_gift and its tab layouts (Facebook gift screen)
    public static final int giftBack = EmailFormatChecker.getResourceId("hw_gift_back", "id");
    /**
     * The gift screen's back button, choice bar and content area, followed by ids from its like,
     * share and invite tab layouts.
     */
    public static final int giftChoiceBar = EmailFormatChecker.getResourceId("hw_gift_choice_bar", "id");
    public static final int giftContent = EmailFormatChecker.getResourceId("hw_gift_content", "id");
    public static final int likeGiftList = EmailFormatChecker.getResourceId("hw_like_gift_list", "id");
    public static final int shareGiftShare = EmailFormatChecker.getResourceId("hw_share_gift_share", "id");
    public static final int shareGiftToggle = EmailFormatChecker.getResourceId("hw_share_gift_toggle", "id");
    public static final int inviteGiftList = EmailFormatChecker.getResourceId("hw_invite_gift_list", "id");
    public static final int inviteGiftInvite = EmailFormatChecker.getResourceId("hw_invite_gift_invite", "id");
    public static final int inviteGiftRequest = EmailFormatChecker.getResourceId("hw_invite_gift_request", "id");
    // 用户中心, 修改密码, 绑定邮箱, 兑换码
    public static final int acClose = EmailFormatChecker.getResourceId("hw_ac_close", "id");
    /**
     * Account-center ids, including one view per third-party service from acFacebook to acVk;
     * acModifyPwRow and acModifyPw are separate ids for the row and its control.
     */
    public static final int acSwitch = EmailFormatChecker.getResourceId("hw_ac_switch", "id");
    public static final int acModifyPwRow = EmailFormatChecker.getResourceId("hw_ac_modify_pw_row", "id");
    public static final int acModifyPw = EmailFormatChecker.getResourceId("hw_ac_modify_pw", "id");
    public static final int acEmail = EmailFormatChecker.getResourceId("hw_ac_email", "id");
    public static final int acFacebook = EmailFormatChecker.getResourceId("hw_ac_facebook", "id");
    public static final int acGoogle = EmailFormatChecker.getResourceId("hw_ac_google", "id");
    public static final int acLine = EmailFormatChecker.getResourceId("hw_ac_line", "id");
    public static final int acNaver = EmailFormatChecker.getResourceId("hw_ac_naver", "id");
    public static final int acTwitter = EmailFormatChecker.getResourceId("hw_ac_twitter", "id");
    public static final int acVk = EmailFormatChecker.getResourceId("hw_ac_vk", "id");
    public static final int acAction = EmailFormatChecker.getResourceId("hw_ac_action", "id");
    /**
     * The cp group is one form with four ids: back, old password, new password and submit.
     */
    public static final int cpBack = EmailFormatChecker.getResourceId("hw_cp_back", "id");
    public static final int cpOldPw = EmailFormatChecker.getResourceId("hw_cp_old_pw", "id");
    public static final int cpNewPw = EmailFormatChecker.getResourceId("hw_cp_new_pw", "id");
    public static final int cpSubmit = EmailFormatChecker.getResourceId("hw_cp_submit", "id");
    /**
     * The be group's email, code and password ids match by name the parameters that
     * BindEmailPresenter.bindEmail sends; send triggers sendVerifyCode's step.
     */
    public static final int beCancel = EmailFormatChecker.getResourceId("hw_be_cancel", "id");
    public static final int beEmail = EmailFormatChecker.getResourceId("hw_be_email", "id");
    public static final int beSend = EmailFormatChecker.getResourceId("hw_be_send", "id");
    public static final int beCode = EmailFormatChecker.getResourceId("hw_be_code", "id");
    public static final int bePassword = EmailFormatChecker.getResourceId("hw_be_password", "id");
    public static final int beSubmit = EmailFormatChecker.getResourceId("hw_be_submit", "id");
    /**
     * Last id, the redeem close button; new ids follow the same pattern of an hw_-prefixed name
     * with the "id" type.
     */
    public static final int redeemClose = EmailFormatChecker.getResourceId("hw_redeem_close", "id");
}
