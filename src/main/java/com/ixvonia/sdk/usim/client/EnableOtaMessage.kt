/*
 * Delegates to SimOperateHelp.enableOtaAndBip() and returns its result unchanged.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.core.operate.SimOperateHelp

internal suspend fun GMSimClient.EnableOtaMessage(): String? {
     return SimOperateHelp.enableOtaAndBip()
}
