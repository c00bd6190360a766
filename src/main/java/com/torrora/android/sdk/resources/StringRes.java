/*
 * Collects the string ids used across the SDK screens: bind and unbind tips, email and password
 * checks, code sending, Facebook login, share, like and invite results, the gift tabs and the user
 * center. Each field is resolved by name with type "string" in the static initializer, so the
 * first access to any field runs every lookup here.
 */
package com.torrora.android.sdk.resources;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * Resources of type "string" looked up by name on first use of this class.
 */
public final class StringRes {
    public static final int agreementTitle = EmailFormatChecker.getResourceId("hw_agreement_title", "string");
    public static final int bindTipTitle = EmailFormatChecker.getResourceId("hw_bind_tip_title", "string");
    public static final int bindTipMessage = EmailFormatChecker.getResourceId("hw_bind_tip_message", "string");
    public static final int bindTipConfirm = EmailFormatChecker.getResourceId("hw_bind_tip_confirm", "string");
    public static final int bindTipCancel = EmailFormatChecker.getResourceId("hw_bind_tip_cancel", "string");
    /**
     * The same name as SdkStrings.confirm; both fields are looked up from hw_confirm.
     */
    public static final int confirm = EmailFormatChecker.getResourceId("hw_confirm", "string");
    public static final int unbindTitle = EmailFormatChecker.getResourceId("hw_unbind_title", "string");
    /**
     * This unbindMessage is looked up from hw_unbind_refused_message, while
     * SdkStrings.unbindMessage uses hw_unbind_confirm_message, so which class a caller names
     * decides which message is shown.
     */
    public static final int unbindMessage = EmailFormatChecker.getResourceId("hw_unbind_refused_message", "string");
    /**
     * The email checks come in pairs, one message and one tip for each case: empty, bad format and
     * uppercase.
     */
    public static final int emailEmptyHint = EmailFormatChecker.getResourceId("hw_email_empty_hint", "string");
    public static final int emailEmptyTip = EmailFormatChecker.getResourceId("hw_email_empty_tip", "string");
    public static final int emailFormatError = EmailFormatChecker.getResourceId("hw_email_format_error", "string");
    public static final int emailFormatTip = EmailFormatChecker.getResourceId("hw_email_format_tip", "string");
    public static final int emailUppercaseError = EmailFormatChecker.getResourceId("hw_email_uppercase_error", "string");
    public static final int emailUppercaseTip = EmailFormatChecker.getResourceId("hw_email_uppercase_tip", "string");
    /**
     * The password has only an empty hint and a format error, with no tip strings like the email
     * cases.
     */
    public static final int passwordEmptyHint = EmailFormatChecker.getResourceId("hw_password_empty_hint", "string");
    public static final int passwordFormatError = EmailFormatChecker.getResourceId("hw_password_format_error", "string");
    public static final int loadingHint = EmailFormatChecker.getResourceId("hw_loading_hint", "string");
    /**
     * Resend and sending-tip strings for a verification code.
     */
    public static final int resendCode = EmailFormatChecker.getResourceId("hw_resend_code", "string");
    public static final int sendingCodeTip = EmailFormatChecker.getResourceId("hw_sending_code_tip", "string");
    /**
     * Each Facebook action has a success, cancel and error string: login, share, like and invite,
     * plus one shared request timeout.
     */
    public static final int fbLoginSuccess = EmailFormatChecker.getResourceId("hw_fb_login_success", "string");
    public static final int fbLoginCancel = EmailFormatChecker.getResourceId("hw_fb_login_cancel", "string");
    public static final int fbLoginError = EmailFormatChecker.getResourceId("hw_fb_login_error", "string");
    public static final int fbShareSuccess = EmailFormatChecker.getResourceId("hw_fb_share_success", "string");
    public static final int fbShareCancel = EmailFormatChecker.getResourceId("hw_fb_share_cancel", "string");
    public static final int fbShareError = EmailFormatChecker.getResourceId("hw_fb_share_error", "string");
    public static final int fbLikeSuccess = EmailFormatChecker.getResourceId("hw_fb_like_success", "string");
    /**
     * Unlike has only a success string; no unlike cancel or error name is looked up here.
     */
    public static final int fbUnlikeSuccess = EmailFormatChecker.getResourceId("hw_fb_unlike_success", "string");
    public static final int fbLikeCancel = EmailFormatChecker.getResourceId("hw_fb_like_cancel", "string");
    public static final int fbLikeError = EmailFormatChecker.getResourceId("hw_fb_like_error", "string");
    public static final int fbInviteSuccess = EmailFormatChecker.getResourceId("hw_fb_invite_success", "string");
    public static final int fbInviteCancel = EmailFormatChecker.getResourceId("hw_fb_invite_cancel", "string");
    public static final int fbInviteError = EmailFormatChecker.getResourceId("hw_fb_invite_error", "string");
    public static final int fbRequestTimeout = EmailFormatChecker.getResourceId("hw_fb_request_timeout", "string");
    // Facebook gift screen (strings_share.xml)
    public static final int giftTabLike = EmailFormatChecker.getResourceId("hw_gift_tab_like", "string");
    /**
     * The three gift tabs match the three reported actions: like, share and invite.
     */
    public static final int giftTabShare = EmailFormatChecker.getResourceId("hw_gift_tab_share", "string");
    public static final int giftTabInvite = EmailFormatChecker.getResourceId("hw_gift_tab_invite", "string");
    public static final int giftInviteMessage = EmailFormatChecker.getResourceId("hw_gift_invite_message", "string");
    // 用户中心
    public static final int bound = EmailFormatChecker.getResourceId("hw_bound", "string");
    /**
     * Bound and unbound are the two labels for an account's bind state in the user center.
     */
    public static final int unbound = EmailFormatChecker.getResourceId("hw_unbound", "string");
    public static final int copy = EmailFormatChecker.getResourceId("hw_copy", "string");
    public static final int close = EmailFormatChecker.getResourceId("hw_close", "string");
    /**
     * Confirmation strings for a finished email bind and password change.
     */
    public static final int bindEmailOk = EmailFormatChecker.getResourceId("hw_bind_email_ok", "string");
    public static final int modifyPwOk = EmailFormatChecker.getResourceId("hw_modify_pw_ok", "string");
}
