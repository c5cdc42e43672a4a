/*
 * Runs two FindTask instances for different IMEIs, each waiting for a proximity-scan start. It
 * then starts the scan on the first task only and checks that this task's caller is answered, by
 * either success or error.
 */
package com.ixvonia.sdk.tracker.task.find

import android.os.Looper
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.tracker.WorkMode
import com.ixvonia.sdk.tracker.util.Utils
import com.lanrotor.lansatra.host.loopUntil
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FindTaskTest {

    /** With two trackers waiting for close range, starting it on one answers that one's caller. */
    @Test
    fun startingCloseRangeEndsTheWaitOfItsOwnTask() {
        Utils.init(RuntimeEnvironment.getApplication())
        val first = FindTask("860123000000081")
        val second = FindTask("860123000000082")
        // Unconfined runs each launch on this thread up to its first suspension, so both waits
        // have begun before the state is set below.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { first.waitingForStartProximityScan(first.imei, 0) }
        scope.launch { second.waitingForStartProximityScan(second.imei, 0) }
        // Only the first task's state is set; the second stays as constructed.
        first.state = StepStateCode.LOCATION_WIFI_GPS_IN_10_IN_100_WAIT
        var answered = false
        first.startProximityScan(object : LifeCallBack {
            // Either outcome counts, because the test checks that the right wait ends, not how the
            // scan went.
            override fun onSuccess(workMode: WorkMode) { answered = true }
            override fun onError(uLifeError: ULifeError) { answered = true }
        })
        // Each round advances the main looper by 50 ms, for up to 40 rounds (about two seconds of
        // looper time).
        assertTrue(loopUntil(40, 50, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }) { answered })
        // The scope is cancelled before release, so neither launched wait outlives the test.
        scope.cancel()
        first.release()
        second.release()
    }
}
