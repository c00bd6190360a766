/*
 * Holds layout resource IDs for account, login, registration, password, payment, announcement,
 * binding and gift screens, each resolved by name with the type "layout" when the class is first
 * initialized. Many screens come as a pair: a base name and the same name with a _tomato suffix.
 * Both are resolved, and nothing in this class chooses between them. The values come from method
 * calls, so they are not compile-time constants: the first read of any field runs every lookup in
 * textual order and then the static block, and the fields cannot be used as switch case labels.
 * GiftAdapter and LikeAdapter inflate recycleViewItemInvite and recycleViewItemLike from here.
 */
package com.torrora.android.sdk.resources;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * @ClassName LayoutRes
 * @Description layout管理类
 *
 */
public final class LayoutRes {
    /**
     * Initialized first, because static fields are set in the order they are written; the static
     * block at the end of the class runs only after the last field below has been resolved.
     */
    public static final int paymentMethodItemDiscount = EmailFormatChecker.getResourceId("hw_activity_paymentmethod_item_discount", "layout");
    // 账号中心主界面
    public static final int activityAccountCenter = EmailFormatChecker.getResourceId("hw_activity_accountcenter", "layout");
    // 账号中心主界面
    public static final int activityAccountCenterTomato = EmailFormatChecker.getResourceId("hw_activity_accountcenter_tomato", "layout");
    // 修改密码主界面
    public static final int activityChangePassword = EmailFormatChecker.getResourceId("hw_activity_changepassword", "layout");
    // 修改密码主界面
    public static final int activityChangePasswordTomato = EmailFormatChecker.getResourceId("hw_activity_changepassword_tomato", "layout");
    // GooglePlay 界面
    public static final int activityGooglePlay = EmailFormatChecker.getResourceId("hw_activity_googleplay", "layout");
    // 支付
    public static final int activityPayment = EmailFormatChecker.getResourceId("hw_activity_payment", "layout");
    // 支付方式选择
    public static final int activityPaymentMethod = EmailFormatChecker.getResourceId("hw_activity_paymentmethod", "layout");
    // 用户登录成功的自动显示
    public static final int dialogPromptLoginSuccess = EmailFormatChecker.getResourceId("hw_dialog_prompt_login_success", "layout");
    // 用户登录成功的自动显示
    public static final int dialogPromptLoginSuccessTomato = EmailFormatChecker.getResourceId("hw_dialog_prompt_login_success_tomato", "layout");
    // 等待界面
    public static final int dialogPromptWaiting = EmailFormatChecker.getResourceId("hw_dialog_prompt_waiting", "layout");
    // 等待界面
    public static final int dialogPromptWaitingTomato = EmailFormatChecker.getResourceId("hw_dialog_prompt_waiting_tomato", "layout");
    // 绑定邮箱（绑定）界面
    public static final int fragmentBindEmailBind = EmailFormatChecker.getResourceId("hw_fragment_bindemail_bind", "layout");
    // 绑定邮箱（绑定）界面
    public static final int fragmentBindEmailBindTomato = EmailFormatChecker.getResourceId("hw_fragment_bindemail_bind_tomato", "layout");
    // 绑定邮箱(发送验证码)界面
    public static final int fragmentBindEmailSendCode = EmailFormatChecker.getResourceId("hw_fragment_bindemail_sendcode", "layout");
    // 绑定邮箱(发送验证码)界面
    public static final int fragmentBindEmailSendCodeTomato = EmailFormatChecker.getResourceId("hw_fragment_bindemail_sendcode_tomato", "layout");
    // 游戏提示界面
    public static final int fragmentGameTips = EmailFormatChecker.getResourceId("hw_fragment_gametips", "layout");
    // 游戏提示界面
    public static final int fragmentGameTipsTomato = EmailFormatChecker.getResourceId("hw_fragment_gametips_tomato", "layout");
    // 登录主界面
    public static final int fragmentLogin = EmailFormatChecker.getResourceId("hw_fragment_login", "layout");
    // 登录主界面
    public static final int fragmentLoginTomato = EmailFormatChecker.getResourceId("hw_fragment_login_tomato", "layout");
    //韩版 登录主界面
    public static final int fragmentKoreaLogin = EmailFormatChecker.getResourceId("hw_fragment_korea_login", "layout");
    // 注册主界面
    public static final int fragmentRegister = EmailFormatChecker.getResourceId("hw_fragment_register", "layout");
    // 注册主界面
    public static final int fragmentRegisterTomato = EmailFormatChecker.getResourceId("hw_fragment_register_tomato", "layout");
    // 忘记密码(重置)界面
    public static final int fragmentResetPasswordReset = EmailFormatChecker.getResourceId("hw_fragment_resetpassword_reset", "layout");
    /**
     * _tomato counterpart of fragmentResetPasswordReset just above, resolved with the same call
     * and type; the comment above the base field applies to this one as well.
     */
    public static final int fragmentResetPasswordResetTomato = EmailFormatChecker.getResourceId("hw_fragment_resetpassword_reset_tomato", "layout");
    // 忘记密码（发送验证码）界面
    public static final int fragmentResetPasswordSendCode = EmailFormatChecker.getResourceId("hw_fragment_resetpassword_sendcode", "layout");
    // 忘记密码（发送验证码）界面
    public static final int fragmentResetPasswordSendCodeTomato = EmailFormatChecker.getResourceId("hw_fragment_resetpassword_sendcode_tomato", "layout");
    // 公告信息列表
    public static final int fragmentAnnounce = EmailFormatChecker.getResourceId("hw_fragment_announce", "layout");
    // 公告信息内容
    public static final int fragmentAnnounceDetail = EmailFormatChecker.getResourceId("hw_fragment_announce_detail", "layout");

    /**
     * Starts four layouts without comments; each field name is its resource name without the hw_
     * prefix, in camel case, which is the pattern to follow when adding a field here.
     */
    public static final int fragmentIsReallyDestroyAccount = EmailFormatChecker.getResourceId("hw_fragment_is_really_destroy_account", "layout");
    /**
     * Each lookup runs once per class initialization, so the int read from a field stays the same
     * for as long as the class stays loaded.
     */
    public static final int fragmentTrashAccountSuccess = EmailFormatChecker.getResourceId("hw_fragment_trash_account_success", "layout");
    public static final int fragmentNoticeTrashed = EmailFormatChecker.getResourceId("hw_fragment_notice_trashed", "layout");
    public static final int fragmentAccountRecoverSuccess = EmailFormatChecker.getResourceId("hw_fragment_account_recover_success", "layout");

    /**
     * This lookup uses the qg_ prefix rather than hw_, and the field name does not follow the
     * resource name, so a search for the field name will not lead to the resource.
     */
    public static final int accountItem = EmailFormatChecker.getResourceId("qg_listview_item", "layout");

    /**
     * 绑定邮箱界面
     */
    public static final int activityBindEmail = EmailFormatChecker.getResourceId("hw_activity_bind_email", "layout");
    /**
     * Resolved right after activityBindEmail as its _tomato counterpart; like every pair here,
     * both lookups run at class load whether or not either layout is ever inflated.
     */
    public static final int activityBindEmailTomato = EmailFormatChecker.getResourceId("hw_activity_bind_email_tomato", "layout");

    /**
     * 绑定Facebook界面
     */
    public static final int activityBindFacebook = EmailFormatChecker.getResourceId("hw_activity_bind_facebook", "layout");
    //官方充值
    public static final int viewOfficialRecharge = EmailFormatChecker.getResourceId("hw_view_official_recharge", "layout");

    //礼包界面
    public static final int activityGift = EmailFormatChecker.getResourceId("hw_activity_gift", "layout");
    //邀请
    public static final int recycleViewItemInvite = EmailFormatChecker.getResourceId("hw_recycle_view_item_invite", "layout");

    //like
    public static final int recycleViewItemLike = EmailFormatChecker.getResourceId("hw_recycle_view_item_like", "layout");

    //like
    public static final int fragmentLikeGift = EmailFormatChecker.getResourceId("hw_fragment_like_gift", "layout");

    //share
    public static final int fragmentShareGift = EmailFormatChecker.getResourceId("hw_fragment_share_gift", "layout");

    //invite
    public static final int fragmentInviteGift = EmailFormatChecker.getResourceId("hw_fragment_invite_gift", "layout");

    //dialog fragment
    public static final int dialogFragmentInfo = EmailFormatChecker.getResourceId("hw_dialog_fragment_info", "layout");
    // 兑换码界面
    public static final int activityRedeemCode = EmailFormatChecker.getResourceId("hw_activity_redeem_code", "layout");

    static {
        // 用户协议
        EmailFormatChecker.getResourceId("hw_layout_agree", "layout");
    }
}
