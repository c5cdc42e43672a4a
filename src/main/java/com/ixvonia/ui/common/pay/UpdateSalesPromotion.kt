/*
 * Fetches VIP info and applies it to the pay screen's promotion on the main thread, then may start
 * an order precalculation.
 */
package com.ixvonia.ui.common.pay

import com.ixvonia.sdk.db.data.user.VipBean
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateSalesPromotion(recalculatedPrice: Boolean?,activity: PayActivity) {

    val queryVipInfo = UserRepository().vipInfo()
    withContext(Dispatchers.Main) {
        activity.updateSalesPromotionForVip(queryVipInfo)
    }
    // A null flag counts as false, and precalculation begins only after the VIP update.
    if (recalculatedPrice == true) {
        activity.viewModel.preCalcOrder(
            activity.mViewModel?.payAgreeFlag,
            activity.preCalActCode
        )
    }
}
