/*
 * Carries ten optional string attributes as a Parcelable so the object can be passed through an
 * Android Parcel. writeToParcel writes the fields in declaration order and CREATOR reads them back
 * positionally in that same order, so the two sides must always change together.
 */
package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

data class AttrMap(
    val areaFlag: String?,
    val effType: String?,
    val fastSwitch: String?,
    val infiniFlag: String?,
    val payAgreeFlag: String?,
    val period: String?,
    val periodMode: String?,
    val periodUnit: String?,
    val simCardType:String?,
    val timeZone: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttrMap> {
            // Adding a field means adding a readString here at the matching position and a
            // writeString in writeToParcel; any mismatch shifts every later value into the wrong
            // property.
            override fun createFromParcel(parcel: Parcel): AttrMap {
                return AttrMap(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AttrMap?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is ignored; every field is a nullable String, so writeString stores null values
     * directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(areaFlag)
            writeString(effType)
            writeString(fastSwitch)
            writeString(infiniFlag)
            writeString(payAgreeFlag)
            writeString(period)
            writeString(periodMode)
            writeString(periodUnit)
            writeString(simCardType)
            writeString(timeZone)
        }
    }
}
