/*
 * Has the same balance and availability rules as the account layout, but wraps the formatted
 * balance in parentheses. The base class inflates the bean's layout first, so the init call to
 * update can look up tv_balance and tv_freeze. Calling update again with a fresh bean resets the
 * text, the opacity and the enabled state.
 */
package com.ixvonia.ui.common.view.pay.type_layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.view.pay.bean.AccountAmountNewBean

class AccountPayNewLayout @JvmOverloads constructor(
    payBean: AccountAmountNewBean,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): PayTypeLayout(payBean, context, attrs, defStyleAttr) {

    init {
        update(payBean)
    }

    fun update(payBean: AccountAmountNewBean){
        val tvBalance = findViewById<TextView>(R.id.tv_balance)
        // When currency or balance is null, the previous text stays. A balance of 2550 is divided
        // by 100 and formatted from 25.5.
        if(payBean.currencyType != null && payBean.balance != null){
            tvBalance.text = "(${payBean.currencyType} ${PriceUtil.formatBalance(
                (payBean.balance ?:0.0) / 100,
                payBean.currencyType
            )})"
        }

        val tvFreeze = findViewById<TextView>(R.id.tv_freeze)
        // Available means balance minus preGrantAmout. Example: 500 - 100 = 400 < 450 disables the
        // option at half opacity. A null goodAmount is treated as not payable.
        if((payBean.balance ?:0.0) - (payBean.preGrantAmout ?: 0.0) < (payBean.goodAmount ?:0.0) || payBean.goodAmount == null){
            // 可用金额不足
            this.alpha = 0.5f
            this.setEnabled(false)
            // The frozen amount is shown only when preGrantAmout is positive and the full balance
            // exceeds goodAmount. In the example above, 500 > 450 shows 100 / 100 = 1.0.
            if((payBean.preGrantAmout ?: 0.0) > 0.0 && (payBean.balance ?:0.0) > (payBean.goodAmount ?:0.0)){
                tvFreeze.visibility = View.VISIBLE
                tvFreeze.text = context.resources.getString(
                    R.string.ui_common_my_balance_freeze,
                    "${payBean.currencyType}",
                    PriceUtil.formatPrice(
                        (payBean.preGrantAmout ?: 0.0) / 100,
                        payBean.currencyType
                    )
                )
            } else {
                tvFreeze.visibility = View.GONE
            }

        } else {
            tvFreeze.visibility = View.GONE
            this.alpha = 1.0f
            this.setEnabled(true)
        }
    }
}
