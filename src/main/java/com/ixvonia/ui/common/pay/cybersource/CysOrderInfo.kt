package com.ixvonia.ui.common.pay.cybersource

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An order handed to CysPayActivity for CyberSource payment (amount as a string of cents).
 */
@Parcelize
data class CysOrderInfo(
    val orderId: String?,
    val orderSN: String?,
    val subject: String?,
    val body: String?,
    val amount: String?,
    val currencyType: String?
) : Parcelable
