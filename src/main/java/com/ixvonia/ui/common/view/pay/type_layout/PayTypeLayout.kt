/*
 * Base frame for payment options. It inflates the bean's layoutId, keeps its rb_selector radio
 * button and adds the view as a child before subclass init blocks run. Selection goes through that
 * button.
 */
package com.ixvonia.ui.common.view.pay.type_layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.view.pay.bean.BasePayBean

/**
 * 支付方式布局基类
 */
open class PayTypeLayout @JvmOverloads constructor(
    private val payBean: BasePayBean,
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs,
    defStyleAttr
){

    private var rbSelect : RadioButton ?= null

    init {
        val view = inflate(context, payBean.layoutId, null)
        rbSelect = view.findViewById<RadioButton>(R.id.rb_selector)

        setView(view)
    }

    private fun setView(view: View){
        addView(view)
    }


    /**
     * Returns null when the layout has no rb_selector; in that case setPaySelected does nothing.
     */
    fun isPaySelected(): Boolean? {
        return rbSelect?.isChecked
    }

    fun setPaySelected(select: Boolean){
        rbSelect?.isChecked = select
    }

    val payType: String get(){
        return payBean.payType
    }
}
