/*
 * Room access to vpnQueryDevicePara, where each paramCode key holds at most one row.
 */
package com.ixvonia.sdk.db.data.vpn

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface VPNQueryParaDeviceDao {

    @Insert
    fun insert(data: VPNQueryParaDeviceBean)

    @Delete
    fun delete(data: VPNQueryParaDeviceBean)

    /**
     * Removes the row stored under paramCode, if any, then inserts data; data.paramCode should
     * equal paramCode, since a row already under data's key makes the plain insert abort.
     */
    fun updateVpnQueryDevicePara(paramCode: String, data: VPNQueryParaDeviceBean) {
        queryQueryDevicePara(paramCode)?.let { delete(it) }
        insert(data)
    }

    @Query("SELECT * FROM vpnQueryDevicePara WHERE paramCode=:paramCode")
    fun queryLiveData(paramCode: String?): LiveData<VPNQueryParaDeviceBean>

    @Query("SELECT * FROM vpnQueryDevicePara WHERE paramCode=:paramCode")
    fun queryQueryDevicePara(paramCode: String?): VPNQueryParaDeviceBean?
}

