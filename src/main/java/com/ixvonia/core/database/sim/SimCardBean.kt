/*
 * Room row for sim_card_table that is also passed around as a Parcelable. Room fills mid on insert
 * when it is null, and SimCardDao.updateAll copies an existing mid into incoming beans so that a
 * replace overwrites the same row. Each nullable number or Boolean is parcelled as a presence flag
 * followed by its value, read back in the same order.
 */
package com.ixvonia.core.database.sim

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @Description 卡状态
 */
@Entity(tableName = "sim_card_table")
data class SimCardBean (
    @PrimaryKey(autoGenerate = true)
    var mid: Int? = null,
    @ColumnInfo(name = "iccid")
    var iccid: String?,
    @ColumnInfo(name = "expire_time")
    var expireTime: Long?,
    @ColumnInfo(name = "expired")
    var expired: Boolean?,
    @ColumnInfo(name = "stk_sim_type")
    var stkSimType: Int?,
    @ColumnInfo(name = "eid")
    var eid: String?,
    @ColumnInfo(name = "stk_in_use_status")
    var stkInUseStatus: Int?,
    @ColumnInfo(name = "bt_name")
    var btName: String?,
    @ColumnInfo(name = "pin")
    var pin: String?,
    @ColumnInfo(name = "root_key")
    var rootKey: String?
) : Parcelable {
    /**
     * Each nullable primitive is read as a flag int, and its value is read only when the flag is
     * nonzero. For expired, a parcel holding 1 then 0 becomes false, and 0 alone becomes null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (mid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mid!!)
        }
        parcel.writeString(iccid)
        // expireTime is written as a long, so the constructor must use readLong here to keep the
        // later fields aligned.
        if (expireTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expireTime!!)
        }
        if (expired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stores the Boolean as 1 or 0 after its presence flag, since the constructor turns
            // any nonzero int back into true.
            parcel.writeInt(if (expired == true) 1 else 0)
        }
        if (stkSimType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stkSimType!!)
        }
        parcel.writeString(eid)
        if (stkInUseStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stkInUseStatus!!)
        }
        parcel.writeString(btName)
        parcel.writeString(pin)
        parcel.writeString(rootKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimCardBean> {
        override fun createFromParcel(parcel: Parcel): SimCardBean {
            return SimCardBean(parcel)
        }

        override fun newArray(size: Int): Array<SimCardBean?> {
            return arrayOfNulls(size)
        }
    }

}
