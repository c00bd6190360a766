/*
 * Holds drawable resource IDs for buttons, input boxes, gift cards and a notification icon, each
 * looked up by name with the type "drawable" when the class is first initialized. The values come
 * from a method call, so they are not compile-time constants: the first read of any field runs
 * every lookup in textual order, and the fields cannot serve as switch case labels. Field names do
 * not always follow the resource name (unfinished resolves "hw_unfini"), so renaming a resource
 * means changing the string, not the field.
 */
package com.torrora.android.sdk.resources;

import core.sdk.base.app.common.utils.helper.EmailFormatChecker;

/**
 * @ClassName DrawableRes
 * @Description 图片资源管理
 *
 */
public final class DrawableRes {

    // 发送按钮状态图
    public static final int buttonSendBgSelector = EmailFormatChecker.getResourceId("hw_button_send_bg_selector", "drawable");
    // 发送按钮状态不可点击
    public static final int buttonSendBgUnclickable = EmailFormatChecker.getResourceId("hw_button_send_bg_unclickable", "drawable");

    /**
     * Both eye drawables are resolved together at class load, and nothing in this class chooses
     * between them.
     */
    public static final int eyeClose = EmailFormatChecker.getResourceId("hw_eye_close", "drawable");
    public static final int eyeOpen = EmailFormatChecker.getResourceId("hw_eye_open", "drawable");

    // 文本输入框 背景状态错误
    public static final int inputboxBgError = EmailFormatChecker.getResourceId("hw_inputbox_bg_error", "drawable");
    // 文本输入框 背景状态正常
    public static final int inputboxBgNormal = EmailFormatChecker.getResourceId("hw_inputbox_bg_normal", "drawable");
    // 文本输入框 背景状态点击
    public static final int inputboxBgPressed = EmailFormatChecker.getResourceId("hw_inputbox_bg_pressed", "drawable");

    //like
    public static final int btnLikeGiftSelector = EmailFormatChecker.getResourceId("hw_btn_like_gift_selector", "drawable");
    //share
    public static final int btnShareGiftSelector = EmailFormatChecker.getResourceId("hw_btn_share_gift_selector", "drawable");
    //invite
    public static final int btnInviteGiftSelector = EmailFormatChecker.getResourceId("hw_btn_invite_gift_selector", "drawable");
    //like
    public static final int btnLikeGiftSelectorSimple = EmailFormatChecker.getResourceId("hw_btn_like_gift_selector_simple", "drawable");
    //share
    public static final int btnShareGiftSelectorSimple = EmailFormatChecker.getResourceId("hw_btn_share_gift_selector_simple", "drawable");
    //invite
    public static final int btnInviteGiftSelectorSimple = EmailFormatChecker.getResourceId("hw_btn_invite_gift_selector_simple", "drawable");

    public static final int icoReadMail = EmailFormatChecker.getResourceId("hw_ico_read_mail", "drawable");
    //claim
    public static final int btnClaimSelector = EmailFormatChecker.getResourceId("hw_btn_claim_selector", "drawable");
    //like
    public static final int likeGift = EmailFormatChecker.getResourceId("hw_like_gift", "drawable");

    //unfinished
    public static final int unfinished = EmailFormatChecker.getResourceId("hw_unfini", "drawable");

    //claimed
    public static final int giftClaimed = EmailFormatChecker.getResourceId("hw_gift_claimed", "drawable");

    /**
     * Unlike the others, this name has no hw_ prefix, so the lookup string must match the resource
     * name exactly as written.
     */
    public static final int icNotification = EmailFormatChecker.getResourceId("ic_stat_ic_notification", "drawable");
}
