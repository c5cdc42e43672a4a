/*
 * Reports whether the profile manager's EID read finishes within 3000 ms: true if so, false on
 * timeout.
 */
package com.ixvonia.sdk.usim.core.operate

import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun awaitEidWithTimeout(operate: TYMixOperate): Boolean {
    return withTimeoutOrNull(3000.milliseconds) {
        operate.profileManager.getEID()
        true
    } ?: false
}
