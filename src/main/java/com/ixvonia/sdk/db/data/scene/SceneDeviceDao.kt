/*
 * Stores device rows per scene and imei, reads one by both keys or by imei alone, and deletes one
 * pair or all rows.
 */
package com.ixvonia.sdk.db.data.scene

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SceneDeviceDao {

    @Insert
    fun insert(data: List<SceneDeviceBean>)

    @Insert
    fun insert(data: SceneDeviceBean)

    @Delete
    fun delete(data: List<SceneDeviceBean>)

    @Query("SELECT * FROM scene_device WHERE scene=:sceneType AND imei=:imei LIMIT 1")
    fun querySceneDevice(sceneType: String, imei: String): SceneDeviceBean?

    @Query("SELECT * FROM scene_device WHERE scene=:sceneType AND imei=:imei LIMIT 1")
    fun querySceneDeviceLiveData(sceneType: String, imei: String): LiveData<SceneDeviceBean>

    /**
     * Any scene's row for the imei may come back.
     */
    @Query("SELECT * FROM scene_device WHERE  imei=:imei LIMIT 1")
    fun querySceneDeviceByImei(imei: String): SceneDeviceBean?

    @Query("DELETE FROM scene_device WHERE scene =:sceneType AND imei=:mEquipmentId")
    fun deleteDeviceBySceneTypeAndImei(sceneType: String, mEquipmentId: String)

    @Query("DELETE FROM scene_device")
    fun deleteAll()
}

