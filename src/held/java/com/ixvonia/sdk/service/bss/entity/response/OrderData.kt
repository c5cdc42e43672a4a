package com.ixvonia.sdk.service.bss.entity.response

import android.os.Parcel
import android.os.Parcelable
import com.ixvonia.sdk.client.bss.entity.response.GroupVO
import com.ixvonia.sdk.service.bss.entity.request.DeliveryInfo

/**
 * 订单信息类
 */
data class OrderData(
    var amount: Double?,    //总金额
    var cancelTime: Long?,   //订单取消时间
    var channelType: String?,  //订单渠道类型
    var createTime: Long?,
    var currencyType: String?,   //订单金额币种
    var deliveryInfo: DeliveryInfo?,   //订单配送信息
    var discountAmount: Double?,
    var giveAmount: Double?,
    var invoiceStatus: String?,
    var offerList: List<OfferData?>?,   //商品相关信息 列表
    var orderId: String?,  // 主订单ID
    var orderItems: String?,
    var orderSN: String?,
    var orderStatus: String?,
    var orderType: String?,
    var originalAmount: Double?,   //原始金额
    var payInfo: PayInfo?,             //支付相关信息
    var payMethod: String?,
    var payTime: Long?,
    var promotionCode: String?,  //优惠券兑换码
    var promotionName: String?,  //活动名
    var refundTime: Long?,   //订单退款时间
    var thirdSn: String?,   //第三方订单号
    var topupAmount: Double?,   //充值金额
    var operateType: String?,
    var imei: String?,
    var iccid: String?,
    var groupVO: GroupVO?,
    var email: String?,
    var toEmail: String?,
    var promotionDiscount: Double?,   //promotion需要折扣的总金额
    var orderMktList: List<MktInfo>?,  //订单关联信息列表
    var upgradeInfo: UpgradeInfo?,
    var buttonDisplayMap: Map<String, Int>?,  //列表 按钮控制
) : Parcelable {
    /**
     * True only when the map holds "payButton" mapped to exactly 1. A null map, a missing key or
     * any other value gives false.
     */
    fun isHidePayButton(): Boolean {
        val it = buttonDisplayMap?.get("payButton")
        return it == 1
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a property means changing both in the same position, or every later field is read from the
     * wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else DeliveryInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // An empty list is written as flag 1 with size 0, so it comes back empty rather than
            // null.
            val size = parcel.readInt()
            val list = ArrayList<OfferData?>(size)
            for (i in 0 until size) {
                // Each element has its own null flag, matching the loop in writeToParcel.
                list.add(if (parcel.readInt() == 0) null else OfferData.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else PayInfo.CREATOR.createFromParcel(parcel),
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
        if (parcel.readInt() == 0) null else GroupVO.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<MktInfo>(size)
            for (i in 0 until size) {
                // No per-element flag here, matching writeToParcel for orderMktList.
                list.add(MktInfo.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else UpgradeInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // LinkedHashMap keeps entries in the order they were written.
            val size = parcel.readInt()
            val map = LinkedHashMap<String?, Int>(size)
            for (i in 0 until size) {
                map[parcel.readString()] = parcel.readInt()
            }
            // The cast holds for parcels made by writeToParcel, since buttonDisplayMap keys are
            // non-null Strings and are written as such.
            @Suppress("UNCHECKED_CAST")
            (map as Map<String, Int>)
        }
    ) {}

    /**
     * Each nullable number or nested object is preceded by an int flag, 0 for null and 1 for
     * present. Strings have no flag because writeString stores null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeDouble(amount!!)
        }
        if (cancelTime == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeLong(cancelTime!!)
        }
        parcel.writeString(channelType)
        if (createTime == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeLong(createTime!!)
        }
        parcel.writeString(currencyType)
        if (deliveryInfo == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            // Only the nested fields are written, not a class name, so the reader must build it
            // with DeliveryInfo.CREATOR.
            deliveryInfo!!.writeToParcel(parcel, flags)
        }
        if (discountAmount == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeDouble(discountAmount!!)
        }

        if (giveAmount == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeDouble(giveAmount!!)
        }
        parcel.writeString(invoiceStatus)
        // Layout is flag, size, then a flag per element, because OfferData items may be null. For
        // example, [a, null] is written as 1, 2, 1, a, 0.
        if (offerList == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeInt(offerList!!.size)
            for (obj in offerList!!) {
                if (obj == null) {
                    parcel.writeInt(0)  // Stored value is null
                } else {
                    parcel.writeInt(1)  // Stored value is not null
                    obj.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(orderId)
        parcel.writeString(orderItems)
        parcel.writeString(orderSN)
        parcel.writeString(orderStatus)
        parcel.writeString(orderType)
        if (originalAmount == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeDouble(originalAmount!!)
        }
        if (payInfo == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            payInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(payMethod)
        if (payTime == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeLong(payTime!!)
        }
        parcel.writeString(promotionCode)
        parcel.writeString(promotionName)

        if (refundTime == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeLong(refundTime!!)
        }
        parcel.writeString(thirdSn)

        if (topupAmount == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeDouble(topupAmount!!)
        }

        parcel.writeString(operateType)
        parcel.writeString(imei)
        parcel.writeString(iccid)
        if (groupVO == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            groupVO!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(email)
        parcel.writeString(toEmail)
        if (promotionDiscount == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeDouble(promotionDiscount!!)
        }
        // Elements carry no per-item null flag, unlike offerList, because MktInfo is non-nullable.
        // The reader calls createFromParcel once per element.
        if (orderMktList == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeInt(orderMktList!!.size)
            for (obj in orderMktList!!) {
                obj.writeToParcel(parcel, flags)
            }
        }
        if (upgradeInfo == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            upgradeInfo!!.writeToParcel(parcel, flags)
        }
        // Layout is flag, size, then key and value pairs in iteration order.
        if (buttonDisplayMap == null) {
            parcel.writeInt(0)  // Stored value is null
        } else {
            parcel.writeInt(1)  // Stored value is not null
            parcel.writeInt(buttonDisplayMap!!.size)
            for ((key, value) in buttonDisplayMap!!) {
                parcel.writeString(key)
                parcel.writeInt(value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this static field to be named CREATOR so the platform can rebuild
     * OrderData from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel): OrderData {
            return OrderData(parcel)
        }

        /**
         * Slots start as null; the platform fills them in afterwards.
         */
        override fun newArray(size: Int): Array<OrderData?> {
            return arrayOfNulls(size)
        }
    }
}
