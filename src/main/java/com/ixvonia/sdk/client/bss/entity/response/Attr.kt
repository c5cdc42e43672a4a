/*
 * Holds a goods item's optional attributes and copies them through Android Parcels by hand:
 * writeToParcel writes all seventeen values in declaration order and CREATOR reads them back
 * positionally, so both sides must keep the same fields in the same order.
 */
package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The attribute map of a goods item (attrMap). Every value is optional.
 */
data class Attr(
    val areaFlag: String? = null,
    val effType: String? = null,
    val expType: String? = null,
    val pkType: String? = null,
    val pkDesc: String? = null,
    val period: String? = null,
    val periodUnit: String? = null,
    val flowSize: Double? = null,
    val networkOperator: String? = null,
    val buyTerminalType: String? = null,
    val availableCardType: String? = null,
    val payAgreeFlag: String? = null,
    val maxCount: String? = null,
    val activeDeadline: String? = null,
    val giveAmount: Double? = null,
    val saveUpTo: Double? = null,
    private val ESIMDownloadTimes: String? = null
) : Parcelable {

    /**
     * The only outside read of the private ESIMDownloadTimes.
     */
    fun getESIMDownloadTimes(): String? = ESIMDownloadTimes

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    /**
     * writeValue tags each Double with its type, so null survives: flowSize null comes back null,
     * 1024.0 comes back 1024.0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(areaFlag)
            writeString(effType)
            writeString(expType)
            writeString(pkType)
            writeString(pkDesc)
            writeString(period)
            writeString(periodUnit)
            writeValue(flowSize)
            writeString(networkOperator)
            writeString(buyTerminalType)
            writeString(availableCardType)
            writeString(payAgreeFlag)
            writeString(maxCount)
            writeString(activeDeadline)
            writeValue(giveAmount)
            writeValue(saveUpTo)
            writeString(ESIMDownloadTimes)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Attr> {
            // Read back in the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): Attr {
                // Double is built into Parcel's value types, so this loader is not needed to
                // resolve it.
                val loader = Double::class.java.classLoader
                // Positional arguments: reordering here without the same change in writeToParcel
                // shifts every later value into the wrong property; as? Double gives null for a
                // null entry.
                return Attr(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as? Double,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as? Double,
                    parcel.readValue(loader) as? Double,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Attr?> = arrayOfNulls(size)
        }
    }
}
