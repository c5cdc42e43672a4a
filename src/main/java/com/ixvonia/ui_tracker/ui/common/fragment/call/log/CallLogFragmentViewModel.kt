/*
 * Backs a call-log screen by reading tracker data for one device, identified by mImei, from local
 * repositories. The caller sets mType, mImei and mSceneType before calling the suspend queries,
 * because each query reads them when it runs. The call-log query looks up the current user first
 * and passes that user's id along. The scene query turns a stored scene row into a
 * TrackerDeviceInfo.
 */
package com.ixvonia.ui_tracker.ui.common.fragment.call.log

import androidx.lifecycle.LiveData
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLog
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository

class CallLogFragmentViewModel : BaseViewModel() {

    /**
     * A null mType selects the unfiltered call-log query, and any other value filters the log by
     * that type.
     */
    var mType:Int? = null
    var mImei:String = ""

    //  场景
    var mSceneType:String? = "PET"

    // 通讯记录
    private val mTrackerRepository: TrackerRepository by lazy {
        TrackerRepository()
    }

    // 用户
    private val mUserRepository: UserRepository by lazy {
        UserRepository()
    }

    // 设备的场景数据表
    private val mSceneDeviceRepository: SceneDeviceRepository by lazy {
        SceneDeviceRepository()
    }

    // 设备数据表
    private val mDeviceRepository: DeviceRepository by lazy {
        DeviceRepository()
    }

    override fun start() {

    }

    suspend fun queryCallLogLiveData(): LiveData<List<TrackerCallLog>> {
        val userBean = mUserRepository.user()
        // userId stays null when no user is stored, and it is passed on to the repository as null.
        val userId = userBean?.userId

        return if (mType == null) {
            mTrackerRepository.queryAllTrackerCallLogListLiveData(mImei, userId)
        } else {
            mTrackerRepository.queryTrackerCallLogListByTypeLiveData(mType!!, mImei, userId)
        }
    }

    /**
     * 查询场景的数据
     */
    suspend fun queryDeviceSceneInfoFromDb() : TrackerDeviceInfo? {
        // A null mSceneType falls back to an empty string before the lookup.
        val sceneType = mSceneType ?: ""
        // Returns null when no scene row matches the scene type and IMEI.
        val sceneDeviceBean = mSceneDeviceRepository
                .querySceneDevice(sceneType,mImei) ?: return null

        // Null numeric fields (age, createTime, deviceId, petId, userId) become 0, while the text
        // fields and weight pass through unchanged.
        return TrackerDeviceInfo(
                age = sceneDeviceBean.age ?: 0,
                avatar = sceneDeviceBean.avatar,
                breed = sceneDeviceBean.breed,
                createTime = sceneDeviceBean.createTime ?: 0,
                deviceId = sceneDeviceBean.deviceId ?: 0,
                petId = sceneDeviceBean.petId ?: 0,
                petName = sceneDeviceBean.petName,
                sex = sceneDeviceBean.sex,
                userId = sceneDeviceBean.userId ?: 0,
                weight = sceneDeviceBean.weight
        )
    }

    /**
     * 查询设备数据表信息
     */
    suspend fun queryDeviceBeanFromDb() = mDeviceRepository.queryLocalDeviceInfo(mImei)

}
