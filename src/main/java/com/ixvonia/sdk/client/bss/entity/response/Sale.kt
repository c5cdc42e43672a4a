/*
 * Sale holds one sales record's fields and converts it to and from an Android Parcel.
 * writeToParcel writes every property in declaration order. Each nullable number, boolean, nested
 * object and the extendValVos list gets an int marker first, 0 for null and 1 for present; strings
 * and string lists are written without one. The private Parcel constructor reads the same sequence
 * back, so adding, removing or reordering a property means changing both places together. CREATOR,
 * published as a static field, is how a Parcel rebuilds a Sale.
 */
package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos as ExtendValVo

/**
 * Every property is nullable. The Parcel constructor passes values to this primary constructor by
 * position, so its parameter order must match the order writeToParcel writes.
 */
data class Sale(
    val activeDeadline: Int?,
    /** 金额总积分 */
    val amountIntegral: Int?,
    /** 商品属性 */
    val attrMap: AttrMap?,
    /** 套餐是否是已取消套餐 */
    val cancelFlag: Boolean?,
    /** 商品分类 */
    val categoryCode: String?,
    /** 创建时间 */
    val createTime: Long?,
    /** 客户ID */
    val customerId: String?,
    /** 客户名称 */
    val customerName: String?,
    /** 客户类型 */
    val customerType: String?,
    /** 有效期开始时间 */
    val effectiveTime: Long?,
    /** 有效期结束时间 */
    val expiryTime: Long?,
    /** 扩展字段数组 */
    val extendValVos: List<ExtendValVo>?,
    /** 商品属性 */
    val goodAttrs: GoodAttrs?,
    /** 商品编码 */
    val goodsCode: String?,
    /** 关联商品ID */
    val goodsId: String?,
    /** 商品名称 */
    val goodsName: String?,
    /** 商品类型 */
    val goodsType: String?,
    /** IMEI */
    val imei: String?,
    val iso2List: List<String>?,
    val mccFlag: String?,
    /** MCC列表 */
    val mccList: List<String>?,
    /** 网络运营者列表 */
    val networkOperators: List<String>?,
    /** 订单ID */
    val orderId: String?,
    val payAgreeFlag: String?,
    /** 是否积分支付 */
    val payIntegral: Boolean?,
    /** 周期 */
    val period: String?,
    /** 周期单位 */
    val periodUnit: String?,
    /** 商品价格 */
    val price: Int?,
    /** 商品关联ID */
    val relationId: String?,
    /** 状态 */
    val status: String?,
    /** 终端类型 */
    val terminalType: String?,
    /** 是否是vip */
    val vip: Boolean?

): Parcelable {
    // Reads the fields in the order writeToParcel writes them
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else AttrMap.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else {
                // The list is stored as marker, size, then each element. For two elements that is
                // 1, 2, element, element. The size is read first so the ArrayList starts with that
                // capacity.
                val extendValVosSize = parcel.readInt()
                val extendValVos = ArrayList<ExtendValVo>(extendValVosSize)
                for (i in 0 until extendValVosSize) {
                    // ExtendValVo is the import alias of ExtendValVos. Each element reads its own
                    // bytes through that CREATOR, so ExtendValVos' writeToParcel must mirror it
                    // exactly.
                    extendValVos.add(ExtendValVo.CREATOR.createFromParcel(parcel))
                }
                extendValVos
            },
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<GoodAttrs>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    /**
     * This method writes properties in declaration order. For example, a null activeDeadline
     * followed by amountIntegral 500 writes 0, then 1 and 500.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (activeDeadline == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activeDeadline)
        }
        if (amountIntegral == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amountIntegral)
        }
        if (attrMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attrMap.writeToParcel(parcel, flags)
        }
        if (cancelFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as ints, 1 for true and 0 for false, and the reader turns them
            // back with != 0. Null, false and true therefore become 0; 1 0; and 1 1.
            parcel.writeInt(if (cancelFlag) 1 else 0)
        }
        // Strings need no marker, because writeString records null itself and readString returns
        // it.
        parcel.writeString(categoryCode)
        if (createTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Long fields write a long after the marker. The constructor must read them with
            // readLong, or every later field is misread.
            parcel.writeLong(createTime)
        }
        parcel.writeString(customerId)
        parcel.writeString(customerName)
        parcel.writeString(customerType)
        if (effectiveTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(effectiveTime)
        }
        if (expiryTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expiryTime)
        }
        if (extendValVos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val extendValVosSize = extendValVos.size
            parcel.writeInt(extendValVosSize)
            for (i in extendValVos.indices) {
                extendValVos[i].writeToParcel(parcel, flags)
            }
        }
        // goodAttrs is read back through parcelize's parcelableCreator rather than a CREATOR
        // field. Its writeToParcel output must still be what that creator consumes.
        if (goodAttrs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            goodAttrs.writeToParcel(parcel, flags)
        }
        parcel.writeString(goodsCode)
        parcel.writeString(goodsId)
        parcel.writeString(goodsName)
        parcel.writeString(goodsType)
        parcel.writeString(imei)
        // writeStringList handles a null list itself. It pairs with createStringArrayList in the
        // constructor, which returns an ArrayList.
        parcel.writeStringList(iso2List)
        parcel.writeString(mccFlag)
        parcel.writeStringList(mccList)
        parcel.writeStringList(networkOperators)
        parcel.writeString(orderId)
        parcel.writeString(payAgreeFlag)
        if (payIntegral == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (payIntegral) 1 else 0)
        }
        parcel.writeString(period)
        parcel.writeString(periodUnit)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
        parcel.writeString(relationId)
        parcel.writeString(status)
        parcel.writeString(terminalType)
        // vip is the last value written and the last one read. Any new property has to be appended
        // consistently in both methods.
        if (vip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (vip) 1 else 0)
        }
    }

    /**
     * Returning 0 reports that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Sale> {
        /**
         * Delegates to the private Parcel constructor, which is the only way outside code can
         * build a Sale from a Parcel.
         */
        override fun createFromParcel(parcel: Parcel): Sale {
            return Sale(parcel)
        }

        /**
         * The returned array has the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<Sale?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sale> = Creator()
    }
}
