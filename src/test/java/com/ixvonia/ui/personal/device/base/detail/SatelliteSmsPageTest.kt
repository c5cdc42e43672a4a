package com.ixvonia.ui.personal.device.base.detail

import android.view.View
import com.idlefish.flutterboost.FlutterBoost
import com.ixvonia.sdk.common.mina.msg.MsgCode
import com.ixvonia.ui.common.flutter.FBTransparencyPageActivity
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.lanrotor.lansatra.R
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The hotspot page's satellite card opens the satellite page; the page's commands reach
 * the hotspot's satellite modem over the local socket, and the modem's answers reach the page.
 */
@RunWith(RobolectricTestRunner::class)
class SatelliteSmsPageTest {

    @After
    fun tearDown() = DeviceTestSupport.finish()

    /** The page calls the app as a Flutter page does, through the app's message channel; the app's answer. */
    private fun pageCalls(methodName: String, args: Map<String, Any>): Map<*, *> {
        var answer: Map<*, *>? = null
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result as Map<*, *> }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() {}
        }
        FlutterBoost.instance().engine.dartExecutor.callFromDart("flutter_message_channel",
            MethodCall("flutterInvokeNative", args + ("methodName" to methodName)), result)
        await("the app answered $methodName") { answer != null }
        return answer!!
    }

    /** The page sends a satellite command to the device. */
    private fun pageSends(code: Int, data: Map<String, Any>? = null) {
        pageCalls("sendSocketNTNEvent", mapOf("code" to code) + (data?.let { mapOf("data" to it) } ?: emptyMap()))
    }

    /** The data of the latest device answer with [code] the page got. */
    private fun pageGot(code: Int): Map<*, *>? = synchronized(FlutterBoost.instance().sentEvents) {
        FlutterBoost.instance().sentEvents.lastOrNull { it.value["code"] == code }?.value?.get("data") as Map<*, *>?
    }

    @Test
    fun aMessageSentFromTheSatellitePageLeavesThroughTheHotspotsModem() {
        val page = DeviceTestSupport.openHotspot()
        val card = page.findViewById<View>(R.id.layout_detail_satellite_sms)
        await("the hotspot page shows the satellite card") { card.isShown }
        // the page takes the screen's width (its words are not wrapped a syllable a line)
        await("the card spans the page") { card.width > 0 && card.width == page.findViewById<View>(android.R.id.content).width }
        assertEquals(card.context.getString(R.string.layout_detail_satellite_sms), card.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        await("the hotspot answered the page on its local socket") { SocketClientWrap.getDeviceId("SOCKET_CHANNEL_LOCAL") == "860123000000001" }
        card.performClick()
        val satellite = DeviceTestSupport.next(FBTransparencyPageActivity::class.java).get()
        assertEquals("satellite_sms_page", satellite.intent.getStringExtra("url"))
        FlutterBoost.instance().sentEvents.clear()
        // As the page does first: is the phone connected to this device?
        await("the page sees the phone connected to the hotspot") {
            (pageCalls("isConnectedDevice", mapOf("imei" to "860123000000001"))["data"] as Map<*, *>)["deviceConnectStatus"] == true
        }

        pageSends(MsgCode.CMD_NTN_CONNECT_REQ)
        await("the modem connected") { pageGot(MsgCode.CMD_NTN_CONNECT_REQ + 1)?.get("result") == 0 }
        pageSends(MsgCode.CMD_NTN_SEND_SMS_REQ, mapOf("countryCode" to "1", "phoneNum" to "5550100", "content" to "All well at camp",
            "smsId" to "S1", "appTime" to 1_700_000_000_000L, "lang" to "en"))
        await("the message is sent") { pageGot(MsgCode.CMD_NTN_SEND_SMS_REQ + 1)?.get("code") == 0 }
        pageSends(MsgCode.CMD_NTN_GET_INFO_REQ)
        await("the page hears the modem connected with one message less") {
            pageGot(MsgCode.CMD_NTN_GET_INFO_REQ + 1)?.let { it["state"] == 1 && it["smsRemainingCount"] == 19 } == true
        }
        assertEquals("All well at camp", DeviceTestSupport.device.ntnSms.single()["content"])
    }
}
