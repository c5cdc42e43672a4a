/*
 * One call record for a device and user: time, call type and an auto id.
 */
package com.ixvonia.sdk.db.data.tracker.call

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "trackerCallLog")
data class TrackerCallLog(
    @PrimaryKey(autoGenerate = true) var mid: Int = 0,
    var imei: String? = null,
    var time: Long = 0,
    var userId: String? = null,
    var callType: Int = 0
)
