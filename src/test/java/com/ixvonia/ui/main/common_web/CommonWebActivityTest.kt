/*
 * Taps the mine tab's common-problems entry and follows it to CommonWebActivity, whose DWebView
 * must load the server's FAQ address exactly. The page's JsApi is then checked across page starts.
 * It returns the access token for the FAQ address, an empty string once a page on another host has
 * started, and the token again once the FAQ address starts again. So whether the token is given
 * depends on the most recently started page.
 */
package com.ixvonia.ui.main.common_web

import android.view.View
import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.lanrotor.lansatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView

/** The mine tab's common problems open the web page of the operator's help site, which alone gets the user's login. */
@RunWith(RobolectricTestRunner::class)
class CommonWebActivityTest : MessagesTestBase() {

    @Test
    fun commonProblemsOpenTheHelpPage() {
        val user = MessagesTestSupport.signIn()
        val home = MessagesTestSupport.mineTab()

        home.findViewById<View>(R.id.layout_common_problem).performClick()
        val page = MessagesTestSupport.opened(CommonWebActivity::class.java)
        val web = page.findViewById<DWebView>(R.id.dWebview)
        val faq = "${MessagesTestSupport.server!!.baseUrl}mp/webmall/faq/index"
        assertTrue("the help page loads", MessagesTestSupport.idleUntil { shadowOf(web).lastLoadedUrl == faq })
        assertTrue("the help page gets the login", page.JsApi().getLoginMsg(null).contains(user.accessToken!!))
        shadowOf(web).webViewClient.onPageStarted(web, "https://outside.example/page", null)
        assertEquals("a page of another site gets none", "", page.JsApi().getLoginMsg(null))
        // The web view client's onPageStarted is called directly to simulate navigation. Only that
        // hook runs here; no page is actually loaded.
        shadowOf(web).webViewClient.onPageStarted(web, faq, null)
        assertTrue("its own pages get it again", page.JsApi().getLoginMsg(null).contains(user.accessToken!!))
    }
}
