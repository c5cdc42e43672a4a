/*
 * Drives the contact-us screen under Robolectric for a signed-in user. TheRouter routes to the
 * page, and the page fills its phone and mailbox rows from the server. The toolbar's first icon
 * opens the online chat, whose web view must load the configured chat address with the user's id
 * as web_token. The second test reaches the same chat, then feeds the web view's client a failed
 * sub-resource load and checks that the chat view survives. Server replies and config reads arrive
 * asynchronously, so each check waits with idleUntil before reading results.
 */
package com.ixvonia.ui.main.contact_us

import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.udesk.OnlineChatActivity
import com.lanrotor.lansatra.R
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Contact us shows the operator's contacts from the server, and its chat opens the online service for the user. */
@RunWith(RobolectricTestRunner::class)
class ContactUsActivityTest : MessagesTestBase() {

    @Test
    fun contactUsShowsTheServersContactsAndItsChatOpensForTheUser() {
        // signIn returns the user whose userId must later appear in the chat URL as web_token.
        val user = MessagesTestSupport.signIn()

        // Navigation only records an intent on the application shadow, so the activity is then
        // built from that intent and starts with whatever extras the router added.
        TheRouter.build(MyApplication.getInstance().routeManager.contactUsActivity).navigation()
        val started = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(ContactUsActivity::class.java, started).setup().get()
        val phone = page.findViewById<View>(R.id.contact_us_global_phone)
        // The phone row stays hidden until the contacts arrive. Its visibility therefore signals
        // that the reply has been bound, and reading the hint text before this would see an empty
        // row.
        assertTrue("the server's phone row shows", MessagesTestSupport.idleUntil { phone.visibility == View.VISIBLE })
        assertEquals("+1 800 555 0100", phone.findViewById<TextView>(R.id.hint).text.toString())
        assertEquals("support@example.com", page.findViewById<View>(R.id.contact_us_mailbox).findViewById<TextView>(R.id.hint).text.toString())

        // The app config names the online chat's address (the stand-in server's).
        val chatHead = "${MessagesTestSupport.server!!.baseUrl}im_client/?web_plugin_id="
        // Waiting for glocameUriHead ensures the click below has a chat address to build from. A
        // URL built before the config is read would fail the startsWith check further down.
        assertTrue("the app config is read", MessagesTestSupport.idleUntil { WebAppConfig.glocameUriHead == chatHead })
        // The toolbar's service icon opens the online chat.
        page.findViewById<LinearLayout>(R.id.toolRight).getChildAt(0).performClick()
        val chat = MessagesTestSupport.opened(OnlineChatActivity::class.java)
        val web = chat.findViewById<WebView>(R.id.online_chat_webview)
        assertTrue("the chat page loads for the user", MessagesTestSupport.idleUntil {
            // The loaded URL must both begin with the config's chat head and carry web_token set
            // to the signed-in user's id. A URL with only one of the two keeps the wait polling
            // until it gives up.
            shadowOf(web).lastLoadedUrl?.let { it.startsWith(chatHead) && it.contains("web_token=${user.userId}") } == true
        })
    }

    @Test
    fun anImageThatFailsToLoadLeavesTheChatShowing() {
        // This test repeats the route to the chat without the contact checks, since only reaching
        // a loaded chat page matters here.
        MessagesTestSupport.signIn()
        TheRouter.build(MyApplication.getInstance().routeManager.contactUsActivity).navigation()
        val page = Robolectric.buildActivity(ContactUsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val chatHead = "${MessagesTestSupport.server!!.baseUrl}im_client/?web_plugin_id="
        assertTrue("the app config is read", MessagesTestSupport.idleUntil { WebAppConfig.glocameUriHead == chatHead })
        page.findViewById<LinearLayout>(R.id.toolRight).getChildAt(0).performClick()
        val chat = MessagesTestSupport.opened(OnlineChatActivity::class.java)
        val web = chat.findViewById<WebView>(R.id.online_chat_webview)
        assertTrue("the chat page loads", MessagesTestSupport.idleUntil { shadowOf(web).lastLoadedUrl?.startsWith(chatHead) == true })

        // An image host on the page cannot be resolved; the chat page itself loaded fine.
        val image = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://images.example.invalid/avatar.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val notResolved = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        }
        // Calling the client directly imitates the web view reporting the failure.
        shadowOf(web).webViewClient.onReceivedError(web, image, notResolved)
        // assertSame compares by identity: the check fails if the handler removes the web view
        // (findViewById returns null) or swaps in another one.
        assertSame("the chat stays on screen", web, chat.findViewById<WebView>(R.id.online_chat_webview))
    }
}
