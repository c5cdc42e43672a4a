/*
 * Parcelable attribute record for passing between Android components. The write order in
 * writeToParcel is the read order in Creator, so adding a field means changing both.
 */
package com.ixvonia.sdk.db.data.pet.music

import android.os.Parcel
import android.os.Parcelable

data class MusicAttr(
	var attrCode : String,
	var attrValue : String,
	var deleted : Int,
	var id : Long,
	var langType : String,
	var relationId : Long
) : Parcelable {



	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(attrCode)
		dest.writeString(attrValue)
		dest.writeInt(deleted)
		dest.writeLong(id)
		dest.writeString(langType)
		dest.writeLong(relationId)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<MusicAttr> {
		override fun createFromParcel(parcel: Parcel): MusicAttr {
			// Each readString uses !!, so a parcel that holds a null string throws here instead of
			// building a MusicAttr.
			return MusicAttr(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readLong(),
				parcel.readString()!!,
				parcel.readLong()
			)
		}

		override fun newArray(size: Int): Array<MusicAttr?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MusicAttr> = Creator()
	}
}
