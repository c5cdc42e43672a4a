/*
 * Input to AFEventManager.loginSuccessEvent, which sends all three non-null fields with each login
 * event.
 */
package com.ixvonia.ui.common.base.appsflyer

data class LoginEventInfo(
    // 注册方式
    var loginType: LoginType,
    // 用户id
    var customUserId: String,
    // 注册国家
    var registerCountry: String
)
