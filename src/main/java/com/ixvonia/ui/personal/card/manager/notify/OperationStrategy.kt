/*
 * Contract for one card operation: execute runs it, and commonNotify reports its outcome through
 * the optional callbacks.
 */
package com.ixvonia.ui.personal.card.manager.notify

import com.ixvonia.sdk.service.throwable.ResponseThrowable

interface OperationStrategy {
    fun execute(data: OperationData)
    fun commonNotify(data: OperationData, success: ((Any?) -> Unit)?, error: ((error: ResponseThrowable?) -> Unit)?)
}
