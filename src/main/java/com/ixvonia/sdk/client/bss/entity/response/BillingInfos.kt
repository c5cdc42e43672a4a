package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * One billing cycle of a goods item: its length (period in periodUnit) and the data it grants.
 */
data class BillingInfos(
    val period: Int?,
    val periodUnit: Int?, // 0 hour, 1 day, 2 / 12 month, 3 year
    val flow: Double?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(period)
        dest.writeValue(periodUnit)
        dest.writeValue(flow)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BillingInfos> {
            override fun createFromParcel(parcel: Parcel): BillingInfos = BillingInfos(
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Double::class.java.classLoader) as Double?
            )

            override fun newArray(size: Int): Array<BillingInfos?> = arrayOfNulls(size)
        }
    }
}
