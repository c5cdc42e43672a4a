package com.ixvonia.ui_tracker.ui.common.activity.record

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.pet.view.VoiceView
import com.ixvonia.ui.common.dialog.tip.UiTrackTipDialog
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.lanrotor.lansatra.standin.Microphone
import com.lanrotor.lansatra.standin.TrackerArea
import com.lanrotor.lansatra.standin.TrackerServiceArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The tracker's voice recordings are listed, one renamed there is renamed on the server, and one recorded by holding the button reaches it. */
@RunWith(RobolectricTestRunner::class)
class RecordActivityTest {

    /**
     * All three tests bind this one IMEI.
     */
    private val imei = "860000000000048"

    @After
    fun finish() = TrackerServiceTesting.finish()

    /**
     * Throws ClassCastException if the latest dialog is not a UiTrackTipDialog, so call it only
     * when a tip dialog is known to be on top.
     */
    private fun latestTipDialog() = ShadowDialog.getLatestDialog() as UiTrackTipDialog

    @Test
    fun aRecordingIsListedAndRenamed() {
        TrackerServiceTesting.startApp()
        val user = TrackerServiceTesting.signIn("voice@example.com")
        TrackerServiceTesting.bindTracker(user, TrackerArea.Tracker(imei, "T20", "Rex"))
        val now = System.currentTimeMillis()
        // The sound is seeded before the page opens so that the first load of the list includes
        // it.
        TrackerServiceTesting.area.sounds += TrackerServiceArea.Sound(5, imei, "Dinner", "${TrackerServiceTesting.server.baseUrl}standin/files/5", 3f, user.userId, now, now)
        TrackerServiceTesting.serviceBought(user, imei)
        val home = TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, imei, "T20", "PET")
        await("the tracker is authorised") { TrackerServiceTesting.server.received.any { it.path.endsWith("uclgwapp/pet/position") } }

        fun tile() = TrackerServiceTesting.functionTile(home, "Sound play")
        await("the \"Sound play\" tile shows") { tile() != null }
        tile()!!.performClick()
        val page = TrackerServiceTesting.next(RecordActivity::class.java)
        val list = page.findViewById<RecyclerView>(R.id.rv_record_list)
        // Returns null until the holder at position 0 has been laid out, which is why it is polled
        // rather than read once.
        fun firstName() = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_record_name)?.text?.toString()
        await("the recording is listed") { firstName() == "Dinner" }
        assertEquals("1/10", page.findViewById<TextView>(R.id.tv_record_count).text.toString())

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_edit_record).performClick()
        // The edit button shows one tip dialog; choosing "modify name" in it shows a second one,
        // so latestTipDialog is called again for the rename.
        latestTipDialog().findViewById<TextView>(R.id.jp_dialog_tv_modify_record_name).performClick()
        val rename = latestTipDialog()
        rename.findViewById<EditText>(R.id.jp_et_record_name).setText("Come home")
        // The rename is confirmed through the select text at index 1 of that dialog.
        rename.getSelectText(1).performClick()

        await("the new name is listed") { firstName() == "Come home" }
        assertEquals("Come home", TrackerServiceTesting.area.sounds.single().name)
    }

    @Test
    fun aRecordingMadeByHoldingTheButtonReachesTheServer() {
        val app = TrackerServiceTesting.startApp()
        Microphone.install()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val user = TrackerServiceTesting.signIn("recorder@example.com")
        TrackerServiceTesting.bindTracker(user, TrackerArea.Tracker(imei, "T20", "Rex"))
        TrackerServiceTesting.serviceBought(user, imei)
        val home = TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, imei, "T20", "PET")
        await("the tracker is authorised") { TrackerServiceTesting.server.received.any { it.path.endsWith("uclgwapp/pet/position") } }
        fun tile() = TrackerServiceTesting.functionTile(home, "Sound play")
        await("the \"Sound play\" tile shows") { tile() != null }
        tile()!!.performClick()
        val page = TrackerServiceTesting.next(RecordActivity::class.java)
        val records = ViewModelProvider(page)[RecordViewModel::class.java]
        // The test waits on enabledRecord so that it does not press the button before the view
        // model has finished loading.
        await("the recordings are loaded") { records.enabledRecord }

        // The finger holds the round button (drawn at the bottom of the view) for two and a half seconds.
        val button = page.findViewById<VoiceView>(R.id.voiceView)
        // The press point is centred horizontally at 86.5 dp above the bottom; for example, with
        // density 2 and a height of 800 px, y = 800 − 173 = 627.
        TrackerServiceTesting.hold(button, button.width / 2f, button.height - 86.5f * button.resources.displayMetrics.density, 2500)

        // Polls for a tip dialog that has the name field, since another dialog may be the latest
        // one.
        await("the name is asked") { (ShadowDialog.getLatestDialog() as? UiTrackTipDialog)?.findViewById<EditText>(R.id.jp_et_record_name) != null }
        val name = latestTipDialog()
        name.findViewById<EditText>(R.id.jp_et_record_name).setText("Dinner")
        name.getSelectText(1).performClick()

        await("the recording is kept") { TrackerServiceTesting.area.sounds.isNotEmpty() }
        val sound = TrackerServiceTesting.area.sounds.single()
        assertEquals("Dinner", sound.name)
        // A 2.5 s hold is accepted anywhere from 1 to 3 seconds so that timing jitter does not
        // fail the test.
        assertTrue("a recording of about two seconds, not ${sound.seconds}", sound.seconds in 1f..3f)
        // The file id is the last path segment of the sound's URL; !! fails the test if no file
        // with that id was stored.
        val file = TrackerServiceTesting.area.files[sound.url.substringAfterLast('/').toLong()]!!
        assertEquals("audio/mpeg", file.contentType)
    }

    @Test
    fun aRecordingSlidToCancelIsNotKeptWhenItsTimeRunsOut() {
        val app = TrackerServiceTesting.startApp()
        Microphone.install()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val user = TrackerServiceTesting.signIn("canceller@example.com")
        TrackerServiceTesting.bindTracker(user, TrackerArea.Tracker(imei, "T20", "Rex"))
        TrackerServiceTesting.serviceBought(user, imei)
        val home = TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, imei, "T20", "PET")
        await("the tracker is authorised") { TrackerServiceTesting.server.received.any { it.path.endsWith("uclgwapp/pet/position") } }
        fun tile() = TrackerServiceTesting.functionTile(home, "Sound play")
        await("the \"Sound play\" tile shows") { tile() != null }
        tile()!!.performClick()
        val page = TrackerServiceTesting.next(RecordActivity::class.java)
        await("the recordings are loaded") { ViewModelProvider(page)[RecordViewModel::class.java].enabledRecord }

        // The finger presses the round button, slides up onto the cancel cross (203 dp above the
        // bottom) and is still there when the six seconds of recording run out.
        val button = page.findViewById<VoiceView>(R.id.voiceView)
        val dp = button.resources.displayMetrics.density
        // Each event uses the current uptime as its event time, and all of them share the same x.
        fun touch(action: Int, y: Float) = button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, button.width / 2f, y, 0))
        // Frames stay paused from before the press until after the release, so no frame callbacks
        // run during the hold.
        ShadowChoreographer.setPaused(true)
        touch(MotionEvent.ACTION_DOWN, button.height - 86.5f * dp)
        // The finger moves from the button up to 203 dp above the bottom, where the cancel cross
        // is.
        touch(MotionEvent.ACTION_MOVE, button.height - 203f * dp)
        val shown = System.currentTimeMillis()
        // Waits 8 s of wall-clock time, past the six seconds of recording, while the finger still
        // rests on the cross.
        await("the recording time runs out") { System.currentTimeMillis() - shown >= 8000 }
        touch(MotionEvent.ACTION_UP, button.height - 203f * dp)
        ShadowChoreographer.setPaused(false)

        val released = System.currentTimeMillis()
        // Gives the page a further second after the release before checking that nothing appeared.
        await("the page settles") { System.currentTimeMillis() - released >= 1000 }
        assertTrue("the cancelled recording is not offered for naming",
            (ShadowDialog.getLatestDialog() as? UiTrackTipDialog)?.findViewById<EditText>(R.id.jp_et_record_name) == null)
        assertTrue(TrackerServiceTesting.area.sounds.isEmpty())
    }
}
