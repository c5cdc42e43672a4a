/*
 * The test starts the analytics SDK with its network requests off and a callback that records each
 * event's properties by name, then opens a banner through BannerUtil. The started page's URL must
 * carry the user's access token. The links in the ActivityPageView and BannerClick events must
 * not.
 */
package com.ixvonia.ui.common.util

import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap

/** A banner of an activity opens its page with the user's parameters; the analytics get the link without the token. */
@RunWith(RobolectricTestRunner::class)
class BannerUtilTest : MessagesTestBase() {

    @Test
    fun theTrackedActivityLinkCarriesNoToken() {
        val user = MessagesTestSupport.signIn()
        val events = ConcurrentHashMap<String, JSONObject>()
        SensorsDataAPI.startWithConfigOptions(app, SAConfigOptions("https://sa.example/sa?project=default"))
        SensorsDataAPI.sharedInstance().enableNetworkRequest(false)
        // Returning true lets the SDK keep each event; copying through toString keeps a snapshot
        // of its properties.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { name, properties -> events[name] = JSONObject(properties.toString()); true }
        val link = "${MessagesTestSupport.server!!.baseUrl}mp/activity/spring-offer"

        BannerUtil.handleSkip(BannerBean(lang = "en-US", title = "Spring travel offer", link_to = link, act_code = "SPRING"))
        // peek leaves the intent in place for the next line to take.
        assertTrue("the page opens", MessagesTestSupport.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertTrue("the page gets the user's token", shadowOf(app).nextStartedActivity.getStringExtra("url_path")!!.contains("access_token=${user.accessToken}"))
        assertTrue("the clicks are tracked", MessagesTestSupport.idleUntil { events.containsKey("ActivityPageView") && events.containsKey("BannerClick") })
        listOf(events["ActivityPageView"]!!.getString("activity_url"), events["BannerClick"]!!.getString("banner_jump_link")).forEach {
            // Both tracked links are the banner link with appVersion as the first added parameter
            // and act_code among the parameters.
            assertTrue(it, it.startsWith("$link?appVersion=") && it.contains("act_code=SPRING"))
            assertFalse(it, it.contains(user.accessToken!!))
        }
    }
}
