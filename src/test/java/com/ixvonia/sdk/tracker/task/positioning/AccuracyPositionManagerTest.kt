/*
 * Drives AccuracyPositionManager.setAccuracyPosition against a proxy device whose setDeviceProps
 * always reports an error. It checks that the flow emits -1 exactly once and then fails with a
 * plain RuntimeException.
 */
package com.ixvonia.sdk.tracker.task.positioning

import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccuracyPositionManagerTest {

    /** A device that refuses every property change. */
    @Suppress("UNCHECKED_CAST")
    private val refusing = Proxy.newProxyInstance(ITrackerDevice::class.java.classLoader, arrayOf(ITrackerDevice::class.java)) { _, m, args ->
        if (m.name == "setDeviceProps") (args[3] as (ULifeError) -> Unit)(ULifeError(1, "refused"))
        // setDeviceProps gets its fourth argument called as the error callback with code 1; every
        // method returns null without doing anything else.
        null
    } as ITrackerDevice

    /** Turning high accuracy off on a device that refuses it gives -1 and ends the flow. */
    @Test
    fun aRefusedNormalAccuracyCommandEndsTheFlowWithMinusOne() {
        val got = mutableListOf<Int>()
        // runCatching keeps the flow's exception so its type can be checked. withTimeout ends a
        // flow that never completes after 5 seconds; that timeout exception is a subclass, so it
        // fails the exact-class check.
        val error = runBlocking { runCatching { withTimeout(5000) { AccuracyPositionManager.setAccuracyPosition(refusing, 10, 2).collect { got += it } } }.exceptionOrNull() }
        assertEquals(listOf(-1), got)
        assertEquals(RuntimeException::class.java, error?.javaClass)
    }
}
