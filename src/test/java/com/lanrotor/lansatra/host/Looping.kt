package com.lanrotor.lansatra.host

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * The tests' wait: the app's server and device calls answer on other threads, so [step] runs the
 * main looper up to [times] times, [pauseMs] of real time apart, until [done] holds.
 */
inline fun loopUntil(times: Int, pauseMs: Long, step: () -> Unit, done: () -> Boolean): Boolean {
    repeat(times) {
        step()
        if (done()) return true
        Thread.sleep(pauseMs)
    }
    return false
}

/**
 * Half a second of main-looper turns at a test's end: the closed screens' cancelled coroutines, and
 * answers still on their way to them, run to their end before Robolectric drops the main looper's
 * queue for the next test.
 */
fun settleMainLooper() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
