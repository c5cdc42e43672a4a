/*
 * Holds one device record (customer, IMEI, status, lock flag, type, country and network codes,
 * optional online flag) and turns it into a Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must keep the same fields in the same order, since a Parcel stores
 * values by position, not by name.
 */
package com.ixvonia.sdk.db.data.device

import android.os.Parcel
import android.os.Parcelable

data class MifiInfoBean(
    /**
     * 客户 ID
     */
    var customerId: String,
    /**
     * 客户名
     */
    var customerName: String?,
    /**
     * 设备IMEI
     */
    var imei: String,
    /**
     * 设备状态
     */
    var status: String?,
    /**
     * 设备创建时间
     */
    var createTime: Long,
    /**
     * 设备锁机状态
     */
    var isIsLocked: Boolean,
    /** 设备类型 */
    var terminalType: String?,
    /** 国际代表码 */
    var iso2: String?,
    /** 国家码 */
    var mcc: String?,
    /** 运营商码 */
    var mnc: String?,
    /**
     * 设备是否在线
     */
    var online: Boolean?
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.customerId);
        parcel.writeString(this.customerName);
        parcel.writeString(this.imei);
        parcel.writeString(this.status);
        parcel.writeLong(this.createTime);
        // The lock flag is written as an int, 1 for locked and 0 otherwise, and is read back as
        // true for any nonzero value.
        parcel.writeInt(if (this.isIsLocked) 1 else 0)
        parcel.writeString(this.terminalType)
        parcel.writeString(this.iso2)
        parcel.writeString(this.mcc)
        parcel.writeString(this.mnc)
        // A presence int comes first, 0 for null and 1 otherwise, and a second int holds the value
        // only when it is present. So true writes 1 then 1, false writes 1 then 0, and null writes
        // just 0.
        parcel.writeInt(if (online == null) 0 else 1)
        if (online != null) {
            parcel.writeInt(if (online == true) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MifiInfoBean> =
            object : Parcelable.Creator<MifiInfoBean> {
                override fun createFromParcel(parcel: Parcel): MifiInfoBean {
                    return MifiInfoBean(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<MifiInfoBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
