/*
 * Holds one record with customer, goods, status, time and iccid fields as a Room row whose table
 * and column names come from SimPacketTable, and makes it a Parcelable. The write and read sides
 * of the Parcel walk the fields in the same order: mid first, then four strings, three nullable
 * timestamps and four more strings. Each nullable number is framed by a presence int, either 0 for
 * null or 1 followed by the value, while strings go out directly.
 */
package com.ixvonia.ui.common.data.sim

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = SimPacketTable.TABLE_USER)
data class SimPacketBean(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = SimPacketTable.Columns.MID)
    val mid: Int? = null,
    @ColumnInfo(name = SimPacketTable.Columns.CUSTOMER_ID)
    var customerId: String?,  //客户id
    @ColumnInfo(name = SimPacketTable.Columns.GOODS_ID)
    var goodsId: String?, //商品id
    @ColumnInfo(name = SimPacketTable.Columns.GOODS_NAME)
    var goodsName: String?, //商品名称
    @ColumnInfo(name = SimPacketTable.Columns.STATUS)
    var status: String?,   //套餐状态
    @ColumnInfo(name = SimPacketTable.Columns.CREATE_TIME)
    var createTime: Long?,   //创建时间 时间戳
    @ColumnInfo(name = SimPacketTable.Columns.EFFECTIVE_TIME)
    var effectiveTime: Long?,   //生效时间
    @ColumnInfo(name = SimPacketTable.Columns.EXPIRY_TIME)
    var expiryTime: Long?,   //套餐过期时间
    @ColumnInfo(name = SimPacketTable.Columns.ICCID)
    var iccid: String?,   //iccid
    @ColumnInfo(name = SimPacketTable.Columns.RELATION_ID)
    var relationId: String?,   //relationId
    @ColumnInfo(name = SimPacketTable.Columns.SIM_ROUTE)
    var simRoute: String?,   //simRoute
    @ColumnInfo(name = SimPacketTable.Columns.ESIM_ICCID)
    var esimIccid: String?,   //esimIccid
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimPacketBean> = object : Parcelable.Creator<SimPacketBean> {
            // The reads mirror writeToParcel step by step. For example, with createTime null and
            // effectiveTime 500, the stream holds 0, then 1 and 500, and the reader yields null
            // and then 500.
            override fun createFromParcel(parcel: Parcel)  =  SimPacketBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<SimPacketBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The flags argument is not used, so the layout is the same for every flag value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (mid == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(mid)
        }
        writeString(customerId)
        writeString(goodsId)
        writeString(goodsName)
        writeString(status)

        if (createTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(createTime!!)
        }

        if (effectiveTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(effectiveTime!!)
        }

        if (expiryTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(expiryTime!!)
        }
        // The last four strings (iccid, relationId, simRoute and esimIccid) must stay in this
        // order to match the four final readString calls in createFromParcel.
        writeString(iccid)

        writeString(relationId)
        writeString(simRoute)
        writeString(esimIccid)
    }

}
