/*
 * Error callback with an empty body, so failed property writes are dropped.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.exception.ResponseThrowable

object SetDevicePropsErrorIgnorer : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {}
}
