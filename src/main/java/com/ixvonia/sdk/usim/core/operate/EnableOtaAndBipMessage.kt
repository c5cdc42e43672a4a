/*
 * Turns on OTA and BIP in the profile manager and returns that call's result.
 */
package com.ixvonia.sdk.usim.core.operate

internal fun enableOtaAndBipMessage(operate: TYMixOperate) =
    operate.profileManager.enableOtaAndBip(true)
