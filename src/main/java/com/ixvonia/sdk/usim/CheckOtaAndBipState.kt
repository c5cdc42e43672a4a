/*
 * Asks the two-in-one client for the OTA and BIP channel state.
 */
package com.ixvonia.sdk.usim

/**
 * 检查是否OTA和BIP通道
 */
internal suspend fun TYSimClient.checkOtaAndBipState() {
    twoInOneClient.getOtaAndBipState()
}
