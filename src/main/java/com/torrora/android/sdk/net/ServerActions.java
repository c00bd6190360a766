package com.torrora.android.sdk.net;

/**
 * Every SDK server action path, named once. ServerApiClient appends the path to serverUrls[i].
 */
public final class ServerActions {
    // 邮箱+密码登录
    public static final String LOGIN = "/user/login";
    // 第三方登录
    public static final String THIRD_LOGIN = "/user/thirdLogin";
    // 确认登录token
    public static final String CONFIRM_TOKEN = "/user/confirmToken";
    // 用户信息
    public static final String USER_INFO = "/user/info";
    // 绑定信息
    public static final String BIND_INFO = "/user/bindInfo";
    // 免输入(游客)登录
    public static final String GUEST_LOGIN = "/user/guestLogin";
    // 发送短信验证码
    public static final String SEND_SMS = "/user/sendSmsCode";
    // 绑定第三方账号
    public static final String BIND_THIRD = "/user/bindThird";
    // 解绑第三方账号
    public static final String UNBIND_THIRD = "/user/unbindThird";
    // 创建订单 (Google Play, ONE store)
    public static final String CREATE_ORDER = "/pay/createOrder";
    // ONE store 验证 (current, history)
    public static final String ONESTORE_VERIFY = "/pay/postOnestoreVerify";
    // Google Play 订单验证
    public static final String GOOGLE_PLAY_VERIFY = "/pay/postGooglePlayVerify";
    // Facebook 礼包: 分享状态, 分享, 点赞, 邀请, 领取
    public static final String FB_SHARE_STATE = "/fb/shareState";
    public static final String FB_SHARE = "/fb/share";
    public static final String FB_LIKE = "/fb/like";
    public static final String FB_INVITE = "/fb/invite";
    public static final String FB_REQUEST = "/fb/request";
    // 修改密码
    public static final String MODIFY_PASSWORD = "/user/modifyPassword";
    // 发送邮箱验证码
    public static final String SEND_EMAIL_CODE = "/user/sendEmailCode";
    // 绑定邮箱
    public static final String BIND_EMAIL = "/user/bindEmail";
    // 礼包码
    public static final String CDKEY = "/user/cdkey";
}
