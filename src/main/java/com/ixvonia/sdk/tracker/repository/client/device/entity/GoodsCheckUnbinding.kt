/*
 * Carries a nullable list of pay agreements, each linking an agreement id to a goods code and
 * name, all nullable.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class GoodsCheckUnbinding(
    val payAgreements: ArrayList<PayAgreeIdData>?,
) {

    companion object {
        data class PayAgreeIdData(
            val payAgreeId: String?,
            val goodsCode: String?,
            val goodsName: String?
        )
    }
}
