/*
 * Wraps one upgrade amount so it can be passed between Android components as a Parcelable:
 * writeToParcel writes the double and CREATOR reads it back into a new instance.
 */
package com.ixvonia.sdk.service.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

data class UpgradeInfo(val upgradeAmount: Double) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(upgradeAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpgradeInfo> {
        override fun createFromParcel(parcel: Parcel): UpgradeInfo {
            // Reads fields in the same order writeToParcel wrote them, so any added field must be
            // written and read in matching order.
            return UpgradeInfo(parcel.readDouble())
        }

        override fun newArray(size: Int): Array<UpgradeInfo?> {
            return arrayOfNulls(size)
        }
    }

}
