/*
 * Opens the mine tab's referral banner for a signed-in user and checks the page it starts. The
 * banner must show exactly one item and is given a size so its first page exists. A tap on that
 * page must open BannerActivity, which loads the server's offer address. The page's JS API must
 * return the user's access token, and must return an empty string once the web view starts a page
 * on another host.
 */
package com.ixvonia.ui.main.banner

import android.view.View
import android.webkit.WebView
import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.ixvonia.ui.common.view.banner.BannerViewPager
import com.lanrotor.lansatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mine tab shows the server's banner, and a tap opens its page, which alone gets the user's login. */
@RunWith(RobolectricTestRunner::class)
class BannerActivityTest : MessagesTestBase() {

    @Test
    fun theMineTabsBannerOpensItsPage() {
        val user = MessagesTestSupport.signIn()
        val home = MessagesTestSupport.mineTab()
        val banner = home.findViewById<BannerViewPager>(R.id.vp_referral_banner)
        assertTrue("the banner shows", MessagesTestSupport.idleUntil { banner.visibility == View.VISIBLE && banner.adapter?.count == 1 })
        // Without an exact measure and layout the pager adds no child views, so getChildAt(0)
        // would return null. A 1080 by 300 area is enough for one page.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        banner.layout(0, 0, 1080, 300)

        banner.getChildAt(0).performClick()
        val page = MessagesTestSupport.opened(BannerActivity::class.java)
        val web = page.findViewById<WebView>(R.id.webView)
        // the page fills the container the app shows for a web link (the update box is for native links)
        assertTrue(web.parent === page.findViewById<View>(R.id.fl_container) && !page.findViewById<View>(R.id.btn_update).isShown)
        val link = "${MessagesTestSupport.server!!.baseUrl}mp/activity/spring-offer"
        assertTrue("the banner's page loads", MessagesTestSupport.idleUntil { shadowOf(web).lastLoadedUrl?.startsWith("$link?appVersion=") == true })
        assertTrue("the banner's page gets the login", page.JSApi().getLoginMsg(null)!!.contains(user.accessToken!!))
        shadowOf(web).webViewClient.onPageStarted(web, "https://outside.example/page", null)
        assertEquals("a page of another site gets none", "", page.JSApi().getLoginMsg(null))
    }
}
