/*
 * Receives vivo push SDK events. Every override runs the base class handling first and then logs
 * the event at debug level; nothing here forwards messages or tokens elsewhere.
 */
package com.lansatra.push.vivo

import android.content.Context

import com.ixvonia.log.ULog
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VivoPushReceiver : OpenClientPushMessageReceiver() {

    override fun onTransmissionMessage(context: Context, msg: UnvarnishedMessage) {
        super.onTransmissionMessage(context, msg)
        ULog.d("Push # onTransmissionMessage: $msg")
    }

    override fun onTransmissionMessageExpired(msg: UnvarnishedMessage) {
        super.onTransmissionMessageExpired(msg)
        ULog.d("Push # onTransmissionMessageExpired: $msg")
    }

    override fun onNotificationMessageClicked(context: Context, msg: UPSNotificationMessage) {
        super.onNotificationMessageClicked(context, msg)
        ULog.d("Push # onNotificationMessageClicked: $msg")
    }

    /**
     * Registration ids arriving here are only logged. Listeners receive the token through the
     * getRegId callback in VivoPush instead.
     */
    override fun onReceiveRegId(context: Context, regId: String?) {
        super.onReceiveRegId(context, regId)
        ULog.d("Push # onReceiveRegId: $regId")
    }

    /**
     * The message is logged through its string form, so the log shows only what that type's
     * toString exposes.
     */
    override fun onForegroundMessageArrived(msg: UPSNotificationMessage) {
        super.onForegroundMessageArrived(msg)
        ULog.d("Push # onForegroundMessageArrived: $msg")
    }
}
