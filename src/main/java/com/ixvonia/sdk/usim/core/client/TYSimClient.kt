/*
 * Implements the USimClient interface for one card reached through TYMixOperate. Most card work is
 * launched on a single-thread dispatcher and reported through SimCallback, with "13010000" on
 * success and otherwise the failing result's own code and message. init must run first: it fills
 * the authorizer config from params or from the bundled usdk-config.json and registers this client
 * and mixOperate with SimOperateHelp. checkSim or connectSim then record cardInfo, iccid and eid.
 * Later calls such as enable, disable, deleteEsim, downLoadEsim and activatePackage copy these
 * fields into HandleData for a Handle* step object.
 */
package com.ixvonia.sdk.usim.core.client

import android.content.Context
import android.os.Build
import android.util.Log
import com.ixvonia.sdk.core.domain.BaseURLManager
import com.ixvonia.sdk.core.domain.entity.DomainEnv
import com.ixvonia.sdk.usim.core.bean.AuthorizeBean
import com.ixvonia.sdk.usim.core.bean.CardInfo
import com.ixvonia.sdk.usim.core.bean.DictionaryInfo
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.ble.BleHelper
import com.ixvonia.sdk.usim.core.callback.LogCallback
import com.ixvonia.sdk.usim.core.callback.SimBleListener
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.config.USdkConfig
import com.ixvonia.sdk.usim.core.exception.ConfigException
import com.ixvonia.sdk.usim.core.exception.ResponseThrowable
import com.ixvonia.sdk.usim.core.DownLimitCheckCallback
import com.ixvonia.sdk.usim.core.BooleanErrorHandler
import com.ixvonia.sdk.usim.core.BaseUrlUpdateListener
import com.ixvonia.sdk.usim.core.HandleData
import com.ixvonia.sdk.usim.core.USimClient
import com.ixvonia.sdk.usim.core.HandleResult
import com.ixvonia.sdk.usim.core.ApiConfig
import com.ixvonia.sdk.usim.core.TwoInOneSimAuthorizer
import com.ixvonia.sdk.usim.core.handle.HandleActivateOta
import com.ixvonia.sdk.usim.core.handle.HandleDeleteProfile
import com.ixvonia.sdk.usim.core.handle.HandleDisableESim
import com.ixvonia.sdk.usim.core.handle.HandleDownloadESim
import com.ixvonia.sdk.usim.core.handle.HandleEnableESim
import com.ixvonia.sdk.usim.core.handle.HandleInstallFailure
import com.ixvonia.sdk.usim.core.handle.HandleOnlyGetProfile
import com.ixvonia.sdk.usim.core.model.TwoInOneSimModel
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp
import com.ixvonia.sdk.usim.core.operate.Status
import com.ixvonia.sdk.usim.core.operate.TYMixOperate
import com.ixvonia.sdk.usim.core.result.SimResult
import com.ixvonia.sdk.usim.core.util.CloudSimHelp
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * The fields below form the shared connection state. checkSim and connectSim set iccid and eid.
 * disconnect and the close hook given to mixOperate.init reset them to "" and null. cardInfo
 * survives both resets, so getEid keeps using the last card given to checkSim or connectSim.
 */
class TYSimClient() : USimClient {
    /**
     * init sets model.logger to config. downLoadEsim uses model.repository for its download-limit
     * check, and queryOtaUpdatepatchUrl uses model.queryDictionary.
     */
    internal val model: TwoInOneSimModel = TwoInOneSimModel()
    /**
     * Holds the enterprise and partner codes, request source, register country, app name and log
     * callback that init fills in. It also does all logging for this class.
     */
    internal val config: TwoInOneSimAuthorizer = TwoInOneSimAuthorizer(model)
    /**
     * All coroutines this class launches share this one thread, so card commands never run in
     * parallel. They can still interleave at suspension points, such as the 3000 ms delays or the
     * withTimeoutOrNull in changeEsimMode.
     */
    internal val dispatcher: ExecutorCoroutineDispatcher = newSingleThreadContext("twoInOneSimClientThread")

    /**
     * This class only clears the list, in disconnect. getProfileInfosCallback hands callers this
     * same list instance, not a copy, so a later disconnect empties the list they hold.
     */
    internal val profiles = CopyOnWriteArrayList<ProfileInfo>()
    internal val mixOperate:TYMixOperate = TYMixOperate()

    /**
     * Cancelled, when non-null, by resetConnection, checkSim and connectSim before they queue new
     * card work.
     */
    internal var pendingJob: Job? = null
    internal var lastSyncActivationTime = 0L

    /**
     * An empty string means no card is known. activatePackage requires its iccid argument to equal
     * this value, and getEidCallback refuses to run while it is empty.
     */
    internal var iccid: String = ""
    internal var eid: String? = null
    /**
     * checkSim stores a copy with the EID read from the card. connectSim stores the caller's
     * object as given. changeEsimMode reads bleName and pin from here, and getEid passes it
     * straight to mixOperate.
     */
    private var cardInfo: CardInfo? = null
    /**
     * Set to true on the first connected call to queryOtaUpdatepatchUrl and never reset, so the
     * notification refresh and patch-URL query happen at most once per client instance.
     */
    private var otaStarted = false

    /**
     * Stops both the client-level pendingJob and whatever job mixOperate is running. The
     * operations call it twice: once on the caller's thread, so the running work stops before the
     * new coroutine is queued, and again on the dispatcher.
     */
    private fun resetConnection() {
        // Stop any ongoing job
        pendingJob?.let {
            try {
                // Any exception from cancel is swallowed so the mixOperate job below is still
                // cancelled.
                it.cancel()
            } catch (_: Exception) {

            }
        }
        mixOperate.cancelJob()
    }

    /**
     * Picks one of two config sources, wires mixOperate with a close hook, and publishes this
     * client through SimOperateHelp. The first branch can throw ConfigException, so a caller that
     * needs a usable client must let init finish without an exception.
     */
    override fun init(context: Context, params: Map<String, String>?, logCallback: LogCallback) {
        // Must come before the Utils.getContext() calls below, which all read this application
        // context.
        Utils.init(context.applicationContext)
        // The external path needs both the enterprise and partner codes. A map holding only
        // UCL_PARTNER_CODE, for example, falls back to the asset file and every value in the map
        // is ignored.
        if (params == null || !params.containsKey("UCL_ENTERPRISE_CODE") || !params.containsKey("UCL_PARTNER_CODE")) {
            // Without both codes in the params the bundled config file is used
            val assets = Utils.getContext().assets
            try {
                // The JSON is read as UTF-8 and mapped by Gson onto USdkConfig. project_info and
                // usim_info may be absent, which is why each read is null-safe.
                assets.open("usdk-config.json").use { stream ->
                    val json = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                    val sdkConfig = GsonUtils.fromJson(json, USdkConfig::class.java)
                    // An absent or empty code becomes a fixed placeholder string rather than null.
                    config.enterpriseCode = if (!sdkConfig.project_info?.enterprise_code.isNullOrEmpty()) {
                        sdkConfig.project_info?.enterprise_code
                    } else {
                        "YOUR_ENTERPRISE_CODE"
                    }
                    config.partnerCode = if (!sdkConfig.project_info?.partner_code.isNullOrEmpty()) {
                        sdkConfig.project_info?.partner_code
                    } else {
                        "YOUR_PARTNER_CODE"
                    }
                    // This ConfigException is thrown inside the try, but the catch only handles
                    // IOException, so it reaches the caller of init unchanged.
                    if (sdkConfig.usim_info?.sim_req_source == null) {
                        throw ConfigException("SDK Config file sim req source can't be empty")
                    }
                    config.registerCountry = sdkConfig.project_info?.register_country
                    config.reqSource = sdkConfig.usim_info?.sim_req_source
                    config.appName = sdkConfig.project_info?.app_name
                    // With no base_url in the file, BaseURLManager is set up for the SAAS1
                    // environment with a listener bound to config, and its reserve base URL is
                    // used.
                    ApiConfig.baseUrl = if (!sdkConfig.project_info?.base_url.isNullOrEmpty()) {
                        sdkConfig.project_info?.base_url
                    } else {
                        BaseURLManager.setUrlIpListener(BaseUrlUpdateListener(config))
                        BaseURLManager.init(Utils.getContext(), null, DomainEnv.SAAS1)
                        BaseURLManager.getReserveBaseUrl().baseUrl
                    }
                }
            } catch (e: IOException) {
                // Only a failure to open or read the asset is reported as "file not found".
                throw ConfigException("SDK Config file not found: usdk-config.json")
            }
        } else {
            // Optional keys missing from params produce nulls here, because Map.get returns null
            // for absent keys.
            config.useExternalConfig = true
            ApiConfig.baseUrl = params["UCL_BASE_URL"]
            config.partnerCode = params["UCL_PARTNER_CODE"]
            config.enterpriseCode = params["UCL_ENTERPRISE_CODE"]
            config.registerCountry = params["UCL_REGISTER_COUNTRY"]
            config.reqSource = params["UCL_REQ_SOURCE"]
        }
        // Set after either branch, so log output from config reaches the caller from here on.
        config.logCallback = logCallback
        val osVersion = Build.VERSION.RELEASE
        val deviceModel = Build.MODEL
        val pid = android.os.Process.myPid()
        // mixOperate calls this hook when it closes a connection. The hook stops its job, closes
        // BLE and forgets eid and iccid, but keeps cardInfo and profiles.
        mixOperate.init(Utils.getContext(), config) {
            mixOperate.cancelJob()
            mixOperate.closeBle()
            eid = null
            iccid = ""
        }
        model.logger = config
        // Publishes mixOperate and this client through SimOperateHelp, where the Handle* objects
        // and callbacks can reach them.
        SimOperateHelp.setTwoSimOperate(mixOperate)
        SimOperateHelp.setSimClient(this)
        val version = mixOperate.getProfileManager().version
        config.log("TwoInOneSimClient init deviceModel=$deviceModel osVersion=$osVersion pid=$pid simVersion=5 sdkVersion=$version", Log.INFO, false)
        // Starts network monitoring with a callback bound to this client. Nothing in this class
        // stops it.
        NetworkUtil.startMonitoring(ReportNetworkCallback(this))
    }

    override fun authorize(
        userCode: String,
        replacementImsi: Map<String, String>?,
        callback: SimCallback<AuthorizeBean>
    ) {
        // Authorization is done entirely by config. AuthorizeCallbackAdapter receives this client
        // along with the caller's callback.
        config.authorize(userCode, replacementImsi, AuthorizeCallbackAdapter(callback, this))
    }

    override fun getSimSwitchByMccStatus(callback: SimCallback<String>) {
        config.log("TwoInOneSimClient getSimSwitchByMccStatus", Log.INFO, true)
        // The callback runs on the dispatcher thread, not on the caller's thread. The same holds
        // for every launched operation below.
        CoroutineScope(dispatcher).launch {
            val result = mixOperate.getSimSwitchByMccStatus()
            // Status is compared by identity. This works because every SUCCESS check in this class
            // uses the same Status.SUCCESS reference.
            if (result.status === Status.SUCCESS) {
                callback.onResult("13010000", "getSimSwitchByMccStatus success", result.result)
            } else {
                callback.onResult(result.errorCode.toString(), result.errorMsg, result.result)
            }
        }

    }

    // Switching to esim card mode
    private suspend fun changeEsimMode(): Boolean {
        config.log("TwoInOneSimClient changeEsimMode setEsimMode", Log.INFO,false)
        // 3*60*1000 = 180000 ms. The block gives null on timeout or on an early return, and the
        // check below treats null and false alike.
        val changeResult = withTimeoutOrNull(3*60*1000L) {
            val cInfo = cardInfo ?: return@withTimeoutOrNull null
            val bleName = cInfo.bleName ?: return@withTimeoutOrNull null
            val pin = cInfo.pin ?: return@withTimeoutOrNull null
            mixOperate.setEsimMode(bleName, pin)
        }
        // Queried even when the switch failed, and used only for the log line.
        val mode = mixOperate.queryMode()
        config.log("TwoInOneSimClient activateSim setEsimMode=$mode changeResult=$changeResult", Log.INFO,false)
        if (changeResult != true) {
            config.log("TwoInOneSimClient changeEsimMode esim error esim mode failed", Log.INFO,false)
            return false
        }

        // Poll up to 6 times until the bip query returns a value
        var i=0
        // Each attempt waits 5 s before querying. After a failed sixth attempt (i == 5) it returns
        // false, so the worst case is about 30 s after the mode switch.
        while (i<6) {
            delay(5*1000L)
            val bip = mixOperate.enableOtaAndBip()
            config.log("TwoInOneSimClient changeEsimMode esim bip=$bip", Log.INFO,false)
            if (bip.isNullOrEmpty()) {
                // Continue searching
                if (i==5) {
                    config.log("TwoInOneSimClient changeEsimMode esim error location acquisition failed", Log.INFO,false)
                    return false
                }
            } else {
                return true
            }
            i++
        }
        return false
    }

    /**
     * async on the dispatcher followed by await queues the query behind any running card
     * operation. The caller suspends rather than blocking.
     */
    override suspend fun isCatBusy(): Int {
        return CoroutineScope(dispatcher).async {
            mixOperate.isCatBusy()
        }.await()
    }

    /**
     * Runs on the caller's thread, not through the dispatcher, and leaves cardInfo in place for a
     * later reconnect.
     */
    override fun disconnect() {
        mixOperate.closeBle()
        eid = null
        iccid = ""
        profiles.clear()
    }

    override suspend fun queryMode():Int {
        return CoroutineScope(dispatcher).async {
            // Returns -1 when no BLE link is up, so callers can tell "not connected" apart from
            // the card's mode value.
            if (!mixOperate.isBleConnected()) {
                -1
            }else {
                mixOperate.queryMode()
            }
        }.await()
    }

    override suspend fun setEsimMode(bleName: String?, blePin: String?): Boolean {
        return CoroutineScope(dispatcher).async {
            mixOperate.setEsimMode(bleName, blePin)
        }.await()
    }

    override fun switchCurrentlyUsedSim(simIndex:Int, callback: SimCallback<String>){
        config.log("TwoInOneSimClient switchCurrentlyUsedSim", Log.INFO, true)
        CoroutineScope(dispatcher).launch {
            // simIndex goes to mixOperate unchecked. Its range is enforced, if at all, inside
            // switchSim.
            val result = mixOperate.switchSim(simIndex)
            if (result.status === Status.SUCCESS) {
                callback.onResult("13010000", "switchCurrentlyUsedSim success", result.result)
            } else {
                callback.onResult(result.errorCode.toString(), result.errorMsg, result.result)
            }
        }
    }

    override fun getCurrentlyUsedSim(callback: SimCallback<String>){
        config.log("TwoInOneSimClient getCurrentlyUsedSim", Log.INFO, true)
        CoroutineScope(dispatcher).launch {
            val result = mixOperate.getCurrentlyUsedSim()
            if (result.status === Status.SUCCESS) {
                callback.onResult("13010000", "getCurrentlyUsedSim success", result.result)
            } else {
                callback.onResult(result.errorCode.toString(), result.errorMsg, result.result)
            }
        }
    }


    override fun cancel(){
        resetConnection()
    }

    /**
     * Read directly on the caller's thread, without waiting for queued dispatcher work.
     */
    override fun isConnected():Boolean {
        return mixOperate.isBleConnected()
    }

    override fun getExecutorDispatcher(): ExecutorCoroutineDispatcher {
        return dispatcher
    }

    /**
     * Disable the esim profile with the given iccid
     */
    override fun disable(iccid:String, type :Int, relationId:String?, callback: SimCallback<Any>){
        config.log("TwoInOneSimClient disable esimIccid=${iccid}", Log.INFO,false)
        resetConnection()
        CoroutineScope(dispatcher).launch {

            resetConnection()
            if (!mixOperate.isBleConnected()) {
                callback.onResult("13011008", "not connected sim", null)
                return@launch
            }

            val handleDisableESim = HandleDisableESim()
            val simRoute = if (type == 1) 5 else null
            val data = HandleData(
                simClient = this@TYSimClient,
                mIccid = this@TYSimClient.iccid,
                esimIccid = iccid,
                relationId = relationId,
                simRoute = simRoute,
                mEid = this@TYSimClient.eid
            )
            val result = handleDisableESim.execute(data)
            if (result.isSuccess) {
                callback.onResult("13010000", "disable success", result.result)
            }else {
                callback.onResult(result.errorCode.toString(), result.errorMsg, result.result)
            }

        }
    }

    /**
     * Runs the steps in order: BLE link, network, download limit, download, then enable with the
     * downloaded iccid. The first failing step ends the run with its own code.
     */
    override fun downLoadEsim(
        activeCode: String,
        confirmCode: String?,
        callback: SimCallback<String>
    ) {
        // Network state is sampled on the caller's thread when the call is made, not when the
        // queued coroutine runs.
        val isNetworkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
        config.log("TwoInOneSimClient downLoadEsim iccid=${iccid} activationCode=$activeCode confirmCode=$confirmCode isNetworkAvailable=$isNetworkAvailable", Log.INFO,false)
        resetConnection()
        CoroutineScope(dispatcher).launch {

            resetConnection()

            if (!mixOperate.isBleConnected()) {
                callback.onResult("13011008", "not connected sim", null)
                return@launch
            }

            if (!isNetworkAvailable) {
                callback.onResult("13011002", "no network", null)
                return@launch
            }

            // Turns the repository's callback API into a suspending Boolean. The success and error
            // adapters both receive cont, and false means the download limit blocks this card.
            val doneDownLimitCheck = suspendCancellableCoroutine<Boolean> { cont ->
                model.repository.queryDownLimitTimes(iccid, model.logger,
                    DownLimitCheckCallback(cont), BooleanErrorHandler(cont)
                )
            }
            if (!doneDownLimitCheck) {
                callback.onResult("13013014", "esim download limited", null)
                return@launch
            }


            val handleDownloadESim = HandleDownloadESim()
            val data = HandleData(
                simClient = this@TYSimClient,
                mIccid = this@TYSimClient.iccid,
                simRoute = 5,
                mEid = this@TYSimClient.eid,
                activationCode = activeCode,
                confirmCode = confirmCode?:""
            )
            // On download failure the callback gets the handler's code and message with a null
            // payload.
            var handleResult = handleDownloadESim.execute(data)
            if (!handleResult.isSuccess) {
                callback.onResult(handleResult.errorCode.toString(), handleResult.errorMsg, null)
                return@launch
            }
            val handleEnableESim = HandleEnableESim()
            val data2 = HandleData(
                simClient = this@TYSimClient,
                mIccid = this@TYSimClient.iccid,
                esimIccid = handleResult.result ?: "",
                simRoute = 5,
                mEid = this@TYSimClient.eid
            )
            val handleResult2 = handleEnableESim.execute(data2)
            if (handleResult2.isSuccess) {
                // Both branches report the iccid from the download step, not the enable result. A
                // failed enable therefore still tells the caller which profile was downloaded.
                callback.onResult("13010000", "download esim success", handleResult.result)
            }else {
                callback.onResult(handleResult2.errorCode.toString(), handleResult2.errorMsg, handleResult.result)
            }


        }
    }

    override fun enable(iccid:String, type:Int, relationId:String?, callback: SimCallback<Any>){
        config.log("TwoInOneSimClient enable esimIccid=${iccid}", Log.INFO,false)
        resetConnection()
        CoroutineScope(dispatcher).launch {

            resetConnection()
            if (!mixOperate.isBleConnected()) {
                callback.onResult("13011008", "not connected sim", null)
                return@launch
            }


            val handleEnableESim = HandleEnableESim()
            // type 1 maps to sim route 5 and any other value to null, as in disable and
            // deleteEsim.
            val simRoute = if (type == 1) 5 else null
            val data = HandleData(
                simClient = this@TYSimClient,
                mIccid = this@TYSimClient.iccid,
                esimIccid = iccid,
                relationId = relationId,
                simRoute = simRoute,
                mEid = this@TYSimClient.eid
            )
            val handleResult = handleEnableESim.execute(data)
            if (handleResult.isSuccess) {
                callback.onResult("13010000", "enable success", handleResult.result)
            }else {
                callback.onResult(handleResult.errorCode.toString(), handleResult.errorMsg, handleResult.result)
            }


        }
    }

    /**
     * The three guards run in order: iccid must match the connected card, a BLE link must be up,
     * and eid must be known. Each failure returns a SimResult holding the caller's iccid and
     * relationId.
     */
    override fun activatePackage(
        iccid: String,
        relationId: String?,
        isActivate: Boolean,
        callback: SimCallback<SimResult>
    )
    {

        resetConnection()
        CoroutineScope(dispatcher).launch {

            config.log("TwoInOneSimClient activatePackage relationId=$relationId iccid=${iccid} isActivate=$isActivate", Log.INFO,false)
            resetConnection()

            // Verify if iccid is the same
            if (iccid != this@TYSimClient.iccid) {
                callback.onResult(
                    "13011012",
                    "sim iccid inconsistent",
                    SimResult(iccid, relationId, null)
                )
                return@launch
            }

            // Make sure the connection is established
            if (!mixOperate.isBleConnected()) {
                callback.onResult(
                    "13011008",
                    "not connected sim",
                    SimResult(iccid, relationId, null)
                )
                return@launch
            }

            if (eid.isNullOrEmpty()) {
                callback.onResult(
                    "-1",
                    "eid is null",
                    SimResult(iccid, relationId, null)
                )
                return@launch
            }

            // A non-null networkAssuranceBean selects the direct activateForSim path using the
            // bean's fields. Otherwise the server-driven ActivateSimAction path below is used.
            val useNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
            val networkAssuranceBean = if (useNetworkAssurance) CloudSimHelp.networkAssuranceBean else null
            val handleResult = if (useNetworkAssurance) {
                activateForSim(
                    relationId,
                    networkAssuranceBean?.transactionId,
                    networkAssuranceBean?.simRoute,
                    networkAssuranceBean?.simInfo,
                    networkAssuranceBean?.esimIccid
                )
            } else {
                // Then call the activation package
                suspendCancellableCoroutine<HandleResult> { cont ->

                    // Check for network availability
                    val context = Utils.getContext()
                    // This check runs inside the suspended block, so it sees network state when
                    // the dispatcher reaches this step.
                    val networkAvailable = NetworkUtil.isNetworkAvailable(context)

                    if (!networkAvailable) {
                        config.log("TwoInOneSimClient activateSim no network iccid=${this@TYSimClient.iccid} relationId=$relationId simRoute=null isActivate=$isActivate mIccid=${this@TYSimClient.iccid} mEid=$eid", Log.INFO,false)
                        // Resumes only while the caller is still waiting, so a cancelled
                        // activatePackage gets no late result.
                        if (cont.isActive) {
                            cont.resume(
                                HandleResult(
                                    false, "13011002",
                                    "no network",
                                    relationId = relationId
                                )
                            )
                        }
                    } else {

                        // This blocks the client's only dispatcher thread until the activation
                        // returns. No other queued card operation can run meanwhile.
                        runBlocking {
                            // The outcome comes back through cont, not as a return value: the
                            // server's activation answer names the sim route activateForSim takes.
                            ActivateSimAction(
                                this@TYSimClient,
                                this@TYSimClient.iccid,
                                relationId,
                                null,
                                isActivate,
                                cont
                            ).run()
                        }
                    }

                }
            }

            //Processing return results
            val retRelationId: String? =
                if (relationId.isNullOrEmpty()) handleResult.relationId else relationId

            if (handleResult.isSuccess) {
                callback.onResult(
                    "13010000", "activate success", SimResult(
                        iccid, retRelationId,
                        handleResult.operationType,
                        if (useNetworkAssurance) networkAssuranceBean?.esimIccid else handleResult.result
                    )
                )
            } else {
                callback.onResult(
                    handleResult.errorCode ?: "13011016", handleResult.errorMsg, SimResult(
                        iccid, retRelationId,
                        handleResult.operationType,
                        handleResult.result
                    )
                )
            }
        }
    }


    override suspend fun enableOtaAndBip(): String? {
        return CoroutineScope(dispatcher).async {
            mixOperate.enableOtaAndBip()
        }.await()
    }

    override fun setBleListener(listener: SimBleListener){
        mixOperate.simBleListener = listener
    }

    override fun getConnectionState(): Int {
        // Reports mixOperate's retryCounter as the connection state. checkSim and connectSim treat
        // a value of 4 together with a live BLE link as the condition for closing the current card
        // before using another.
        return mixOperate.retryCounter
    }

    /**
     * Unlike getEidCallback, this does not store the EID it reads, and it does not check the link
     * or iccid first. Any failure comes back as null.
     */
    override suspend fun getEid(isOnlyOmaChannel: Boolean): String? {
        return suspendCancellableCoroutine { cont ->
            CoroutineScope(dispatcher).launch {
                config.log("TwoInOneSimClient getEid isOnlyOmaChannel=$isOnlyOmaChannel mCardInfo=$cardInfo", Log.INFO, false)
                val result = mixOperate.getEid(cardInfo, isOnlyOmaChannel, false)
                if (result.status === Status.SUCCESS) {
                    if (cont.isActive) {
                        cont.resume(result.result)
                    }
                } else if (cont.isActive) {
                    cont.resume(null)
                }
            }
        }
    }

    override fun getEidCallback(callback: SimCallback<String>){
        CoroutineScope(dispatcher).launch {
            // Make sure the connection is established
            if (!mixOperate.isBleConnected()) {
                callback.onResult("13011008", "not connected sim", null)
                return@launch
            }
            // Fails with "13011011" until checkSim or connectSim has set iccid.
            if (iccid.isEmpty()) {
                callback.onResult("13011011", "iccid is null", "sim info empty")
                return@launch
            }
            val result = mixOperate.getEid(cardInfo, false, false)
            config.log("TwoInOneSimClient get eid result=${GsonUtils.toJson(result)}", Log.INFO, false)
            if (result.status === Status.SUCCESS) {
                // Only this method and the two connect paths update eid from the card.
                eid = result.result
                callback.onResult("13010000", "getEID success", result.result)
            } else {
                callback.onResult(result.errorCode.toString(), result.errorMsg, result.result)
            }
        }
    }

    override  fun disableSimSwitchByMcc(callback: SimCallback<String>){
        config.log("TwoInOneSimClient disableSimSwitchByMcc", Log.INFO, true)
        CoroutineScope(dispatcher).launch {
            val result = mixOperate.disableSimSwitchByMcc()
            if (result.status === Status.SUCCESS) {
                callback.onResult("13010000", "disableSimSwitchByMcc success", result.result)
            } else {
                callback.onResult(result.errorCode.toString(), result.errorMsg, result.result)
            }
        }
    }

    override fun enableSimSwitchByMcc(callback: SimCallback<String>){
        config.log("TwoInOneSimClient enableSimSwitchByMcc", Log.INFO, true)
        CoroutineScope(dispatcher).launch {
            val result = mixOperate.enableSimSwitchByMcc()
            if (result.status === Status.SUCCESS) {
                callback.onResult("13010000", "enableSimSwitchByMcc success", result.result)
            } else {
                callback.onResult(result.errorCode.toString(), result.errorMsg, result.result)
            }
        }
    }

    override fun deleteEsim(iccid:String, type :Int, relationId:String?, callback: SimCallback<String>){
        config.log("TwoInOneSimClient deleteEsim esimIccid=${iccid}", Log.INFO,false)
        resetConnection()
        CoroutineScope(dispatcher).launch {

            resetConnection()
            if (!mixOperate.isBleConnected()) {
                callback.onResult("13011008", "not connected sim", null)
                return@launch
            }

            val handleDeleteProfile = HandleDeleteProfile()
            // type 1 maps to sim route 5 and any other value to null.
            val simRoute = if (type == 1) 5 else null
            val data = HandleData(
                simClient = this@TYSimClient,
                mIccid = this@TYSimClient.iccid,
                esimIccid = iccid,
                relationId = relationId,
                simRoute = simRoute,
                mEid = this@TYSimClient.eid
            )
            val result = handleDeleteProfile.execute(data)
            if (result.isSuccess) {
                // Success reports the iccid the caller passed in, not the handler's result.
                callback.onResult("13010000", "delete esim success", iccid)
            }else {
                callback.onResult(result.errorCode.toString(), result.errorMsg, result.result)
            }

        }
    }

    override fun getProfileInfosCallback(callback: SimCallback<List<ProfileInfo>>){
        CoroutineScope(dispatcher).launch {
            // Make sure the connection is established
            if (!mixOperate.isBleConnected()) {
                callback.onResult("13011008", "not connected sim", null)
                return@launch
            }

            val handleOnlyGetProfile = HandleOnlyGetProfile()
            val data = HandleData(
                simClient = this@TYSimClient,
                mIccid = this@TYSimClient.iccid,
                mEid = this@TYSimClient.eid
            )
            // HandleOnlyGetProfile receives this client through HandleData. The list returned
            // below is the shared profiles field as it stands after execute.
            val result = handleOnlyGetProfile.execute(data)
            if (result.isSuccess) {
                callback.onResult("13010000", "get profile success", profiles)
            } else {
               callback.onResult(result.errorCode.toString(), result.errorMsg, null)
            }


        }

    }

    /**
     * Skips the permission and Bluetooth checks that connectSim performs. It only reads the EID
     * for the given card, and records cardInfo, iccid and eid when that read succeeds.
     */
    override fun checkSim(iccid: String, bleName: String, pin: String, callback: SimCallback<String>) {
        if (iccid.isEmpty() || bleName.isEmpty() || pin.isEmpty()) {
            callback.onResult("13011011", "sim info is empty", null)
            return
        }

        // Cancelled both on the caller's thread and again once the dispatcher runs this coroutine.
        pendingJob?.let {
            try {
                it.cancel()
            } catch (_: Exception) {
            }
        }
        CoroutineScope(dispatcher).launch {
            pendingJob?.let {
                try {
                    it.cancel()
                } catch (_: Exception) {
                }
            }

            // Another card is still connected: close it before checking the new one
            if (mixOperate.isBleConnected() && mixOperate.retryCounter == 4 && iccid != this@TYSimClient.iccid) {
                // The 3000 ms pause lets the old link close before the new card is contacted. A
                // card with the same iccid keeps its link open.
                mixOperate.closeBle()
                delay(3000)
            }
            val info = CardInfo(iccid, "", bleName, pin, 0)
            // This is the only getEid call here that passes true as the third argument. getEid,
            // getEidCallback and connectSim all pass false.
            val result = mixOperate.getEid(info, false, true)
            if (result.status === Status.SUCCESS) {
                // The EID comes from the card's answer. A null result is stored in cardInfo as ""
                // but in eid as null.
                cardInfo = info.copy(EID = result.result ?: "")
                this@TYSimClient.iccid = iccid
                eid = result.result
                callback.onResult("13010000", "checkSim success", result.result)
            } else {
                callback.onResult(result.errorCode.toString(), result.errorMsg, result.result)
            }
        }
    }

    /**
     * Connect to the card and obtain the list of profiles
     */
    override fun connectSim(cardInfo: CardInfo, callback: SimCallback<String>) {
        //Parameter Verification
        if (cardInfo.simType == 0 &&
            (cardInfo.bleName.isNullOrEmpty() || cardInfo.pin.isNullOrEmpty() || cardInfo.EID.isEmpty() || cardInfo.iccid.isEmpty())
        ) {
            callback.onResult("13011011", "card info is incomplete", null)
            return
        }

        if (cardInfo.simType == 1 && (cardInfo.EID.isEmpty() || cardInfo.iccid.isEmpty())) {
            callback.onResult("13011011", "card info is incomplete", null)
            return
        }

        pendingJob?.let {
            try {
                it.cancel()
            } catch (_: Exception) {
            }
        }
        CoroutineScope(dispatcher).launch {
            // Stop any pending jobs
            pendingJob?.let {
                try {
                    it.cancel()
                } catch (_: Exception) {
                }
            }

            // Check for required permissions / services
            if (cardInfo.simType == 0 && !BleHelper.hasBleConnectionPermission(Utils.getContext())) {
                callback.onResult("13011003", "no bluetooth permissions", null)
                return@launch
            }

            if (cardInfo.simType == 0 && !BleHelper.hasLocationPermissions(Utils.getContext())) {
                callback.onResult("13011005", "no location permissions", null)
                return@launch
            }

            if (cardInfo.simType == 0 && !BleHelper.isBluetoothEnabled()) {
                callback.onResult("13011004", "ble not turned on", null)
                return@launch
            }

            if (cardInfo.simType == 0 && !BleHelper.isLocServiceEnable()) {
                callback.onResult("13011006", "location not turned on", null)
                return@launch
            }

            // Stored before the connection attempt, so a failed connect still replaces the
            // previous cardInfo.
            cardInfo?.let {
                this@TYSimClient.cardInfo = it
            }

            config.log("TwoInOneSimClient connectSim iccid=${cardInfo.iccid} name=${cardInfo.bleName} pin=*** eid=${cardInfo.EID}", Log.INFO,false)
            // Another card is still connected: close it before connecting the new one
            if (mixOperate.isBleConnected() && mixOperate.retryCounter == 4 && cardInfo.EID != eid) {
                mixOperate.closeBle()
                delay(3000)
            }
            val eidResult = mixOperate.getEid(cardInfo, false, false)
            config.log("TwoInOneSimClient connectSim eidResult=$eidResult", Log.INFO,false)

            if (eidResult.status !== Status.SUCCESS) {
                callback.onResult(eidResult.errorCode.toString(), eidResult.errorMsg, eidResult.result)
                return@launch
            }
            eid = eidResult.result

            iccid = cardInfo.iccid

            val handleOnlyGetProfile = HandleOnlyGetProfile()
            val data = HandleData(
                simClient = this@TYSimClient,
                mIccid = this@TYSimClient.iccid,
                mEid = this@TYSimClient.eid
            )
            // The profile-fetch result is ignored. connectSim reports success with the EID even if
            // the profile list could not be read.
            handleOnlyGetProfile.execute(data)


            callback.onResult("13010000", "connectSim success", eidResult.result)

            // Runs after the success callback, so the one-time OTA setup never delays or changes
            // what the caller is told.
            val isNetworkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
            if (isNetworkAvailable) {
                queryOtaUpdatepatchUrl()
            }

        }
    }


    // Runs once per client after a connection: refreshes notifications and the update patch
    private fun queryOtaUpdatepatchUrl() {
        // otaStarted is set before any work starts. A failed dictionary query is therefore never
        // retried on a later connect.
        if (mixOperate.isBleConnected() && !otaStarted) {
            otaStarted = true

            updateNotificationList()

            // Queued on the dispatcher behind the current coroutine, like the refresh started by
            // updateNotificationList.
            CoroutineScope(dispatcher).launch {
                mixOperate.setUpdatePatchEnabled(false)
            }

            // A failed dictionary query goes to ignoreError, which does nothing, so it leaves no
            // log line and no retry.
            model.queryDictionary({ data ->
                handleOtaPatchUrl(data)
            }, { responseThrowable ->
                ignoreError(responseThrowable)
            })
        }
    }

    private fun handleOtaPatchUrl(data: List<DictionaryInfo>?) {
        config.log("TwoInOneSimClient queryOtaUpdatepatchUrl data=$data", Log.INFO,false)
        // Takes the first entry with a non-empty key and uses that key as the patch URL. For
        // example, keys ["", "k"] give "k". A null list, or one with only empty keys, sends
        // nothing to the card.
        data?.firstNotNullOfOrNull {
            if (it.key.isNotEmpty()) it else null
        }?.also { info ->
            CoroutineScope(dispatcher).launch {
                updatePatchUrl(info)
            }
        }
    }

    private suspend fun updatePatchUrl(info: DictionaryInfo) {
        mixOperate.setUpdatePatchUrl(info.key)
    }
    private fun ignoreError(responseThrowable: ResponseThrowable?) {
    }

    /**
     * Does nothing without a BLE link. Exceptions from the card refresh are logged and not passed
     * on.
     */
    override fun updateNotificationList() {
        CoroutineScope(dispatcher).launch {
            if (!mixOperate.isBleConnected()) {
                return@launch
            }
            try {
                mixOperate.updateNotificationList()
            } catch (e: Exception) {
                config.log("TwoInOneSimClient updateNotificationList error=\uff1a$e", Log.INFO, false)
            }
        }
    }

    /**
     * Route 1 runs the OTA activation, and route 2 runs download plus enable. For a cloud SIM, the
     * card is first switched to eSIM mode, and a failed switch falls through to "unsupported
     * package". Any other route, including 3 and null, also returns code "13011016".
     */
    internal suspend fun activateForSim(
        relationId: String?,
        transactionId: String?,
        simRoute: Int?,
        simInfo: String?,
        iccid: String?
    ): HandleResult {

        // Only routes 2 and 3 use simInfo as the activation code. Route 3 still ends as
        // unsupported below.
        val mActivationCode = if (simRoute == 2 || simRoute == 3) simInfo else null
        config.log("TwoInOneSimClient activateSim mActivationCode=$mActivationCode simRoute=$simRoute", Log.INFO,false)
        when {
            simRoute != null && simRoute == 1 -> {
                if (!isCloudSim()) {
                    return otaEnable(relationId)
                }else {
                    if (changeEsimMode()) {
                        return otaEnable(relationId)
                    }
                }
            }

            simRoute != null && simRoute == 2 -> {
                if (!isCloudSim()) {
                    return eSimDowmloadEnable(relationId, transactionId, mActivationCode, iccid)
                }else {
                    if (changeEsimMode()) {
                        return eSimDowmloadEnable(relationId, transactionId, mActivationCode, iccid)
                    }
                }
            }
        }
        return HandleResult(false, "13011016", "unsupported package", relationId = relationId)
    }

    /**
     * The global CloudSimHelp flag wins. Otherwise the card counts as cloud SIM only when
     * queryMode returns 1, so a disconnected card returns false.
     */
    internal suspend fun isCloudSim():Boolean {
        if (CloudSimHelp.isCloudSim) {
            return true
        }
        val ret = mixOperate.queryMode()
        return ret == 1
    }

    private suspend fun otaEnable(relationId: String?): HandleResult {
        config.log("TwoInOneSimClient otaEanble esim mEid=$eid", Log.INFO,false)
        // Without an EID no channel to the card was ever opened, so this step fails with "-1"
        // before any card command is sent.
        if (eid.isNullOrEmpty()) {
            return HandleResult(false, "-1", "open channel failed", relationId = relationId)
        }

        val otaEnable = HandleActivateOta()
        val data = HandleData(
            simClient = this@TYSimClient,
            mIccid = this@TYSimClient.iccid,
            relationId = relationId,
            mEid = this@TYSimClient.eid
        )
        return otaEnable.execute(data)
    }

    private suspend fun eSimDowmloadEnable(
        relationId:String?,
        transactionId: String?,
        activationCode: String?,
        esimIccid: String?
    ):HandleResult {
        config.log("TwoInOneSimClient esimDowmloadEnable esim mEid=$eid", Log.INFO,false)
        if (eid.isNullOrEmpty()) {
            return HandleResult(false, "-1", "open channel failed", relationId = relationId)
        }

        //Download esim
        val handleDownloadESim = HandleDownloadESim()
        val data = HandleData(
            simClient = this@TYSimClient,
            mIccid = this@TYSimClient.iccid,
            esimIccid = esimIccid,
            relationId = relationId,
            mEid = this@TYSimClient.eid,
            activationCode = activationCode,
            mActivationCode = null,
            transactionId = transactionId
        )
        // A failed download is returned as-is, and no enable or install-failure step runs.
        val handleResult = handleDownloadESim.execute(data)
        if (!handleResult.isSuccess) {
            return handleResult
        }
        //Enable esim
        val handleEnableESim = HandleEnableESim()
        val data2 = HandleData(
            simClient = this@TYSimClient,
            mIccid = this@TYSimClient.iccid,
            esimIccid = handleResult.result ?: "",
            relationId = relationId,
            mEid = this@TYSimClient.eid,
            transactionId = transactionId
        )
        // The enable result is returned whatever happens. On failure, HandleInstallFailure records
        // the failed install first, and its own result is discarded.
        val handleResult2 = handleEnableESim.execute(data2)
        //If it fails, mark it as failed.
        if (!handleResult2.isSuccess) {
            val handleInstallFailure = HandleInstallFailure()
            val data3 = HandleData(
                simClient = this@TYSimClient,
                mIccid = this@TYSimClient.iccid,
                esimIccid = handleResult.result ?: "",
                relationId = relationId,
                mEid = this@TYSimClient.eid,
                transactionId = transactionId
            )
            handleInstallFailure.execute(data3)
        }
        return handleResult2
    }

    /**
     * Delivers its outcome only by resuming cont. Routes 2 and 3 download and then enable using
     * the network-assurance bean's simInfo and transactionId.
     */
    private suspend fun activateSimRoute(
        iccid: String?,
        relationId: String?,
        simRoute: Int?,
        isActivate: Boolean?,
        cont: kotlinx.coroutines.CancellableContinuation<HandleResult>
    ) {
        if (NetworkUtil.isSimRoute1(simRoute)) {
            // Route 1 is not handled here
        } else if (NetworkUtil.isSimRoute2(simRoute) || NetworkUtil.isSimRoute3(simRoute)) {
            val handleDownloadESim = HandleDownloadESim()
            val simInfo = CloudSimHelp.networkAssuranceBean?.simInfo
            //Download esim
            val data = HandleData(
                simClient = this@TYSimClient,
                mIccid = this@TYSimClient.iccid,
                esimIccid = iccid,
                relationId = relationId,
                simRoute = simRoute,
                mEid = this@TYSimClient.eid,
                simInfo = simInfo,
                transactionId = CloudSimHelp.networkAssuranceBean?.transactionId
            )
            val result = handleDownloadESim.execute(data)
            if (!result.isSuccess) {
                cont.resume(result)
            } else {
                //Enable esim
                val handleEnableESim = HandleEnableESim()
                // Unlike eSimDowmloadEnable, this enable step uses the iccid argument as esimIccid
                // and passes the download result as relationId.
                val data2 = HandleData(
                    simClient = this@TYSimClient,
                    mIccid = this@TYSimClient.iccid,
                    esimIccid = iccid,
                    relationId = result.result ?: "",
                    simRoute = simRoute,
                    mEid = this@TYSimClient.eid
                )
                val result2 = handleEnableESim.execute(data2)
                //If it fails, mark it as failed.
                if (!result2.isSuccess) {
                    val handleInstallFailure = HandleInstallFailure()
                    val data3 = HandleData(
                        simClient = this@TYSimClient,
                        mIccid = this@TYSimClient.iccid,
                        esimIccid = iccid,
                        relationId = result.result ?: "",
                        simRoute = simRoute,
                        mEid = this@TYSimClient.eid
                    )
                    handleInstallFailure.execute(data3)
                }
                cont.resume(result2)
            }
        } else {

            // Any route other than 1, 2 or 3 resumes the caller with "unsupported package" and the
            // caller's relationId.
            cont.resume(
                HandleResult(
                    false,
                    "13011016", "unsupported package",
                    null, "", relationId
                )
            )
        }

    }
}
