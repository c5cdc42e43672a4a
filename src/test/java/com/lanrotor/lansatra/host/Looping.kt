package com.lanrotor.lansatra.host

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
