/*
 * Event type strings for reports. PushSdk passes only EVENT_LOGIN and EVENT_REFRESH_TOKEN, both to
 * reportCommonEvent; logout, receipt and failed-event retries go through their own engine methods.
 */
package com.lansatra.push.report

object ReportEventType {

    /**
     * 登录
     */
    const val EVENT_LOGIN = "login_event"

    /**
     * 刷新 Token
     */
    const val EVENT_REFRESH_TOKEN = "refresh_token_event"

    /**
     * 注销账号
     */
    const val EVENT_LOGOUT = "logout_event"

    /**
     * 回执
     */
    const val EVENT_RECEIPT = "receipt_event"

    /**
     * 注册
     */
    const val EVENT_REGISTER = "regist_event"

    /**
     * 上线事件
     */
    const val EVENT_ONLINE = "online_event"

    /**
     * 激活公退
     */
    const val EVENT_ACTIVE_TIME = "activetime_event"

    /**
     * 购买
     */
    const val EVENT_BUY_TIME = "buytime_event"

}
