/*
 * Drives a family-invitation screen for a tracker device. queryPetInfo loads the pet info for
 * mDeviceImei into mTrackerDeviceInfo. addShareGroup joins the device's share group and, on
 * success, reloads the user's device group list and posts the device with the same IMEI to
 * mJump2TrackerWithShareDeviceLiveData. jump2Tracker routes to the tracker page for that device.
 * Repository calls run in viewModelScope on the IO dispatcher, and mDeviceImei must be set before
 * any call because every request and match reads it.
 */
package com.ixvonia.ui_tracker.ui.common.activity.family.invitation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FamilyInvitationViewModel: BaseViewModel() {

    var mDeviceType: String? = null
    var mScanResult: String? = null
    /**
     * Holds the IMEI of the invited device: it is the queried device in queryPetInfo, the joined
     * device in addShareGroup and the match key in queryDeviceGroupList.
     */
    var mDeviceImei: String = ""
    /**
     * Passed unchanged to addShareGroup together with mScanResult.
     */
    var mLoginCustomerId: String = ""

    private val mUserRepository by lazy {
        UserRepository()
    }

    private val mTrackerRepository by lazy {
        TrackerRepository()
    }

    private val mDeviceRepository by lazy {
        DeviceRepository()
    }

    override fun start() {
    }

    /**
     * Becomes null when the pet query returns an empty list or fails with a ServiceException;
     * other failures leave its previous value.
     */
    var mTrackerDeviceInfo = MutableLiveData<TrackerDeviceInfo>()
    var mJump2TrackerWithShareDeviceLiveData = MutableLiveData<DeviceBean>()

    //查询宠物设备信息
    fun queryPetInfo() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // Queries the "PET" scene for a one-item IMEI list, so only the first returned entry's
            // petResponse info is used.
            mTrackerRepository.getHomeDeviceList("PET", mutableListOf(mDeviceImei), null, "1", null,
                { deviceList ->
                    mTrackerDeviceInfo.value = if (!deviceList.isNullOrEmpty()) deviceList[0].petResponse?.info else null
                    dismissLoading()
                },
                { error ->
                    if (error?.cause is ServiceException) {
                        mTrackerDeviceInfo.value = null
                    }
                    commonProcessError(error)
                    dismissLoading()
                })
        }
    }

    // 加入家庭组
    fun addShareGroup() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // Without a logged-in user, no join request is sent.
            mUserRepository.user()?.let {
                mTrackerRepository.addShareGroup(
                    it.accessToken,
                    it.userId,
                    mDeviceImei,
                    mLoginCustomerId,
                    mScanResult,
                    { deletePetRecord ->
                        dismissLoading()
                        showToast(R.string.tracker_family_invitation_join_success)
                        queryDeviceGroupList()
                    }, { error ->
                        dismissLoading()
                        // A server-side ServiceException shows its resultDesc, or the generic
                        // join-failure text when that is null; any other error goes to
                        // commonProcessError.
                        if (error?.cause is ServiceException) {
                            val resultDesc = (error.cause as ServiceException).resultDesc
                            showToast(resultDesc ?: StringUtils.getString(R.string.tracker_family_invitation_join_fail))
                        } else {
                            commonProcessError(error)
                        }
                    })
            }
        }

    }

    private fun queryDeviceGroupList() {
        ULog.d("加入家庭组成功后，查询设备列表后跳转至Tracker页面")
        viewModelScope.launch(Dispatchers.IO) {
            // The refresh needs both a logged-in user and an access token; if either is null, no
            // list is requested and no jump is posted.
            UserRepository().user()?.let { loginUser ->
                loginUser.accessToken?.let {
                    mDeviceRepository.queryDeviceGroupList(loginUser.userId, true, it, true, { deviceList ->
                        if (!deviceList.isNullOrEmpty()) {
                            // Only the first device whose imei equals mDeviceImei is posted,
                            // through postValue because this runs on the IO dispatcher; if none
                            // matches, no navigation event is emitted.
                            deviceList.firstOrNull { deviceBean ->
                                deviceBean.imei == mDeviceImei
                            }?.let { sharedDevice ->
                                mJump2TrackerWithShareDeviceLiveData.postValue(sharedDevice)
                            }
                        }
                    }, { error ->
                        commonProcessError(error)

                    })
                }
            }
        }
    }

    fun jump2Tracker(device: DeviceBean) {
        // PET is checked before HUMAN: for example, ["HUMAN","PET"] gives PET, ["HUMAN"] gives
        // HUMAN, and a null list or any other content gives ITEM.
        val sceneType =
            if (device.sceneList == null) "ITEM" else if (device.sceneList!!.contains("PET")) "PET" else if (device.sceneList!!.contains(
                    "HUMAN"
                )
            ) "HUMAN" else "ITEM"
        // The target route comes from the application's route manager, and the extras carry the
        // scene, device type, IMEI and a fixed referrer.
        TheRouter.build(BaseApplication.getInstance().routeManager.getTracker())
            .withString("SceneType", sceneType)
            .withString("deviceType", device.type)
            .withString("deviceImei", device.imei)
            .withString("view_referrer", "family_invitation")
            .navigation()
    }

}
