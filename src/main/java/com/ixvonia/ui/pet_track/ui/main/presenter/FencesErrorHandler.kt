/*
 * Failure callback for getFences; errors are ignored and the view is left unchanged.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.service.throwable.ResponseThrowable

// getFences 失败回调（空实现）
internal object FencesErrorHandler : (ResponseThrowable?) -> Unit {
    override fun invoke(t: ResponseThrowable?) {
    }
}
