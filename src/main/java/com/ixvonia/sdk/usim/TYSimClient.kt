/*
 * Runs a SIM/eSIM session on one single-thread coroutine dispatcher. Public entry points (check,
 * activate, download, enable, disable, delete, repair) cancel or replace the running job. They set
 * the mode fields activateType, eidType and profileType, then ask twoInOneClient for a card
 * command. Each answer comes back through onSimCompleted or onSimError, keyed by a two-character
 * command code, and those methods choose the next step from the mode fields, so the fields must be
 * written before the command is sent. Session state is shared through the model (isActivating,
 * inProgress, activateType, esimIccid, localIccid) and through eid, iccid and profileInfos, which
 * are touched from the dispatcher, from Timer threads and from GlobalScope. Failures end in
 * errorHandle, which emits either a cloud error state or a SIM error. init must run first, so the
 * card client is set up and both state flows are collected.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.threeinone.BTStateEnum
import com.ixvonia.sdk.usim.threeinone.ThreeInOneSimHolder
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.core.database.sim.ProfileBean
import com.ixvonia.core.database.sim.SimPacketBean
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.uservice.UServiceManager
import com.ixvonia.sdk.usim.bean.ActivateBean
import com.ixvonia.sdk.usim.model.TwoInOneSimModel
import com.ixvonia.sdk.usim.notify.DeleteStrategy
import com.ixvonia.sdk.usim.notify.DisableStrategy
import com.ixvonia.sdk.usim.notify.DownloadStrategy
import com.ixvonia.sdk.usim.notify.EnableStrategy
import com.ixvonia.sdk.usim.notify.NotifyDecorator
import com.ixvonia.sdk.usim.profilehandle.ActivateRequest
import com.ixvonia.sdk.usim.profilehandle.ProfileHandle
import com.ixvonia.sdk.usim.threeinone.ThreeInOneICloudSimClient
import com.ixvonia.sdk.usim.twoinone.TYTwoInOneSimClient
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import com.ixvonia.sdk.utils.GsonUtils
import com.whty.lpalibrary.general.packets.message.ProfileInfo
import com.whty.oma.core.EnumSlotType
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.newSingleThreadContext
import kotlin.jvm.internal.Ref
import com.ixvonia.sdk.usim.model.deliverThreeInOneSim
import com.ixvonia.sdk.usim.updateNotificationList as updateNotificationListTask

/**
 * Two-in-one SIM client
 */
class TYSimClient : SimClientApi {
    /**
     * Cleared each time getOtaActivationStatus starts a new polling timer.
     */
    var otaPolling = false
    /**
     * Holds the OTA status poller. getOtaActivationStatus cancels any earlier timer before
     * scheduling a new one, so this field never keeps two pollers.
     */
    var otaTimer: Timer? = null
    /**
     * Holds the 90-second timeout armed by disableSimWithTimeout. cancelRepairTimer cancels it and
     * also clears networkRepairing.
     */
    var repairTimer: Timer? = null

    /**
     * One named thread for all SIM steps. Jobs launched here never run in parallel with each
     * other, but they still interleave at every suspension point, such as delay or a suspending
     * card call.
     */
    val dispatcher = newSingleThreadContext("twoInOneSimClientThread")
    val scope = CoroutineScope(dispatcher)
    /**
     * Time of the last network check started from an eid answer. Answers within 5 minutes of it
     * are dropped, and resetLastNetworkTime sets it to 0 so the next answer is checked.
     */
    var lastNetworkTime: Long = 0
    var pendingSimOp = false

    var otaStartTime: Long = 0

    /**
     * fetchEid answers from the cached eid instead of reading the card when this time is less than
     * 1000 ms in the past.
     */
    var lastEidTime: Long = 0
    /**
     * Set just before the single retry of a failed profile query. A second failure while it is set
     * stops retrying, and a successful '04' answer clears it.
     */
    var tryGetProfile = false //Try to get profile
    /**
     * Makes isCloudSim true on its own. It is cleared when an eid answer arrives and when the
     * local SIM is activated after a mode switch.
     */
    var cloudSimOverride = false //Cloud SIM flag
    /**
     * Set in init. It supplies the user info sent with activations and reports, and
     * checkSimActivate stops at once when it gives none.
     */
    var simListener: SimListener? = null
    /**
     * Set together with cloudSimSubType by setCloudSimFlags. activateSim sends simType 1 or 0 from
     * the subtype only while this is true, otherwise null.
     */
    var hasCloudSimType: Boolean = false
    var cloudSimSubType: Boolean = false
    /**
     * Sent with each activation, and cleared after errorHandle takes its cloud branch.
     */
    var cloudSimType: Int? = null //Cloud SIM type
    /**
     * Filled by isCloudSimErrorExceeded from the newest stored failure once three failures are
     * counted, then sent with the next activation.
     */
    var cloudErrorCode: Int? = null //Cloud SIM activation failed error code
    var cloudErrorMsg: String? = null //Error message
    var dataWriteFlag = false
    /**
     * When true, an eid answer with eidType 2 requests activation even though activateType is 4.
     */
    var repairFlag = false //Network activation flag
    /**
     * While true, an eid answer skips the 5-minute throttle and keeps the activateType the repair
     * set. cancelRepairTimer clears it.
     */
    var networkRepairing = false //Is network repairing
    /**
     * This flag and esimEnabled are both reset to false at the start of every check, download,
     * enable, disable, delete and disable-with-timeout.
     */
    var esimDisabled = false
    var esimEnabled = false
    var hasPendingEid: Boolean = false
    var hasPendingIccid: Boolean = false
    /**
     * The job most recently launched for a step. Entry points cancel it before starting, but many
     * launches overwrite it, so only the latest job can be cancelled through this field.
     */
    var activeJob: Job? = null
    /**
     * Card eid from the last '05' answer, from a stored SIM card row or from an OTA bean. When it
     * is null or empty, most flows stop with error -1.
     */
    internal var eid: String? = null
    /**
     * Cleared by activateSim and set by downloadEsim. esimDownloadEnable(true) starts
     * fetchActivationCode while it is null.
     */
    var activationCode: String? = null
    /**
     * Polls through ActivationCodeTimerTask every 10 s. fetchActivationCode cancels any earlier
     * timer and resets activationCodeFetched to false before starting a new one.
     */
    var activationCodeTimer: Timer? = null
    var activationCodeFetched = false
    /**
     * Holds the last success result, or the error code as text after a failure. A null success
     * result leaves the previous value.
     */
    var lastResult: String = ""
    /**
     * checkEsimEnable ignores valid packets while this bean is present and marked expired.
     */
    var otaSimBean: OtaSimBean? = null
    /**
     * Reset to empty by activateSim. Downloads send an empty string when it is null.
     */
    var confirmCode: String? = ""
    /**
     * Card number of the current session. It keys the profile rows written on each '04' answer and
     * the SIM card lookups after an eid failure.
     */
    var iccid: String = ""
    var pendingRelationId: String = ""
    /**
     * Default token for errorHandle. It is also the relation id handed to ProfileHandle and to the
     * eidType 2 activation.
     */
    var lastRelationId: String = ""
    /**
     * Tells ProfileHandle what to do with the next '04' answer. Each caller sets it just before
     * querying: 4, 5, 6, 9 or 11 in this class.
     */
    var profileType: Int = 1
    var esimOperationType: Int = 1
    val notificationList: ArrayList<String> = ArrayList<String>()
    /**
     * Profile list from the last successful '04' answer, cleared and refilled each time. It is
     * also emptied when an eid read fails for eidType 4 on a non-cloud card.
     */
    internal val profileInfos: ArrayList<ProfileInfo> = ArrayList<ProfileInfo>()

    //Status callback
    val callbacks: CopyOnWriteArrayList<Callbacks> = CopyOnWriteArrayList<Callbacks>()

    //Status callback stream
    internal val simStateFlow: MutableSharedFlow<SimState> = MutableSharedFlow<SimState>()
    /**
     * Holds the session flags and the server calls. The getters twoInOneSimModel and
     * operationState return this same instance.
     */
    val model = TwoInOneSimModel()
    val twoInOneSimModel: TwoInOneSimModel get() = model
    /**
     * Property view over cloudSimOverride. The setter keeps the JVM name setIsCloudSimOverride for
     * Java callers.
     */
    var isCloudSimOverride: Boolean
        get() = cloudSimOverride
        @JvmName("setIsCloudSimOverride") set(value) {
            cloudSimOverride = value
        }
    val currentIccid: String get() = iccid
    val singleThreadDispatcher get() = dispatcher
    /** The model holding the running operation's state (busy ...), under the notify strategies' name. */
    val operationState: TwoInOneSimModel get() = model
    var isActivate = false //Whether the current check activates the SIM

    /** Ends the current SIM session, so that a new check or activation may start. */
    fun onSimEnd() {
        // Both flags are cleared together. isActivating gates checkSimActivate and
        // checkEsimEnable, and inProgress gates watchEsimMode.
        model.isActivating = false
        model.inProgress = false
    }

    //Go on with the SIM bound to the eid now known (its offers, or the SIM list when none is stored)
    fun subscriptionESIM() {
        // Does nothing while eid is null.
        eid?.let { hasBindingSimTask(it, this) }
    }

    //Reload the card's profile list; the "04" answer stores it and hands it to ProfileHandle
    fun updateESIM() {
        // Unlike most callers here, the failure code comes from SimErrorMapper.mapError instead of
        // result.errorCode directly.
        activeJob = CoroutineScope(dispatcher).launch {
            val result = twoInOneClient.queryProfilesInfo()
            if (result.status == Status.SUCCESS) {
                onSimCompleted(result.cmd, result.result)
            } else {
                onSimError(result.cmd, SimErrorMapper.mapError(result), result.errorMsg)
            }
        }
    }

    //Load the cloud SIM's stored profiles into profileInfos
    fun cloudSimGetProfile() = cloudSimGetProfile(this)

    //Reports the mode change asked for by an activation to onActivateModeChanged
    internal fun activateModeCallback(esim: Boolean): (Int?, BTStateEnum, OtaSimBean?) -> Unit =
        { mode, btse, bean -> onActivateModeChanged(esim, mode, btse, bean) }

    //Check the offers of a bound SIM whose package may have expired
    suspend fun handleExpiredSim(iccid: String, otaSimBean: OtaSimBean) =
        handleExpiredSim(this, iccid, otaSimBean)
    /**
     * Card access. Each call returns status, cmd, result, errorCode and errorMsg, and callers feed
     * the result back into onSimCompleted or onSimError.
     */
    val twoInOneClient = TYTwoInOneSimClient()
    /**
     * Chooses what the next eid answer or eid failure does. 2 activates the bound SIM, 3 reports
     * -2022, 4 takes the profile path, 5 goes to esimDownloadEnable(false), 6 to otaEnableEsim, 7
     * to disableSimWithTimeout. 1 and any other value run the throttled network check.
     */
    var eidType: Int = 1
    /**
     * Returned by getSimState. It stays standby until something else assigns it.
     */
    internal var simState: SimState = SimState.standby()
    /**
     * Passed to ProfileHandle with each '04' answer. When it is empty after a switch to local
     * mode, the profile query is skipped.
     */
    val activeProfiles: ArrayList<QueryOtaSimSalesVO> = ArrayList<QueryOtaSimSalesVO>()

    fun changeEsimMode(self: TYSimClient) {
        ULog.i(
            "TwoInOneSimClient", "TwoInOneSimClient changeEsimMode isActivating=" + self.model.isActivating + " activateType=" + self.model.activateType
                    + " isCloudSim=" + self.isCloudSim
        )

        // Starts watching the mode only when no activation is running and the device counts as a
        // cloud SIM. The new job replaces activeJob.
        if (!self.model.isActivating && self.isCloudSim) {
            self.activeJob = CoroutineScope(self.dispatcher).launch {
                self.watchEsimMode()
            }
        }
    }

    /**
     * Running Status callback
     * 00. download：result=iccid
     * 04. get profile：result=profileInfo array
     * 05. get eid：result=eid
     */
    fun onSimCompleted(cmd: String?, result: String?) {
        // An empty command cannot be routed, so the session simply ends.
        if (TextUtils.isEmpty(cmd)) {
            model.isActivating = false
            return
        }
        ULog.i(
            "TwoInOneSimClient",
            "TwoInOneSimClient onCompleted cmd=" + cmd + " result=" + result + " getProfileType=" + profileType + " mActivateType=" + model.activateType + " mEsimIccid="
                    + model.esimIccid
        )
        if (result != null) {
            lastResult = result
        }
        when (cmd) {
            "26" -> {
                // Command 26 only turns off update patching and returns before the result-specific
                // steps below.
                CoroutineScope(dispatcher).launch {
                    twoInOneClient.mProfileManager.enableUpdatePatch(false)
                }
                return
            }

            "00" -> {
                // Each of the commands 00 to 03 wraps its strategy in a NotifyDecorator and runs
                // the success step on the dispatcher. For a download, the returned iccid is stored
                // as esimIccid first.
                val notify = NotifyDecorator(DownloadStrategy())
                if (result != null) {
                    model.esimIccid = result
                }
                CoroutineScope(dispatcher).launch {
                    OnSimSuccessDownloadNotify(notify, this@TYSimClient, cmd!!, result ?: "").run()
                }
            }

            "01" -> {
                val notify = NotifyDecorator(EnableStrategy())
                CoroutineScope(dispatcher).launch {
                    onSimSuccessEnableNotify(notify, cmd!!, result ?: "")
                }
            }

            "02" -> {
                val notify = NotifyDecorator(DisableStrategy())
                CoroutineScope(dispatcher).launch {
                    OnSimSuccessDisableNotify(notify, this@TYSimClient, cmd!!, result ?: "").run()
                }
            }

            "03" -> {
                val notify = NotifyDecorator(DeleteStrategy())
                CoroutineScope(dispatcher).launch {
                    OnSimSuccessDeleteNotify(notify, this@TYSimClient, cmd!!, result ?: "").run()
                }
            }

            "04" -> {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient profile:" + result)
                // If the parse yields null, profileInfos ends up empty and ProfileHandle still
                // runs, with info null.
                val info = GsonUtils.fromJson<ArrayList<ProfileInfo>>(
                    result,
                    object : TypeToken<ArrayList<ProfileInfo>>() {}.type
                )
                ULog.i(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient get profile is info=" + (if (info != null) info.size else null) + " mActivateType=" + model.activateType
                            + " getProfileType=" + profileType + " mEsimIccid=" + model.esimIccid
                )
                // A good answer ends the retry state that onSimError keeps for command 04.
                tryGetProfile = false
                profileInfos.clear()
                if (info != null) {
                    profileInfos.addAll(info)
                }
                // Database rows are rebuilt from profileInfos, keyed by the card iccid, and
                // written with updateAllByIccid before ProfileHandle runs.
                CoroutineScope(dispatcher).launch {
                    val beans = profileInfos.map { profile ->
                        ProfileBean(
                            eid = eid,
                            iccid = iccid,
                            esimIccid = profile.iccid,
                            profileNickName = profile.profileNickName,
                            profileState = profile.profileState,
                            serviceproviderName = profile.serviceproviderName,
                            profileClass = profile.profileClass,
                            profileOwner = profile.profileOwner,
                            dpProprietaryData = profile.dpProprietaryData,
                            isdPAid = profile.isdPAid
                        )
                    }
                    DataBaseDaoManager.getInstance().getProfileDao().updateAllByIccid(iccid, beans)
                    // ProfileHandle chooses its action from profileType. The request reads the
                    // session fields when this job runs, not when the answer arrived, so later
                    // writes before the job starts are what it sees.
                    ProfileHandle.handle(
                        profileType,
                        ActivateRequest(
                            self = this@TYSimClient,
                            info = info,
                            esimIccid = model.esimIccid,
                            relationId = lastRelationId,
                            activateType = model.activateType,
                            iccid = iccid,
                            eid = eid,
                            activationCode = activationCode,
                            confirmCode = confirmCode,
                            activeProfiles = activeProfiles,
                            otaSimBean = otaSimBean,
                            userInfo = simListener?.userInfo()
                        )
                    )
                }
            }

            "05" -> {
                //Get the eid of esim card
                val isNetworkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
                ULog.i(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient get eid：" + result + " isNetworkAvailable=" + isNetworkAvailable + " getEidType=" + eidType
                )
                // The eid is stored and the cloud override cleared before callbacks run, so a
                // callback that reads isCloudSim no longer sees the override.
                eid = result
                cloudSimOverride = false
                for (callback in callbacks) {
                    callback.onResponse(cmd, result)
                }
                // Types 2 to 7 each take their own path and return. Type 1 and any other value
                // fall through to the network check below.
                when (eidType) {
                    5 -> {
                        //Esim Download and enable esim card
                        esimDownloadEnable(false)
                        return
                    }

                    6 -> {
                        //OTA Enable esim card
                        otaEnableEsim()
                        return
                    }

                    7 -> {
                        disableSimWithTimeout()
                        return
                    }

                    4 -> {
                        // Profiles are queried only when none are cached. That answer comes back
                        // here as '04' with profileType 5. With profiles already cached, type 4
                        // does nothing more.
                        if (profileInfos.isEmpty()) {
                            profileType = 5
                            activeJob = CoroutineScope(dispatcher).launch {
                                val queryInfoResult = twoInOneClient.queryProfilesInfo()
                                if (queryInfoResult.status == Status.SUCCESS) {
                                    onSimCompleted(queryInfoResult.cmd, queryInfoResult.result)
                                } else {
                                    onSimError(
                                        queryInfoResult.cmd,
                                        queryInfoResult.errorCode!!,
                                        queryInfoResult.errorMsg
                                    )
                                }
                            }
                        }
                        return
                    }

                    3 -> {
                        errorHandle(errorCode = -2022)
                        return
                    }

                    2 -> {
                        activeJob = CoroutineScope(dispatcher).launch {
                            eid?.let {
                                // Looks up the OTA SIM for this eid to set localIccid, then
                                // activates. Activation is requested unless activateType is 4 and
                                // repairFlag is false. For example, a repair with repairFlag false
                                // sends notActivate 1 and no relation id.
                                val otaSimBean = model.findOtaSim(it, true)
                                val mLocalIccid: String = otaSimBean?.iccid ?: ""
                                model.localIccid = mLocalIccid
                                activateSim(
                                    iccid = iccid,
                                    relationId = lastRelationId,
                                    isActivate = model.activateType != 4 || repairFlag,
                                    null, false
                                )
                            }
                        }
                        return
                    }
                }
                // Example: with lastNetworkTime 1,000,000 and now 1,180,000, the gap of 180,000 ms
                // is under 300,000, so the check ends. At 1,400,000 it runs, and lastNetworkTime
                // moves to that time.
                val lastTime = System.currentTimeMillis()
                ULog.i(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient get eid isActivating=" + model.isActivating + " mActivateType=" + model.activateType + " mNetWorkLastTime=" + lastNetworkTime + " interval=" + (lastTime - lastNetworkTime)
                )
                // During a repair the throttle is skipped and activateType stays 4. Otherwise
                // activateType becomes 1. Offline answers do not record the time, so the next
                // online answer is not throttled.
                if (!networkRepairing) {
                    if (isNetworkAvailable) {
                        //Skip if the last check was less than 5 minutes ago
                        if (lastTime - lastNetworkTime < (5 * 60 * 1000).toLong()) {
                            ULog.i(
                                "TwoInOneSimClient",
                                "TwoInOneSimClient checkSimActivate If it takes less than 5 minutes, it will not be processed"
                            )
                            model.isActivating = false
                            return
                        }
                        lastNetworkTime = lastTime
                    }
                    model.activateType = 1
                }
                activeJob = CoroutineScope(dispatcher).launch {
                    OnSimSuccessNetworkCheck(
                        isNetworkAvailable,
                        this@TYSimClient,
                        result
                    ).run()
                }
            }
        }
    }

    override fun repairNetwork() {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient network repair eid=" + eid)
        // The running job is cancelled here, and again inside the new job, which also covers a job
        // assigned to activeJob in between.
        try {
            if (activeJob != null) {
                activeJob!!.cancel()
            }
        } catch (ex: Exception) {
            //Do nothing
        }
        // The three-in-one holder is reset and the cloud SIM argument cleared before any repair
        // step, whether or not an eid is known.
        ThreeInOneSimHolder.reset()
        UServiceManager.getInstance().clearCloudSimArgument()
        // Without an eid there is nothing to repair, so the session ends with -1.
        if (eid != null) {
            CoroutineScope(dispatcher).launch {
                try {
                    if (activeJob != null) {
                        activeJob!!.cancel()
                    }
                } catch (ex: Exception) {
                    //Do nothing
                }
                // Marks the session busy and repairing, so eid answers during the repair skip the
                // 5-minute throttle.
                model.isActivating = true
                networkRepairing = true
                ThreeInOneSimHolder.reset()
                ULog.i(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient network repair mActivateType=" + model.activateType + " isCloudSim=" + isCloudSim
                )
                // activateType 4 marks a repair. The eidType 2 path and the cloud branch of
                // errorHandle both read it.
                model.activateType = 4
                if (isCloudSim) {
                    // The device is switched to eSIM mode first; the repair then waits for the card.
                    ThreeInOneSimHolder.instance.setEsimMode { _, _, _ ->
                        activeJob = CoroutineScope(dispatcher).launch {
                            networkRepairLoop()
                        }
                    }
                } else {
                    // Non-cloud cards go straight to the disable step, guarded by the 90 s
                    // timeout. That step needs the eid already checked above.
                    disableSimWithTimeout()
                }
            }
        } else {
            model.isActivating = false
            errorHandle(errorCode = -1)
        }
    }

    override fun disableEsim(esimIccid: String) {
        ULog.d("TwoInOneSimClient", "TwoInOneSimClient disable esimIccid=$esimIccid")
        try {
            if (activeJob != null) {
                activeJob!!.cancel()
            }
        } catch (ex: Exception) {
            //Do nothing
        }
        ThreeInOneSimHolder.reset()
        // isActivating is set before launching, so a checkSimActivate that arrives meanwhile
        // returns at once.
        model.isActivating = true
        CoroutineScope(dispatcher).launch {
            try {
                if (activeJob != null) {
                    activeJob!!.cancel()
                }
            } catch (ex: Exception) {
                //Do nothing
            }
            ThreeInOneSimHolder.reset()
            try {
                esimDisabled = false
                esimEnabled = false
                esimOperationType = 1
                // activateType 5 marks an eSIM operation. updateEsimIccid sets the target before
                // disableProfile reads model.esimIccid.
                model.activateType = 5
                model.updateEsimIccid(esimIccid)
                val result = twoInOneClient.disableProfile(model.esimIccid, true)
                if (result.status == Status.SUCCESS) {
                    onSimCompleted(result.cmd, result.result)
                } else {
                    onSimError(result.cmd, result.errorCode!!, result.errorMsg)
                }
            } catch (ex: Exception) {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient disable error=：" + ex + " sim end")
                errorHandle(errorCode = -1)
                model.isActivating = false
            }
        }
    }

    override fun deleteEsim(esimIccid: String) {
        ULog.d("TwoInOneSimClient", "TwoInOneSimClient deleteEsim esimIccid=" + esimIccid)
        try {
            if (activeJob != null) {
                activeJob!!.cancel()
            }
        } catch (ex: Exception) {
            //Do nothing
        }
        ThreeInOneSimHolder.reset()
        model.isActivating = true
        CoroutineScope(dispatcher).launch {
            try {
                if (activeJob != null) {
                    activeJob!!.cancel()
                }
            } catch (ex: Exception) {
                //Do nothing
            }
            ThreeInOneSimHolder.reset()
            try {
                esimDisabled = false
                esimEnabled = false
                model.activateType = 5
                model.updateEsimIccid(esimIccid)
                // No delete command is sent here. The profile list is queried with profileType 11,
                // and ProfileHandle acts on the '04' answer.
                profileType = 11
                val result = twoInOneClient.queryProfilesInfo()
                if (result.status == Status.SUCCESS) {
                    onSimCompleted(result.cmd, result.result)
                } else {
                    onSimError(result.cmd, result.errorCode!!, result.errorMsg)
                }
            } catch (ex: Exception) {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient deleteEsim disable error=：" + ex + " sim end")
                errorHandle(errorCode = -1)
                model.isActivating = false
            }
        }
    }

    override fun refreshSim() {
        ULog.i(
            "TwoInOneSimClient",
            "TwoInOneSimClient refreshSim activateType=" + model.activateType + " isActivating=" + model.isActivating + " mEid=" + eid + " mLocalIccid=" + model.localIccid
        )
        activeJob = CoroutineScope(dispatcher).launch {
            try {
                // eidType 3 makes the eid answer report -2022 and stop. Exceptions are only
                // logged, so isActivating keeps whatever value it had.
                eidType = 3
                val result = twoInOneClient.getEid()
                if (result.status == Status.SUCCESS) {
                    onSimCompleted(result.cmd, result.result)
                } else {
                    onSimError(result.cmd, result.errorCode!!, result.errorMsg)
                }
            } catch (ex: Exception) {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient checkSimExistActivateSim get eid error=：" + ex + " sim end")
            }
        }
    }

    //Check if it is a cloud SIM
    override val isCloudSim: Boolean
        get() {
            // Any one of three conditions is enough: the override is set, the cloud SIM service is
            // running, or the holder's client is in mode 1.
            val isCloudSim =
                cloudSimOverride || ThreeInOneICloudSimClient.isServiceRunning() || ThreeInOneSimHolder.client.mode == 1
            return isCloudSim
        }

    override fun checkSimActivate() {
        val verSDk = Build.VERSION.RELEASE
        val modelSDk = Build.MODEL
        val mPid = Process.myPid()
        ULog.i(
            "TwoInOneSimClient", "TwoInOneSimClient checkSimActivate mActivateType=" + model.activateType + " isActivating=" + model.isActivating + " deviceModel=" + modelSDk + " osVersion="
                    + verSDk + " pid=" + mPid + " simVision=46"
        )
        // Re-entry guard: a second check while one runs is dropped, so every exit below must clear
        // isActivating.
        if (model.isActivating) {
            return
        }
        model.isActivating = true
        esimDisabled = false
        esimEnabled = false
        // Stored reports are replayed first. The check job launched next replaces that report job
        // in activeJob.
        reportOperation()
        activeJob = CoroutineScope(dispatcher).launch {
            val user = simListener?.userInfo()
            if (user == null || user.isEmpty()) {
                ULog.d("TwoInOneSimClient", "TwoInOneSimClient checkSimActivate but user is null sim end")
                model.isActivating = false
                return@launch
            }
            // Slot 1 is tried first. An eid failure on slot 1 is retried on slot 2 by onSimError.
            twoInOneClient.selectSlot(1)
            val cloudSim = isCloudSim
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient checkSimActivate mActivateType=" + model.activateType + " isCloudSim=" + cloudSim
            )
            if (cloudSim) {
                // A cloud SIM does not read the card here. It needs a known eid and goes to the
                // binding check.
                if (eid == null || eid!!.isEmpty()) {
                    model.isActivating = false
                    return@launch
                }
                checkBindingSim(eid!!)
            } else {
                try {
                    // Profiles are queried with profileType 5, then the eid with eidType 1, so the
                    // eid answer runs the throttled network check.
                    profileType = 5
                    var result = twoInOneClient.queryProfilesInfo()
                    if (result.status == Status.SUCCESS) {
                        onSimCompleted(result.cmd, result.result)
                    } else {
                        onSimError(result.cmd, result.errorCode!!, result.errorMsg)
                    }
                    eidType = 1
                    result = twoInOneClient.getEid()
                    if (result.status == Status.SUCCESS) {
                        onSimCompleted(result.cmd, result.result)
                    } else {
                        onSimError(result.cmd, result.errorCode!!, result.errorMsg)
                    }
                } catch (ex: Exception) {
                    ULog.i("TwoInOneSimClient", "TwoInOneSimClient get eid error=：" + ex + " sim end")
                    errorHandle(errorCode = -1)
                    eid = null
                    model.isActivating = false
                }
            }
        }
    }

    //For a cloud SIM, check whether a SIM card is bound to the eid
    fun checkBindingSim(eid: String) {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient hasBindingSim eid=$eid")
        activeJob = CoroutineScope(dispatcher).launch {
            hasBindingSimTask(eid, this@TYSimClient)
        }
    }

    //Get eid
    fun fetchEid(self: TYSimClient, isRefresh: Boolean, callback: Callbacks) {
        // A cached non-empty eid is answered directly unless a refresh is asked for.
        if (!isRefresh && self.eid != null && !self.eid!!.isEmpty()) {
            callback.onResponse("05", self.eid)
            return
        }
        // Within 1 s after lastEidTime, the cached value (possibly null) is answered even on
        // refresh. For example, lastEidTime 5000 and now 5600 give 600 ms, so the cache is used.
        // The > 0 test ignores a lastEidTime in the future.
        if (System.currentTimeMillis() - self.lastEidTime < 1000 &&
            System.currentTimeMillis() - self.lastEidTime > 0
        ) {
            callback.onResponse("05", self.eid)
            return
        }
        CoroutineScope(self.dispatcher).launch {
            self.realGetEid(callback, isRefresh)
        }
    }

    /**
     * Activate iccid
     * @param iccid Card Number
     * @param relationId relationId
     * @param isActivate If activation is required
     * @param simRoute Cloud Card Routing
     */
    fun activateSim(
        iccid: String, relationId: String, isActivate: Boolean, simRoute: String?, isProfileToActivate: Boolean?
    ) {
        // Without network, -2004 is posted from GlobalScope and the session ends before any
        // session field is changed.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient activateSim no network iccid=" + iccid +
                        " relationId=" + relationId + " simRoute=" + simRoute + " isActivate=" + isActivate + " mLocalIccid=" + model.localIccid + " mEid=" + eid
            )
            GlobalScope.launch {
                errorHandle(
                    token = relationId,
                    errorCode = -2004,
                    iccid = iccid,
                    esimIccid = model.esimIccid
                )
            }
            model.isActivating = false
            return
        }
        activeJob = CoroutineScope(dispatcher).launch {
            // The session fields are reset on the dispatcher. The activation and confirm codes are
            // cleared, so a later esimDownloadEnable(true) fetches a new code.
            this@TYSimClient.iccid = iccid
            activationCode = null
            confirmCode = ""
            model.isActivating = true
            // massage starts as the card's OTA/BIP state and is then replaced by queryBindingSim
            // and, for cloud SIMs, by fetchLocation. If it is still null at the end, the step
            // fails with -1017.
            var massage: String? = twoInOneClient.getOtaAndBipState()
            val mode = ThreeInOneSimHolder.client.mode
            val isServiceRunning = ThreeInOneICloudSimClient.isServiceRunning()
            ULog.i(
                "TwoInOneSimClient", "TwoInOneSimClient activateSim iccid=" + iccid + " isCloudSim =" + cloudSimOverride +
                        " relationId=" + relationId + " massage=" + massage + " simRoute=" + simRoute + " isActivate=" + isActivate
                        + " mLocalIccid=" + model.localIccid + " mEid=" + eid
                        + " cloudSimType=" + cloudSimType + " mode=" + mode + " isServiceRunning=" + isServiceRunning
            )
            // After a 1 s delay, the step fails with -1 in three cases: no eid; a local iccid is
            // set and differs from the requested one; or there is no local iccid and no OTA SIM is
            // found for the eid.
            if (eid == null || eid!!.isEmpty() || (!model.localIccid.isEmpty() && model.localIccid != iccid) || (model.localIccid.isEmpty() && eid != null && !eid!!.isEmpty() && model.findOtaSim(eid!!, true) == null)) {
                delay(1000)
                errorHandle(
                    token = relationId,
                    errorCode = -1,
                    iccid = model.esimIccid
                )
                model.isActivating = false
                ULog.i(
                    "TwoInOneSimClient", "TwoInOneSimClient activateSim iccid inconsistent failed sim end"
                )
                return@launch
            }
            massage = model.queryBindingSim(massage)
            if (isCloudSim && massage == null) {
                massage = model.fetchLocation(iccid)
            }
            val osVersion = Build.VERSION.RELEASE
            val deviceModel = Build.MODEL
            if (massage == null) {
                ULog.i(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient error location acquisition failed sim end isCloudSim =" + isCloudSim
                )
                errorHandle(token = relationId, errorCode = -1017, iccid = model.esimIccid)
                model.isActivating = false
                return@launch
            }
            // simType is 1 or 0 from cloudSimSubType only when hasCloudSimType is set, otherwise
            // null. The relation id is sent only when activating, and notActivate is 0 when
            // activating and 1 otherwise.
            val simType: Int? = if (hasCloudSimType) (if (cloudSimSubType) 1 else 0) else null
            val activateRelationId = if (isActivate) relationId else null
            val notActivate = if (isActivate) 0 else 1
            val user = simListener?.userInfo()
            val bean = ActivateBean(
                iccid, activateRelationId, notActivate, massage, osVersion, deviceModel, simType,
                cloudSimType, cloudErrorCode?.toString(), cloudErrorMsg
            )
            // The final message reaches the success callback through a Ref holder. Success
            // continues in ActivateSimBeanCallback and failure in ActivateSimErrorCallback, both
            // given the relation id.
            model.activate(
                bean,
                ActivateSimBeanCallback(this@TYSimClient, relationId, isProfileToActivate, iccid,
                    Ref.ObjectRef<String>().apply { element = massage }),
                ActivateSimErrorCallback(this@TYSimClient, relationId)
            )
        }
    }

    //Check whether the esim is enabled
    override fun checkEsimEnable(iccid: String, activateType: Int) {
        // The log job and reportOperation run before any of the checks below, even when those
        // checks then return.
        GlobalScope.launch(dispatcher) {
            checkEsimEnableLog(this@TYSimClient, activateType, iccid)
        }
        reportOperation()
        // Nothing more happens in three cases: no eid, an iccid other than the local one, or a
        // session already running.
        if (eid == null || eid!!.isEmpty()) {
            return
        }
        if (model.localIccid.isEmpty() || model.localIccid != iccid) {
            return
        }
        if (model.isActivating) {
            return
        }
        // activateType and iccid are stored before the job starts, so the job and later answers
        // see them.
        model.activateType = activateType
        this.iccid = iccid
        activeJob = CoroutineScope(dispatcher).launch {
            val simPacketBeans = DataBaseDaoManager.getInstance().simPacketDao.queryAllValidPacket()
            var isThirdParty = true
            var hasEnable = false
            var isValid = false
            if (simPacketBeans != null) {
                ULog.i(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient checkESimEnable simPacketBeans=" + simPacketBeans + " mOtaSimBean=" + otaSimBean
                )
                // Finds the first VALID packet for this iccid, unless otaSimBean is marked
                // expired, and starts the near-expiry check for that packet.
                for (bean in simPacketBeans) {
                    if (bean.status == "VALID") {
                        val ota = otaSimBean
                        if ((ota == null || ota.expired != true) && bean.iccid == iccid) {
                            val relationId = bean.relationId
                            val simRoute = bean.simRoute
                            handlePackageToExpire(this@TYSimClient, null, bean, iccid)
                            ULog.i(
                                "TwoInOneSimClient",
                                "TwoInOneSimClient checkESimEnable relationId=" + relationId + " simRoute=" + simRoute
                            )
                            isValid = true
                            break
                        }
                    }
                }
            }
            // Cloud SIMs never count as third party. Otherwise a profile in state '01' with no
            // packet whose esimIccid matches sets hasEnable. Once a match clears isThirdParty, the
            // flag is never set back, so later profiles cannot set hasEnable.
            if (isCloudSim) {
                isThirdParty = false
            } else {
                for (info in profileInfos) {
                    if (info.profileState == "01") {
                        if (simPacketBeans != null) {
                            for (packet in simPacketBeans) {
                                if (packet.esimIccid == info.iccid) {
                                    isThirdParty = false
                                }
                            }
                        }
                        if (isThirdParty) {
                            hasEnable = true
                        }
                    }
                }
            }
            // Example: profile A in state '01' without a packet, then B in state '01' with one. A
            // sets hasEnable and B clears isThirdParty, so a valid packet still leads to an
            // activation with isActivate false. With only A, nothing is activated.
            if (isValid && (!hasEnable || !isThirdParty)) {
                activateSim(this@TYSimClient.iccid, "", false, null, false)
            }
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient checkESimEnable isValid=" + isValid + " isThirdParty=" + isThirdParty + " hasEnable=" + hasEnable
            )
        }
    }

    /**
     * Set local iccid
     * @param iccid Card Number
     */
    override fun setLocalIccid(iccid: String) {
        // activateSim and checkEsimEnable compare requested iccids against this value.
        model.localIccid = iccid
    }

    /**
     * Activate sim card
     * @param iccid Card Number
     * @param relationId relationId
     * @param activateType Activation type
     */
    override fun checkSimExistActivateSim(
        iccid: String, relationId: String, activateType: Int, simType: Int?,
        isIdentify: Boolean
    ) {
        // The job is cancelled and the holder reset before the whole flow moves to
        // checkSimExistActivateSimFlow. That new job is not stored in activeJob.
        try {
            if (activeJob != null) {
                activeJob!!.cancel()
            }
        } catch (ex: Exception) {
            //Do nothing
        }
        ThreeInOneSimHolder.reset()

        CoroutineScope(dispatcher).launch {
            checkSimExistActivateSimFlow(this@TYSimClient, relationId, iccid, isIdentify, simType, activateType)
        }
    }

    override fun downloadEsim(iccid: String, activationCode: String, confirmCode: String?) {
        ULog.d(
            "TwoInOneSimClient",
            "TwoInOneSimClient downLoadEsim iccid=$iccid activationCode=*** confirmCode=***"
        )
        try {
            if (activeJob != null) {
                activeJob!!.cancel()
            }
        } catch (ex: Exception) {
            //Do nothing
        }
        ThreeInOneSimHolder.reset()
        CoroutineScope(dispatcher).launch {
            // Here isActivating is set inside the job. enableEsim and disableEsim set it before
            // launching.
            model.isActivating = true
            try {
                if (activeJob != null) {
                    activeJob!!.cancel()
                }
            } catch (ex: Exception) {
                //Do nothing
            }
            ThreeInOneSimHolder.reset()
            esimDisabled = false
            esimEnabled = false
            model.activateType = 5
            this@TYSimClient.iccid = iccid
            this@TYSimClient.activationCode = activationCode
            this@TYSimClient.confirmCode = confirmCode
            // model.reset runs both before the download call and after its answer has been routed
            // through onSimCompleted or onSimError.
            model.reset()

            val result = twoInOneClient.downloadProfile(activationCode, confirmCode ?: "")
            if (result.status == Status.SUCCESS) {
                onSimCompleted(result.cmd, result.result)
            } else {
                onSimError(result.cmd, result.errorCode!!, result.errorMsg)
            }
            model.reset()
        }
    }

    //Enable Esim card
    override fun enableEsim(esimIccid: String) {
        ULog.d("TwoInOneSimClient", "TwoInOneSimClient enable esimIccid=$esimIccid")
        try {
            if (activeJob != null) {
                activeJob!!.cancel()
            }
        } catch (ex: Exception) {
            //Do nothing
        }
        ThreeInOneSimHolder.reset()
        // Same order as disableEsim: flag the session, then cancel, reset and call the card on the
        // dispatcher.
        model.isActivating = true
        CoroutineScope(dispatcher).launch {
            try {
                if (activeJob != null) {
                    activeJob!!.cancel()
                }
            } catch (ex: Exception) {
                //Do nothing
            }
            ThreeInOneSimHolder.reset()
            try {
                esimDisabled = false
                esimEnabled = false
                model.activateType = 5
                model.updateEsimIccid(esimIccid)
                // The target comes from updateEsimIccid just above. The answer is routed by its
                // cmd field.
                val result = twoInOneClient.enableProfile(model.esimIccid, true)
                if (result.status == Status.SUCCESS) {
                    onSimCompleted(result.cmd, result.result)
                } else {
                    onSimError(result.cmd, result.errorCode!!, result.errorMsg)
                }
            } catch (ex: Exception) {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient enable error=：" + ex + " sim end")
                errorHandle(errorCode = -1)
                model.isActivating = false
            }
        }
    }

    //Activation Error Handling
    companion object {
        //errorHandle called with the client first, as the activation callbacks do
        fun errorHandle(
            client: TYSimClient, token: String?, errorCode: Int?, esimIccid: String? = client.model.esimIccid,
            simStateError: SimStateError? = null, externalCode: String? = null
        ) = client.errorHandle(
            token = token, errorCode = errorCode, esimIccid = esimIccid, simStateError = simStateError,
            subCode = externalCode
        )
    }

    /**
     * The defaults take the session's relation id, iccid, activateType and esim iccid, so callers
     * usually give only the code. Example: excess true, activateType 4 and a code that
     * SimErrorCode does not ignore (other than 41010 or 37) takes the cloud branch; the same call
     * with activateType 5 goes to emitSimError.
     */
    fun errorHandle(
        token: String? = lastRelationId,
        errorCode: Int?,
        iccid: String? = this.iccid,
        activateType: Int = model.activateType,
        esimIccid: String? = model.esimIccid,
        errorMsg: String? = null,
        simStateError: SimStateError? = null,
        excess: Boolean = false,
        disabled: Boolean = false,
        subCode: String? = null
    ) {
        // The cloud branch needs all of these: the code is not one that SimErrorCode ignores,
        // excess is set, the code is neither 41010 nor 37, and activateType is 3 or 4. Everything
        // else goes to emitSimError.
        if (!SimErrorCode.ignoresCloudError(errorCode) && excess
            && (errorCode == null || 41010 != errorCode)
            && (errorCode == null || 37 != errorCode)
            && (activateType == 3 || activateType == 4)
        ) {
            // The cloud branch emits on the dispatcher and clears cloudSimType. The other branch
            // emits from GlobalScope and builds a SimStateError from errorMsg only when none is
            // given.
            CoroutineScope(dispatcher).launch {
                emitErrorState(token, errorCode, subCode, disabled, iccid, activateType)
            }
            cloudSimType = null
        } else {
            GlobalScope.launch {
                emitSimError(
                    token, null, iccid, errorCode, subCode, activateType, esimIccid = esimIccid,
                    simStateError = simStateError ?: errorMsg?.let { SimStateError(errorMsg = it) }
                )
            }
        }
    }

    /**
     * Device Initialization
     * @param context Contextual Information
     */
    override fun init(context: Context, simListener: SimListener) {
        // Utils keeps the application context, which the network checks and the card client read
        // later.
        Utils.init(context.applicationContext)
        val verSDk = Build.VERSION.RELEASE
        val modelSDk = Build.MODEL
        val mPid = Process.myPid()
        this.simListener = simListener
        twoInOneClient.init(Utils.getContext(), model)

        ULog.i(
            "TwoInOneSimClient", "TwoInOneSimClient init deviceModel=" + modelSDk + " osVersion=" + verSDk + " pid=" + mPid + " simVersion=46" + " sdkVersion=" + twoInOneClient.mProfileManager.version
        )
        // 初始化SIM状态订阅
        GlobalScope.launch {
            // Both collectors run on GlobalScope until their flows complete, so each further init
            // call adds another collector per flow.
            simStateFlow.collect(SimStateCollector(this@TYSimClient))
        }
        // 初始化 Cloud状态订阅
        GlobalScope.launch {
            UServiceManager.getInstance().cloudSimState.collect(CloudSimStateCollector(this@TYSimClient))
        }
    }

    fun onSimError(
        cmd: String?,
        errorCode: Int,
        result: String?
    ) {
        // Same empty-command rule as in onSimCompleted.
        if (TextUtils.isEmpty(cmd)) {
            model.isActivating = false
            return
        }
        ULog.i(
            "TwoInOneSimClient", "TwoInOneSimClient onError cmd=" + cmd + " errorCode=" + errorCode + " result=" + result + " getProfileType=" + profileType
                    + " mActivateType=" + model.activateType + " mEsimIccid=" + model.esimIccid
        )
        lastResult = errorCode.toString()
        // -814 clears the eSIM iccid and runs the eid-mismatch step, whatever the command.
        if (errorCode == -814) {
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient lpa error eid not match mActivationCode=*** -814 sim end"
            )
            model.esimIccid = ""
            val notify = NotifyDecorator(DownloadStrategy())
            CoroutineScope(dispatcher).launch {
                onSimErrorEidNotMatch(notify, cmd!!, errorCode, result ?: "")
            }
            return
        }
        // -97 ends the session for every command except 24. For 24 it falls through to the command
        // table, which has no case for 24.
        if (errorCode == -97) {
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient lpa error authentication failed sim end")
            if ("24" != cmd) {
                errorHandle(errorCode = errorCode)
                model.isActivating = false
                return
            }
        } else if (errorCode == -5) {
            // -5 is ignored for command 24. For any other command the session ends and the
            // no-response step runs.
            if (cmd == "24") {
                return
            }
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient lpa error no response from server sim end")
            model.isActivating = false
            val notify = NotifyDecorator(DownloadStrategy())
            CoroutineScope(dispatcher).launch {
                onSimErrorNoServerResponse(notify, cmd!!, errorCode, result ?: "")
            }
            return
        }

        when (cmd) {
            "26" -> {
                CoroutineScope(dispatcher).launch {
                    twoInOneClient.mProfileManager.enableUpdatePatch(false)
                }
            }

            "00" -> {
                val notify = NotifyDecorator(DownloadStrategy())
                CoroutineScope(dispatcher).launch {
                    onSimErrorDownloadNotify(notify, cmd!!, errorCode, result ?: "")
                }
            }

            "01" -> {
                val notify = NotifyDecorator(EnableStrategy())
                CoroutineScope(dispatcher).launch {
                    onSimErrorEnableNotify(notify, cmd!!, errorCode, result ?: "")
                }
            }

            "02" -> {
                val notify = NotifyDecorator(DisableStrategy())
                CoroutineScope(dispatcher).launch {
                    onSimErrorDisableNotify(notify, cmd!!, errorCode, result ?: "")
                }
            }

            "03" -> {
                val notify = NotifyDecorator(DeleteStrategy())
                CoroutineScope(dispatcher).launch {
                    onSimErrorDeleteNotify(notify, cmd!!, errorCode, result ?: "")
                }
            }

            "04" -> {
                ULog.i(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient getProfile fail: " + result + " mTryGetProfile=" + tryGetProfile
                )
                // The first profile query failure sets tryGetProfile and retries once. A second
                // failure stops, and for cloud SIMs the callbacks then get the cached
                // profileInfos.
                if (tryGetProfile) {
                    if (isCloudSim) {
                        for (callback in callbacks) {
                            callback.onResponse("04", profileInfos)
                        }
                    }
                    return
                }
                //Retry once
                tryGetProfile = true
                CoroutineScope(dispatcher).launch {
                    val queryInfoResult = twoInOneClient.queryProfilesInfo()
                    if (queryInfoResult.status == Status.SUCCESS) {
                        onSimCompleted(queryInfoResult.cmd, queryInfoResult.result)
                    } else {
                        onSimError(
                            queryInfoResult.cmd,
                            queryInfoResult.errorCode!!,
                            queryInfoResult.errorMsg
                        )
                    }
                }
            }

            "05" -> {
                ULog.i(
                    "TwoInOneSimClient", "TwoInOneSimClient get eid fail：" + result + " setSlotIndex="
                            + (if (twoInOneClient.slotType == EnumSlotType.SLOT_TYPE_1) 1 else 2) + " getEidType=" + eidType
                            + " isCloudSim=" + isCloudSim
                )
                // A failure on slot 1 switches to slot 2 and reads the eid again. The answer comes
                // back through the same routing.
                if (twoInOneClient.slotType == EnumSlotType.SLOT_TYPE_1) {
                    //Failed on slot 1, read the eid on slot 2
                    twoInOneClient.selectSlot(2)
                    activeJob = CoroutineScope(dispatcher).launch {
                        try {
                            val eidresult = twoInOneClient.getEid()
                            if (eidresult.status == Status.SUCCESS) {
                                onSimCompleted(eidresult.cmd, eidresult.result)
                            } else {
                                onSimError(eidresult.cmd, eidresult.errorCode!!, eidresult.errorMsg)
                            }
                        } catch (ex: Exception) {
                            ULog.i(
                                "TwoInOneSimClient", "TwoInOneSimClient get eid error=：" + ex + " sim end getEidType="
                                        + eidType
                            )
                            // For eidType 4 the callbacks get onFailure, and the session flags are
                            // left unchanged.
                            if (4 == eidType) {
                                for (callback in callbacks) {
                                    callback.onFailure(cmd, ex)
                                }
                                return@launch
                            }
                            errorHandle(errorCode = -1)
                            model.isActivating = false
                            eid = null
                        }
                    }
                    return
                } else {
                    ULog.i("TwoInOneSimClient", "TwoInOneSimClient get eid error sim end getEidType=$eidType")
                    // eidType 4 on a non-cloud card forgets the eid and profiles and reports the
                    // failure to callbacks. It then goes on to the else branch below.
                    if (4 == eidType) {
                        if (!isCloudSim) {
                            eid = null
                            profileInfos.clear()
                            for (callback in callbacks) {
                                callback.onFailure(cmd, Exception("get eid error"))
                            }
                        }
                    }

                    // eid获取不了，直接进入失败的流程
                    when (eidType) {
                        // Types 5 to 7 follow a mode switch and end with -1018.
                        5, 6, 7 -> {
                            errorHandle(errorCode = -1018)
                            model.isActivating = false
                            return
                        }

                        2 -> {
                            activeJob = CoroutineScope(dispatcher).launch {
                                // Type 2 falls back to the stored SIM card row for iccid. Only
                                // stkSimType 3 builds an OtaSimBean and connects to it; anything
                                // else ends with -1.
                                val smCard = DataBaseDaoManager.getInstance().getSimCardDao().queryByIccid(iccid)
                                val typeHb = smCard?.stkSimType
                                if (smCard == null || typeHb == null || typeHb != 3) {
                                    errorHandle(errorCode = -1)
                                } else {
                                    val otaSims = arrayListOf(
                                        OtaSimBean(
                                            smCard.iccid, smCard.expireTime,
                                            smCard.expired,
                                            smCard.stkSimType, smCard.eid, smCard.stkInUseStatus,
                                            smCard.btName, smCard.pin,
                                            smCard.rootKey
                                        )
                                    )
                                    activeJob = CoroutineScope(dispatcher).launch {
                                        connectSim(otaSims)
                                    }
                                }
                            }
                            return
                        }

                        else -> {
                            // Any other type looks for a bound three-in-one SIM, unless the device
                            // counts as a cloud SIM.
                            if (!isCloudSim) {
                                queryBindingThreeInOneSim()
                            }
                            return
                        }
                    }
                }
            }
        }
    }

    override fun getSimState(): SimState {
        return simState
    }

    override fun removeCallback(callback: Callbacks) {
        // Removal runs on the dispatcher, after jobs already queued there.
        CoroutineScope(dispatcher).launch {
            if (callbacks.contains(callback)) {
                callbacks.remove(callback)
            }
        }
    }

    fun esimDownloadEnable(isDownload: Boolean?) {
        ULog.i("TwoInOneSimClient esimDowmloadEnable esim mEid=" + eid)
        // Needs an eid. With isDownload true and no activation code, it only starts
        // fetchActivationCode and returns.
        if (eid == null || eid!!.isEmpty()) {
            errorHandle(errorCode = -1)
            return
        }
        if (isDownload == true) {
            if (activationCode == null) {
                fetchActivationCode()
                return
            }
            activeJob = CoroutineScope(dispatcher).launch {
                model.reset()
                val result = twoInOneClient.downloadProfile(activationCode ?: "", confirmCode ?: "")
                if (result.status == Status.SUCCESS) {
                    onSimCompleted(result.cmd, result.result)
                } else {
                    onSimError(result.cmd, result.errorCode!!, result.errorMsg)
                }
                model.reset()
            }
        } else {
            // Otherwise the profile list is queried with profileType 4 for ProfileHandle.
            profileType = 4
            activeJob = CoroutineScope(dispatcher).launch {
                val queryInfoResult = twoInOneClient.queryProfilesInfo()
                if (queryInfoResult.status == Status.SUCCESS) {
                    onSimCompleted(queryInfoResult.cmd, queryInfoResult.result)
                } else {
                    onSimError(
                        queryInfoResult.cmd,
                        queryInfoResult.errorCode!!,
                        queryInfoResult.errorMsg
                    )
                }
            }
        }
    }

    fun otaEnableEsim() {
        ULog.i("TwoInOneSimClient otaEanble esim mEid=" + eid)
        if (eid == null || eid!!.isEmpty()) {
            errorHandle(errorCode = -1)
            return
        }
        // esimIccid is cleared before the query, so ProfileHandle gets an empty esimIccid with
        // profileType 9.
        model.esimIccid = ""
        profileType = 9
        activeJob = CoroutineScope(dispatcher).launch {
            val result = twoInOneClient.queryProfilesInfo()
            if (result.status == Status.SUCCESS) {
                onSimCompleted(result.cmd, result.result)
            } else {
                onSimError(result.cmd, result.errorCode!!, result.errorMsg)
            }
        }
    }

    fun getOtaActivationStatus(iccid: String, relationId: String?) {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient getOtaActivationStatus iccid=$iccid relationId=$relationId")
        otaPolling = false
        if (otaTimer != null) {
            otaTimer!!.cancel()
            otaTimer = null
        }
        otaTimer = Timer()
        otaStartTime = System.currentTimeMillis()
        // A shared counter starting at 0 is handed to the timer task.
        val timesPool = Ref.IntRef()
        val timerTask = OtaStatusTimerTask(timesPool, this, iccid, relationId ?: "")
        // The first run is immediate, then every 10 s. The IntRef is shared across runs as a
        // running count.
        otaTimer!!.schedule(timerTask, 0, (10 * 1000).toLong())
    }

    fun disableSimWithTimeout() {
        // Without an eid this returns without raising any error.
        val currentEid = eid ?: return
        esimDisabled = false
        esimEnabled = false

        // The disable job and the timer start together. Unless cancelRepairTimer runs within 90 s,
        // the task ends the session with -2020 as a repair (activateType 4).
        activeJob = CoroutineScope(dispatcher).launch {
            disableSim(currentEid)
        }
        //Timer
        if (repairTimer != null) {
            repairTimer!!.cancel()
            repairTimer = null
        }
        repairTimer = Timer()

        val task = object : TimerTask() {
            override fun run() {
                // This runs on the Timer's own thread, not on the dispatcher.
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient network networkRepair time out eid=" + eid + " sim end")
                model.isActivating = false
                errorHandle(errorCode = -2020, activateType = 4)
            }
        }

        repairTimer!!.schedule(task, 90 * 1000L)
    }

    override fun updateNotificationList(isAdd: Boolean) {
        CoroutineScope(dispatcher).launch {
            updateNotificationListTask(isAdd)
        }
    }

    /**
     * 获取profile信息
     */
    override fun getProfileInfosCallback(self: Boolean, callback: Callbacks) {
        CoroutineScope(dispatcher).launch {
            profileInfosCallback(this@TYSimClient, self, callback)
        }
    }

    override fun setCloudSimFlags(hasCloudSimType: Boolean, cloudSimSubType: Boolean) {
        this.hasCloudSimType = hasCloudSimType
        this.cloudSimSubType = cloudSimSubType
    }

    override fun queryBindingThreeInOneSim() {
        activeJob = CoroutineScope(dispatcher).launch {
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient hasBindingThreeInOneSim isCloudSim=" + isCloudSim + " mEid=" + eid)
            // deliverThreeInOneSim hands any SIMs it finds to connectSim.
            model.deliverThreeInOneSim { connectSim(it) }
        }
    }

    override fun getEidCallback(isRefresh: Boolean, callback: Callbacks) {
        CoroutineScope(dispatcher).launch {
            // A cloud SIM registers the callback once and answers from the eid. When no eid is
            // known, it answers from the stored card row for iccid and stores that eid; if no row
            // is found, the callback gets no answer.
            if (isCloudSim) {
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback)
                }
                if ((eid == null || eid!!.isEmpty()) && iccid.isNotEmpty()) {
                    val bean = DataBaseDaoManager.getInstance().getSimCardDao().queryByIccid(iccid)
                    if (bean != null) {
                        eid = bean.eid
                        callback.onResponse("05", bean.eid)
                    }
                    return@launch
                }
                callback.onResponse("05", eid)
                return@launch
            }
            // A non-cloud card with eidType 1 and no eid waits through refreshEidAfterDelay on
            // GlobalScope. Otherwise the answer comes from fetchEid.
            if (1 == eidType && (eid == null || eid!!.isEmpty())) {
                GlobalScope.launch {
                    refreshEidAfterDelay(isRefresh, callback)
                }
            } else {
                fetchEid(this@TYSimClient, isRefresh, callback)
            }
        }
    }

    //Cloud SIM activation failed at least 3 times within the last hour
    override fun isCloudSimErrorExceeded(relationId: String?): Boolean? {
        // Rows older than one hour (3,600,000 ms) are purged first. Example: 4 rows, 3 with an
        // errorCode, give a count of 3, so the last row's code and message are kept and true is
        // returned. A null relationId counts as 0.
        val lastTime = System.currentTimeMillis() - 3600000
        DataBaseDaoManager.getInstance().getCloudSimDao().deleteOlderThan(lastTime)
        val cloudSims = relationId?.let { DataBaseDaoManager.getInstance().getCloudSimDao().queryCloudSimByRelationIdList(it) }
        val errorCount = cloudSims?.count { it.errorCode != null } ?: 0
        if (errorCount >= 3) {
            val last = cloudSims?.last()
            cloudErrorCode = last?.errorCode
            cloudErrorMsg = last?.errorMsg
        }
        return errorCount >= 3
    }

    fun handlePackageToExpire(
        self: TYSimClient,
        vo: QueryOtaSimSalesVO?,
        bean: SimPacketBean?,
        result: String?
    ) {
        // Only packages expiring within the next 24 hours are handled
        if (vo != null) {
            // Example: expiryTime = now + 3,600,000 leaves 3,600,000 ms, inside 1 to 86,399,999,
            // so the check runs. An expired package, one further away, or a missing expiryTime
            // returns without action.
            val expiryTime = vo.expiryTime ?: return
            val remaining = expiryTime.toLong() - System.currentTimeMillis()
            if (!(1 <= remaining && remaining < 24 * 60 * 60 * 1000)) {
                return
            }
            // The vo path runs packageToExpireCheck1 and the bean path packageToExpireCheck2, each
            // only when result is non-null. Both jobs replace activeJob.
            self.activeJob = CoroutineScope(self.dispatcher).launch {
                result?.let { packageToExpireCheck1(it, self) }
            }
        } else {
            if (bean == null) {
                return
            }
            val expiryTime = bean.expiryTime ?: return
            val remaining = expiryTime.toLong() - System.currentTimeMillis()
            if (!(1 <= remaining && remaining < 24 * 60 * 60 * 1000)) {
                return
            }
            self.activeJob = CoroutineScope(self.dispatcher).launch {
                result?.let { packageToExpireCheck2(it, self) }
            }
        }
    }

    override fun cancelActiveJob() {
        try {
            if (activeJob != null) {
                activeJob!!.cancel()
            }
        } catch (ex: Exception) {
            //Do nothing
        }
    }

    override fun cancelRepairTimer() {
        // Also leaves repair mode, so later eid answers are throttled again.
        networkRepairing = false
        if (repairTimer != null) {
            repairTimer!!.cancel()
            repairTimer = null
        }
    }

    override fun getEid(): String? {
        return eid
    }

    override fun getSimStateFlow(): MutableSharedFlow<SimState> {
        return simStateFlow
    }

    override fun reportOperation() {
        activeJob = CoroutineScope(dispatcher).launch {
            val simReports = DataBaseDaoManager.getInstance().getSimReportDao().queryAll()
            ULog.d("TwoInOneSimClient", "TwoInOneSimClient reportOperation simReports=:" + simReports?.size)
            if (simReports != null) {
                for (bean in simReports) {
                    // Reports without esim iccid, without relation id (except esim activation)
                    // or esim activations without activation code are dropped
                    val isEsimActivate = bean.activateType == 5
                    if (bean.esimIccid.isEmpty()
                        || (bean.relationId.isEmpty() && !isEsimActivate)
                        || (isEsimActivate && bean.acCode.isNullOrEmpty())
                    ) {
                        DataBaseDaoManager.getInstance().getSimReportDao().delete(bean)
                        continue
                    }
                    // operationSuccess 0 is reported as success, and a missing iccid falls back to
                    // the session iccid.
                    model.reportOperation(
                        bean.operationType,
                        bean.operationSuccess == 0,
                        bean.esimIccid,
                        bean.relationId,
                        bean.simErrorCode,
                        bean.activateType,
                        bean.iccid ?: iccid,
                        bean.acCode,
                        bean.eid,
                        simListener?.userInfo()
                    )
                }
            }
            // For cloud SIMs, cloud failure rows older than one hour are also dropped here.
            if (isCloudSim) {
                val currenTime = System.currentTimeMillis()
                val lastTime = currenTime - 1 * 3600 * 1000
                DataBaseDaoManager.getInstance().getCloudSimDao().deleteOlderThan(lastTime)
            }
        }
    }

    override fun getProfileInfos(): ArrayList<ProfileInfo> {
        return profileInfos
    }

    override fun resetLastNetworkTime() {
        lastNetworkTime = 0
    }

    fun fetchActivationCode() {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient getActivationCode")
        // Restarting resets the fetched flag and cancels any earlier timer.
        // ActivationCodeTimerTask then runs at once and every 10 s.
        activationCodeFetched = false
        if (activationCodeTimer != null) {
            activationCodeTimer!!.cancel()
            activationCodeTimer = null
        }
        activationCodeTimer = Timer()
        val timerTask = ActivationCodeTimerTask(this)
        activationCodeTimer!!.schedule(timerTask, 0, (10 * 1000).toLong())
    }

    private fun watchEsimMode() {
        // Skipped while inProgress is set.
        if (model.inProgress) return

        ThreeInOneSimHolder.instance.setEsimMode { mode, btse, bean ->
            onEsimModeChanged(mode, btse, bean)
        }
    }

    private fun onEsimModeChanged(
        mode: Int?,btse: BTStateEnum,bean: OtaSimBean?
    ) {
        ULog.i(
            "TwoInOneSimClient",
            "TwoInOneSimClient changeEsimMode mode=$mode getEidType=$eidType otaSimBean=${bean}"
        )
        // Mode 0: read the OTA/BIP state, wait 10 s, activate the local SIM and clear the
        // override. The eid comes from the bean and goes to callbacks, and profiles are queried
        // with profileType 6 only if activeProfiles is non-empty.
        if (mode == 0) {
            activeJob = CoroutineScope(dispatcher).launch {
                twoInOneClient.getOtaAndBipState()
                delay(10 * 1000L)

                ThreeInOneSimHolder.instance.activateLocalSim()
                cloudSimOverride = false

                bean?.let { otaSimBean ->
                    eid = otaSimBean.eid
                    callbacks.forEach {
                        it.onResponse("05", eid)
                    }
                }

                if (activeProfiles.isEmpty()) return@launch
                profileType = 0x06
                twoInOneClient.queryProfilesInfo().run {
                    if (status == Status.SUCCESS) {
                        onSimCompleted(cmd, result)
                    } else {
                        onSimError(cmd, SimErrorMapper.mapError(this), errorMsg)
                    }
                }
            }
        } else {
            // Any other mode waits 10 s and reads the eid, which then takes the eidType path in
            // onSimCompleted. This job is not stored in activeJob.
            CoroutineScope(dispatcher).launch {
                delay(10 * 1000)

                twoInOneClient.getEid().run {
                    if (status == Status.SUCCESS) {
                        onSimCompleted(cmd, result)
                    } else {
                        onSimError(cmd, SimErrorMapper.mapError(this), this.errorMsg)
                    }
                }
            }
        }
    }

    private fun onActivateModeChanged(esim: Boolean,mode: Int?,btse: BTStateEnum,bean: OtaSimBean?) {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient activateSim setEsimMode=$mode esim=$esim btState=$btse otaSimBean=${bean}")
        // A non-zero mode with BT_SEND_FAILED, BT_CHANNEL_OCCUPIED, BT_CONNECT_FAILED or
        // BT_AUTOMAT_RECONNECT_FAILED ends with -1018 and clears inProgress.
        if(mode != 0){
            if(btse == BTStateEnum.BT_SEND_FAILED
                || btse == BTStateEnum.BT_CHANNEL_OCCUPIED
                || btse == BTStateEnum.BT_CONNECT_FAILED ||
                btse == BTStateEnum.BT_AUTOMAT_RECONNECT_FAILED){
                errorHandle(errorCode = -1018)
                model.inProgress = false
                return
            }
            activeJob = CoroutineScope(dispatcher).launch {
                // Otherwise, after 10 s, eidType becomes 5 or 6 from esim before the eid is read,
                // so the answer continues with esimDownloadEnable(false) or otaEnableEsim.
                delay(10 * 1000)
                try {
                    if(esim) {
                        eidType = 5//esim
                    }else{
                        eidType = 6//非esim
                    }
                    twoInOneClient.getEid().run {
                        if (status == Status.SUCCESS) {
                            onSimCompleted(cmd, result)
                        } else {
                            onSimError(cmd,this.errorCode!!, this.errorMsg)
                        }
                    }
                }catch (e: Exception) {
                    ULog.i("TwoInOneSimClient","TwoInOneSimClient changeEsimMode get eid error=：$e sim end")
                    //失败结束流程（不给eid）
                    errorHandle(errorCode = -1)
                    eid = null
                    model.inProgress = false
                }
            }//coroutineScope launch end
        }else{
            activeJob = CoroutineScope(dispatcher).launch {
                ThreeInOneSimHolder.instance.activateLocalSim()
                cloudSimOverride = false
                // Polls the OTA/BIP state up to 6 times, 5 s apart (about 30 s). The first
                // non-empty state continues the flow. If the sixth poll (index 5) is still empty,
                // the step fails with -1017.
                repeat(6) {
                    delay(5*1000)
                    val bipState = twoInOneClient.getOtaAndBipState()
                    ULog.i("TwoInOneSimClient changeEsimMode esim bip=$bipState")
                    //拿到bipState状态执行成功逻辑，走不同通道
                    if(!bipState.isNullOrEmpty()){
                        if (esim) {
                            esimDownloadEnable(false)
                        } else {
                            otaEnableEsim() //让modem走OTA下载Profile
                        }
                        return@launch
                    }

                    //最后一次失败逻辑
                    if(it == 5){
                        errorHandle(token = lastRelationId, errorCode = -1017)
                        return@launch
                    }
                }
            }
        }
    }
}
