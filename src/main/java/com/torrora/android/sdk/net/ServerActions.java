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
    // 修改密码
    public static final String MODIFY_PASSWORD = "/user/modifyPassword";
    // 发送邮箱验证码
    public static final String SEND_EMAIL_CODE = "/user/sendEmailCode";
    // 绑定邮箱
    public static final String BIND_EMAIL = "/user/bindEmail";
    // 礼包码
    public static final String CDKEY = "/user/cdkey";
}
