/*
 * Room entity for the cloud_sim_card table, also Parcelable so a row can travel in a Bundle or
 * Intent; relationId is stored in the column relation_id.
 */
package com.ixvonia.core.database.sim

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "cloud_sim_card")
data class CloudSimBean(
    @PrimaryKey(autoGenerate = true)
    val mid: Int?=null,
    var customerId: String?,
    var iccid: String?,
    @ColumnInfo(name = "relation_id")
    var relationId: String?,
    var recordTime: Long?,
    var errorCode: Int?,
    var errorMsg: String?,
):Parcelable
