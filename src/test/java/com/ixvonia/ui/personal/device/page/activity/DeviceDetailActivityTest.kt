package com.ixvonia.ui.personal.device.page.activity

import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.ixvonia.ui.personal.device.DeviceTestSupport.texts
import com.lanrotor.lansatra.R
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailFragment
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailFragment
import org.junit.After
import org.junit.Assert.assertTrue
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

        await("the hotspot page shows the device online") {
            page.supportFragmentManager.fragments.singleOrNull() is BaseDeviceDetailFragment &&
                texts(page.window.decorView).containsAll(listOf("Travel hotspot", page.getString(R.string.ui_comm_online)))
        }
    }

    @Test
    fun aFiveGRouterOpensTheRouterPageWithWhatTheRouterReports() {
        val app = DeviceTestSupport.startOnDevice("860123000000005", "Home router")
        val page = DeviceTestSupport.openDeviceDetail(app, "Home router")

        await("the router page shows the router connected") {
            page.supportFragmentManager.fragments.any { it is DeviceDetailFragment } &&
                texts(page.window.decorView).containsAll(listOf("Home router", page.getString(R.string.ui_personal_connected)))
        }
        assertTrue(DeviceTestSupport.server.received.any { it.path.endsWith("goform/appGetAjaxIndexInfo") })
    }
}
