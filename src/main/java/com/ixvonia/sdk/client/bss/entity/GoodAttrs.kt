/*
 * Carries fourteen nullable, mutable string attributes and makes them Parcelable so they can pass
 * between Android components. writeToParcel writes the fields in constructor order, and CREATOR
 * reads them back by position in that same order. The two lists must therefore stay aligned:
 * adding, removing or reordering a property needs matching edits in both places.
 */
package com.ixvonia.sdk.client.bss.entity

import android.os.Parcel
import android.os.Parcelable

data class GoodAttrs(var periodMode: String?,
                     var activeType: String?,
                     var expType: String?,
                     var flowSize: String?,
                     var infiniFlag: String?,
                     var period: String?,
                     var pkDesc: String?,
                     var pkType: String?,
                     var remark: String?,
                     var simCardType: String?,
                     var timeZone: String?,
                     var title: String?,
                     var effType: String?,
                     var periodUnit: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so absent attributes come back from readString as null rather
        // than as empty strings.
        parcel.writeString(periodMode)
        parcel.writeString(activeType)
        parcel.writeString(expType)
        parcel.writeString(flowSize)
        parcel.writeString(infiniFlag)
        parcel.writeString(period)
        parcel.writeString(pkDesc)
        parcel.writeString(pkType)
        parcel.writeString(remark)
        parcel.writeString(simCardType)
        parcel.writeString(timeZone)
        parcel.writeString(title)
        parcel.writeString(effType)
        parcel.writeString(periodUnit)
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodAttrs> {
            override fun createFromParcel(parcel: Parcel): GoodAttrs {
                return GoodAttrs(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            // Lets the framework allocate typed arrays for parcelled GoodAttrs lists; every slot
            // starts as null.
            override fun newArray(size: Int): Array<GoodAttrs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
