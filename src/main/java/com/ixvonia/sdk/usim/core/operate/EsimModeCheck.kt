/*
 * Passes the BLE name and pin to the set-mode call and returns its result.
 */
package com.ixvonia.sdk.usim.core.operate

internal class EsimModeCheck(private val operate: TYBLEOperate, private val bleName: String, private val pin: String) {
    suspend fun execute(): Boolean = operate.setEsimMode(bleName, pin)
}
