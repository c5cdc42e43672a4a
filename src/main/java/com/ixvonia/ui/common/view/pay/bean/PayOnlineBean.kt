package com.ixvonia.ui.common.view.pay.bean

import com.ixvonia.ui.common.R

/**
 * Online (cashier page) pay row; goodAmount is the price to pay, in hundredths.
 */
class PayOnlineBean(var goodAmount: Double? = null) : BasePayBean("PAYONLINE", R.layout.comm_view_pay_online)
