/*
 * Turns push-lifecycle reports (login, logout, message receipt, register, reconnect, plus two
 * timed counts) into Amazon Pinpoint analytics events. Most public methods fill a data object such
 * as LoginEvent from their arguments, read the attributes back from it, create a named event on
 * the manager's AnalyticsClient, and hand it to recordAndSubmitEvent, which records and submits
 * under a lock. The two timed reports skip the data object and attach their arguments directly. A
 * null PinpointManager is the only guard: the method then sends nothing and only logs an error, so
 * callers get no failure signal.
 */
package com.ixvonia.ui.growing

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

/**
 * Holds no state of its own; every method takes the PinpointManager per call, so one instance can
 * serve any number of managers.
 */
class ReportEventEngine {
    companion object {
        /**
         * These strings become the Pinpoint event type, so changing one reports that event under a
         * new type name.
         */
        private const val LOGIN_EVENT = "login_event"
        private const val LOGOUT_EVENT = "logout_event"
        private const val RECEIPT_EVENT = "receipt_event"
        private const val REGISTER_EVENT = "regist_event"
        private const val ONLINE_EVENT = "online_event"
        private const val BUYTIME_EVENT = "buytime_event"
        private const val ACTIVETIME_EVENT = "activetime_event"
    }

    /**
     * Copies the identifiers into a LoginEvent, then reads them back together with fields this
     * method never sets (endpointId, applicationId, deviceplatform, deviceVersion, timeStamp,
     * baidutoken), so those values come from LoginEvent itself.
     */
    fun reportLoginEvent(userCode: String?, imei: String?, customerId:String?,
                                                 messageId:String?,
                                                 movoId:String?, country:String?,pinpointManager: PinpointManager?) {

        val loginEvent = LoginEvent()
        loginEvent.customerId = customerId
        loginEvent.imei = imei
        loginEvent.usercode = userCode
        loginEvent.messageId = messageId
        loginEvent.movoId = movoId

        if (pinpointManager != null) {
            val client = pinpointManager.analyticsClient
            val eventBuilder = client.createEvent(LOGIN_EVENT)
            // baidutoken is coalesced to an empty string so this attribute carries a string value
            // even when the event has none.
            eventBuilder.addAttribute("baidutoken", loginEvent.baidutoken ?: "")
            // The country argument wins unless it is null or empty; for example country = "" falls
            // back to loginEvent.country, while "DE" is sent as is.
            eventBuilder.addAttribute("country", if (TextUtils.isEmpty(country))
                loginEvent.country else country)
            eventBuilder.addAttribute("customerId", loginEvent.customerId)
            eventBuilder.addAttribute("endpointId", loginEvent.endpointId)
            eventBuilder.addAttribute("imei", loginEvent.imei)
            eventBuilder.addAttribute("messageId", loginEvent.messageId)
            eventBuilder.addAttribute("usercode", loginEvent.usercode)
            eventBuilder.addAttribute("applicationId", loginEvent.applicationId)
            eventBuilder.addAttribute("deviceplatform", loginEvent.deviceplatform)
            eventBuilder.addAttribute("deviceVersion", loginEvent.deviceVersion)
            eventBuilder.addAttribute("movoId", loginEvent.movoId)
            // timeStamp is sent as its toString text because attributes here are strings.
            eventBuilder.addAttribute("timeStamp", loginEvent.timeStamp.toString())

            // Logging comes only after the event has been recorded and submitted.
            recordAndSubmitEvent(client, eventBuilder)
            ULog.i("reportLoginEvent loginEvent = $loginEvent " +
                    "\n\n privacyEvent = ${PrivacyUtils.getPrivacyAnalyticsEvent(eventBuilder)}")
        }
        else {
            // With no manager the built LoginEvent is simply dropped; nothing is kept for a later
            // retry.
            ULog.e("reportLoginEvent but pinpointManager is null")
        }
    }

    /**
     * Sends only customerId plus the LogoutEvent's own timeStamp.
     */
    fun reportLogoutEvent(customerId:String?,pinpointManager: PinpointManager?) {
        val logoutEvent = LogoutEvent()
        logoutEvent.customerId = customerId

        if (pinpointManager != null) {
            val client: AnalyticsClient = pinpointManager.analyticsClient
            val eventBuilder: AnalyticsEvent = client.createEvent(
                LOGOUT_EVENT
            )
            eventBuilder.addAttribute("customerId", logoutEvent.customerId)
            eventBuilder.addAttribute("timeStamp", logoutEvent.timeStamp
                .toString())
            recordAndSubmitEvent(client, eventBuilder)
            ULog.i("reportLogoutEvent logoutEvent = $logoutEvent ," +
                    "\n\n   privacyEvent =  ${PrivacyUtils.getPrivacyAnalyticsEvent(eventBuilder)}")
        }
        else {
            ULog.e("reportLogoutEvent but pinpointManager is null")
        }
    }

    /**
     * Unlike login, no country, device or baidutoken attributes are sent; endpointId and timeStamp
     * still come from the MsgReceiptEvent.
     */
    fun reportReceiptEvent(userCode: String?, imei: String?, customerId:String?, messageId:String?,pinpointManager: PinpointManager?) {
        val receiptEvent = MsgReceiptEvent()
        receiptEvent.customerId = customerId
        receiptEvent.imei = imei
        receiptEvent.messageId = messageId
        receiptEvent.usercode = userCode

        if (pinpointManager != null) {
            val client: AnalyticsClient = pinpointManager.analyticsClient
            val eventBuilder: AnalyticsEvent = client.createEvent(
                RECEIPT_EVENT
            )
            eventBuilder.addAttribute("customerId", receiptEvent.customerId)
            eventBuilder.addAttribute("endpointId", receiptEvent.endpointId)
            eventBuilder.addAttribute("imei", receiptEvent.imei)
            eventBuilder.addAttribute("messageId", receiptEvent.messageId)
            eventBuilder.addAttribute("usercode", receiptEvent.usercode)

            eventBuilder.addAttribute("timeStamp", receiptEvent.timeStamp
                .toString())

            recordAndSubmitEvent(client, eventBuilder)
            ULog.i("reportReceiptEvent ReceiptEvent = $receiptEvent " +
                    "\n\n privacyEvent = ${PrivacyUtils.getPrivacyAnalyticsEvent(eventBuilder)}")
        }
        else {
            ULog.e("reportReceiptEvent but pinpointManager is null")
        }
    }

    /**
     * Sends the same attribute set as login except messageId, which this method has no parameter
     * for.
     */
    fun  reportRegisterEvent(usercode: String?, imei: String?,
                                                 customerId:String?,
                                                 movoId:String?, country:String?,pinpointManager: PinpointManager?) {
        val registerEvent = RegisterEvent()
        registerEvent.customerId = customerId
        registerEvent.usercode = usercode
        registerEvent.movoId = movoId
        registerEvent.imei = imei

        if (pinpointManager != null) {
            val client: AnalyticsClient = pinpointManager.analyticsClient
            val eventBuilder: AnalyticsEvent = client.createEvent(
                REGISTER_EVENT
            )
            eventBuilder.addAttribute("customerId", registerEvent.customerId)
            eventBuilder.addAttribute("endpointId", registerEvent.endpointId)
            eventBuilder.addAttribute("imei", registerEvent.imei)
            eventBuilder.addAttribute("applicationId", registerEvent.applicationId)
            eventBuilder.addAttribute("baidutoken", registerEvent.baidutoken ?: "")
            // Same country rule as login: a null or empty argument falls back to the
            // RegisterEvent's own value.
            eventBuilder.addAttribute("country",
                if (TextUtils.isEmpty(country)) registerEvent.country else country)
            eventBuilder.addAttribute("deviceplatform", registerEvent.deviceplatform)
            eventBuilder.addAttribute("deviceVersion", registerEvent.deviceVersion)
            eventBuilder.addAttribute("movoId", registerEvent.movoId)
            eventBuilder.addAttribute("usercode", registerEvent.usercode)
            eventBuilder.addAttribute("timeStamp", registerEvent.timeStamp
                .toString())

            recordAndSubmitEvent(client, eventBuilder)
            ULog.i("reportRegisterEvent registerEvent = $registerEvent " +
                    "\n\n privacyEvent = ${PrivacyUtils.getPrivacyAnalyticsEvent(eventBuilder)}")
        }
        else {
            ULog.e("reportRegisterEvent but pinpointManager is null")
        }
    }

    /**
     * Reported under online_event but built from a ReconnectEvent; customerId and messageId are
     * non-null parameters, so a Java caller passing null fails at the call before anything is
     * logged.
     */
    fun reportOnlineEvent(usercode: String?, imei: String?,
                                                customerId:String,
                                                messageId:String, country:String?,pinpointManager: PinpointManager?) {
        // This log runs before the manager check, so it appears on every call, including ones that
        // send nothing.
        ULog.i("reportOnLineEvent customerId = $customerId,messageId = $messageId")
        val reconnectEvent = ReconnectEvent()
        reconnectEvent.usercode = usercode
        reconnectEvent.imei = imei
        reconnectEvent.messageId = messageId
        reconnectEvent.customerId = customerId

        if (pinpointManager != null) {
            val client: AnalyticsClient = pinpointManager.analyticsClient
            val eventBuilder: AnalyticsEvent = client.createEvent(
                ONLINE_EVENT
            )
            eventBuilder.addAttribute("customerId", reconnectEvent.customerId)
            eventBuilder.addAttribute("endpointId", reconnectEvent.endpointId)
            eventBuilder.addAttribute("messageId", reconnectEvent.messageId)
            eventBuilder.addAttribute("baidutoken", reconnectEvent.baidutoken ?: "")
            eventBuilder.addAttribute("imei", reconnectEvent.imei)
            eventBuilder.addAttribute("usercode", reconnectEvent.usercode)
            eventBuilder.addAttribute("country",
                if (TextUtils.isEmpty(country)) reconnectEvent.country else country)
            eventBuilder.addAttribute("timeStamp", reconnectEvent.timeStamp
                .toString())

            recordAndSubmitEvent(client, eventBuilder)
            ULog.i("reportOnlineEvent reconnectEvent = $reconnectEvent " +
                    "\n\n privacyEvent = ${PrivacyUtils.getPrivacyAnalyticsEvent(eventBuilder)}")
        }
        else {
            ULog.e("reportOnlineEvent but pinpointManager is null")
        }
    }

    /**
     * Attaches the arguments directly without an event object, so no timeStamp attribute is sent;
     * time goes as decimal text, e.g. 1500L becomes "1500".
     */
    fun reportBuyTimeEvent(imei: String?, customerId: String?, time: Long, pinpointManager: PinpointManager?) {
        if (pinpointManager != null) {
            val client: AnalyticsClient = pinpointManager.analyticsClient
            val eventBuilder: AnalyticsEvent = client.createEvent(
                BUYTIME_EVENT
            )
            eventBuilder.addAttribute("customerId", customerId)
            eventBuilder.addAttribute("imei", imei)
            eventBuilder.addAttribute("time", time.toString())
            recordAndSubmitEvent(client, eventBuilder)
            ULog.i("reportBuyTimeEvent reportBuyTimeEvent , "
                    + "privacyEvent = ${PrivacyUtils.getPrivacyAnalyticsEvent(eventBuilder)}")
        }
        else {
            ULog.e("reportBuyTimeEvent but pinpointManager is null")
        }
    }

    /**
     * Same shape as reportBuyTimeEvent, differing only in the event name.
     */
    fun reportActiveTimeEvent(imei: String?, customerId: String?, time: Long, pinpointManager: PinpointManager?) {
        if (pinpointManager != null) {
            val client: AnalyticsClient = pinpointManager.analyticsClient
            val eventBuilder: AnalyticsEvent = client.createEvent(
                ACTIVETIME_EVENT
            )
            eventBuilder.addAttribute("customerId", customerId)
            eventBuilder.addAttribute("imei", imei)
            eventBuilder.addAttribute("time", time.toString())

            recordAndSubmitEvent(client, eventBuilder)
            ULog.i("reportActiveTimeEvent reportActiveTimeEvent , " +
                    "privacyEvent = ${PrivacyUtils.getPrivacyAnalyticsEvent(eventBuilder)}")
        }
        else {
            ULog.e("reportActiveTimeEvent but pinpointManager is null")
        }
    }

    /**
     * Records the event and at once asks the client to submit its recorded events, so every report
     * triggers a send attempt rather than waiting for a batch.
     */
    private fun recordAndSubmitEvent(
        client: AnalyticsClient,
        eventBuilder: AnalyticsEvent
    ) {
        // shares the push manager's class lock so record and submit stay together
        synchronized(ConnectPushManager::class.java) {
            // Recording must come before submitting, otherwise this event would wait until the
            // next submit call.
            client.recordEvent(eventBuilder)
            client.submitEvents()
        }
    }
}
