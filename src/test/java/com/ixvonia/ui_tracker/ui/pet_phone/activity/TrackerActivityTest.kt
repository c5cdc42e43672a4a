package com.ixvonia.ui_tracker.ui.pet_phone.activity

import android.widget.TextView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.utils.DistanceUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapFragment
import com.ixvonia.ui_tracker.util.map.BaiduMapOperation
import com.lanrotor.lansatra.standin.TrackerArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 40: the pet-phone home; its map shows where the tracker last reported itself. */
@RunWith(RobolectricTestRunner::class)
class TrackerActivityTest {

    @After
    fun finish() = TrackerServiceTesting.finish()

    /** Each test its own tracker: the app keeps what it learnt of a tracker for the process. */
    private fun openHome(imei: String, position: TrackerArea.Position?): TrackerActivity {
        TrackerServiceTesting.startApp()
        val user = TrackerServiceTesting.signIn("pet@example.com")
        val tracker = TrackerArea.Tracker(imei, "T20", "Rex")
        position?.let { tracker.positions += it }
        TrackerServiceTesting.bindTracker(user, tracker)
        return TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, imei, "T20", "PET")
    }

    private fun markers(activity: TrackerActivity): List<Marker> =
        (activity.supportFragmentManager.fragments.filterIsInstance<TrackerMapFragment>().first().mViewModel.mMapOperation as? BaiduMapOperation)
            ?.mBaiduMap?.overlays.orEmpty().filterIsInstance<Marker>()

    @Test
    fun theTrackersLastPositionShowsOnTheMapAndInItsCard() {
        val activity = openHome("860000000000001", TrackerArea.Position(37.7749, -122.4194, System.currentTimeMillis() - 60_000, address = "Market St, San Francisco"))

        await("a marker is drawn", 20) { markers(activity).isNotEmpty() }
        val metres = DistanceUtil.getDistance(markers(activity).last().position, com.baidu.mapapi.model.LatLng(37.7749, -122.4194))
        assertTrue("the marker is where the tracker is ($metres m off)", metres < 1000)
        await("the card shows the address") { activity.findViewById<TextView>(R.id.tv_device_address)?.text?.contains("Market St") == true }
        assertEquals("Rex", activity.findViewById<TextView>(R.id.tv_device_name).text.toString())
    }

    @Test
    fun aTrackerThatNeverReportedAPositionGetsNoMarker() {
        val activity = openHome("860000000000002", null)

        await("the position is asked", 20) { TrackerServiceTesting.server.received.any { it.path.endsWith("uclgwapp/pet/position") } }
        Thread.sleep(1000)
        await("the answer is handled") { true }
        assertTrue(markers(activity).map { "${it.position}" }.toString(), markers(activity).isEmpty())
    }
}
