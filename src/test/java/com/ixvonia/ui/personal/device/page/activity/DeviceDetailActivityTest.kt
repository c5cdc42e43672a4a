package com.ixvonia.ui.personal.device.page.activity

import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.R
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailFragment
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailFragment
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.personal.device.scene.SceneInfoVM
import com.ixvonia.ui.personal.device.t10.TagDeviceDetailFragment
import com.ixvonia.ui.personal.device.OldDeviceDetailFragment
import com.ixvonia.ui.personal.device.vpn.VPNActivity
import com.ixvonia.ui.personal.device.base.detail.goods.pkg.PackListActivity
import com.lanrotor.lansatra.standin.ShopArea
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A device tapped in the device list opens its detail page, chosen by the device's type. */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailActivityTest {

    @After
    fun tearDown() = DeviceTestSupport.finish()

    @Test
    fun aPortableHotspotOpensTheHotspotPage() {
        val page = DeviceTestSupport.openHotspot()

        // The phone is on the hotspot's Wi-Fi: the page shows what the hotspot reports over
        // its local socket, its battery and its Wi-Fi clients.
        await("the hotspot page shows the hotspot's battery and clients") {
            page.supportFragmentManager.fragments.singleOrNull() is BaseDeviceDetailFragment &&
                texts(page.window.decorView, true).containsAll(listOf("Travel hotspot", "80%", page.getString(R.string.ui_personal_online_devices, 2))) &&
                page.findViewById<View>(R.id.ll_root).width.let { it > 0 && it == page.findViewById<View>(android.R.id.content).width }
        }
    }

    /** A hotspot reporting its battery above 100 (as some do while charging) still shows its page and the level. */
    @Test
    fun aHotspotReportingItsBatteryAbove100StillShowsItsPage() {
        try {
            val page = DeviceTestSupport.openHotspot { DeviceTestSupport.device.batteryLevel = 101 }
            await("the hotspot page shows the reported level") {
                page.supportFragmentManager.fragments.singleOrNull() is BaseDeviceDetailFragment && "101%" in texts(page.window.decorView, true)
            }
        } finally {
            DeviceTestSupport.device.batteryLevel = 80
        }
    }

    @Test
    fun aFiveGRouterOpensTheRouterPageWithWhatTheRouterReports() {
        val page = DeviceTestSupport.openRouter()

        await("the router page shows the router connected") {
            page.supportFragmentManager.fragments.any { it is DeviceDetailFragment } &&
                texts(page.window.decorView, true).containsAll(listOf("Home router", page.getString(R.string.ui_personal_connected),
                    page.getString(R.string.ui_personal_online_devices, 2))) &&
                DeviceTestSupport.server.received.count { it.path.endsWith("goform/appGetAjaxIndexInfo") } > 1
        }
    }

    /** The router's scene switch, tapped while the server names no scenes for the router, leaves the router page up. */
    @Test
    fun theRoutersSceneSwitchWithoutKnownScenesKeepsThePage() {
        val page = DeviceTestSupport.openRouter()

        await("the router page shows its scene switch") { page.findViewById<View>(R.id.fl_switch)?.isShown == true }
        await("the app has asked for the router's scenes") {
            DeviceTestSupport.server.received.any { it.path.endsWith("bss/app/orderRelation/QueryFunctionList") }
        }
        page.findViewById<View>(R.id.fl_switch).performClick()
        await("the router page stays") { !page.isFinishing && page.supportFragmentManager.fragments.any { it is DeviceDetailFragment } }
    }

    /** A T10, bound in the stand-in's first scene (pet), which the user moves to the flow scene on its scene switch. */
    @Test
    fun aTagTheUserMovesToTheFlowSceneOpensTheTagPage() {
        val tag = "860123000000010"
        val page = DeviceTestSupport.openDevice(tag, "My tag") {
            await("the app knows the BLE device types") { WebAppConfig.supportBleTerminalTypes?.contains("T10") == true }
            val scenes = SceneInfoVM()
            scenes.queryFunctionList(tag, "PET")
            await("the scene switch offers the flow scene") { scenes.sceneList?.any { it.type == "FLOW" } == true }
            scenes.updateScene(tag, "FLOW")
            await("the server keeps the tag in the flow scene") { DeviceTestSupport.devices.bindings[tag]?.scenes == listOf("FLOW") }
        }

        await("the tag page shows the tag") {
            page.supportFragmentManager.fragments.any { it is TagDeviceDetailFragment } &&
                texts(page.window.findViewById(R.id.smartrefresh), true).containsAll(listOf("My tag", tag))
        }
    }

    /** An older hotspot model (U2) opens the older page, its rows in its refresh layout; its VPN Buy opens the VPN plans. */
    @Test
    fun anOlderHotspotOpensTheOlderPageWhoseVpnBuyOpensTheVpnPlans() {
        val u2 = "860123000000003"
        val page = DeviceTestSupport.openDevice(u2, "My U2") {}

        await("the older page shows the U2's name, IMEI and the VPN's Buy in its refresh layout") {
            page.supportFragmentManager.fragments.any { it is OldDeviceDetailFragment } &&
                texts(page.window.findViewById(R.id.smartrefresh), true).containsAll(listOf("My U2", u2, page.getString(R.string.btn_buy)))
        }
        page.findViewById<View>(R.id.tv_buy_vpn).performClick()
        val plans = DeviceTestSupport.next(VPNActivity::class.java).get()
        await("the VPN page lists the plans") { plans.findViewById<RecyclerView>(R.id.rv_vpn).childCount > 0 }
    }

    /** The plans the user bought for the hotspot are filed by area; Local and Roaming service each open the hotspot's own list of them. */
    @Test
    fun theHotspotsLocalAndRoamingServiceOpenThePlansBoughtForIt() {
        val page = DeviceTestSupport.openHotspot {
            val shop = DeviceTestSupport.server.areas.filterIsInstance<ShopArea>().single()
            listOf("G1001", "G3001").forEach { code ->
                val id = DeviceTestSupport.server.nextId()
                shop.orders[id] = ShopArea.Order(id, "SN$id", DeviceTestSupport.userId, "BUYPKG", listOf(shop.offers.getValue(code) to 1), 500.0, 500.0,
                    "USD", "PAYONLINE", null, DeviceTestSupport.HOTSPOT, null, status = "FINISHED", payTime = System.currentTimeMillis())
            }
        }
        val rows = page.findViewById<ViewGroup>(R.id.config_items_view).getChildAt(0) as RecyclerView
        fun row(title: Int) = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { page.getString(title) in texts(it) }
        val areas = mapOf(R.string.ui_main_goods_local_service to "USA 1GB 7 days", R.string.ui_common_roaming_service to "Global 3GB 30 days")
        await("Local and Roaming service each count one plan") { areas.keys.all { row(it)?.let { r -> "1" in texts(r, true) } == true } }

        areas.forEach { (area, plan) ->
            row(area)!!.performClick()
            val list = DeviceTestSupport.next(PackListActivity::class.java).get()
            await("the list shows ${page.getString(area)}'s plan only") {
                texts(list.findViewById(R.id.rv_package_list), true).let { plan in it && (areas.values - plan).none(it::contains) }
            }
        }
    }
}
