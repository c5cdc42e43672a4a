package com.ixvonia.ui_tracker.ui.key_tracker.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.utils.DistanceUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.key_tracker.fragment.device.DeviceDetailFragment
import com.lanrotor.lansatra.standin.TrackerArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tracker home of a pet scene shows the tracker's battery, the functions the server names
 * for its type and its last position on the map; after the gateway sign-in the app's MQTT client joins the gateway's broker and the tracker is bound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class PerTrackerActivityTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, and hands cleanup to
     * TrackerServiceTesting.finish.
     */
    @After
    fun finish() = TrackerServiceTesting.finish()

    @Test
    fun thePetTrackersBatteryAndLastPositionShow() {
        val imei = "860000000000041"
        TrackerServiceTesting.startApp()
        val user = TrackerServiceTesting.signIn("keys@example.com")
        val tracker = TrackerArea.Tracker(imei, "T10", "Rex")
        // The test expects this value to appear as "65%" in tv_battery below.
        tracker.props["1"] = "65"
        // The marker check later measures the drawn marker against these same coordinates.
        tracker.positions += TrackerArea.Position(37.7749, -122.4194, System.currentTimeMillis() - 60_000, address = "Market St, San Francisco")
        TrackerServiceTesting.bindTracker(user, tracker)
        val home = TrackerServiceTesting.openTracker("/track/per_tracker", PerTrackerActivity::class.java, imei, "T10", "PET")

        // These are functions rather than values, so every await poll sees the fragment and
        // overlays as they are at that moment; firstOrNull gives null until the fragment is
        // attached, and markers then falls back to an empty list.
        fun fragment() = home.supportFragmentManager.fragments.filterIsInstance<DeviceDetailFragment>().firstOrNull()
        fun markers() = fragment()?.mBaiduMap?.overlays.orEmpty().filterIsInstance<Marker>()
        await("the battery shows") { home.findViewById<TextView>(R.id.tv_battery)?.text?.toString() == "65%" }
        await("its row is on the screen") { home.findViewById<View>(R.id.ly_battery).isShown }
        await("the server's functions for the type are offered") {
            (home.findViewById<RecyclerView>(R.id.rv_device_function).adapter?.itemCount ?: 0) > 0
        }
        // This check is not awaited, so it relies on the earlier waits having let layout finish;
        // fragment()!! throws if the fragment is not attached by now.
        assertEquals("the home fills its container", home.findViewById<View>(R.id.cl_content).height, fragment()!!.requireView().height)
        // This wait gets an explicit limit of 20, while the other waits here pass none.
        await("a marker is drawn", 20) { markers().isNotEmpty() }
        // DistanceUtil gives the metres between the newest marker and the seeded point; anything
        // under 1000 m passes, so small shifts in where the map places the marker do not fail the
        // test.
        val metres = DistanceUtil.getDistance(markers().last().position, com.baidu.mapapi.model.LatLng(37.7749, -122.4194))
        assertTrue("the marker is where the tracker is ($metres m off)", metres < 1000)
        val gateway = TrackerServiceTesting.server.areas.filterIsInstance<TrackerArea>().single()
        await("the app subscribes to its messages at the broker") {
            // The topic is built from the identity the gateway stored for this user's id; any
            // entry of subscriptions whose topics include it passes.
            gateway.broker.subscriptions.values.any { "granwin/${gateway.identities[user.userId]}/message" in it }
        }
        await("the gateway bind reaches the server") {
            // The request is matched by path suffix and by a mac parameter equal to the IMEI, so
            // bind calls for other devices are not counted.
            TrackerServiceTesting.server.received.any { it.path.endsWith("uclgwapp/user/device/phone/mobile/bind") && it.params["mac"] == imei }
        }
    }
}
