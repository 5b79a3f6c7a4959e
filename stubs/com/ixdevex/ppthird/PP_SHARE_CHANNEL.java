/*
 * Stand-in for the share/sign-in SDK's channel list (com.ixdevex.ppthird): the channels the app
 * shares to, binds or signs in with.
 */
package com.ixdevex.ppthird;

public enum PP_SHARE_CHANNEL {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    FACEBOOK,
    TWITTER,
    MESSENGER,
    WHATSAPP,
    INS,
    LINE,
    KAKAO,
    GOOGLE_PLUS,
    IM,
    SMS,
    EMAIL,
    COPY_LINK,
    OTHER
}
