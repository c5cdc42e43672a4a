/*
 * Holds one goods record and converts it to and from an Android Parcel. writeToParcel writes the
 * fields in constructor order, and Creator.createFromParcel reads them back in that same order, so
 * any change to one must be made to the other. Nullable numbers, booleans, Attr, the map and the
 * ExtendValVos list are each preceded by an int marker: 0 means null, and 1 means the value
 * follows. Strings and string lists are written without a marker because Parcel itself records
 * null for them.
 */
package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * <h1>商品信息实体类</h1>
 */
data class TransferGoods(
    /**
     * 商品ID
     */
    val goodsId: String?,

    /**
     * 商品Code
     */
    val goodsCode: String?,

    /**
     * 商品名称
     */
    val goodsName: String?,

    /**
     * 商品价格
     */
    val goodsPrice: Double?,

    /**
     * MCC编码集合
     */
    val mccList: List<String?>?,

    /**
     * ISO 3166
     */
    val iso2List: List<String>?,

    /**
     * MCC国家标志
     */
    val mccFlag: String?,

    /**
     * 商品创建时间
     */
    val createTime: Long?,

    /**
     * 流量
     */
    val flowByte: Double?,

    /**
     * 周期
     */
    val period: String?,

    /**
     * 周期单位
     */
    val periodUnit: String?,

    /**
     * 商品类型
     */
    val goodsType: String?,

    /**
     * 币种
     */
    val currencyType: String?,

    /**
     * 商品类型编码
     */
    val categoryCode: String?,

    /**
     * 服务终端
     */
    val terminalType: String?,

    val attrMap: Attr?,

    /**
     * 买赠活动标志
     */
    val promotionFlag: Boolean?,

    /**
     * 买赠活动编号
     */
    val promotionActivityCode: String?,

    /**
     * 撤销套餐标志
     */
    val cancelFlag: Boolean?,

    /**
     * 折扣价格
     */
    val discountPrice: Double?,

    /**
     * 角标扩展数据
     */
    val cornerMark: Map<String?, String?>?,

    /**
     * 商品激活期限
     */
    val activeDeadline: Int?,

    /**
     * 商品品质
     */
    val quality: Int?,

    val extendValVos: List<ExtendValVos>?
) : Parcelable {

    /**
     * Returns 0 because nothing written here needs a special content flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(goodsId)
        dest.writeString(goodsCode)
        dest.writeString(goodsName)
        // Example: a price of 9.9 writes int 1 and then double 9.9, while null writes only int 0.
        // On reading, readInt() == 0 makes the reader skip the double entirely.
        if (goodsPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(goodsPrice)
        }
        // Both lists are written with no marker. createStringArrayList restores them as ArrayList,
        // or as null when null was written.
        dest.writeStringList(mccList)
        dest.writeStringList(iso2List)
        dest.writeString(mccFlag)
        if (createTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createTime)
        }
        if (flowByte == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(flowByte)
        }
        dest.writeString(period)
        dest.writeString(periodUnit)
        dest.writeString(goodsType)
        dest.writeString(currencyType)
        dest.writeString(categoryCode)
        dest.writeString(terminalType)
        if (attrMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Attr writes its own fields inline here, so Attr.CREATOR must read back exactly what
            // Attr.writeToParcel writes, or every field after it is misread.
            attrMap.writeToParcel(dest, flags)
        }
        if (promotionFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A boolean takes two ints, the marker and then 1 or 0. The reader turns it back with
            // readInt() != 0, so any nonzero value reads as true.
            dest.writeInt(if (promotionFlag) 1 else 0)
        }
        dest.writeString(promotionActivityCode)
        if (cancelFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (cancelFlag) 1 else 0)
        }
        if (discountPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(discountPrice)
        }
        if (cornerMark == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The entry count comes first so the reader can size its map and know how many pairs
            // to read. Example: {"a" to "b"} writes 1, 1, "a", "b".
            dest.writeInt(cornerMark.size)
            // Entries are written in the map's iteration order, and the LinkedHashMap used on
            // reading keeps that order.
            for (entry in cornerMark.entries) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
        if (activeDeadline == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(activeDeadline)
        }
        if (quality == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quality)
        }
        if (extendValVos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(extendValVos.size)
            // Each element writes itself with no null marker of its own, so the count written
            // above must equal the number of elements that follow.
            for (goodsListVo in extendValVos) {
                goodsListVo.writeToParcel(dest, flags)
            }
        }

    }

    /**
     * Reads values strictly in the order writeToParcel wrote them. Reading one value too many or
     * too few shifts every later read.
     */
    class Creator : Parcelable.Creator<TransferGoods> {
        override fun createFromParcel(parcel: Parcel): TransferGoods {
            return TransferGoods(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Attr.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.run {
                    // The count written by writeToParcel is used both as the loop bound and as the
                    // map's starting capacity.
                    val size = readInt()
                    LinkedHashMap<String?, String?>(size).also { map ->
                        repeat(size) {
                            // The key is read before the value because the index expression is
                            // evaluated before the assigned one, which matches the key-then-value
                            // write order.
                            map[readString()] = readString()
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                // Elements are read back one by one, matching writeToParcel (no per-item markers)
                if (parcel.readInt() == 0) null else parcel.run {
                    val size = readInt()
                    ArrayList<ExtendValVos>(size).also { list ->
                        repeat(size) {
                            list.add(ExtendValVos.CREATOR.createFromParcel(this))
                        }
                    }
                }
            )
        }

        /**
         * Returns an array of the requested length in which every slot is null.
         */
        override fun newArray(size: Int): Array<TransferGoods?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferGoods> = Creator()
    }
}
