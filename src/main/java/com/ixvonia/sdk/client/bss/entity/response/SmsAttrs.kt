/*
 * Carries an SMS package's activation deadline through Android Parcels, using an int flag to mark
 * whether it is present.
 */
package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Goods attributes of an SMS package instance.
 */
data class SmsAttrs(
    /** 激活截止时长 */
    val activeDeadline: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 alone means null; otherwise flag 1 then the value, so 30 is written as 1, 30.
        if (activeDeadline == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(activeDeadline)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SmsAttrs> {
            override fun createFromParcel(parcel: Parcel): SmsAttrs =
                SmsAttrs(if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int): Array<SmsAttrs?> = arrayOfNulls(size)
        }
    }
}
