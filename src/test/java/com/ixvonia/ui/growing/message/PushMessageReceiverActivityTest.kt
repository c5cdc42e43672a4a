/*
 * Checks that tapping a push notification ends on the web page the push names. A signed-in user
 * gets a push through the messages server, and the test builds the click intent the notification
 * would carry. It then follows the activities started from the tap until BannerActivity opens, and
 * waits until that screen's web view has loaded the push's address. follow may return null, which
 * the assertion reports as the page not opening.
 */
package com.ixvonia.ui.growing.message

import android.content.Intent
import android.webkit.WebView
import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.ixvonia.ui.main.banner.BannerActivity
import com.lansatra.push.CLICK_TYPE_ACTION
import com.lansatra.push.PushMessageReceiverActivity
import com.lanrotor.lansatra.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tapped push opens its page through the splash's deep-link path. */
@RunWith(RobolectricTestRunner::class)
class PushMessageReceiverActivityTest : MessagesTestBase() {

    @Test
    fun aTappedPushOpensItsPageThroughTheSplash() {
        val user = MessagesTestSupport.signIn()
        val url = "${MessagesTestSupport.server!!.baseUrl}mp/activity/spring-offer"
        val payload = MessagesTestSupport.messages.push(user.userId, "Spring offer", "Half price this week", url)

        // The notification the push service showed is tapped: its click action with the push's data.
        val tap = Intent(CLICK_TYPE_ACTION).setClass(app, PushMessageReceiverActivity::class.java)
        payload.forEach { (key, value) -> tap.putExtra(key, value) }
        val page = MessagesTestSupport.follow(tap, BannerActivity::class.java)
        assertNotNull("the push's page opens", page)
        val web = page!!.findViewById<WebView>(R.id.webView)
        assertTrue("it loads the push's address", MessagesTestSupport.idleUntil {
            // Only the prefix up to appVersion= is compared, because the app appends its own
            // version value after the push's address and the test does not pin that value.
            shadowOf(web).lastLoadedUrl?.startsWith("$url?appVersion=") == true
        })
    }
}
