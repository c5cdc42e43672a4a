/*
 * Applies a successful order pre-calculation to the pay screen. It keeps only returned goods that
 * have marketing info, copies them along with currency and prices into the current payInfoData
 * value, and posts that value. It then hides loading and posts true to payState. The work runs in
 * a GlobalScope coroutine, so invoke returns at once.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.sdk.client.bss.entity.response.calc_order.CalcOrder
import com.ixvonia.sdk.client.bss.entity.response.calc_order.Goods
import com.ixvonia.ui.common.data.sales.SalesBean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PreCalcOrderSuccess(
    private val bean: SalesBean,
    private val viewModel: TransferPayViewModel,
    val buyCount: Int,
    val promotionCode: String,
) : (CalcOrder?) -> Unit {
    override fun invoke(it: CalcOrder?) {
        GlobalScope.launch {
            // A null result skips the data update but still dismisses loading and sets payState to
            // true.
            it?.run {
                val data = viewModel.payInfoData.value
                // keep only goods that carry marketing info
                (this.goodsList as ArrayList<Goods>).run {
                    val iterator = iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (null == next.mktInfo) {
                            iterator.remove()
                        }
                    }
                }
                data?.discount = this.goodsList
                // The currency is overwritten only when the result carries one; otherwise the
                // earlier value stays.
                if (this.payCurrencyType != null) {
                    data?.currencyType = this.payCurrencyType!!
                }
                data?.originalPrice = this.originalPrice
                data?.realPrice = this.payPrice
                viewModel.payInfoData.postValue(data)
            }
            viewModel.dismissLoading()
            viewModel.payState.postValue(true)
        }

    }
}
