/*
 * A parcelable video item with cover, name, URL, an optional tag and a checked flag. writeToParcel
 * and Creator.createFromParcel must use the same field order, and the flag travels as 1 or 0.
 */
package com.ixvonia.ui_tracker.bean.training

import android.os.Parcel
import android.os.Parcelable

/**
 * description: Training Video bean
 */
data class TrainingVideoBean(
    val videoCoverUrl: String,
    val videoName: String,
    val videoUrl: String,
    var videoTag: String?,
    var isCheck: Boolean = false
) : Parcelable {

    /**
     * String values that videoTag may hold.
     */
    object TrainingType {
        const val HAPPY: String = "happy"
        const val PLAY: String = "play"
        const val HUNGRY: String = "hungry"
        const val THIRSTY: String = "thirsty"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoCoverUrl)
        parcel.writeString(videoName)
        parcel.writeString(videoUrl)
        parcel.writeString(videoTag)
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TrainingVideoBean> {
        override fun createFromParcel(parcel: Parcel): TrainingVideoBean {
            // The first three reads use !!, so a null string there throws while unparceling. The
            // tag may stay null, and any nonzero int reads back as true.
            return TrainingVideoBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TrainingVideoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TrainingVideoBean> = Creator()
    }
}
