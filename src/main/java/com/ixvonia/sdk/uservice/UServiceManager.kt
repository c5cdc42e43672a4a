package com.ixvonia.sdk.uservice

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Cloud SIM service access for the three-in-one SIM. Binding, configs, start and stop go through
 * OldUServiceManager; this class keeps the argument the service was started with and turns the
 * service's progress and errors into a flow of CloudSimState.
 */
class UServiceManager private constructor() {
    private val old = OldUServiceManager.instance
    private var bindModel = 0
    private var cloudSimArgument: CloudSimArgument? = null

    val bindState: MutableLiveData<Int> get() = old.bindState

    private val stateFlow = MutableSharedFlow<CloudSimState>(replay = 1, extraBufferCapacity = 64)
    val cloudSimState: SharedFlow<CloudSimState> get() = stateFlow

    /** The argument of the running cloud SIM, null when none was started or it was cleared. */
    @get:JvmName("getCloudSimProperty")
    val cloudSim: CloudSimArgument? get() = getCloudSim()

    init {
        // LiveData can only be observed from the main thread.
        Handler(Looper.getMainLooper()).post {
            old.connectProgress.observeForever { emitProgress() }
            old.cloudSimState.observeForever { if (it == true) emitProgress() }
            old.connectState.observeForever {
                when (it) {
                    1 -> emit(CloudSimState(CloudSimStatus.STANDBY, old.originalProgress ?: 0, cloudSimArgument?.orderId))
                    6 -> emit(CloudSimState(CloudSimStatus.STOP, old.originalProgress ?: 0, cloudSimArgument?.orderId))
                }
            }
            old.errorState.observeForever {
                val process = old.originalProgress ?: 0
                emit(
                    CloudSimState(
                        CloudSimStatus.FAILED, process, cloudSimArgument?.orderId,
                        UServiceError(it.code, it.msg, null, process)
                    )
                )
            }
        }
    }

    private fun emitProgress() {
        val progress = old.originalProgress ?: return
        val status = if (progress >= 100 || old.cloudSimState.value == true) CloudSimStatus.SUCCESS else CloudSimStatus.LOADING
        emit(CloudSimState(status, progress, cloudSimArgument?.orderId))
    }

    private fun emit(state: CloudSimState) {
        ULog.d("UServiceManager cloudSimState=$state")
        stateFlow.tryEmit(state)
    }

    fun setBindModel(model: Int) {
        ULog.d("UServiceManager setBindModel $model")
        bindModel = model
    }

    fun initUService(context: Context) = old.initUService(context)

    fun bind(): Boolean = old.bind()

    fun unbind() {
        try {
            old.unbind()
        } catch (e: Exception) {
            ULog.e(e)
        }
    }

    /** Stops the bound service component, the same one bind() binds to. */
    fun stopService() {
        val context = Common.context ?: return
        try {
            val intent = Intent()
            intent.component = ComponentName(servicePackage(context), "com.ixvonia.refact.access.ui.AccessEntryService")
            context.stopService(intent)
        } catch (e: Exception) {
            ULog.e(e)
        }
    }

    /** Kills the service's own process; when the service runs in the app's package nothing is killed. */
    fun killUservice(context: Context) {
        val pkg = servicePackage(context)
        if (pkg == context.packageName) return
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.killBackgroundProcesses(pkg)
        } catch (e: Exception) {
            ULog.e(e)
        }
    }

    /** Running means bound and ready (bind state 3) with the remote interface present. */
    fun isServiceRunning(context: Context): Boolean {
        return old.bindState.value == 3 && old.iUcloudAccess != null
    }

    fun startCloudsimService(argument: CloudSimArgument) {
        cloudSimArgument = argument
        // The account is the open-device imei; the three-in-one model registers it with this password.
        old.startCloudsimService(argument.imei, DEFAULT_PASSWORD)
    }

    fun stopCloudsimService() = old.stopCloudsimService()

    fun getCloudSim(): CloudSimArgument? = cloudSimArgument

    fun clearCloudSimArgument() {
        cloudSimArgument = null
    }

    fun addConfig(cmd: String, args: String, result: ((Int?) -> Unit)? = null): Int? {
        val ret = old.addConfig(cmd, args)
        result?.invoke(ret)
        return ret
    }

    /** Runs the query off the caller's thread and hands the answer to result. */
    fun queryConfig(cmd: String, result: (String?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            result(old.queryConfig(cmd))
        }
    }

    /** Asks the service directly, without waiting for the bind to be ready. */
    fun directQueryConfig(cmd: String): String? {
        return try {
            old.iUcloudAccess?.queryConfig(cmd)
        } catch (e: Exception) {
            ULog.e(e)
            null
        }
    }

    fun doStartSeedSoftsim(): Boolean {
        if (old.iUcloudAccess == null) return false
        old.startSeedSoftsim()
        return true
    }

    fun doStopSeedSoftsim(): Boolean {
        if (old.iUcloudAccess == null) return false
        old.stopSeedSoftsim()
        return true
    }

    private fun servicePackage(context: Context): String =
        if (BuildConfig.FLAVOR == "ins") context.packageName else "com.ixvonia.uservice"

    companion object {
        private const val DEFAULT_PASSWORD = "123456"
        private val INSTANCE by lazy { UServiceManager() }

        @JvmStatic
        fun getInstance(): UServiceManager = INSTANCE

        @JvmStatic
        fun init(context: Context, logDir: String? = null) = OldUServiceManager.init(context, logDir)
    }
}
