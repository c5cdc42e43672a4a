/*
 * Suspends a coroutine for the given milliseconds on a java.util.Timer. It resumes with true when
 * the time elapses, or with false when cancel() runs or a newer starTiming call replaces it. Only
 * one pending wait and one timer are held in shared object state.
 */
package com.ixvonia.sdk.usim.util

import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object TimerUtil {
    private var repairTimer: Timer? = null
    private var mContinuation: CancellableContinuation<Boolean>? = null
    fun cancel(){
        repairTimer?.cancel()
        repairTimer = null
        mContinuation?.takeIf { it.isActive }?.resume(false)
    }

    suspend fun starTiming(time:Long):Boolean{
       return suspendCancellableCoroutine { continuation ->
            mContinuation?.takeIf { it.isActive }?.resume(false)
            mContinuation = continuation
            repairTimer?.cancel()
            repairTimer = null
            repairTimer = Timer()
            repairTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // The isActive check stops a continuation that was already resumed or
                    // cancelled from being resumed again.
                    continuation.takeIf { it.isActive }?.resume(true)
                }
            },time)
        }
    }
}
