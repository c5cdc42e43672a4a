/*
 * Carries smDp, activationCode, rawData and confirmationCode as nullable strings and makes them
 * Parcelable. The four strings are written and read back in one fixed order.
 */
package com.ixvonia.ui.main.scan

import android.os.Parcel
import android.os.Parcelable

data class ActivationCodeBean(
    var smDp: String? = null, var activationCode: String? = null,
    var rawData: String? = null, var confirmationCode: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. A null field is written and
     * read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(smDp)
            writeString(activationCode)
            writeString(rawData)
            writeString(confirmationCode)
        }
    }

    /**
     * Named CREATOR so that the Android Parcelable mechanism finds it as the class's static
     * CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<ActivationCodeBean> {
        override fun createFromParcel(parcel: Parcel): ActivationCodeBean {
            return ActivationCodeBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ActivationCodeBean?> {
            return arrayOfNulls(size)
        }
    }

}
