/*
 * Carries the nickname and display type of an order's device through Android Parcels;
 * writeToParcel and createFromParcel must handle the two strings in the same order.
 */
package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The device (terminal group) an order was bought for: its nickname and display type.
 */
data class GroupVO(
    val nickName: String?,
    val displayType: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GroupVO> {
            override fun createFromParcel(parcel: Parcel): GroupVO {
                // Reads nickName first, then displayType, matching writeToParcel; swapping either
                // side would swap the two values.
                return GroupVO(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GroupVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nickName)
        dest.writeString(displayType)
    }
}
