/*
 * Wraps the scene-device table reached through sceneDeviceDao, where a row is keyed by a scene
 * type and an imei. The suspend methods read, write or delete once and must run inside a
 * coroutine. querySceneDeviceLiveData instead returns an observable query that keeps emitting as
 * the row changes.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase

class SceneDeviceRepository : BaseRepository() {

    /**
     * Saves the bean through the dao's insert; there is no separate update call.
     */
    suspend fun updateSceneDevice(sceneDevice: SceneDeviceBean) {
        UiDataBase.getInstance().sceneDeviceDao().insert(sceneDevice)
    }

    suspend fun querySceneDevice(sceneType: String, imei: String): SceneDeviceBean? {
        return UiDataBase.getInstance().sceneDeviceDao().querySceneDevice(sceneType, imei)
    }

    /**
     * The LiveData follows the row for this scene type and imei.
     */
    fun querySceneDeviceLiveData(
        sceneType: String,
        imei: String
    ): LiveData<SceneDeviceBean> {
        return UiDataBase.getInstance().sceneDeviceDao().querySceneDeviceLiveData(sceneType, imei)
    }

    suspend fun querySceneDeviceByImei(imei: String): SceneDeviceBean? {
        return UiDataBase.getInstance().sceneDeviceDao().querySceneDeviceByImei(imei)
    }

    suspend fun deleteSceneDeviceBySceneTypeAndImei(sceneType: String, imei: String){
        UiDataBase.getInstance().sceneDeviceDao().deleteDeviceBySceneTypeAndImei(sceneType,imei)
    }

}
