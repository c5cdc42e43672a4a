/*
 * Builds the LoginTypeInfo entry for each sign-in option, pairing a logo drawable, a type key
 * string and a label string resource.
 */
package com.ixvonia.ui.login.utils

import com.ixvonia.ui.login.data.LoginTypeInfo
import com.lanrotor.lansatra.R

/**
 * 登录工具类
 */
object LoginUtils {

    fun getPhoneLoginInfo() = LoginTypeInfo(R.drawable.ui_login_phone_logo,
        "PHONE",
        R.string.ui_login_continue_with_phone)

    fun getEmailLoginInfo() = LoginTypeInfo(R.drawable.ui_login_email_logo,
        "EMAIL",
        R.string.ui_login_continue_with_email)

    /**
     * The Google, Alipay and WeChat entries also pass a separate loginIcon drawable, while the
     * phone and email entries leave it at its default.
     */
    fun getGoogleLoginInfo() = LoginTypeInfo(R.drawable.ui_login_google_logo,
        "GOOGLE",
        R.string.ui_login_login_with_google,
        loginIcon = R.drawable.ui_login_google_icon)

    fun getAliLoginInfo() = LoginTypeInfo(R.drawable.ui_login_ali_logo,
        "ALIPAY",
        R.string.ui_login_login_with_ali,
        loginIcon = R.drawable.ui_login_ali_icon)


    fun getWechatLoginInfo() = LoginTypeInfo(R.drawable.ui_login_wechat_logo,
        "WEIXIN",
        R.string.ui_login_login_with_wechat,
        loginIcon = R.drawable.ui_login_wechat_icon)

}
