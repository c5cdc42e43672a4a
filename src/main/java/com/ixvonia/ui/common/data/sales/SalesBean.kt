/*
 * Holds one sales item's goods, price, region, validity, promotion and display data as a data
 * class that can travel through an Android Parcel. writeToParcel flattens every constructor
 * property in one fixed order, and CREATOR.createFromParcel reads them back in exactly that order
 * before calling the primary constructor. Nullable numbers, booleans, maps and lists of nested
 * Parcelables are each preceded by a presence int, 0 for null and 1 for present. The secondary
 * constructor serves callers that have no type or title, and passes null for both.
 */
package com.ixvonia.ui.common.data.sales

import android.os.Parcel
import android.os.Parcelable
import com.ixvonia.sdk.client.bss.entity.response.Attr
import com.ixvonia.sdk.client.bss.entity.response.BillingInfos
import com.ixvonia.sdk.client.bss.entity.response.Deduction
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos
import com.ixvonia.sdk.client.bss.entity.response.IconInfos

/**
 * As a data class, equals, hashCode, toString and copy cover every primary-constructor property,
 * including the var ones. Reassigning goodsPrice, iso2List, flowByte, type or title after
 * construction therefore changes equality and hash, which matters if an instance is a key in a set
 * or map. Any property added here must also be written and read at the same position in
 * writeToParcel and createFromParcel.
 */
data class SalesBean(
    val goodsId: String,
    val lang: String,
    val iso: String,
    val goodsCode: String?,
    val goodsName: String?,
    var goodsPrice: Double?, //sku原价 折扣价
    val mccList: List<String>?, //购买/升级的区域
    var iso2List: List<String>?, //可购买国家列表
    val mccFlag: String?, //mccFlag， region_flag
    val createTime: Long?,
    var flowByte: Double?, //总流量值 pkg_total_volume
    val period: String?, //有效期时长
    val cancelFlag: String?, //退订标识
    val periodUnit: String?, //有效期单位
    val goodsType: String?, //套餐类型
    val currencyType: String?, //币种
    val categoryCode: String?, //品类一代号 daily packge extra set
    val attrMap: Attr?, //商品额外属性 {"toplimit":"-1","voiceLimit":"60"}
    val promotionFlag: Boolean?,// 是否是特价
    val promotionActivityCode: String?,
    val discountPrice: Double?, //优惠价格 promotion_price/ discount_price
    val consecutive: String?,
    val terminalType: String?,
    var type:Int?, // 内容类型：1 packages 2 fuelpacks 3 活动banner
    var title:String?,
    val payAgreeFlag: String?, //payAgreeFlag 支付协议开关
    val deductionInfo: Deduction?, //deductionInfo 优惠信息
    val cornerMark: Map<String,String>?,
    val actTags: Map<String,String>?,
    val vipAct: String?,
    val billingInfos: List<BillingInfos>?,
    val iconInfos: List<IconInfos>?,
    val extendValVos: List<ExtendValVos>?,
    val streamNo: String? = null,
    val section_id: String? = null,
    val sensorsMap: Map<String,String>? = null,
):Parcelable
{

    // Same as the primary constructor, with type and title left null
    constructor(
        goodsId: String,
        lang: String,
        iso: String,
        goodsCode: String?,
        goodsName: String?,
        goodsPrice: Double?, //sku原价 折扣价
        mccList: List<String>?, //购买/升级的区域
        iso2List: List<String>?, //可购买国家列表
        mccFlag: String?, //mccFlag， region_flag
        createTime: Long?,
        flowByte: Double?, //总流量值 pkg_total_volume
        period: String?, //有效期时长
        cancelFlag: String?, //退订标识
        periodUnit: String?, //有效期单位
        goodsType: String?, //套餐类型
        currencyType: String?, //币种
        categoryCode: String?, //品类一代号 daily packge extra set
        attrMap: Attr?, //商品额外属性 {"toplimit":"-1","voiceLimit":"60"}
        promotionFlag: Boolean?,// 是否是特价
        promotionActivityCode: String?,
        discountPrice: Double?, //优惠价格 promotion_price/ discount_price
        consecutive: String?,
        terminalType: String?,
        payAgreeFlag: String?, //payAgreeFlag 支付协议开关
        deductionInfo: Deduction?, //deductionInfo 优惠信息
        cornerMark: Map<String, String>?,
        actTags: Map<String, String>?,
        vipAct: String?,
        billingInfos: List<BillingInfos>?,
        iconInfos: List<IconInfos>?,
        extendValVos: List<ExtendValVos>?,
        streamNo: String? = null,
        section_id: String? = null,
        sensorsMap: Map<String, String>? = null,
    )
            : this(
        goodsId,
        lang,
        iso,
        goodsCode,
        goodsName,
        goodsPrice,
        mccList,
        iso2List,
        mccFlag,
        createTime,
        flowByte,
        period,
        cancelFlag,
        periodUnit,
        goodsType,
        currencyType,
        categoryCode,
        attrMap,
        promotionFlag,
        promotionActivityCode,
        discountPrice,
        consecutive,
        terminalType,
        null,
        null,
        payAgreeFlag,
        deductionInfo,
        cornerMark,
        actTags,
        vipAct,
        billingInfos,
        iconInfos,
        extendValVos,
        streamNo,
        section_id,
        sensorsMap,
    )

    // Returns 0, so this object reports no special contents such as file descriptors to the
    // Parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the wire format; createFromParcel must read the same fields in the
    // same sequence, or every later field is read from the wrong offset. The flags value is handed
    // on unchanged to each nested writeParcelable call.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsId)
        parcel.writeString(lang)
        parcel.writeString(iso)
        parcel.writeString(goodsCode)
        parcel.writeString(goodsName)
        // A presence int comes first, then the value only if it is non-null. For example, a price
        // of 9.9 writes 1 then 9.9, while a null price writes a single 0 and nothing else.
        if (this.goodsPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(goodsPrice!!)
        }
        // writeStringList writes a length and then each string, and the Parcel encodes a null list
        // itself, so no extra presence flag is needed here.
        parcel.writeStringList(mccList)
        parcel.writeStringList(iso2List)
        parcel.writeString(mccFlag)
        if (this.createTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createTime!!)
        }

        if (this.flowByte == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(flowByte!!)
        }

        parcel.writeString(period)
        parcel.writeString(cancelFlag)
        parcel.writeString(periodUnit)
        parcel.writeString(goodsType)
        parcel.writeString(currencyType)
        parcel.writeString(categoryCode)
        // writeParcelable records the nested object's class name before its contents, so the
        // reader needs a class loader that can find Attr.
        parcel.writeParcelable(attrMap, flags)
        if (this.promotionFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean takes two ints: the presence flag, then 1 for true or 0 for false. So
            // true writes 1, 1; false writes 1, 0; null writes just 0.
            parcel.writeInt(if (promotionFlag!!) 1 else 0)
        }
        parcel.writeString(promotionActivityCode)
        if (this.discountPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discountPrice!!)
        }
        parcel.writeString(consecutive)
        parcel.writeString(terminalType)
        if (this.type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
        parcel.writeString(title)
        parcel.writeString(payAgreeFlag)
        parcel.writeParcelable(deductionInfo, flags)
        // A map is written as a presence flag, then its entry count, then alternating key and
        // value strings. For example, {"a":"x","b":"y"} writes 1, 2, "a", "x", "b", "y".
        if (this.cornerMark == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cornerMark!!.size)
            for ((key, value) in cornerMark) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (this.actTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actTags!!.size)
            for ((key, value) in actTags) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(vipAct)
        // Lists of nested Parcelables follow the map layout: presence flag, element count, then
        // each element through writeParcelable.
        if (this.billingInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(billingInfos!!.size)
            // Inside this loop the name billingInfos refers to the current element and shadows the
            // list property. The same pattern appears in the iconInfos and extendValVos loops
            // below.
            for (billingInfos in billingInfos) {
                parcel.writeParcelable(billingInfos, flags)
            }
        }
        if (this.iconInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconInfos!!.size)
            for (iconInfos in iconInfos) {
                parcel.writeParcelable(iconInfos, flags)
            }
        }
        if (this.extendValVos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extendValVos!!.size)
            for (extendValVos in extendValVos) {
                parcel.writeParcelable(extendValVos, flags)
            }
        }
        // streamNo and section_id are written after the lists, and sensorsMap comes last, so they
        // must be read back in that trailing position.
        parcel.writeString(streamNo)
        parcel.writeString(section_id)
        if (this.sensorsMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sensorsMap!!.size)
            for ((key, value) in sensorsMap) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    // Naming the companion object CREATOR makes Kotlin expose it as the static CREATOR field that
    // Android looks up when it unparcels this class.
    companion object CREATOR : Parcelable.Creator<SalesBean> {
        /**
         * Every read below consumes bytes in the order writeToParcel produced them. The local
         * values are then passed positionally to the primary constructor, which is the only path
         * that restores type and title.
         */
        override fun createFromParcel(parcel: Parcel): SalesBean {
            var goodsId = parcel.readString()
            var lang = parcel.readString()
            var iso = parcel.readString()
            var goodsCode = parcel.readString()
            var goodsName = parcel.readString()
            // A leading 0 means the value was null and nothing else follows. Any other int means
            // the next slot holds the double.
            var goodsPrice: Double? =
                if (parcel.readInt() == 0) null else parcel.readDouble()
            // createStringArrayList reverses writeStringList and returns null when a null list was
            // written.
            var mccList = parcel.createStringArrayList()
            var iso2List = parcel.createStringArrayList()
            var mccFlag = parcel.readString()
            var createTime: Long? =
                if (parcel.readInt() == 0) null else parcel.readLong()
            var flowByte: Double? =
                if (parcel.readInt() == 0) null else parcel.readDouble()
            var period = parcel.readString()
            var cancelFlag = parcel.readString()
            var periodUnit = parcel.readString()
            var goodsType = parcel.readString()
            var currencyType = parcel.readString()
            var categoryCode = parcel.readString()
            // SalesBean's own class loader is used to resolve the class name that writeParcelable
            // recorded for the nested object.
            var attrMap = parcel.readParcelable<Attr>(SalesBean::class.java.classLoader)
            var promotionFlag: Boolean? =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var promotionActivityCode = parcel.readString()
            var discountPrice: Double? =
                if (parcel.readInt() == 0) null else parcel.readDouble()
            var consecutive = parcel.readString()
            var terminalType = parcel.readString()
            var type: Int? =
                if (parcel.readInt() == 0) null else parcel.readInt()
            var title = parcel.readString()
            var payAgreeFlag = parcel.readString()
            var deductionInfo =
                parcel.readParcelable<Deduction>(SalesBean::class.java.classLoader)
            // The map is rebuilt from the entry count written earlier. mutableMapOf keeps
            // insertion order, so entries come back in the order they were written.
            var cornerMark: MutableMap<String, String>? =
                if (parcel.readInt() == 0) null else {
                    val len: Int = parcel.readInt()
                    val cornerMark: MutableMap<String, String> = mutableMapOf()
                    for (i in 0 until len) {
                        // Kotlin evaluates the key read before the value read, which matches the
                        // key-then-value order used by writeToParcel.
                        cornerMark[parcel.readString()] = parcel.readString()
                    }
                    cornerMark
                }
            var actTags =
                if (parcel.readInt() == 0) null else {
                    val len: Int = parcel.readInt()
                    val actTags: MutableMap<String, String> = mutableMapOf()
                    for (i in 0 until len) {
                        actTags[parcel.readString()] = parcel.readString()
                    }
                    actTags
                }
            var vipAct = parcel.readString()
            // The element count drives exactly that many readParcelable calls. Each element is
            // added to a new mutable list in its original order.
            val billingInfos =
                if (parcel.readInt() == 0) null else {
                    val len: Int = parcel.readInt()
                    val billingInfos: MutableList<BillingInfos> =
                        mutableListOf<BillingInfos>()
                    for (i in 0 until len) {
                        billingInfos.add(
                            parcel.readParcelable<BillingInfos>(SalesBean::class.java.classLoader)
                        )
                    }
                    billingInfos
                }
            val iconInfos =
                if (parcel.readInt() == 0) null else {
                    val len: Int = parcel.readInt()
                    val iconInfos: MutableList<IconInfos> =
                        mutableListOf<IconInfos>()
                    for (i in 0 until len) {
                        iconInfos.add(
                            parcel.readParcelable<IconInfos>(SalesBean::class.java.classLoader)
                        )
                    }
                    iconInfos
                }
            val extendValVos =
                if (parcel.readInt() == 0) null else {
                    val len: Int = parcel.readInt()
                    val extendValVos: MutableList<ExtendValVos> =
                        mutableListOf<ExtendValVos>()
                    for (i in 0 until len) {
                        extendValVos.add(
                            parcel.readParcelable<ExtendValVos>(SalesBean::class.java.classLoader)
                        )
                    }
                    extendValVos
                }
            // These two reads mirror the two string writes that sit between the list section and
            // sensorsMap.
            var streamNo: String? = parcel.readString()
            var section_id: String? = parcel.readString()
            var sensorsMap =
                if (parcel.readInt() == 0) null else {
                    val len: Int = parcel.readInt()
                    val sensorsMap: MutableMap<String, String> = mutableMapOf()
                    for (i in 0 until len) {
                        sensorsMap[parcel.readString()] = parcel.readString()
                    }
                    sensorsMap
                }
            // The primary constructor is called here rather than the secondary one, because the
            // parcel also carries type and title.
            return SalesBean(
                goodsId,
                lang,
                iso,
                goodsCode,
                goodsName,
                goodsPrice,
                mccList,
                iso2List,
                mccFlag,
                createTime,
                flowByte,
                period,
                cancelFlag,
                periodUnit,
                goodsType,
                currencyType,
                categoryCode,
                attrMap,
                promotionFlag,
                promotionActivityCode,
                discountPrice,
                consecutive,
                terminalType,
                type,
                title,
                payAgreeFlag,
                deductionInfo,
                cornerMark,
                actTags,
                vipAct,
                billingInfos,
                iconInfos,
                extendValVos,
                streamNo,
                section_id,
                sensorsMap
            )
        }

        /**
         * Builds a null-filled array of the requested size for the Parcel machinery when it reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<SalesBean?> {
            return arrayOfNulls(size)
        }
    }
}
