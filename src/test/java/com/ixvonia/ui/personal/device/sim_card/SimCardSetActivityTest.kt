package com.ixvonia.ui.personal.device.sim_card

import android.view.View
import android.widget.RadioButton
import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hotspot page's Switch network (a class of its own: each hotspot test needs a fresh app and hotspot connection, a JVM of its own). */
@RunWith(RobolectricTestRunner::class)
class SimCardSetActivityTest {

    @After
    fun tearDown() = DeviceTestSupport.finish()

    @Test
    fun theHotspotsSwitchNetworkSetsItsDataSim() {
        val page = DeviceTestSupport.openHotspot()
        // The hotspot's page's "Switch network" chooses the SIM the hotspot's data goes through.
        val row = page.findViewById<View>(R.id.layout_detail_switch_network)
        await("the hotspot page offers Switch network") { row.isShown && page.getString(R.string.ui_personal_online_devices, 2) in texts(page.window.decorView, true) }
        row.performClick()
        val sim = DeviceTestSupport.next(SimCardSetActivity::class.java).get()
        await("the hotspot's data SIM (SIM 1) is chosen") { sim.findViewById<RadioButton>(R.id.card_one).isChecked }
        sim.findViewById<View>(R.id.card_cloud).performClick()
        sim.findViewById<View>(R.id.btn_submit).performClick()
        await("the hotspot's data goes through the cloud SIM, the screen closes") { DeviceTestSupport.device.dataChannel == 0 && sim.isFinishing }
    }
}
