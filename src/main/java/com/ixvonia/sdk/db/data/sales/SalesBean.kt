package com.ixvonia.sdk.db.data.sales

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import com.ixvonia.sdk.client.bss.entity.response.Attr
import com.ixvonia.sdk.client.bss.entity.response.BillingInfos
import com.ixvonia.sdk.client.bss.entity.response.Deduction
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos
import com.ixvonia.sdk.client.bss.entity.response.IconInfos
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "Sales", primaryKeys = ["goodsId", "lang", "iso"])
data class SalesBean(
    var goodsId: String,
    var lang: String,
    var iso: String,
    var goodsCode: String? = null,
    var goodsName: String? = null,
    var goodsPrice: Double? = null,
    var mccList: List<String>? = null,
    var iso2List: List<String>? = null,
    var mccFlag: String? = null,
    var createTime: Long? = null,
    var flowByte: Double? = null,
    var period: String? = null,
    var cancelFlag: String? = null,
    var periodUnit: String? = null,
    var goodsType: String? = null,
    var currencyType: String? = null,
    var categoryCode: String? = null,
    var attrMap: Attr? = null,
    var promotionFlag: Boolean? = null,
    var promotionActivityCode: String? = null,
    var discountPrice: Double? = null,
    var consecutive: String? = null,
    var terminalType: String? = null,
    var payAgreeFlag: String? = null,
    var deductionInfo: Deduction? = null,
    var cornerMark: Map<String, String>? = null,
    var actTags: Map<String, String>? = null,
    var vipAct: String? = null,
    var billingInfos: List<BillingInfos>? = null,
    var iconInfos: List<IconInfos>? = null,
    var extendValVos: List<ExtendValVos>? = null,
    var streamNo: String? = null,
    var section_id: String? = null,
    var sensorsMap: Map<String, String>? = null
) : Parcelable {
    /** The language the row was stored under (same as lang). */
    val mLangType: String
        get() = lang

    /** Display order given by the screen; not a column, so it lives only in memory. */
    @Ignore
    @IgnoredOnParcel
    var sort: Int? = null

    /** List image chosen by the screen; not a column, so it lives only in memory. */
    @Ignore
    @IgnoredOnParcel
    var imageUrl: String? = null

    /** Row kind given by a list screen (0 a group's title row); not a column, so it lives only in memory. */
    @Ignore
    @IgnoredOnParcel
    var type: Int? = null

    /** The title a group's title row shows; not a column, so it lives only in memory. */
    @Ignore
    @IgnoredOnParcel
    var title: String? = null

    companion object {
        /** The creator Parcelize generates, for callers that name it as SalesBean.CREATOR. */
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<SalesBean>
            get() = SalesBean::class.java.getField("CREATOR").get(null) as Parcelable.Creator<SalesBean>
    }
}
