/*
 * Holds one SMS package instance record and carries it across Android Parcels. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Nullable numbers and
 * nested objects are preceded by an int flag, 0 for null and 1 for present, while strings rely on
 * writeString and readString to carry null themselves. The companion CREATOR is what Parcel-based
 * APIs call to rebuild instances. A new field must go in at the same position in both methods.
 */
package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

data class SmsInstVo(
        var smsInstId: String? = null,
        var customerId: String? = null,     //客户id
        var username: String? = null,
        var goodsId: String? = null,        //商品id
        var goodsName: String? = null,      //商品名称
        var goodsCode: String? = null,      //商品code
        var state: String? = null,          //状态
        var createDate: Long? = null,       //创建时间
        var effectiveDate: Long? = null,    //生效时间
        var expiryDate: Long? = null,       //过期时间
        var cancelDate: Long? = null,       //取消时间
        var period: String? = null,         //到期时长
        var categoryCode: String? = null,   //商品分类编码
        var goodsType: String? = null,      //商品类型
        var attrMap: SmsAttrs? = null,      //商品属性
        var orderId: String? = null,      //订单id
        var price: Double? = null,      //价格
        var satelliteServices: Int? = null,
        var totalIMTimes: Int? = null ,     //信息总量
        var surplusIMTimes: Int? = null,     //信息余量
        var imei: String? = null,
        var extendValVos: List<ExtendValVos>? = null

): Parcelable {
    /**
     * Reads strictly in write order, because one mismatched read shifts every later field. For
     * example, a null createDate was written as a single int 0, so it comes back as null without
     * consuming a long.
     */
    constructor(parcel: Parcel) : this(
            smsInstId = parcel.readString(),
            customerId = parcel.readString(),
            username = parcel.readString(),
            goodsId = parcel.readString(),
            goodsName = parcel.readString(),
            goodsCode = parcel.readString(),
            state = parcel.readString(),
            createDate = if(parcel.readInt() == 0) null else parcel.readLong(),
            effectiveDate = if(parcel.readInt() == 0) null else parcel.readLong(),
            expiryDate = if(parcel.readInt() == 0) null else parcel.readLong(),
            cancelDate = if(parcel.readInt() == 0) null else parcel.readLong(),
            period = parcel.readString(),
            categoryCode = parcel.readString(),
            goodsType = parcel.readString(),
            attrMap = if(parcel.readInt() == 0) null else SmsAttrs.CREATOR.createFromParcel(parcel),
            orderId = parcel.readString(),
            price = if(parcel.readInt() == 0) null else parcel.readDouble(),
            satelliteServices = if(parcel.readInt() == 0) null else parcel.readInt(),
            totalIMTimes = if(parcel.readInt() == 0) null else parcel.readInt(),
            surplusIMTimes = if(parcel.readInt() == 0) null else parcel.readInt(),
            imei = parcel.readString(),
            // size followed by the elements, without per-element null markers
            extendValVos = if(parcel.readInt() == 0) null else {
                // The size comes right after the presence flag, so a two-element list reads flag
                // 1, size 2, then two element records.
                val size = parcel.readInt()
                val list = ArrayList<ExtendValVos>(size)
                // Each element is rebuilt with ExtendValVos.CREATOR, so it must consume exactly
                // what vos.writeToParcel writes below.
                for (i in 0 until size) list.add(ExtendValVos.CREATOR.createFromParcel(parcel))
                list
            }
    ) {
    }

    /**
     * The !! after each null check is needed because Kotlin gives no smart cast on a mutable class
     * property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(smsInstId)
        parcel.writeString(customerId)
        parcel.writeString(username)
        parcel.writeString(goodsId)
        parcel.writeString(goodsName)
        parcel.writeString(goodsCode)
        parcel.writeString(state)
        // A null date costs one 4-byte int, and a present one costs the int plus an 8-byte long.
        if (createDate == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeLong(createDate!!)}
        if (effectiveDate == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeLong(effectiveDate!!)}
        if (expiryDate == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeLong(expiryDate!!)}
        if (cancelDate == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeLong(cancelDate!!)}
        parcel.writeString(period)
        parcel.writeString(categoryCode)
        parcel.writeString(goodsType)
        // The nested SmsAttrs is written inline after its flag and is read back through
        // SmsAttrs.CREATOR.
        if (attrMap == null) parcel.writeInt(0) else {parcel.writeInt(1);attrMap!!.writeToParcel(parcel, flags)}
        parcel.writeString(orderId)
        if (price == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeDouble(price!!)}
        if (satelliteServices == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeInt(satelliteServices!!)}
        if (totalIMTimes == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeInt(totalIMTimes!!)}
        if (surplusIMTimes == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeInt(surplusIMTimes!!)}
        parcel.writeString(imei)
        // An empty list writes flag 1 and size 0, so it comes back as an empty list rather than
        // null.
        if (extendValVos == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeInt(extendValVos!!.size);for (vos in extendValVos!!) vos.writeToParcel(parcel, flags)}
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable contract finds the creator through a static field named CREATOR, which
     * this named companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<SmsInstVo> {
        override fun createFromParcel(parcel: Parcel): SmsInstVo {
            return SmsInstVo(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<SmsInstVo?> {
            return arrayOfNulls(size)
        }
    }
}
