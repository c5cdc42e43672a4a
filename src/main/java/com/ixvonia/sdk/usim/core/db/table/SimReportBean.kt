/*
 * Holds one SIM operation record (eid, ICCIDs, outcome, error code, report flag, enable time) and
 * lets Android pass it through a Parcel. writeToParcel writes the fields in a fixed order, and
 * ParcelCreator.createFromParcel must read them back in exactly that order. Adding, removing or
 * reordering a field therefore means changing both methods together.
 */
package com.ixvonia.sdk.usim.core.db.table

import android.os.Parcel
import android.os.Parcelable

data class SimReportBean(
        val mid: Int? = null,
        var eid: String = "",
        var operationSuccess: Int = 0,  //操作是否成功
        var operationType: Int = 0,     //执行的操作
        var esimIccid: String = "",     //esim-iccid
        var relationId: String = "",    //订单编号
        var simErrorCode: String = "",  //SIM操作错误码
        var activateType: Int? = 0,
        var isReport: Int? = 0,         //是否已经上报
        var enableTime: Long? = 0,      //开启上报时间
        var esimName: String? = "",      //esim名称
        var iccid: String? = "",
        var acCode: String? = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimReportBean> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SimReportBean> {
        override fun createFromParcel(parcel: Parcel): SimReportBean {
            // Kotlin evaluates named arguments in the order they are written, so this list must
            // keep the write order.
            return SimReportBean(
                    mid = if (parcel.readInt() == 0) null else parcel.readInt(),
                    eid = parcel.readString()!!,
                    operationSuccess = parcel.readInt(),
                    operationType = parcel.readInt(),
                    esimIccid = parcel.readString()!!,
                    relationId = parcel.readString()!!,
                    simErrorCode = parcel.readString()!!,
                    activateType = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isReport = if (parcel.readInt() == 0) null else parcel.readInt(),
                    enableTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    esimName = parcel.readString(),
                    iccid = parcel.readString(),
                    acCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SimReportBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (mid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mid!!)
        }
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

        // After the marker this writes a Long, so the reader must call readLong here, not readInt.
        if (enableTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(enableTime!!)
        }

        // Nullable strings need no presence marker, because writeString can store null and
        // readString returns it.
        dest.writeString(esimName)
        dest.writeString(iccid)
        dest.writeString(acCode)
    }
}
