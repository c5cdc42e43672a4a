package com.ixvonia.sdk.client.bss.entity.response

/**
 * Coupons of the user split by whether they can be used on the order.
 */
data class CouponByOrder(
    var availableList: List<VO> = emptyList(),
    var unAvailableList: List<VO> = emptyList()
) {
    companion object {
        /**
         * One coupon. ifAvailableState is set by the list screens (not sent by the server); header
         * entries are separate instances, so equality is identity.
         */
        class VO {
            var id: String? = null
            var promotionCode: String? = null
            var promotionInstType: String? = null
            var promotionMode: String? = null
            var promotionName: Map<String, String>? = null
            var promotionTitle: Map<String, String>? = null
            var promotionRemark: Map<String, String>? = null
            var quota: Double? = null
            var effectiveDate: Long? = null
            var expiryDate: Long? = null
            var ifAvailableState: Int = 0

            override fun toString(): String =
                "VO(id=$id, promotionCode=$promotionCode, promotionMode=$promotionMode, quota=$quota, ifAvailableState=$ifAvailableState)"
        }
    }
}
