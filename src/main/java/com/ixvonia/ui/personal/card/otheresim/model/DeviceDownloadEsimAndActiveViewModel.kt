/*
 * Sends an eSIM activation string to a tracker device identified by IMEI. Callers set mImei,
 * mActivationCodeBean and hasConfirmationCode first, then call checkStatusBeforeSendCmdToDevice,
 * which fetches the device record, derives an online flag through parseProps and posts true to
 * onlineStatusLiveData only when the device is online. sendCmdToDevice then builds the command
 * text and posts true to resultLiveData on success. Failures are reported only as toasts.
 */
package com.ixvonia.ui.personal.card.otheresim.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DeviceCmdResult
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.scan.ActivationCodeBean
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceDownloadEsimAndActiveViewModel: BaseViewModel() {

    var mImei: String? = null
    var mActivationCodeBean: ActivationCodeBean? = null
    var hasConfirmationCode: Boolean = false
    var resultLiveData = MutableLiveData<Boolean>()
    var onlineStatusLiveData = MutableLiveData<Boolean>()

    /**
     * Written only by parseProps, and kept from earlier calls when the property is missing. It
     * starts as false, so an unseen device counts as offline.
     */
    private var mDeviceIsOnline: Boolean = false


    /**
     * 解析数据, 初始化 property
     */
    fun parseProps(info: TrackDeviceAggregationInfo?) {
        // A property "11" of "1" means online, and any other non-empty value means offline. An
        // absent or empty value keeps the previous flag. The result is then ANDed with
        // info.onlineStatus, so a value of "1" with onlineStatus false still gives false.
        info?.propertyResponse?.info?.let { map ->
            val online = map["11"]?.toString()
            mDeviceIsOnline = if (online != null && online.isNotEmpty()) {
                online == "1"
            } else {
                mDeviceIsOnline
            }
            mDeviceIsOnline = mDeviceIsOnline && info.onlineStatus
            ULog.d("parseProp mDeviceIsOnline = $mDeviceIsOnline, onlineStatus = ${info.onlineStatus}")
        }
    }

    private val mDeviceRepository = DeviceRepository()
    private val mUserRepository = UserRepository()
    private val mTrackerRepository = TrackerRepository()

    /**
     * 查询设备信息
     */
    private fun queryDeviceProperty(
        imei: String? = null,
        token: String? = null,
        showLoading: Boolean = false,
        success: ((TrackDeviceAggregationInfo) -> Unit)? = null,
        error: ((Boolean) -> Unit)? = null // true 网络错误 ，false 无法获取到数据
    ) {
        // 请求设备信息
        if (showLoading) {
            showLoading()
        }
        // A null imei is sent as a one-element list holding an empty string.
        viewModelScope.launch {
            mTrackerRepository.getHomeDeviceList(
                scene = "PET",
                imeiList = mutableListOf(imei ?: ""),
                queryProperty = "1",
                success = { deviceInfos ->
                    if (!deviceInfos.isNullOrEmpty()) {
                        // Only the first returned entry is used, even when the list holds several.
                        success?.invoke(deviceInfos[0])
                    } else {
                        // 并没有获取到数据
                        error?.invoke(false)
                    }
                    if (showLoading) {
                        dismissLoading()
                    }
                },
                error = { _ ->
                    if (showLoading) {
                        dismissLoading()
                    }
                    // 网络错误
                    error?.invoke(true)
                }
            )
        }
    }

    fun checkStatusBeforeSendCmdToDevice() {
        // The error flag is true for a request failure and false for an empty result. An empty
        // result is shown to the user as the device being offline.
        queryDeviceProperty(mImei, showLoading = true, success = {
            parseProps(it)
            if (mDeviceIsOnline) {
                onlineStatusLiveData.postValue(true)
            } else {
                showToast(R.string.tracker_device_offline)
            }
        }, error = {
            // 网络错误
            if (it) {
                showToast(R.string.gy_network_error)
            } else {
                // 查不到设备信息
                showToast(R.string.tracker_device_offline)
            }
        })
    }

    /**
     * 给设备下发激活码
     */
    fun sendCmdToDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            // A non-empty rawData is sent as is, whether or not hasConfirmationCode is set.
            // Otherwise getActivationCode assembles the text. With a null bean the coroutine ends
            // before the loading indicator appears, and nothing is sent.
            val cmdContent = mActivationCodeBean?.let {
                if (hasConfirmationCode) {// "LPA:1$SMDP+$ACTIVECODE;$CONFIRM"
                    // 其他格式 rawData
                    if (!it.rawData.isNullOrEmpty()) it.rawData!!
                    else getActivationCode(it.smDp, it.activationCode, it.confirmationCode)
                } else {// "LPA:1$SMDP+$ACTIVECODE"
                    if (!it.rawData.isNullOrEmpty()) it.rawData!!
                    else getActivationCode(it.smDp, it.activationCode, it.confirmationCode)
                }
            } ?: return@launch
            showLoading()
            val userTemp = mUserRepository.user()
            val accessToken = userTemp?.accessToken ?: ""
            val userId = userTemp?.userId ?: ""
            // The command type is 4. Without a stored user, the token and user id are sent as
            // empty strings.
            mDeviceRepository.sendCmdToDevice(
                accessToken,
                userId,
                4,
                cmdContent,
                mImei ?: "",
                {
                    dismissLoading()
                    // A result of any other type only dismisses the loading indicator and gives no
                    // feedback.
                    if (it is DeviceCmdResult) {
                        if (it.success) {
                            resultLiveData.postValue(true)
                        } else {
                            // For example, code "E12" appends "（E12）" to the retry message, and a
                            // null or empty code appends nothing.
                            val appendMsg = "（${it.code}）"
                            showToast(
                                StringUtils.getString(R.string.tracker_network_blocked_and_please_retry)
                                        + if (it.code.isNullOrEmpty()) "" else appendMsg
                            )
                        }
                    }
                },
                {
                    dismissLoading()
                    showToast(R.string.gy_network_error)
                }
            )
        }
    }

    /**
     * 拼接 activationcode
     * smDp 未带 LPA:1$ 或 LPA:2$ 前缀时，补上 LPA:1$
     */
    private fun getActivationCode(
        smDp: String?,
        activationCode: String?,
        confirmationCode: String?,
    ): String {
        // Returns an empty string only when both smDp and activationCode are null or empty.
        if (smDp.isNullOrEmpty() && activationCode.isNullOrEmpty()) {
            return ""
        }
        // The prefix checks ignore case, so "lpa:1$" also counts as prefixed.
        val is1 = smDp?.startsWith("LPA:1$", true) == true
        val is2 = smDp?.startsWith("LPA:2$", true) == true
        // With only smDp set, the prefix is added if missing, so "abc" becomes "LPA:1$abc".
        if (activationCode.isNullOrEmpty() && confirmationCode.isNullOrEmpty()) {
            return if (is1 || is2) {
                smDp ?: ""
            } else {
                "LPA:1$$smDp"
            }
        }
        // For example, smDp "abc" and activationCode "X1" give "LPA:1$abc$X1".
        if (confirmationCode.isNullOrEmpty()) { // 没有confirmcode时，不拼接$confirmationCode内容
            return if (is1 || is2) {
                "$smDp$$activationCode"
            } else {
                "LPA:1$$smDp$$activationCode"
            }
        }
        // The confirmation code follows a semicolon, so "abc", "X1" and "C9" give
        // "LPA:1$abc$X1;C9".
        return if (is1 || is2) {
            "${smDp}$${activationCode};$confirmationCode"
        } else {
            "LPA:1$${smDp}$${activationCode};$confirmationCode"
        }
    }

    /**
     * Does nothing, so all work starts from the public methods above.
     */
    override fun start() {

    }
}
