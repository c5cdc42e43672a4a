/*
 * Stores call records and reads them for one imei and user, newest first, as suspending lists or
 * LiveData, all of them or of one callType; single records are found by time and the table can be
 * cleared.
 */
package com.ixvonia.sdk.db.data.tracker.call

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import org.jetbrains.annotations.NotNull

@Dao
interface TrackerCallLogDao {

    @Insert
    suspend fun insert(callLog: TrackerCallLog)

    @Update
    fun updateTrackerCallLog(trackerCallLog: TrackerCallLog)

    @Query("SELECT * FROM trackerCallLog WHERE imei = :imei AND userId = :userId order by time DESC")
    suspend fun queryAllTrackerCallLogList(imei: @NotNull String?, userId: @NotNull String?): List<TrackerCallLog>

    /**
     * Needs an exact time match; LIMIT 1 keeps one row when several share it.
     */
    @Query("SELECT * FROM trackerCallLog WHERE imei = :imei AND userId = :userId AND time = :createTime limit 1")
    suspend fun queryTrackerCallLogByTime(imei: String, userId: String, createTime: Long): TrackerCallLog?

    @Query("select * from trackerCallLog where time=:time")
    fun queryTrackerCallLogByTime(time: Long): TrackerCallLog?

    @Query("SELECT * FROM trackerCallLog WHERE imei = :imei AND userId = :userId order by time DESC")
    fun queryAllTrackerCallLogListLiveData(imei: String?, userId: String?): LiveData<List<TrackerCallLog>>

    @Query("SELECT * FROM trackerCallLog WHERE callType =:callType AND imei = :imei AND userId = :userId order by time DESC")
    suspend fun queryTrackerCallLogListByType(callType: Int, imei: @NotNull String?, userId: @NotNull String?): List<TrackerCallLog>

    @Query("SELECT * FROM trackerCallLog WHERE callType =:callType AND imei = :imei AND userId = :userId order by time DESC")
    fun queryTrackerCallLogListByTypeLiveData(callType: Int, imei: String?, userId: String?): LiveData<List<TrackerCallLog>>

    /**
     * Clears records of every device and user.
     */
    @Query("DELETE FROM trackerCallLog")
    suspend fun deleteAllTrackerCllLog()
}

