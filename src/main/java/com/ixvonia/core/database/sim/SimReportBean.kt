/*
 * Stores one eSIM operation result as a row of the simReport table and lets the same object travel
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle fields in
 * exactly the same order, because a Parcel holds only values and no field names. Each nullable Int
 * or Long is written as an Int flag (0 for null, 1 for present) followed by the value only when
 * present.
 */
package com.ixvonia.core.database.sim

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate and mid left null, Room assigns the key on insert.
 */
@Entity(tableName = "simReport")
data class SimReportBean(
    @PrimaryKey(autoGenerate = true)
    val mid: Int? = null,
    var eid: String = "", // 逻辑id,上报,厂商打开
    var operationSuccess: Int = 0, // 上报 0:失败 1:成功, 失败 0:和平台c端一致,   本地是 --1:未知
    var operationType: Int = 0, // 上传 1下载  2切换  3删除
    var esimIccid: String = "", // 上报, 逻辑id,
    var relationId: String = "",  //逻辑id
    var simErrorCode: String = "", // 上报, 失败原因
    var activateType: Int? = 0, //激活类型 1:一级云卡 2:二级云卡
    var isReport: Int? = 0, //是否上报 0:未上报 1:上报成功 2:上报异常 -1:其他错误
    var enableTime: Long? = 0, //启用时间
    var esimName: String? = "", //一级云卡使用
    var iccid: String? = "", //一级云卡使用
    var acCode: String? = "", //一级云卡使用
) :Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, mid = 5 writes 1 then 5, while a null mid writes only 0. The reader checks
        // the same flag before deciding whether to read a value.
        if (mid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mid)
        }
        // These five non-null strings are read back with !!, so their positions must stay fixed.
        dest.writeString(eid)
        dest.writeInt(operationSuccess)
        dest.writeInt(operationType)
        dest.writeString(esimIccid)
        dest.writeString(relationId)
        dest.writeString(simErrorCode)
        if (activateType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(activateType!!)
        }
        if (isReport == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isReport!!)
        }
        // The flag is written as an Int but the value as a Long, and the reader reads them the
        // same way.
        if (enableTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(enableTime!!)
        }
        // These nullable strings are written directly, and a null is read back as null.
        dest.writeString(esimName)
        dest.writeString(iccid)
        dest.writeString(acCode)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<SimReportBean> {
        override fun createFromParcel(parcel: Parcel): SimReportBean {
            // Constructor arguments are read by position, matching the write order above.
            return SimReportBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SimReportBean?> {
            return arrayOfNulls(size)
        }
    }
}
