/*
 * Stores one pet background-music playlist row in the Room table pet_play_list and also makes it
 * Parcelable so it can be passed between Android components. writeToParcel flattens the fields in
 * a fixed order, with attrList written as a count followed by each Attr in its own parcel form.
 * Creator.createFromParcel reads them back in that same order, and CREATOR exposes the creator to
 * Android.
 */
package com.ixvonia.sdk.db.data.pet.music

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 宠物背景音播放列表
 */
@Entity(tableName = "pet_play_list")
data class PetPlayListEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var attrList: List<Attr>,                           // 属性列表
    var createTimestamp: Long,                          // 创建时间戳
    var sortNum: Float,                        // 排序
    var updateTimestamp: Long,                          // 更新时间戳
    var status: Int,                    // 状态
    var functionType: Int = 0,     // 功能类型
    var functionName: String? = null,   // 功能名称
    var collectionCover: String? = null // 收藏封面
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no special content such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the exact order createFromParcel reads them; changing the order on one side
     * only makes every later field read the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // The size goes first so the reader knows how many Attr entries follow; an empty list
        // writes 0 and the reader's loop then runs zero times.
        dest.writeInt(attrList.size)
        attrList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeLong(createTimestamp)
        dest.writeFloat(sortNum)
        dest.writeLong(updateTimestamp)
        dest.writeInt(status)
        dest.writeInt(functionType)
        // writeString accepts null and readString gives null back, so the two nullable fields keep
        // null values.
        dest.writeString(functionName)
        dest.writeString(collectionCover)
    }

    class Creator : Parcelable.Creator<PetPlayListEntity> {
        override fun createFromParcel(parcel: Parcel): PetPlayListEntity {
            val id = parcel.readLong()
            val list = mutableListOf<Attr>()
            // Each Attr reads its own fields from the current parcel position, so the count must
            // match what was written.
            parcel.readInt().also {
                for (i in 0 until it) {
                    list.add(Attr.CREATOR.createFromParcel(parcel))
                }
            }
            val createTimestamp = parcel.readLong()
            val sortNum = parcel.readFloat()
            val updateTimestamp = parcel.readLong()
            val status = parcel.readInt()
            val functionType = parcel.readInt()
            val functionName = parcel.readString()
            val collectionCover = parcel.readString()
            return PetPlayListEntity(
                id,
                list,
                createTimestamp,
                sortNum,
                updateTimestamp,
                status,
                functionType,
                functionName,
                collectionCover
            )
        }

        override fun newArray(size: Int): Array<PetPlayListEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PetPlayListEntity> = Creator()
    }
}
