/*
 * Carries one purchase record of an OTA SIM package and passes it between Android components as a
 * Parcelable. The secondary constructor copies every field from the SDK's QueryOtaSimSalesVO.
 * writeToParcel and CREATOR must agree on field order, because Parcel values are read back purely
 * by position.
 */
package com.ixvonia.ui.personal.card.allpacket.bean

import android.os.Parcel
import android.os.Parcelable
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO

/**
 * Buy ota sim card history bean.
 */
data class SimSaleBean(
    val customerId: String?,
    val goodsId: String?,
    val goodsName: String?,
    val status: String?,
    val createTime: Long?,
    val effectiveTime: Long?,
    val expiryTime: Long?,
    val iccid: String?,
    val relationId: String?,
    val esimIccid: String?,
    val simRoute:String?,
    var isCloudSIM:String?,
    val orderSN: String?,
    val iso2List: String?,
    val period: Int?,
    val packageFlow: Long?
) : Parcelable {

    /**
     * Copies each QueryOtaSimSalesVO field by name into the property of the same name, so nulls
     * from the SDK pass through unchanged.
     */
    constructor(queryOtaSimSalesVO: QueryOtaSimSalesVO) : this(
        customerId=queryOtaSimSalesVO.customerId,
        goodsId=queryOtaSimSalesVO.goodsId,
        goodsName=queryOtaSimSalesVO.goodsName,
        status=queryOtaSimSalesVO.status,
        createTime=queryOtaSimSalesVO.createTime,
        effectiveTime=queryOtaSimSalesVO.effectiveTime,
        expiryTime=queryOtaSimSalesVO.expiryTime,
        iccid=queryOtaSimSalesVO.iccid,
        relationId=queryOtaSimSalesVO.relationId,
        esimIccid=queryOtaSimSalesVO.esimIccid,
        simRoute=queryOtaSimSalesVO.simRoute,
        isCloudSIM=queryOtaSimSalesVO.isCloudSIM,
        orderSN=queryOtaSimSalesVO.orderSN,
        iso2List = queryOtaSimSalesVO.iso2List,
        period = queryOtaSimSalesVO.period,
        packageFlow = queryOtaSimSalesVO.packageFlow
    )

    /**
     * Strings are written directly because writeString accepts null. Each nullable number is
     * preceded by an Int flag: 0 means null, and 1 is followed by the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerId)
        parcel.writeString(goodsId)
        parcel.writeString(goodsName)
        parcel.writeString(status)
        // For example, createTime = null writes only 0, while createTime = 1000 writes 1 and then
        // 1000L. The reader takes the flag first and reads the Long only when the flag is
        // non-zero.
        if (createTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createTime!!)
        }
        if (effectiveTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(effectiveTime!!)
        }
        if (expiryTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expiryTime!!)
        }
        parcel.writeString(iccid)
        parcel.writeString(relationId)
        parcel.writeString(esimIccid)
        parcel.writeString(simRoute)
        parcel.writeString(isCloudSIM)
        parcel.writeString(orderSN)
        parcel.writeString(iso2List)
        // period is an Int, so its value goes through writeInt rather than writeLong, and
        // createFromParcel must read it back with readInt.
        if (period == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(period!!)
        }
        if (packageFlow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(packageFlow!!)
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by that exact name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimSaleBean> {
            // Reads fields in exactly the order writeToParcel wrote them. Adding, removing or
            // reordering a field on one side only shifts every later value.
            override fun createFromParcel(parcel: Parcel): SimSaleBean {
                return SimSaleBean(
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
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<SimSaleBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
