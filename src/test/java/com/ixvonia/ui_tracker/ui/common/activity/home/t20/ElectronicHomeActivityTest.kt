/*
 * Tests the T20 home-zone page in Robolectric with fences and trusted Wi-Fi held by the test
 * server's tracker. trackerHome binds and pays for the tracker, opens the pet-phone home and waits
 * for its position request. homeZone then opens the page through the router, switches to the fence
 * or Wi-Fi tab and returns that tab's list once its fragment has a view. The fence test renames a
 * fence, moves its radius slider one step, and checks both on the server and in a new list. The
 * Wi-Fi test picks a network from the tracker's scan and hands the scan page's result back to the
 * editor by hand. It then saves the network and deletes it from a new list.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.common.activity.home.t20.fence.EditFenceT20Activity
import com.ixvonia.ui_tracker.ui.common.activity.home.t20.fence.FenceSelectedListFragment
import com.ixvonia.ui_tracker.ui.common.activity.home.t20.wifi.TrustWifiSelectedListFragment
import com.ixvonia.ui_tracker.ui.common.activity.home.t20.wifi.EditTrustWifiActivity
import com.ixvonia.ui_tracker.ui.common.activity.home.t20.wifi.TrustWifiSwitchListActivity
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.lanrotor.lansatra.standin.TrackerArea
import com.litao.slider.NiftySlider
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The pet's home zone lists the tracker's fences and trusted Wi-Fi (one chosen from the tracker's own Wi-Fi scan); what is saved or deleted there reaches the server. */
@RunWith(RobolectricTestRunner::class)
class ElectronicHomeActivityTest {

    @After
    fun finish() = TrackerServiceTesting.finish()

    /** The pet-phone home of a tracker bound to a signed-in owner, its location service paid (it authorises the tracker). */
    private fun trackerHome(tracker: TrackerArea.Tracker) {
        TrackerServiceTesting.startApp()
        val owner = TrackerServiceTesting.signIn("zone@example.com")
        TrackerServiceTesting.bindTracker(owner, tracker)
        TrackerServiceTesting.serviceBought(owner, tracker.imei)
        TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, tracker.imei, "T20", "PET")
        // The pet/position request is taken as the sign that the tracker is authorised.
        await("the tracker is authorised") { TrackerServiceTesting.server.received.any { it.path.endsWith("uclgwapp/pet/position") } }
    }

    /** The home zone page, opened as the pet-phone home's fence tile opens it, on its tab [tab]. */
    private fun homeZone(imei: String, tab: Int = 0): RecyclerView {
        TheRouter.build(BaseApplication.getInstance().routeManager.electronicHome).withString("deviceImei", imei).navigation()
        val page = TrackerServiceTesting.next(ElectronicHomeActivity::class.java)
        // Switches tab without animation; tab 0 is fences, any other value is Wi-Fi.
        page.findViewById<ViewPager2>(R.id.vp_pet_range).setCurrentItem(tab, false)
        val kind = if (tab == 0) FenceSelectedListFragment::class.java else TrustWifiSelectedListFragment::class.java
        // The fragment is looked up on each poll, since the tab's fragment and its view may not
        // exist yet right after the switch.
        val list = { page.supportFragmentManager.fragments.firstOrNull { kind.isInstance(it) }?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        await("the tab shows") { list() != null }
        return list()!!
    }

    /**
     * Name of the first row, or null until that row is bound.
     */
    private fun firstName(list: RecyclerView) =
        list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_name)?.text?.toString()

    @Test
    fun aSavedFenceIsListedAndItsNewNameAndRadiusReachTheServer() {
        val tracker = TrackerArea.Tracker("860000000000043", "T20", "Rex")
        tracker.fences += TrackerArea.Fence(7, "Home", 37.7749, -122.4194, "0.1", "Market St", "wgs84", System.currentTimeMillis())
        trackerHome(tracker)

        val list = homeZone(tracker.imei)
        await("the saved fence is listed") { firstName(list) == "Home" }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edit = TrackerServiceTesting.next(EditFenceT20Activity::class.java)
        edit.findViewById<EditText>(R.id.et_name).setText("Garden")
        // One DPAD_RIGHT press moves the slider one step, taking the radius from "0.1" to the
        // "0.2" asserted below.
        edit.findViewById<NiftySlider>(R.id.nifty_slider).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        edit.findViewById<TextView>(R.id.tv_ensure).performClick()
        await("the fence is saved") { edit.isFinishing }

        assertEquals("Garden" to "0.2", tracker.fences.single().let { it.name to it.radius })
        val again = homeZone(tracker.imei)
        await("the new name is listed") { firstName(again) == "Garden" }
    }

    @Test
    fun aTrustedWifiChosenFromTheTrackersScanReachesTheServerIsListedAndDeleted() {
        val tracker = TrackerArea.Tracker("860000000000044", "T20", "Rex")
        trackerHome(tracker)

        val list = homeZone(tracker.imei, 1)
        (list.parent as View).findViewById<TextView>(R.id.tv_add_wifi_ensure).performClick()
        val edit = TrackerServiceTesting.next(EditTrustWifiActivity::class.java)
        edit.findViewById<View>(R.id.iv_wifi_select).performClick()
        val scan = TrackerServiceTesting.next(TrustWifiSwitchListActivity::class.java)
        // The second network of the tracker's scan, expected at row 1 of the scan list.
        val (ssid, mac) = tracker.nearbyWifi[1]
        val found = scan.findViewById<RecyclerView>(R.id.rl_wifi_list)
        // Row 1 only counts once it shows that network's name, so a row bound to another network
        // is not clicked.
        fun seen() = found.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { it.findViewById<TextView>(R.id.tv_wifi_name).text == ssid }
        await("the tracker's scan is listed") { seen() != null }
        seen()!!.performClick()
        // Robolectric does not pass results between activities, so the scan page's result code and
        // intent are delivered to the editor here.
        shadowOf(edit).receiveResult(scan.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals(ssid, edit.findViewById<EditText>(R.id.et_name).text.toString())
        edit.findViewById<TextView>(R.id.tv_ensure).performClick()
        await("the Wi-Fi is saved") { edit.isFinishing }
        // The server keeps both the chosen name and the scan's MAC address.
        assertEquals(ssid to mac, tracker.wifis.single().let { it.ssid to it.macAddress })

        val again = homeZone(tracker.imei, 1)
        await("the Wi-Fi is listed") { firstName(again) == ssid }
        // Deleting asks for confirmation in a dialog.
        again.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_del).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ensure).performClick()
        await("the Wi-Fi is deleted") { tracker.wifis.isEmpty() }
    }
}
