/*
 * Loads the scenes a device supports and switches the device to a chosen one, reporting through
 * LiveData. queryFunctionList fills sceneList with the scenes other than the current one and posts
 * whether that list is empty. updateScene sends the choice and, on success, chains into
 * queryDeviceGroupList, which refreshes the device group list and posts the final result.
 */
package com.ixvonia.ui_tracker.ui.common.fragment.scene

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.base.SceneSelectInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SceneInfoVM : BaseViewModel() {
    /**
     * Rebuilt in place on each successful query; its first entry is the preselected one.
     */
    var sceneList: ArrayList<SceneSelectInfo>? = null
    /**
     * Posts true when no scene other than the current one is left to choose.
     */
    var displaySceneSwitchLiveData = MutableLiveData<Boolean>()
    private val trackerRepository: TrackerRepository = TrackerRepository()
    /**
     * True once an update went through, whatever the refresh outcome; false when the update fails
     * or no user is stored.
     */
    var sceneSwitchResultLiveData = MutableLiveData<Boolean>()
    override fun start() {}

    fun queryFunctionList(imei: String?, currentSceneType: String = "FLOW") {
        // A null imei does nothing, and query errors are only logged, so neither LiveData is
        // posted in those cases.
        if (imei != null) {
            viewModelScope.launch(Dispatchers.IO) {
                trackerRepository.queryFunctionList(imei, success = {
                    ULog.i("queryFunctionList success $it")
                    if(it is FunctionListEntity){
                        if(sceneList == null){
                            sceneList = ArrayList()
                        }
                        sceneList?.clear()
                        // The first scene other than the current one is preselected
                        var index = 0
                        // Example: scenes FLOW, A, B with current FLOW give A selected and B
                        // unselected, since only the first added entry sees index 0.
                        it.sceneList?.forEach{ sceneType ->
                            if(sceneType != currentSceneType){
                                sceneList?.add(SceneSelectInfo(sceneType, index++ == 0))
                            }
                        }
                        displaySceneSwitchLiveData.postValue(sceneList == null || sceneList!!.isEmpty())
                    }
                }, error = {
                    ULog.i("queryFunctionList error $it")
                })
            }
        }
    }

    fun updateScene(imei: String?,sceneType: String) {
        if (imei != null) {
            showLoading()
            viewModelScope.launch(Dispatchers.IO) {
                val user: UserBean? = trackerRepository.userRepository.user()
                if(user != null)
                // The scene is sent as a one-item list; on success the loading indicator stays up
                // until queryDeviceGroupList dismisses it.
                trackerRepository.deviceRepository.updateScene(user.userId,imei, sceneList = arrayListOf(sceneType), user.accessToken!!,{
                    queryDeviceGroupList()
                    ULog.i("updateScene success")
                },{
                    dismissLoading()
                    sceneSwitchResultLiveData.postValue(false)
                    ULog.i("updateScene error $it")
                })
                else {
                    dismissLoading()
                    sceneSwitchResultLiveData.postValue(false)
                }
            }
        }
    }

    fun queryDeviceGroupList() {
        // Guest sessions skip the refresh and report success at once.
        if(BaseApplication.getInstance().backgroundManager.isGuestLogin()){
            sceneSwitchResultLiveData.postValue(true)
            return
        }
        viewModelScope.launch {
            val userRepo = UserRepository()
            val user: UserBean? = userRepo.user()
            val repository = DeviceRepository()
            // Without a stored user, empty strings are sent as the id and the token.
            repository.queryDeviceGroupList(
                loginCustomerId = user?.userId ?: "",
                onlineFlag = true,
                accessToken = user?.accessToken ?: "",
                writeToRoom = true,
                {
                    // Both callbacks report true, so a failed refresh does not undo a scene switch
                    // that already succeeded.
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
