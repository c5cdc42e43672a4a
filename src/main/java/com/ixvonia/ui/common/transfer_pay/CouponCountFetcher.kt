/*
 * Starts a query of the current user's promotions with status AVAILABLE. It caches the count on
 * success and routes errors to the view model on failure.
 */
package com.ixvonia.ui.common.transfer_pay

class CouponCountFetcher(private val viewModel: TransferPayViewModel) {

    /**
     * 获取当前用户的优惠券数量
     */
    suspend fun fetch() {
        val user = viewModel.userRepository.user()
        // With no current user, no query is made and neither callback runs.
        user?.let {
            viewModel.personalRepository.queryPromotionInst(it.userId, it.accessToken?:"", status = "AVAILABLE",
                success = CouponCountSuccessCallback(it),
                failed = CouponCountErrorCallback(viewModel))
        }
    }

}
