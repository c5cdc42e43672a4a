/*
 * Holds a Wi-Fi entry with its coordinates, identifiers and ssid, and implements Parcelable by
 * hand. writeToParcel writes the eleven fields in declaration order, and Creator reads them back
 * in that same order, so both must change together when a field is added or moved.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

import android.os.Parcel
import android.os.Parcelable

data class TrustWifiInfo(
    val bd09Latitude: String?,
    val bd09Longitude: String?,
    val gcj02Latitude: String?,
    val gcj02Longitude: String?,
    val id: String,
    val latitude: String,
    val longitude: String,
    val mac: String?,
    val macAddress: String?,
    val address: String?,
    val ssid: String
) : Parcelable {

    /**
     * Nullable fields are written as they are, because writeString records a null and readString
     * then returns null on the reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(bd09Latitude)
            writeString(bd09Longitude)
            writeString(gcj02Latitude)
            writeString(gcj02Longitude)
            writeString(id)
            writeString(latitude)
            writeString(longitude)
            writeString(mac)
            writeString(macAddress)
            writeString(address)
            writeString(ssid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TrustWifiInfo> {
        /**
         * The fifth, sixth, seventh and eleventh reads (id, latitude, longitude, ssid) use !!, so
         * a null in any of them throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): TrustWifiInfo {
            return TrustWifiInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrustWifiInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrustWifiInfo> = Creator()
    }
}
