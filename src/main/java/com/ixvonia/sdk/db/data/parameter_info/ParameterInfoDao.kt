/*
 * Stores parameters by code: single writes, reads of one code as a value or LiveData, and a
 * suspending read of several codes.
 */
package com.ixvonia.sdk.db.data.parameter_info

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ParameterInfoDao {

    @Insert
    fun insert(data: ParameterInfoBean)

    @Delete
    fun delete(data: ParameterInfoBean)

    fun update(data: ParameterInfoBean) {
        data.paramCode?.let { code -> query(code)?.let { delete(it) } }
        insert(data)
    }

    @Query("SELECT * FROM parameterInfo WHERE `paramCode` = :paramCode")
    fun queryLiveData(paramCode: String): LiveData<ParameterInfoBean?>

    @Query("SELECT * FROM parameterInfo WHERE `paramCode` = :paramCode")
    fun query(paramCode: String): ParameterInfoBean?

    @Query("SELECT * FROM parameterInfo WHERE `paramCode` IN (:paramCodeList)")
    suspend fun queryParamList(paramCodeList: List<String>): List<ParameterInfoBean>
}

