package com.ixvonia.ui.common.view.pay.bean

import com.ixvonia.ui.common.R

/**
 * Balance pay row of the new pay view (confirmed in a dialog). Amounts are in hundredths.
 */
class AccountAmountNewBean(
    var currencyType: String? = null,
    var balance: Double? = null,
    var preGrantAmout: Double? = null,
    var goodAmount: Double? = null
) : BasePayBean("TYPE_ACCOUNT_AMOUNT_NEW", R.layout.comm_view_pay_account_new)
