/*
 * Room row for ota_profile_table that can also travel through Android Parcels. Room maps each
 * annotated property to a column and generates mid on insert when it is null. writeToParcel and
 * the Parcel constructor must keep one field order, with mid sent as a presence flag followed by
 * its value, so that CREATOR rebuilds an equal object.
 */
package com.ixvonia.core.database.sim

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * esim卡
 *
 */
@Entity(tableName = "ota_profile_table")
data class ProfileBean (
    @PrimaryKey(autoGenerate = true)
    val mid: Int? = null,
    @ColumnInfo(name = "eid")
    var eid: String? = "",
    @ColumnInfo(name = "iccid")
    var iccid: String? = "",
    @ColumnInfo(name = "esim_iccid")
    var esimIccid: String? = "",
    @ColumnInfo(name = "profile_nick_name")
    var profileNickName: String? = null,
    @ColumnInfo(name = "profile_state")
    var profileState: String? = null,
    @ColumnInfo(name = "serviceprovider_name")
    var serviceproviderName: String? = null,
    @ColumnInfo(name = "profile_class")
    var profileClass: String? = null,
    @ColumnInfo(name = "profile_owner")
    var profileOwner: String? = null,
    @ColumnInfo(name = "dp_proprietary_data")
    var dpProprietaryData: String? = null,
    @ColumnInfo(name = "isdp_aid")
    var isdPAid: String? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. The first int is the mid
     * presence flag, so a parcel holding 1 then 7 yields mid 7, while 0 yields null and no further
     * int is read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes mid as a flag plus a value because Parcel has no nullable int. Every string after it
     * may be null, which writeString accepts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (mid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mid)
        }
        parcel.writeString(eid)
        parcel.writeString(iccid)
        parcel.writeString(esimIccid)
        parcel.writeString(profileNickName)
        parcel.writeString(profileState)
        parcel.writeString(serviceproviderName)
        parcel.writeString(profileClass)
        parcel.writeString(profileOwner)
        parcel.writeString(dpProprietaryData)
        parcel.writeString(isdPAid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileBean> {
        override fun createFromParcel(parcel: Parcel): ProfileBean {
            return ProfileBean(parcel)
        }

        override fun newArray(size: Int): Array<ProfileBean?> {
            return arrayOfNulls(size)
        }
    }

}
