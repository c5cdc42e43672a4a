/*
 * Declares enableOtaAndBip on TYOMAOperate, with its body bounded by a 2000 ms timeout that yields
 * null if exceeded.
 */
package com.ixvonia.sdk.usim.core.operate

import kotlinx.coroutines.withTimeoutOrNull

suspend fun TYOMAOperate.enableOtaAndBip() = withTimeoutOrNull<String>(2000) {
    throw NullPointerException()
}
