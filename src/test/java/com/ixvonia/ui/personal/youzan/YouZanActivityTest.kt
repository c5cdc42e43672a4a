package com.ixvonia.ui.personal.youzan

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.ixvonia.ui.common.util.YouZanHelper
import com.lansatra.push.CLICK_TYPE_ACTION
import com.lansatra.push.PushMessageReceiverActivity
import com.lanrotor.lansatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A YouZan shop link opens the shop's page, once the user is signed in to the shop and their points synced. */
@RunWith(RobolectricTestRunner::class)
class YouZanActivityTest : MessagesTestBase() {

    @Test
    fun aShopLinkOpensTheShopPageWithThePointsSynced() {
        val user = MessagesTestSupport.signIn()
        // The shop page is reached only once this config is set.
        assertTrue("the app config with the shop's keys has arrived", MessagesTestSupport.idleUntil { YouZanHelper.initConfig != null })
        val link = "LansaTraApp://pageyouzanbrowser?path=https://shop.example.com/gifts"
        val payload = MessagesTestSupport.messages.push(user.userId, "Gift shop", "New items", link)

        // The push's notification is tapped: its click action with the push's data.
        val tap = Intent(CLICK_TYPE_ACTION).setClass(app, PushMessageReceiverActivity::class.java)
        // Each payload entry becomes an extra, as the notification's tap would deliver it.
        payload.forEach { (key, value) -> tap.putExtra(key, value) }
        // follow returns null if no YouZanActivity is started, which the next assertion reports.
        val shop = MessagesTestSupport.follow(tap, YouZanActivity::class.java)
        assertNotNull("the shop opens", shop)
        val browser = shop!!.findViewById<WebView>(R.id.browser)
        assertTrue("it loads the link's page", MessagesTestSupport.idleUntil {
            shadowOf(browser).lastLoadedUrl == "https://shop.example.com/gifts"
        })
        assertFalse("the login's progress is gone", shop.findViewById<View>(R.id.progressBar).isShown)
        // single() fails if the sync request was sent zero times or more than once.
        val sync = MessagesTestSupport.server!!.received.single { it.path.endsWith("bss/app/integral/syncIntegralToYouzan") }
        assertEquals(user.userId, sync.params["loginCustomerId"])
    }
}
