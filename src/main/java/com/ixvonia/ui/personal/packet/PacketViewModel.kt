/*
 * Loads the signed-in user once and keeps it in `user`, then uses it to ask the device repository
 * for the device group list or the goods repository for a filtered goods list. Both queries run on
 * the IO dispatcher and report back only through LiveData: `refreshState` carries loading, success
 * or error for the device query, and `refreshUnlinkView` carries whether any goods came back. The
 * device list itself is not stored here but read from the repository's LiveData through `devices`
 * or `getDevices()`. Two pure helpers compare device lists by IMEI order and test a device's
 * scenes.
 */
package com.ixvonia.ui.personal.packet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.PersonalRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PacketViewModel : BaseViewModel() {

    var user: UserBean? = null
    val personalRepository = PersonalRepository()
    val goodsRepository = GoodsRepository()
    private val userRepository = UserRepository()
    val refreshState = MutableLiveData<NetworkState>()
    val refreshUnlinkView = MutableLiveData<Boolean>()
    val deviceRepository = DeviceRepository()
    val deviceList: MutableList<DeviceBean> = ArrayList()
    // The cached device list of the database, as the repository hands it out.
    @get:JvmName("devicesLiveData")
    val devices: LiveData<MutableList<DeviceBean>>? get() = deviceRepository.deviceListLiveData()

    override fun start() {
    }

    fun queryDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used rather than setValue because this runs off the main thread;
            // observers see loading before any result.
            refreshState.postValue(NetworkState.loading())
            val user = queryUser()
            if (user == null) {
                ULog.d("queryDevice but user is null")
                refreshState.postValue(NetworkState.error("user is null", null))
            } else {
                // A missing access token is sent as an empty string; the outcome arrives only
                // through the two callbacks, which map to success or error state.
                deviceRepository.queryDeviceGroupList(user.userId, true, user.accessToken ?: "",
                    false, {
                        refreshState.postValue(NetworkState.success())
                    }, {
                        refreshState.postValue(NetworkState.error(it?.msg, it))
                        commonProcessError(it)
                    })
            }
        }
    }

    fun getUnlinkGoods() {
        viewModelScope.launch(Dispatchers.IO) {
            // The user is looked up only when `user` is still null, so a user loaded earlier by
            // queryDevice is reused here.
            if (user == null) {
                val userRepo = UserRepository()
                user = userRepo.user()
            }
            if (user == null) {
                ULog.d("refresh ,but user is null")
                // With no user the coroutine ends without posting anything, so `refreshUnlinkView`
                // keeps its previous value.
                return@launch
            }
            val countryCode = user!!.registerCountry
            val userId = user!!.userId
            val accessToken = user!!.accessToken ?: ""
            val paramsMap = mutableMapOf<String, String>().also {
                it["filterServiceType"] = "1"
                it["filterEmergency"] = "1"
            }

            goodsRepository.queryGoods(countryCode, userId, accessToken,
                "default", 100, null, "0",
                "1", null, paramsMap, { goodsEntity ->
                    //未绑定显示
                    ULog.d("goodsEntity.dataList getUnlinkGoods size = ${goodsEntity?.dataList?.size}")
                    // Posts true only when an entity came back with at least one item; a null
                    // entity or empty list posts false.
                    refreshUnlinkView.postValue(goodsEntity != null && goodsEntity.dataList.isNotEmpty())
                }, null
            )
        }
    }

    fun getDevices(): LiveData<List<DeviceBean>> {
        // Returns the same repository LiveData as `devices`, only typed as a read-only List.
        return deviceRepository.deviceListLiveData() as LiveData<List<DeviceBean>>
    }

    /**
     * Caches the first loaded user in the shared `user` field, so later calls skip the repository.
     */
    private suspend fun queryUser(): UserBean? {
        if (user == null) {
            user = userRepository.user()
        }
        return user
    }

    /**
     * 判断设备列表是否与当前的一致
     */
    fun isEqualDeviceList(
        deviceList: List<DeviceBean>,
        apiDeviceList: MutableList<DeviceBean>?
    ): Boolean {
        //这里要求每个设备列表中的顺序也是一致的才算一致
        if (deviceList.size != (apiDeviceList?.size ?: 0)) {
            return false
        }
        try {
            // Order matters: [A, B] against [B, A] fails at index 0 even though both hold the same
            // IMEIs.
            deviceList.forEachIndexed { index, deviceBean ->
                val groupBeanLocal = apiDeviceList?.get(index)
                if (deviceBean.imei != groupBeanLocal?.imei) {
                    return false
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * 是否为场景化设备
     * 场景:PET人HUMAN物ITEM
     */
    fun isSceneDevice(deviceBean: DeviceBean?): Boolean {
        // True when the scene list holds any one of the three scenes; a null bean or null scene
        // list gives false.
        return if (deviceBean?.sceneList?.contains("PET") == true) {
            true
        } else if (deviceBean?.sceneList?.contains("HUMAN") == true) {
            true
        } else deviceBean?.sceneList?.contains("ITEM") == true
    }
}
