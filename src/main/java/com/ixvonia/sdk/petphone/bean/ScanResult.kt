package com.ixvonia.sdk.petphone.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Result of a device Wi-Fi scan.
 *
 * @property code Response code, "13020000" on success, otherwise an error code.
 * @property msg Result message, "success" on success, otherwise the error description.
 * @property wifiList Scanned Wi-Fi list (empty on failure).
 */
data class ScanResult(
    val code: String,
    val msg: String,
    val wifiList: List<WifiInfo>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel: code, msg, then the list size followed by each
     * WifiInfo written inline without a class name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(msg)
        parcel.writeInt(wifiList.size)
        wifiList.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ScanResult> {
        override fun createFromParcel(parcel: Parcel): ScanResult {
            return ScanResult(
                code = parcel.readString()!!,
                msg = parcel.readString()!!,
                wifiList = mutableListOf<WifiInfo>().apply {
                    // Reads exactly the count written before the items; an empty list writes 0 and
                    // reads no entries.
                    repeat(parcel.readInt()) {
                        add(WifiInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ScanResult?> {
            return arrayOfNulls(size)
        }
    }
}
