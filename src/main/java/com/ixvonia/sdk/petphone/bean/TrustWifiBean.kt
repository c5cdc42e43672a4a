/*
 * Carries a device Wi-Fi list reply (rspCode, sn, entries) through an Android Parcel:
 * writeToParcel emits rspCode, sn, the entry count, then each WifiInfo, and createFromParcel reads
 * them back in that order.
 */
package com.ixvonia.sdk.petphone.bean

import android.os.Parcel
import android.os.Parcelable

data class TrustWifiBean(
    val rspCode: String,
    val sn: String,
    val wifilist: List<WifiInfo>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rspCode)
        parcel.writeString(sn)
        parcel.writeInt(wifilist.size)
        wifilist.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<TrustWifiBean> {
        override fun createFromParcel(parcel: Parcel): TrustWifiBean {
            return TrustWifiBean(
                rspCode = parcel.readString()!!,
                sn = parcel.readString()!!,
                wifilist = mutableListOf<WifiInfo>().apply {
                    // Reads the count written first; a count of 0 gives an empty list, and each
                    // pass consumes one WifiInfo record.
                    repeat(parcel.readInt()) {
                        add(WifiInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TrustWifiBean?> {
            return arrayOfNulls(size)
        }
    }
}
