package com.ixvonia.ui.growing.message

import android.content.Intent
import android.webkit.WebView
import com.ixvonia.ui.common.MessagesTestSupport
import com.ixvonia.ui.main.banner.BannerActivity
import com.lansatra.push.CLICK_TYPE_ACTION
import com.lansatra.push.PushMessageReceiverActivity
import com.lanrotor.lansatra.R
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 53: a tapped push opens its page through the splash's deep-link path. */
@RunWith(RobolectricTestRunner::class)
class PushMessageReceiverActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = MessagesTestSupport.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = MessagesTestSupport.stopServer()
    }

    @Before
    fun setUp() {
        MessagesTestSupport.server!!.reset()
        MessagesTestSupport.phone()
    }

    @Test
    fun aTappedPushOpensItsPageThroughTheSplash() {
        val user = MessagesTestSupport.signIn()
        val url = "${MessagesTestSupport.server!!.baseUrl}mp/activity/spring-offer"
        val payload = MessagesTestSupport.messages.push(user.userId, "Spring offer", "Half price this week", url)

        // The notification the push service showed is tapped: its click action with the push's data.
        val tap = Intent(CLICK_TYPE_ACTION).setClass(RuntimeEnvironment.getApplication(), PushMessageReceiverActivity::class.java)
        payload.forEach { (key, value) -> tap.putExtra(key, value) }
        val page = MessagesTestSupport.follow(tap, BannerActivity::class.java)
        assertNotNull("the push's page opens", page)
        val web = page!!.findViewById<WebView>(R.id.webView)
        assertTrue("it loads the push's address", MessagesTestSupport.idleUntil {
            shadowOf(web).lastLoadedUrl?.startsWith("$url?appVersion=") == true
        })
    }
}
