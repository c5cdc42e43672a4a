package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.QueryParameterInfoBean
import com.ixvonia.sdk.client.device.entity.ESimInstallResult
import com.ixvonia.sdk.client.device.entity.FunctionInfo
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.task.find.LifeCallBack
import com.ixvonia.sdk.tracker.tracker.TaskType
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerDeviceProps
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation
import com.ixvonia.ui_tracker.util.map.IMapsOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrackerMapViewModel : BaseViewModel() {

    private var mMapOperation: IMapsOperation? = null

    var mImei: String? = ""

    private val mUserRepository = UserRepository()
    private val mDeviceRepository = DeviceRepository()
    private val bannerRepository = BannerRepository()

    val mDisplayEsimLiveData = MutableLiveData<Boolean>()

    fun updateDevicePosition() {
        // Without a map operation the position falls back to 0.0, 0.0.
        val lat = mMapOperation?.mPhoneLat ?: 0.0
        val lon = mMapOperation?.mPhoneLon ?: 0.0
        // The conversion to WGS84 depends on the map type, so the flag must match the active map
        // implementation.
        val position = TrackerMapHelper.convert2WGS84(
            lat,
            lon,
            (mMapOperation is GoogleMapOperation)
        )
        ULog.d("updateDevicePosition 坐标转换前：${mMapOperation?.mPhoneLat ?: 0.0}, ${mMapOperation?.mPhoneLon ?: 0.0}, 转换后：$position")
        // refreshPosition takes longitude before latitude.
        ULife.getDevice(mImei)?.getManager(TaskType.FIND)?.refreshPosition(position.longitude, position.latitude)
    }

    fun startProximityScan(callBack: LifeCallBack) {
        getDevicePositionTaskController()?.startProximityScan(callBack)
    }

    private fun createNewBleClient(imei: String) {

    }

    fun convert2TrackerDeviceProps(it: com.ixvonia.sdk.tracker.bean.TrackerDeviceProps): TrackerDeviceProps {
        val propDisturb = parsePropDisturb(it.getDoNotDisturb())
        return TrackerDeviceProps(
            it.getBattery(),
            it.getFrequency(),
            it.getOriginMode(),
            it.getDisplayMode(),
            it.getError(),
            it.getEmergencyNet(),
            it.getSignalStrength(),
            it.getOnline(),
            it.getAirplaneMode(),
            it.getLight(),
            it.getAirplaneStartTime(),
            it.getAirplaneTotalTime(),
            propDisturb.run {
                // A null or empty value becomes null; a non-numeric string makes toInt throw.
                if (!isNullOrEmpty()) this.toInt() else null
            },
            it.getSsid()
        )
    }

    fun disconnectBle() {
        ULifeAdapter.disconnectBle(mImei)
    }

    fun isInHighAccuracyPosition(): Boolean {
        // A missing device or manager counts as not running.
        val isRun = ULife.getDevice(mImei)?.getManager(TaskType.ACCURACY_POSITION)?.isRunning() ?: false
        ULog.d("isHighAccuracyPosition = $isRun")
        return isRun
    }


    interface ControlCallback {
        fun onSuccess()
        fun onFail(error: String)
    }

    fun queryBanner() {
        bannerRepository.queryBanner(
            "banner_petphone_training_letter",
            null,
            false,
            "banner_petphone_training_letter"
        )
    }

    fun queryDeviceFunctionList(deviceBean: DeviceBean?) {
        // Shared devices (flag "1") and a missing device hide the eSIM entry without querying the
        // parameter list.
        if (deviceBean == null || deviceBean.shareGroupMemberFlag == "1") {
            ULog.d("当前设备为共享设备，不查询功能列表")
            mDisplayEsimLiveData.postValue(false)
            return
        }
        val list = listOf("ADD_ESIM_PACKAGE_TERMINALTYPE_LIST")
        // The cached list is applied first and the network list afterwards, so the eSIM flag can
        // be posted twice and the later post wins.
        queryDeviceFunctionListFromDb(list)
        mQueryParaInfoRepository.queryParameterInfoList(list, { list1 ->
            if (list1 != null) {
                getDeviceFunctionList(list1)
            }
        }, {
            // A network failure hides the eSIM entry even if the cached list already enabled it.
            mDisplayEsimLiveData.postValue(false)
        })
    }

    private fun queryDeviceFunctionListFromDb(paramCodeList: List<String>) {
        viewModelScope.launch {
            val list = mQueryParaInfoRepository.queryParameterInfoListDb(paramCodeList)
            if (list != null) {
                val paramList = arrayListOf<QueryParameterInfoBean>()
                list.forEach {
                    paramList.add(QueryParameterInfoBean(it.paramCode, it.paramValue))
                }
                getDeviceFunctionList(paramList)
            }
        }
    }

    // Each parameter value lists the supported device types separated by "|"
    private fun getDeviceFunctionList(list: List<QueryParameterInfoBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            var display = false
            // A null IMEI is looked up as an empty string.
            val device = mDeviceRepository.queryLocalDeviceInfo(mImei ?: "")
            val type = device?.type
            list.forEach {
                val split = it.paramValue?.split("|")
                // A device with no type never qualifies, while a parameter with a null value does
                // not exclude any type, since only a non-null split list is checked.
                if (type.isNullOrEmpty() || (split != null && !split.contains(type))) {
                    ULog.d("当前设备${type}不支持该功能${it}")
                } else {
                    when (it.paramCode) {
                        "ADD_ESIM_PACKAGE_TERMINALTYPE_LIST" -> display = true
                        else -> {
                            ULog.d("当前版本暂不支持此功能")
                        }
                    }
                }
            }
            // A matching type only permits the server query; the final visibility comes from
            // showESIM.
            if (display) {
                queryFunctionInfo()
            } else
                mDisplayEsimLiveData.postValue(false)
        }
    }

    fun queryFunctionInfo() {
        viewModelScope.launch {
            // Without a stored user, an empty token and user id are sent.
            val userBean = mUserRepository.user()
            mDeviceRepository.queryFunctionInfo(
                userBean?.accessToken ?: "",
                userBean?.userId ?: "",
                mImei,
                {
                    ULog.d("queryFunctionInfo success: $it")
                    if (it is FunctionInfo) {
                        // Only "1" shows the entry; a success result that is not a FunctionInfo
                        // posts nothing.
                        if ("1" == it.showESIM) {
                            mDisplayEsimLiveData.postValue(true)
                        } else {
                            mDisplayEsimLiveData.postValue(false)
                        }
                    }

                },
                {
                    ULog.d("queryFunctionInfo error: $it")
                    mDisplayEsimLiveData.postValue(false)
                },
            )
        }
    }

    fun queryESimInstallResult() {
        viewModelScope.launch {
            val userBean = mUserRepository.user()
            mDeviceRepository.queryESimInstallResult(
                userBean?.accessToken ?: "",
                userBean?.userId ?: "",
                mImei,
                {
                    ULog.d("queryESimDetail success: $it")
                    if (it is ESimInstallResult) {
                        mEsimInstallResultLiveData.postValue(it)
                    } else {
                        // A success result of another type is reported as null, the same as a
                        // failure.
                        mEsimInstallResultLiveData.postValue(null)
                    }
                },
                {
                    // Only the failure path shows a toast; both paths post null.
                    showToast(R.string.gy_network_error)
                    mEsimInstallResultLiveData.postValue(null)
                    ULog.d("queryESimDetail error: $it")
                },
            )
        }
    }

    companion object
}
