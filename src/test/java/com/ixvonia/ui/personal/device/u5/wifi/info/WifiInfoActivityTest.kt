package com.ixvonia.ui.personal.device.u5.wifi.info

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.lanrotor.lansatra.host.texts
import com.ixvonia.ui.personal.device.u5.wifi.settings.SettingWifiActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 5G router's Wi-Fi, from the router's page: its hotspots listed, one renamed. */
@RunWith(RobolectricTestRunner::class)
class WifiInfoActivityTest {

    @After
    fun tearDown() = DeviceTestSupport.finish()

    @Test
    fun aHotspotOfTheRouterIsRenamed() {
        val router = DeviceTestSupport.openRouter()
        router.findViewById<View>(R.id.iv_hotspot_signal).performClick()
        val page = DeviceTestSupport.next(WifiInfoActivity::class.java).get()

        val list = page.findViewById<RecyclerView>(R.id.rv_wifi_info)
        // Both hotspot rows must be bound as children before one is picked by its text on the next
        // line.
        await("the router's hotspots are listed") { texts(list, true).containsAll(listOf("Lansatra-5G", "Lansatra-2.4G")) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Lansatra-2.4G" in texts(it, true) }.performClick()
        val setting = DeviceTestSupport.next(SettingWifiActivity::class.java).get()
        DeviceTestSupport.type(setting, R.id.tv_wifi_name, "Home-2.4G")
        DeviceTestSupport.type(setting, R.id.tv_wifi_pwd, "Secret1234")
        setting.findViewById<View>(R.id.btnSetPassword).performClick()

        await("the router's 2.4 GHz hotspot has the new name") {
            // Band "1" is the entry this test checks as 2.4 GHz; its name and passphrase must both
            // have changed.
            DeviceTestSupport.devices.router.hotspots.any { it["band"] == "1" && it["ssid"] == "Home-2.4G" && it["passphrase"] == "Secret1234" }
        }
    }
}
