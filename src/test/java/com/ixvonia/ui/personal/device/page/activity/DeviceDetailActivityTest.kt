package com.ixvonia.ui.personal.device.page.activity

import android.view.View
import android.widget.RadioButton
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.AppRespository
import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.ixvonia.ui.personal.device.DeviceTestSupport.texts
import com.lanrotor.lansatra.R
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailFragment
import com.ixvonia.ui.personal.device.connected_list.ConnectedListActivity
import com.ixvonia.ui.personal.device.sim_card.SimCardSetActivity
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 16: a device tapped in the device list opens its detail page, chosen by the device's type. */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailActivityTest {

    @After
    fun tearDown() = DeviceTestSupport.finish()

    @Test
    fun aPortableHotspotOpensTheHotspotPage() {
        val app = DeviceTestSupport.startOnDevice("860123000000001", "Travel hotspot")
        val page = DeviceTestSupport.openDeviceDetail(app, "Travel hotspot")

        // Job 17: the phone is on the hotspot's Wi-Fi: the page shows what the hotspot reports over
        // its local socket, its battery and its Wi-Fi clients.
        await("the hotspot page shows the hotspot's battery and clients") {
            page.supportFragmentManager.fragments.singleOrNull() is BaseDeviceDetailFragment &&
                texts(page.window.decorView).containsAll(listOf("Travel hotspot", "80%", page.getString(R.string.ui_personal_online_devices, 2)))
        }
    }

    @Test
    fun theHotspotsConnectedDevicesListItsClients() {
        val app = DeviceTestSupport.startOnDevice("860123000000001", "Travel hotspot")
        val page = DeviceTestSupport.openDeviceDetail(app, "Travel hotspot")
        // Job 17: the list shows the hotspot's answers once the app config has named the BLE device
        // types; the app's start fetches it (the tests start past the splash).
        AppRespository().getLansatraConfig()
        await("the hotspot page shows its clients, the app has its config") {
            WebAppConfig.supportBleTerminalTypes != null && page.getString(R.string.ui_personal_online_devices, 2) in texts(page.window.decorView)
        }
        page.findViewById<View>(R.id.rl_connected_devices).performClick()
        val list = DeviceTestSupport.next(app, ConnectedListActivity::class.java).get()
        await("the connected devices list the hotspot's 2 clients") {
            texts(list.findViewById(R.id.deviceRecyclerView)).map { it.lowercase() }.containsAll(DeviceTestSupport.device.clients.map { it.mac })
        }
    }

    @Test
    fun theHotspotsSwitchNetworkSetsItsDataSim() {
        val app = DeviceTestSupport.startOnDevice("860123000000001", "Travel hotspot")
        val page = DeviceTestSupport.openDeviceDetail(app, "Travel hotspot")
        // Job 18: the hotspot's page's "Switch network" chooses the SIM the hotspot's data goes through.
        val row = page.findViewById<View>(R.id.layout_detail_switch_network)
        await("the hotspot page offers Switch network") { row.isShown && page.getString(R.string.ui_personal_online_devices, 2) in texts(page.window.decorView) }
        row.performClick()
        val sim = DeviceTestSupport.next(app, SimCardSetActivity::class.java).get()
        await("the hotspot's data SIM (SIM 1) is chosen") { sim.findViewById<RadioButton>(R.id.card_one).isChecked }
        sim.findViewById<View>(R.id.card_cloud).performClick()
        sim.findViewById<View>(R.id.btn_submit).performClick()
        await("the hotspot's data goes through the cloud SIM, the screen closes") { DeviceTestSupport.device.dataChannel == 0 && sim.isFinishing }
    }

    @Test
    fun aFiveGRouterOpensTheRouterPageWithWhatTheRouterReports() {
        val app = DeviceTestSupport.startOnDevice("860123000000005", "Home router")
        val page = DeviceTestSupport.openDeviceDetail(app, "Home router")

        await("the router page shows the router connected") {
            page.supportFragmentManager.fragments.any { it is DeviceDetailFragment } &&
                texts(page.window.decorView).containsAll(listOf("Home router", page.getString(R.string.ui_personal_connected),
                    page.getString(R.string.ui_personal_online_devices, 2))) &&
                DeviceTestSupport.server.received.count { it.path.endsWith("goform/appGetAjaxIndexInfo") } > 1
        }
    }
}
