package com.ixvonia.ui.personal.device.page.fragment

import android.view.View
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 14: the device tab lists the signed-in user's devices from the server; with none bound it shows the empty page. */
@RunWith(RobolectricTestRunner::class)
class DevicePageFragmentTest {

    @After
    fun tearDown() = DeviceTestSupport.finish()

    /** The home screen with its device tab chosen, as the user taps it in the bottom bar. */
    private fun openDeviceTab(): LansatraNewHomeActivity {
        val home = DeviceTestSupport.open(LansatraNewHomeActivity::class.java).get()
        home.findViewById<View>(R.id.ll_one).performClick()
        return home
    }

    @Test
    fun theDeviceTabListsTheDevicesBoundToTheSignedInUser() {
        DeviceTestSupport.startSignedIn()
        DeviceTestSupport.bind("860123000000001", "Travel hotspot")
        val home = openDeviceTab()

        await("the list shows the bound device") { "Travel hotspot" in texts(home.window.decorView, true) }
        val query = DeviceTestSupport.server.received.last { it.path.endsWith("bss/app/group/QueryGroupList") }
        assertEquals(DeviceTestSupport.userId, query.params["loginCustomerId"])
    }

    @Test
    fun withNoDeviceBoundTheTabShowsTheEmptyPage() {
        DeviceTestSupport.startSignedIn()
        val home = openDeviceTab()

        await("the empty page offers to add a device") { home.findViewById<View>(R.id.layout_bind_by_scan)?.isShown == true }
    }
}
