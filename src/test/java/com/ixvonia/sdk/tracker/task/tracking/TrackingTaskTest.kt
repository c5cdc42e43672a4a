/*
 * Starts a TrackingTask on a proxy device that accepts every property change and waits for the
 * start callback. It then posts a find-mode update for the task's IMEI through WorkModeUpdateEvent
 * and checks that the end callback receives that same mode.
 */
package com.ixvonia.sdk.tracker.task.tracking

import android.os.Looper
import com.ixvonia.sdk.tracker.WorkModeUpdateEvent
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice
import com.ixvonia.sdk.tracker.tracker.WorkMode
import com.lanrotor.lansatra.host.loopUntil
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackingTaskTest {

    /** A device that accepts every property change. */
    @Suppress("UNCHECKED_CAST")
    private val accepting = Proxy.newProxyInstance(ITrackerDevice::class.java.classLoader, arrayOf(ITrackerDevice::class.java)) { _, m, args ->
        if (m.name == "setDeviceProps") (args[2] as (Map<String, Any>) -> Unit)(emptyMap())
        // setDeviceProps first calls its third argument as the success callback with an empty map;
        // every method then returns null.
        null
    } as ITrackerDevice

    /**
     * Each round gives the main looper 50 ms, for up to 200 rounds (about ten seconds), before
     * failing with the given message.
     */
    private fun runUntil(what: String, done: () -> Boolean) =
        assertTrue(what, loopUntil(200, 50, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }, done))

    /** The device switching itself to find mode ends tracking, and the end reports find mode. */
    @Test
    fun aModeTheDeviceReportsWhileTrackingIsTheModeTheEndReports() {
        val task = TrackingTask("860123000000077")
        var started = false
        var ended: WorkMode? = null
        // The two nulls are optional callbacks the test leaves out; the last lambda is the end
        // callback, which receives the mode that tracking ended with.
        task.start(task.imei, accepting, { started = true }, null, null) { ended = it }
        runUntil("tracking starts") { started }

        // The pair carries the task's own IMEI, so the update is addressed to this task.
        WorkModeUpdateEvent.sendEvent(Pair(task.imei, WorkMode.WORK_MODE_FIND))
        runUntil("tracking ends") { ended != null }
        assertEquals(WorkMode.WORK_MODE_FIND, ended)
        task.release()
    }
}
