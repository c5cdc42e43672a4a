/*
 * Holds a service package response and moves it through an Android Parcel by writing fields in a
 * fixed order that the nested Creator reads back in the same order. Each nullable number and the
 * sale list are preceded by an int flag, 0 for null and 1 for present. The list also carries its
 * size and then each Sale in its own parcel format. The two strings go last.
 */
package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

data class ServicePackage(
    val maxExpiryTime: Long?,
    val remainderTime: Int?,
    val saleList: List<Sale>?,
    val saleType: String?,
    val serviceType: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reader consumes values in exactly this order, so reordering or adding a field here
     * without changing createFromParcel misreads everything after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (maxExpiryTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(maxExpiryTime)
        }
        if (remainderTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(remainderTime)
        }
        if (saleList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many Sale records follow;
            // a two-item list writes 1, 2, then two Sale records.
            dest.writeInt(saleList.size)
            for (sale in saleList) {
                sale.writeToParcel(dest, flags)
            }
        }
        // writeString accepts null itself, so these strings need no presence flag.
        dest.writeString(saleType)
        dest.writeString(serviceType)
    }

    class Creator : Parcelable.Creator<ServicePackage> {
        override fun createFromParcel(parcel: Parcel): ServicePackage {
            // Each nullable field is preceded by a presence flag (0 = null)
            val maxExpiryTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val remainderTime = if (parcel.readInt() == 0) null else parcel.readInt()
            var saleList: ArrayList<Sale>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                saleList = ArrayList(size)
                var i = 0
                // An empty list (flag 1, size 0) reads back as an empty list, not null.
                while (i != size) {
                    saleList.add(Sale.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val saleType = parcel.readString()
            val serviceType = parcel.readString()
            return ServicePackage(maxExpiryTime, remainderTime, saleList, saleType, serviceType)
        }

        override fun newArray(size: Int): Array<ServicePackage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ServicePackage> = Creator()
    }
}
