/*
 * Moves one order's fields between Android components by flattening them into a Parcel and
 * rebuilding them from it. writeToParcel writes every field in constructor-parameter order, and
 * CREATOR.createFromParcel reads them back positionally into the constructor, so the two sequences
 * must change together. Nullable numbers, both lists and the button map are preceded by an int
 * flag. Strings and nested Parcelables rely on Parcel's own null handling. isHidePayButton only
 * reads the button map and never touches a parcel.
 */
package com.ixvonia.sdk.client.bss.entity.response

import com.ixvonia.sdk.service.bss.entity.response.UpgradeInfo
import android.os.Parcel
import android.os.Parcelable
import com.ixvonia.sdk.client.bss.entity.request.DeliveryInfo

/**
 * The parameter order here is also the read order in createFromParcel, which passes values
 * positionally. A new field needs its write and its read added at the same relative spot.
 */
data class OrderData(
    var amount: Double?,//总金额(实际支付总金额+赠送金额)
    var cancelTime: Long?,//取消时间
    var channelType: String?,//渠道类型
    var createTime: Long?,//创建时间
    var currencyType: String?,//流量币种类型
    var deliveryInfo: DeliveryInfo?,//收货地址信息
    var discountAmount: Double?,//优惠金额
    var giveAmount: Double?,//赠送金额
    var invoiceStatus: String?,//INVOICE_TYPE
    var offerList: List<OfferData>?,//订单offer实体子条目结构（含gift）
    var orderId: String?,//订单ID
    var orderItems: String?,//商品类目描述
    var orderSN: String?,//订单流水号
    var orderStatus: String?,//btss_order_status,订单状态：0-订单初始,1-支付已付款，2-支付取消/超时,3-退款成功,4-退款取消/超时
    var orderType: String?,//order_typ_enum订单类型--visible:ORDER_TYPE_BASE|0-购买,1-续费,2-购买和续费,3-退款,4-升级降级,5-Top up
    var originalAmount: Double?,//商品原价(实际支付总金额+优惠金额+赠送金额)
    var payInfo: PayInfo?,//支付结果对象
    var payMethod: String?,//渠道支付方式
    var payTime: Long?,//支付时间
    var promotionCode: String?,//促销码
    var promotionName: String?,//促销名称
    var refundTime: Long?,//退款时间
    var thirdSn: String?,//第三方流水号
    var topupAmount: Double?,//Top up金额
    var operateType: String?,
    var imei: String?,
    var iccid: String?,
    var groupVO: GroupVO?,
    var email: String?,
    var toEmail: String?,
    var promotionDiscount: Double?,
    var orderMktList: List<MktInfo>?,
    var upgradeInfo:UpgradeInfo?,
    var buttonDisplayMap:Map<String, Int>?, // 按钮展示map
    var groupVOList:List<GroupVO>?
):Parcelable {
    /**
     * 支付按钮是否隐藏
     */
    fun isHidePayButton():Boolean{
        // Returns true only when the map holds exactly 1 under "payButton". For example,
        // {payButton=1} gives true, while {payButton=0}, a map without that key or a null map all
        // give false.
        return buttonDisplayMap?.get("payButton") == 1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Each nullable primitive gets a flag int first: 0 means null and nothing follows, 1 means
        // the value follows. For example, amount=12.5 writes 1 then 12.5, while amount=null writes
        // only 0, and the reader then skips readDouble.
        if (amount == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(amount!!)
        }

        if (cancelTime == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(cancelTime!!)
        }

        // Strings carry no separate flag, because writeString records null itself and readString
        // returns it.
        dest.writeString(channelType)

        if (createTime == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(createTime!!)
        }

        dest.writeString(currencyType)

        // writeParcelable also handles null and records the object's class name, so the reader
        // needs a class loader that can resolve that class.
        dest.writeParcelable(deliveryInfo, flags)

        if (discountAmount == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(discountAmount!!)
        }

        if (giveAmount == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(giveAmount!!)
        }

        dest.writeString(invoiceStatus)

        // Lists are laid out as flag, size, then each item as a Parcelable. For example, two
        // offers write 1, 2, offer, offer. An empty list writes 1, 0 and comes back as an empty
        // list rather than null.
        if (offerList == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            offerList!!.let {
                dest.writeInt(it.size)
                it.forEach { item ->
                    dest.writeParcelable(item, flags)
                }
            }
        }
        dest.writeString(orderId)

        dest.writeString(orderItems)

        dest.writeString(orderSN)

        dest.writeString(orderStatus)

        dest.writeString(orderType)

        if (originalAmount == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(originalAmount!!)
        }

        dest.writeParcelable(payInfo, flags)

        dest.writeString(payMethod)

        if (payTime == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(payTime!!)
        }

        dest.writeString(promotionCode)

        dest.writeString(promotionName)

        if (refundTime == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(refundTime!!)
        }

        dest.writeString(thirdSn)

        if (topupAmount == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(topupAmount!!)
        }

        dest.writeString(operateType)

        dest.writeString(imei)

        dest.writeString(iccid)

        dest.writeParcelable(groupVO, flags)

        dest.writeString(email)

        dest.writeString(toEmail)

        if (promotionDiscount == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(promotionDiscount!!)
        }

        if (orderMktList == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            orderMktList!!.let {
                dest.writeInt(it.size)
                it.forEach { item ->
                    dest.writeParcelable(item, flags)
                }
            }
        }

        dest.writeParcelable(upgradeInfo, flags)
        // The map is laid out as flag, size, then a key string and an int for each entry, in the
        // map's iteration order.
        if (buttonDisplayMap == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(buttonDisplayMap!!.size)
            buttonDisplayMap!!.entries.forEach{ (k,v)->
                dest.writeString(k)
                dest.writeInt(v)
            }

        }
        // This is the last field written, so it must also stay the last value read in
        // createFromParcel.
        if(groupVOList == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            groupVOList!!.let {
                dest.writeInt(it.size)
                it.forEach { item ->
                    dest.writeParcelable(item, flags)
                }
            }
        }
    }

    /**
     * Returning 0 declares that the written contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderData> {
            // The suppression covers the casts below from lists and maps built with nullable
            // element or key types to their non-null forms. These casts are not checked at
            // runtime.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): OrderData {

                // Kotlin evaluates arguments left to right, so each read consumes the parcel in
                // the order writeToParcel wrote it. Each flag int is read first and decides
                // whether the following value is read at all.
                return OrderData(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readParcelable(OrderData::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (MutableList(parcel.readInt()) { parcel.readParcelable<OfferData>(OrderData::class.java.classLoader) } as List<OfferData>),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readParcelable(OrderData::class.java.classLoader),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(OrderData::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else (MutableList(parcel.readInt()) { parcel.readParcelable<MktInfo>(OrderData::class.java.classLoader) } as List<MktInfo>),
                    parcel.readParcelable(OrderData::class.java.classLoader),
                    if(parcel.readInt() == 0) null else
                        (mutableMapOf<String?, Int>().apply {
                        // The count is read once, then for each entry the key is read before the
                        // value, matching the write order. For example, a count of 2 consumes
                        // string, int, string, int.
                        repeat(parcel.readInt()) {
                            put(parcel.readString(),parcel.readInt())
                        }

                    } as Map<String, Int>),
                    if (parcel.readInt() == 0) null else (MutableList(parcel.readInt()) { parcel.readParcelable<GroupVO>(OrderData::class.java.classLoader) } as List<GroupVO>)
                )
            }

            // Android calls this when unparceling arrays of this type. It returns a null-filled
            // array of the requested size for the framework to populate.
            override fun newArray(size: Int): Array<OrderData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
