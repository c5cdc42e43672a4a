/*
 * Error callback with an empty body, so any failure passed in is dropped.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.exception.ResponseThrowable

object InvalidServiceOfferErrorIgnorer : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {}
}
