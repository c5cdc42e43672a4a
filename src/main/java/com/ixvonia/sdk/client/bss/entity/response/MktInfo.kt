package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * One marketing activity applied to an order: its name, its discount type and the discount
 * amount (in cents).
 */
data class MktInfo(
    val actName: String?,
    val actDiscountType: String?,
    val discount: Double?,
    val actCode: String? = null
) : Parcelable {

    /**
     * createFromParcel reads the fields back in this order; discount carries a null flag first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actName)
        parcel.writeString(actDiscountType)
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discount)
        }
        parcel.writeString(actCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MktInfo> {
        override fun createFromParcel(parcel: Parcel): MktInfo {
            return MktInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MktInfo?> {
            return arrayOfNulls(size)
        }
    }
}
