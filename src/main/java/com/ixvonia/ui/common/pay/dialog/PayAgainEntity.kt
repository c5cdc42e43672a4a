/*
 * Parcelable bundle of order data: ids, amounts, currency, order type and the original and current
 * pay methods. It also holds either eSIM offers with OTA SIM info or a MIFI sales record.
 */
package com.ixvonia.ui.common.pay.dialog

import android.os.Parcelable
import com.ixvonia.sdk.client.bss.entity.response.OfferData
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayAgainEntity(
    var orderId: String? = null,
    var orderSN: String? = null,
    var originalPayMethod: String? = null,
    var amount:Double? = null,
    var currencyType: String? = null,
    var orderType: String? = null,
    var originalAmount: Double? = null,
    var oderDesc: String? = null,
    var orderIemi: String? = null,

    var categoryCode: String? = null,

    /**
     * esim
     */
    var offerList: List<OfferData>? = null,
    var otaSimInfo: OtaSimBean? = null,

    /**
     * mifi
     */
    var salesBean: SalesBean? = null,

    var currentPayMethod: String? = null
): Parcelable
