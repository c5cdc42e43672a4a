package com.ixvonia.sdk.client.bss.entity.response.personal_info

/**
 * The user's VIP state: whether VIP is active (vipFlag), auto renewal (reNew), the expiry
 * (validTime), the VIP goods and how much the membership saves (saveUpTo, in currencyType).
 */
data class VipInfo(
    val vipFlag: Boolean?,
    val reNew: Boolean?,
    val validTime: Long?,
    val goodsId: String?,
    val goodsCode: String?,
    val goodsName: String?,
    val currencyType: String?,
    val saveUpTo: Double?,
    val benefitsVoList: List<BenefitVo>?
) {
    companion object {
        /** One VIP benefit. It is only stored with the VIP state; none of its fields are read. */
        class BenefitVo
    }
}
