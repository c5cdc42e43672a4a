package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Auto-renewal (signed deduction) terms of a goods item: the renewal activity code, the price of
 * the first renewed period and the regular renewal price. No activity code means no renewal.
 */
data class Deduction(
    val autoRenewActCode: String?,
    val autoRenewFirstPrice: Double?,
    val autoRenewPrice: Double?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(autoRenewActCode)
        dest.writeValue(autoRenewFirstPrice)
        dest.writeValue(autoRenewPrice)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Deduction> {
            override fun createFromParcel(parcel: Parcel): Deduction = Deduction(
                parcel.readString(),
                parcel.readValue(Double::class.java.classLoader) as Double?,
                parcel.readValue(Double::class.java.classLoader) as Double?
            )

            override fun newArray(size: Int): Array<Deduction?> = arrayOfNulls(size)
        }
    }
}
