/*
 * Holds one eSIM profile record and makes it Parcelable so it can travel in Android Parcels.
 * writeToParcel writes the fields in a fixed order, and the nested creator reads them back in that
 * same order, so any field change must touch both.
 */
package com.ixvonia.sdk.usim.core.db.table

import android.os.Parcel
import android.os.Parcelable

data class ProfileBean(
    val mid: Int? = null,
    var eid: String? = "",
    var iccid: String? = "",
    var esimIccid: String? = "",
    var profileNickName: String? = null,
    var profileState: String? = null,
    var serviceproviderName: String? = null,
    var profileClass: String? = null,
    var profileOwner: String? = null,
    var dpProprietaryData: String? = null,
    var isdPAid: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the value of the nullable id
        if (mid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For mid = 5 the parcel gets 1 then 5; for a null mid it gets only 0.
            dest.writeInt(mid)
        }
        dest.writeString(eid)
        dest.writeString(iccid)
        dest.writeString(esimIccid)
        dest.writeString(profileNickName)
        dest.writeString(profileState)
        dest.writeString(serviceproviderName)
        dest.writeString(profileClass)
        dest.writeString(profileOwner)
        dest.writeString(dpProprietaryData)
        dest.writeString(isdPAid)
    }

    class ProfileBeanCreator : Parcelable.Creator<ProfileBean> {
        /**
         * The first read decides whether a second int is read for mid, which keeps the later
         * string reads aligned with what writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) = ProfileBean(
            if (parcel.readInt() == 0) null else parcel.readInt(),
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

        override fun newArray(size: Int) = arrayOfNulls<ProfileBean?>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ProfileBeanCreator()
    }
}
