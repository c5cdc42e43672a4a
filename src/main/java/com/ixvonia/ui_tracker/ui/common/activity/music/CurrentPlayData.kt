/*
 * Pairs a position index with a MusicListEntity and implements Parcelable by hand. writeToParcel
 * writes index and then entity, and Creator reads them back in that same order, so any change to
 * one side needs the same change to the other.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import android.os.Parcel
import android.os.Parcelable

import com.ixvonia.sdk.db.data.pet.music.MusicListEntity

data class CurrentPlayData(
    var index: Int = 0,
    var entity: MusicListEntity
) : Parcelable {

    companion object {
        /**
         * These item-kind codes live in the companion, and this class's own code does not use
         * them.
         */
        const val ITEM_ALBUM = 0
        const val ITEM_TITLE = 1
        const val ITEM_COLLECTION = 2
        const val ITEM_LOCAL_IMPORT = 3
        const val ITEM_NEW_BUILD = 4
        const val ITEM_ADD_MUSIC = 5
        const val ITEM_LOCAL_IMPORT_TITLE = 6
        const val SMART_SELECTION = 7
        const val NORMAL = -1

        @JvmField
        val CREATOR: Parcelable.Creator<CurrentPlayData> = CurrentPlayData.Creator()
    }

    class Creator : Parcelable.Creator<CurrentPlayData> {
        override fun createFromParcel(parcel: Parcel): CurrentPlayData {
            return CurrentPlayData(
                parcel.readInt(),
                parcel.readParcelable(CurrentPlayData::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CurrentPlayData?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeParcelable(entity, flags)
    }
}
