/*
 * Suspending wrapper returning the mode queried from the operate object.
 */
package com.ixvonia.sdk.usim.core.operate

internal class QueryModeForEid(private val operate: TYBLEOperate) {
    suspend fun execute(): Int = operate.queryMode()
}
