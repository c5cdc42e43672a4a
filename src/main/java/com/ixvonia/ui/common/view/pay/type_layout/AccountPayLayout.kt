/*
 * Shows an account-balance payment option. It enables the option only when the balance minus
 * preGrantAmout covers goodAmount. The base class inflates the bean's layout before this init
 * runs, so update can find tv_balance and tv_freeze. update can be called again later to refresh
 * the text, alpha and enabled state.
 */
package com.ixvonia.ui.common.view.pay.type_layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.view.pay.bean.AccountAmountBean

class AccountPayLayout @JvmOverloads constructor(
    payBean: AccountAmountBean,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): PayTypeLayout(payBean, context, attrs, defStyleAttr) {

    init {
        update(payBean)
    }

    fun update(payBean: AccountAmountBean){
        val tvBalance = findViewById<TextView>(R.id.tv_balance)
        // If currency or balance is missing, the balance text is left as it was. The amount is
        // divided by 100 before it is formatted.
        if(payBean.currencyType != null && payBean.balance != null){
            tvBalance.text = "${payBean.currencyType} ${PriceUtil.formatBalance(
                (payBean.balance ?:0.0) / 100,
                payBean.currencyType
            )}"
        }

        val tvFreeze = findViewById<TextView>(R.id.tv_freeze)
        // Example: balance 1000, preGrantAmout 300 and goodAmount 800 give 700 < 800, so the
        // option is dimmed and disabled. A null goodAmount also disables it.
        if((payBean.balance ?:0.0) - (payBean.preGrantAmout ?: 0.0) < (payBean.goodAmount ?:0.0) || payBean.goodAmount == null){
            // 可用金额不足
            this.alpha = 0.5f
            this.setEnabled(false)
            // The freeze note appears only when a pre-granted part exists and the whole balance
            // exceeds goodAmount. In the example above it shows 300 / 100 = 3.0, formatted.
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
