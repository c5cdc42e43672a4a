/*
 * Drives an emergency-internet screen for the single device named by mImei. It switches the
 * device's emergency internet through the ULife device API, polls the device's properties, and
 * queries the server for emergency online time, publishing every result through LiveData. start()
 * must run before mEmergencyNetState is observed, because start() attaches the sources that merge
 * the server entity with the device's on/off flag. After a start or stop succeeds,
 * queryEmergencyNetState and queryDeviceState both run, and the loading indicator stays up until
 * the poll reports a settled state. The class also checks and updates the device's FLOW scene and
 * checks emergency purchase data.
 */
package com.ixvonia.ui_tracker.ui.common.activity.emergency

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.emergency.CheckBuyEmergencyEntity
import com.ixvonia.sdk.client.bss.entity.response.emergency.EmergencyNetEntity
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.error.ServiceException
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmergencyNetViewModel: BaseViewModel() {

    /**
     * Busy marker for a pending start or stop request. It is set to Disposables.empty(), which is
     * not disposed, and reset to null in that request's callbacks. controlEmergencyNet returns
     * early while it is non-null and not disposed.
     */
    private var mControlEmergencyNetDisposable: Disposable? = null
    /**
     * Handle of the one-minute loop from startLoopEmergencyNetTime; cancelLoopEmergencyNetTime
     * disposes it and sets it to null.
     */
    private var mLoopEmergencyNetTime: Disposable? = null
    /**
     * Handle of the 3-second property poll. It is disposed before each restart and once the device
     * reports a settled emergency state.
     */
    private var mQueryDeviceStateDisposable: Disposable? = null
    private var mParams: MutableMap<String, Any> = mutableMapOf()
    private val mTrackerRepository: TrackerRepository by lazy { TrackerRepository() }
    private val mEmergencyNet: MutableLiveData<EmergencyNetEntity?> by lazy { // 应急上网状态数据
        MutableLiveData(null)
    }
    private val mEmergencyNetOnState: MutableLiveData<Boolean?> by lazy { // 应急上网属性状态
        MutableLiveData(null)
    }
    /**
     * Observers read this merged value. It takes its fields from the server entity in
     * mEmergencyNet and its flag from the device-derived state in mEmergencyNetOnState.
     */
    val mEmergencyNetState: MediatorLiveData<EmergencyNetEntity?> by lazy { // 应急上网状态合并后的数据
        MediatorLiveData()
    }
    var mImei: String? = "3089D33C6B46"
    var mNetworkState = MutableLiveData<NetworkState>()
    val mDeviceIsConnect: MutableLiveData<Boolean?> by lazy {
        MutableLiveData(null)
    }
    val mOperateFail: MutableLiveData<Boolean?> by lazy {
        MutableLiveData(null)
    }
    val mWifiLiveData: MutableLiveData<WifiInfo> by lazy {
        MutableLiveData()
    }
    // 是否开启了flow场景
    val mSwitchFlowSceneLiveData: MutableLiveData<Boolean?> by lazy {
        MutableLiveData(null)
    }

    val mSceneSwitchResultLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val mCheckBuyEmergencyEntity: MutableLiveData<CheckBuyEmergencyEntity> = MutableLiveData()

    override fun start() {
        // MediatorLiveData.addSource throws if the same source is added again with a different
        // observer, so the old link is removed first and start() can run more than once.
        mEmergencyNetState.removeSource(mEmergencyNetOnState)
        mEmergencyNetState.addSource(mEmergencyNetOnState) {
            // With no merged value yet, a flag builds an entity that holds only that flag;
            // otherwise the flag is written into the current entity. Example: value null and flag
            // true gives EmergencyNetEntity(null, true, null), while a null flag on a null value
            // leaves it null.
            var entity = mEmergencyNetState.value
            if(entity == null && it != null) {
                entity = EmergencyNetEntity(null, it, null)
            }else {
                entity?.setEmergencyFlag(it)
            }
            mEmergencyNetState.value = entity
        }

        mEmergencyNetState.removeSource(mEmergencyNet)
        mEmergencyNetState.addSource(mEmergencyNet) {
            // A new server entity replaces the merged one but inherits the last known flag. A null
            // server value sets the merged state to null, which drops the flag as well.
            var cacheEmergencyEntity = mEmergencyNetState.value
            var emergencyEntity: EmergencyNetEntity? = null
            if(it != null) {
                emergencyEntity = it
                emergencyEntity.setEmergencyFlag(cacheEmergencyEntity?.getEmergencyFlag())
            }
            mEmergencyNetState.value = emergencyEntity
        }
    }


    /**
     * Toggles by the merged flag: true leads to the stop request, while false or an unknown (null)
     * flag leads to the start request.
     */
    fun controlEmergencyNet() {
        if (mControlEmergencyNetDisposable != null && mControlEmergencyNetDisposable?.isDisposed == false) {
            ULog.i("controlEmergencyNet\uff1a\u6b63\u5728\u8bf7\u6c42\u5e94\u6025\u4e0a\u7f51 params:$mParams")
            return
        }
        showLoading()
        val emergencyNetEntity = mEmergencyNetState.value
        if (emergencyNetEntity?.getEmergencyFlag() == true) {// 关闭应急上网
            stopDeviceEmergencyInternet()
        }else {// 开启应急上网
            startDeviceEmergencyInternet()
        }
    }

    private fun startDeviceEmergencyInternet() {
        mImei?.let {
            val device = ULife.getDevice(it)
            // The busy marker is set only when the device object exists.
            if (device != null) mControlEmergencyNetDisposable = Disposables.empty()
            device?.startDeviceEmergencyInternet({
                ULog.i("startDeviceEmergencyInternet:$it")
                // On success the marker is cleared and both refreshes start. Loading is not
                // dismissed here; the poll in queryDeviceState dismisses it once the state
                // settles.
                mControlEmergencyNetDisposable = null
                queryEmergencyNetState()
                queryDeviceState()
            }, { e ->
                var messageStr = ""
                // Errors are split by their cause. For a ServiceException, code 11011 shows
                // gy_opr, other numeric codes go through parseErrorCode, and a missing or
                // non-numeric code yields an empty message with no toast. Any other cause always
                // shows gy_opr.
                val throwable = e?.cause
                if (throwable is ServiceException) {
                    mControlEmergencyNetDisposable = null
                    try {
                        val code = throwable.resultCode?.toIntOrNull()
                        messageStr = if (code == 11011) {
                            StringUtils.getString(com.ixvonia.ui_tracker.R.string.gy_opr)
                        } else {
                            if (code != null) {
                                TrackerHttpsUtils.parseErrorCode(
                                    BaseApplication.getInstance(),
                                    code
                                )
                            } else {
                                ""
                            }
                        }
                        if (messageStr.isNotEmpty()) {
                            showErrorMsgToast(messageStr)
                        }
                        dismissLoading()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // 其他特殊异常
                    ULog.d("setDeviceProps \u8bf7\u6c42\u5f02\u5e38\uff1a${mImei}")
                    mControlEmergencyNetDisposable = null
                    dismissLoading()
                    messageStr= StringUtils.getString(com.ixvonia.ui_tracker.R.string.gy_opr)
                    showErrorMsgToast(messageStr)
                }
            })
        }
    }

    /**
     * Mirrors startDeviceEmergencyInternet, with the same busy marker, follow-up queries and error
     * handling, but calls the device's stop request.
     */
    private fun stopDeviceEmergencyInternet() {
        mImei?.let {
            val device = ULife.getDevice(it)
            if (device != null) mControlEmergencyNetDisposable = Disposables.empty()
            device?.stopDeviceEmergencyInternet(
                {
                    ULog.i("stopDeviceEmergencyInternet:$it")
                    mControlEmergencyNetDisposable = null
                    queryEmergencyNetState()
                    queryDeviceState()
                }, { e ->
                    var messageStr = ""
                    val throwable = e?.cause
                    if (throwable is ServiceException) {
                        mControlEmergencyNetDisposable = null
                        try {
                            val code = throwable.resultCode?.toIntOrNull()
                            messageStr = if (code == 11011) {
                                StringUtils.getString(com.ixvonia.ui_tracker.R.string.gy_opr)
                            } else {
                                if (code != null) {
                                    TrackerHttpsUtils.parseErrorCode(
                                        BaseApplication.getInstance(),
                                        code
                                    )
                                } else {
                                    ""
                                }
                            }
                            if (messageStr.isNotEmpty()) {
                                showErrorMsgToast(messageStr)
                            }
                            dismissLoading()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // 其他特殊异常
                        ULog.d("setDeviceProps \u8bf7\u6c42\u5f02\u5e38\uff1a${mImei}")
                        mControlEmergencyNetDisposable = null
                        dismissLoading()
                        messageStr= StringUtils.getString(com.ixvonia.ui_tracker.R.string.gy_opr)
                        showErrorMsgToast(messageStr)
                    }
                }
            )
        }
    }

    private fun queryDeviceState() {
        // Disposing the previous subscription first keeps at most one poll running.
        mQueryDeviceStateDisposable?.dispose()
        // The first tick fires at once and later ticks every 3 seconds; ticks are delivered on the
        // main thread.
        Observable.interval(0,3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mQueryDeviceStateDisposable = d
                }

                override fun onNext(response: Long) {
                    // Each tick launches its own coroutine and does not wait for the earlier one,
                    // so property requests can overlap.
                    viewModelScope.launch(Dispatchers.IO) {
                        mImei?.let {
                            val device = ULife.getDevice(it)
                            device?.getDeviceProps({
                                val info = it?.propertyResponse?.info
                                info?.let {
                                    val emergencyState = it["15"]//应急上网状态
                                    // Only "2", "3" or an empty string counts as settled. The flag
                                    // becomes true only for "2", then the poll stops and loading
                                    // is dismissed. Example: "3" sets false and stops the poll; a
                                    // missing key gives null, which fails all three tests, so
                                    // polling goes on.
                                    if (emergencyState == "2" || emergencyState == "3"
                                        || emergencyState?.toString()?.isEmpty() == true) {
                                        mEmergencyNetOnState.value = emergencyState == "2"
                                        mQueryDeviceStateDisposable?.dispose()
                                        dismissLoading()
                                    }

                                    // Property "11" equal to "1" marks the device connected; any
                                    // other value, including absent, gives false.
                                    mDeviceIsConnect.value = (it["11"] == "1")
                                    //解析wifi字段，格式为：ssid,pwd,...
                                    parseWIfiInfo(it)
                                    ULog.i("queryDeviceState\uff1a${GsonUtils.toJson(it)}]}")
                                }
                            }, {
                                ULog.i("queryDeviceState error\uff1a$it")
                                // The error is round-tripped through Gson into a ResponseThrowable
                                // and passed through handleThrowable. A null error reaches
                                // dealNetThrowable as null, which lands in its non-service branch.
                                dealNetThrowable(it?.let { error ->
                                    GsonUtils.fromJson(GsonUtils.toJson(error), ResponseThrowable::class.java)
                                }?.let { converted -> ResponseThrowable.handleThrowable(converted) })
                            })
                        }
                    }
                }

                // An error from the interval ends this poll; the stored handle is left as it is.
                override fun onError(e: Throwable) {
                    ULog.i("queryDeviceState error\uff1a$e")
                    dealNetThrowable(ResponseThrowable.handleThrowable(e))
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Property "13" must be a String of comma-separated parts, the first being the SSID and the
     * second the password. Example: "home,secret,x" publishes WifiInfo("home","secret"); "home,"
     * splits to ["home",""] and nothing is published.
     */
    private fun parseWIfiInfo(map : Map<String, Any?>?) {
        map?.get("13")?.let {
            if (it is String) {
                val list = it.split(",")
                if (list.size >= 2) {
                    val ssid = list[0]
                    val pwd = list[1]
                    if (ssid.isNotEmpty() && pwd.isNotEmpty()) {
                        mWifiLiveData.value = WifiInfo(ssid, pwd)
                    }
                }
            }
        }
    }

    inner class WifiInfo(val ssid: String, val pwd: String)

    /**
     * Resets mOperateFail so an earlier failure is not shown again. The two flags are passed
     * unchanged to dealNetThrowable on error.
     */
    fun queryEmergencyNetState(showException: Boolean = true, queryDeviceStateWhenError: Boolean = false) {
        mOperateFail.value = null
        viewModelScope.launch {
            mTrackerRepository.queryEmergencyOnlineTime(mImei,
                success = {
                    ULog.i("queryEmergencyNetState\uff1a$it")
                    mEmergencyNet.value = it
                }, error = {
                    ULog.i("queryEmergencyNetState error\uff1a$it")
                    dealNetThrowable(it, showException, queryDeviceStateWhenError)
                })
        }
    }

    /**
     * A ServiceException with result code "99999999" may show a toast and set mOperateFail, and
     * may restart the device poll. Other ServiceException codes are ignored. Non-service errors,
     * including null, go to mNetworkState only when showException is true.
     */
    private fun dealNetThrowable(throwable: ResponseThrowable?, showException: Boolean = true, queryDeviceStateWhenError: Boolean = false) {
        if (throwable?.cause is ServiceException) {
            if ((throwable.cause as ServiceException).resultCode == "99999999") {// 操作失败
                if (showException) {
                    showErrorMsgToast(StringUtils.getString(com.ixvonia.ui_tracker.R.string.gy_opr_fail))
                    mOperateFail.value = true
                }
                if (queryDeviceStateWhenError) {
                    queryDeviceState()
                }
            }
        } else {
            if (showException) {
                mNetworkState.value = NetworkState.error(throwable?.msg, throwable)
            }
        }
    }

    /**
     * Disposes the busy marker and the device poll when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        cancelControlEmergencyNet()
        mQueryDeviceStateDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                mQueryDeviceStateDisposable = null
            }
        }
    }

    /**
     * The marker is only Disposables.empty(), so disposing it just clears the busy state; it is
     * not linked to the device request.
     */
    private fun cancelControlEmergencyNet() {
        mControlEmergencyNetDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                mControlEmergencyNetDisposable = null
            }
        }
    }

    private fun showErrorMsgToast(msg: String) {
        showToast(msg)
    }

    companion object {
        const val STARTED_EMERGENCY_NET_RESPONSE = "2"
        const val STOP_EMERGENCY_NET_RESPONSE = "3"
        const val STARTED_EMERGENCY_NET = "0"
        const val STOP_EMERGENCY_NET = "1"
    }

    /**
     * Starts the property poll and the server query together.
     */
    fun refresh() {
        queryDeviceState()
        queryEmergencyNetState()
    }

    /**
     * Cancels any running loop first. It then queries quietly after one minute and every minute
     * after that; on a "99999999" error it restarts the device poll without a toast.
     */
    fun startLoopEmergencyNetTime() {
        ULog.i("startLoopEmergencyNetTime")
        cancelLoopEmergencyNetTime()
        Observable.interval(1,1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mLoopEmergencyNetTime = d
                }

                override fun onNext(t: Long) {
                    queryEmergencyNetState(false, true)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Works when no loop is running: it logs only if a handle exists, then disposes the handle and
     * clears it.
     */
    fun cancelLoopEmergencyNetTime() {
        if(mLoopEmergencyNetTime != null) {
            ULog.i("cancelLoopEmergencyNetTime")
        }
        mLoopEmergencyNetTime?.dispose()
        mLoopEmergencyNetTime = null
    }

    /**
     * A null IMEI reports false without making a request. A null sceneList gives null rather than
     * false; a result that is not a FunctionListEntity gives false.
     */
    fun queryFunctionList(){
        if(mImei == null) {
            mSwitchFlowSceneLiveData.value = false
        }
        mImei?.let { imei ->
            showLoading()
            viewModelScope.launch(Dispatchers.IO) {
                mTrackerRepository.queryFunctionList(imei, success = {
                    ULog.i("queryFunctionList success $imei")
                    if(it is FunctionListEntity) {
                        val sceneList = it.sceneList
                        val contains = sceneList?.contains("FLOW") // 是否开启了flow场景
                        mSwitchFlowSceneLiveData.value = contains
                    }else {
                        mSwitchFlowSceneLiveData.value = false
                    }
                    dismissLoading()
                },  error = {
                    ULog.i("queryFunctionList error $it")
                    dismissLoading()
                    dealNetThrowable(it)
                })
            }
        }
    }

    /**
     * Asks the server to set the FLOW scene for the stored user. Success continues to
     * queryDeviceGroupList, which posts true; failure posts false. Nothing is requested when there
     * is no IMEI or no stored user.
     */
    fun updateScene() {
        mImei?.let { imei ->
            showLoading()
            viewModelScope.launch(Dispatchers.IO) {
                val userBean = mTrackerRepository.userRepository.user()
                userBean?.let {
                    mTrackerRepository.deviceRepository.updateScene(it.userId, imei, arrayListOf("FLOW"), it.accessToken!!, { entity ->
                        queryDeviceGroupList()
                        ULog.i("updateScene success")
                    }, { throwable ->
                        dismissLoading()
                        mSceneSwitchResultLiveData.postValue(false)
                        ULog.i("updateScene error $throwable")
                    })
                }
            }
        }
    }

    private fun queryDeviceGroupList() {
        // For a guest login the group refresh is skipped and the switch is reported as successful
        // at once.
        if(BaseApplication.getInstance().backgroundManager.isGuestLogin()) {// 访客登录时不查询设备分组
            mSceneSwitchResultLiveData.postValue(true)
            return
        }
        viewModelScope.launch {
            val userRepository = UserRepository()
            val userBean = userRepository.user()
            val deviceRepository = DeviceRepository()
            // Success and error both post true, because the scene update itself already succeeded.
            // A missing user falls back to empty id and token.
            deviceRepository.queryDeviceGroupList(userBean?.userId ?: "", true, userBean?.accessToken ?: "", true, success = {
                dismissLoading()
                mSceneSwitchResultLiveData.postValue(true)
            }, error = {
                dismissLoading()
                mSceneSwitchResultLiveData.postValue(true)
            })
        }
    }

    /**
     * A successful check publishes its entity. On a ServiceException, the exception's data is also
     * published if it is a CheckBuyEmergencyEntity, so a failed check can still supply purchase
     * data.
     */
    fun checkBuyAgain() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.checkBuyEmergency(mImei,
                success = {
                    ULog.i("checkBuyEmergency\uff1a$it")
                    mCheckBuyEmergencyEntity.value = it
                    dismissLoading()
                }, error = {
                    ULog.i("checkBuyEmergency error\uff1a$it")
                    dismissLoading()
                    if(it?.cause is ServiceException) {
                        val data = (it.cause!! as ServiceException).data
                        ULog.i("checkBuyEmergency error data: $data")
                        if (data != null && data is CheckBuyEmergencyEntity) {
                            mCheckBuyEmergencyEntity.value = data
                        }
                    }
                })
        }
    }
}
