package com.ixvonia.ui.personal.device.u5.child_online_control.website.blacklist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.lanrotor.lansatra.host.texts
import com.ixvonia.ui.personal.device.u5.child_online_control.website.add.blacklist.AddWebsiteBlacklistActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Parental web control on the 5G router, reached from the router's page. */
@RunWith(RobolectricTestRunner::class)
class WebsiteBlacklistActivityTest {

    @After
    fun tearDown() = DeviceTestSupport.finish()

    @Test
    fun theRoutersWebsiteBlacklistShowsEverySiteTheRouterKeeps() {
        // The sites are seeded in the block handed to openRouter; getValue fails at once if key
        // "1" is absent.
        val router = DeviceTestSupport.openRouter { DeviceTestSupport.devices.router.kidLists.getValue("1") += listOf("games.example.com", "videos.example.net") }
        // The control row is clicked only once the page shows the connected text.
        await("the router page shows it connected") { router.getString(R.string.ui_personal_connected) in texts(router.window.decorView, true) }

        router.findViewById<View>(R.id.rl_child_online_control).performClick()
        val page = DeviceTestSupport.next(WebsiteBlacklistActivity::class.java).get()
        await("the blacklist shows both sites") {
            texts(page.findViewById<RecyclerView>(R.id.rv_url_blacklist), true).containsAll(listOf("games.example.com", "videos.example.net"))
        }
    }

    @Test
    fun aSiteAddedToTheBlacklistReachesTheRouter() {
        val router = DeviceTestSupport.openRouter()
        router.findViewById<View>(R.id.rl_child_online_control).performClick()
        val page = DeviceTestSupport.next(WebsiteBlacklistActivity::class.java).get()

        // The add button is clicked only after isLocalConnectMode is true, so the add runs while
        // the app sees a local connection.
        await("the app still knows the phone is on the router's Wi-Fi") { WifiConnectMonitor.isLocalConnectMode.value == true }
        page.findViewById<View>(R.id.ll_add_website).performClick()
        val add = DeviceTestSupport.next(AddWebsiteBlacklistActivity::class.java).get()
        DeviceTestSupport.type(add, R.id.et_website, "games.example.com")
        // OK is found by its label through withText rather than by id; the !! fails the test if no
        // such view exists.
        withText(add.window.decorView, add.getString(R.string.ui_personal_ok))!!.performClick()

        await("the router keeps the site") { "games.example.com" in DeviceTestSupport.devices.router.kidLists.getValue("1") }
    }

    /**
     * Depth-first search under root for the first TextView whose whole text equals text, in child
     * order; null when nothing matches.
     */
    private fun withText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }
}
