package com.ixvonia.ui_tracker.ui.common.activity.training.list

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ixvonia.sdk.tracker.UTracker
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapFragment
import com.lanrotor.lansatra.standin.TrackerArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 48: the pet phone's training, once its pet has a profile, opens the trainings of the pet's type. */
@RunWith(RobolectricTestRunner::class)
class TrainingListActivityTest {

    @After
    fun finish() {
        runCatching { UTracker.release() }
        TrackerServiceTesting.finish()
    }

    @Test
    fun theTrainingOfACatsPetPhoneOpensOnTheCatTrainings() {
        TrackerServiceTesting.startApp()
        val user = TrackerServiceTesting.signIn("trainer@example.com")
        TrackerServiceTesting.bindTracker(user, TrackerArea.Tracker("860000000000048", "T20", "Tom").apply {
            pet = TrackerArea.Pet(48L, "Tom", "cat", "siamese", "GG", "4", "2", null, 1_600_000_000_000L, System.currentTimeMillis(), user.userId)
        })
        val home = TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, "860000000000048", "T20", "PET")
        val map = home.supportFragmentManager.fragments.filterIsInstance<TrackerMapFragment>().first()
        await("the pet's profile is loaded") { map.mViewModel.mTrackerDeviceInfo.value != null }
        fun tile() = TrackerServiceTesting.functionTile(home, "Training list activity")
        await("the training tile shows") { tile() != null }
        tile()!!.performClick()

        val training = TrackerServiceTesting.next(TrainingListActivity::class.java)
        val tabs = training.findViewById<TabLayout>(R.id.tb_pet_type)
        await("the cat trainings show") { training.findViewById<ViewPager2>(R.id.vp_training_content).currentItem == 1 }
        assertEquals("Pet type cat training", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        assertEquals("Pet type cat", training.findViewById<TextView>(R.id.tv_detect_type).text.toString())
    }
}
