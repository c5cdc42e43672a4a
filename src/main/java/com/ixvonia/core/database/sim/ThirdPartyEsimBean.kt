/*
 * Room entity for the thirdPartyEsim table that can also be written to and read from an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order. A nullable
 * number is prefixed by an Int flag (0 for null, 1 for present), while nullable strings are
 * written as they are.
 */
package com.ixvonia.core.database.sim

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null mid lets Room generate the key when the row is inserted.
 */
@Entity(tableName = "thirdPartyEsim")
data class ThirdPartyEsimBean(
    @PrimaryKey(autoGenerate = true)
    val mid: Int? = null,
    var eid: String? = "", // esimIccid 为空的数据，这里为平台逻辑id
    var iccid: String? = "",  //厂商逻辑id
    var esimIccid: String? = "", // 上报, 逻辑id,
    var isReport: Int? = 0, //是否上报 0:未上报 1:上报成功 2:上报异常 -1:其他错误
    var enableTime: Long? = 0, //启用时间
    var esimName: String? = "", //备注名
    var acCode: String? = "",
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null mid writes only 0, and mid = 7 writes 1 then 7.
        if (mid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mid)
        }
        // All three strings are nullable and read back without assertion, so a null value survives
        // the round trip.
        dest.writeString(eid)
        dest.writeString(iccid)
        dest.writeString(esimIccid)
        if (isReport == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isReport!!)
        }
        // An Int flag precedes the Long value, and createFromParcel reads them in that order.
        if (enableTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(enableTime!!)
        }
        dest.writeString(esimName)
        dest.writeString(acCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the outer class exposes the static field that Parcel lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<ThirdPartyEsimBean> {
        override fun createFromParcel(parcel: Parcel): ThirdPartyEsimBean {
            // Reads by position, so any field added to writeToParcel must also be added here at
            // the same place.
            return ThirdPartyEsimBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an empty array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ThirdPartyEsimBean?> {
            return arrayOfNulls(size)
        }
    }


}
