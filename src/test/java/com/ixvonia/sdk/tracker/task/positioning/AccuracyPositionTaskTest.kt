/*
 * Starts AccuracyPositionTask with a device built with an empty second argument, so its step-1
 * command is not taken. It checks that the error callback fires, the end callback fires, and the
 * task stops running.
 */
package com.ixvonia.sdk.tracker.task.positioning

import android.os.Looper
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.tracker.PetTrackerDevice
import com.ixvonia.sdk.tracker.util.Utils
import com.lanrotor.lansatra.host.loopUntil
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccuracyPositionTaskTest {

    /** When the device does not take the step-1 command (no token), the caller hears an error and the task ends. */
    @Test
    fun aFailedStep1CommandReportsAnErrorAndEndsTheTask() {
        // Utils needs the application before the device and the task are built.
        Utils.init(RuntimeEnvironment.getApplication())
        val device = PetTrackerDevice("860123000000091", "", "c1")
        val task = AccuracyPositionTask("860123000000091")
        // the 3 minute wait after step 1, cut short
        AccuracyPositionTask::class.java.getDeclaredField("timeoutMs").apply { isAccessible = true }.setLong(task, 0L)
        var error: ULifeError? = null
        var ended = false
        // The four arguments after the device are callbacks; by position, the third receives the
        // error and the fourth marks the end.
        task.start(7200, device, {}, {}, { error = it }, { ended = true })
        // Up to 100 rounds of 50 ms main-looper time (about five seconds) are allowed for the task
        // to end.
        assertTrue(loopUntil(100, 50, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }) { ended })
        assertNotNull(error)
        // Checked after the end callback, so isRunning must already be false once the end has been
        // reported.
        assertFalse(task.isRunning)
        task.release()
    }
}
