package com.ixvonia.ui_tracker.ui.common.activity.emergency

import android.widget.TextView
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.lanrotor.lansatra.standin.TrackerArea
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The emergency network screen shows the time left of what the owner bought, and what was used. */
@RunWith(RobolectricTestRunner::class)
class EmergencyNetActivityTest {

    private val imei = "866100000000051"

    @After
    fun tearDown() = TrackerServiceTesting.finish()

    @Test
    fun theTimeLeftAndTheTimeUsedShow() {
        TrackerServiceTesting.startApp()
        val owner = TrackerServiceTesting.signIn("owner@example.com")
        // The owner's person tracker, its location service paid (the function that opens this screen).
        TrackerServiceTesting.bindTracker(owner, TrackerArea.Tracker(imei, "T10", "Ann", scenes = listOf("HUMAN")))
        TrackerServiceTesting.serviceBought(owner, imei)
        TrackerServiceTesting.area.emergencyBought[imei] = 2 * 3600
        TrackerServiceTesting.area.emergencyUsed[imei] = 30 * 60 + 20

        TheRouter.build(BaseApplication.getInstance().routeManager.emergencyNet)
            .withString("deviceImei", imei)
            .navigation()
        val screen = TrackerServiceTesting.next(EmergencyNetActivity::class.java)
        val left = screen.findViewById<TextView>(R.id.tv_remaining_duration)
        await("the time left shows") { left.text.isNotEmpty() && left.text != "--" }
        assertEquals("89", left.text.toString()) // 89 min 40 s left: whole minutes
        assertEquals(screen.getString(R.string.ui_personal_emergency_net_usage_duration, "31"),
            screen.findViewById<TextView>(R.id.tv_usage_duration).text.toString()) // 30 min 20 s used: begun minutes
    }
}
