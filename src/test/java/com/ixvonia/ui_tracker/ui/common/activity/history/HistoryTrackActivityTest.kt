/*
 * Checks the history track page in Robolectric by reading the Polyline overlays of its Baidu map.
 * openHistory gives the tracker its positions before binding it, opens the tracker page and taps
 * its history entry, so the page loads those positions from the server. The first test expects a
 * single line through today's three points. The second expects no line for a day whose only
 * position is three days old. The third opens the page straight from an intent for a device never
 * bound, and checks that picking today does not leave the loading box up.
 */
package com.ixvonia.ui_tracker.ui.common.activity.history

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.utils.DistanceUtil
import com.ixvonia.ui.common.view.picker.calendar.core.CalendarView
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.key_tracker.activity.PerTrackerActivity
import com.lanrotor.lansatra.standin.TrackerArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The history track draws the day's positions of the tracker as a line. */
@RunWith(RobolectricTestRunner::class)
class HistoryTrackActivityTest {

    @After
    fun finish() = TrackerServiceTesting.finish()

    /** The history page, opened from the tracker's page as the user opens it. */
    private fun openHistory(imei: String, positions: List<TrackerArea.Position>): HistoryTrackActivity {
        TrackerServiceTesting.startApp()
        val user = TrackerServiceTesting.signIn("walks@example.com")
        val tracker = TrackerArea.Tracker(imei, "T10", "Rex")
        // Positions are added before bindTracker, so the server already holds them when the page
        // asks.
        tracker.positions += positions
        TrackerServiceTesting.bindTracker(user, tracker)
        val home = TrackerServiceTesting.openTracker("/track/per_tracker", PerTrackerActivity::class.java, imei, "T10", "PET")
        await("the tracker page is shown") { home.findViewById<android.view.View>(R.id.tv_history) != null }
        home.findViewById<android.view.View>(R.id.tv_history).performClick()
        return TrackerServiceTesting.next(HistoryTrackActivity::class.java)
    }

    /**
     * Only Polyline overlays count; markers and other overlays are ignored.
     */
    private fun lines(activity: HistoryTrackActivity) =
        activity.findViewById<MapView>(R.id.bmapView).map.overlays.filterIsInstance<Polyline>()

    @Test
    fun todaysPositionsAreDrawnAsALine() {
        val now = System.currentTimeMillis()
        // Three moments of today before now (also just after midnight).
        val today = java.util.Calendar.getInstance().apply { timeInMillis = now; set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0) }.timeInMillis
        // A quarter of the time since midnight, capped at one hour, keeps all three points after
        // midnight and before now. At 00:20 the step is 5 minutes, giving 00:05, 00:10 and 00:15;
        // at 15:00 it is 15 minutes, giving 14:15, 14:30 and 14:45.
        val step = (minOf(now - today, 3_600_000L)) / 4
        val walk = listOf(
            TrackerArea.Position(37.7749, -122.4194, now - 3 * step),
            TrackerArea.Position(37.7760, -122.4170, now - 2 * step),
            TrackerArea.Position(37.7790, -122.4150, now - step)
        )
        val activity = openHistory("860000000000021", walk)

        await("the day's track is drawn", 20) { lines(activity).isNotEmpty() }
        assertTrue("the map takes the room above the calendar", activity.findViewById<MapView>(R.id.bmapView).height > 0)
        val points = lines(activity).single().points
        assertEquals(3, points.size)
        // Each drawn point must lie within 1000 metres of its position, which allows for any shift
        // from coordinate conversion; zip pairs them in order.
        walk.zip(points).forEach { (p, drawn) ->
            assertTrue(DistanceUtil.getDistance(drawn, com.baidu.mapapi.model.LatLng(p.lat, p.lng)) < 1000)
        }
    }

    @Test
    fun aDayWithoutPositionsDrawsNoLine() {
        // The only position is three days old, so today has none.
        val activity = openHistory("860000000000022", listOf(TrackerArea.Position(37.7749, -122.4194, System.currentTimeMillis() - 3 * 86_400_000L)))

        await("the day's positions are asked", 20) {
            TrackerServiceTesting.server.received.any { it.path.endsWith("user/device/device/position/get") }
        }
        await("the day's fences are asked after the answer") {
            TrackerServiceTesting.server.received.any { it.path.endsWith("pet/fence/list") }
        }
        // Checked after the fence request, which follows the position answer, so a line drawn from
        // that answer would already be there.
        assertTrue(lines(activity).isEmpty())
    }

    @Test
    fun aDayPickedForADeviceThePetPhoneSdkDoesNotHoldDoesNotStayLoading() {
        val app = TrackerServiceTesting.startApp()
        TrackerServiceTesting.signIn("walks@example.com")
        // The older tracker line's detail page opens this screen with its mac; the pet phone SDK holds no device for it.
        val intent = Intent(app, HistoryTrackActivity::class.java)
            .putExtra("mac", "860000000000023").putExtra("deviceImei", "860000000000023")
        // Built directly from an intent rather than through a bound tracker, so no device exists
        // for the mac.
        val activity = Robolectric.buildActivity(HistoryTrackActivity::class.java, intent).setup().get()

        // The user swipes the calendar to this week and taps today.
        val body = activity.findViewById<CalendarView>(R.id.calendar_picker_body_horizontal).bodyView!!
        // The calendar's last page is the current week.
        body.scrollToPosition(body.adapter!!.itemCount - 1)
        // The selected day cell, shown and laid out, is taken as today.
        fun today(v: View): View? = if (v is TextView && v.isSelected && v.isShown && v.width > 0) v else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { today(g.getChildAt(it)) } }
        await("today shows in the calendar") { today(body) != null }
        today(body)!!.performClick()

        await("the Loading box is gone", 10) { activity.loadingToast?.isShow() != true }
    }
}
