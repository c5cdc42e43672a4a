package com.ixvonia.ui.main.home.diy_package

import android.widget.TextView
import com.ixvonia.sdk.client.bss.entity.response.calc_order.CalcOrder
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the price of the DIY package screen's current choice: the pre-calculated pay price (in
 * hundredths) in its currency, which the purchase then uses; no price (null) blocks the purchase.
 */
internal suspend fun payMoneyUpdate(moneyData: CalcOrder?, activity: DiyPackageActivity) {
    withContext(Dispatchers.Main) {
        val tvTotalMoney = activity.findViewById<TextView>(R.id.tv_total_money) ?: return@withContext
        val payPrice = moneyData?.payPrice
        if (payPrice == null) {
            activity.isPreCalSucc = false
            activity.price = null
            tvTotalMoney.text = ""
        } else {
            activity.isPreCalSucc = true
            activity.errorMsg = null
            activity.price = payPrice
            tvTotalMoney.text = "${moneyData.payCurrencyType ?: ""} ${PriceUtil.formatPrice(payPrice / 100, moneyData.payCurrencyType)}"
        }
    }
}
