/*
 * Drives the emergency network screen for one device. It toggles the feature through device
 * property "15", then polls the device properties until the device reports a settled state, and
 * merges that on/off flag with the separately fetched emergency-time entity into one observable
 * state. A successful toggle triggers both queryEmergencyNetState and the 3-second
 * queryDeviceState poll; the poll also publishes connection status and Wi-Fi credentials. Request
 * failures are handled through dealNetThrowable or toasts. Separate flows check for and switch to
 * the FLOW scene and check repurchase eligibility; start must run first, because it wires the
 * merged state's sources.
 */
package com.ixvonia.ui.personal.tracker.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.emergency.CheckBuyEmergencyEntity
import com.ixvonia.sdk.client.bss.entity.response.emergency.EmergencyNetEntity
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.util.TrackerHttpsUtils as HttpsUtils
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TrackTokenManager
import com.lanrotor.lansatra.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmergencyNetViewModel : BaseViewModel() {

    /**
     * Values of device property "15": the first two are the states requested by a write, and the
     * last two are what the device reports once it has applied them.
     */
    companion object{
        const val STARTED_EMERGENCY_NET = "0"
        const val STOP_EMERGENCY_NET = "1"
        const val STARTED_EMERGENCY_NET_RESPONSE = "2"
        const val STOP_EMERGENCY_NET_RESPONSE = "3"
    }

    /**
     * Credentials parsed from property "13" by parseWIfiInfo; both fields are non-empty whenever
     * published.
     */
    inner class WifiInfo(val ssid: String, val pwd: String)

    /**
     * Request body for updateDeviceProps, kept across calls; only key "15" is ever written, so
     * each toggle overwrites the previous request.
     */
    private var mParams = mutableMapOf<String, Any>()
    private val mTrackerRepository by lazy {  TrackerRepository() }
    /**
     * Latest entity from queryEmergencyOnlineTime; the mediator replaces its emergencyFlag with
     * the device-reported flag.
     */
    private val mEmergencyNet by lazy { MutableLiveData<EmergencyNetEntity>(null) }
    /**
     * Device-reported on/off flag, set by the poll only once property "15" reaches a settled
     * value.
     */
    private val mEmergencyNetOnState by lazy { MutableLiveData<Boolean>(null) }
    /**
     * Merged view for the UI; it updates only after start has added both sources.
     */
    val mEmergencyNetState by lazy { MediatorLiveData<EmergencyNetEntity>() }

    /**
     * In-flight guard for controlEmergencyNet rather than a real subscription: while it holds an
     * undisposed value, new toggles are rejected until a callback resets it to null.
     */
    internal var mControlEmergencyNetDisposable: Disposable? = null
    private var mLoopEmergencyNetTime: Disposable? = null
    /**
     * Subscription of the 3-second device poll; it is replaced each time queryDeviceState starts.
     */
    internal var mQueryDeviceStateDisposable: Disposable? = null

    /**
     * When this is null, controlEmergencyNet, queryDeviceState, queryFunctionList and updateScene
     * send no request.
     */
    var mImei : String? = "3089D33C6B46"
    var mNetworkState = MutableLiveData<NetworkState>()

    val mDeviceIsConnect by lazy { MutableLiveData<Boolean>(null) }

    /**
     * Reset to null at the start of each queryEmergencyNetState; set to true only for service code
     * 99999999 when errors are shown.
     */
    val mOperateFail by lazy { MutableLiveData<Boolean>(null) }

    val mWifiLiveData by lazy { MutableLiveData<WifiInfo>() }

    /**
     * True when the device's scene list contains FLOW; false when the response has another type or
     * mImei is null.
     */
    val mSwitchFlowSceneLiveData by lazy { MutableLiveData<Boolean>(null) }

    /**
     * Outcome of updateScene: false only when the scene update itself fails, and true after the
     * group-list refresh whether that succeeds or fails.
     */
    val mSceneSwitchResultLiveData = MutableLiveData<Boolean>()

    val mCheckBuyEmergencyEntity = MutableLiveData<CheckBuyEmergencyEntity>()

    override fun start() {

        // When the device flag arrives, it patches the current entity in place; if there is no
        // entity yet, it builds one holding only the flag. A null flag with no entity leaves the
        // value null.
        mEmergencyNetState.addSource(mEmergencyNetOnState){
            var entity = mEmergencyNetState.value
            if(entity == null){
                if(it != null){
                    entity = EmergencyNetEntity(null, emergencyFlag = it, null)
                }
            }else{
                entity.emergencyFlag = it
            }
            mEmergencyNetState.value = entity
        }

        // A new time entity takes over the last known flag, so a time refresh never resets the
        // on/off state shown.
        mEmergencyNetState.addSource(mEmergencyNet) {
            val entity = mEmergencyNetState.value
            it?.emergencyFlag = entity?.emergencyFlag
            mEmergencyNetState.value = it
        }
    }

    fun controlEmergencyNet() {
        // A toggle is already running, so this tap is ignored.
        if (mControlEmergencyNetDisposable != null && !mControlEmergencyNetDisposable!!.isDisposed) {
            ULog.i("controlEmergencyNet：正在请求应急上网 params:$mParams")
            return
        }

        showLoading()

        val entity = mEmergencyNetState.value
        // The request is the opposite of the current merged flag. An unknown flag (null entity or
        // null flag) counts as off, so the request becomes start, "0".
        val state = if (entity?.emergencyFlag == true) STOP_EMERGENCY_NET else STARTED_EMERGENCY_NET
        mParams["15"] = state

        val token = TrackTokenManager.instance.getToken(mImei?: "")?: ""

        // Marks the request as running: Disposables.empty() starts undisposed, so the check above
        // rejects repeat taps. With mImei null, the guard stays null.
        mControlEmergencyNetDisposable = mImei?.let { Disposables.empty() }

        viewModelScope.launch(Dispatchers.IO) {
          mImei?.let {
              // Success only means the write was accepted. The real state comes from re-fetching
              // the entity and polling until "15" settles, and the poll is what dismisses the
              // loading indicator.
              mTrackerRepository.updateDeviceProps(mParams, imei = it, token = token, success = {
                  ULog.i("controlEmergencyNet:$it")
                  mControlEmergencyNetDisposable = null
                  queryEmergencyNetState()
                  queryDeviceState()

              }){ throwable ->
                  if(throwable?.cause is ServiceException){
                      val serviceException = throwable.cause as ServiceException
                      mControlEmergencyNetDisposable = null
                      try {
                          // Code 11011 shows the generic operation message, other numeric codes
                          // are mapped by parseErrorCode, and a null code yields empty text, so no
                          // toast appears.
                          val resultCode = serviceException.resultCode?.toInt()
                          val errorMsg = when (resultCode) {
                              11011 -> {
                                  StringUtils.getString(R.string.gy_opr)
                              }
                              else -> if(resultCode != null)
                                  HttpsUtils.parseErrorCode(MyApplication.instance, resultCode) else ""
                          }
                          if (errorMsg.isNotEmpty()) {
                              showErrorMsgToast(errorMsg)
                          }

                          dismissLoading()
                      } catch (e: Exception) {}
                  }else{
                      // Failures without a ServiceException cause, such as network errors, show
                      // the generic operation message.
                      ULog.d("setDeviceProps 请求异常：$throwable")
                      mControlEmergencyNetDisposable = null
                      dismissLoading()
                      val errorMsg = StringUtils.getString(R.string.gy_opr)
                      showErrorMsgToast(errorMsg)
                  }

              }
          }
        }

    }

    internal fun queryDeviceState() {
        // Only one poll runs at a time; restarting drops the previous one.
        mQueryDeviceStateDisposable?.dispose()

        val token = TrackTokenManager.instance.getToken(mImei?: "")?: ""

        // The first tick fires immediately, then every 3 seconds until a settled state disposes
        // it, the view model is cleared, or the stream errors.
        Observable.interval(0, 3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mQueryDeviceStateDisposable = d
                }

                override fun onNext(t: Long) {
                    viewModelScope.launch(Dispatchers.IO) {
                      mImei?.let {
                          mTrackerRepository.queryDeviceProps(token, it,{ response ->
                              (response as? MutableMap<String, Any>)?.let{ data ->
                                  val state = data["15"]
                                  // Polling stops when "15" is "2", "3" or an empty string; any
                                  // other value, including "0", "1" or a missing key, keeps the
                                  // poll going. For example, "2" publishes true, while "3" or ""
                                  // publishes false.
                                  if(state in arrayOf(STARTED_EMERGENCY_NET_RESPONSE, STOP_EMERGENCY_NET_RESPONSE) || state?.toString()?.isEmpty() == true){
                                      mEmergencyNetOnState.value =  data["15"] == STARTED_EMERGENCY_NET_RESPONSE
                                      mQueryDeviceStateDisposable?.dispose()
                                      dismissLoading()
                                  }

                                  val connect = data["11"]
                                  // Only "1" means connected; any other value or a missing key
                                  // publishes false.
                                  mDeviceIsConnect.value = connect == "1"

                                  parseWIfiInfo(data)

                                  // the wifi entry "13" carries the password, keep it out of the log
                                  ULog.i("queryDeviceState：${GsonUtils.toJson(data.filterKeys { key -> key != "13" })}]}")
                              }
                          }, {throwable ->
                              ULog.i("queryDeviceState error：$throwable")
                              // A failed tick goes through dealNetThrowable with its default
                              // flags. A non-service error therefore updates mNetworkState while
                              // the interval keeps ticking.
                              dealNetThrowable(throwable?.let { ResponseThrowable.handleThrowable(it) })
                          })

                      }
                    }
                }

                // An error ends the interval itself; polling resumes only when queryDeviceState is
                // called again.
                override fun onError(e: Throwable) {
                    ULog.i("queryDeviceState error：$e")
                    dealNetThrowable(ResponseThrowable.handleThrowable(e))
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Property "13" has the form "ssid,password"; for example, "Home,secret1" publishes
     * WifiInfo("Home", "secret1"). A non-string value, a value without a comma, or an empty part
     * publishes nothing and keeps the previous value. Parts after the second are ignored.
     */
    internal fun parseWIfiInfo(map: Map<String, Any>?) {
        val value = map?.get("13")
        var data = value as? String
        data?.let {
            val list = it.split(",")
            if(list.size >= 2){
                val ssid = list[0]
                val pwd = list[1]
                if(ssid.isNotEmpty() && pwd.isNotEmpty()){
                    mWifiLiveData.value = WifiInfo(ssid, pwd)
                }
            }
        }

    }

    /**
     * With showException false, failures stay silent; queryDeviceStateWhenError restarts the
     * device poll when service code 99999999 comes back.
     */
    fun queryEmergencyNetState(showException: Boolean = true, queryDeviceStateWhenError: Boolean = false) {
        mOperateFail.value = null

        viewModelScope.launch {
            mTrackerRepository.queryEmergencyOnlineTime(mImei, success = {
                ULog.i("queryEmergencyNetState：$it")
                mEmergencyNet.value = it

            }) {
                ULog.i("queryEmergencyNetState error：$it")
              dealNetThrowable(it, showException, queryDeviceStateWhenError)
            }

        }

    }

    /**
     * Among service errors, only code 99999999 is handled, and any other ServiceException is
     * ignored. Everything else, including a null throwable, becomes a NetworkState error when
     * showException is true.
     */
    internal fun dealNetThrowable(throwable: ResponseThrowable?, showException: Boolean = true, queryDeviceStateWhenError: Boolean = false) {
        if(throwable?.cause is ServiceException) {
            val serviceException = throwable.cause as ServiceException
            if(serviceException.resultCode == "99999999"){
                if(showException){
                    val errorMsg = StringUtils.getString(R.string.gy_opr_fail)
                    showErrorMsgToast(errorMsg)
                    mOperateFail.value = true
                }
                if(queryDeviceStateWhenError){
                    queryDeviceState()
                }
            }

        }else{
            if(showException){
                mNetworkState.value = NetworkState.error(throwable?.msg, throwable)
            }
        }
    }


    /**
     * Releases the toggle guard and stops the device poll when the screen's owner is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        cancelControlEmergencyNet()
        if(mQueryDeviceStateDisposable != null && mQueryDeviceStateDisposable?.isDisposed == false){
            mQueryDeviceStateDisposable?.dispose()
            mQueryDeviceStateDisposable = null
        }
    }

    /**
     * Disposing only clears the guard; a coroutine and repository call already launched keep
     * running.
     */
    private fun cancelControlEmergencyNet() {
        if(mControlEmergencyNetDisposable != null && mControlEmergencyNetDisposable?.isDisposed == false){
            mControlEmergencyNetDisposable?.dispose()
            mControlEmergencyNetDisposable = null
        }
    }

    internal fun showErrorMsgToast(msg: String){
        msg.showToast()
    }

    fun refresh() {
        queryDeviceState()
        queryEmergencyNetState()
    }

    /**
     * The first tick fires after one minute, then one per minute. Each tick re-fetches quietly and
     * restarts the device poll on code 99999999. Calling this again replaces the previous loop.
     */
    fun startLoopEmergencyNetTime(){
        ULog.i("startLoopEmergencyNetTime")
        cancelLoopEmergencyNetTime()

        Observable.interval(1, 1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long>{
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {
                    mLoopEmergencyNetTime = d
                }

                override fun onNext(t: Long) {
                    queryEmergencyNetState(false, true)
                }

                // An error ends the loop without notice; it runs again only after another
                // startLoopEmergencyNetTime.
                override fun onError(e: Throwable) {

                }

            })
    }

    fun cancelLoopEmergencyNetTime(){
        if(mLoopEmergencyNetTime != null){
            ULog.i("cancelLoopEmergencyNetTime")
        }

        mLoopEmergencyNetTime?.dispose()
        mLoopEmergencyNetTime= null
    }

    fun queryFunctionList() {

        // A null mImei answers false right away, and no request is made.
        if(mImei == null){
            mSwitchFlowSceneLiveData.value = false
        }


        mImei?.let { imei ->

            showLoading()

            viewModelScope.launch(Dispatchers.IO) {

                mTrackerRepository.queryFunctionList(imei,null,{
                    ULog.i("queryFunctionList success $imei")
                    if(it is FunctionListEntity){
                       // This is null when sceneList is null, and the observer receives the null
                       // as is.
                       val flag = it?.sceneList?.contains("FLOW")
                       mSwitchFlowSceneLiveData.value = flag

                    }else{
                        mSwitchFlowSceneLiveData.value = false
                    }

                    dismissLoading()

                }){throwable->
                    ULog.i("queryFunctionList error " + throwable)
                    dismissLoading()
                    dealNetThrowable(throwable)
                }
            }
        }
    }

    /**
     * Requests scene "FLOW" for the stored user; nothing is sent when mImei or the user is null.
     */
    fun updateScene() {
        mImei?.let { imei ->
            showLoading()
            viewModelScope.launch(Dispatchers.IO) {
                val userBean = mTrackerRepository.userRepository.user()
                userBean?.let{ user ->
                    mTrackerRepository.deviceRepository.updateScene(
                        customerId = user.userId,
                        imei = imei, arrayListOf("FLOW"), user.accessToken!!,{
                            // The loading indicator stays up until queryDeviceGroupList dismisses
                            // it.
                            queryDeviceGroupList()
                            ULog.i("updateScene success")
                        }){ throwable ->
                            dismissLoading()
                            mSceneSwitchResultLiveData.postValue(false)
                            ULog.i("updateScene error " + throwable)
                        }
                }

            }
        }
    }

    internal fun queryDeviceGroupList(){
        // Guests skip the refresh and report true at once. Otherwise the list is reloaded online
        // and written to Room, and either outcome reports true.
        if(!MyApplication.instance.backgroundManager.isGuestLogin()){

            viewModelScope.launch {
                val userBean = UserRepository().user()
                DeviceRepository().queryDeviceGroupList(userBean?.userId?: "", onlineFlag = true, userBean?.accessToken?: "",  writeToRoom = true, { groupEntity ->
                    dismissLoading()
                    mSceneSwitchResultLiveData.postValue(true)
                }){ throwable ->
                    dismissLoading()
                    mSceneSwitchResultLiveData.postValue(true)
                }
            }

        }else{
            mSceneSwitchResultLiveData.postValue(true)
        }
    }

    fun checkBuyAgain(){
        showLoading()

        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.checkBuyEmergency(mImei, success = { emergencyNet ->
                ULog.i("checkBuyEmergency：$emergencyNet")
                mCheckBuyEmergencyEntity.value = emergencyNet
                dismissLoading()
            }){throwable ->
                ULog.i("checkBuyEmergency error：$throwable")
                dismissLoading()
                // A failed check can still carry a CheckBuyEmergencyEntity in the exception's
                // data. That entity is published as if it had been returned normally, and any
                // other payload is only logged.
                if(throwable?.cause is ServiceException){
                    val serviceException = throwable.cause as ServiceException
                    val data = serviceException.data
                    ULog.i("checkBuyEmergency error data: $data")
                    data?.let{ data ->
                        if(data is CheckBuyEmergencyEntity){
                            mCheckBuyEmergencyEntity.value = data
                        }
                    }
                }
            }
        }
    }

}
