package com.ixvonia.ui.personal.device.connected_list

import android.view.View
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.AppRespository
import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hotspot page's connected devices (a class of its own: each hotspot test needs a fresh app and hotspot connection, a JVM of its own). */
@RunWith(RobolectricTestRunner::class)
class ConnectedListActivityTest {

    @After
    fun tearDown() = DeviceTestSupport.finish()

    @Test
    fun theHotspotsConnectedDevicesListItsClients() {
        val page = DeviceTestSupport.openHotspot()
        // The list shows the hotspot's answers once the app config has named the BLE device
        // types; the app's start fetches it (the tests start past the splash), from the address the
        // app's URL config gives.
        await("the app has its URL config") { com.ixvonia.sdk.base.ServiceEnvironment.MP_BASE_URL != null }
        AppRespository().getLansatraConfig()
        await("the app has its config") { WebAppConfig.supportBleTerminalTypes != null }
        await("the hotspot page shows its clients") { page.getString(R.string.ui_personal_online_devices, 2) in texts(page.window.decorView, true) }
        page.findViewById<View>(R.id.rl_connected_devices).performClick()
        val list = DeviceTestSupport.next(ConnectedListActivity::class.java).get()
        await("the connected devices list the hotspot's 2 clients") {
            texts(list.findViewById(R.id.deviceRecyclerView), true).map { it.lowercase() }.containsAll(DeviceTestSupport.device.clients.map { it.mac })
        }
    }
}
