package com.ixvonia.ui.common.view.pay.bean

import com.ixvonia.ui.common.R

/**
 * Pay from the account balance. Amounts are in hundredths; goodAmount is the price to pay.
 */
class AccountAmountBean(
    var currencyType: String? = null,
    var balance: Double? = null,
    var preGrantAmout: Double? = null,
    var goodAmount: Double? = null
) : BasePayBean("ACCOUNT_AMOUNT", R.layout.comm_view_pay_account_new)
