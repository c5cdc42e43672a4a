/*
 * Room access to vpnQueryOrgPara, where each paramCode key holds at most one row.
 */
package com.ixvonia.sdk.db.data.vpn

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface VPNQueryParaOrgDao {

    @Insert
    fun insert(data: VPNQueryParaOrgBean)

    @Delete
    fun delete(data: VPNQueryParaOrgBean)

    /**
     * Removes any row under paramCode, then inserts data; if data.paramCode differs and already
     * exists, the plain insert aborts.
     */
    fun updateVpnQueryOrgPara(paramCode: String, data: VPNQueryParaOrgBean) {
        queryQueryOrgPara(paramCode)?.let { delete(it) }
        insert(data)
    }

    @Query("SELECT * FROM vpnQueryOrgPara WHERE paramCode=:paramCode")
    fun queryLiveData(paramCode: String?): LiveData<VPNQueryParaOrgBean>

    @Query("SELECT * FROM vpnQueryOrgPara WHERE paramCode=:paramCode")
    fun queryQueryOrgPara(paramCode: String?): VPNQueryParaOrgBean?
}

