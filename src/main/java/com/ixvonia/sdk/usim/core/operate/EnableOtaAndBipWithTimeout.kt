/*
 * Requests OTA and BIP enabling through profileManager, giving up with null after 2000
 * milliseconds.
 */
package com.ixvonia.sdk.usim.core.operate

import kotlinx.coroutines.withTimeoutOrNull

internal suspend inline fun TYBLEOperate.enableOtaAndBipWithTimeout(): String? = withTimeoutOrNull(2000) {
    profileManager.enableOtaAndBip(true)
}
