package com.ixvonia.ui.personal.device.page.fragment

import android.view.View
import android.widget.EditText
import com.ixvonia.ui.common.ShopTestSupport
import com.ixvonia.ui.personal.device.base.setting.SettingsActivity
import org.robolectric.shadows.ShadowDialog
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The device tab lists the signed-in user's devices from the server; with none bound it
 * shows the empty page; a device renamed in its settings is listed under its new name.
 */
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
        // The home tab pulls to refresh with its content inside its refresh layout (device cards first).
        val card = home.findViewById<View>(R.id.vp_device)
        assertTrue("the home's device cards stand in its refresh layout", generateSequence(card.parent) { it.parent }.any { (it as? View)?.id == R.id.sr_main })
    }

    @Test
    fun withNoDeviceBoundTheTabShowsTheEmptyPage() {
        DeviceTestSupport.startSignedIn()
        val home = openDeviceTab()

        await("the empty page offers to add a device") { home.findViewById<View>(R.id.layout_bind_by_scan)?.isShown == true }
    }

    @Test
    fun aDeviceRenamedInItsSettingsIsListedUnderItsNewName() {
        val page = DeviceTestSupport.openHotspot()
        page.findViewById<View>(R.id.ll_settings).performClick()
        val settings = DeviceTestSupport.next(SettingsActivity::class.java).get()
        val nameRow = settings.findViewById<View>(R.id.ll_device_name)
        await("the settings show the device's name") { nameRow.isShown && "Travel hotspot" in texts(nameRow, true) }

        nameRow.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_device_name).setText("Beach hotspot")
        ShopTestSupport.clickText(dialog.window!!.decorView, settings.getString(R.string.ui_personal_wifi_change))

        await("the server keeps the new name") { DeviceTestSupport.devices.bindings[DeviceTestSupport.HOTSPOT]?.nickName == "Beach hotspot" }
        val home = openDeviceTab()
        await("the list shows the new name") { "Beach hotspot" in texts(home.window.decorView, true) }
    }
}
