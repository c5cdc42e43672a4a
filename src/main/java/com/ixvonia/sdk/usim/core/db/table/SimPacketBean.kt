/*
 * Holds a record of nullable strings, numbers and timestamps and lets Android move it between
 * components through a Parcel. writeToParcel writes every constructor field in declaration order,
 * and the nested creator reads them back in that same order. The two methods share no tags or
 * names, only that order, so adding, removing or reordering a field means changing both together.
 */
package com.ixvonia.sdk.usim.core.db.table

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to null, so a bean can be built with only some fields set; equals, hashCode
 * and copy cover all seventeen constructor fields.
 */
data class SimPacketBean(
    val mid: Int? = null,
    var customerId: String?=null,
    var goodsId: String?=null,
    var goodsName: String?=null,
    var status: String?=null,
    var createTime: Long?=null,
    var effectiveTime: Long?=null,
    var expiryTime: Long?=null,
    var iccid: String?=null,
    var relationId: String?=null,
    var simRoute: String?=null,
    var esimIccid: String?=null,
    var isCloudSIM: String?=null,
    var orderSN: String?=null, // "订单号"
    val iso2List:String?=null,
    val period: Int?=null,
    val packageFlow: Long?=null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimPacketBean> = SimPacketParcelCreator()
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    // Nullable numbers are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, mid = 5 writes 1 then 5, while null writes only 0, so the reader must check
        // the flag before reading a value.
        if (mid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mid)
        }
        // Strings need no flag because writeString records null itself.
        dest.writeString(customerId)
        dest.writeString(goodsId)
        dest.writeString(goodsName)
        dest.writeString(status)
        if (createTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because createTime is a var, which Kotlin will not smart-cast,
            // unlike the val fields mid, period and packageFlow.
            dest.writeLong(createTime!!)
        }

        if (effectiveTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(effectiveTime!!)
        }

        if (expiryTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expiryTime!!)
        }
        dest.writeString(iccid)
        dest.writeString(relationId)
        dest.writeString(simRoute)
        dest.writeString(esimIccid)
        dest.writeString(isCloudSIM)
        dest.writeString(orderSN)
        dest.writeString(iso2List)
        if (period == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(period)
        }

        if (packageFlow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(packageFlow)
        }
    }


    class SimPacketParcelCreator : Parcelable.Creator<SimPacketBean> {
        override fun createFromParcel(parcel: Parcel): SimPacketBean {
            // Kotlin evaluates these arguments left to right, so each read lines up with the
            // matching write.
            return SimPacketBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<SimPacketBean?> {
            // The framework fills the null slots of this array.
            return arrayOfNulls(size)
        }
    }

}
