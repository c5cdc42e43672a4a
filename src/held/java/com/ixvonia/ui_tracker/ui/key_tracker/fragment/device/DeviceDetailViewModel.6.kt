package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.QueryParameterInfoBean
import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.RomUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.config.WebAppConfig
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceDetailViewModel : BaseViewModel() {

    var mFunctionListEntity: FunctionListEntity? = null

    private var mac = "3089D33C6B46"

    /**
     * This is read and written from different threads, so it is volatile to keep reads current.
     */
    @Volatile
    private var curMode = -1

    /**
     * This is set by queryPreJoinAct and read by joinInActivity.
     */
    var mPreJoinActEntity: PreJoinActEntity? = null
    private var isAbroad = false

    private var mView: DeviceDetailFragment? = null

    val refreshState = MutableLiveData<NetworkState>()

    fun getAccuracySpKey(): String {
        // The key is per device and per mode. While curMode is still -1, the key ends in "-1", so
        // it never collides with a real mode's stored value.
        return mac + "POSITIONINGACCURACY" + curMode
    }

    /**
     * 是否使用谷歌地图
     */
    fun useGoogleMap(): Boolean {
        // The debug override wins over every regional and Play-services rule.
        val debugForceGoogleMap = TrackerMapHelper.isDebugForceUseGoogleMap()
        if (debugForceGoogleMap) {
            ULog.d("已开启 测试模式下强制使用谷歌地图")
            return true
        }
        // With the HK/Macau/Taiwan flag on, this needs Play services, a non-Huawei ROM, and either
        // isAbroad or a country ISO other than "CN". With it off, it needs Play services and
        // isAbroad.
        val useGoogleMap = if (WebAppConfig.useGoogleMapHkMacTw) {
            // 有google play + (已出国或者在国外) 使用谷歌地图
            onCheckGooglePlayServices()
                    && (!RomUtils.isHuawei() && (isAbroad || RequestUtil.countryIso != "CN"))
        } else {
            onCheckGooglePlayServices() && isAbroad
        }
        ULog.d("useGoogleMap WebAppConfig.useGoogleMapHkMacTw：${WebAppConfig.useGoogleMapHkMacTw} $useGoogleMap")
        return useGoogleMap
    }

    /**
     * Returns false when the fragment or its context is gone, or when the availability check
     * throws.
     */
    private fun onCheckGooglePlayServices(): Boolean {
        return try {
            mView?.context?.let {
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it) == ConnectionResult.SUCCESS
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    private val mUserRepository = UserRepository()
    private val mTrackerRepository = TrackerRepository()

    fun joinInActivity() {
        showLoading()
        // Both callbacks dismiss the loading shown above, so it never stays up after a result. On
        // success, the service list and the function list are refreshed to reflect what was
        // claimed.
        viewModelScope.launch {
            val localUserBean = mUserRepository.user()

            // The actCode comes from queryPreJoinAct, so it is null if that query has not
            // succeeded yet.
            mTrackerRepository.joinInActivity(mac,
                mPreJoinActEntity?.actCode,
                localUserBean?.userId,
                "GET_GOODS_EVENT",
                localUserBean?.accessToken,
                successCallback = {
                    dismissLoading()
                    showToast(R.string.ui_track_receive_success)
                    mView?.jump2ServiceActivity()
                    queryUserServiceList()
                    queryFunctionList()
                },
                errorCallback = {
                    dismissLoading()
                    showToast(R.string.ui_track_receive_fail)
                    ULog.d("joinInActivity error: $this")
                }
            )
        }
    }

    private fun getDeviceFunctionList(paramList: List<QueryParameterInfoBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            var isCallRing = false
            var isBuyPackage = false
            var isBluetooth = false
            var isBattery = false
            var isFindModeSet = false
            val deviceInfo = mDeviceRepository.queryLocalDeviceInfo(mac)
            val functionList: MutableList<DeviceFunction> = mutableListOf()
            val deviceType = deviceInfo?.type
            paramList.forEach {
                val targetTypeList = it.paramValue?.split("|")
                // A parameter's value lists the terminal types it supports, separated by "|". A
                // device with no known type is always skipped. An empty or null list applies the
                // entry to every type. For example, "A|B" keeps the entry for type "B" and skips
                // it for type "C".
                if (deviceType.isNullOrEmpty() || (!targetTypeList.isNullOrEmpty() && !targetTypeList.contains(
                        deviceType
                    ))
                ) {
                    ULog.d("当前设备${deviceType}不支持该功能$it")
                    return@forEach
                }
                // Some codes only set a flag that is passed on separately, and the rest add an
                // entry to the grid. Unknown codes are logged and ignored.
                when (it.paramCode) {
                    "FIND_MODE_TERMINAL_TYPE_LIST" -> {
                        isFindModeSet = true
                    }
                    "FIND_RING_TERMINALTYPE_LIST" -> {
                        isCallRing = true
                    }
                    "SOS_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                4,
                                R.string.ui_personal_device_function_sos,
                                R.drawable.selector_icon_sos
                            )
                        )
                    }
                    "ELECTRONIC_FENCE_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                1,
                                R.string.gy_electronic_fence,
                                R.drawable.selector_icon_fence
                            )
                        )
                    }
                    "CALL_RING_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                3,
                                R.string.ui_pettracker_call_ring,
                                R.drawable.selector_icon_call_ring
                            )
                        )
                    }
                    "SETTINGS_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                10,
                                R.string.gy_set,
                                R.drawable.selector_icon_setting
                            )
                        )
                    }
                    "POWER_OFF_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                5,
                                R.string.gy_off,
                                R.drawable.selector_icon_off
                            )
                        )
                    }
                    "AIRPLANE_MODE_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                7,
                                R.string.ui_personal_device_airplane_mode,
                                R.drawable.selector_icon_airplane_mode
                            )
                        )
                    }
                    "REMOTE_RESTART_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                9,
                                R.string.gy_restart,
                                R.drawable.selector_icon_reboot
                            )
                        )
                    }
                    "BUY_SERVICE_PACKAGE_TERMINAL_TYPE_LIST" -> {
                        isBuyPackage = true
                    }
                    "FAMILY_CALL_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                3,
                                R.string.ui_personal_device_function_call,
                                R.drawable.selector_icon_call
                            )
                        )
                    }
                    "BLUETOOTH_TERMINAL_TYPE_LIST" -> {
                        isBluetooth = true
                    }
                    "TRACKER_EMERGENCY_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                0,
                                R.string.ui_personal_emergency_net_title,
                                R.drawable.selector_icon_emergency_net
                            )
                        )
                    }
                    "BATTERY_TERMINAL_TYPE_LIST" -> {
                        isBattery = true
                    }
                    else -> {
                        ULog.d("当前版本暂不支持此功能")
                    }
                }
            }
            // Entries are ordered by their first argument. The sort is stable, so entries that
            // share a value (the two 3s) keep their paramList order.
            if (functionList.size > 1) {
                functionList.sortWith(compareBy { it.type })
            }
            // The scan runs on IO, so the result is handed over on the main thread for display.
            withContext(Dispatchers.Main) {
                showDeviceFunctions(
                    isCallRing,
                    isBuyPackage,
                    isBluetooth,
                    isBattery,
                    isFindModeSet,
                    this@DeviceDetailViewModel,
                    functionList
                )
            }
        }
    }

    fun queryPreJoinAct() {
        viewModelScope.launch(Dispatchers.IO) {
            val userBean = mUserRepository.user()
            // Only success replaces mPreJoinActEntity. An error leaves the previous value in
            // place.
            mTrackerRepository.queryPreJoinAct(userBean,
                mac,
                "GET_GOODS_EVENT",
                successCallback = {
                    mPreJoinActEntity = this
                },
                errorCallback = {
                    ULog.e("queryPreJoinAct error: $this")
                })
        }
    }
}
