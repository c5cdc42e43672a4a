/*
 * Online payment option. It is enabled at full opacity only when goodAmount is above zero; a null,
 * zero or negative amount dims and disables it. update runs at construction and can be rerun.
 */
package com.ixvonia.ui.common.view.pay.type_layout

import android.content.Context
import android.util.AttributeSet
import com.ixvonia.ui.common.view.pay.bean.PayOnlineBean

class OnlinePayLayout @JvmOverloads constructor(
    payBean: PayOnlineBean,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ): PayTypeLayout(payBean, context, attrs, defStyleAttr) {

    init {
        update(payBean)
    }

    fun update(payBean: PayOnlineBean){
        if((payBean.goodAmount ?:0.0) > 0.0){
            this.alpha = 1.0f
            this.setEnabled(true)
        } else {
            this.alpha = 0.5f
            this.setEnabled(false)
        }
    }
}
