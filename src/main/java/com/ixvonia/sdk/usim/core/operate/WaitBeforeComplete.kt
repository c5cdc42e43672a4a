/*
 * Suspends the calling coroutine for ten seconds, since delay takes 10 * 1000 milliseconds.
 */
package com.ixvonia.sdk.usim.core.operate

import kotlinx.coroutines.delay

private suspend fun waitBeforeComplete() {
    delay(10 * 1000)
}
