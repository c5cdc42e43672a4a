/*
 * Failure callback for the expired-package query; it ignores the error and does nothing.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.service.throwable.ResponseThrowable

/**
 * 功能：查询已失效（已过期）的套餐失败
 */
internal object QueryUserInvalidServiceOfferFailureHandler : (ResponseThrowable) -> Unit {
    override fun invoke(it: ResponseThrowable) {
    }
}
