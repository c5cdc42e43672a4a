/*
 * Immutable record grouping a list of PayAgreements, a list of order relation ids and a map from
 * strings to string lists; each part may be null.
 */
package com.ixvonia.sdk.client.bss.entity.response

data class GoodsAgreement(
        val payAgreements: List<PayAgreements>?,
        val orderRelationIds: List<String>?,
        val agreementMap:  Map<String, List<String>>?
) {
    /**
     * Declared in the companion object, so its qualified name is
     * GoodsAgreement.Companion.PayAgreements.
     */
    companion object{
        /**
         * All fields are nullable; the three times are Long values.
         */
        data class PayAgreements(
                val id: String?,
                val createTime: Long?,
                val customerId: String?,
                val userName: String?,
                val mvnoCode: String?,
                val orgCode: String?,
                val payMethod: String?,
                val openId: String?,
                val status: String?,
                val updateTime: Long?,
                val agreeTime: Long?,
                val goodsCode: String?,
                val outTradeNo: String?,
                val imei: String?,
                val goodsName: String?
        )
    }

}
