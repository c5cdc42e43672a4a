/*
 * Carries one guest function entry between Android components as a Parcelable. It holds nullable
 * country and region code lists plus icon, mode, name, description and url strings. A Parcel
 * stores no field names, so writeToParcel and createFromParcel must keep the same seven-field
 * order.
 */
package com.ixvonia.ui.main.main.guest.bean

import android.os.Parcel
import android.os.Parcelable

data class GuestFunctionBean(
    val countryIso2: List<String>?,
    val icon: String?,
    val mode: String?,
    val name: String?,
    val describe: String?,
    val regionIso2: List<String>?,
    val url: String?
    ): Parcelable {

    companion object CREATOR : Parcelable.Creator<GuestFunctionBean> {
        override fun createFromParcel(parcel: Parcel): GuestFunctionBean {
            // Reads the fields in exactly the order writeToParcel writes them; a null list written
            // by writeStringList comes back as null from createStringArrayList.
            return GuestFunctionBean(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GuestFunctionBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(countryIso2)
        parcel.writeString(icon)
        parcel.writeString(mode)
        parcel.writeString(name)
        parcel.writeString(describe)
        parcel.writeStringList(regionIso2)
        parcel.writeString(url)
    }

}
