/*
 * Holds one traffic-usage snapshot: accumulated and total flow in Mbyte, limit state, accounting
 * cycle, price plan and up and down rates. It is Parcelable so it can be passed between Android
 * components. writeToParcel and Creator.createFromParcel are a matched pair that write and read
 * the fields in the same fixed order, so adding, removing or reordering a field means changing
 * both together. equals, hashCode and toString are written out over all nine fields and take the
 * place of the data-class versions.
 */
package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

data class AccumulatedFlow(
    /** 当前累计使用流量, 单位: Mbyte  */
    val accumulatedFlow: Double?,
    /** 判断累计流量是否超限, 可选参数: true:  已超限, 客户端应限制用户发生流量, false: 未超限, 可以对外提供服务  */
    val limitFlag: Boolean?,
    /** 超限处理级别, 0: 主动挂断, 允许用户进行充值操作. 1: 服务器不进行处理. 2: 客户端应有提示, 对用户进行引导至充值流程. 3: 服务器不进行处理. 如果为3, 则表示为后付费方式  */
    val limitLevel: Int?,
    /** 累计周期类型, 0: 每日, 1: 每月按天算, 2: 每月按自然月, 3: 仅限这次登陆  */
    val cycle: Int?,
    /** 周期值  */
    val cycleValue: Int?,
    /** 资费计划  */
    val pricePlan: String?,
    /** 上行速率, bit/s  */
    val rateUp: Double?,
    /** 下行速率, bit/s  */
    val rateDown: Double?,
    /** 总流量, 单位: Mbyte  */
    val totalFlow: Double?
) :Parcelable{

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Boxed Double equality makes NaN equal NaN while 0.0 and -0.0 differ, which keeps equals
     * consistent with hashCode; two instances with every field null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccumulatedFlow) return false

        // Doubles are compared as objects (equals), not with IEEE semantics
        if (accumulatedFlow as Any? != other.accumulatedFlow) return false
        if (limitFlag != other.limitFlag) return false
        if (limitLevel != other.limitLevel) return false
        if (cycle != other.cycle) return false
        if (cycleValue != other.cycleValue) return false
        if (pricePlan != other.pricePlan) return false
        if (rateUp as Any? != other.rateUp) return false
        if (rateDown as Any? != other.rateDown) return false
        if (totalFlow as Any? != other.totalFlow) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step; null counts as
     * 0 and Int fields add their value directly, so cycle = null and cycle = 0 hash alike even
     * though equals tells them apart.
     */
    override fun hashCode(): Int {
        var result = accumulatedFlow?.hashCode() ?: 0
        result = 31 * result + (limitFlag?.hashCode() ?: 0)
        result = 31 * result + (limitLevel ?: 0)
        result = 31 * result + (cycle ?: 0)
        result = 31 * result + (cycleValue ?: 0)
        result = 31 * result + (pricePlan?.hashCode() ?: 0)
        result = 31 * result + (rateUp?.hashCode() ?: 0)
        result = 31 * result + (rateDown?.hashCode() ?: 0)
        result = 31 * result + (totalFlow?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field in declaration order, with null shown as "null".
     */
    override fun toString(): String {
        return "AccumulatedFlow(" +
            "accumulatedFlow=$accumulatedFlow, " +
            "limitFlag=$limitFlag, " +
            "limitLevel=$limitLevel, " +
            "cycle=$cycle, " +
            "cycleValue=$cycleValue, " +
            "pricePlan=$pricePlan, " +
            "rateUp=$rateUp, " +
            "rateDown=$rateDown, " +
            "totalFlow=$totalFlow" +
            ")"
    }

    /**
     * Each nullable number or flag is written as a presence int, 0 for null and 1 for present, and
     * the value follows only when present; for example limitLevel = null and cycle = 2 write 0,
     * then 1, 2. The flags argument is not used.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (accumulatedFlow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(accumulatedFlow)
        }
        if (limitFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (limitFlag) 1 else 0)
        }
        if (limitLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(limitLevel)
        }
        if (cycle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cycle)
        }
        if (cycleValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cycleValue)
        }
        // writeString records null by itself, so pricePlan has no presence int.
        dest.writeString(pricePlan)
        if (rateUp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(rateUp)
        }
        if (rateDown == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(rateDown)
        }
        if (totalFlow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalFlow)
        }
    }


    class Creator : Parcelable.Creator<AccumulatedFlow> {
        /**
         * Kotlin evaluates the arguments left to right, and each if reads its presence int before
         * the value, so reads stay aligned with writeToParcel; any nonzero int becomes limitFlag
         * true.
         */
        override fun createFromParcel(parcel: Parcel): AccumulatedFlow {
            return AccumulatedFlow(
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<AccumulatedFlow?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccumulatedFlow> = Creator()
    }
}
