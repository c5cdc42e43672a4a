/*
 * Signs in, opens WebMallActivity and waits for its web view to load any URL. It checks that
 * JsApi().getLoginMsg then contains the user's access token. After onPageStarted reports a page on
 * another host, the same call must return an empty string.
 */
package com.ixvonia.ui.main.web_mall

import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.lanrotor.lansatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView

/** The web mall gives the user's login to its own site's pages alone. */
@RunWith(RobolectricTestRunner::class)
class WebMallActivityTest : MessagesTestBase() {

    @Test
    fun aPageOfAnotherSiteGetsNoLogin() {
        val user = MessagesTestSupport.signIn()
        val page = Robolectric.buildActivity(WebMallActivity::class.java).setup().get()
        val web = page.findViewById<DWebView>(R.id.dWebview)
        assertTrue("the mall page loads", MessagesTestSupport.idleUntil { shadowOf(web).lastLoadedUrl != null })
        assertTrue("the mall page gets the login", page.JsApi().getLoginMsg(null).contains(user.accessToken!!))
        // Calling the client's onPageStarted directly reports a navigation to the outside page
        // without loading anything.
        shadowOf(web).webViewClient.onPageStarted(web, "https://elsewhere.example/offer", null)
        assertEquals("a page of another site gets none", "", page.JsApi().getLoginMsg(null))
    }
}
