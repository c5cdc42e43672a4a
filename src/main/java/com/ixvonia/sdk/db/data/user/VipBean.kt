/*
 * A user's VIP status, renewal, validity time, the VIP goods, currency and saving figures, and
 * benefits.
 */
package com.ixvonia.sdk.db.data.user

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixvonia.sdk.client.bss.entity.response.personal_info.VipInfo

/**
 * One row per userId; benefitsVoList is stored through a type converter.
 */
@Entity(tableName = "vipInfo")
data class VipBean(
    @PrimaryKey var userId: String,
    var vipFlag: Boolean? = null,
    var reNew: Boolean? = null,
    var validTime: Long? = null,
    var goodsId: String? = null,
    var goodsCode: String? = null,
    var goodsName: String? = null,
    var currencyType: String? = null,
    var saveUpTo: Double? = null,
    var benefitsVoList: List<VipInfo.Companion.BenefitVo>? = null
)
