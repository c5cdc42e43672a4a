/*
 * Drives cloud SIM activation for a three-in-one device reached over BLE, and hands the outcome
 * back through one suspended call. bindingCloudService parks its caller in a stored continuation
 * and checks permissions, Bluetooth and the bound bean. It then drops the BLE link and asks the
 * model for the device IMEI, passing authorisation on to CloudServiceBindTask and
 * BindResultHandler. The final result usually comes later from the UServiceManager cloudSimState
 * flow collected in init: SUCCESS resumes the caller, qualifying FAILED events go through
 * reportCloudSimStatus, and LOADING forwards progress. init must run before any method that
 * launches on cloudSimThread; relationId, activating, job and continuation are shared between
 * callers and the flow collectors.
 */
package com.ixvonia.sdk.usim.threeinone

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.core.database.sim.CloudSimBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.uservice.CloudSimState
import com.ixvonia.sdk.uservice.CloudSimStatus
import com.ixvonia.sdk.uservice.UServiceManager
import com.ixvonia.sdk.usim.CloudSimResult
import com.ixvonia.sdk.usim.GMSimCode
import com.ixvonia.sdk.usim.SimOperations
import com.ixvonia.sdk.usim.SimErrorCode
import com.ixvonia.sdk.usim.ThreeInOneClientHolder
import com.ixvonia.sdk.usim.ThreeInOneClientStarter
import com.ixvonia.sdk.usim.SimCommandUtil.buildCommandBytes
import com.ixvonia.sdk.usim.core.bean.AuthorizeBean
import com.ixvonia.sdk.usim.SimCommandUtil.isCloudSimMode
import com.ixvonia.sdk.usim.SimCommandUtil.isSuccessStatus
import com.ixvonia.sdk.usim.model.ThreeInOneSimModel
import com.ixvonia.sdk.usim.byte2Hex as toHexString2
import com.ixvonia.sdk.usim.trimTrailingIf
import com.ixvonia.sdk.utils.Utils
import com.whty.ble.NzBleSdk
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class ThreeInOneICloudSimClient {
    /**
     * Single model per client; the companion's getModel gives bind tasks access to it.
     */
    private val model = ThreeInOneSimModel()
    /**
     * Set only by init; while null, queryMode returns -1 and connectBle returns false.
     */
    private var bleSdk: NzBleSdk? = null
    /**
     * Every use is a safe call, so progress and error events arriving before
     * setCloudStatusListener are dropped.
     */
    private var cloudStatusListener: SimOperations? = null
    /**
     * bindingCloudService fills this only when it is still null, while connectDeviceFilterDyn
     * replaces it with whichever bean connected.
     */
    private var mOtaSimBean: OtaSimBean? = null
    /**
     * bindingCloudService, disconnect, connectDeviceFilterDyn, setEsimMode and setJob each
     * overwrite this, so cancelJob only reaches the most recent work.
     */
    private var job: Job? = null
    /**
     * The pending bindingCloudService caller; every resume site checks isActive first, so a second
     * outcome for the same call is dropped.
     */
    private var continuation: CancellableContinuation<CloudSimResult>? = null
    /**
     * Order id of the activation in progress; the LOADING branch compares it with the flow's
     * orderId.
     */
    private var relationId: String? = null
    /**
     * True from the start of an activation until its first SUCCESS or qualifying FAILED event;
     * while false, those events are ignored.
     */
    private var activating = false
    /**
     * Link-state listeners; each one is invoked with BT_CONNECT_DISCONNECT when the link drops and
     * is then removed, and cancelJob also empties the queue.
     */
    private val callbacks = ConcurrentLinkedQueue<((Boolean?, BTStateEnum, String?) -> Unit)?>()
    /**
     * The previous flow state, kept so the progress-60 query fires only when progress first
     * reaches 60.
     */
    private var cloudSimState: CloudSimState? = null
    /**
     * Dispatcher for all work launched here; reading it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cloudSimThread: ExecutorCoroutineDispatcher

    /**
     * Both collectors run in GlobalScope, so they outlive any caller scope and keep handling
     * events for this instance.
     */
    init {
        val context = Utils.getApp()
        SimBleMonitor.register(context)

// 观察状态变化
        GlobalScope.launch {
            SimBleMonitor.stateFlow.collect {
                // Only false, a lost link, is handled; true and null pass through.
                if (it == false) {
                    ULog.d(TAG, "$TAG state=$it disconnect")
                    // The client is handed back to the starter and waiting link callbacks are
                    // woken with a disconnect state.
                    ThreeInOneClientStarter.enableClient(this@ThreeInOneICloudSimClient)
                    notifyCallbacks(BTStateEnum.BT_CONNECT_DISCONNECT)
                }
            }
        }
        GlobalScope.launch {
            UServiceManager.getInstance().cloudSimState.collect {
                ULog.d("TwoInOneSimClient cloudSimState=${it.status}")
                when (it.status) {
                    CloudSimStatus.SUCCESS -> {
                        ULog.d("TwoInOneSimClient cloudSimState success isActivating=$activating")
                        // A SUCCESS with no activation pending, for example for a service already
                        // running from an earlier bind, changes nothing here.
                        if (!activating) return@collect
                        activating = false
                        // The listener call, resume and database delete run on cloudSimThread, the
                        // same dispatcher as the bind work.
                        CoroutineScope(cloudSimThread).launch {
                            if (continuation?.isActive == true) {
                                cloudStatusListener?.queryOperationByName(3, relationId)
                                // The listener is told through queryOperationByName(3) first, then
                                // the caller receives success with state 3 and the current
                                // relationId.
                                continuation?.resume(CloudSimResult(true, 3, relationId))
                            }
                            // Stored failure records for the order are deleted, so they no longer
                            // count towards the three-record limit in reportCloudSimStatus.
                            relationId?.run {
                                DataBaseDaoManager.getInstance().cloudSimDao.deleteByRelationId(this)
                            }
                        }
                    }

                    CloudSimStatus.FAILED -> {
                        CoroutineScope(cloudSimThread).launch {
                            ULog.d("TwoInOneSimClient cloudSimState failed" +
                                            " errorCode=${it.uServiceError?.code}" +
                                            " orderId=${it.orderId}" +
                                            " isActivating=$activating" +
                                            " from=${it.uServiceError?.from}"
                            )
                            val from = it.uServiceError?.from
                            // Only failures from the two named sources, or with code -100000, end
                            // the activation, and never with code 41006; all other failures fall
                            // through to the tips check.
                            if ((from == "eventCloudsimServiceStop" || from == "serviceDisconnected"
                                        || it.uServiceError?.code == -100000)
                                && it.uServiceError?.code != 41006
                            ) {
                                // The argument is cleared through the process-wide client even
                                // when no activation is pending.
                                ThreeInOneClientHolder.getClient().clearCloudSimArgument()
                                if (!activating) return@launch
                                activating = false
                                // Reporting needs both orderId and an error code; if either is
                                // null, activating is already false but the caller stays
                                // suspended.
                                it.orderId?.run {
                                    it.uServiceError?.code?.run {
                                        val cloudCode = this
                                        // The failure's process value picks the state: at or below
                                        // 60 it queries operation 0 and reports isAddOrder false,
                                        // above 60 it queries 3 and reports true. For example,
                                        // process 40 with code 123 calls queryOperation(0, 123)
                                        // and resumes with state 0.
                                        if (it.uServiceError!!.process <= 60) {
                                            val operationResult = cloudStatusListener?.queryOperation(0, cloudCode)
                                            reportCloudSimStatus(
                                                operationResult?.info1 ?: "",
                                                relationId,
                                                cloudCode.toString(),
                                                mOtaSimBean?.iccid,
                                                it.uServiceError?.msg,
                                                false,
                                                operationResult?.info2 ?: 3
                                            )
                                        } else {
                                            val operationResult = cloudStatusListener?.queryOperation(3, cloudCode)
                                            reportCloudSimStatus(
                                                operationResult?.info1 ?: "",
                                                relationId,
                                                cloudCode.toString(),
                                                mOtaSimBean?.iccid,
                                                it.uServiceError?.msg,
                                                true,
                                                operationResult?.info2 ?: 3
                                            )
                                        }
                                    }
                                }
                                // Returning here keeps a failure that was already reported from
                                // also reaching the tips forwarding.
                                return@launch
                            }
                            // Failures that do not end the activation reach the listener only if
                            // their code is classed as a tip, passed as text together with
                            // relationId.
                            if (SimErrorCode.isCloudTipsError(it.uServiceError?.code)) {
                                cloudStatusListener?.setValue(it.uServiceError?.code.toString(), relationId)
                            }
                        }
                    }

                    CloudSimStatus.LOADING -> {
                        // At progress 60 for the current order the operation is queried once: a
                        // sequence 50 then 60 queries, but a repeated 60 does not.
                        if (it.progress == 60 && relationId == it.orderId) {
                            if (cloudSimState?.progress != it.progress) {
                                cloudStatusListener?.queryOperationByName(0, relationId)
                            }
                        }
                        // Every LOADING event forwards its progress, whatever order it belongs to.
                        cloudStatusListener?.setStatusCode(it.progress)
                    }
                    
                    CloudSimStatus.STANDBY, CloudSimStatus.STOP -> {}
                }
                // Stored after every event, STANDBY and STOP included, so the next LOADING is
                // compared with the latest progress.
                cloudSimState = it
            }
        }
    }

    /**
     * Sends the buildCommandBytes command and maps the reply to 0 or 1 through isCloudSimMode; it
     * stays -1 without permissions, Bluetooth or a link, or when the write fails or times out.
     */
    fun queryMode(): Int {
        var mode = -1
        if (NewBtHelper.hasAllBlePermissions() && BleHelper.isBluetoothEnabled()) {
            val sdk = bleSdk
            if (sdk != null && sdk.connectionState == BTStateEnum.BT_CONNECT_SUCCESS.state) {
                val command = buildCommandBytes()
                var response: ByteArray? = null
                // 检查权限和蓝牙状态
                if (NewBtHelper.hasAllBlePermissions() && BleHelper.isBluetoothEnabled()
                    && bleSdk?.connectionState == BTStateEnum.BT_CONNECT_SUCCESS.state
                ) {
                    try {
                        // runBlocking holds the calling thread for up to 3000 ms; a timeout yields
                        // a null response and so mode -1.
                        response = runBlocking {
                            withTimeoutOrNull(3000L) { bleSdk?.writeSync(command) }
                        }
                        ULog.d(TAG, "$TAG end tag=queryMode cmd>[${toHexString2(command)}]<[${toHexString2(response)}]")
                    } catch (exception: Throwable) {
                        ULog.e(TAG, "$TAG writeSync e=$exception")
                        response = null
                    }
                } else {
                    ULog.d(TAG, "$TAG BT not yet connected")
                }
                // A null response keeps -1; otherwise a mode is read only when trimTrailingIf,
                // given isSuccessStatus, returns non-null.
                if (response?.trimTrailingIf { isSuccessStatus(it) } != null) {
                    mode = if (!isCloudSimMode(response)) {
                        0
                    } else {
                        1
                    }
                }
            }
        }
        return mode
    }

    /**
     * Every early exit resumes with state 0 and a fixed code, for example 13011003 for missing
     * permissions and 13011004 for Bluetooth off.
     */
    suspend fun bindingCloudService(
        otaSimBean: OtaSimBean?,
        relationId: String?,
        expireTime: Long?,
        mcc: String?,
        authorizeBean: AuthorizeBean?
    ): CloudSimResult = suspendCancellableCoroutine {
        // Stored before launching so the flow collector and reportCloudSimStatus can resume this
        // call; a later bind call replaces it.
        continuation = it
        // Captured before job is overwritten, so the new activation can cancel the old one from
        // inside its own coroutine.
        val previousJob = job
        job = CoroutineScope(cloudSimThread).launch {
            if (!NewBtHelper.hasAllBlePermissions()) {
                ULog.i(TAG, "$TAG bindingCloudService no ble permissions")
                if (it.isActive) {
                    it.resume(
                        CloudSimResult(
                            false,
                            0,
                            relationId,
                            "13011003",
                            "no ble permissions"
                        )
                    )
                }
                return@launch
            }
            if (!BleHelper.isBluetoothEnabled()) {
                ULog.i(TAG, "$TAG bindingCloudService bluetooth no enabled")
                if (it.isActive) {
                    it.resume(
                        CloudSimResult(
                            false,
                            0,
                            relationId,
                            "13011004",
                            "bluetooth no enabled"
                        )
                    )
                }
                return@launch
            }
            // Either the stored bean or the argument is enough; when both exist, the stored bean
            // is kept and the argument is ignored.
            if (mOtaSimBean == null && otaSimBean == null) {
                ULog.i("$TAG bindingCloudService mOtaSimBean=null or otaSimBean=null")
                if (it.isActive) {
                    it.resume(
                        CloudSimResult(
                            false,
                            0,
                            relationId,
                            "13013011",
                            "sim not bound"
                        )
                    )
                }
                return@launch
            }
            ULog.i("$TAG bindingCloudService mOtaSimBean=$mOtaSimBean otaSimBean=$otaSimBean")
            if (mOtaSimBean == null) {
                mOtaSimBean = otaSimBean
            }
            // The earlier job is cancelled only after the checks above pass, so a rejected call
            // leaves an earlier activation running.
            if (previousJob?.isActive == true) {
                try {
                    previousJob.cancel()
                } catch (e: Exception) {
                }
                resetJobState()
            }
            // disconnect launches separate work that is not awaited: the BLE close and its 1000 ms
            // pause run alongside the rest of this activation, and it overwrites job.
            disconnect()
            val cloudSim = UServiceManager.getInstance().getCloudSim()
            // A request for the order the service already runs ends with code 8000004 without
            // touching activating or relationId; this also matches when there is no cloud SIM and
            // relationId is null.
            if (cloudSim?.orderId == relationId) {
                ULog.i("$TAG bindingCloudService The same plan is no longer enabled mOtaSimBean=$mOtaSimBean")
                if (it.isActive) {
                    it.resume(
                        CloudSimResult(
                            false,
                            0,
                            relationId,
                            "8000004",
                            "sim enable success"
                        )
                    )
                }
                return@launch
            }
            this@ThreeInOneICloudSimClient.relationId = relationId
            // From here, SUCCESS and qualifying FAILED events from the flow are taken as this
            // call's outcome.
            activating = true
            model.queryOpenDeviceImei(
                mOtaSimBean?.iccid ?: run {
                    activating = false
                    if (it.isActive) {
                        it.resume(CloudSimResult(false, 0, relationId, "13013011", "sim not bound"))
                    }
                    return@launch
                },
                authorizeBean,
                successCallback = { res: String? ->
                    res?.run {
                        // authorizeSim gets a task that starts the cloud SIM and a handler holding
                        // this caller; with a null res neither is created and the caller waits on
                        // flow events.
                        model.authorizeSim(
                            res,
                            model.defaultPassword,
                            authorizeBean,
                            CloudServiceBindTask(
                                this@ThreeInOneICloudSimClient,
                                res,
                                relationId,
                                expireTime,
                                authorizeBean,
                                mcc
                            ),
                            BindResultHandler(
                                this@ThreeInOneICloudSimClient,
                                res,
                                relationId,
                                expireTime,
                                authorizeBean,
                                mcc,
                                it
                            )
                        )
                    }
                },
                errorCallback = { throwable: ResponseThrowable? ->
                    ULog.i("$TAG queryAndSetOpenDeviceImei error=$throwable")
                    if (it.isActive) {
                        // A null or empty subCode falls back to 13013005.
                        val code = if (throwable?.subCode.isNullOrEmpty()) "13013005" else throwable?.subCode
                        it.resume(CloudSimResult(
                            false,
                            0,
                            relationId,
                            code,
                            "query device imei failed"
                        ))
                    }
                }
            )
        }
    }

    /**
     * Binds the user service, waits a fixed 2000 ms for it, then starts the cloud SIM with the
     * stored bean; bind tasks reach it as internal.
     */
    internal suspend fun startCloudSimAfterInit(imei: String, relationId: String?, expireTime:Long?, authorizeBean: AuthorizeBean?, mcc: String?) {
        model.initUService(Utils.getApp())
        delay(2000)
        model.startCloudsimService(imei, mOtaSimBean, relationId,  expireTime, authorizeBean, mcc)
    }

    /**
     * Runs the same three steps as startCloudSimAfterInit.
     */
    internal suspend fun startCloudSimAfterInitAlt(imei: String, relationId: String?, expireTime:Long?, authorizeBean: AuthorizeBean?, mcc: String?) {
        model.initUService(Utils.getApp())
        delay(2000)
        model.startCloudsimService(imei, mOtaSimBean, relationId,  expireTime, authorizeBean, mcc)
    }

    /**
     * Callbacks are cleared only when the job was still active; after a finished job they stay
     * queued.
     */
    fun cancelJob() {
        if (job?.isActive == true) {
            try {job?.cancel()} catch (e:Exception) {}
            callbacks.clear()
        }
    }

    fun setCloudStatusListener(cloudStatusListener: SimOperations) {
        this.cloudStatusListener = cloudStatusListener
    }

    /**
     * Must come before any launching method, because those read cloudSimThread.
     */
    fun init(nzBleSdk: NzBleSdk, cloudSimThread: ExecutorCoroutineDispatcher) {
        ULog.d(TAG, "$TAG init")
        bleSdk = nzBleSdk
        this.cloudSimThread = cloudSimThread
    }

    /**
     * Returns at once; the close runs on cloudSimThread, and unless reconnect is true the SDK
     * parameters are set first. Failures of either call are swallowed.
     */
    fun disconnect(reconnect: Boolean = false) {
        job = CoroutineScope(cloudSimThread).launch {
            resetBleState()
            ULog.i(TAG, "$TAG disconnect")
            // 检查权限和蓝牙状态
            if (NewBtHelper.hasAllBlePermissions() && BleHelper.isBluetoothEnabled()) {
                if (!reconnect) {
                    try { bleSdk?.setSdkParams(true,true,180) } catch (e: Exception) {}
                }
                try { bleSdk?.closeBle() } catch (e: Exception) {}
            }
            // The 1000 ms pause runs even when permissions or Bluetooth are missing.
            delay(1000)
            resetBleState()
        }
    }

    fun getOtaSimBean(): OtaSimBean? = mOtaSimBean

    fun releaseModel() {
        model.stopCloudsimService()
    }

    /** Instance call form of the companion check. */
    fun isUServiceRunning(): Boolean = Companion.isUServiceRunning()

    /** The SIM mode read from the card (0 eSIM, 1 cloud SIM, -1 unknown). */
    val mode: Int get() = queryMode()

    fun stopService() {
        UServiceManager.getInstance().stopService()
    }

    /** Releases the stopped cloud service: unbinds it and ends its process. */
    fun releaseService() = unbindCloudService()

    fun cancel() = cancelJob()

    /** Forgets the activation in progress, after the cloud service was stopped. */
    fun refresh() {
        // With relationId and cloudSimState cleared, a later LOADING at 60 no longer matches; with
        // activating false, SUCCESS and FAILED events are ignored.
        cancelJob()
        activating = false
        relationId = null
        cloudSimState = null
    }

    fun clearCloudSimArgument() {
        UServiceManager.getInstance().clearCloudSimArgument()
    }

    /**
     * Each callback gets null result and message with the given state, and the queue is emptied,
     * so a registration fires at most once.
     */
    private fun notifyCallbacks(btse: BTStateEnum) {
        for (callback in callbacks) {
            callback?.invoke(null, btse, null)
        }
        callbacks.clear()
    }

    /**
     * Resumes the pending caller with state 3 when isAddOrder and 0 otherwise. Once three or more
     * records exist for the relationId within the last hour, the code becomes 8000005 with the
     * original code attached.
     */
    private suspend fun reportCloudSimStatus(
        error: String, relationId: String?, code: String?, iccid: String?, msg: String?, isAddOrder: Boolean,
        info2: Int) {
        // Ignored codes return before any record is written and leave a pending activation open,
        // so the continuation is not resumed from here.
        if (SimErrorCode.ignoresCloudError(code?.toInt())) {
            // activating stays true only while a caller still waits, so a later event can still
            // end that activation.
            activating = continuation?.isActive == true
            return
        }
        // Records older than one hour are purged first, so the count below covers only the last
        // hour.
        val oneHourAgo = System.currentTimeMillis() - 1000 * 60 * 60
        DataBaseDaoManager.getInstance().cloudSimDao.deleteOlderThan(oneHourAgo)
        // Only info2 values 3 or 4 are stored, never codes 41010 or 37; an unstored failure still
        // resumes the caller but adds nothing to the count.
        if ("41010" != code && "37" != code && (info2 == 3 || info2 == 4))
            DataBaseDaoManager.getInstance().cloudSimDao.insert(
            CloudSimBean(
                null,
                error,
                iccid,
                relationId,
                System.currentTimeMillis(),
                code?.toInt(),
                msg
            )
        )
        val cloudSimList = relationId?.run { DataBaseDaoManager.getInstance().cloudSimDao.queryCloudSimByRelationIdList(this) }
        ULog.d("ThreeInOneSimClient CloudSimStatus failed size=${cloudSimList?.size} errorCode=$code isCloudEnable=$isAddOrder isActive=${continuation?.isActive}")
        // Example: with two stored records, a third failure inserted above makes the size 3, and
        // the caller receives 8000005 instead of the raw code.
        if ((cloudSimList?.size ?: 0) >= 3) {
            val state = if (isAddOrder) 3 else 0
            if (continuation?.isActive == true) {
                // Uses the field relationId; the flow collector passes that same field as the
                // parameter.
                continuation?.resume(CloudSimResult(false, state, this.relationId, "8000005", msg, code.toString()))
            }
        } else {
            if (isAddOrder) {
                if (continuation?.isActive == true) {
                    continuation?.resume(CloudSimResult(false, 3, this.relationId, code.toString(), msg, null))
                }
            } else {
                if (continuation?.isActive == true) {
                    continuation?.resume(CloudSimResult(false, 0, this.relationId, code.toString(), msg, null))
                }
            }
        }
    }

    private fun resetBleState() {
    }

    private fun resetJobState() {
    }

    /**
     * Holds shared constants and helpers; the accessors at the end let bind tasks read and change
     * one client's private state.
     */
    companion object {
        private const val TAG = "ThreeInOneSimClient"

        internal fun isUServiceRunning(): Boolean {
            return UServiceManager.getInstance().isServiceRunning(Utils.getApp())
        }

        fun isServiceRunning(): Boolean = isUServiceRunning()

        /** True while the process-wide client holds a BLE link to its device. */
        fun iCloudSim(): Boolean = ThreeInOneClientHolder.getClient().isConnected()

        /** True while the cloud SIM service is running. */
        fun getName(): Boolean = isUServiceRunning()

        /**
         * In seconds; passed to the SDK and, times 1000, used as the local wait in connectBle.
         */
        private const val CONNECT_TIMEOUT_SECONDS = 15

        // The eSIM mode switch, FE 0C 02 00 01, the same APDU the BLE operate sends.
        private val ESIM_MODE_COMMAND = byteArrayOf(0xFE.toByte(), 0x0C, 0x02, 0x00, 0x01)

        fun stopCloudSim() {
            UServiceManager.getInstance().stopCloudsimService()
        }

        // Access to one client's state for the bind tasks that run on its behalf.
        internal fun getModel(client: ThreeInOneICloudSimClient): ThreeInOneSimModel = client.model
        internal fun getOtaSimBean(client: ThreeInOneICloudSimClient): OtaSimBean? = client.mOtaSimBean
        /**
         * Lets a bind task register its own work so that cancelJob can stop it.
         */
        internal fun setJob(client: ThreeInOneICloudSimClient, job: Job) {
            client.job = job
        }
        internal fun getCloudSimThread(client: ThreeInOneICloudSimClient): ExecutorCoroutineDispatcher = client.cloudSimThread
    }

    /** The bean of the device this client is bound or connected to. */
    val cachedOtaSimBean: OtaSimBean? get() = mOtaSimBean

    /** True while the BLE link to the three-in-one device is up. */
    fun isConnected(): Boolean = bleSdk?.connectionState == BTStateEnum.BT_CONNECT_SUCCESS.state

    /**
     * Connects to the devices of the given beans (btName and pin) in list order and keeps the first
     * that connects; the callback gets that device's mode and bean. Missing permissions or Bluetooth
     * are reported as such; when no device connects it hears BT_DEVICE_NOT_SCANNED.
     */
    fun connectDeviceFilterDyn(otaSimBeans: List<OtaSimBean>, callback: (Int?, BTStateEnum, OtaSimBean?) -> Unit) {
        // Beans lacking btName or pin are skipped, and attempts run one at a time, each waiting up
        // to 15 s; three unreachable beans take about 45 s before BT_DEVICE_NOT_SCANNED.
        job = CoroutineScope(cloudSimThread).launch {
            if (!NewBtHelper.hasAllBlePermissions()) {
                callback(null, BTStateEnum.BT_NO_BLE_PERMISSIONS, null)
                return@launch
            }
            if (!BleHelper.isBluetoothEnabled()) {
                callback(null, BTStateEnum.BT_NOT_ENABLE, null)
                return@launch
            }
            for (bean in otaSimBeans) {
                val name = bean.btName
                val pin = bean.pin
                if (name.isNullOrEmpty() || pin.isNullOrEmpty()) continue
                if (connectBle(name, pin)) {
                    mOtaSimBean = bean
                    // The mode is read straight after connecting, and queryMode may block this
                    // dispatcher for up to 3 s.
                    callback(queryMode(), BTStateEnum.BT_CONNECT_SUCCESS, bean)
                    return@launch
                }
            }
            ULog.i(TAG, "$TAG connectDeviceFilterDyn no device connected size=${otaSimBeans.size}")
            callback(null, BTStateEnum.BT_DEVICE_NOT_SCANNED, null)
        }
    }

    /** Asks the SDK to connect and waits until the link is up or the connect timeout has passed. */
    private suspend fun connectBle(name: String, pin: String): Boolean {
        val sdk = bleSdk ?: return false
        // A live link whose stored bean has the same name counts as success without reconnecting;
        // the pin is not compared.
        if (isConnected() && mOtaSimBean?.btName == name) return true
        try {
            sdk.setSdkParams(false, false, 180)
            sdk.setConnectTimeout(CONNECT_TIMEOUT_SECONDS)
            sdk.connect(name, pin)
        } catch (e: Exception) {
            ULog.e(TAG, "$TAG connectBle e=$e")
            return false
        }
        // Polls every 500 ms, so at most about 30 checks within 15 s; a timeout yields null and so
        // false.
        val connected = withTimeoutOrNull(CONNECT_TIMEOUT_SECONDS * 1000L) {
            while (!isConnected()) {
                delay(500)
            }
            true
        }
        return connected == true
    }

    /**
     * Switches the connected device to eSIM mode; a running cloud service is stopped and released
     * first. The callback gets the mode read back afterwards (0 is eSIM), the link state and the
     * device's bean: BT_CONNECT_FAILED when the device cannot be reached, BT_SEND_FAILED when the
     * switch command gets no success status.
     */
    fun setEsimMode(callback: (Int?, BTStateEnum, OtaSimBean?) -> Unit) {
        job = CoroutineScope(cloudSimThread).launch {
            val bean = mOtaSimBean
            if (!isConnected()) {
                val name = bean?.btName
                val pin = bean?.pin
                if (name.isNullOrEmpty() || pin.isNullOrEmpty() || !connectBle(name, pin)) {
                    callback(null, BTStateEnum.BT_CONNECT_FAILED, bean)
                    return@launch
                }
            }
            // Mode 0 is reported as success without sending anything; -1 or 1 goes on to the
            // switch.
            if (queryMode() == 0) {
                callback(0, BTStateEnum.BT_CONNECT_SUCCESS, bean)
                return@launch
            }
            // A running service is stopped and released before the switch, with 500 ms and 1000 ms
            // pauses between the steps.
            if (isUServiceRunning()) {
                stopService()
                delay(500)
                releaseService()
                delay(1000)
            }
            val response = try {
                withTimeoutOrNull(3000L) { bleSdk?.writeSync(ESIM_MODE_COMMAND) }
            } catch (e: Throwable) {
                ULog.e(TAG, "$TAG setEsimMode writeSync e=$e")
                null
            }
            ULog.d(TAG, "$TAG setEsimMode cmd>[${toHexString2(ESIM_MODE_COMMAND)}]<[${toHexString2(response)}]")
            // Even on failure the callback gets a fresh mode reading, so the caller sees the
            // device state after the attempt.
            if (!isSuccessStatus(response)) {
                callback(queryMode(), BTStateEnum.BT_SEND_FAILED, bean)
                return@launch
            }
            callback(queryMode(), BTStateEnum.BT_CONNECT_SUCCESS, bean)
        }
    }

    /** The same switch as setEsimMode, asked for while an activation waits on it. */
    fun changeEsimMode(callback: (Int?, BTStateEnum, OtaSimBean?) -> Unit) = setEsimMode(callback)

    /** Leaves the cloud SIM: the cloud service is stopped and released and its argument dropped. */
    suspend fun activateLocalSim() {
        // No command is sent to the device, and the argument is cleared whether or not the service
        // was running.
        if (isUServiceRunning()) {
            stopService()
            delay(500)
            releaseService()
        }
        UServiceManager.getInstance().clearCloudSimArgument()
    }

    /**
     * 解绑
     */
    fun unbindCloudService() {
        // Does nothing when the service is not running; an exception from unbinding is logged and
        // swallowed.
        if (isUServiceRunning()) {
            try {
                model.unbindUService(Utils.getApp())
            } catch (e: Exception) {
                ULog.i(TAG, "$TAG unBindUService e=$e")
            }
        }
    }

}
