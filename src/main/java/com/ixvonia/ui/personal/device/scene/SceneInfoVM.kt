/*
 * Loads the scenes a device supports, minus its current scene, into sceneList and switches the
 * device to a chosen scene. queryFunctionList rebuilds sceneList and posts to
 * displaySceneSwitchLiveData whether the list ended up empty. updateScene sends the change with
 * the stored user's id and token. On success it calls queryDeviceGroupList to refresh the device
 * groups before reporting. The outcome reaches the UI through sceneSwitchResultLiveData: false
 * when no user is stored or the update fails, true once the refresh step finishes.
 */
package com.ixvonia.ui.personal.device.scene

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.personal.device.scene.bean.SceneSelectInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SceneInfoVM : BaseViewModel() {

    /**
     * Null until the first successful query; filled from the repository callback, not the main
     * thread.
     */
    var sceneList: ArrayList<SceneSelectInfo>? = null

    /**
     * Carries true when no scene other than the current one is left to offer.
     */
    var displaySceneSwitchLiveData = MutableLiveData<Boolean>()

    private val trackerRepository: TrackerRepository = TrackerRepository()

    var sceneSwitchResultLiveData = MutableLiveData<Boolean>()

    override fun start() {

    }

    /**
     * A null imei returns without querying; scenes equal to currentSceneType are left out of the
     * result.
     */
    fun queryFunctionList(imei: String?, currentSceneType: String = "FLOW") {
        imei ?: return
        viewModelScope.launch(Dispatchers.IO) {
            trackerRepository.queryFunctionList(imei, success = { bean ->
                ULog.i("queryFunctionList success " + bean)
                if (bean is FunctionListEntity) {
                    // The list is created once and cleared on each query, so repeated queries
                    // replace entries instead of adding to them.
                    if (sceneList == null) {
                        sceneList = ArrayList()
                    }
                    sceneList?.clear()
                    // The first scene actually added (current scene skipped) is preselected
                    var index = 0
                    // Example: with ["FLOW", "A", "B"] and the default current scene, "FLOW" is
                    // skipped, "A" is added selected and "B" unselected.
                    bean.sceneList?.forEach { sceneName ->
                        if(sceneName == currentSceneType) return@forEach
                            sceneList?.add(
                                SceneSelectInfo(
                                    sceneName,
                                    index++ == 0
                                )
                            )
                    }
                    // postValue is used because it can be called from any thread.
                    displaySceneSwitchLiveData.postValue(sceneList.isNullOrEmpty())
                }
            }, error = { t ->
                ULog.i("queryFunctionList error " + t)
            })
        }
    }

    fun updateScene(imei: String?, sceneType: String) {
        if (imei == null)
            return
        // Loading is dismissed at once without a stored user, by the error callback below or by
        // queryDeviceGroupList on success.
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // With no stored user the elvis branch below reports failure without contacting the
            // device.
            trackerRepository.userRepository.user()?.let {
                trackerRepository.deviceRepository.updateScene(
                    it.userId,
                    imei,
                    arrayListOf(sceneType),
                    it.accessToken!!,
                    {
                        // Loading stays visible through this call, and the result is posted only
                        // after the group refresh.
                        queryDeviceGroupList()
                        ULog.i("updateScene success")
                    },
                    {
                        dismissLoading()
                        sceneSwitchResultLiveData.postValue(false)
                        ULog.i("updateScene error $it")
                    }
                )
            } ?: run {
                dismissLoading()
                sceneSwitchResultLiveData.postValue(false)
            }
        }
    }

    fun queryDeviceGroupList() {
        // Guest logins skip the group refresh and report success at once.
        if (MyApplication.instance.backgroundManager.isGuestLogin()){
            dismissLoading()
            sceneSwitchResultLiveData.postValue(true)
            return
        }
        viewModelScope.launch {
            val user = UserRepository().user()
            DeviceRepository().queryDeviceGroupList(
                user?.userId ?: "",
                true,
                user?.accessToken ?: "",
                true,
                {
                    dismissLoading()
                    sceneSwitchResultLiveData.postValue(true)
                },
                {
                    dismissLoading()
                    sceneSwitchResultLiveData.postValue(true)
                }
            )
        }
    }
}
