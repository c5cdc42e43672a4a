package com.ixvonia.ui.common.flutter

import com.idlefish.flutterboost.FlutterBoost
import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.ixvonia.ui.main.contact_us.ContactUsActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Flutter page opens in its container, and the app answers the page's calls with the user and language. */
@RunWith(RobolectricTestRunner::class)
class FlutterPageTest : MessagesTestBase() {

    /** The page calls the app as a Flutter page does, through the app's message channel. */
    private fun pageCalls(methodName: String): Map<*, *>? {
        var reply: Map<*, *>? = null
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result as Map<*, *>? }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() {}
        }
        val call = MethodCall("flutterInvokeNative", mapOf("methodName" to methodName))
        assertTrue(FlutterBoost.instance().engine.dartExecutor.callFromDart("flutter_message_channel", call, result))
        MessagesTestSupport.idleUntil { reply != null }
        return reply
    }

    @Test
    fun referralPageOpensAndItsCallsAreAnsweredWithTheUserAndLanguage() {
        val user = MessagesTestSupport.signIn()
        // A screen of the app is open when the mine tab's referral entry opens the page.
        Robolectric.buildActivity(ContactUsActivity::class.java).setup()
        CommonFlutterBoostDelegateImpl.openReferralCodeFlutterPage()
        val container = shadowOf(app).nextStartedActivity
        assertEquals(FBFlutterPageActivity::class.java.name, container.component?.className)
        assertEquals("referral_code", container.getStringExtra("url"))
        Robolectric.buildActivity(FBFlutterPageActivity::class.java, container).setup()

        val userInfo = pageCalls("getAppUserInfo")
        assertEquals("00000000", userInfo?.get("resultCode"))
        assertEquals(user.userId, (userInfo?.get("data") as Map<*, *>)["userId"])
        assertEquals("en-US", (pageCalls("getAppLanguage")?.get("data") as Map<*, *>)["language"])
    }

    @Test
    fun pageClosesItsOwnContainerAfterTheUserComesBackToIt() {
        MessagesTestSupport.signIn()
        Robolectric.buildActivity(ContactUsActivity::class.java).setup()
        CommonFlutterBoostDelegateImpl.openReferralCodeFlutterPage()
        val container = Robolectric.buildActivity(FBFlutterPageActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The user opens another screen over the page and comes back from it.
        container.pause()
        Robolectric.buildActivity(ContactUsActivity::class.java).setup().pause().stop().destroy()
        container.resume()

        assertEquals("00000000", pageCalls("closeCurrentPage")?.get("resultCode"))
        assertTrue(container.get().isFinishing)
    }
}
