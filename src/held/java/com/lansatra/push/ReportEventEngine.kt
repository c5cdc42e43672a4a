/*
 * Builds Amazon Pinpoint analytics events for a push client's lifecycle: login, logout, message
 * receipt, registration, online status, bought time and active time. Each public method fills a
 * plain event object from its arguments. Only when a PinpointManager is given does it copy
 * selected fields into an AnalyticsEvent, created by name from that manager's AnalyticsClient. It
 * then passes that event to recordAndSubmitEvent, which records and submits it under a class-wide
 * lock. The class holds no state, so its methods may be called in any order. A null manager means
 * nothing is sent and only an error line is logged.
 */
package com.lansatra.push

import android.text.TextUtils
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent
import com.lansatra.push.reportenvent.LoginEvent
import com.lansatra.push.reportenvent.LogoutEvent
import com.lansatra.push.reportenvent.MsgReceiptEvent
import com.lansatra.push.reportenvent.ReconnectEvent
import com.lansatra.push.reportenvent.RegisterEvent
import com.ixvonia.log.ULog
import com.ixvonia.ui.growing.PrivacyUtils

/**
 * 上报event 集合
 */
class ReportEventEngine {
    /**
     * 登录事件
     */
    fun reportLoginEvent(
        userCode: String?,
        imei: String?,
        customerId: String?,
        messageId: String?,
        movoId: String?,
        country: String?,
        pinpointManager: PinpointManager?,
        version: String? = null,
        pushPlatform: String? = null,
        token: String? = null,
        appName: String? = null
    ) {
        // The event object is filled before the null check, and fields not set here, such as
        // endpointId, applicationId, device details and timeStamp, are read from the object as it
        // stands. With no manager the object is simply dropped.
        val loginEvent = LoginEvent()
        loginEvent.customerId = customerId
        loginEvent.imei = imei
        loginEvent.usercode = userCode
        loginEvent.messageId = messageId
        loginEvent.movoId = movoId
        loginEvent.version = version
        loginEvent.pushPlatform = pushPlatform
        loginEvent.token = token
        loginEvent.appName = appName
        if (pinpointManager != null) {
            val analyticsClient = pinpointManager.analyticsClient
            // The event name and every attribute key are sent exactly as written, so changing any
            // of these strings changes what is reported.
            val eventCreat = analyticsClient.createEvent("login_event")
            // baidutoken is always sent empty here, while reportRegisterEvent sends the event
            // object's own value.
            eventCreat.addAttribute("baidutoken", "")
            // TextUtils.isEmpty is true for both null and "", so a missing or blank country falls
            // back to the object's own value; for example country = "" sends loginEvent.country,
            // while country = "DE" sends "DE".
            eventCreat.addAttribute("country", if (TextUtils.isEmpty(country)) loginEvent.country else country)
            eventCreat.addAttribute("customerId", loginEvent.customerId)
            eventCreat.addAttribute("endpointId", loginEvent.endpointId)
            eventCreat.addAttribute("imei", loginEvent.imei)
            eventCreat.addAttribute("messageId", loginEvent.messageId)
            eventCreat.addAttribute("usercode", loginEvent.usercode)
            eventCreat.addAttribute("applicationId", loginEvent.applicationId)
            eventCreat.addAttribute("deviceplatform", loginEvent.deviceplatform)
            eventCreat.addAttribute("deviceVersion", loginEvent.deviceVersion)
            eventCreat.addAttribute("movoId", loginEvent.movoId)
            // Attribute values are strings, so the numeric timestamp is converted with toString.
            eventCreat.addAttribute("timeStamp", loginEvent.timeStamp.toString())
            // The version-related keys are sent only when version is non-empty. For example,
            // version "2.1" with token "" adds version, pushPlatform and appName but skips token,
            // while a null version adds none of them. pushPlatform and appName are added as given,
            // even if null.
            if (!loginEvent.version.isNullOrEmpty()) {
                eventCreat.addAttribute("version", loginEvent.version)
                eventCreat.addAttribute("pushPlatform", loginEvent.pushPlatform)
                if (!loginEvent.token.isNullOrEmpty()) {
                    eventCreat.addAttribute("token", loginEvent.token)
                }
                eventCreat.addAttribute("appName", loginEvent.appName)
            }
            // Every report goes through this one helper, so all event types share the same lock
            // around record and submit.
            recordAndSubmitEvent(analyticsClient, eventCreat)
            // Logged after submission, showing both the event object and the PrivacyUtils view of
            // the built event.
            ULog.i("reportLoginEvent loginEvent = ${loginEvent}" +
                    " \n\n privacyEvent = ${PrivacyUtils.getPrivacyAnalyticsEvent(eventCreat)}")
        } else {
            // Without a manager no event is sent, and the caller gets no signal other than this
            // log line.
            ULog.e("reportLoginEvent but pinpointManager is null")
        }
    }

    /**
     * 登出事件
     */
    fun reportLogoutEvent(customerId: String?, pinpointManager: PinpointManager?) {
        // Only customerId comes from the caller; timeStamp is read from the LogoutEvent object
        // itself.
        val logoutEvent = LogoutEvent()
        logoutEvent.customerId = customerId
        if (pinpointManager != null) {
            val analyticsClient = pinpointManager.analyticsClient
            // The logout event carries just two attributes, customerId and timeStamp.
            val eventCreat = analyticsClient.createEvent("logout_event")
            eventCreat.addAttribute("customerId", logoutEvent.customerId)
            eventCreat.addAttribute("timeStamp", logoutEvent.timeStamp.toString())
            recordAndSubmitEvent(analyticsClient, eventCreat)
            ULog.i("reportLogoutEvent logoutEvent = ${logoutEvent} ,\n\n" +
                    "   privacyEvent =  ${PrivacyUtils.getPrivacyAnalyticsEvent(eventCreat)}")
        } else {
            ULog.e("reportLogoutEvent but pinpointManager is null")
        }
    }


    /**
     * 回执事件
     * */
    fun reportReceiptEvent(
        userCode: String?,
        imei: String?,
        customerId: String?,
        messageId: String?,
        pinpointManager: PinpointManager?
    ) {
        // Unlike login and online, the receipt event gets no country, version, pushPlatform, token
        // or appName attributes.
        val receiptEvent = MsgReceiptEvent()
        receiptEvent.customerId = customerId
        receiptEvent.imei = imei
        receiptEvent.messageId = messageId
        receiptEvent.usercode = userCode
        if (pinpointManager != null) {
            val analyticsClient = pinpointManager.analyticsClient
            val eventCreat = analyticsClient.createEvent("receipt_event")
            eventCreat.addAttribute("customerId", receiptEvent.customerId)
            eventCreat.addAttribute("endpointId", receiptEvent.endpointId)
            eventCreat.addAttribute("imei", receiptEvent.imei)
            eventCreat.addAttribute("messageId", receiptEvent.messageId)
            eventCreat.addAttribute("usercode", receiptEvent.usercode)
            eventCreat.addAttribute("timeStamp", receiptEvent.timeStamp.toString())
            recordAndSubmitEvent(analyticsClient, eventCreat)
            ULog.i("reportReceiptEvent ReceiptEvent = ${receiptEvent} \n\n" +
                    " privacyEvent = ${PrivacyUtils.getPrivacyAnalyticsEvent(eventCreat)}")
        } else {
            ULog.e("reportReceiptEvent but pinpointManager is null")
        }
    }

    /***
     * 注册事件
     */
    fun reportRegisterEvent(
        usercode: String?,
        imei: String?,
        customerId: String?,
        movoId: String?,
        country: String?,
        pinpointManager: PinpointManager?
    ) {
        val registerEvent = RegisterEvent()
        registerEvent.customerId = customerId
        registerEvent.usercode = usercode
        registerEvent.movoId = movoId
        registerEvent.imei = imei
        if (pinpointManager != null) {
            val analyticsClient = pinpointManager.analyticsClient
            // The event name is sent as "regist_event", spelled as written.
            val eventCreat = analyticsClient.createEvent("regist_event")
            eventCreat.addAttribute("customerId", registerEvent.customerId)
            eventCreat.addAttribute("endpointId", registerEvent.endpointId)
            eventCreat.addAttribute("imei", registerEvent.imei)
            eventCreat.addAttribute("applicationId", registerEvent.applicationId)
            // Here baidutoken comes from the event object, with null replaced by an empty string.
            eventCreat.addAttribute("baidutoken", registerEvent.baidutoken ?: "")
            // The same country fallback as login applies: a null or "" argument sends
            // registerEvent.country instead.
            eventCreat.addAttribute("country", if (TextUtils.isEmpty(country)) registerEvent.country else country)
            eventCreat.addAttribute("deviceplatform", registerEvent.deviceplatform)
            eventCreat.addAttribute("deviceVersion", registerEvent.deviceVersion)
            eventCreat.addAttribute("movoId", registerEvent.movoId)
            eventCreat.addAttribute("usercode", registerEvent.usercode)
            eventCreat.addAttribute("timeStamp", registerEvent.timeStamp.toString())
            recordAndSubmitEvent(analyticsClient, eventCreat)
            ULog.i("reportRegisterEvent registerEvent = ${registerEvent} \n\n" +
                    " privacyEvent = ${PrivacyUtils.getPrivacyAnalyticsEvent(eventCreat)}")
        } else {
            ULog.e("reportRegisterEvent but pinpointManager is null")
        }
    }


    /**
     * 在线事件
     */
    fun reportOnlineEvent(
        usercode: String?,
        imei: String?,
        customerId: String,
        messageId: String,
        country: String?,
        pinpointManager: PinpointManager?,
        version: String? = null,
        pushPlatform: String? = null,
        token: String? = null,
        appName: String? = null
    ) {
        // This log runs before the manager check, so it appears even when nothing is sent.
        // customerId and messageId are non-null String parameters here, unlike in the other
        // reports.
        ULog.i("reportOnLineEvent customerId = $customerId,messageId = $messageId")
        // The online report uses ReconnectEvent as its data holder, while the Pinpoint event
        // itself is named "online_event".
        val reconnectEvent = ReconnectEvent()
        reconnectEvent.usercode = usercode
        reconnectEvent.imei = imei
        reconnectEvent.messageId = messageId
        reconnectEvent.customerId = customerId
        reconnectEvent.version = version
        reconnectEvent.pushPlatform = pushPlatform
        reconnectEvent.token = token
        reconnectEvent.appName = appName
        if (pinpointManager != null) {
            val analyticsClient = pinpointManager.analyticsClient
            val eventCreat = analyticsClient.createEvent("online_event")
            eventCreat.addAttribute("customerId", reconnectEvent.customerId)
            eventCreat.addAttribute("endpointId", reconnectEvent.endpointId)
            eventCreat.addAttribute("messageId", reconnectEvent.messageId)
            eventCreat.addAttribute("baidutoken", "")
            eventCreat.addAttribute("imei", reconnectEvent.imei)
            eventCreat.addAttribute("usercode", reconnectEvent.usercode)
            eventCreat.addAttribute("country", if (TextUtils.isEmpty(country)) reconnectEvent.country else country)
            eventCreat.addAttribute("timeStamp", reconnectEvent.timeStamp.toString())
            // The gating matches login: version, pushPlatform and appName need a non-empty
            // version, and token additionally needs a non-empty token.
            if (!reconnectEvent.version.isNullOrEmpty()) {
                eventCreat.addAttribute("version", reconnectEvent.version)
                eventCreat.addAttribute("pushPlatform", reconnectEvent.pushPlatform)
                if (!reconnectEvent.token.isNullOrEmpty()) {
                    eventCreat.addAttribute("token", reconnectEvent.token)
                }
                eventCreat.addAttribute("appName", reconnectEvent.appName)
            }
            recordAndSubmitEvent(analyticsClient, eventCreat)
            ULog.i("reportOnlineEvent reconnectEvent = ${reconnectEvent} \n\n " +
                    "privacyEvent = ${PrivacyUtils.getPrivacyAnalyticsEvent(eventCreat)}")
        } else {
            ULog.e("reportOnlineEvent but pinpointManager is null")
        }
    }

    /**
     * 用户购买时长event
     */
    fun reportBuyTimeEvent(imei: String?, customerId: String?, time: Long, pinpointManager: PinpointManager?) {
        // Unlike the earlier reports, no event object is built; the arguments go straight into the
        // attributes, and no timeStamp attribute is added.
        if (pinpointManager != null) {
            val analyticsClient = pinpointManager.analyticsClient
            val eventCreat = analyticsClient.createEvent("buytime_event")
            eventCreat.addAttribute("customerId", customerId)
            eventCreat.addAttribute("imei", imei)
            // time is sent as its decimal string, so 3600L becomes "3600"; nothing here fixes its
            // unit.
            eventCreat.addAttribute("time", time.toString())
            recordAndSubmitEvent(analyticsClient, eventCreat)
            ULog.i("reportBuyTimeEvent reportBuyTimeEvent , privacyEvent = ${PrivacyUtils.getPrivacyAnalyticsEvent(eventCreat)}")
        } else {
            ULog.e("reportBuyTimeEvent but pinpointManager is null")
        }
    }

    /**
     * 用户有效使用时长event
     */
    fun reportActiveTimeEvent(imei: String?, customerId: String?, time: Long, pinpointManager: PinpointManager?) {
        // Same shape as reportBuyTimeEvent, differing only in the event name "activetime_event".
        if (pinpointManager != null) {
            val analyticsClient = pinpointManager.analyticsClient
            val eventCreat = analyticsClient.createEvent("activetime_event")
            eventCreat.addAttribute("customerId", customerId)
            eventCreat.addAttribute("imei", imei)
            eventCreat.addAttribute("time", time.toString())
            recordAndSubmitEvent(analyticsClient, eventCreat)
            ULog.i("reportActiveTimeEvent reportActiveTimeEvent , privacyEvent = ${PrivacyUtils.getPrivacyAnalyticsEvent(eventCreat)}")
        } else {
            ULog.e("reportActiveTimeEvent but pinpointManager is null")
        }
    }

    /**
     * 上报数据
     * */
    private fun recordAndSubmitEvent(analyticsClient: AnalyticsClient, eventCreat: AnalyticsEvent) {
        // Locks on the ConnectPushManager class object, so concurrent reports run their record and
        // submit steps one pair at a time. Any other code synchronizing on that class also waits
        // here.
        synchronized(ConnectPushManager::class.java) {
            analyticsClient.recordEvent(eventCreat)
            // A submit is requested right after each single record, so every report pushes the
            // client's recorded events instead of letting them accumulate for a later batch.
            analyticsClient.submitEvents()
        }
    }

}
