/*
 * Describes one music track as a mutable data class that Android can pass in a Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, because a
 * Parcel carries no field names. Each nullable number is written as an int flag, 0 for null and 1
 * for present, with the value after it when present. Strings need no flag, and neither does the
 * attribute list, which is written as a count followed by its items.
 */
package com.ixvonia.sdk.db.data.pet.music

import android.os.Parcel
import android.os.Parcelable

data class MusicListEntity constructor(
    var id: Long = 0,//id
    var albumId: Long? = 0,//专辑id
    var attrList: List<MusicAttr>,//属性列表
    var createBy: String?,//创建者
    var createTimestamp: Long?,//创建时间
    var deleted: Int?,//删除标识
    var fileSecond: Double?,//文件时长
    var merchantId: Long?,//所属厂商id
    var merchantName: String?,//所属厂商名
    var name: String?,//名称
    var sortNum: Int?,//排序
    var updateBy: String?,//修改者
    var updateTimestamp: Long?,//修改时间
    var url: String?,//url
    var status: Int?,
    var type: Int = 0,
    var lyricist: String?,//词
    var songWriter: String?//曲
) : Parcelable {
    companion object {
        /**
         * Integer codes from 0 to 6, kept in the companion so callers can read them as
         * MusicListEntity.PLAYING and so on.
         */
        const val DEFAULT = 0x0
        const val PLAYING = 0x1
        const val LOADING = 0x2
        const val PAUSE = 0x3  // 暂停
        const val STOP = 0x4
        const val RESUME = 0x5
        const val ERROR = 0x6

        @JvmField
        val CREATOR: Parcelable.Creator<MusicListEntity> = Creator()
    }

    class Creator : Parcelable.Creator<MusicListEntity> {
        override fun createFromParcel(parcel: Parcel): MusicListEntity {
            val id = parcel.readLong()
            // Reads the null flag first. A stored null is the single int 0, while an albumId of 7
            // is the int 1 followed by the long 7.
            val albumId = if (parcel.readInt() == 0) null else parcel.readLong()
            // The list is stored as a count followed by each MusicAttr written inline, so it is read
            // back with MusicAttr.CREATOR rather than readParcelable. A count of 0 gives an empty
            // list, never null.
            val attrListSize = parcel.readInt()
            val attrList = mutableListOf<MusicAttr>()
            for (i in 0 until attrListSize) {
                attrList.add(MusicAttr.CREATOR.createFromParcel(parcel))
            }
            // readString returns null when null was written, so string fields carry no separate
            // flag.
            val createBy = parcel.readString()
            val createTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
            val deleted = if (parcel.readInt() == 0) null else parcel.readInt()
            val fileSecond = if (parcel.readInt() == 0) null else parcel.readDouble()
            val merchantId = if (parcel.readInt() == 0) null else parcel.readLong()
            val merchantName = parcel.readString()
            val name = parcel.readString()
            val sortNum = if (parcel.readInt() == 0) null else parcel.readInt()
            val updateBy = parcel.readString()
            val updateTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
            val url = parcel.readString()
            val status = if (parcel.readInt() == 0) null else parcel.readInt()
            // type is a non-null Int in the constructor, so it is read directly with no flag.
            val type = parcel.readInt()
            val lyricist = parcel.readString()
            val songWriter = parcel.readString()
            // Arguments are positional and follow the constructor's order, which is the same order
            // as the reads above.
            return MusicListEntity(
                id,
                albumId,
                attrList,
                createBy,
                createTimestamp,
                deleted,
                fileSecond,
                merchantId,
                merchantName,
                name,
                sortNum,
                updateBy,
                updateTimestamp,
                url,
                status,
                type,
                lyricist,
                songWriter
            )
        }

        /**
         * Android calls this to size arrays of parcelled items; every slot starts as null.
         */
        override fun newArray(size: Int): Array<MusicListEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here must match one read in createFromParcel, at the same position and of the
     * same type. Adding, removing or reordering a field on one side alone shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        if (albumId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because a mutable var property cannot be smart-cast after its null
            // check.
            dest.writeLong(albumId!!)
        }
        // Writes the count before the items so the reader knows how many MusicAttr records to
        // consume.
        dest.writeInt(attrList.size)
        attrList.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(createBy)
        if (createTimestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createTimestamp!!)
        }
        if (deleted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deleted!!)
        }
        if (fileSecond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fileSecond!!)
        }
        if (merchantId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(merchantId!!)
        }
        dest.writeString(merchantName)
        dest.writeString(name)
        if (sortNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sortNum!!)
        }
        dest.writeString(updateBy)
        if (updateTimestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(updateTimestamp!!)
        }
        dest.writeString(url)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status!!)
        }
        // type is always written as a plain int, because it cannot be null.
        dest.writeInt(type)
        dest.writeString(lyricist)
        dest.writeString(songWriter)
    }

}
