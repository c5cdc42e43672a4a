package com.ixvonia.sdk.client.bss.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a redeem code gives: goods (SALESPRODUCT) or a balance top-up (BALANCE), with the amounts
 * in the code's currency and in the target currency.
 */
@Parcelize
data class TopupCode(
    var topupCodeType: String? = null,
    var categoryCode: String? = null,
    var goodsName: String? = null,
    var period: Int? = null,
    var periodUnit: String? = null,
    var terminalType: String = "",
    var topupCodeAmount: Double? = null,
    var topupCodeCurrencyType: String? = null,
    var targetAmount: Double? = null,
    var targetCurrencyType: String? = null
) : Parcelable
