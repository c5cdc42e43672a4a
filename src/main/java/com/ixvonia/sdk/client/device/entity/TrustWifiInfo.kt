/*
 * Holds one trusted Wi-Fi record and makes it Parcelable so it can pass between Android
 * components. The record has coordinates in BD-09, GCJ-02 and plain form, plus identifiers, an
 * address and the SSID. A Parcel is read back by position, so writeToParcel and createFromParcel
 * must keep the same field order.
 */
package com.ixvonia.sdk.client.device.entity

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
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every field as a string in constructor order, and the nullable fields may be written
     * as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bd09Latitude)
        dest.writeString(bd09Longitude)
        dest.writeString(gcj02Latitude)
        dest.writeString(gcj02Longitude)
        dest.writeString(id)
        dest.writeString(latitude)
        dest.writeString(longitude)
        dest.writeString(mac)
        dest.writeString(macAddress)
        dest.writeString(address)
        dest.writeString(ssid)
    }

    companion object CREATOR : Parcelable.Creator<TrustWifiInfo> {
        override fun createFromParcel(parcel: Parcel): TrustWifiInfo {
            // Reads fields in the order writeToParcel wrote them; a null for id, latitude,
            // longitude or ssid makes the !! throw NullPointerException.
            return TrustWifiInfo(
                bd09Latitude = parcel.readString(),
                bd09Longitude = parcel.readString(),
                gcj02Latitude = parcel.readString(),
                gcj02Longitude = parcel.readString(),
                id = parcel.readString()!!,
                latitude = parcel.readString()!!,
                longitude = parcel.readString()!!,
                mac = parcel.readString(),
                macAddress = parcel.readString(),
                address = parcel.readString(),
                ssid = parcel.readString()!!
            )
        }

        /**
         * Entries start as null until the framework fills them.
         */
        override fun newArray(size: Int): Array<TrustWifiInfo?> {
            return arrayOfNulls(size)
        }
    }
}
