/*
 * Handles a failed order pre-calculation by hiding the loading state and passing the throwable,
 * which may be null, to the view model's common error handling.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.sales.SalesBean

internal class PreCalcOrderError(
    private val bean: SalesBean,
    private val viewModel: TransferPayViewModel,
    val buyCount: Int,
    val promotionCode: String,
) : (ResponseThrowable?) -> Unit {
    override fun invoke(it: ResponseThrowable?) {
        viewModel.dismissLoading()
        viewModel.commonProcessError(it)
    }
}
