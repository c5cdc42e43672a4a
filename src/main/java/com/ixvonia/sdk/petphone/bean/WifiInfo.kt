/*
 * Holds one scanned network (mac, sig, ssid) and parcels it as a string, an int and a string.
 */
package com.ixvonia.sdk.petphone.bean

import android.os.Parcel
import android.os.Parcelable

data class WifiInfo(
    val mac:String,
    val sig:Int,
    val ssid:String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mac)
        parcel.writeInt(sig)
        parcel.writeString(ssid)
    }

    companion object CREATOR : Parcelable.Creator<WifiInfo> {
        override fun createFromParcel(parcel: Parcel): WifiInfo {
            // Arguments are positional, so the read order must match writeToParcel: mac, sig, then
            // ssid; a null string read throws through !!.
            return WifiInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<WifiInfo?> {
            return arrayOfNulls(size)
        }
    }
}
