package com.ixvonia.ui_tracker.ui.common.activity.training.list

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.UTracker
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.common.activity.collection.VoiceCollectionActivity
import com.ixvonia.ui_tracker.ui.common.activity.collection.VoiceCollectionExplainActivity
import com.ixvonia.ui_tracker.ui.common.activity.collection.VoiceSendActivity
import com.ixvonia.ui_tracker.ui.common.activity.training.call.CallTrainingActivity
import com.ixvonia.ui_tracker.ui.common.fragment.training.list.TrainingListFragment
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapFragment
import com.lanrotor.lansatra.standin.Microphone
import com.lanrotor.lansatra.standin.TrackerArea
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pet phone's training, once its pet has a profile, opens the trainings of the pet's type, and a plan its training video; the call word recorded for it reaches the tracker. */
@RunWith(RobolectricTestRunner::class)
class TrainingListActivityTest {

    @After
    fun finish() {
        // runCatching lets the teardown reach TrackerServiceTesting.finish() even when
        // UTracker.release() throws.
        runCatching { UTracker.release() }
        TrackerServiceTesting.finish()
    }

    @Test
    fun theTrainingOfACatsPetPhoneOpensOnTheCatTrainingsAndAPlanOnItsVideo() {
        TrackerServiceTesting.startApp()
        val user = TrackerServiceTesting.signIn("trainer@example.com")
        TrackerServiceTesting.bindTracker(user, TrackerArea.Tracker("860000000000048", "T20", "Tom").apply {
            // The pet type "cat" is what the training page is expected to open on.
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
        // Waits for the pager's item at index 1, the page that the tab checks below treat as the
        // cat trainings.
        await("the cat trainings show") { training.findViewById<ViewPager2>(R.id.vp_training_content).currentItem == 1 }
        assertEquals("Pet type cat training", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        assertEquals("Pet type cat", training.findViewById<TextView>(R.id.tv_detect_type).text.toString())

        // A plan opens its training on the video the operator configured for it.
        val videos = ViewModelProvider(training)[TrainingListViewModel::class.java]
        // The plans are tapped only after the view model holds the training video list.
        await("the operator's training videos are loaded") { videos.mTrainingVideoList != null }
        // single fails the test unless exactly one list fragment was given the pet type "cat".
        val catPlans = training.supportFragmentManager.fragments.filterIsInstance<TrainingListFragment>()
            .single { it.arguments?.getString("intent_key_tracker_training_pet_type") == "cat" }
        val plans = catPlans.requireView().findViewById<RecyclerView>(R.id.rv_training_list)
        // Polls until the first plan row has a holder, since the list fills asynchronously.
        await("the cat's plans show") { plans.findViewHolderForAdapterPosition(0) != null }
        plans.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val call = TrackerServiceTesting.next(CallTrainingActivity::class.java)
        assertEquals("${TrackerServiceTesting.server.baseUrl}standin/training/cat_call.mp4", call.mViewModel.mTrainingVideo?.videoUrl)
        assertEquals("Training guide offline cat", call.findViewById<TextView>(R.id.tv_training_title).text.toString())
    }

    @Test
    fun theCallWordRecordedForTheCallTrainingIsSentToThePetPhone() {
        val app = TrackerServiceTesting.startApp()
        Microphone.install()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val user = TrackerServiceTesting.signIn("caller@example.com")
        val tracker = TrackerArea.Tracker("860000000000049", "T20", "Rex")
        TrackerServiceTesting.bindTracker(user, tracker)
        TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, tracker.imei, "T20", "PET")
        // Waits until ULife knows the device before starting the collection screens.
        await("the pet phone is signed in") { ULife.getDevice(tracker.imei) != null }

        // The call training's "Next" opens the explanation, whose button opens the recorder.
        TheRouter.build(BaseApplication.instance.routeManager.trackerVoiceCollectionExplainActivity)
            .withString("deviceImei", tracker.imei).withInt("training_type", 1).navigation()
        // The explanation's start button must lead to VoiceCollectionActivity.
        TrackerServiceTesting.next(VoiceCollectionExplainActivity::class.java).findViewById<View>(R.id.btn_start_collection).performClick()
        // The record view's centre is pressed below, so the view must be laid out by now.
        val record = TrackerServiceTesting.next(VoiceCollectionActivity::class.java).findViewById<View>(R.id.rv_record)
        // The finger holds the record button for two and a half seconds (animation frames take their time).
        TrackerServiceTesting.hold(record, record.width / 2f, record.height / 2f, 2500)

        // Finishing the hold must move on to the send screen.
        val send = TrackerServiceTesting.next(VoiceSendActivity::class.java)
        send.findViewById<View>(R.id.btn_send).performClick()
        // The tracker gets the uploaded file as the owner's call word: "fileId,url,1,2".
        await("the tracker gets the call word") { tracker.props["20"] != null }
        // Destructuring needs at least four comma-separated parts, or the test fails with
        // IndexOutOfBoundsException; the third part is ignored.
        val (fileId, url, _, type) = tracker.props["20"].toString().split(',')
        assertEquals("2", type)
        assertEquals("${TrackerServiceTesting.server.baseUrl}standin/files/$fileId", url)
        assertNotNull(TrackerServiceTesting.area.files[fileId.toLong()])
        // The send screen must close by itself after the tracker has the word.
        await("the send screen closes") { send.isFinishing }
    }
}
