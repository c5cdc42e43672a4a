/*
 * Acts as a (Throwable) -> Unit handler that passes each throwable and the non-null error callback
 * to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class BssClientUpdateUserRegisterCountryError(private val error: (ResponseThrowable) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }
}
