package com.ixvonia.ui.personal.device.page.activity

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.ixvonia.ui.personal.device.DeviceTestSupport.texts
import com.lanrotor.lansatra.R
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailFragment
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailFragment
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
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

    /** The device tab's list, its first device tapped: the detail page the app opens. */
    private fun openDetail(app: Application, name: String): DeviceDetailActivity {
        val home = DeviceTestSupport.open(LansatraNewHomeActivity::class.java).get()
        home.findViewById<View>(R.id.ll_one).performClick()
        val list = home.findViewById<RecyclerView>(R.id.rv_device_list)
        await("the list shows the device") { (0 until list.childCount).any { name in texts(list.getChildAt(it)) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }.performClick()
        return DeviceTestSupport.next(app, DeviceDetailActivity::class.java).get()
    }

    /** Signed in, [imei] bound as [name], the phone on the device's Wi-Fi, the device types' pages known. */
    private fun start(imei: String, name: String): Application {
        val app = DeviceTestSupport.startSignedIn()
        DeviceTestSupport.bind(imei, name)
        DeviceTestSupport.joinDeviceWifi(app)
        await("the app has the device types' pages") { QueryParaInfoRepository().queryParameterInfoDb("MIFI_PAGE_TERMINAL_TYPE_LIST") != null }
        return app
    }

    @Test
    fun aPortableHotspotOpensTheHotspotPage() {
        val app = start("860123000000001", "Travel hotspot")
        val page = openDetail(app, "Travel hotspot")

        await("the hotspot page shows the device online") {
            page.supportFragmentManager.fragments.singleOrNull() is BaseDeviceDetailFragment &&
                texts(page.window.decorView).containsAll(listOf("Travel hotspot", page.getString(R.string.ui_comm_online)))
        }
    }

    @Test
    fun aFiveGRouterOpensTheRouterPageWithWhatTheRouterReports() {
        val app = start("860123000000005", "Home router")
        val page = openDetail(app, "Home router")

        await("the router page shows the router connected") {
            page.supportFragmentManager.fragments.any { it is DeviceDetailFragment } &&
                texts(page.window.decorView).containsAll(listOf("Home router", page.getString(R.string.ui_personal_connected)))
        }
        assertTrue(DeviceTestSupport.server.received.any { it.path.endsWith("goform/appGetAjaxIndexInfo") })
    }
}
