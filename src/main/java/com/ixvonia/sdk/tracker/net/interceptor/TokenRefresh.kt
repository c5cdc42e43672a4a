/*
 * Turns the callback-based oauth call into a suspend function that resolves to the token, or to
 * null on failure, ignoring callbacks once the coroutine is inactive.
 */
package com.ixvonia.sdk.tracker.net.interceptor

import com.ixvonia.sdk.tracker.tracker.oauth
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun getTrackToken(deviceIdentifier: String, imei: String, nickName: String) =
        suspendCancellableCoroutine<String?> { coroutine ->
            oauth({}, deviceIdentifier, imei, {
                token ->
                if (coroutine.isActive) coroutine.resume(token)
            }, {
                if (coroutine.isActive) coroutine.resume(null)
            }, nickName)
        }
