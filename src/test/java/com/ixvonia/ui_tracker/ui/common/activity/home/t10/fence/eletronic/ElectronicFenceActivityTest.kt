/*
 * Tests the T10 electronic fence list and editor in Robolectric against fences held by the test
 * server's tracker. trackerHome binds and pays for the tracker, opens its home and waits for the
 * gateway bind request. After that, fencePage opens the list through the router, and each call
 * starts a new page. One test renames a fence through its editor and deletes it from a fresh list,
 * checking the tracker's fences each time. The other checks that the new-fence editor refuses an
 * empty name, and then a missing map-centre address, without sending an add.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t10.fence.eletronic

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.common.activity.home.t10.fence.edit.EditFenceActivity
import com.ixvonia.ui_tracker.ui.key_tracker.activity.PerTrackerActivity
import com.lanrotor.lansatra.standin.TrackerArea
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** On the T10: its electronic fences are listed, renamed and deleted on the server; a new one needs a name and the map's centre address. */
@RunWith(RobolectricTestRunner::class)
class ElectronicFenceActivityTest {

    @After
    fun finish() = TrackerServiceTesting.finish()

    /** The tracker home of a T10 bound to a signed-in owner, its location service paid. */
    private fun trackerHome(tracker: TrackerArea.Tracker) {
        TrackerServiceTesting.startApp()
        val owner = TrackerServiceTesting.signIn("fences@example.com")
        TrackerServiceTesting.bindTracker(owner, tracker)
        TrackerServiceTesting.serviceBought(owner, tracker.imei)
        TrackerServiceTesting.openTracker("/track/per_tracker", PerTrackerActivity::class.java, tracker.imei, "T10", "PET")
        // The fence page is only opened after the home's bind for this mac has reached the server.
        await("the gateway bind reaches the server") {
            TrackerServiceTesting.server.received.any { it.path.endsWith("uclgwapp/user/device/phone/mobile/bind") && it.params["mac"] == tracker.imei }
        }
    }

    /** The fence page, opened as the tracker home's fence function opens it. */
    private fun fencePage(tracker: TrackerArea.Tracker): ElectronicFenceActivity {
        TheRouter.build(BaseApplication.getInstance().routeManager.getElectronicFence()).withString("deviceImei", tracker.imei)
            .withString("title", "Electronic fence").navigation()
        return TrackerServiceTesting.next(ElectronicFenceActivity::class.java)
    }

    /**
     * The first row's item view, or null while the list has not bound it.
     */
    private fun row(page: ElectronicFenceActivity) = page.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)?.itemView

    /**
     * Messages show as dialogs with a tvMessage view; any showing one with exactly this text
     * counts.
     */
    private fun toastShown(text: String) = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.tvMessage)?.text?.toString() == text }

    @Test
    fun aFenceIsListedRenamedAndDeleted() {
        val tracker = TrackerArea.Tracker("860000000000045", "T10", "Rex")
        // One fence, id 9, with its radius as the string "0.1".
        tracker.fences += TrackerArea.Fence(9, "Home", 37.7749, -122.4194, "0.1", "Market St", "wgs84", System.currentTimeMillis())
        trackerHome(tracker)
        val page = fencePage(tracker)

        await("the fence is listed") { row(page)?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "Home" }
        // Tapping a row opens the editor filled with that fence.
        row(page)!!.performClick()
        val edit = TrackerServiceTesting.next(EditFenceActivity::class.java)
        assertEquals("Home", edit.findViewById<EditText>(R.id.et_name).text.toString())
        edit.findViewById<EditText>(R.id.et_name).setText("Garden")
        edit.findViewById<TextView>(R.id.tv_ensure).performClick()
        await("the fence is saved") { edit.isFinishing }
        assertEquals("Garden", tracker.fences.single().name)

        // A new list page, so the renamed fence is loaded again from the server.
        val again = fencePage(tracker)
        await("the new name is listed") { row(again)?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "Garden" }
        row(again)!!.findViewById<View>(R.id.iv_del).performClick()
        // The delete asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ensure).performClick()
        await("the fence is deleted and the page says there is none") { tracker.fences.isEmpty() && again.findViewById<View>(R.id.ly_not_fence).visibility == View.VISIBLE }
    }

    @Test
    fun aNewFenceNeedsANameAndTheMapsCentreAddress() {
        val tracker = TrackerArea.Tracker("860000000000046", "T10", "Rex")
        trackerHome(tracker)
        val page = fencePage(tracker)
        // The list page's ensure button starts a new fence.
        page.findViewById<TextView>(R.id.tv_ensure).performClick()
        val edit = TrackerServiceTesting.next(EditFenceActivity::class.java)

        edit.findViewById<TextView>(R.id.tv_ensure).performClick()
        await("an empty name is refused") { toastShown(edit.getString(R.string.gy_input_fence_name)) }
        edit.findViewById<EditText>(R.id.et_name).setText("Garden")
        // 1100 ms passes the one second in which a second Save tap is ignored, so the next tap is
        // handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // Save takes one tap a second
        edit.findViewById<TextView>(R.id.tv_ensure).performClick()
        await("without the centre's address it is refused") { toastShown(edit.getString(R.string.ui_track_not_get_center_position)) }
        assertFalse(edit.isFinishing)
        assertFalse(TrackerServiceTesting.server.received.any { it.path.endsWith("uclgwapp/pet/fence/add") })
    }
}
