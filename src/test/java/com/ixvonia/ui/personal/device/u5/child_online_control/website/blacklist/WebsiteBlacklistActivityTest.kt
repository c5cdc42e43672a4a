package com.ixvonia.ui.personal.device.u5.child_online_control.website.blacklist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.ixvonia.ui.personal.device.DeviceTestSupport.texts
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 19: parental web control on the 5G router, reached from the router's page. */
@RunWith(RobolectricTestRunner::class)
class WebsiteBlacklistActivityTest {

    @After
    fun tearDown() = DeviceTestSupport.finish()

    @Test
    fun theRoutersWebsiteBlacklistShowsWhatTheRouterKeeps() {
        val app = DeviceTestSupport.startOnDevice("860123000000005", "Home router")
        DeviceTestSupport.devices.router.kidLists.getValue("1") += "games.example.com"
        val router = DeviceTestSupport.openDeviceDetail(app, "Home router")
        await("the router page shows it connected") { router.getString(R.string.ui_personal_connected) in texts(router.window.decorView) }

        router.findViewById<View>(R.id.rl_child_online_control).performClick()
        val page = DeviceTestSupport.next(app, WebsiteBlacklistActivity::class.java).get()
        await("the blacklist shows the site") { "games.example.com" in texts(page.findViewById<RecyclerView>(R.id.rv_url_blacklist)) }
    }
}
