/*
 * A singleton function object that takes a ResponseThrowable and does nothing with it.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.sdk.service.throwable.ResponseThrowable

object QueryOtaUpdatePatchUrlErrorLambda : (ResponseThrowable) -> Unit {
    override fun invoke(throwable: ResponseThrowable) {
        // Query failures are ignored
    }
}
