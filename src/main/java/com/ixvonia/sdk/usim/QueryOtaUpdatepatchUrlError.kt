/*
 * Error handler for the update-patch URL query that ignores the failure.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.exception.ResponseThrowable

internal object QueryOtaUpdatepatchUrlError : ((ResponseThrowable) -> Unit) {
    override fun invoke(e: ResponseThrowable) {
    }
}
