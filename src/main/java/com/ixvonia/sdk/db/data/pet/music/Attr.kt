/*
 * Attribute code and value pair with an id that can travel in an Android Parcel. writeToParcel and
 * Creator must read and write the fields in the same order.
 */
package com.ixvonia.sdk.db.data.pet.music

import android.os.Parcel
import android.os.Parcelable

data class Attr(
	var attrCode : String,
	var attrValue : String,
	var id : Long,
) : Parcelable {



	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(attrCode)
		dest.writeString(attrValue)
		dest.writeLong(id)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Attr> {
		override fun createFromParcel(parcel: Parcel): Attr {
			// Reads follow writeToParcel's order. A null string in the parcel makes the !! throw.
			return Attr(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readLong()
			)
		}

		override fun newArray(size: Int): Array<Attr?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Attr> = Creator()
	}
}
