package com.ixvonia.ui_tracker.ui.common.activity.pet.info

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.key_tracker.activity.PerTrackerActivity
import com.lanrotor.lansatra.standin.TrackerArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The pet profile; a new name given on it reaches the server and shows. */
@RunWith(RobolectricTestRunner::class)
class PetInfoActivityTest {

    @After
    fun finish() = TrackerServiceTesting.finish()

    @Test
    fun aNewNameForThePetIsSavedOnTheServer() {
        TrackerServiceTesting.startApp()
        val user = TrackerServiceTesting.signIn("pets@example.com")
        val tracker = TrackerArea.Tracker("860000000000031", "T10", "Collar")
        // The name "Rex" is what the home page is awaited to show below; the other fields only
        // fill the profile.
        tracker.pet = TrackerArea.Pet(31, "Rex", "dog", "labrador", "GG", "12", "3", null, null, 0L, user.userId)
        TrackerServiceTesting.bindTracker(user, tracker)
        val home = TrackerServiceTesting.openTracker("/track/per_tracker", PerTrackerActivity::class.java, tracker.imei, "T10", "PET")
        // The safe calls make the await keep polling while the name view is not yet present.
        await("the pet is shown") { home.findViewById<TextView>(R.id.tv_pet_name)?.text?.toString() == "Rex" }

        home.findViewById<View>(R.id.ly_pet).performClick()
        val profile = TrackerServiceTesting.next(PetInfoActivity::class.java)
        profile.findViewById<View>(R.id.ly_edit_name).performClick()
        // The latest dialog is the name editor that the ly_edit_name click just opened.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_content).setText("Max")
        dialog.findViewById<View>(R.id.tv_ensure).performClick()

        await("the server keeps the new name") { tracker.pet?.name == "Max" }
        // Also checks that the profile page shows the new name, not only that the server stored
        // it.
        assertEquals("Max", profile.findViewById<TextView>(R.id.tv_pet_name).text.toString())
    }
}
