/*
 * Room access to vpnBean rows grouped by imei; update swaps one imei's whole list for a new one.
 */
package com.ixvonia.sdk.db.data.vpn

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface UserVPNBeanDao {

    @Insert
    fun insert(data: List<UserVPNBean>)

    @Delete
    fun delete(data: List<UserVPNBean>)

    /**
     * Deletes the rows queryAll finds for imei, then inserts data; rows of other imei values stay,
     * and an empty data list leaves this imei with none.
     */
    fun update(imei: String, data: List<UserVPNBean>) {
        delete(queryAll(imei))
        insert(data)
    }

    @Query("SELECT * FROM vpnBean WHERE imei=:imei order by expiryTime DESC")
    fun queryLiveData(imei: String?): LiveData<List<UserVPNBean>>

    @Query("SELECT * FROM vpnBean WHERE imei=:imei")
    fun queryAll(imei: String?): List<UserVPNBean>
}

