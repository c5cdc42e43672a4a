/*
 * Holds one purchasable or owned goods record and copies it across Android Parcels by hand.
 * writeToParcel writes every constructor field in a fixed order. Creator.createFromParcel reads
 * them back in that same order and passes them positionally to the constructor. Nullable numbers,
 * booleans, nested objects, lists and maps get a leading int marker, while strings and string
 * lists rely on Parcel's own null handling. Any field added, removed or reordered must change both
 * methods at the same position, or every later read is misaligned.
 */
package com.ixvonia.sdk.client.bss.entity

import android.os.Parcel
import android.os.Parcelable
import com.ixvonia.sdk.client.bss.entity.response.AccumulatedFlow
import com.ixvonia.sdk.client.bss.entity.response.Attr
import com.ixvonia.sdk.client.bss.entity.response.Deduction
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos

/**
 * 商品资产
 *
 * @property goodsType 产品交易类型
 * @property goodsName 产品名称
 * @property goodsId 产品ID
 * @property terminalType 0:DataOnly  1:DataACS 不要
 * @property cancelFlag 	false是不能退订，true是可以退定
 * @property effectiveTime 产品生效时间
 * @property expiryTime 有效期时间
 * @property period 有效期时间
 * @property periodUnit 有效期单位：1：年 2：月 3：日 4：时
 * @property customerType 用户类型：personal:个人、enterprise:企业
 * @property categoryCode 商品种类编码
 * @property createTime 记录创建时间
 * @property goodsCode 商品编码
 * @property customerName 客户名称
 * @property topFlag 是否置顶
 * @property inUse 是否在生效中
 * @property activeDeadline 激活截止天数
 * @property status 0:没有激活  1:已经激活  2:过期   3:被叠加  4：停用
 * @property accumulatedFlowList 累计流量分拆去处
 */

data class GoodsData(
    var accumulatedFlowList: List<AccumulatedFlow>? = null,
    var activeDeadline: Int? = null,
    var attrMap: Attr? = null,
    var cancelFlag: String? = null,
    var categoryCode: String? = null,
    var createTime: Long,
    var customerId: String? = null,
    var customerName: String? = null,
    var customerType: String? = null,
    var effectiveTime: Long? = null,
    var expiryTime: Long? = null,
    var extendValVos: List<ExtendValVos>? = null,
    var flowByte: Double? = null,
    var goodAttrs: GoodAttrs? = null,
    var goodsCode: String? = null,
    var goodsId: String? = null,
    var goodsName: String? = null,
    var goodsType: String? = null,
    var inUse: String? = null,
    var iso2List: List<String>? = null,
    var mccFlag: String? = null,
    var mccList: List<String>? = null,
    var orderId: String? = null,
    var period: String? = null,
    var periodUnit: String? = null,
    var price: Double? = null,
    var relationId: String? = null,
    var status: String? = null,
    var surplusFlowbyte: Double? = null,
    var terminalType: String? = null,
    var topFlag: String? = null,
    var realUsing: Boolean = false,
    var itemType:Int=0,//来源
    val payAgreeFlag: String? = null,      // 是否为支持签约的商品
    val deductionInfo: Deduction? = null,   // 签约扣费相关信息
    val cornerMark: Map<String, String>? = null,   // 商品角标信息
    val actTags: Map<String, String>? = null,    // 活动标签信息
    val vip: Boolean? = null,        // 标记商品是否为用户VIP专享
    val payIntegral: Boolean? = null,      // 是否可以使用积分支付
    val amountIntegral: Double? = null,
    val imei: String? = null,
    val unavailableType: String? = null,    // 商品不可用原因，0-无限制，1-积分余额不足
    var strName: String? = null,
    var serviceType: Int? = null,
    var dataPackageServiceType: Int? = null
) : Parcelable {

    // 可空字段先写入标记：0 为 null，1 为有值
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Mutable var properties cannot be smart-cast, so each one is copied to a local first. A
        // list is written as the marker, then its size, then each element's own writeToParcel. For
        // example, an empty list writes 1 then 0, which the reader turns back into an empty list
        // and not null.
        val accumulatedFlowList = this.accumulatedFlowList
        if (accumulatedFlowList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(accumulatedFlowList.size)
            for (element in accumulatedFlowList) {
                element.writeToParcel(dest, flags)
            }
        }

        val activeDeadline = this.activeDeadline
        if (activeDeadline == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(activeDeadline)
        }

        val attrMap = this.attrMap
        if (attrMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attrMap.writeToParcel(dest, flags)
        }
        // Strings go straight through writeString because Parcel records a null string itself, so
        // no separate marker is needed here or in the reader.
        dest.writeString(cancelFlag)
        dest.writeString(categoryCode)
        // createTime is a non-null Long and is written without a marker; createFromParcel reads a
        // long at this position unconditionally.
        dest.writeLong(createTime)
        dest.writeString(customerId)
        dest.writeString(customerName)
        dest.writeString(customerType)
        // A present Long takes an int marker plus a long, and a null takes only the single int 0,
        // so the record's byte length varies with which fields are set.
        val effectiveTime = this.effectiveTime
        if (effectiveTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(effectiveTime)
        }

        val expiryTime = this.expiryTime
        if (expiryTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expiryTime)
        }

        val extendValVos = this.extendValVos
        if (extendValVos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(extendValVos.size)
            for (element in extendValVos) {
                element.writeToParcel(dest, flags)
            }
        }

        val flowByte = this.flowByte
        if (flowByte == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(flowByte)
        }

        val goodAttrs = this.goodAttrs
        if (goodAttrs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            goodAttrs.writeToParcel(dest, flags)
        }
        dest.writeString(goodsCode)
        dest.writeString(goodsId)
        dest.writeString(goodsName)
        dest.writeString(goodsType)
        dest.writeString(inUse)
        // writeStringList encodes a null list itself; the reader's createStringArrayList returns
        // null for it.
        dest.writeStringList(iso2List)
        dest.writeString(mccFlag)
        dest.writeStringList(mccList)
        dest.writeString(orderId)
        dest.writeString(period)
        dest.writeString(periodUnit)
        val price = this.price
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(price)
        }
        dest.writeString(relationId)
        dest.writeString(status)
        val surplusFlowbyte = this.surplusFlowbyte
        if (surplusFlowbyte == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(surplusFlowbyte)
        }
        dest.writeString(terminalType)
        dest.writeString(topFlag)
        // The non-null Boolean becomes 1 or 0 with no marker, and the reader treats any nonzero
        // value as true.
        dest.writeInt(if (realUsing) 1 else 0)
        dest.writeInt(itemType)

        dest.writeString(payAgreeFlag)

        // The remaining nullable fields are vals, so they smart-cast directly without a local
        // copy.
        if (deductionInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deductionInfo.writeToParcel(dest, flags)
        }
        // A map is written as the marker, then its size, then alternating key and value strings in
        // iteration order. For example, {"hot":"1"} writes 1, 1, "hot", "1", and createHashMap
        // reads the pairs back in that order.
        if (cornerMark == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cornerMark.size)
            for (element in cornerMark) {
                dest.writeString(element.key)
                dest.writeString(element.value)
            }
        }
        if (actTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actTags.size)
            for (element in actTags) {
                dest.writeString(element.key)
                dest.writeString(element.value)
            }
        }
        // A nullable Boolean needs two ints when present (1, then 1 or 0) and one int (0) when
        // null, which keeps the three states apart.
        if (vip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (vip) 1 else 0)
        }

        if (payIntegral == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (payIntegral) 1 else 0)
        }

        if (amountIntegral == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amountIntegral)
        }
        dest.writeString(imei)
        dest.writeString(unavailableType)
        dest.writeString(strName)
        // writeValue prefixes a type tag and handles null itself, which pairs with readValue in
        // createFromParcel.
        dest.writeValue(serviceType)
        dest.writeValue(dataPackageServiceType)
    }

    // 0 reports no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each read step below must mirror the write step at the same position in writeToParcel,
    // including the marker ints.
    class Creator : Parcelable.Creator<GoodsData> {
        override fun createFromParcel(parcel: Parcel): GoodsData {
            var accumulatedFlowList: MutableList<AccumulatedFlow>? = null
            // A zero marker leaves the list null. Otherwise the next int is the element count, and
            // AccumulatedFlow.CREATOR consumes one element per iteration.
            if (parcel.readInt() != 0) {
                accumulatedFlowList = mutableListOf<AccumulatedFlow>()
                repeat(parcel.readInt()) {
                    accumulatedFlowList.add(AccumulatedFlow.CREATOR.createFromParcel(parcel))
                }
            }

            var activeDeadline: Int? = null
            if (parcel.readInt() != 0) {
                activeDeadline = parcel.readInt()
            }

            var attrMap: Attr? = null
            if (parcel.readInt() != 0) {
                attrMap = Attr.CREATOR.createFromParcel(parcel)
            }

            val cancelFlag = parcel.readString()
            val categoryCode = parcel.readString()
            // Read without a marker, matching the plain writeLong.
            val createTime = parcel.readLong()
            val customerId = parcel.readString()
            val customerName = parcel.readString()
            val customerType = parcel.readString()

            // The marker is consumed even when it is 0, so the next field starts at the correct
            // position.
            var effectiveTime: Long? = null
            if (parcel.readInt() != 0) {
                effectiveTime = parcel.readLong()
            }

            var expiryTime: Long? = null
            if (parcel.readInt() != 0) {
                expiryTime = parcel.readLong()
            }

            var extendValVos: MutableList<ExtendValVos>? = null
            if (parcel.readInt() != 0) {
                extendValVos = mutableListOf<ExtendValVos>()
                repeat(parcel.readInt()) {
                    extendValVos.add(ExtendValVos.CREATOR.createFromParcel(parcel))
                }
            }

            var flowByte: Double? = null
            if (parcel.readInt() != 0) {
                flowByte = parcel.readDouble()
            }

            var goodAttrs: GoodAttrs? = null
            if (parcel.readInt() != 0) {
                goodAttrs = GoodAttrs.CREATOR.createFromParcel(parcel)
            }

            val goodsCode = parcel.readString()
            val goodsId = parcel.readString()
            val goodsName = parcel.readString()
            val goodsType = parcel.readString()
            val inUse = parcel.readString()
            // Returns null when writeStringList was given null, so iso2List keeps its null state.
            val iso2List = parcel.createStringArrayList()
            val mccFlag = parcel.readString()
            val mccList = parcel.createStringArrayList()
            val orderId = parcel.readString()
            val period = parcel.readString()
            val periodUnit = parcel.readString()

            var price: Double? = null
            if (parcel.readInt() != 0) {
                price = parcel.readDouble()
            }

            val relationId = parcel.readString()
            val status = parcel.readString()

            var surplusFlowByte: Double? = null
            if (parcel.readInt() != 0) {
                surplusFlowByte = parcel.readDouble()
            }

            val terminalType = parcel.readString()
            val topFlag = parcel.readString()
            // Any nonzero int yields true, matching the 1 or 0 written for realUsing.
            val realUsing = parcel.readInt() != 0

            // itemType is a non-null Int written without a marker.
            val itemType = parcel.readInt()

            val payAgreeFlag = parcel.readString()

            var deductionInfo: Deduction? = null
            if (parcel.readInt() != 0) {
                deductionInfo = Deduction.CREATOR.createFromParcel(parcel)
            }
            // The two maps are read in the order they were written: cornerMark first, then
            // actTags.
            val cornerMark = createHashMap(parcel)
            val actTags = createHashMap(parcel)

            var isVip: Boolean? = null
            if (parcel.readInt() != 0) {
                // The second int is read only when the marker was nonzero, so a null vip consumes
                // one int and a set one consumes two.
                isVip = parcel.readInt() != 0
            }

            var payIntegral: Boolean? = null
            if (parcel.readInt() != 0) {
                payIntegral = parcel.readInt() != 0
            }

            var integral: Double? = null
            if (parcel.readInt() != 0) {
                integral = parcel.readDouble()
            }

            val imei = parcel.readString()
            val unavailableType = parcel.readString()
            val strName = parcel.readString()
            // readValue uses the type tag written by writeValue. A null written value comes back
            // as null and is cast to Int?.
            val serviceType = parcel.readValue(Int::class.java.classLoader) as Int?
            val dataPackageServiceType = parcel.readValue(Int::class.java.classLoader) as Int?

            return GoodsData(accumulatedFlowList, activeDeadline, attrMap, cancelFlag,
                    categoryCode, createTime, customerId, customerName, customerType,
                    effectiveTime, expiryTime, extendValVos, flowByte, goodAttrs, goodsCode,
                    goodsId, goodsName, goodsType, inUse, iso2List, mccFlag, mccList, orderId,
                    period, periodUnit, price, relationId, status, surplusFlowByte, terminalType,
                    topFlag, realUsing, itemType, payAgreeFlag, deductionInfo, cornerMark, actTags,
                    isVip, payIntegral, integral, imei, unavailableType, strName, serviceType,
                    dataPackageServiceType)
        }

        /**
         * The map is built with nullable key and value types because readString returns String?,
         * and the cast to Map<String, String> is unchecked since generics are erased at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        private fun createHashMap(parcel: Parcel):Map<String,String>?{
            // LinkedHashMap keeps the pairs in the order they were read, which is the writer's
            // iteration order.
            var map:LinkedHashMap<String?,String?>?=null
            if (parcel.readInt() != 0) {
                map=LinkedHashMap<String?,String?>()
                repeat(parcel.readInt()) {
                    // Kotlin evaluates arguments left to right, so the key is read before the
                    // value, as they were written. If a key repeats, put keeps the last value.
                    map.put(parcel.readString(),parcel.readString())
                }
            }
            return map as Map<String, String>?
        }

        /**
         * Used when Android builds arrays of this type from a Parcel; slots start as null.
         */
        override fun newArray(size: Int): Array<GoodsData?> {
            return arrayOfNulls(size)
        }
    }

    // Android looks up a static field named CREATOR on Parcelable classes. @JvmField exposes this
    // property as that plain static field instead of a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsData> = Creator()
    }
}
