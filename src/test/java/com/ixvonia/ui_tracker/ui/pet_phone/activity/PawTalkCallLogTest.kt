/*
 * Exercises incoming pet calls and the call log they produce under Robolectric. incomingCall
 * raises the call screen through the router with the device, a call type and a timestamp, and
 * returns the PawTalkActivity started next. Each test then ends the call by refusing it, letting
 * it ring out, or answering and then hanging up. It opens the call log for the same IMEI through
 * the router and uses rowsOnPage to switch the log's ViewPager2 to a page and wait for that page's
 * list. Ringing is detected by reading MediaPlayerUtils' private mediaPlayer through reflection.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import android.Manifest
import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.util.MediaPlayerUtils
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.common.activity.call.log.CallLogActivity
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Calls from the pet device that are refused or not answered show in the call log. */
@RunWith(RobolectricTestRunner::class)
class PawTalkCallLogTest {

    /**
     * The same IMEI is used for the calls and the call log, so the log is queried for the device
     * that made these calls.
     */
    private val imei = "866100000000047"

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = TrackerServiceTesting.finish()

    /** The device calls: the tracker home opens the call screen as it does for a call push. */
    private fun incomingCall(timestamp: Long): PawTalkActivity {
        // Every call in this file passes its own timestamp; the call type 1 is the same for all of
        // them.
        TheRouter.build(BaseApplication.getInstance().routeManager.trackPetCall)
            .withString("deviceImei", imei)
            .withInt("pet_call_type", 1)
            .withLong("Pet_Call_timestamp", timestamp)
            .navigation()
        // The caller works directly on this returned instance, clicking its buttons and watching
        // isFinishing.
        return TrackerServiceTesting.next(PawTalkActivity::class.java)
    }

    /**
     * Switches the pager to the given page and returns that page's rv_call_log once it exists.
     */
    private fun rowsOnPage(log: CallLogActivity, page: Int): RecyclerView {
        log.findViewById<ViewPager2>(R.id.view_pager).currentItem = page
        // lateinit because the list is only captured inside the await lambda; reading it before
        // the wait succeeds would throw.
        lateinit var list: RecyclerView
        await("page $page shows") {
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and a
            // page's view holder exists only once that page is laid out, so the lookup stays null
            // until then.
            val pages = (log.findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView)
            val pageView = pages.findViewHolderForAdapterPosition(page)?.itemView
            // also stores the found list before the non-null check ends the wait.
            pageView?.findViewById<RecyclerView>(R.id.rv_call_log)?.also { list = it } != null
        }
        return list
    }

    @Test
    fun aRefusedAndAMissedCallFromThePetAreLogged() {
        val app = TrackerServiceTesting.startApp()
        TrackerServiceTesting.signIn("owner@example.com")
        // RECORD_AUDIO is granted on the shadow application before any call screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        val refused = incomingCall(1_000_000L)
        // get takes the MediaPlayerUtils object as its receiver, and a null player counts as not
        // ringing.
        val player = MediaPlayerUtils::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        await("the phone rings") { (player.get(MediaPlayerUtils) as MediaPlayer?)?.isPlaying == true }
        // Refusing only after ringing is seen makes this a call that reached the phone and was
        // then turned down.
        refused.findViewById<View>(R.id.cl_call_audio_refuse).performClick()
        await("the refused call's screen closes") { refused.isFinishing }

        val missed = incomingCall(2_000_000L)
        // The limit of 40 s exceeds the 30 s ring, leaving margin for the screen to close on its
        // own.
        await("nobody answers for 30 s", seconds = 40) { missed.isFinishing }

        TheRouter.build(BaseApplication.getInstance().routeManager.trackerCallLogActivity)
            .withString("deviceImei", imei)
            .navigation()
        val log = TrackerServiceTesting.next(CallLogActivity::class.java)
        val all = rowsOnPage(log, 0)
        await("both calls are listed") { all.adapter?.itemCount == 2 }
        // Page 0 lists every call and page 1 only missed ones, so the refused call counts in the
        // first list but not in the second.
        val onlyMissed = rowsOnPage(log, 1)
        await("the missed call is listed alone") { onlyMissed.adapter?.itemCount == 1 }
        // The lone missed row's time is expected in color_red_cf0000; the !! relies on the await
        // above having laid out that row.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.color_red_cf0000),
            onlyMissed.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_time).currentTextColor)
    }

    /** A call the user answers and then hangs up while it still connects is logged once, as answered. */
    @Test
    fun aCallHungUpWhileItConnectsStaysAnsweredInTheLog() {
        val app = TrackerServiceTesting.startApp()
        TrackerServiceTesting.signIn("owner@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        val answered = incomingCall(3_000_000L)
        val player = MediaPlayerUtils::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        await("the phone rings") { (player.get(MediaPlayerUtils) as MediaPlayer?)?.isPlaying == true }
        // The user answers, then hangs up while the call still connects.
        answered.findViewById<View>(R.id.cl_call_audio_agree).performClick()
        // The hang-up is clicked straight after answering with no wait, so it lands while the call
        // is still connecting.
        answered.findViewById<View>(R.id.cl_call_audio_refuse).performClick()
        await("the call's screen closes") { answered.isFinishing }

        TheRouter.build(BaseApplication.getInstance().routeManager.trackerCallLogActivity)
            .withString("deviceImei", imei)
            .navigation()
        val log = TrackerServiceTesting.next(CallLogActivity::class.java)
        val all = rowsOnPage(log, 0)
        // The wait is for the row's view holder, not just the count, because the icon check below
        // needs the laid-out row.
        await("the call is listed") { all.findViewHolderForAdapterPosition(0) != null }
        // Exactly one row is expected: answering and then hanging up must not add a second entry.
        assertEquals(1, all.adapter?.itemCount)
        val icon = all.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_call_type).background
        // createdFromResId tells which drawable the row's background was made from; the answer
        // icon is expected here.
        assertEquals(R.mipmap.ic_tracker_call_log_answer, shadowOf(icon).createdFromResId)
    }
}
