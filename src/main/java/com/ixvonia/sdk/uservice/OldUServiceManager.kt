/*
 * Wraps a bound remote access service in one process-wide instance and exposes its state to the UI
 * through LiveData fields. bind() starts the connection. When the binder arrives, both callbacks
 * are registered and bindState reaches 3, which the query methods require before they call
 * through. Remote progress callbacks go through handleProgress, which rescales the value into
 * connectProgress, starts or stops the 3/10-minute timeout job and derives connectState from
 * serviceProgress. connectState is written only on the main dispatcher by handleConnectState,
 * while most other fields are posted from binder or coroutine threads; a disconnect clears the
 * interface and rebinds.
 */
package com.ixvonia.sdk.uservice

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import com.ixvonia.framework.ui.IUcloudAccess
import com.ixvonia.framework.ui.IUcloudAccessCallback
import com.ixvonia.framework.ui.IUcloudDownloadSoftsimCallback
import com.ixvonia.framework.ui.PlmnInfo
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.Common
import com.ixvonia.sdk.uservice.state.UpdateCommMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OldUServiceManager {
    /**
     * Set on a background coroutine after onServiceConnected and cleared on disconnect and unbind,
     * so callers either null-check it or go through ?. and quietly do nothing before binding.
     */
    internal var iUcloudAccess: IUcloudAccess? = null

    /**
     * True once handled progress reaches 100 and false for any other value; handleProgress posts
     * it only when it differs from the current value.
     */
    val cloudSimState = MutableLiveData<Boolean>()
    /**
     * 0 means unbound or lost, 1 means a bind was requested, 2 means the binder was received, and
     * 3 means callbacks are registered and the initial progress was read; only 3 lets the query
     * methods reach the service.
     */
    val bindState = MutableLiveData<Int>()
    /**
     * Starts at 1, the value that every failure and stop path returns to; 2 and 6 to 8 come from
     * explicit actions, while 3 to 5 come from the progress bands in handleProgress.
     */
    val connectState =
        MutableLiveData<Int>().apply { value = 1 }
    /**
     * Carries only the first 65 points of raw progress, rescaled to 0–100: raw 13 gives 13*100/65
     * = 20, and raw 65 gives 100; raw values above 65 post nothing.
     */
    val connectProgress = MutableLiveData<Int>()
    /**
     * The last raw progress before the wifi adjustment; stopCloudsimService treats null or 0 as
     * "nothing running yet".
     */
    var originalProgress: Int? = null

    /**
     * Becomes 0 after 3 minutes of running progress and 1 after 10 minutes in total. It is 2 for 3
     * seconds after switchNetLines and null whenever it is cleared.
     */
    val timeOutState = MutableLiveData<Int>()
    /**
     * While true, error 1053 from errorUpdate or from a code-6 message is logged and dropped
     * instead of reaching errorState.
     */
    var deepOptimizationSwitching = false
    /**
     * Receives steps 1–4 from the optimization progress bands and 6 at 100; fastOptimizationState
     * gets the same 1–4 but never 6.
     */
    val deepOptimizationState = MutableLiveData<Int>()
    val fastOptimizationState = MutableLiveData<Int>()
    val updateCommMessage = MutableLiveData<UpdateCommMessage>()
    /**
     * True after the seed sim start succeeds; false after it fails, after stopSeedSoftsim, or when
     * handled progress reaches 100.
     */
    val seedNetStatus = MutableLiveData<Boolean>()
    /**
     * Always posts the single shared ErrorStateObject, so observers read whichever code and msg
     * were written last.
     */
    val errorState = MutableLiveData<ErrorStateObject>()
    val exceptionState = MutableLiveData<Boolean>()

    private var timeOutJob: Job? = null
    /**
     * The highest raw progress accepted by handleConnectProgress. It starts at -1 so that the
     * first value, 0 included, is accepted; switchNetLines resets it to 0, and handleProgress maps
     * it to connectState.
     */
    private var serviceProgress: Int = -1

    private val NO_NET_DEFAULT_RELATIONID = "0123456789ABCDEF"

    /**
     * These stub methods run on binder threads, which is why they use postValue rather than
     * setting values directly.
     */
    private val iUcloudAccessCallback = object : IUcloudAccessCallback.Stub() {
        override fun errorUpdate(errorCode: Int, msg: String?) {
            ULog.i("errorCode:$errorCode message:$msg")
            // Returning here also skips the seed-stop check below.
            if(deepOptimizationSwitching && errorCode == 1053){
                ULog.i("filter errorCode:$errorCode, deepOptimizationSwitching:$deepOptimizationSwitching")
                return
            }
            ErrorStateObject.code = errorCode
            ErrorStateObject.msg = msg ?: ""
            errorState.postValue(ErrorStateObject)
            // An error arriving while a seed sim start is pending (state 7) stops the seed, and
            // stopSeedSoftsim also moves connectState back to 1.
            val nowstate = connectState.value
            if(nowstate != null && nowstate == 7){
                stopSeedSoftsim()
            }
        }

        override fun processUpdate(persent: Int) {
            ULog.i("persent:$persent")
            // Example: raw 80 on wifi is handled as 100, so the timer stops and cloudSimState
            // becomes true; on a mobile network, 80 passes through unchanged.
            originalProgress = persent
            if(persent >= 75 && isWifiConnected()){
                handleProgress(100)//wifi下进度达到75即视为完成
            }else{
                handleProgress(persent)
            }

            // While the last message is code 12 with text "0", the raw value also drives the
            // optimization steps; its inner handleConnectProgress call changes nothing, because
            // the same value is not greater than serviceProgress.
            if(updateCommMessage.value?.code == 12
                && updateCommMessage.value?.message == "0"){
                handleNetworkOptimizationProgress(persent)
            }
        }

        override fun eventCloudsimServiceStop(reason: Int, msg: String?) {
            ULog.i("reason:$reason message:$msg")
            // Only this stop reason is surfaced as an error; every other reason is only logged.
            if(reason == 2160012){
                ErrorStateObject.code = reason
                ErrorStateObject.msg = msg ?: ""
                errorState.postValue(ErrorStateObject)
            }
        }

        override fun eventCloudsimServiceSuccess() {
            ULog.i("eventCloudsimServiceSuccess")
        }

        override fun enterExceptionState() {
            ULog.i("enterExceptionState")
            exceptionState.postValue(true)
        }

        override fun exitExceptionState() {
            ULog.i("exitExceptionState")
            exceptionState.postValue(false)
        }

        override fun updateSeedPlmn(plmn: PlmnInfo?) {
            ULog.i(plmn.toString())
        }

        override fun enterRecoveryState() {
            ULog.i("enterRecoveryState")
        }

        override fun exitRecoveryState() {
            ULog.i("exitRecoveryState")
        }

        override fun updateCommMessage(code: Int, msg: String?) {
            ULog.i("updateCommMessage code:$code msg:$msg")
            // Every message is posted; code 6 additionally carries a numeric error code as its
            // text.
            updateCommMessage.postValue(UpdateCommMessage(code, msg ?: ""))

            if(code == 6 && msg != null){
                try {
                    // Text that is not a number throws here and is caught below, so nothing
                    // reaches errorState.
                    val msgCode = msg.toInt()
                    if(deepOptimizationSwitching && msgCode == 1053){
                        ULog.i("filter msg:$msgCode, deepOptimizationSwitching:$deepOptimizationSwitching")
                        return
                    }
                    ErrorStateObject.code = msgCode
                    ErrorStateObject.msg = msg
                    errorState.postValue(ErrorStateObject)
                } catch (e: Exception) {
                    ULog.e(e)
                }
            }
        }
    }

    private val softSimCallback = object : IUcloudDownloadSoftsimCallback.Stub() {
        override fun eventSoftsimDownloadResult(packageId: String?, errorCode: Int) {
            ULog.i(
                "softSimCallback",
                "DownloadSoftsimCallback eventSoftsimDownloadResult packageId:$packageId , errorCode:$errorCode"
            )
        }

        override fun eventStartSeedSimResult(packageNmae: String?, errcode: Int) {
            ULog.i(
                "DownloadSoftsimCallback",
                "DownloadSoftsimCallback eventStartSeedSimResult packageName = $packageNmae , errcode = $errcode"
            )
            // This is the result of startSeedSoftsim: 0 moves connectState to 8, and any other
            // code returns it to 1.
            if (errcode == 0) {
                ULog.i("DownloadSoftsimCallback", "DownloadSoftsimCallback start ping")
                seedNetStatus.postValue(true)
                handleConnectState(8)

            } else {
                ULog.i("DownloadSoftsimCallback error, errorCode = $errcode")
                seedNetStatus.postValue(false)
                handleConnectState(1)
            }
        }
    }

    fun initUService(context: Context) {
        ULog.d("call initUService")
        // Only in the "ins" flavor, a class is instantiated by name through its no-arg constructor
        // and its isNeedAudo(Context) method is invoked; onServiceConnected calls this before
        // wrapping the binder.
        if (BuildConfig.FLAVOR == "ins") {
            ULog.i("UserviceManager onServiceConnected ins initSdk ")
            val className = "com.ixvonia.sdk.uservice.ins.InsInitManager";
            val classType = Class.forName(className)
            val outMethod = classType.getMethod("isNeedAudo",Context::class.java)
            val instance = classType.newInstance()
            val currentNeedAudo2Dev = outMethod.invoke(instance,context) as Boolean
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            ULog.i("serviceConnection  onServiceDisconnected ${name?.packageName} , ${name?.className}")
            // ServiceConnection callbacks arrive on the main thread, so value can be set directly.
            // It must be 0 before bind(), because bind() returns early for any other non-null
            // state.
            bindState.value = 0
            iUcloudAccess = null
            bind()
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            ULog.i("serviceConnection onServiceConnected : ${name?.packageName} || ${name?.className}")
            // State 2 means the binder has arrived but registration is still pending, so the query
            // methods keep refusing until 3.
            bindState.postValue(2);

            // 在后台线程中完成初始化与回调注册
            GlobalScope.launch {
                // Needs init() to have run first; the !! throws if Common.context was never set.
                initUService(Common.context!!);
                try {
                    iUcloudAccess = IUcloudAccess.Stub.asInterface(service)
                    ULog.i("IUcloudAccess.Stub.asInterface asInterface = $iUcloudAccess")
                    iUcloudAccess?.registerCallback(iUcloudAccessCallback)
                    ULog.i("registerCallback")
                    iUcloudAccess?.registerDownloadSoftsimCallback(softSimCallback)
                    ULog.i("registerDownloadSoftsimCallback")
                    // Reads progress once so the UI catches up with a connection already under way
                    // before the first callback; the same wifi rule as processUpdate applies.
                    val processState = iUcloudAccess?.getProcessState()
                    if(processState != null){
                        originalProgress = processState
                        if(processState >= 75 && isWifiConnected()){
                            handleProgress(100)//wifi下进度达到75即视为完成
                        }else{
                            handleProgress(processState)
                        }
                    }
                    ULog.i("processState:$processState")
                    // Reached only if every remote call above succeeds; an exception skips it and
                    // leaves bindState at 2 until a disconnect resets it.
                    bindState.postValue(3)
                } catch (e: Exception) {
                    ULog.i("onServiceConnected error = $e")
                }
                ULog.i("serviceConnection onServiceConnected postValue")
            }
        }
    }

    companion object {
        val instance = SingletonHolder.holder

        /**
         * Must run before bind() or any other use of Common.context; the application context is
         * stored, not the one passed in.
         */
        fun init(context: Context, logDir: String? = null) {
            Common.context = context.applicationContext
            ULog.builder().showThread(true).logLevel(4).filePath(logDir).build(Common.context!!)
        }
    }

    /**
     * Holder object, initialized on first access, so instance is created once and only when first
     * read.
     */
    private object SingletonHolder {
        val holder = OldUServiceManager()
    }

    /**
     * 绑定服务
     */
    fun bind(): Boolean {
        // A null state (never bound) or 0 proceeds; 1, 2 or 3 mean a bind is pending or done, and
        // the call returns false without binding again.
        if (bindState.value != null && bindState.value != 0) {
            if(bindState.value == 3){
                ULog.i("bindService , not need bind ,because bind state was succeed")
            } else {
                ULog.i("bindService ,current bind state is:${bindState.value} ")
            }
            return false;
        }

        bindState.postValue(1)
        ULog.d("bindService , BuildConfig.FLAVOR = ${BuildConfig.FLAVOR}")
        // The "ins" flavor binds the entry service inside the host app's own package; other
        // flavors bind it in a separate package.
        val packageName =
            if (BuildConfig.FLAVOR == "ins") Common.context!!.packageName else "com.ixvonia.uservice"

        ULog.i("bindService , pkg:$packageName")
        val intent = Intent()
        intent.component =
            ComponentName(packageName, "com.ixvonia.refact.access.ui.AccessEntryService")
        var bindService =
            Common.context?.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE) ?: false
        ULog.d("bindService , result = $bindService")
        // bindService failed, so no onServiceConnected will follow; resetting to 0 lets a later
        // bind() try again.
        if(bindService == false){
            bindState.postValue(0)
        }
        return bindService
    }

    fun unbind() {
        Common.context?.unbindService(serviceConnection)
        iUcloudAccess = null
        // Callers run off the main thread, where setting LiveData.value throws.
        bindState.postValue(0)
    }

    /**
     * Returns null when the service is not fully bound (state 3), when the interface is missing,
     * or on any exception from the remote call.
     */
    fun addConfig(cmd: String, args: String): Int? {
        try {
            var result: Int? = null;
            if (bindState.value == null || bindState.value != 3) {
                ULog.i("addConfig:$cmd error:service not bind")
            } else {
                result = iUcloudAccess?.addConfig(cmd, args)
                ULog.i("addConfig:$cmd args:$args result:$result")
            }
            return result;
        } catch (e: Exception) {
            ULog.e(e)
            return null
        }
    }

    /**
     * Same guard as addConfig: null when unbound, when the interface is missing, or on failure.
     */
    fun queryConfig(cmd: String): String? {
        try {
            var result: String? = null
            if (bindState.value == null || bindState.value != 3) {
                ULog.i("queryConfig:$cmd error:service not bind")
            } else {
                result = iUcloudAccess?.queryConfig(cmd)
                ULog.i("queryConfig:$cmd result:$result")
            }
            return result
        } catch (e: Exception) {
            ULog.e(e)
            return null
        }
    }

    /**
     * Returns null unless bound; unlike addConfig there is no catch, so a remote exception reaches
     * the caller.
     */
    fun getStateStatus(cmd: Int): String? {
        var stateStatus: String? = null
        if (bindState.value == null || bindState.value != 3) {
            ULog.i("getStateStatus:$cmd error:service not bind")
        } else {
            stateStatus = iUcloudAccess?.getStateStatus(cmd)
            ULog.i("getStateStatus:$cmd result:$stateStatus")
            return stateStatus
        };
        return stateStatus
    }

    /**
     * Gives -1 when unbound or when the service returns nothing.
     */
    fun getProcessState(): Int {
        var processState: Int? = null
        if (bindState.value == null || bindState.value != 3) {
            ULog.i("getProcessState: error:service not bind")
        } else {
            processState = iUcloudAccess?.getProcessState();
            ULog.i("getProcessState: result:$processState")
            return processState ?: -1
        };
        return -1
    }

    fun startCloudsimService(account: String, pwd: String) {
        // The password is masked in the log.
        ULog.i("startConnect account:$account pwd:***")
        try {
            if (iUcloudAccess != null) {
                // The timer and state 2 are set before the remote call, so they are already in
                // place when the first progress callback arrives.
                startTiming() //开启计时，3min和10min
                handleConnectState(2)
                ULog.d("do startCloudsimService start:${System.currentTimeMillis()}")
                iUcloudAccess?.startCloudsimService(
                    account,
                    pwd,
                    "ABCDEF0123456789"
                )
                ULog.d("do startCloudsimService end:${System.currentTimeMillis()}")
            } else {
                ULog.i("startCloudsimService error: iUcloudAccess is null")
                handleConnectState(1)
            }
        } catch (e: Exception) {
            ULog.e(e)
        }
    }

    /**
     * Three cases. With no progress seen (null or 0), the remote stop is sent only if state is
     * still 2, then the state goes straight to 1. With progress and an interface, the state
     * becomes 6 and later progress callbacks decide what follows. Without an interface, the state
     * goes back to 1.
     */
    fun stopCloudsimService() {
        ULog.i("stopConnect")
        stopTiming() //关闭计时，3min和10min
        try {
            if (originalProgress == null || originalProgress == 0) {
                ULog.i("stopCloudsimService warn: originalProgress:$originalProgress")
                if(connectState.value != null && connectState.value == 2){
                    iUcloudAccess?.stopCloudsimService()
                }
                handleConnectState(1)
            }else if (iUcloudAccess != null) {
                handleConnectState(6)
                ULog.d("do stopCloudsimService start:${System.currentTimeMillis()}")
                iUcloudAccess?.stopCloudsimService()
                ULog.d("do stopCloudsimService end:${System.currentTimeMillis()}")
            } else {
                ULog.i("stopCloudsimService error: iUcloudAccess is null")
                handleConnectState(1)
            }
        } catch (e: Exception) {
            ULog.e(e)
        }
    }

    fun startSeedSoftsim() {
        if(iUcloudAccess != null){
            try {
                // State 7 is set before the call; the outcome arrives later through
                // eventStartSeedSimResult, and any exception here returns the state to 1.
                handleConnectState(7)
                if (iUcloudAccess != null) {
                    ULog.d("${javaClass.simpleName} , startSeedSoftsim")
                    iUcloudAccess?.startSeedSoftsim(
                        NO_NET_DEFAULT_RELATIONID,
                        "ABCDEF0123456789",
                        180
                    );
                } else {
                    ULog.d("${javaClass.simpleName} startSeedSoftsim error ,iUcloudAccess is null")
                }
            } catch (e: Exception) {
                handleConnectState(1)
                ULog.e("startSeedSoftsim erro:", e)
            }
        }else{
            handleConnectState(1)
            ULog.i("startSeedSoftsim iUcloudAccess is null")
        }
    }

    fun stopSeedSoftsim(){
        ULog.i("stopSeedSoftsim")
        // The state returns to 1 even without an interface; there is no catch, so a remote
        // exception propagates, also into errorUpdate when called from there.
        handleConnectState(1)
        if(iUcloudAccess != null){
            seedNetStatus.postValue(false)
            iUcloudAccess?.stopSeedSoftsim();
        }else{
            ULog.i("stopSeedSoftsim iUcloudAccess is null")
        }
    }

    fun switchNetLines(){
        // Ignored while timeOutState is 2, which lasts 3 seconds after the previous call.
        if(timeOutState.value == 2){
            return
        }
        // Resetting to 0 makes handleConnectProgress accept the next value even if it is lower
        // than before the switch.
        serviceProgress = 0
        handleConnectState(3)
        // No-op unless the service is fully bound.
        addConfig("USER_SWITCH_CARD_REQ", "user_recover")
        synchronized(this) {
            timeOutJob?.cancel()
            timeOutJob = null
        }
        // The timer is cancelled first so its timeouts cannot overwrite this 2; the 3-second
        // coroutine below then clears it to null.
        timeOutState.postValue(2)
        GlobalScope.launch {
            delay(3000L)
            timeOutState.postValue(null)
        }
    }

    /**
     * Example: 40 starts the timer, sets cloudSimState false and, if accepted, connectState 3; 70
     * gives state 4 without posting connectProgress; 100 stops the timer and gives state 5. The
     * bands read serviceProgress, so a lower value that was rejected keeps the earlier state.
     */
    internal fun handleProgress(progress: Int) {
        handleConnectProgress(progress)
        if (progress == 100) {
            stopTiming()//关闭计时，3min和10min
            if(seedNetStatus.value == true){
                seedNetStatus.postValue(false)//深度优化成功时关闭
            }
            if (cloudSimState.value != true) {
                cloudSimState.postValue(true)
            }
        } else {
            if (progress == 0) {
                stopTiming() //关闭计时，3min和10min
            } else {
                startTiming()//开启计时，3min和10min
            }
            if (cloudSimState.value != false) {
                cloudSimState.postValue(false)
            }
        }
        if(serviceProgress == 0){
            // At 0 the service is asked synchronously on the caller's thread, and only access
            // status 1 returns connectState to 1.
            val accessStatus = iUcloudAccess?.queryAccessStatus()
            ULog.i("accessStatus:$accessStatus")
            if(accessStatus != null && accessStatus == 1){
                handleConnectState(1)
            }
        }else if (1 <= serviceProgress && serviceProgress < 66) {
            handleConnectState(3)
        } else if (66 <= serviceProgress && serviceProgress < 100) {
            handleConnectState(4)
        } else if (serviceProgress == 100){
            handleConnectState(5)
        }
    }

    /**
     * No-op while a job exists, so repeated progress updates do not restart the clock; 180000 ms
     * is 3 minutes, and the further 420000 ms makes 10 minutes in total.
     */
    @Synchronized
    private fun startTiming() {
        if (timeOutJob != null) return;
        timeOutJob = GlobalScope.launch {
            ULog.i("startTiming")
            delay(180000L)
            ULog.i("timeout 3 min")
            timeOutState.postValue(0)
            delay(420000L)
            ULog.i("timeout 10 min")
            timeOutState.postValue(1)
        }
    }

    @Synchronized
    private fun stopTiming() {
        ULog.i("stopTiming")
        // Cancelling prevents pending timeout posts, and the null clears any earlier 0 or 1.
        timeOutJob?.cancel()
        timeOutState.postValue(null)
        timeOutJob = null
    }

    private fun handleConnectState(newState: Int) {
        // Hops to the main dispatcher because setting value requires the main thread; equal states
        // are not set again, so observers see only changes.
        GlobalScope.launch(Dispatchers.Main) {
            val currentState = connectState.value
            if(currentState == null || newState != currentState){
                ULog.i("currentState: $currentState newState:$newState")
                connectState.value = newState
            }
        }
    }

    private fun handleConnectProgress(progress: Int) {
        // Accepts only increases, or a drop to 0: with serviceProgress at 50, an incoming 30 is
        // ignored but 0 is accepted.
        if (progress > serviceProgress || (progress == 0 && serviceProgress != 0)) {//进度回到0时也需要更新
            serviceProgress = progress
            if(serviceProgress <= 65){
                val innerProgress = progress * 100 / 65
                connectProgress.postValue(if (innerProgress > 100) 100 else innerProgress)
            }
        }
    }

    //处理深度优化步进
    internal fun handleNetworkOptimizationProgress(progress: Int){
        // Bands: 1–45 gives step 1, 46–75 gives 2, 76–90 gives 3, 91–99 gives 4, and 100 posts 6
        // to deepOptimizationState only; 0 posts nothing.
        handleConnectProgress(progress)
        if (1 <= progress && progress < 46) {
            handleNetworkOptimizationState(1)
        } else if (46 <= progress && progress < 76) {
            handleNetworkOptimizationState(2)
        } else if (76 <= progress && progress < 91) {
            handleNetworkOptimizationState(3)
        } else if (91 <= progress && progress < 100) {
            handleNetworkOptimizationState(4)
        }

        if(progress == 100){
            deepOptimizationState.postValue(6)
        }
    }

    private fun handleNetworkOptimizationState(newState: Int) {
        deepOptimizationState.postValue(newState)
        fastOptimizationState.postValue(newState)
        ULog.i("network optimization state: $newState")
    }

    /**
     * Same bind guard as the other queries; null when unbound or when the service gives nothing.
     */
    fun getServiceSidAndVersion(): String? {
        var result: String? = null
        if (bindState.value == null || bindState.value != 3) {
            ULog.i("getServiceSidAndVersion: error:service not bind")
        } else {
            result = iUcloudAccess?.serviceSidAndVersion
            ULog.i("getServiceSidAndVersion: $result")
            return result
        };
        return result
    }

    fun isWifiConnected(): Boolean{
        // True only when the active network is wifi; no active network gives false.
        val manager = Common.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        if(info != null && info.type == ConnectivityManager.TYPE_WIFI){
            return true
        }
        return false
    }

    /**
     * One shared mutable object: each error overwrites code and msg, then the same instance is
     * posted to errorState.
     */
    object ErrorStateObject{
        var code: Int = -1
        var msg: String = ""
    }
}
