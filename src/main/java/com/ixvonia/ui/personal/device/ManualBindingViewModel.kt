/*
 * Drives a manual device-binding flow. checkOrgCode checks the network and the user's region, then
 * bindDevice calls the repository's addGroup and turns success or failure into LiveData updates
 * that the UI observes. One mutable Result instance is reused for every outcome and set on
 * bindSuccess. A binding conflict with another user goes to showForceBindDialogLiveData as a map
 * carrying the imei and password back for forceBindDevice. Both LiveData fields exist only after
 * their getters run, so observers must call getBindStatus and showForceBindDialog before a bind
 * starts, or those updates are dropped.
 */
package com.ixvonia.ui.personal.device

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.Scene
import com.ixvonia.sdk.client.mid.entity.OrgCodeEntity
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.BindSuccessManager
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class ManualBindingViewModel : BaseViewModel() {

    private val userRepository = UserRepository()
    private val deviceRepository = DeviceRepository()
    /**
     * Null until getBindStatus creates it; handleBindFailed and handleBindSuccess use a safe call,
     * so results produced before that are lost.
     */
    private var bindSuccess: MutableLiveData<Result>? = null
    val state = MediatorLiveData<Int>()
    /**
     * Null until showForceBindDialog creates it; the 01080009 branch writes through a safe call.
     */
    private var showForceBindDialogLiveData: MutableLiveData<HashMap<String, String>>? = null
    val finishLiveData = MutableLiveData<Boolean>()

    fun getBindStatus(): MutableLiveData<Result> {
        if (bindSuccess == null) {
            // Seeded with the shared result, so a first observer immediately receives the initial
            // false-constructed Result.
            bindSuccess = MutableLiveData(result)
        }
        return bindSuccess as MutableLiveData<Result>
    }

    fun showForceBindDialog(): MutableLiveData<HashMap<String, String>> {
        if (showForceBindDialogLiveData == null) {
            showForceBindDialogLiveData = MutableLiveData<HashMap<String, String>>()
        }
        return showForceBindDialogLiveData as MutableLiveData<HashMap<String, String>>
    }

    /**
     * The same instance is mutated and set again on every outcome, so observers always receive one
     * object whose fields change, not a fresh value.
     */
    val result = Result(false)

    fun checkOrgCode(imei: String, pwd: String, sceneType : String? = null, promoCode :String? = null) {
        // With no connection, only a toast is shown: no repository call and no statistics event.
        if (!WifiUtil.isNetworkConnected(MyApplication.getInstance())) {
            showToast(com.lanrotor.lansatra.R.string.ui_personal_network_error)
            return
        }
        // This event object is only tracked on the queryOrgCode error path; a device refused for
        // its region is not tracked.
        val jsonObject = JSONObject()
        jsonObject.put("device_imei", imei)

        GlobalScope.launch {
            val user = userRepository.user()
            // TextUtils.equals accepts null, so a missing user or country counts as not "AE" and
            // takes the org-code query path.
            if (TextUtils.equals(user?.registerCountry, "AE")) {
                bindDevice(imei, pwd, sceneType, promoCode = promoCode)
            } else {
                showLoading()
                deviceRepository.queryOrgCode(imei, {
                    dismissLoading()
                    // The success payload is cast directly, so the repository must deliver an
                    // OrgCodeEntity here.
                    if ((it as OrgCodeEntity).deviceOrgCode) {
                        // 设备属于阿联酋，不允许绑定
                        showToast(com.lanrotor.lansatra.R.string.ui_personal_device_in_ae)
                    } else {
                        // 注册国家不是阿联酋，允许绑定设备
                        bindDevice(imei, pwd, sceneType, promoCode = promoCode)
                    }
                }, {
                    dismissLoading()
                    if (it?.code == 1001) {
                        // 终端不存在
                        showToast(com.lanrotor.lansatra.R.string.ui_personal_device_not_exist)
                    } else {
                        showToast(it?.msg)
                    }
                    // fail_reason mirrors the toast: fixed text for code 1001, otherwise the
                    // server message, which may be null.
                    jsonObject.put("fail_reason", if (it?.code == 1001) "终端不存在" else it?.msg)
                    StatisticsManagerImpl().track(
                        "BindDevice",jsonObject
                    )
                })
            }
        }
    }

    /**
     * 直接绑定设备
     * imei 设备IMEI
     * password 设备口令密码
     * forceBind 强制绑定
     * promoCode 推广码
     */
    private fun bindDevice(
        imei: String,
        password: String,
        sceneType: String? = null,
        forceBind: Boolean = false,
        promoCode: String? = null
    ) {
        if (forceBind) {
            ULog.i("forceBindDevice")
        } else {
            ULog.i("bindDevice")
        }
        val jsonObject = JSONObject()
        jsonObject.put("device_imei", imei)
        showLoading()
        // The block runs only when user() returns a user; its userId and accessToken become the
        // addGroup arguments.
        viewModelScope.launch {
            userRepository.user()?.apply {
                deviceRepository.addGroup(
                    userId,
                    imei,
                    password,
                    forceBind,
                    accessToken.toString(),
                    sceneType,
                    promoCode,
                    {
                        // The success event reuses the fail_reason key with a success text, so all
                        // BindDevice events share one key.
                        jsonObject.put("fail_reason","绑定成功")
                        StatisticsManagerImpl().track(
                            "BindDevice",jsonObject
                        )
                        dismissLoading()
                        // Runs before handleBindSuccess; it reboots only when the bound imei
                        // matches the locally connected device.
                        rebootDevice(imei);
                        handleBindSuccess(it)
                    },
                    {
                        dismissLoading()
                        //绑定失败
                        handleBindFailed()
                        if (forceBind) {
                            // 已经是弹窗里的强制绑定操作来的
                            if (it?.code == 1006) {
                                showToast(it.msg)
                                jsonObject.put("fail_reason",it.msg)
                                StatisticsManagerImpl().track(
                                    "BindDevice",jsonObject
                                )
                            }
                            // Returning here skips the shared tracking below, so a forced attempt
                            // failing with any code other than 1006 records no event.
                            return@addGroup
                        }
                        // Codes other than 1006 get no toast and fall through to tracking with
                        // only device_imei set.
                        if (it?.code == 1006) {
                            // 后台返回错误，按错误码处理
                            when ((it.cause as ServiceException).resultCode) {
                                "01080008" -> {
                                    // 设备已绑定
                                    showToast(com.lanrotor.lansatra.R.string.ui_personal_device_binded)
                                    jsonObject.put("fail_reason","设备已绑定")
                                }
                                "01080009" -> {
                                    // 终端已有用户绑定
                                    val map = HashMap<String, String>()
                                    // The server's resultDesc is preferred; the localized
                                    // force-bind text is used only when it is null.
                                    val msg = (it.cause as ServiceException).resultDesc
                                        ?: MyApplication.getInstance()
                                            .getString(com.lanrotor.lansatra.R.string.ui_personal_device_force_bind)
                                    map["msg"] = msg
                                    map["title"] = MyApplication.getInstance()
                                        .getString(com.lanrotor.lansatra.R.string.ui_personal_device_binded)
                                    map["imei"] = imei
                                    map["password"] = password
                                    // The map carries everything the dialog needs to call
                                    // forceBindDevice with the same imei and password.
                                    map["forceBind"] = "true"
                                    showForceBindDialogLiveData?.value = map
                                    jsonObject.put("fail_reason","设备已经被另一用户绑定")

                                }
                                "01020131" -> {
                                    // 终端密码不正确
                                    showToast(com.lanrotor.lansatra.R.string.ui_personal_device_password_error)
                                    jsonObject.put("fail_reason","终端密码不正确")

                                }
                                else -> {
                                    showToast((it.cause as ServiceException).resultDesc)
                                    jsonObject.put("fail_reason",(it.cause as ServiceException).resultDesc)
                                }
                            }
                        }
                        StatisticsManagerImpl().track(
                            "BindDevice",jsonObject
                        )
                    })
            }
        }
    }

    /**
     * 强制绑定设备
     */
    fun forceBindDevice(imei: String, password: String, sceneType: String? = null,promoCode: String? = null) {
        // Passes forceBind true, which sends the bind through the forced branch of the failure
        // handling in bindDevice.
        bindDevice(imei, password, sceneType, true,promoCode)
    }

    override fun start() {

    }

    /**
     * 处理绑定失败响应
     */
    private fun handleBindFailed() {
        // supportScene is cleared so a scene from an earlier success is not reported with a
        // failure.
        result.bindResult = false
        result.supportScene = null
        bindSuccess?.value = result
    }

    /**
     * 绑定设备成功
     */
    private fun handleBindSuccess(data: Any?) {
        // Reset first, so a non-Scene or null payload leaves supportScene null instead of keeping
        // an older value.
        result.supportScene = null
        data?.apply {
            if(data is Scene)
                result.supportScene = data.scene
        }
        result.bindResult = true
        bindSuccess?.value = result
    }

    fun refreshDeviceList() {
        // Runs on GlobalScope outside the main thread, which is why finishLiveData uses postValue.
        GlobalScope.launch {
            userRepository.user()?.apply {
                // accessToken is asserted non-null here; on success, the bind status is recorded
                // before finishLiveData receives true.
                deviceRepository.queryDeviceGroupList(userId, true, accessToken!!, success = {
                    BindSuccessManager.getInstance().putBindDeviceStatus(true)
                    finishLiveData.postValue(true)
                }, error = {
                    finishLiveData.postValue(false)
                })
            }
        }
    }

    private fun rebootDevice(imei: String) {
        // Reads the device id currently attached to the local socket channel, which may differ
        // from the imei just bound.
        val deviceId = SocketClientWrap.getDeviceId("SOCKET_CHANNEL_LOCAL")
        ULog.d("imei = $imei deviceId = $deviceId")
        // Only a device reachable over the local socket and matching the bound imei gets the
        // reboot command.
        if (deviceId == imei) {
            OldLocalSocketSender.rebootDevice()
        }
    }
}
