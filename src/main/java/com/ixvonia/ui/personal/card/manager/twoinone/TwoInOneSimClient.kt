/*
 * Drives a native eSIM profile manager for activating, downloading, enabling, disabling and
 * deleting profiles, and reports the outcome to the UI and the server. Commands run on one
 * single-thread coroutine context, and their results come back asynchronously through onCompleted
 * and onError, keyed by a two-character command code: "00" download, "01" enable, "02" disable,
 * "03" delete, "04" profile list, "05" EID. Mode fields such as getEidType and getProfileType are
 * set just before a command, and the callback reads them to pick the next step. Outcomes go out as
 * SimState values on a shared flow, to a one-shot Callbacks object, or to strategy and
 * ProfileHandle objects built from the current context fields. model.isActivating serves as a busy
 * flag, and most error paths clear it.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.service.sim.entity.OtaSimBean
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.core.database.sim.SimPacketBean
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.personal.card.manager.Callbacks
import com.ixvonia.ui.personal.card.manager.SimClient
import com.ixvonia.ui.personal.card.manager.SimState
import com.ixvonia.ui.personal.card.manager.activity.NetworkRepairActivity
import com.ixvonia.ui.personal.card.manager.dialog.ReminderDialogManager
import com.ixvonia.ui.personal.card.manager.notify.DeleteStrategy
import com.ixvonia.ui.personal.card.manager.notify.DisableStrategy
import com.ixvonia.ui.personal.card.manager.notify.DownloadStrategy
import com.ixvonia.ui.personal.card.manager.notify.EnableStrategy
import com.ixvonia.ui.personal.card.manager.notify.OperationContext
import com.ixvonia.ui.personal.card.manager.notify.OperationData
import com.ixvonia.ui.personal.card.manager.profilehandle.HandleData
import com.ixvonia.ui.personal.card.manager.profilehandle.ProfileHandle
import com.ixvonia.ui.personal.card.manager.viewmodel.TwoInOneSimModel
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import com.whty.lpalibrary.general.NativeProfileManager
import com.whty.lpalibrary.general.callback.ILogCallback
import com.whty.lpalibrary.general.callback.SimplePMCallback
import com.whty.lpalibrary.general.packets.message.ProfileInfo
import com.whty.oma.core.EnumSlotType.SLOT_TYPE_1
import com.whty.oma.core.EnumSlotType.SLOT_TYPE_2
import java.util.ArrayList
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

/**
 * Implements SimClient for callers and both library callback interfaces, so the profile manager
 * created below reports results and log lines straight back into this object.
 */
class TwoInOneSimClient : SimClient, SimplePMCallback, ILogCallback {

    internal val TAG = "TwoInOneSimClient"

    /**
     * Tag used only by e() to log the library's error messages apart from this class's own log
     * lines.
     */
    private val LPA_LOG_TAG = "LpaLog"

    /**
     * Only written into the log lines of init and checkSimActivate.
     */
    private val SIM_VISION = 22
    /**
     * Compared with SimPacketBean.status in checkESimEnable to pick packets that count as valid.
     */
    internal val STATUS_VALID = "VALID"
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the upper bound of the expiry-reminder window in
     * handlePackageToExpire.
     */
    private val ONE_DAY = 24 * 60 * 60 * 1000
    /**
     * 5 × 60 × 1000 = 300,000 ms, the minimum gap between two network-available EID completions
     * that start the activation flow in onCompleted "05".
     */
    private val NETWORK_TIME_INTERVAL = 5 * 60 * 1000
    /**
     * Every CoroutineScope(twoInOneSimClientThread) block runs on this one thread, so those blocks
     * never run in parallel with each other. GlobalScope launches in this class run elsewhere.
     */
    val twoInOneSimClientThread = newSingleThreadContext("twoInOneSimClientThread")
    internal val OTA_ACTIVATE_COUNTDOWN = 12 * 1
    internal val COUNTDOWN = 18 * 1

    /**
     * Mode handed to ProfileHandle.handle when a "04" profile list completes. This class sets 5
     * for a plain refresh, 2 from disableSim and 11 from deleteEsim.
     */
    var getProfileType = 1

    /**
     * Set to 1 before each disable command. Nothing in this class reads it.
     */
    var disableProfileType = 1

    /**
     * Tells the "05" EID completion what to do next: 1 from checkSimActivate starts the activation
     * flow, 2 from checkSimExistActivateSim calls activateSim, 3 from refreshSim emits an error
     * state, 4 from realGetEid only answers the callback.
     */
    private var getEidType = 1

    private var deleteProfileType = 1

    /**
     * Holds the most recently launched job. Many methods overwrite it, so cancel() only stops
     * whichever job was stored last.
     */
    var mJob: Job? = null

    /**
     * Read in querySimList, which stops the flow when no user is present.
     */
    private val mUserRepository = UserRepository()

    /**
     * Built with the application context. The init block registers this object as its result and
     * log callback before any command is sent.
     */
    val mProfileManager: NativeProfileManager = NativeProfileManager.newInstance(Utils.getContext())

    /**
     * Starts on slot 1. A failed EID read on slot 1 switches to slot 2 once in onError; EID
     * requests reset it to slot 1.
     */
    private var setSlotIndex = SLOT_TYPE_1

    /**
     * Default MutableSharedFlow has no replay, so states emitted while nothing collects are
     * dropped, and emit suspends until current collectors take the value.
     */
    val mSimStateiveData = MutableSharedFlow<SimState>()

    override fun getSimStateiveData(): MutableSharedFlow<SimState> = mSimStateiveData

    /**
     * Returned by getSimState. This class never assigns it after construction.
     */
    internal var mSimState = SimState.standby()

    override fun getSimState(): SimState {
        return mSimState
    }

    /**
     * Holds the shared activation state (isActivating, mActivateType, mEsimIccid, mLocalIccid) and
     * the server calls used throughout.
     */
    val model = TwoInOneSimModel()

    /**
     * Set only by downLoadEsim and cleared by activateSim. Copied into every OperationData and
     * HandleData for reporting.
     */
    internal var mActivationCode: String? = null
    /**
     * ICCID of the card being worked on, set by the activation, check, expiry and download paths.
     */
    internal var mIccid = ""
    var mRelationId = ""
    internal var mTransactionId = ""
    internal var mConfirmCode: String? = ""
    var tryAgainEidNotMatch = false
    /**
     * Last raw result from onCompleted, or the numeric errorCode as text from onError, passed on
     * in OperationData.
     */
    private var simErrorCode = ""

    /**
     * Passed to HandleData with each profile list. This class never fills it.
     */
    internal val mInvalidOtaSimSales = mutableListOf<QueryOtaSimSalesVO>()
    var isEnableTry = false
    var isDisableTry = false
    var isDisableSuccess = false
    val mOtaSimSaleEismIccids = mutableListOf<String>()
    /**
     * Replaced wholesale on each successful "04" list and cleared on EID failure. getProfileInfos
     * hands out this same list.
     */
    var mProfileInfos: MutableList<ProfileInfo> = mutableListOf()
    /**
     * Set in queryOtaSimOfferListAndActivate. Its expired flag blocks the valid-packet match in
     * checkESimEnable.
     */
    internal var mOtaSimBean: OtaSimBean? = null
    var lastActivateTime = 0L

    var isTryUpdatePatch = false
    /**
     * Gate for a single automatic retry of a failed profile list. Reset only by a successful "04".
     */
    private var mTryGetProfile = false

    /**
     * One-shot receiver for getEidCallback and getProfileInfosCallback. A later request replaces
     * an earlier one that has not yet been answered.
     */
    var mCallback: Callbacks? = null

    /**
     * Time the last EID read was started, used by realGetEid to answer repeat requests within one
     * second from the cache.
     */
    private var mLastGetEidTime = 0L

    /**
     * Cached EID: null until a read succeeds, set to null again when a read fails.
     */
    internal var mEid: String? = null

    /**
     * Time of the last network-available activation start from onCompleted "05". reset() sets it
     * back to 0 so the next one is not throttled.
     */
    internal var mNetWorkLastTime = 0L


    /**
     * Polling timer owned by getActivationCode, which cancels any previous one before scheduling a
     * new one.
     */
    internal var timer: Timer? = null

    /**
     * Polling timer owned by getOtaActivationStatus, which replaces any running one the same way.
     */
    internal var otaActivateTimer: Timer? = null

    /**
     * Reset to false each time getOtaActivationStatus starts polling.
     */
    internal var isOtaActivate = false
    internal var isStopGetCode = false
    /**
     * Start time of the current OTA status polling run, set in getOtaActivationStatus.
     */
    internal var otaGetStatusTime = 0L

    /**
     * One-shot timer started by networkRepair, 90 seconds after the repair begins.
     */
    internal var repairTimer: Timer? = null

    /**
     * Once true, later queryOtaUpdatepatchUrl calls do nothing. This class never sets it back to
     * false.
     */
    private var isQueryOtaUpdatepatchUrl = false

    /**
     * Runs at construction, so callbacks are in place before the first command. The state
     * collector runs on GlobalScope and is never cancelled here, so it lives as long as the
     * process.
     */
    init {
        mProfileManager.setPMCallback(this)
        mProfileManager.setLogCallback(this)
        GlobalScope.launch {
            mSimStateiveData.collect(RepairStateCollector<SimState>(this@TwoInOneSimClient))
        }
    }

    /**
     * Only logs device, OS, process and library version details. No state is changed.
     */
    override fun init() {
        val osVersion = Build.VERSION.RELEASE //手机系统版本
        val deviceModel = android.os.Build.MODEL
        val pid = Process.myPid()
        ULog.i(
            TAG,
            "TwoInOneSimClient init deviceModel=$deviceModel osVersion=$osVersion pid=$pid simVersion=$SIM_VISION sdkVersion=${mProfileManager.getVersion()}"
        )
    }

    /**
     * Runs once per instance. It refreshes the notification list, turns the update patch off on
     * the worker thread, then asks the server for patch URLs and handles the first entry whose key
     * is non-empty on the worker thread.
     */
    internal fun queryOtaUpdatepatchUrl() {
        if (isQueryOtaUpdatepatchUrl.not()) {
            isQueryOtaUpdatepatchUrl = true

            updateNotificationList(false)

            CoroutineScope(twoInOneSimClientThread).launch {
                mProfileManager.enableUpdatePatch(false)
            }

            model.queryOtaUpdatepatchUrl({
                ULog.i(TAG, "TwoInOneSimClient queryOtaUpdatepatchUrl data=${it}")
                it?.let {
                    // Entries with an empty key are skipped. A null or all-empty response launches
                    // nothing.
                    it.find { it.key.isNotEmpty() }?.let {
                        CoroutineScope(twoInOneSimClientThread).launch {
                            queryOtaUpdatePatchUrlLambda(it)
                        }
                    }
                }
            }, { it?.let(QueryOtaUpdatePatchUrlErrorLambda) })
        }
    }

    /**
     * Gives "" rather than null when no EID has been read yet.
     */
    override fun getEid(): String {
        return mEid ?: ""
    }

    /**
     * When the last EID read came from checkSimActivate (mode 1) and nothing is cached yet,
     * realGetEid is deferred by one second on GlobalScope. Either way the method returns at once
     * and the answer arrives later through callback.
     */
    override fun getEidCallback(isRefresh: Boolean, callback: Callbacks) {

        if (1 == getEidType) {
            if (mEid.isNullOrEmpty()) {
                GlobalScope.launch {
                    delay(1000L)
                    realGetEid(isRefresh, callback)
                }
                return
            }
        }

        realGetEid(isRefresh, callback)
    }

    /**
     * A non-refresh call with a cached EID answers at once. Otherwise the EID is read from slot 1
     * in mode 4 on the worker thread, and the result reaches the callback from onCompleted or
     * onError for "05".
     */
    private fun realGetEid(isRefresh: Boolean, callback: Callbacks) {

        if (isRefresh.not() && mEid.isNullOrEmpty().not()) {
            callback.onResponse("05", mEid)
            return
        }

        // Throttle: with the last read at 10,000 ms and now 10,400 ms, the gap of 400 ms lies
        // inside (0, 1000), so the cached mEid is returned, even if it is null. A gap of exactly 0
        // is not throttled.
        if (System.currentTimeMillis() - mLastGetEidTime < 1000 && System.currentTimeMillis() - mLastGetEidTime > 0) {
            callback.onResponse("05", mEid)
            return
        }

        CoroutineScope(twoInOneSimClientThread).launch {
            // The callback is stored only when the read is actually issued. onCompleted "05"
            // answers it, and mode 4 then clears it.
            mCallback = callback
            mLastGetEidTime = System.currentTimeMillis()

            try {
                ULog.i(TAG, "TwoInOneSimClient getEidCallback isRefresh=$isRefresh")
                // Resetting to slot 1 lets the slot-2 fallback in onError happen again for this
                // read.
                setSlotIndex = SLOT_TYPE_1
                mProfileManager.setSlotIndex(setSlotIndex)
                getEidType = 4
                // The value of this property is discarded. The EID reaches this class through
                // onCompleted or onError with command "05".
                mProfileManager.eid
            } catch (e: Exception) {
                ULog.i(TAG, "TwoInOneSimClient get eid error=：$e sim end")
                mCallback?.onFailure("05", e)
            }
        }
    }

    override fun getProfileInfos(): MutableList<ProfileInfo> {
        return mProfileInfos
    }

    /**
     * A non-refresh call answers from the cached list, which may be empty. A refresh issues a "04"
     * request in mode 5, and onCompleted answers the stored callback.
     */
    override fun getProfileInfosCallback(isRefresh: Boolean, callback: Callbacks) {
        if (isRefresh.not()) {
            callback.onResponse("04", mProfileInfos)
            return
        }
        CoroutineScope(twoInOneSimClientThread).launch {
            mCallback = callback

            try {
                getProfileType = 5
                mProfileManager.getProfilesInfo(null, null, "02")
            } catch (e: Exception) {
                // Only a synchronous exception from the request is reported here. Asynchronous
                // failures arrive in onError "04".
                mCallback?.onFailure("04", e)
            }
        }
    }

    /**
     * Does nothing while model.isActivating is set. Otherwise it sets the flag, clears both retry
     * flags, flushes stored reports, then on slot 1 asks for the profile list (mode 5) and the EID
     * (mode 1). The EID completion decides whether activation continues.
     */
    override fun checkSimActivate() {
        val osVersion = Build.VERSION.RELEASE //手机系统版本
        val deviceModel = android.os.Build.MODEL
        val pid = Process.myPid()

        ULog.i(
            TAG,
            "TwoInOneSimClient checkSimActivate mActivateType=${model.mActivateType} isActivating=${model.isActivating} deviceModel=$deviceModel osVersion=$osVersion pid=$pid simVision=$SIM_VISION"
        )

        if (model.isActivating) {
            return
        }

        model.isActivating = true
        isEnableTry = false
        isDisableTry = false
        // Launched before the activation job below. Because both later replace mJob, this report
        // job is no longer the one cancelJob reaches.
        reportOperation()

        mJob = CoroutineScope(twoInOneSimClientThread).launch {
            setSlotIndex = SLOT_TYPE_1
            mProfileManager.setSlotIndex(setSlotIndex)

            ULog.i(TAG, "TwoInOneSimClient checkSimActivate mActivateType=${model.mActivateType}")
            try {
                getProfileType = 5
                mProfileManager.getProfilesInfo(null, null, "02")
                // Both requests are sent one after the other. Their results come back separately
                // through onCompleted "04" and "05".
                getEidType = 1
                mProfileManager.eid
            } catch (e: Exception) {
                ULog.i(TAG, "TwoInOneSimClient get eid error=：$e sim end")
                // errorCode 1 is the generic failure code this class emits on its EID and command
                // failures.
                mSimStateiveData.emit(
                    SimState.error(
                        errorCode = 1,
                        activateType = model.mActivateType,
                        esimIccid = model.mEsimIccid
                    )
                )

                mEid = null
                model.isActivating = false
            }
        }
    }

    override fun updateNotificationList(isDelete: Boolean) {
        CoroutineScope(twoInOneSimClientThread).launch {
            runUpdateNotificationList(isDelete)
        }
    }

    /**
     * Library success callback. It dispatches on the command code, building an OperationData from
     * the current context fields for the four profile operations, each with its own strategy and
     * operationType (download 0, disable 1, delete 2, enable 3).
     */
    override fun onCompleted(cmd: String?, result: String?) {
        // A result without a command only clears the busy flag.
        if (TextUtils.isEmpty(cmd)) {
            model.isActivating = false
            return
        }

        ULog.i(
            TAG,
            "TwoInOneSimClient onCompleted cmd=$cmd result=$result getProfileType=$getProfileType mActivateType=${model.mActivateType} mEsimIccid=${model.mEsimIccid}"
        )
        if (result != null) {
            // Even on success, the raw result is kept as simErrorCode and carried into the report
            // data.
            simErrorCode = result
        }

        when (cmd) {

            "00" -> {
                val operationContext = OperationContext(DownloadStrategy())
                // For a download, the result is taken as the new profile's ICCID and stored before
                // the strategy runs.
                if (result != null) {
                    model.mEsimIccid = result
                }
                operationContext.executeStrategy(
                    OperationData(
                        this,
                        cmd,
                        result = result,
                        operationType = 0,
                        operationSuccess = true,
                        esimIccid = model.mEsimIccid,
                        mRelationId = mRelationId,
                        simErrorCode = simErrorCode,
                        activateType = model.mActivateType,
                        iccid = mIccid,
                        eid = mEid,
                        activationCode = mActivationCode,
                        confirmCode = mConfirmCode
                    )
                )
            }

            "01" -> {
                val operationContext = OperationContext(EnableStrategy())
                operationContext.executeStrategy(
                    OperationData(
                        this,
                        cmd,
                        result = result,
                        operationType = 3,
                        operationSuccess = true,
                        esimIccid = model.mEsimIccid,
                        mRelationId = mRelationId,
                        simErrorCode = simErrorCode,
                        activateType = model.mActivateType,
                        iccid = mIccid,
                        eid = mEid,
                        activationCode = mActivationCode,
                        confirmCode = mConfirmCode
                    )
                )
            }

            "02" -> {
                val operationContext = OperationContext(DisableStrategy())
                operationContext.executeStrategy(
                    OperationData(
                        this,
                        cmd,
                        result = result,
                        operationType = 1,
                        operationSuccess = true,
                        esimIccid = model.mEsimIccid,
                        mRelationId = mRelationId,
                        simErrorCode = simErrorCode,
                        activateType = model.mActivateType,
                        iccid = mIccid,
                        eid = mEid,
                        activationCode = mActivationCode,
                        confirmCode = mConfirmCode
                    )
                )
            }

            "03" -> {
                val operationContext = OperationContext(DeleteStrategy())
                operationContext.executeStrategy(
                    OperationData(
                        this,
                        cmd,
                        result = result,
                        operationType = 2,
                        operationSuccess = true,
                        esimIccid = model.mEsimIccid,
                        mRelationId = mRelationId,
                        simErrorCode = simErrorCode,
                        activateType = model.mActivateType,
                        iccid = mIccid,
                        eid = mEid,
                        activationCode = mActivationCode
                    )
                )
                // After a delete, the notification list is refreshed with isDelete set to true.
                updateNotificationList(true)
            }

            "04" -> {
                ULog.i(TAG, "TwoInOneSimClient profile：$result")
                // When the result is null or yields no list, lists stays null and mProfileInfos
                // ends up empty.
                val lists: ArrayList<ProfileInfo>? =
                    GsonUtils.fromJson(result, object : TypeToken<ArrayList<ProfileInfo?>?>() {}.type)
                ULog.i(
                    TAG,
                    "TwoInOneSimClient get profile is info=${lists?.size} mActivateType=${model.mActivateType} getProfileType=$getProfileType mEsimIccid=${model.mEsimIccid}"
                )

                // A successful list re-arms the single retry that onError "04" allows.
                mTryGetProfile = false

                mProfileInfos.clear()
                lists?.let {
                    mProfileInfos.addAll(it)
                }

                // The parsed list and the current context go to ProfileHandle, which acts
                // according to the getProfileType mode set before the request.
                HandleData(
                    this,
                    info = lists,
                    esimIccid = model.mEsimIccid,
                    mRelationId = mRelationId,
                    activateType = model.mActivateType,
                    iccid = mIccid,
                    eid = mEid,
                    activationCode = mActivationCode,
                    confirmCode = mConfirmCode,
                    invalidOtaSimSales = mInvalidOtaSimSales,
                    otaSimBean = mOtaSimBean
                ).run {
                    ProfileHandle.handle(getProfileType, this)
                }
            }

            "05" -> {
                val isNetworkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
                ULog.i(
                    TAG,
                    "TwoInOneSimClient get eid：$result isNetworkAvailable=${isNetworkAvailable} getEidType=$getEidType"
                )

                // The EID is cached and any waiting callback is answered before the mode checks,
                // so every mode stores the new value.
                mEid = result
                mCallback?.onResponse(cmd, result)
                // Mode 4 (realGetEid): the callback is dropped after one answer. A profile list in
                // mode 5 is fetched only when none is cached, and the activation flow is skipped.
                if (4 == getEidType) {
                    this.mCallback = null

                    if (mProfileInfos.isEmpty()) {
                        getProfileType = 5
                        mProfileManager.getProfilesInfo(null, null, "02")
                    }

                    return
                }

                // Mode 3 (refreshSim) only emits an error state with errorCode 22 and stops.
                if (getEidType == 3) {
                    GlobalScope.launch {
                        mSimStateiveData.emit(
                            SimState.error(
                                errorCode = 22,
                                activateType = model.mActivateType,
                                esimIccid = model.mEsimIccid
                            )
                        )
                    }
                    return
                }

                // Mode 2 (checkSimExistActivateSim) continues straight into activateSim with the
                // stored ICCID and relation ID.
                if (getEidType == 2) {
                    activateSim(mIccid, mRelationId, true, isProfileToActivate = false)
                    return
                }

                // Mode 1 continues only when a top activity exists; otherwise the completion stops
                // here.
                val activity = ActivityUtils.getTopActivity()
                if (activity == null) {
                    return
                }
                // Coming from the repair screen sets activate type 4 and skips the throttle; any
                // other screen sets type 1.
                val isRepair = activity is NetworkRepairActivity

                val currentTime = System.currentTimeMillis()
                ULog.i(
                    TAG,
                    "TwoInOneSimClient get eid isActivating=${model.isActivating} mActivateType=${model.mActivateType} mNetWorkLastTime=$mNetWorkLastTime interval=${currentTime - mNetWorkLastTime}"
                )

                if (isRepair.not()) {
                    if (isNetworkAvailable) {
                        // Throttle: with the last start at 1,000,000 ms and now 1,200,000 ms, the
                        // gap of 200,000 is below 300,000, so the flow stops and clears the busy
                        // flag. Without a network the check is skipped and the timestamp is left
                        // unchanged.
                        if (currentTime - mNetWorkLastTime < NETWORK_TIME_INTERVAL) {
                            ULog.i(TAG, "TwoInOneSimClient checkSimActivate If it takes less than 5 minutes, it will not be processed")
                            model.isActivating = false
                            return
                        }

                        mNetWorkLastTime = currentTime
                    }

                    model.mActivateType = 1
                } else {
                    model.mActivateType = 4
                }

                // The rest of the mode-1 flow runs in OnCompletedLaunchBlock on the worker thread
                // and is stored in mJob so it can be cancelled.
                mJob = CoroutineScope(twoInOneSimClientThread).launch {
                    OnCompletedLaunchBlock(isNetworkAvailable, this@TwoInOneSimClient, result)(this)
                }
            }

            "26" -> {
                // Command "26" only turns the update patch off again, as queryOtaUpdatepatchUrl
                // does.
                CoroutineScope(twoInOneSimClientThread).launch {
                    mProfileManager.enableUpdatePatch(false)
                }
            }

            else -> {

            }
        }
    }

    /**
     * Library failure callback. Three error codes get special handling before the normal dispatch
     * by command: -814 and -5 are reported as failed downloads whatever the command, and -97 ends
     * the flow with an error state. Everything else goes to the matching strategy with
     * operationSuccess false.
     */
    override fun onError(cmd: String?, errorCode: Int, result: String?) {
        if (TextUtils.isEmpty(cmd)) {
            model.isActivating = false
            return
        }

        ULog.i(
            TAG,
            "TwoInOneSimClient onError cmd=$cmd errorCode=$errorCode result=$result getProfileType=$getProfileType mActivateType=${model.mActivateType} mEsimIccid=${model.mEsimIccid}"
        )
        // For example, errorCode -814 becomes "-814".
        simErrorCode = errorCode.toString()

        var otherError = false
        if (errorCode == -814) {//eid不匹配
            // Only -814 sets this flag. It sends the error down the failed-download report path
            // below instead of the dispatch by command.
            otherError = true
            ULog.i(TAG, "TwoInOneSimClient lpa error eid not match $errorCode sim end")
            model.mEsimIccid = ""
        } else if (errorCode == -97) {//权限验证失败
            ULog.i(TAG, "TwoInOneSimClient lpa error authentication failed sim end")
            // For any command except "24", the error state is emitted and the flow ends. For "24"
            // it falls through to the dispatch, which has no "24" branch, so nothing else happens.
            if ("24" != cmd) {
                GlobalScope.launch {
                    mSimStateiveData.emit(SimState.error(errorCode = errorCode, activateType = model.mActivateType, esimIccid = model.mEsimIccid))
                }
                model.isActivating = false
                return
            }
        } else if (errorCode == -5) {//请求超时
            // -5 on command "24" is ignored. On any other command it clears the busy flag and is
            // reported as a failed download (operationType 0), even when the command was enable,
            // disable or delete.
            if ("24" == cmd) {
                return
            }
            ULog.i(TAG, "TwoInOneSimClient lpa error no response from server sim end")
            model.isActivating = false
            OperationContext(DownloadStrategy()).executeStrategy(
                OperationData(
                    this,
                    cmd,
                    errorCode,
                    result = result,
                    operationType = 0,
                    operationSuccess = false,
                    esimIccid = model.mEsimIccid,
                    mRelationId = mRelationId,
                    simErrorCode = simErrorCode,
                    activateType = model.mActivateType,
                    iccid = mIccid,
                    eid = mEid,
                    activationCode = mActivationCode,
                    confirmCode = mConfirmCode
                )
            )
            return
        }

        if (otherError) {
            OperationContext(DownloadStrategy()).executeStrategy(
                OperationData(
                    this,
                    cmd,
                    errorCode,
                    result = result,
                    operationType = 0,
                    operationSuccess = false,
                    esimIccid = model.mEsimIccid,
                    mRelationId = mRelationId,
                    simErrorCode = simErrorCode,
                    activateType = model.mActivateType,
                    iccid = mIccid,
                    eid = mEid,
                    activationCode = mActivationCode,
                    confirmCode = mConfirmCode
                )
            )
            return
        }

        // Remaining errors go to the strategy for their command with operationSuccess false, using
        // the same operationType numbers as onCompleted.
        when (cmd) {
            "00" -> {
                val operationContext = OperationContext(DownloadStrategy())
                operationContext.executeStrategy(
                    OperationData(
                        this,
                        cmd,
                        errorCode,
                        result = result,
                        operationType = 0,
                        operationSuccess = false,
                        esimIccid = model.mEsimIccid,
                        mRelationId = mRelationId,
                        simErrorCode = simErrorCode,
                        activateType = model.mActivateType,
                        iccid = mIccid,
                        eid = mEid,
                        activationCode = mActivationCode,
                        confirmCode = mConfirmCode
                    )
                )
            }

            "01" -> {
                val operationContext = OperationContext(EnableStrategy())
                operationContext.executeStrategy(
                    OperationData(
                        this,
                        cmd,
                        errorCode,
                        result = result,
                        operationType = 3,
                        operationSuccess = false,
                        esimIccid = model.mEsimIccid,
                        mRelationId = mRelationId,
                        simErrorCode = simErrorCode,
                        activateType = model.mActivateType,
                        iccid = mIccid,
                        eid = mEid,
                        activationCode = mActivationCode,
                        confirmCode = mConfirmCode
                    )
                )
            }

            "02" -> {
                val operationContext = OperationContext(DisableStrategy())
                operationContext.executeStrategy(
                    OperationData(
                        this,
                        cmd,
                        errorCode,
                        result = result,
                        operationType = 1,
                        operationSuccess = false,
                        esimIccid = model.mEsimIccid,
                        mRelationId = mRelationId,
                        simErrorCode = simErrorCode,
                        activateType = model.mActivateType,
                        iccid = mIccid,
                        eid = mEid,
                        activationCode = mActivationCode,
                        confirmCode = mConfirmCode
                    )
                )
            }

            "03" -> {
                val operationContext = OperationContext(DeleteStrategy())
                operationContext.executeStrategy(
                    OperationData(
                        this,
                        cmd,
                        errorCode,
                        result = result,
                        operationType = 2,
                        operationSuccess = false,
                        esimIccid = model.mEsimIccid,
                        mRelationId = mRelationId,
                        simErrorCode = simErrorCode,
                        activateType = model.mActivateType,
                        iccid = mIccid,
                        eid = mEid,
                        activationCode = mActivationCode
                    )
                )
            }

            "04" -> {
                ULog.i(TAG, "TwoInOneSimClient getProfile fail: $result mTryGetProfile=$mTryGetProfile")
                // Retries only once. The flag stays true until a list succeeds, so a second
                // failure in a row is just logged. The retry keeps whatever getProfileType was set
                // before.
                if (mTryGetProfile.not()) {
                    mTryGetProfile = true
                    mProfileManager.getProfilesInfo(null, null, "02")
                }
            }

            "05" -> {
                ULog.i(TAG, "TwoInOneSimClient get eid fail：$result setSlotIndex=$setSlotIndex")
                // A failed EID read clears the cached EID and profile list together.
                mEid = null
                mProfileInfos.clear()

                // On slot 1 failure the read is retried once on slot 2. A failure on slot 2 is
                // final.
                if (setSlotIndex == SLOT_TYPE_1) {
                    setSlotIndex = SLOT_TYPE_2
                    mProfileManager.setSlotIndex(setSlotIndex)
                    mJob = CoroutineScope(twoInOneSimClientThread).launch {

                        try {
                            mProfileManager.eid
                        } catch (e: Exception) {
                            ULog.i(TAG, "TwoInOneSimClient get eid error=：$e sim end getEidType=$getEidType")
                            // Mode 4 reports the failure to its callback and clears it, without
                            // emitting a state or touching the busy flag.
                            if (4 == getEidType) {
                                mCallback?.onFailure(cmd, e)
                                this@TwoInOneSimClient.mCallback = null
                                return@launch
                            }
                            mSimStateiveData.emit(
                                SimState.error(
                                    errorCode = 1,
                                    activateType = model.mActivateType,
                                    esimIccid = model.mEsimIccid
                                )
                            )

                            model.isActivating = false
                            mEid = null
                        }
                    }
                } else if (setSlotIndex == SLOT_TYPE_2) {
                    ULog.i(TAG, "TwoInOneSimClient get eid error sim end getEidType=${getEidType}")
                    // Final failure in mode 4 goes to the callback only. Other modes emit error
                    // state 1 and clear the busy flag.
                    if (4 == getEidType) {
                        mCallback?.onFailure(cmd, Exception("get eid error"))
                        this@TwoInOneSimClient.mCallback = null
                        return
                    }
                    GlobalScope.launch {
                        mSimStateiveData.emit(
                            SimState.error(
                                errorCode = 1,
                                activateType = model.mActivateType,
                                esimIccid = model.mEsimIccid
                            )
                        )
                    }
                    model.isActivating = false
                }
            }

            "26" -> {
                CoroutineScope(twoInOneSimClientThread).launch {
                    mProfileManager.enableUpdatePatch(false)
                }
            }

            else -> {

            }
        }
    }

    /**
     * Looks up a stored card for the EID on the worker thread. An unknown EID goes to the server
     * SIM list; a known card with an ICCID goes to the expiry check; a known card without an ICCID
     * stops.
     */
    internal fun hasBindingSim(eid: String) {
        ULog.i(TAG, "TwoInOneSimClient hasBindingSim eid=$eid")

        mJob = CoroutineScope(twoInOneSimClientThread).launch {

            val otaSimBean = model.hasSimCardToDB(eid, false)
            if (otaSimBean == null) {
                querySimList(eid)
            } else {
                otaSimBean.iccid?.let {
                    handleExpiredSim(it, otaSimBean)
                }
            }
        }
    }

    /**
     * Offers are passed to success with nulls removed, or null when the response is null. Every
     * error clears the busy flag. An error whose subCode is "20000007" produces no state, code
     * 1006 goes to the service-error block with its cause as ServiceException, other errors go to
     * the message block, and a null error goes to the fallback block.
     */
    private fun queryOtaSimOfferList(iccid: String, success: (MutableList<QueryOtaSimSalesVO>?) -> Unit) {
        model.queryOtaSimOfferList(iccid, { data ->
            ULog.d(TAG, "TwoInOneSimClient queryOtaSimOfferList size = ${data?.size}")
            success.invoke(data?.filterNotNull()?.toMutableList())
        }, { error ->
            ULog.i(
                TAG,
                "TwoInOneSimClient queryOtaSimOfferList error,message = ${error?.msg} subCode=${error?.subCode} sim end"
            )
            model.isActivating = false
            error?.let {
                if (it.subCode != "20000007") {
                    if (1006 == it.code) {
                        val serviceException = it.cause as ServiceException
                        GlobalScope.launch {
                            QueryOtaSimOfferListServiceErrorBlock(this@TwoInOneSimClient, it, serviceException)(this)
                        }
                    } else {
                        GlobalScope.launch {
                            QueryOtaSimOfferListMessageErrorBlock(this@TwoInOneSimClient, error)(this)
                        }
                    }
                }
            } ?: let {
                GlobalScope.launch {
                    QueryOtaSimOfferListFallbackErrorBlock(this@TwoInOneSimClient)(this)
                }
            }
        })
    }

    /**
     * Stores the ICCID, then asks the server for expired offers. An empty or null answer passes
     * null, and otherwise the non-null expired offers are passed along so the next step can act on
     * them.
     */
    internal fun handleExpiredSim(iccid: String, otaSimBean: OtaSimBean?) {
        mIccid = iccid
        model.queryInvalidOtaSimOfferList(iccid, mSimStateiveData, { invalidOtaSimOfferList ->
            if (invalidOtaSimOfferList.isNullOrEmpty()) {
                ULog.i(TAG, "TwoInOneSimClient handleExpiredSim not has expired iccid=$iccid")
                queryOtaSimOfferListAndActivate(iccid, otaSimBean, null)
            } else {
                ULog.i(
                    TAG,
                    "TwoInOneSimClient handleExpiredSim expired deleteProfile iccid=$iccid invalidOtaSimOfferListSize=${invalidOtaSimOfferList.size}"
                )
                queryOtaSimOfferListAndActivate(iccid, otaSimBean, invalidOtaSimOfferList.filterNotNull())
            }
        })
    }

    /**
     * Stores the card bean, fetches the current offers, gathers each offer's non-null esimIccid
     * into a list, and runs the activation step on the worker thread with both offer lists.
     */
    private fun queryOtaSimOfferListAndActivate(
        iccid: String,
        otaSimBean: OtaSimBean?,
        invalidOtaSimSales: List<QueryOtaSimSalesVO>?
    ) {
        mOtaSimBean = otaSimBean
        queryOtaSimOfferList(iccid) {
            val mOtaSimSaleEismIccids = mutableListOf<String>()
            it?.run {
                for (queryOtaSimSalesVO in this) {
                    queryOtaSimSalesVO.esimIccid?.let { mOtaSimSaleEismIccids.add(it) }
                }
            }

            mJob = CoroutineScope(twoInOneSimClientThread).launch {
                queryOtaSimOfferListAndActivateLambda(mOtaSimSaleEismIccids, invalidOtaSimSales, it, otaSimBean, iccid)
            }
        }
    }

    /**
     * Without a network, it emits errorCode 4 and clears the busy flag at once. Otherwise, on the
     * worker thread, it enables OTA and BIP and calls the server activation only when an EID is
     * known and the card matches. Every other case waits one second and emits error 1.
     */
    override fun activateSim(iccid: String, relationId: String, isActivate: Boolean, simRoute: String?, isProfileToActivate: Boolean?) {
        if (NetworkUtil.isNetworkAvailable(Utils.getContext()).not()) {
            ULog.i(
                TAG,
                "TwoInOneSimClient activateSim no network iccid=$iccid relationId=$relationId simRoute=$simRoute isActivate=$isActivate mLocalIccid=${model.mLocalIccid} mEid=$mEid"
            )
            GlobalScope.launch {
                mSimStateiveData.emit(SimState.error(errorCode = 4, activateType = model.mActivateType, esimIccid = model.mEsimIccid))
            }
            model.isActivating = false
            return
        }

        mJob = CoroutineScope(twoInOneSimClientThread).launch {
            mIccid = iccid
            mRelationId = relationId
            // Clears download codes from an earlier downLoadEsim, since this path is not a
            // download.
            mActivationCode = null
            mConfirmCode = ""

            model.isActivating = true

            val massage = mProfileManager.enableOtaAndBip(true)
            ULog.i(
                TAG,
                "TwoInOneSimClient activateSim iccid=$iccid relationId=$mRelationId massage=$massage simRoute=$simRoute isActivate=$isActivate mLocalIccid=${model.mLocalIccid} mEid=$mEid"
            )
            // Needs a known EID, and a local ICCID that is empty or equals the requested one. When
            // it is empty, a stored card for this EID must exist in the database instead.
            if (mEid.isNullOrEmpty().not()) {
                if (model.mLocalIccid.isEmpty() || model.mLocalIccid == iccid) {
                    var hasSim = true
                    if (model.mLocalIccid.isEmpty()) {
                        hasSim = false
                        mEid?.let { m ->
                            model.hasSimCardToDB(m, true)?.let {
                                hasSim = true
                            }
                        }
                    }

                    if (hasSim) {
                        val osVersion = Build.VERSION.RELEASE //手机系统版本
                        // A null reply from enableOtaAndBip ends the flow with errorCode -1017,
                        // which the log line names a location acquisition failure.
                        if (null == massage) {
                            ULog.i(TAG, "TwoInOneSimClient error location acquisition failed sim end")
                            mSimStateiveData.emit(
                                SimState.error(
                                    errorCode = -1017,
                                    activateType = model.mActivateType,
                                    esimIccid = model.mEsimIccid
                                )
                            )
                            model.isActivating = false
                            return@launch
                        }

                        // isActivate true sends the relation ID and 0; false sends null and 1.
                        val relationIdValue = if (isActivate) mRelationId else null

                        model.activateSim(
                            iccid,
                            relationIdValue,
                            if (isActivate) 0 else 1,
                            massage,
                            osVersion,
                            android.os.Build.MODEL,
                            { it?.let(ActivateSimBeanHandler(this@TwoInOneSimClient, isProfileToActivate)) },
                            ActivateSimErrorHandler(this@TwoInOneSimClient)
                        )
                        return@launch
                    }
                }
            }

            // Reached when the EID is missing, the local ICCID differs, or no stored card is
            // found.
            delay(1000)

            mSimStateiveData.emit(SimState.error(errorCode = 1, activateType = model.mActivateType, esimIccid = model.mEsimIccid))
            model.isActivating = false

            ULog.i(TAG, "TwoInOneSimClient activateSim iccid inconsistent failed sim end")
        }

    }

    /**
     * Cancels the current job, then on the worker thread stores the card context, resets the slot
     * and eSIM ICCID, marks the client busy with the given type, and reads the EID in mode 2, so
     * that onCompleted "05" calls activateSim.
     */
    override fun checkSimExistActivateSim(iccid: String, relationId: String, isActivate: Boolean, activateType: Int) {
        ULog.i(TAG, "TwoInOneSimClient checkSimExistActivateSim isActivating=${model.isActivating}")

        try {
            mJob?.cancel()
        } catch (e: Exception) {
        }

        CoroutineScope(twoInOneSimClientThread).launch {
            try {
                // Cancels again once this block runs, which also reaches a job stored into mJob
                // after the first cancel.
                mJob?.cancel()
            } catch (e: Exception) {
            }

            mIccid = iccid
            mRelationId = relationId

            setSlotIndex = SLOT_TYPE_1
            model.mEsimIccid = ""
            mProfileManager.setSlotIndex(setSlotIndex)

            model.isActivating = true
            model.mActivateType = activateType

            isEnableTry = false
            isDisableTry = false

            ULog.i(TAG, "TwoInOneSimClient checkSimExistActivateSim getEID mActivateType=${model.mActivateType}")
            try {
                getEidType = 2
                mProfileManager.eid
            } catch (e: Exception) {
                ULog.i(TAG, "TwoInOneSimClient checkSimExistActivateSim get eid error=：$e sim end")
                mSimStateiveData.emit(
                    SimState.error(
                        errorCode = 1,
                        activateType = model.mActivateType,
                        esimIccid = model.mEsimIccid
                    )
                )

                mEid = null
                model.isActivating = false
            }
        }
    }

    /**
     * Acts only when an EID is known, the local ICCID equals iccid, and nothing is activating. It
     * then decides on the worker thread whether to re-run activateSim for the card.
     */
    override fun checkESimEnable(iccid: String, activateType: Int) {
        ULog.i(
            TAG,
            "TwoInOneSimClient checkESimEnable activateType=$activateType isActivating=${model.isActivating} mEid=$mEid mLocalIccid=${model.mLocalIccid} iccid=$iccid"
        )
        reportOperation()

        if (mEid.isNullOrEmpty() || model.mLocalIccid.isNullOrEmpty() || model.mLocalIccid != iccid) {
            return
        }

        if (model.isActivating) {
            return
        }

        model.mActivateType = activateType
        mIccid = iccid

        mJob = CoroutineScope(twoInOneSimClientThread).launch {
            val simPacketBeans = UiDataBase.instance.simPacketDao().queryAllValidPacket()

            var isThirdParty = true
            var hasEnable = false
            // True when a VALID packet has this ICCID and the stored OTA bean is not marked
            // expired. The first such match also schedules an expiry reminder.
            val isValid = run {
                simPacketBeans?.let { packets ->
                    ULog.i(TAG, "TwoInOneSimClient checkESimEnable simPacketBeans=$simPacketBeans mOtaSimBean=${mOtaSimBean.toString()}")

                    for (simPacketBean in packets) {
                        if (simPacketBean.status == STATUS_VALID && mOtaSimBean?.expired != true && simPacketBean.iccid == iccid) {
                            val relationId = simPacketBean.relationId
                            val simRoute = simPacketBean.simRoute
                            handlePackageToExpire(null, simPacketBean, iccid)
                            ULog.i(TAG, "TwoInOneSimClient checkESimEnable relationId=$relationId simRoute=$simRoute")
                            return@run true
                        }
                    }
                }
                return@run false
            }

            // isThirdParty starts true and, once a profile with state "01" matches a packet's
            // esimIccid, stays false for the rest of the loop. hasEnable is set when such a
            // profile appears while isThirdParty is still true.
            for (profileInfo in mProfileInfos) {
                if ("01" == profileInfo.profileState) {
                    simPacketBeans?.forEach { p ->
                        if (p.esimIccid == profileInfo.iccid) {
                            isThirdParty = false
                        }
                    }
                    if (isThirdParty) {
                        hasEnable = true
                    }
                }
            }

            // Example: one "01" profile that matches a packet gives isThirdParty false, so a valid
            // packet triggers activateSim. One unmatched "01" profile gives hasEnable true and
            // isThirdParty true, so nothing happens.
            if (isValid && (!hasEnable || !isThirdParty)) {
                activateSim(mIccid, "", isActivate = false, isProfileToActivate = false)
            }

            ULog.i(TAG, "TwoInOneSimClient checkESimEnable isValid=$isValid isThirdParty=${isThirdParty} hasEnable=${hasEnable}")
        }
    }

    /**
     * Schedules a reminder only when expiry is 1 ms to just under a day away. Expiry 3 hours ahead
     * gives 10,800,000 ms, inside the window; an expired time gives a negative value and nothing.
     * A sale uses reminder A, and otherwise the packet uses reminder B.
     */
    internal fun handlePackageToExpire(otaSimSale: QueryOtaSimSalesVO?, simPacketBean: SimPacketBean?, iccid: String) {
        if (otaSimSale != null) {
            otaSimSale.expiryTime?.let {
                val surplusTime = it - System.currentTimeMillis()

                if (surplusTime in 1 until ONE_DAY) {
                    mJob = CoroutineScope(twoInOneSimClientThread).launch {
                        PackageToExpireReminderA(iccid).execute()
                    }
                }
            }
        } else {
            simPacketBean?.expiryTime?.let {
                val surplusTime = it - System.currentTimeMillis()
                if (surplusTime in 1 until ONE_DAY) {
                    mJob = CoroutineScope(twoInOneSimClientThread).launch {
                        PackageToExpireReminderB(iccid).execute()
                    }
                }
            }
        }
    }

    /**
     * With no stored user, it clears the busy flag and stops. Otherwise it requests the server SIM
     * list, which QuerySimListSuccess handles for this EID.
     */
    private fun querySimList(eid: String) {
        mJob = CoroutineScope(twoInOneSimClientThread).launch {

            val user = mUserRepository.user()
            if (user == null) {
                ULog.d(TAG, "TwoInOneSimClient querySimList but user is null sim end")
                model.isActivating = false
                return@launch
            }

            model.queryOtaSimList(null, QuerySimListSuccess(this@TwoInOneSimClient, eid), QuerySimListError(this@TwoInOneSimClient))
        }
    }


    /**
     * Looks for stored cards with this EID. Each match sends a profile list request in mode 2, so
     * duplicate records send it more than once. Finding none emits errorCode 3 and shows the bind
     * reminder dialog.
     */
    private fun disableSim(eid: String) {
        mJob = CoroutineScope(twoInOneSimClientThread).launch {
            val simCardBeans = UiDataBase.instance.simCardDao().queryAll()

            // With no card table result, it clears the busy flag and stops.
            if (simCardBeans == null) {
                model.isActivating = false
                return@launch
            }

            ULog.i(TAG, "TwoInOneSimClient disableSim simCardBeans size= ${simCardBeans.size}")

            var hasEid = false
            for (simCardBean in simCardBeans) {
                if (simCardBean.eid == eid) {
                    ULog.i(TAG, "TwoInOneSimClient disableSim simCardBeans = ${simCardBeans.size}")
                    hasEid = true
                    getProfileType = 2
                    mProfileManager.getProfilesInfo(null, null, "02")
                }
            }

            if (hasEid) {
                model.isActivating = false
                return@launch
            }

            ULog.i(TAG, "TwoInOneSimClient disableSim simCardBeans no has eid sim end")
            mSimStateiveData.emit(SimState.error(errorCode = 3, activateType = model.mActivateType, esimIccid = model.mEsimIccid))
            ReminderDialogManager.instance.showReminderBindDialog(true)
        }
    }


    /**
     * Replaces any running code timer with a new one that runs ActivationCodeTimerTask at once and
     * then every 10,000 ms. The task shares this client and a counter that starts at 0.
     */
    fun getActivationCode() {
        ULog.i(TAG, "TwoInOneSimClient getActivationCode")
        isStopGetCode = false
        timer?.run {
            cancel()
            timer = null
        }
        timer = Timer()
        val countdown = kotlin.jvm.internal.Ref.IntRef()
        timer?.schedule(ActivationCodeTimerTask(countdown, this), 0, 10000)
    }

    /**
     * Like getActivationCode, but also records the polling start time and passes the ICCID and the
     * relation ID, with null turned into "".
     */
    fun getOtaActivationStatus(iccid: String, relationId: String?) {
        ULog.i(TAG, "TwoInOneSimClient getOtaActivationStatus iccid=$iccid relationId=$relationId")
        isOtaActivate = false
        otaActivateTimer?.run {
            cancel()
            otaActivateTimer = null
        }
        otaActivateTimer = Timer()
        otaGetStatusTime = System.currentTimeMillis()
        val countdown = kotlin.jvm.internal.Ref.IntRef()
        otaActivateTimer?.schedule(OtaActivationStatusTimerTask(countdown, this, iccid, relationId ?: ""), 0, 10000)
    }


    /**
     * Sends each stored report to the server, or deletes it when it cannot be sent. This class
     * does not delete rows after sending.
     */
    override fun reportOperation() {
        mJob = CoroutineScope(twoInOneSimClientThread).launch {
            val simReports = UiDataBase.instance.simReportDao().queryAll()
            ULog.d(TAG, "TwoInOneSimClient reportOperation simReports=:${simReports?.size}")
            // A row is sent only if esimIccid is non-empty, a row whose activateType is not 5 has
            // a relation ID, and a type-5 row has an acCode. For example, type 1 with an empty
            // relationId is deleted. A stored operationSuccess of 0 is sent as success.
            simReports?.forEach { simReportBean ->
                if (simReportBean.esimIccid.isNotEmpty()
                    && ((simReportBean.activateType == null || simReportBean.activateType != 5) && simReportBean.relationId.isEmpty()).not()
                    && ((simReportBean.activateType == 5) && simReportBean.acCode.isNullOrEmpty()).not()
                ) {
                    model.reportsHistotyData(
                        simReportBean.operationType,
                        simReportBean.operationSuccess == 0,
                        simReportBean.esimIccid,
                        simReportBean.relationId,
                        null,
                        simReportBean.simErrorCode,
                        simReportBean.activateType,
                        simReportBean.iccid ?: mIccid,
                        simReportBean.acCode,
                        simReportBean.eid
                    )
                } else {
                    UiDataBase.instance.simReportDao().delete(simReportBean)
                }
            }
        }
    }


    /**
     * Without an EID, it clears the busy flag and emits error 1. With one, it cancels the current
     * job, sets activate type 4 and the busy flag, runs disableSim, and starts a 90,000 ms
     * one-shot repair timer that replaces any earlier one.
     */
    override fun networkRepair() {
        ULog.i(TAG, "TwoInOneSimClient network repair eid=$mEid")
        try {
            mJob?.cancel()
        } catch (e: Exception) {
        }

        if (mEid != null) {
            CoroutineScope(twoInOneSimClientThread).launch {
                try {
                    mJob?.cancel()
                } catch (e: Exception) {
                }

                ULog.i(TAG, "TwoInOneSimClient network repair mActivateType=${model.mActivateType}")
                model.mActivateType = 4
                model.isActivating = true

                mEid?.let { eid ->
                    disableSim(eid)

                    repairTimer?.run {
                        cancel()
                        repairTimer = null
                    }
                    repairTimer = Timer()
                    repairTimer?.schedule(NetworkRepairTimerTask(this@TwoInOneSimClient), 90000)
                }
            }
        } else {
            model.isActivating = false
            GlobalScope.launch {
                mSimStateiveData.emit(SimState.error(errorCode = 1, activateType = model.mActivateType, esimIccid = model.mEsimIccid))
            }
        }
    }

    /**
     * Reads the EID in mode 3, so a successful read only emits errorCode 22. A synchronous failure
     * is just logged, with no state emitted.
     */
    override fun refreshSim() {
        ULog.i(
            TAG,
            "TwoInOneSimClient refreshSim activateType=${model.mActivateType} isActivating=${model.isActivating} mEid=$mEid mLocalIccid=${model.mLocalIccid}"
        )

        mJob = CoroutineScope(twoInOneSimClientThread).launch {

            try {
                getEidType = 3
                mProfileManager.eid
            } catch (e: Exception) {
                ULog.i(TAG, "TwoInOneSimClient checkSimExistActivateSim get eid error=：$e sim end")
            }

        }
    }

    /**
     * The local ICCID set here is what activateSim and checkESimEnable compare against.
     */
    override fun updateIccid(iccid: String) {
        model.mLocalIccid = iccid
    }

    override fun cancelJob() {
        try {
            mJob?.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Clearing the timestamp lets the next network-available mode-1 EID completion start
     * activation without the five-minute wait.
     */
    override fun reset() {
        mNetWorkLastTime = 0L
    }


    /**
     * Marks the client busy with activate type 5 and stores the ICCID and both codes for the
     * reports, then starts the download. The library answers with "00", and a null confirm code is
     * sent as "".
     */
    override fun downLoadEsim(iccid: String, activationCode: String, confirmCode: String?) {
        ULog.d(TAG, "TwoInOneSimClient downLoadEsim iccid=$iccid")
        try {
            mJob?.cancel()
        } catch (e: Exception) {
        }

        CoroutineScope(twoInOneSimClientThread).launch {
            model.isActivating = true

            try {
                mJob?.cancel()
            } catch (e: Exception) {
            }

            model.mActivateType = 5
            mIccid = iccid
            mActivationCode = activationCode
            mConfirmCode = confirmCode

            mProfileManager.download(mActivationCode, confirmCode ?: "")
        }
    }

    /**
     * Does not delete directly. It stores the target ICCID and requests the profile list in mode
     * 11, and ProfileHandle acts on the "04" result.
     */
    override fun deleteEsim(esimIccid: String) {
        ULog.d(TAG, "TwoInOneSimClient deleteEsim esimIccid=$esimIccid")
        try {
            mJob?.cancel()
        } catch (e: Exception) {
        }

        model.isActivating = true
        CoroutineScope(twoInOneSimClientThread).launch {
            try {
                mJob?.cancel()
            } catch (e: Exception) {
            }

            try {
                model.mActivateType = 5
                model.mEsimIccid = esimIccid
                getProfileType = 11
                mProfileManager.getProfilesInfo(null, null, "02")
            } catch (e: Exception) {
                ULog.i(TAG, "TwoInOneSimClient deleteEsim disable error=：$e sim end")
                mSimStateiveData.emit(
                    SimState.error(
                        errorCode = 1,
                        activateType = model.mActivateType,
                        esimIccid = model.mEsimIccid
                    )
                )
                model.isActivating = false
            }
        }

    }

    /**
     * Stores the target ICCID with type 5 and asks the library to enable it. The result arrives as
     * "01".
     */
    override fun enable(esimIccid: String) {
        ULog.d(TAG, "TwoInOneSimClient enable esimIccid=$esimIccid")
        try {
            mJob?.cancel()
        } catch (e: Exception) {
        }

        model.isActivating = true
        CoroutineScope(twoInOneSimClientThread).launch {
            try {
                mJob?.cancel()
            } catch (e: Exception) {
            }

            try {
                model.mActivateType = 5
                model.mEsimIccid = esimIccid
                mProfileManager.enable(model.mEsimIccid, true)
            } catch (e: Exception) {
                ULog.i(TAG, "TwoInOneSimClient enable error=：$e sim end")
                mSimStateiveData.emit(
                    SimState.error(
                        errorCode = 1,
                        activateType = model.mActivateType,
                        esimIccid = model.mEsimIccid
                    )
                )
                model.isActivating = false
            }
        }
    }

    /**
     * Same flow as enable, but with disableProfileType set to 1; the result arrives as "02".
     */
    override fun disable(esimIccid: String) {
        ULog.d(TAG, "TwoInOneSimClient disable esimIccid=$esimIccid")
        try {
            mJob?.cancel()
        } catch (e: Exception) {
        }

        model.isActivating = true

        CoroutineScope(twoInOneSimClientThread).launch {
            try {
                mJob?.cancel()
            } catch (e: Exception) {
            }

            try {
                disableProfileType = 1
                model.mActivateType = 5
                model.mEsimIccid = esimIccid
                mProfileManager.disable(model.mEsimIccid, true)
            } catch (e: Exception) {
                ULog.i(TAG, "TwoInOneSimClient disable error=：$e sim end")
                mSimStateiveData.emit(
                    SimState.error(
                        errorCode = 1,
                        activateType = model.mActivateType,
                        esimIccid = model.mEsimIccid
                    )
                )
                model.isActivating = false
            }
        }
    }

    /**
     * Library error log lines are written under the LPA tag only while both an EID and an eSIM
     * ICCID are known. Other lines are dropped.
     */
    override fun e(tag: String?, msg: String?) {
        GlobalScope.launch {
            if (mEid.isNullOrEmpty().not() && model.mEsimIccid.isNotEmpty()) {
                ULog.d(LPA_LOG_TAG, "LPA sim operation log tag=$tag msg=$msg")
            }
        }
    }

}
