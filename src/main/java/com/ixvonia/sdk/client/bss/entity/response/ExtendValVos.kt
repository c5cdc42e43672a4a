/*
 * Carries one extended goods attribute, its code and value list, through Android Parcels, writing
 * and reading the two fields in the same order.
 */
package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * One extended attribute of a goods item: its code and its values.
 */
data class ExtendValVos(
    val attrCode: String?,
    val attrValueList: List<String>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attrCode)
        // A null list is written as length -1 and createStringArrayList returns null for it, so
        // null survives.
        dest.writeStringList(attrValueList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExtendValVos> {
            override fun createFromParcel(parcel: Parcel): ExtendValVos =
                ExtendValVos(parcel.readString(), parcel.createStringArrayList())

            override fun newArray(size: Int): Array<ExtendValVos?> = arrayOfNulls(size)
        }
    }
}
