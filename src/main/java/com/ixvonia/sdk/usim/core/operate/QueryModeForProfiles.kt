/*
 * Returns the operate object's queried mode, unchanged, through a suspending call.
 */
package com.ixvonia.sdk.usim.core.operate

internal class QueryModeForProfiles(private val operate: TYBLEOperate) {
    suspend fun execute(): Int = operate.queryMode()
}
