/*
 * Holds the login screens' layout, view and string ids as static final ints, each resolved by
 * EmailFormatChecker.getResourceId from a resource name and type. All of them are set in the
 * class's static initializer, so reading any one field resolves every name in the class at once.
 * The layout ids are for inflating screens, the "id" entries for finding views inside them, and
 * the "string" entries for text, so a field must be used with the kind of resource its type names.
 */
package com.torrora.android.sdk.resources;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * The login screen's own layouts, ids and strings, looked up by name on first use of this class.
 */
public final class LoginRes {
    // 登录容器
    public static final int activityLogin = EmailFormatChecker.getResourceId("hw_activity_login", "layout");
    // 自动登录
    public static final int fragmentAutoLogin = EmailFormatChecker.getResourceId("hw_fragment_auto_login", "layout");
    // 用户协议
    public static final int layoutAgree = EmailFormatChecker.getResourceId("hw_layout_agree", "layout");
    /**
     * View ids begin here; each is found by its name string, so renaming an id in the layout XML
     * needs the same rename in the string here.
     */
    public static final int loginContainer = EmailFormatChecker.getResourceId("hw_login_container", "id");
    public static final int loginTitle = EmailFormatChecker.getResourceId("hw_login_title", "id");
    public static final int loginSubmit = EmailFormatChecker.getResourceId("hw_login_submit", "id");
    public static final int resetAccount = EmailFormatChecker.getResourceId("hw_login_reset_account", "id");
    public static final int resetPassword = EmailFormatChecker.getResourceId("hw_login_reset_password", "id");
    public static final int phoneEdit = EmailFormatChecker.getResourceId("hw_login_phone", "id");
    public static final int sendSms = EmailFormatChecker.getResourceId("hw_login_send_sms", "id");
    /**
     * The agreement and policy views are looked up separately from the first and second link views
     * below, so each of the four names needs its own view in the layouts.
     */
    public static final int agreementLink = EmailFormatChecker.getResourceId("hw_login_agreement", "id");
    public static final int policyLink = EmailFormatChecker.getResourceId("hw_login_policy", "id");
    public static final int firstLink = EmailFormatChecker.getResourceId("hw_login_first_link", "id");
    public static final int secondLink = EmailFormatChecker.getResourceId("hw_login_second_link", "id");
    public static final int facebookLogin = EmailFormatChecker.getResourceId("hw_login_facebook", "id");
    public static final int agreeText = EmailFormatChecker.getResourceId("hw_agree_text", "id");
    public static final int waitingText = EmailFormatChecker.getResourceId("hw_waiting_text", "id");
    /**
     * The success views form one group: an account text plus enter and abort actions.
     */
    public static final int successAccount = EmailFormatChecker.getResourceId("hw_success_account", "id");
    public static final int successEnter = EmailFormatChecker.getResourceId("hw_success_enter", "id");
    public static final int successAbort = EmailFormatChecker.getResourceId("hw_success_abort", "id");
    /**
     * The auto-login views repeat the success group's account and enter views and add retry and
     * exit, giving four names that must all exist.
     */
    public static final int autoLoginAccount = EmailFormatChecker.getResourceId("hw_auto_login_account", "id");
    public static final int autoLoginEnter = EmailFormatChecker.getResourceId("hw_auto_login_enter", "id");
    public static final int autoLoginRetry = EmailFormatChecker.getResourceId("hw_auto_login_retry", "id");
    public static final int autoLoginExit = EmailFormatChecker.getResourceId("hw_auto_login_exit", "id");
    /**
     * From here the type is "string", so these ids go to text lookups, not to view lookups.
     */
    public static final int confirmLoginMessage = EmailFormatChecker.getResourceId("hw_confirm_login_message", "string");
    public static final int exitMessage = EmailFormatChecker.getResourceId("hw_exit_login_message", "string");
    public static final int agreementText = EmailFormatChecker.getResourceId("hw_agreement_text", "string");
    public static final int policyText = EmailFormatChecker.getResourceId("hw_policy_text", "string");
    public static final int smsSentMessage = EmailFormatChecker.getResourceId("hw_sms_sent_message", "string");
    public static final int smsOrderText = EmailFormatChecker.getResourceId("hw_sms_order_text", "string");
}
