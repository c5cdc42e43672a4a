/*
 * Stores one packet record as a Room table row and lets the same record travel through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must stay in step: they handle the fields in
 * the same order with the same encoding. Every numeric field is nullable, so each one is written
 * as an int flag (1 present, 0 absent), followed by its value only when it is present. Strings go
 * straight through writeString. A new field must be added to the constructor, the writer and the
 * reader, at the same position in each.
 */
package com.ixvonia.core.database.sim

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Rows are keyed by the pair relationId plus expiryTime, so one relationId can appear in several
 * rows that differ in expiryTime. Under Room's default insert behaviour, a row whose pair already
 * exists makes the insert fail.
 */
@Entity(primaryKeys = ["relationId","expiryTime"])
data class SimPacketBean constructor(
    @ColumnInfo val mid: Int? = null,
    @ColumnInfo var customerId: String?,
    @ColumnInfo var goodsId: String?,
    @ColumnInfo var goodsName: String?,
    @ColumnInfo var status: String?,
    @ColumnInfo var createTime: Long?,
    @ColumnInfo var effectiveTime: Long?,
    @ColumnInfo var expiryTime: Long?,
    @ColumnInfo var iccid: String?,
    @ColumnInfo var relationId: String?,
    @ColumnInfo var simRoute: String?,
    @ColumnInfo var esimIccid:String?,
    @ColumnInfo var isCloudSIM:String?,
    @ColumnInfo var orderSN: String?,
    @ColumnInfo val iso2List: String? = null,
    @ColumnInfo val period:Int? = null,
    @ColumnInfo val packageFlow:Long? = null
) : Parcelable {

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // For example, mid = 5 writes the ints 1 and 5, while a null mid writes only 0, which
            // the reader turns back into null.
            mid?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            // writeString accepts null, so string fields need no presence flag.
            writeString(customerId)
            writeString(goodsId)
            writeString(goodsName)
            writeString(status)
            createTime?.let {
                writeInt(1)
                writeLong(it)
            } ?: kotlin.run {
                writeInt(0)
            }
            effectiveTime?.let {
                writeInt(1)
                writeLong(it)
            } ?: kotlin.run {
                writeInt(0)
            }
            expiryTime?.let {
                writeInt(1)
                writeLong(it)
            } ?: kotlin.run {
                writeInt(0)
            }
            writeString(iccid)
            writeString(relationId)
            writeString(simRoute)
            writeString(esimIccid)
            writeString(isCloudSIM)
            writeString(orderSN)
            writeString(iso2List)
            period?.let {
                writeInt(1)
                writeInt(it)
            } ?: kotlin.run {
                writeInt(0)
            }
            packageFlow?.let {
                writeInt(1)
                writeLong(it)
            } ?: kotlin.run {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimPacketBean> {
            // Each constructor argument is its own parcel.run block, and Kotlin evaluates
            // arguments left to right. The argument order is therefore the read order and must
            // match writeToParcel exactly.
            override fun createFromParcel(parcel: Parcel): SimPacketBean {
                return SimPacketBean(parcel.run {
                    // Any flag other than 0 means a value follows and is read. A 0 flag yields
                    // null and reads nothing more.
                    readInt().takeIf { it != 0 }?.let {

                        readInt()
                    }
                }, parcel.run {
                    readString()
                }, parcel.run {
                    readString()
                }, parcel.run {
                    readString()
                }, parcel.run {
                    readString()
                }, parcel.run {
                    readInt().takeIf { it != 0 }?.let {
                        readLong()
                    }
                }, parcel.run {
                    readInt().takeIf { it != 0 }?.let {
                        readLong()
                    }
                }, parcel.run {
                    readInt().takeIf { it != 0 }?.let {
                        readLong()
                    }
                }, parcel.run {
                    readString()
                }, parcel.run {
                    readString()
                }, parcel.run {
                    readString()
                }, parcel.run {
                    readString()
                }, parcel.run {
                    readString()
                }, parcel.run {
                    readString()
                }, parcel.run {
                    readString()
                }, parcel.run {
                    readInt().takeIf { it != 0 }?.let {
                        readInt()
                    }
                }, parcel.run {
                    readInt().takeIf { it != 0 }?.let {
                        readLong()
                    }
                })
            }

            // Creates the empty array of nulls that the Parcelable.Creator contract asks for.
            override fun newArray(size: Int): Array<SimPacketBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
