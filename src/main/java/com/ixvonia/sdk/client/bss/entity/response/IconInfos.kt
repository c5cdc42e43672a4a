package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * An icon shown on a goods item; attrValue is the icon's image URL, attrExtendValue the link it
 * opens when tapped.
 */
data class IconInfos(val attrValue: String?, val attrExtendValue: String? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attrValue)
        dest.writeString(attrExtendValue)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IconInfos> {
            override fun createFromParcel(parcel: Parcel): IconInfos = IconInfos(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<IconInfos?> = arrayOfNulls(size)
        }
    }
}
