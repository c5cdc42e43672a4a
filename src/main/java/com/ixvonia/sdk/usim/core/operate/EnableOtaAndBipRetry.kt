/*
 * Asks profileManager to enable OTA and BIP, yielding null after 2000 milliseconds.
 */
package com.ixvonia.sdk.usim.core.operate

import kotlinx.coroutines.withTimeoutOrNull

internal suspend inline fun TYBLEOperate.enableOtaAndBipRetry(): String? = withTimeoutOrNull(2000) {
    profileManager.enableOtaAndBip(true)
}
