/*
 * Walks a pet phone's tracker home through Robolectric as a user would: it opens the Info tab,
 * accepts the offer to add a pet, fills each profile row through its dialog, and checks that Save
 * puts the pet on the server. Every tap goes through tap, which polls until a shown TextView with
 * the exact text appears under a root that is read again on each poll, so the newest dialog or
 * window is the one searched. The breed and birthday rows are answered by firing the pet info
 * event straight into FlutterBoost's registered listeners. That happens only after the cat breeds
 * are stored, and Save is tapped only once it is enabled.
 */
package com.ixvonia.ui_tracker.ui.common.activity.edit.info

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.idlefish.flutterboost.EventListener
import com.idlefish.flutterboost.FlutterBoost
import com.ixvonia.sdk.tracker.UTracker
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.flutter.FlutterEvent
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.lanrotor.lansatra.standin.TrackerArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * On the pet phone: the home's info tab, its offer to add the pet, and the profile whose rows
 * take the pet's name, sex, weight, sterilisation, type and avatar (breed and birthday come from
 * Flutter pages); Save adds the pet on the server.
 */
@RunWith(RobolectricTestRunner::class)
class EditInfoActivityTest {

    /**
     * Any exception from UTracker.release is swallowed, so TrackerServiceTesting.finish still runs
     * after each test.
     */
    @After
    fun finish() {
        runCatching { UTracker.release() }
        TrackerServiceTesting.finish()
    }

    /** Taps what shows [text] on [root] (or the row around it that takes the tap), as a user does. */
    private fun tap(root: () -> View, text: String) {
        // Depth-first search in child order for the first TextView whose text equals text exactly,
        // is shown and has been laid out; width > 0 skips views not yet measured.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown && v.width > 0) v else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        await("\"$text\" shows") { find(root()) != null }
        var view: View? = find(root())
        // Climbs to the nearest clickable ancestor, since rows usually take the click on their
        // container rather than on the label; if none is clickable, the !! below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * ShadowDialog lists every dialog ever shown, so the last one still showing is the newest;
     * this throws if no dialog is showing.
     */
    private fun dialog(): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing }

    @Test
    fun aPetEnteredOnThePetPhonesProfileIsAddedOnTheServer() {
        TrackerServiceTesting.startApp()
        val user = TrackerServiceTesting.signIn("profile@example.com")
        val tracker = TrackerArea.Tracker("860000000000045", "T20", "Collar")
        TrackerServiceTesting.bindTracker(user, tracker)
        val home = TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, tracker.imei, "T20", "PET")

        tap({ home.window.decorView }, "Info")
        // Info is page 3 of the tracker home's ViewPager2.
        assertEquals(3, home.findViewById<ViewPager2>(R.id.vp_tracker).currentItem)
        // A pet phone without a pet offers to add one.
        tap({ home.window.decorView }, "Pet info")
        tap({ dialog().window!!.decorView }, "Confirm")
        val profile = TrackerServiceTesting.next(EditInfoActivity::class.java)
        val page = { profile.window.decorView }

        tap(page, "Pet name")
        dialog().findViewById<EditText>(R.id.et_name).setText("Mimi")
        tap({ dialog().window!!.decorView }, "Confirm")
        tap(page, "Sex")
        tap({ dialog().window!!.decorView }, "Female")
        tap({ dialog().window!!.decorView }, "Confirm")
        tap(page, "Pet weight")
        // The weight dialog uses the same et_name field as the name dialog.
        dialog().findViewById<EditText>(R.id.et_name).setText("4")
        tap({ dialog().window!!.decorView }, "Confirm")
        tap(page, "Pet sterilized")
        tap({ dialog().window!!.decorView }, "Yes")
        tap({ dialog().window!!.decorView }, "Confirm")
        tap(page, "Pet type")
        tap({ dialog().window!!.decorView }, "Cat")
        tap({ dialog().window!!.decorView }, "Confirm")
        tap(page, "Pet avatar")
        tap({ dialog().window!!.decorView }, "Cat")
        tap({ dialog().window!!.decorView }, "Confirm")
        // The breed and birthday pages are Flutter's: they answer with the pet info event, once the type's breeds are loaded.
        await("the cat breeds are stored") {
            var stored = false
            kotlin.concurrent.thread { stored = UiDataBase.getInstance().petTypeDao().queryPetType("cat", RequestUtil.getLangType()).isNotEmpty() }.join()
            stored
        }
        // FlutterBoost keeps its listeners in a private field, read here by reflection as a map
        // from event name to listeners; getValue below throws if nothing listens for the pet info
        // event.
        @Suppress("UNCHECKED_CAST")
        val listeners = FlutterBoost::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .get(FlutterBoost.instance()) as Map<String, List<EventListener>>
        // toList iterates a copy, so a listener that changes the registrations during onEvent does
        // not disturb the loop.
        listeners.getValue(FlutterEvent.EVENT_PET_INFO).toList().forEach {
            it.onEvent(FlutterEvent.EVENT_PET_INFO, mapOf(EditInfoActivity.KEY_PET_KEY to "british_shorthair", EditInfoActivity.KEY_PET_VALUE to "British shorthair", EditInfoActivity.KEY_BIRTHDAY_MILLISECONDS to 1_600_000_000_000L))
        }
        await("Save is on") { profile.findViewById<View>(R.id.btn_save).isEnabled }
        tap(page, "Save")

        // tracker.pet is read from the tracker held by the server's area, so the name is polled
        // until the add has reached it.
        await("the server keeps the pet") { tracker.pet?.name == "Mimi" }
        await("the profile closes") { profile.isFinishing }
        assertEquals("MM_sterilization" to "4", tracker.pet!!.sex to tracker.pet!!.weight)
    }
}
