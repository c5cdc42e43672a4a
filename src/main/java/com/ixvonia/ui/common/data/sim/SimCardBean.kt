/*
 * Stores one SIM card record as a Room row in sim_card_table and lets it pass between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order, because a Parcel carries no field names and one mismatch shifts every
 * later value. Nullable numbers and booleans go out as a presence int (0 for null, 1 for a value)
 * followed by the value, while strings are written directly.
 */
package com.ixvonia.ui.common.data.sim

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sim_card_table")
data class SimCardBean(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "mid")
    var mid: Int? = null,
    @ColumnInfo(name = "iccid")
    var iccid: String?,  //iccid
    @ColumnInfo(name = "expireTime")
    var expireTime: Long?,  //expireTime
    @ColumnInfo(name = "expired")
    var expired: Boolean?,  //expired
    @ColumnInfo(name = "stkSimType")
    var stkSimType: Int?,  //stkSimType
    @ColumnInfo(name = "eid")
    var eid: String?,  //eid
    @ColumnInfo(name = "stkInUseStatus")
    var stkInUseStatus: Int?,  //stkInUseStatus
    @ColumnInfo(name = "btName")
    var btName: String?,  //btName
    @ColumnInfo(name = "pin  ")
    var pin: String?,  //pin
    @ColumnInfo(name = "rootKey")
    var rootKey: String?,  //rootKey
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimCardBean> = object : Parcelable.Creator<SimCardBean> {
            // Each readInt() == 0 check consumes the presence flag, and only a non-zero flag leads
            // to a second read. For example, the ints 1, 42 give mid 42, while a lone 0 gives null
            // and nothing more is read for that field.
            override fun createFromParcel(parcel: Parcel)  =  SimCardBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()

            )

            override fun newArray(size: Int): Array<SimCardBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (mid == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(mid!!)
        }
        writeString(iccid)

        if (expireTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(expireTime!!)
        }

        if (expired == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // After the presence flag, expired goes out as a second int, 1 for true and 0 for
            // false; the reader turns any non-zero value back into true.
            writeInt(if (expired!!) 1 else 0)
        }

        if (stkSimType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(stkSimType!!)
        }
        writeString(eid)

        if (stkInUseStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(stkInUseStatus!!)
        }

        writeString(btName)
        writeString(pin)
        writeString(rootKey)

    }

}
