/*
 * Passes the raw response straight to success without ResponseUtil, and drops it when success is
 * null.
 */
package com.ixvonia.sdk.service.bss

internal class QueryMigrateResultSuccess(
    private val success: ((data: Any) -> Unit)?
): (Any) -> Unit{
    override fun invoke(response: Any) {
        success?.invoke(response)
    }
}
