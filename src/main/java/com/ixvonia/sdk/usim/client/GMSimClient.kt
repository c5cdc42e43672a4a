/*
 * Runs the GM card flow of an eSIM client: it connects to a card from the local database, reads
 * its eid and profiles, checks its packages with the server, and either activates a package or
 * falls back to eSIM mode. Public entry points, most reached through the SimController overrides,
 * launch coroutines on one single-thread dispatcher. They report back through emissions on
 * stateFlow or through SimCallback.onResult. These coroutines, and the jobs run by StrategyRunner
 * (which get this client inside JobData), read and write the shared fields eid, localIccid,
 * activateType, mProfileInfos and expiredSimList. The activating flag works as a guard: entry
 * points return early while it is set, and each flow clears it when its work ends.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.core.bean.AuthorizeBean
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp
import kotlinx.coroutines.delay
import android.content.Context
import android.os.Build
import android.os.Process
import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.ClientInstanceHolder
import com.ixvonia.sdk.usim.JobData
import com.ixvonia.sdk.usim.OperateData
import com.ixvonia.sdk.usim.SimController
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.SimStateError
import com.ixvonia.sdk.usim.StrategyRunner
import com.ixvonia.sdk.usim.ThreeInOneClientHolder
import com.ixvonia.sdk.usim.ThreeInOneClientStarter
import com.ixvonia.sdk.usim.base.ESimOperations
import com.ixvonia.sdk.usim.base.OperateResult2
import com.ixvonia.sdk.usim.bean.ActivateBean
import com.ixvonia.sdk.usim.core.USimSdk
import com.ixvonia.sdk.usim.core.bean.CardInfo
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean
import com.ixvonia.sdk.usim.core.result.SimResult
import com.ixvonia.sdk.usim.core.util.CloudSimHelp
import com.ixvonia.sdk.usim.job.AllDisableJob
import com.ixvonia.sdk.usim.job.DeleteInvalidJob
import com.ixvonia.sdk.usim.job.GetProfileJob
import com.ixvonia.sdk.usim.job.JobResult
import com.ixvonia.sdk.usim.model.TwoInOneSimModel
import com.ixvonia.sdk.usim.threeinone.ThreeInOneICloudSimClient
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.usim.util.TimerUtil
import com.ixvonia.sdk.tracker.util.Utils
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/*
 ** GM 卡的一些流程
 */
class GMSimClient : SimController {
    /**
     * One of the three sources that isCloudSim() ORs together; it is set to false once eSIM mode
     * is reached and by reset().
     */
    private var cloudSim = false
    /**
     * Makes init(map) run only once; isInit() reports it.
     */
    private var initialized = false
    /**
     * Single thread shared by the coroutines this client launches with CoroutineScope(dispatcher),
     * so their work on the fields below runs one piece at a time. Setters called from outside can
     * still write from other threads.
     */
    val dispatcher = newSingleThreadContext("GMSimThread")
    /**
     * Profiles of the connected card, handed to jobs through JobData and read by isThirdEsim. The
     * private setter means changes happen inside this list object, and disconnectSim empties it.
     * Copy-on-write lets the forEach loops here iterate while another thread edits the list.
     */
    var mProfileInfos = CopyOnWriteArrayList<ProfileInfo>()
        private set
    // 需要监听sdk状态的地方可以订阅flow
    private val stateFlow = MutableSharedFlow<SimState>()

    /**
     * Server and database access for sim lists, package offers, locations, activation requests,
     * reports and the stored authorization bean.
     */
    val model = TwoInOneSimModel()

    //订单id
    var orderId = ""
    /**
     * Latest job launched by checkSimActivate, checkESimEnable, reportOperation, getEidCallback or
     * handlePackageToExpire. Each launch overwrites it, so cancelRunningJobs, checkSim and
     * connectSim can only cancel the most recent one.
     */
    var activeJob: Job? = null
    /**
     * Iccid of the bound card, or empty when unknown. checkSimActivateHandle sets it from the
     * local or server record, activateSim overwrites it, and checkESimEnable compares against it.
     */
    var localIccid = ""

    /**
     * Kind of activation in progress. It is 1 by default, after reset() and after a failed offer
     * check. It is copied into JobData and into most emitted states.
     */
    var activateType = 1
    /**
     * Sales records the server lists for the card that are missing from the latest offer list.
     * handleExpiredSim refills it, and DeleteInvalidJob and AllDisableJob receive it.
     */
    private val expiredSimList = ArrayList<QueryOtaSimSalesVO>()

    /**
     * Guard against overlapping flows. checkSimActivate and checkESimEnable skip while it is set,
     * and changeEsimMode returns early while it is set.
     */
    var activating = false

    private var localTime = 0L

    /**
     * When cloudTypeOverride is true, activateSim sends useCloudSim as 1 or 0 taken from
     * cloudTypeValue. When it is false, useCloudSim is sent as null.
     */
    private var cloudTypeOverride = false
    private var cloudTypeValue = false
    /**
     * A non-null value makes activateSim ask the server for the location instead of building it on
     * the device, unless a cached location exists.
     */
    internal var cloudSimType: Int? = null

    // 特殊错误
    private var errorCode: Int? = null
    /**
     * Filled together with errorCode by isCloudSimErrorLimit once three errors are counted. The
     * next server activation request sends both as the improveNetExperience cause.
     */
    internal var errorMsg: String? = null

    //连接互斥
    private val connectMutex = Mutex()

    /**
     * Written by connectSim, getEidCallback, checkConnect and the eSIM mode switch; set to null by
     * disconnectSim, reset and failed eid reads.
     */
    var eid: String? = null //缓存的eid

    // Location payload of the last activation attempt, reused by the next one.
    private var cacheLocation: String? = null

    // Call forms used by the jobs and callbacks of this client.
    val profileInfoList: CopyOnWriteArrayList<ProfileInfo> get() = mProfileInfos
    val eidValue: String? get() = eid
    var job: Job?
        get() = activeJob
        set(value) {
            activeJob = value
        }

    /**
     * These JvmName annotations give the explicit setters JVM names that do not clash with the
     * setters Kotlin generates for the var properties of the same name.
     */
    @JvmName("setEidOf")
    fun setEid(eid: String?) {
        this.eid = eid
    }

    @JvmName("setOrderIdOf")
    fun setOrderId(orderId: String) {
        this.orderId = orderId
    }

    var mCloudSimType: Int?
        get() = cloudSimType
        set(value) {
            cloudSimType = value
        }
    val currentActivateType: Int get() = activateType
    /**
     * Renamed so the getter's JVM signature does not clash with the explicit getSimStateFlow()
     * function.
     */
    val simStateFlow: MutableSharedFlow<SimState> @JvmName("simStateFlow") get() = stateFlow
    val gmSimCoroutineDispatcher get() = dispatcher

    @JvmName("setActivatingOf")
    fun setActivating(activating: Boolean) {
        this.activating = activating
    }
    internal val errorCode2: Int? get() = errorCode

    @JvmName("setCloudSimTypeOf")
    fun setCloudSimType(type: Int?) {
        cloudSimType = type
    }

    // The time kept by the client for the current activation; 0 when reset.
    var expiryTime: Long
        get() = localTime
        set(value) {
            localTime = value
        }

    /** After the switch to eSIM mode: OTA and BIP on, 10 s for the card, then the eid is read again. */
    suspend fun resetCloudSim() {
        SimOperateHelp.enableOtaAndBip()
        delay(10000L)
        cloudSim = false
        // A failed eid read leaves eid null, so later lookups by eid fall back to the empty
        // string.
        ESimOperations.getEid().let { result ->
            eid = if (result.isSuccess) result.result as String? else null
        }
    }

    /** Forget the error code / message of the last failed cloud SIM activation. */
    fun clearErrorCode() {
        errorCode = null
    }

    fun clearErrorMsg() {
        errorMsg = null
    }

    @JvmName("setExpiryTimeOf")
    fun setExpiryTime(time: Long) {
        localTime = time
    }

    /**
     * Internal entry points so other classes in the module can reach the private activateESimOrOTA
     * and the disableSim step.
     */
    internal suspend fun activateEsimOrOta(isActivate: Boolean, iccid: String, relationId: String) =
        activateESimOrOTA(isActivate, iccid, relationId)

    internal suspend fun disableSimForClient(eid: String?) = disableSim(eid)

    /** The network is back during a normal activation: the SIM state is checked again. */
    fun onNetworkAvailable() = checkSimActivate()

    // SimController's members, each delegating to the member it maps to in SimManager's mapping.
    override fun addStateCallback(simCallback: SimCallback<SimState>) = networkRepair(simCallback)
    override fun checkFlag(relationId: String): Boolean? = isCloudSimErrorLimit(relationId)
    override suspend fun checkFlagAsync(): Boolean = isThirdEsim()
    override fun configure(iccid: String, relationId: String, activateType: Int, stopTimerFlag: Int?, showUi: Boolean) = checkSimExistActivateSim(iccid, relationId, activateType, stopTimerFlag, showUi)
    override fun getCurrentId(): String? = currentEid()
    override fun getStateFlow(): MutableSharedFlow<SimState> = getSimStateFlow()
    override fun init(context: Context) = initContext(context)
    override fun isActive(): Boolean = isCloudSim()
    override fun isReady(): Boolean = isInit()
    override fun putParams(userCode: String, map: Map<String, String>?) = authorize(userCode, map)
    override fun queryString(esimIccid: String, simCallback: SimCallback<String?>) = deleteEsim(esimIccid, simCallback)
    override fun queryWithParams(iccid: String, activationCode: String, confirmCode: String?, simCallback: SimCallback<String?>) = downLoadEsim(iccid, activationCode, confirmCode, simCallback)
    override fun refresh() = reset()
    override fun requestAction(esimIccid: String, simCallback: SimCallback<Any?>) = disable(esimIccid, simCallback)
    override fun requestCallback(esimIccid: String, simCallback: SimCallback<Any?>) = enable(esimIccid, simCallback)
    override fun setFlags(overrideType: Boolean, value: Boolean) = setCloudType(overrideType, value)
    override fun setParams(map: Map<String, String>?) = init(map)
    override fun setSlot(iccid: String, activateType: Int) = checkESimEnable(iccid, activateType)
    override fun startService() = reportOperation()
    /**
     * startService maps to reportOperation and stopService maps to checkSimActivate, so calling
     * stopService (as AuthorizeCallback does) starts a full SIM status check.
     */
    override fun stopService() = checkSimActivate()

    /**
     * 记录已过期的卡包(不在有效卡包列表中的)
     */
    private fun handleExpiredSim(
        profileList: List<QueryOtaSimSalesVO?>?,
        queryOtaSimAllList: List<QueryOtaSimSalesVO?>?
    ) {
        // Iccids of the current offers; null entries and null iccids are skipped.
        val ei: MutableList<String> = ArrayList()
        profileList?.forEach { profile ->
            profile?.esimIccid?.let { eSIMIccid ->
                ei.add(eSIMIccid)
            }
        }
        // Cleared before refilling so only the latest query counts. A null sales list leaves the
        // list empty.
        expiredSimList.clear()
        queryOtaSimAllList?.forEach { sales ->
            val esimIccid = sales?.esimIccid ?: return@forEach
            // Example: offers {A} and all sales {A, B} give expiredSimList [B]; A is only logged
            // as shared.
            if (ei.contains(esimIccid)) {
                ULog.i(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient handleExpiredSim expired deleteProfile " +
                            "contains common esimIccid=$esimIccid"
                )
            } else {
                expiredSimList.add(sales)
            }
        }
    }

    /**
     * 切换到eSIM模式
     */
    suspend fun changeEsimMode() {
        // Runs only when a cloud SIM source is active and no flow holds the guard. It then takes
        // the guard and leaves it set on every return, so callers clear activating both before and
        // after calling it.
        if (!isCloudSim() || activating) {
            return
        }
        ULog.i(
            "TwoInOneSimClient",
            "TwoInOneSimClient changeEsimMode isActivating=$activating activateType=$activateType" +
                    " isCloudSim=${isCloudSim()}"
        )
        if (activating) {
            return
        }
        activating = true
        // A queryMode() result of 0 counts as success without running the switch action or
        // stopping the cloud service.
        val mode = SimOperateHelp.queryMode()
        val changeResult: Boolean?
        if (mode == 0) {
            changeResult = true
        } else {
            val isServiceRunning = ThreeInOneICloudSimClient.isServiceRunning()
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient changeEsimMode setEsimMode isServiceRunning=$isServiceRunning"
            )
            // A running cloud service is stopped, then released, with short pauses, before the
            // switch action starts.
            if (isServiceRunning) {
                // 先停掉正在运行的云卡服务
                ThreeInOneClientHolder.getClient().stopService()
                delay(500L)
                ThreeInOneClientHolder.getClient().releaseService()
                delay(1000L)
            }
            // The switch action gets at most 180 s. A timeout yields null, which the check below
            // treats like a failed switch and so skips the OTA/BIP step.
            changeResult = withTimeoutOrNull(180000L) {
                ChangeEsimModeAction(this@GMSimClient).run()
            }
            // The mode read after the switch is only logged; changeResult alone decides what
            // follows.
            val newMode = SimOperateHelp.queryMode()
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient changeEsimMode mode=$newMode isActivating=$activating" +
                        " changeResult=$changeResult"
            )
        }
        if (changeResult != true) {
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient changeEsimMode error esim mode failed")
            return
        }
        // After a successful switch the same sequence as resetCloudSim runs: OTA and BIP on, a 10
        // s wait, cloudSim cleared, then the eid is read again.
        SimOperateHelp.enableOtaAndBip()
        delay(10000L)
        cloudSim = false
        ESimOperations.getEid().let { result ->
            eid = if (result.isSuccess) {
                result.result as String?
            } else {
                null
            }
        }
        // Expired packages collected while in cloud mode are removed only here, once eSIM mode is
        // active and the eid has been read again.
        if (expiredSimList.isEmpty()) {
            return
        }
        StrategyRunner(DeleteInvalidJob()).run(
            JobData(
                gmSimClient = this,
                info = mProfileInfos,
                activateType = activateType,
                iccid = localIccid,
                eid = eid,
                invalidOtaSimSales = this.expiredSimList
            )
        )
    }

    /**
     * Runs the on-card package operation for activateSim's synchronous path, first leaving cloud
     * mode. The profile list is read again afterwards, and the operation's own result is returned
     * whatever that read gives.
     */
    private suspend fun activateESimOrOTA(
        isEnable: Boolean,
        iccid: String,
        relationId: String
    ): OperateResult2<SimResult> {
        // activating is cleared first because changeEsimMode returns early while it is set, and
        // cleared again because changeEsimMode leaves it set.
        if (isCloudSim()) {
            activating = false
            changeEsimMode()
            activating = false
        }
        val operateData = OperateData(iccid = iccid, eid = eid, relationId = relationId)
        // isEnable false calls enablePackage and true calls activePackage; activateSim passes its
        // isActivate flag here.
        val operateResult2: OperateResult2<SimResult> = if (!isEnable) {
            ESimOperations.enablePackage(operateData)
        } else {
            ESimOperations.activePackage(operateData)
        }
        StrategyRunner(GetProfileJob()).run(
            JobData(
                gmSimClient = this,
                activateType = activateType,
                iccid = localIccid,
                eid = eid
            )
        )
        return operateResult2
    }

    /**
     * Network repair: disables all profiles through disableSim, then checks the SIM again once the
     * network is up. Every state returned from here carries activateType 4.
     */
    private suspend fun realNetworkRepair(eid: String): SimState {
        val disableResult = disableSim(eid)
        // If disabling fails, the repair stops with an error state and the network is not checked.
        if (!disableResult.isSuccess) {
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient realNetworkRepair error=${disableResult.errorCode}" +
                        " msg=${disableResult.errorMessage} sim end"
            )
            return SimState.error(
                iccid = localIccid,
                errorCode = "13013001",
                activateType = 4,
                isCloudSim = isCloudSim(),
                supportNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
            )
        }

        //检测网络
        val isNetworkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient realNetworkRepair isNetworkAvailable=$isNetworkAvailable")
        if (isNetworkAvailable) {
            val state = checkSimActivateHandle(eid)
            state.activateType = 4
            return state
        }
        // A true result from starTiming(90000L) is handled as a timeout and ends in an error. A
        // false result leads to a normal status check.
        val networkRepairTimeOut = TimerUtil.starTiming(90000L)
        if (networkRepairTimeOut) {
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient network networkRepair time out eid=${this.eid} sim end"
            )
            return SimState.error(
                iccid = localIccid,
                errorCode = "13013001",
                activateType = 4,
                isCloudSim = isCloudSim(),
                supportNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
            )
        } else {
            val state = checkSimActivateHandle(eid)
            state.activateType = 4
            return state
        }
    }

    /**
     * Full status check: returns if a flow holds the guard, otherwise takes it and flushes stored
     * reports. It then connects to the card, checks it on the dispatcher and emits the resulting
     * state.
     */
    fun checkSimActivate() {
        val osVersion = Build.VERSION.RELEASE //系统版本
        val deviceModel = Build.MODEL //系统机型
        val pid = Process.myPid()
        ULog.i(
            "TwoInOneSimClient",
            "TwoInOneSimClient checkSimActivate mActivateType=$activateType isActivating=$activating" +
                    " deviceModel=$deviceModel osVersion=$osVersion pid=$pid simVision=84"
        )
        if (activating) {
            return
        }
        activating = true
        reportOperation()
        // reportOperation has just stored its own job in activeJob. This assignment replaces it,
        // so a later cancel only reaches the status check.
        activeJob = CoroutineScope(dispatcher).launch {
            checkConnect(eid)
            // If no eid could be obtained, the empty string is passed and the lookups by eid find
            // nothing.
            val state = checkSimActivateHandle(eid ?: "")
            activating = false
            stateFlow.emit(state)
        }.also { it.invokeOnCompletion { cause -> if (cause != null) activating = false } }
    }

    /**
     * Stops the latest launched job and any work in the three-in-one client and the SDK before a
     * new flow starts; an exception from cancel is swallowed.
     */
    private fun cancelRunningJobs() {
        try {
            activeJob?.cancel()
        } catch (e: Exception) {
        }
        ThreeInOneClientHolder.getClient().cancel()
        USimSdk.getInstance().cancel()
    }

    /**
     * Makes sure a card is connected and returns whether it is. Connecting runs under
     * connectMutex, so concurrent callers attempt it one at a time.
     */
    internal suspend fun checkConnect(eid: String?): Boolean {
        // Fast path outside the lock. The check is repeated inside because another caller may have
        // connected while this one waited.
        if (SimOperateHelp.isConnected()) {
            return true
        }
        connectMutex.withLock {
            if (SimOperateHelp.isConnected()) {
                return true
            }
            ULog.d("TwoInOneSimClient checkConnect eid=$eid")
            val allSimCard = DataBaseDaoManager.getInstance().simCardDao.queryAll()
            val simcardInfo: CardInfo?
            if (!eid.isNullOrEmpty()) {
                val simCard = allSimCard?.find { it.eid == eid }
                val stkSimType = simCard?.stkSimType
                //2-ipad|android 两种双模兼容,3-ios 三模兼容
                simcardInfo = if (simCard != null && (stkSimType == 3 || stkSimType == 2)) {
                    val simType = if (simCard.stkSimType == 3) 0 else 1
                    CardInfo(
                        iccid = simCard.iccid ?: "",
                        EID = simCard.eid ?: "",
                        bleName = simCard.btName,
                        pin = simCard.pin,
                        simType = simType
                    )
                } else {
                    null
                }
            } else {
                // Without an eid, every stored card of type 2 or 3 that has both an iccid and an
                // eid becomes a candidate, and the card to connect comes from scanSimCard.
                val simCardBeans = allSimCard?.mapNotNull { simCardBean ->
                    val stkSimType = simCardBean.stkSimType
                    if (stkSimType == 3 || stkSimType == 2) {
                        val simType = if (simCardBean.stkSimType == 3) 0 else 1
                        val iccid = simCardBean.iccid
                        val cardEid = simCardBean.eid
                        if (iccid != null && cardEid != null) {
                            CardInfo(
                                iccid = iccid,
                                EID = cardEid,
                                bleName = simCardBean.btName,
                                pin = simCardBean.pin,
                                simType = simType
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } ?: emptyList()
                // The connection is checked again after each slow step so a link made meanwhile is
                // not disturbed.
                if (SimOperateHelp.isConnected()) {
                    return true
                }
                simcardInfo = ESimOperations.scanSimCard(simCardBeans)
            }
            if (SimOperateHelp.isConnected()) {
                return true
            }
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient checkConnect simcardInfo=$simcardInfo")
            // A simType 1 card with an empty iccid (possible on the eid path, where a null iccid
            // becomes "") must first be found in the server's sim list. A failed query emits an
            // error state and returns false.
            if (simcardInfo != null && simcardInfo.simType == 1 && simcardInfo.iccid.isEmpty()) {
                val bindResult = model.querySimList(simcardInfo.EID)
                if (!bindResult.isSuccess) {
                    stateFlow.emit(
                        SimState.error(
                            errorCode = "13013011",
                            activateType = activateType,
                            isCloudSim = isCloudSim()
                        )
                    )
                    return false
                }
            }
            // On success the returned value becomes the eid and the profiles are read before
            // returning true. A null card or a failed connect returns false.
            val result = if (simcardInfo != null) ESimOperations.connectSim(simcardInfo) else null
            if (result != null && result.isSuccess) {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient connectSim success")
                this.eid = result.result as String?
                //获取、设置eid index 后面不做排队
                StrategyRunner(GetProfileJob()).run(
                    JobData(
                        gmSimClient = this,
                        activateType = activateType,
                        iccid = localIccid,
                        eid = this.eid
                    )
                )
                return true
            }
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient connectSim error code=${result?.errorCode} msg=${result?.errorMessage}"
            )
            return false
        }
    }

    /**
     * Fetches the card's package offers, records expired sales, and then either activates the
     * first VALID package or falls back to eSIM mode with an error state.
     */
    internal suspend fun queryOtaSimOfferListAndActivate(
        iccid: String,
        simBean: OtaSimBean?,
        queryOtaSimAllList: List<QueryOtaSimSalesVO?>?
    ): SimState {
        val profileResult = model.queryOtaSimOfferList(iccid)
        // A failed offer query returns the server's own error code and server-error flag.
        if (!profileResult.isSuccess) {
            return SimState.error(
                iccid = localIccid,
                errorCode = profileResult.errorCode,
                isServerError = profileResult.isServiceError,
                activateType = activateType,
                isCloudSim = isCloudSim()
            )
        }

        // The unchecked cast relies on the model returning a list of sales records for a
        // successful query.
        val profileList = profileResult.result as List<QueryOtaSimSalesVO?>?
        handleExpiredSim(profileList, queryOtaSimAllList)
        // Outside cloud mode, expired packages are deleted right away. In cloud mode the deletion
        // waits for changeEsimMode.
        if (!isCloudSim()) {
            if (expiredSimList.isNotEmpty()) {
                StrategyRunner(DeleteInvalidJob()).run(
                    JobData(
                        gmSimClient = this,
                        info = mProfileInfos,
                        activateType = activateType,
                        iccid = localIccid,
                        eid = eid,
                        invalidOtaSimSales = this.expiredSimList
                    )
                )
            }
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient queryOtaSimOfferListAndActivate continue size=${profileList?.size}"
            )
        }
        // No offers at all: switch to eSIM mode and return an error that carries the sim bean with
        // data2 false.
        if (profileList.isNullOrEmpty()) {
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient not valid package sim end")
            val simStateError = SimStateError(data = simBean, data2 = false)
            activating = false
            changeEsimMode()
            activating = false
            return SimState.error(
                iccid = localIccid,
                errorCode = "13013006",
                activateType = activateType,
                simStateError = simStateError,
                isCloudSim = isCloudSim()
            )
        }
        //packet status 遍历是否有VALID的package
        var isValid = false
        var relationIdTemp: String? = null
        var simRouteTemp: String? = null
        // Only the first VALID entry counts; if it expires within a day, handlePackageToExpire
        // emits a warning. relationIdTemp and simRouteTemp are only logged.
        for (qData in profileList) {
            if (qData?.status == "VALID") {
                relationIdTemp = qData.relationId
                simRouteTemp = qData.simRoute
                handlePackageToExpire(qData, null, iccid)
                isValid = true
                break
            }
        }
        val isThirdEsim = isThirdEsim()
        ULog.i(
            "TwoInOneSimClient",
            "TwoInOneSimClient queryOtaSimOfferListAndActivate isValid=$isValid isThirdEsim=$isThirdEsim"
        )
        // A third-party eSIM on the card stops activation with an error state before anything is
        // sent.
        if (isValid) {//三方卡不支持bip和ota
            if (isThirdEsim) {
                return SimState.error(
                    iccid = localIccid,
                    errorCode = "13013008",
                    activateType = activateType,
                    isCloudSim = isCloudSim()
                )
            }
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient queryOtaSimOfferListAndActivate isValid " +
                        "iccid=$iccid relationId=$relationIdTemp simRoute=$simRouteTemp"
            )
            // Continues with localIccid, an empty relationId and isContinue true, so activateSim
            // takes its server path.
            return activateSim(
                localIccid,
                "",
                isActivate = false,
                isContinue = true, activateType = activateType
            )
        } else {
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient queryOtaSimOfferListAndActivate not has valid iccid=$iccid sim end"
            )
            val simStateError = SimStateError(data = simBean, data2 = false)
            // No VALID offer: fall back to eSIM mode and set activateType back to 1 for later
            // states as well.
            activating = false
            changeEsimMode()
            activating = false
            activateType = 1
            return SimState.error(
                iccid = localIccid,
                errorCode = "13013007",
                activateType = 1,
                simStateError = simStateError,
                isCloudSim = isCloudSim()
            )
        }
    }

    /**
     * True when the local flag is set, the cloud SIM service is running, or the shared client
     * reports mode 1.
     */
    fun isCloudSim(): Boolean {
        val client = ClientInstanceHolder.client
        return cloudSim || ThreeInOneICloudSimClient.isServiceRunning() || client.mode == 1
    }

    /**
     * Turns one activation request into a SimState by suspending until some path resumes the
     * continuation. With no network it fails at once. With isContinue false it runs the on-card
     * operation. Otherwise it builds a location and sends the request to the server, whose answer
     * resumes through ActivateSimInvoker or ActivateSimErrorHandler.
     */
    internal suspend fun activateSim(
        iccid: String,
        relationId: String,
        isActivate: Boolean,
        isContinue: Boolean,
        activateType: Int,
    ): SimState = suspendCancellableCoroutine { continuation ->
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient activateSim no network iccid=$iccid relationId=$relationId" +
                        " simRoute=null isActivate=$isActivate mLocalIccid=$localIccid mEid=$eid"
            )
            activating = false
            if (continuation.isActive) {
                // retry is set only for a continued request with a relationId: isContinue true and
                // relationId "R1" gives true, while relationId "" gives false.
                continuation.resume(
                    SimState.error(
                        iccid = iccid,
                        errorCode = "13011002",
                        activateType = activateType,
                        operationType = 0,
                        relationId = relationId,
                        retry = isContinue && relationId.isNotEmpty(),
                        supportNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
                    )
                )
            }
            return@suspendCancellableCoroutine
        }
        // Cleared before each attempt, so states built later report supportNetworkAssurance as
        // false unless the bean is set again.
        CloudSimHelp.networkAssuranceBean = null
        if (!isContinue) {
            // runBlocking holds the thread that called activateSim until the card operation and
            // the profile read finish. When called from a dispatcher coroutine, that is the
            // dispatcher thread.
            val operateResult2 = runBlocking {
                activateESimOrOTA(isActivate, iccid, relationId)
            }
            if (continuation.isActive) {
                val operateSimResult = operateResult2.result as SimResult?
                val state = if (operateResult2.isSuccess) {
                    SimState.success(
                        activateType,
                        iccid,
                        operateSimResult?.operationType,
                        operateSimResult?.eSimIccid,
                        operateSimResult?.relationId,
                        false,
                        false
                    )
                } else {
                    SimState.error(
                        iccid = iccid,
                        errorCode = operateResult2.errorCode,
                        isServerError = operateResult2.isServerError,
                        activateType = activateType,
                        operationType = operateSimResult?.operationType,
                        esimIccid = operateSimResult?.eSimIccid,
                        relationId = operateSimResult?.relationId,
                        isCloudSim = false,
                        supportNetworkAssurance = false
                    )
                }
                continuation.resume(state)
            }
            return@suspendCancellableCoroutine
        }
        // Server path: the guard stays set until a handler resumes the caller.
        localIccid = iccid
        activating = true
        var message: String? = cacheLocation
        val mode = ThreeInOneClientHolder.getClient().mode
        val isServiceRunning = ThreeInOneICloudSimClient.isServiceRunning()
        val simRelationBean: SimPacketBean? =
            SimDataBase.getInstance().simPacketDao().queryPacketByRelationId(relationId)
        ULog.i(
            "TwoInOneSimClient",
            "TwoInOneSimClient activateSim cloudPacket iccid=$iccid isCloudSim =$cloudSim" +
                    " relationId=$relationId massage=$message simRoute=null" +
                    " isActivate=$isActivate mLocalIccid=$localIccid mEid=$eid" +
                    " cloudSimType=$cloudSimType mode=$mode" +
                    " isServiceRunning=$isServiceRunning"
        )
        // Since localIccid was just set to iccid, this reduces to having an eid, plus an empty
        // iccid check. For an empty iccid the card must also be found locally by eid.
        var consistent = !eid.isNullOrEmpty() && (localIccid.isEmpty() || localIccid == iccid)
        if (consistent && localIccid.isEmpty() && !eid.isNullOrEmpty()) {
            // 本地无iccid时, 需要能查到eid对应的卡
            consistent = model.getLocalOtaSim(eid!!, true) != null
        }
        if (consistent) {
            // A cached location is reused in every mode. Without one, a non-cloud request with no
            // cloud SIM type and a route other than SimRoute@2 builds the location on the device
            // and falls back to the server's. Every other request asks the server.
            if (!isCloudSim() && cloudSimType == null && simRelationBean?.simRoute != "SimRoute@2"
                || message != null
            ) {
                if (message == null) {
                    cacheLocation = runBlocking { fetchLocation(iccid) }
                    message = cacheLocation
                    if (message == null) {
                        message = runBlocking { model.queryLocation(iccid) }
                    }
                }
            } else {
                message = runBlocking { model.queryLocation(iccid) }
            }
            // Whichever message was chosen passes through formatLocation. A null result ends the
            // attempt with an error state and keeps cacheLocation as it was.
            message = runBlocking { model.formatLocation(message) }
            val location = message
            val osVersion = Build.VERSION.RELEASE //系统版本
            val deviceModel = Build.MODEL //厂商
            if (location == null) {
                ULog.i(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient error location acquisition failed sim end isCloudSim =${isCloudSim()}"
                )
                activating = false
                if (continuation.isActive) {
                    continuation.resume(
                        SimState.error(
                            iccid = iccid,
                            errorCode = "13011010",
                            activateType = activateType,
                            operationType = 0,
                            relationId = relationId,
                            isCloudSim = simRelationBean?.isCloudSIM == "1",
                            supportNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
                        )
                    )
                }
                return@suspendCancellableCoroutine
            }
            // Example: override true with value false sends 0; override false sends null.
            val cloudSimBool = if (cloudTypeOverride) {
                if (cloudTypeValue) 1 else 0
            } else {
                null
            }
            // An empty relationId is sent as null. msgType is 0 when isActivate is true and 1
            // otherwise. The cloud error code and message stored by isCloudSimErrorLimit go along
            // with the request.
            val activateBean = ActivateBean(
                iccid = iccid,
                relationId = if (relationId.isEmpty()) null else relationId,
                msgType = if (isActivate) 0 else 1,
                message = location,
                osVersion = osVersion,
                deviceModel = deviceModel,
                useCloudSim = cloudSimBool,
                improveNetExperienceCauseCode = errorCode?.toString(),
                improveNetExperienceCauseDesc = errorMsg
            )
            // The server's answer goes on in activateSimWork; a failure ends in ActivateSimErrorHandler.
            model.activateSim(
                activateBean,
                ActivateSimInvoker(this, isActivate, iccid, activateType, simRelationBean, continuation,
                    Ref.ObjectRef<String>().apply { element = location }),
                ActivateSimErrorHandler(this, continuation, iccid, activateType, relationId, isContinue)
            )
            return@suspendCancellableCoroutine
        }
        // Inconsistent request: the cached location is dropped so the next attempt builds a new
        // one.
        cacheLocation = null
        activating = false
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient activateSim iccid inconsistent failed sim end")
        if (continuation.isActive) {
            continuation.resume(
                SimState.error(
                    iccid = iccid,
                    errorCode = "-1",
                    activateType = activateType,
                    operationType = 0,
                    relationId = relationId,
                    isCloudSim = simRelationBean?.isCloudSIM == "1" && relationId.isNotEmpty(),
                    supportNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
                )
            )
        }
    }

    /**
     * 检测卡空中状态
     * @param mLocalEid String
     * @return SimState
     */
    suspend fun checkSimActivateHandle(mLocalEid: String): SimState {
        // Offline: only localIccid is refreshed from the stored sim for this eid before returning
        // the error.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            model.getLocalOtaSim(mLocalEid, false)?.iccid?.let { localIccid = it }
            return SimState.error(
                iccid = localIccid,
                errorCode = "13011002",
                activateType = activateType,
                isCloudSim = isCloudSim()
            )
        }
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient hasBindingSim eid=$mLocalEid")
        // The local record is tried first. Only a server lookup supplies expireTime, so a card
        // found locally is never treated as expired here.
        var simBean: OtaSimBean? = model.getLocalOtaSim(mLocalEid, false)
        var expireTime: Long? = null
        if (simBean == null) {
            val result = model.querySimList(mLocalEid)
            if (!result.isSuccess) {
                return SimState.error(
                    iccid = localIccid,
                    errorCode = result.errorCode,
                    isServerError = result.isServiceError,
                    activateType = activateType,
                    isCloudSim = isCloudSim()
                )
            }
            // The unchecked cast relies on querySimList returning the card bean, or null when the
            // server knows no card for this eid.
            simBean = result.result as OtaSimBean?
            expireTime = simBean?.expireTime
        }
        if (simBean == null) {
            ULog.d("TwoInOneSimClient", "TwoInOneSimClient querySimList no hasSim sim end")
            return SimState.error(
                iccid = localIccid,
                errorCode = "13013011",
                activateType = activateType,
                isCloudSim = isCloudSim()
            )
        }
        simBean.iccid?.let { localIccid = it }
        // Example: expireTime null, or a time still ahead, leads to the status check. An
        // expireTime an hour in the past deletes stale packages and returns an error.
        if (expireTime == null || expireTime >= System.currentTimeMillis()) {
            val iccid = simBean.iccid
            if (iccid != null) {
                // checkSimStatus hands back the card's sales list through a callback. The offer
                // check then runs on the dispatcher and resumes this wait with its state, so the
                // caller suspends until that check ends or the caller is cancelled.
                val state = suspendCancellableCoroutine<SimState?> { continuation ->
                    model.checkSimStatus(iccid, activateType, stateFlow) { queryOtaSimAllList ->
                        CoroutineScope(dispatcher).launch {
                            val simState = queryOtaSimOfferListAndActivate(iccid, simBean, queryOtaSimAllList)
                            if (continuation.isActive) {
                                continuation.resume(simState)
                            }
                        }
                    }
                }
                if (state != null) {
                    return state
                }
            }
            return SimState.error(
                iccid = localIccid,
                errorCode = "13013011",
                activateType = activateType,
                isCloudSim = isCloudSim()
            )
        }
        ULog.d("TwoInOneSimClient", "TwoInOneSimClient querySimList sim Invalid sim end")
        // Expired card: packages collected by the last offer check are deleted before the error is
        // returned.
        StrategyRunner(DeleteInvalidJob()).run(
            JobData(
                gmSimClient = this,
                info = mProfileInfos,
                activateType = activateType,
                iccid = localIccid,
                eid = eid,
                invalidOtaSimSales = this.expiredSimList,
            )
        )
        return SimState.error(
            iccid = localIccid,
            errorCode = "13013009",
            activateType = activateType,
            isCloudSim = isCloudSim()
        )
    }

    fun checkSimExistActivateSim(
        iccid: String,
        relationId: String,
        activateType: Int,
        stopTimerFlag: Int?,
        showUi: Boolean
    ) {
        // Stops current work first. showUi is passed as isActivate; stopTimerFlag is the cloud SIM
        // type, whose activation asks the server here, while a plain package's runs on the device.
        cancelRunningJobs()
        CoroutineScope(dispatcher).launch {
            runCheckSimExistActivateSim(relationId, iccid, showUi, stopTimerFlag, activateType)
        }
    }

    /**
     * Decides whether a third-party eSIM or a package in use blocks OTA and BIP. It returns false
     * in cloud mode or without a card link. It returns true when a profile in state "01" matches a
     * stored third-party eSIM. Otherwise the model's result decides, possibly checked again with
     * the server.
     */
    suspend fun isThirdEsim(): Boolean {
        if (isCloudSim() || !SimOperateHelp.isConnected()) {
            return false
        }
        // With no profiles cached they are read once. If the list is still empty afterwards, the
        // answer is false.
        if (mProfileInfos.isEmpty()) {
            val channelType = SimOperateHelp.getChannelType()
            if (channelType == 4 && !SimOperateHelp.isConnected()) {
                return false
            }
            // The profile read runs on the dispatcher and is awaited only when dispatcher.isActive
            // is false. Otherwise the read is skipped and the list stays as it is.
            val isActivate = dispatcher.isActive
            if (!isActivate) {
                CoroutineScope(dispatcher).async {
                    StrategyRunner(GetProfileJob()).run(
                        JobData(
                            gmSimClient = this@GMSimClient,
                            activateType = activateType,
                            iccid = localIccid,
                            eid = eid
                        )
                    )
                }.await()
            }
            ULog.d(
                "TwoInOneSimClient",
                "TwoInOneSimClient isThirdEsim mProfileInfos size=${mProfileInfos.size} isActivate=$isActivate"
            )
            if (mProfileInfos.isEmpty()) {
                return false
            }
        }

        val thirdPartyEsimAllBeans = DataBaseDaoManager.getInstance().thirdPartyEsimDao.queryAll()
        //是否有三方卡
        mProfileInfos.forEach { profileInfo ->
            thirdPartyEsimAllBeans?.forEach {
                if (profileInfo.eSIMIccid == it.esimIccid && profileInfo.profileState == "01") {
                    return true
                }
            }
        }
        var isEffective = model.isEffective(mProfileInfos, localIccid, eid)
        if (isEffective) {
            val expiredPackets = SimDataBase.getInstance().simPacketDao().queryAllExpiredPacket()
            // With expired packets on record, only the 3 ordered first by EffectiveTimeComparator
            // are compared with the card's profiles. If one of them is on the card, the local
            // result stands; if not, the server's in-use query decides.
            if (!expiredPackets.isNullOrEmpty()) {
                // 最近的3个过期卡包
                val recentPackets = expiredPackets.sortedWith(EffectiveTimeComparator<SimPacketBean>()).take(3)
                var hasExpiredPacket = false
                mProfileInfos.forEach { profileInfo ->
                    if (recentPackets.find { simPacketBean -> simPacketBean.esimIccid == profileInfo.eSIMIccid } != null) {
                        hasExpiredPacket = true
                    }
                }
                if (!hasExpiredPacket) {
                    val isActivate = dispatcher.isActive
                    // The server query runs on the dispatcher when dispatcher.isActive is false,
                    // and on Dispatchers.IO otherwise; both are awaited.
                    isEffective = if (!isActivate) {
                        CoroutineScope(dispatcher).async {
                            model.queryOrderRelationInUsing(localIccid)
                        }.await()
                    } else {
                        CoroutineScope(Dispatchers.IO).async {
                            model.queryOrderRelationInUsing(localIccid)
                        }.await()
                    }
                    ULog.d(
                        "TwoInOneSimClient",
                        "TwoInOneSimClient queryOrderRelationInUsing newIsThirdEsim=$isEffective isActivate=$isActivate"
                    )
                }
            } else {
                // No expired packets at all: the server's in-use query always replaces the local
                // result.
                val isActivate = dispatcher.isActive
                isEffective = if (!isActivate) {
                    CoroutineScope(dispatcher).async {
                        model.queryOrderRelationInUsing(localIccid)
                    }.await()
                } else {
                    CoroutineScope(Dispatchers.IO).async {
                        model.queryOrderRelationInUsing(localIccid)
                    }.await()
                }
                ULog.d(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient queryOrderRelationInUsing newIsThirdEsim2=$isEffective isActivate=$isActivate"
                )
            }
        }
        return isEffective
    }

    /**
     * Stops current work and the cloud SIM, then reconnects and runs the repair. The callback gets
     * "13010000" even for failed repairs; any error sits inside the SimState.
     */
    fun networkRepair(callback: SimCallback<SimState>) {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient network repair eid=$eid mIccid=$localIccid")
        cancelRunningJobs()
        ThreeInOneICloudSimClient.stopCloudSim()
        CoroutineScope(dispatcher).launch {
            checkConnect(eid)
            callback.onResult("13010000", null, realNetworkRepair(eid ?: ""))
        }
    }

    /**
     * Counts failed cloud SIM records for a relationId within the last hour. At three or more it
     * copies the last record's error into errorCode and errorMsg for the next request and returns
     * true. The return value is never null.
     */
    fun isCloudSimErrorLimit(relationId: String): Boolean? {
        val cloudSimDao = DataBaseDaoManager.getInstance().cloudSimDao
        // 只保留最近一小时的记录
        cloudSimDao.deleteOlderThan(System.currentTimeMillis() - 3600000)
        val list = DataBaseDaoManager.getInstance().cloudSimDao.queryCloudSimByRelationIdList(relationId)
        // Example: errors recorded 10, 20 and 90 minutes ago. The 90-minute one is pruned, the
        // count is 2 and the result is false.
        val errorCount = list?.count { it.errorCode != null } ?: 0
        if (errorCount >= 3) {
            val bean = list?.last()
            errorCode = bean?.errorCode
            errorMsg = bean?.errorMsg
        }
        return errorCount >= 3
    }

    fun initContext(context: Context) {
        // Both Utils classes are set up with the application context; init(map) later reads that
        // context through Utils.getContext().
        Utils.init(context.applicationContext)
        com.ixvonia.sdk.tracker.util.Utils.init(context.applicationContext)
    }

    /**
     * Warns about a package that expires within a day. For a sales record it emits an error state
     * with the stored card attached and data2 true. For a stored packet it runs the offer check
     * again and emits that state.
     */
    internal fun handlePackageToExpire(
        qData: QueryOtaSimSalesVO?,
        simPacketBean: SimPacketBean?,
        iccid: String
    ) {
        if (qData != null) {
            qData.expiryTime?.let { expiryTime ->
                val millis = expiryTime.toLong() - System.currentTimeMillis()
                // 一天内即将到期
                if (millis in 1L until 86400000L) {
                    val allOtaSimBeans = DataBaseDaoManager.getInstance().simCardDao.queryAll()
                    allOtaSimBeans?.find { otaSim -> otaSim.iccid == iccid }?.let {
                        val simStateError = SimStateError(
                            data2 = true, data = OtaSimBean(
                                it.iccid, it.expireTime, it.expired, it.stkSimType,
                                it.eid, it.stkInUseStatus, it.btName, it.pin, it.rootKey
                            )
                        )
                        // This method is not suspending, so the emit is launched. With no replay
                        // or buffer, the state reaches only the collectors subscribed at that
                        // moment.
                        GlobalScope.launch {
                            stateFlow.emit(
                                SimState.error(
                                    iccid = iccid,
                                    errorCode = "13013006",
                                    activateType = activateType,
                                    simStateError = simStateError,
                                    isCloudSim = isCloudSim()
                                )
                            )
                        }
                    }
                }
            }
        } else if (simPacketBean != null) {
            simPacketBean.expiryTime?.let { expiryTime ->
                val millis = expiryTime.toLong() - System.currentTimeMillis()
                if (millis in 1L until 86400000L) {
                    // This branch replaces activeJob with the new check.
                    activeJob = CoroutineScope(dispatcher).launch {
                        stateFlow.emit(queryOtaSimOfferListAndActivate(iccid, null, null))
                    }
                }
            }
        }
    }

    /**
     * Flushes reports, then checks the card again, but only when an eid is known, localIccid
     * equals the given iccid and no flow is active. The guard is not taken, but the job clears it
     * at the end.
     */
    fun checkESimEnable(iccid: String, activateType: Int) {
        reportOperation()
        if (!eid.isNullOrEmpty()) {
            if (localIccid.isEmpty()) {
                return
            }
            if (localIccid != iccid || activating) {
                return
            }
            this.activateType = activateType
            localIccid = iccid
            activeJob = CoroutineScope(dispatcher).launch {
                val state = checkSimActivateHandle(eid ?: "")
                state.activateType = activateType
                activating = false
                stateFlow.emit(state)
            }
        }
    }

    /**
     * Runs the card operation on the dispatcher and maps it to the callback: "13010000" and the
     * result on success, otherwise the error code (empty if null) and the message. activating
     * holds off other flows while it runs.
     */
    fun disable(esimIccid: String, simCallback: SimCallback<Any?>) {
        activating = true
        CoroutineScope(dispatcher).launch {
            val result = ESimOperations.disableProfile(OperateData(eid = eid, eSimIccid = esimIccid, thisThirdParty = true))
            activating = false
            if (result.isSuccess) {
                simCallback.onResult("13010000", null, result.result)
            } else {
                simCallback.onResult(result.errorCode ?: "", result.errorMessage, null)
            }
        }
    }

    /**
     * Same callback mapping as disable, without touching the guard.
     */
    fun downLoadEsim(
        iccid: String,
        activationCode: String,
        confirmCode: String?,
        simCallback: SimCallback<String?>
    ) {
        ULog.d("TwoInOneSimClient", "TwoInOneSimClient downLoadEsim iccid=$iccid")
        CoroutineScope(dispatcher).launch {
            val result = ESimOperations.downloadProfile(OperateData(iccid = iccid, eid = eid, activationCode = activationCode, confirmCode = confirmCode))
            if (result.isSuccess) {
                simCallback.onResult("13010000", null, result.result as String?)
            } else {
                simCallback.onResult(result.errorCode ?: "", result.errorMessage, null)
            }
        }
    }

    /**
     * AppKey鉴权
     */
    fun authorize(userCode: String, map: Map<String, String>?) {
        // AuthorizeCallback stores the result in the model and then starts a SIM check through
        // stopService.
        USimSdk.getInstance().authorize(userCode, map, AuthorizeCallback(this))
    }

    /**
     * 在项目 Application 的 OnCreate 中调用
     */
    fun init(map: Map<String, String>?) {
        // Only the first call initializes; later calls are ignored, even with a different map.
        if (initialized) {
            return
        }
        initialized = true
        USimSdk.getInstance().init(Utils.getContext(), map, true, SimLogCallback())
        // The three-in-one client is started only when the helper supplies a BLE SDK.
        SimOperateHelp.getNzBleSdk()?.let {
            ThreeInOneClientStarter.initClient(ThreeInOneClientHolder.getClient(), it)
        }
        // From here on, network events go to NetworkListener, cloud service stops to
        // CloudServiceStopCallback and cloud status changes to GMSimClientInitOperations.
        com.ixvonia.sdk.usim.core.util.NetworkUtil.startMonitoring(NetworkListener(this))
        CloudSimHelp.setCloudSimback(CloudServiceStopCallback())
        ThreeInOneClientHolder.getClient().setCloudStatusListener(GMSimClientInitOperations(this))
    }

    fun setCloudType(overrideType: Boolean, value: Boolean) {
        cloudTypeOverride = overrideType
        cloudTypeValue = value
    }

    fun isInit(): Boolean {
        return initialized
    }

    /**
     * Disables all profiles through AllDisableJob with the given eid. Only on success are the
     * profiles read again, this time with the cached eid.
     */
    suspend fun disableSim(eid: String?): JobResult<Any> {
        val strategyResult = StrategyRunner(AllDisableJob()).run(
            JobData(
                this, info = mProfileInfos, activateType = activateType,
                iccid = localIccid, eid = eid, invalidOtaSimSales = expiredSimList
            )
        )
        if (strategyResult.isSuccess) {
            StrategyRunner(GetProfileJob()).run(
                JobData(
                    gmSimClient = this,
                    activateType = activateType,
                    iccid = localIccid,
                    eid = this.eid
                )
            )
        }
        return strategyResult
    }

    /**
     * Same pattern as disable, with the result cast to a string for the callback.
     */
    fun deleteEsim(esimIccid: String, simCallback: SimCallback<String?>) {
        activating = true
        CoroutineScope(dispatcher).launch {
            val result = ESimOperations.deleteProfile(OperateData(eid = eid, eSimIccid = esimIccid, thisThirdParty = true))
            activating = false
            if (result.isSuccess) {
                simCallback.onResult("13010000", null, result.result as String?)
            } else {
                simCallback.onResult(result.errorCode ?: "", result.errorMessage, null)
            }
        }
    }

    fun currentEid(): String? {
        return eid
    }

    /**
     * Same pattern as disable, with the card's enable operation.
     */
    fun enable(esimIccid: String, simCallback: SimCallback<Any?>) {
        activating = true
        CoroutineScope(dispatcher).launch {
            val result = ESimOperations.enableProfile(OperateData(eid = eid, eSimIccid = esimIccid, thisThirdParty = true))
            activating = false
            if (result.isSuccess) {
                simCallback.onResult("13010000", null, result.result)
            } else {
                simCallback.onResult(result.errorCode ?: "", result.errorMessage, null)
            }
        }
    }

    /**
     * 检测 卡结果
     */
    override fun checkSim(
        iccid: String,
        bleName: String,
        pin: String,
        callback: SimCallback<String?>
    ) {
        // Only activeJob is cancelled here; SDK and three-in-one work keep running.
        try {
            activeJob?.cancel()
        } catch (e: Exception) {
        }
        CoroutineScope(dispatcher).launch {
            val result = ESimOperations.checkSim(iccid, bleName, pin)
            if (result.isSuccess) {
                callback.onResult("13010000", null, result.result as String?)
            } else {
                callback.onResult(result.errorCode ?: "", result.errorMessage, null)
            }
        }
    }

    override fun connectSim(cardInfo: CardInfo, callback: SimCallback<Any?>) {
        try {
            activeJob?.cancel()
        } catch (e: Exception) {
        }
        CoroutineScope(dispatcher).launch {
            val result = ESimOperations.connectSim(cardInfo)
            if (result.isSuccess) {
                // A successful connection replaces the cached eid with the returned value before
                // the callback runs.
                eid = result.result as String?
                callback.onResult("13010000", null, result.result)
            } else {
                callback.onResult(result.errorCode ?: "", result.errorMessage, null)
            }
        }
    }

    fun getSimStateFlow(): MutableSharedFlow<SimState> {
        return stateFlow
    }

    /**
     * 注销 清空数据
     */
    override fun disconnectSim() {
        // Cancels SDK work, drops the BLE link and clears the card data. activateType, the guard
        // and the cloud flags are left as they are.
        USimSdk.getInstance().cancel()
        USimSdk.getInstance().disconnectBle()
        eid = null
        mProfileInfos.clear()
        localIccid = ""
    }

    fun reportOperation() {
        activeJob = CoroutineScope(dispatcher).launch {
            // Sends the stored operation reports, as TYSimClient does; incomplete ones are dropped.
            DataBaseDaoManager.getInstance().getSimReportDao().queryAll()?.forEach { bean ->
                val isEsimActivate = bean.activateType == 5
                // Example: an empty esimIccid is deleted; activateType 5 with no acCode is
                // deleted; another type with both esimIccid and relationId is reported. The second
                // argument is true when operationSuccess is 0. Reported beans are not deleted
                // here.
                if (bean.esimIccid.isEmpty() || (bean.relationId.isEmpty() && !isEsimActivate)
                    || (isEsimActivate && bean.acCode.isNullOrEmpty())
                ) {
                    DataBaseDaoManager.getInstance().getSimReportDao().delete(bean)
                } else {
                    model.reportOperation(
                        bean.operationType, bean.operationSuccess == 0, bean.esimIccid, bean.relationId,
                        bean.simErrorCode, bean.activateType, bean.iccid ?: localIccid, bean.acCode, bean.eid, null
                    )
                }
            }
        }
    }

    /**
     * Clears card and activation state, stops and releases the cloud service and drops the BLE
     * link. Unlike disconnectSim it keeps mProfileInfos, but it resets cloudSim, activateType and
     * the guard.
     */
    fun reset() {
        localTime = 0L
        eid = null
        localIccid = ""
        cloudSim = false
        model.reset()
        ThreeInOneClientHolder.getClient().stopService()
        ThreeInOneClientHolder.getClient().releaseService()
        USimSdk.getInstance().disconnectBle()
        activateType = 1
        activating = false
    }

    /**
     * 获取 eid
     */
    override fun getEidCallback(callback: SimCallback<Any?>) {
        // The job replaces activeJob, and a successful read updates the cached eid.
        activeJob = CoroutineScope(dispatcher).launch {
            val result = ESimOperations.getEid()
            if (result.isSuccess) {
                eid = result.result as String?
                callback.onResult("13010000", null, result.result)
            } else {
                callback.onResult(result.errorCode ?: "", result.errorMessage, null)
            }
        }
    }

    override fun getProfileInfos(): CopyOnWriteArrayList<ProfileInfo> {
        return mProfileInfos
    }

    override fun getProfileInfosCallback(callback: SimCallback<List<ProfileInfo>>) {
        CoroutineScope(dispatcher).launch {
            StrategyRunner(GetProfileJob()).run(
                JobData(
                    gmSimClient = this@GMSimClient,
                    activateType = activateType,
                    iccid = localIccid,
                    eid = eid
                )
            )
            // The list is reported after the read whatever the job's result, so a failed read
            // returns the previous profiles.
            callback.onResult("13010000", null, mProfileInfos)
        }
    }

    override fun updateNotificationList() {
        CoroutineScope(dispatcher).launch {
            SimOperateHelp.updateNotificationList()
        }
    }

    /**
     * Location built on the device; activateSim tries it before asking the server.
     */
    private suspend fun fetchLocation(iccid: String) = model.buildLocalLocation(iccid)

    private suspend fun fetchLocationRetry(iccid: String) = model.buildLocalLocation(iccid)

    private suspend fun enableOtaAndBip() = SimOperateHelp.enableOtaAndBip()

    private suspend fun delayOneSecond() {
        delay(1_000L)
    }

    private suspend fun delayTwentySeconds() {
        delay(20_000L)
    }

    private suspend fun fillMccPlaceholder(message: String): String =
        model.fillMccPlaceholder(message)

    /**
     * Stores the authorization result in the model, then calls stopService on the client, which
     * maps to checkSimActivate and so starts a status check after every answer.
     */
    class AuthorizeCallback(private val client: GMSimClient) : SimCallback<AuthorizeBean> {
        override fun onResult(code: String, msg: String?, target: AuthorizeBean?) {
            // A null target clears the stored bean.
            client.model.authorizeBean = target
            client.stopService()
        }

    }
}
