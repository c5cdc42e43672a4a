/*
 * Connects to a SIM card over BLE and drives its eSIM profile commands through a
 * NativeProfileManager whose answers arrive later on callbacks. Each suspending operation stores a
 * CancellableContinuation in a field: operateContinuation for card commands, bleStateContinuation
 * for the link, and two more for mode switching. onCompleted, onError, onConnectionStateChange and
 * cancelJob resume whichever one is waiting. The link name, pin, EID and card info are shared
 * state that connectSim fills on success and closeBle clears. init must run first, since every
 * path reads the lateinit profile manager.
 */
package com.ixvonia.sdk.usim.core.operate

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import com.ixvonia.sdk.usim.core.ApduUtils
import com.ixvonia.sdk.usim.core.BleSdkProvider
import com.ixvonia.sdk.usim.core.BtSimCommandUtils
import com.ixvonia.sdk.usim.core.SimLogger
import com.ixvonia.sdk.usim.core.TwoInOneSimAuthorizer
import com.ixvonia.sdk.usim.core.splitTlvHeader
import com.ixvonia.sdk.usim.core.bean.CardInfo
import com.ixvonia.sdk.usim.core.ble.BTStateEnum
import com.ixvonia.sdk.usim.core.ble.BleHelper
import com.ixvonia.sdk.usim.threeinone.SimBleMonitor
import com.ixvonia.sdk.usim.core.ble.SimBleState
import com.ixvonia.sdk.usim.core.callback.SimBleListener
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.tracker.util.Utils
import com.whty.ble.NzBleCallback
import com.whty.ble.NzBleSdk
import com.whty.lpalibrary.general.NativeProfileManager
import com.whty.lpalibrary.general.callback.ILogCallback
import com.whty.lpalibrary.general.callback.SimplePMCallback
import com.whty.lpalibrary.general.packets.message.ProfileInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Registers itself with the profile manager as the command, log and BLE callback. That way every
 * answer to a call made here comes back to this same object. The open members are the points a
 * subclass can replace.
 */
internal open class TYBLEOperate : BleSdkProvider, SimplePMCallback, ILogCallback, NzBleCallback {
    /**
     * Created once by init; reading it earlier throws UninitializedPropertyAccessException, and
     * every method here goes through it.
     */
    internal lateinit var mProfileManager: NativeProfileManager
    internal var bleLogger: SimLogger? = null
    /**
     * Only one command waiter is held at a time. A new operation overwrites it, so a callback
     * always resumes the most recent waiter. Each resume first checks isActive, so a late or
     * repeated callback does nothing.
     */
    internal var operateContinuation: CancellableContinuation<OperateResult>? = null
    /**
     * Resumed with a BTStateEnum by onConnectionStateChange, or with null by cancelJob; connectSim
     * returns false for anything but BT_CONNECT_SUCCESS.
     */
    internal var bleStateContinuation: CancellableContinuation<BTStateEnum?>? = null
    /**
     * cancelJob resumes this and setEsimModeContinuation with false, so their callers see a failed
     * switch.
     */
    internal var changeEsimModeContinuation: CancellableContinuation<Boolean>? = null
    internal var setEsimModeContinuation: CancellableContinuation<Boolean>? = null
    internal var changeEsimModeJob: Job? = null
    internal var setEsimModeJob: Job? = null
    /**
     * Name and pin of the current link, written only after a successful connect; connectSim and
     * getEID compare against them to skip reconnecting the same card.
     */
    private var mBleName: String? = null
    private var mBlePin: String? = null
    /**
     * Last known EID: copied from the card info on connect, set from every "05" answer, and
     * cleared by closeBle and by a "05" error in cloud-SIM mode.
     */
    var eid: String? = null
        internal set
    /**
     * Set by getEID. In eSIM mode the connect timeout is 8 instead of 15, the extra connect after
     * an idle timeout is skipped, and realGetEid switches mode through setEsimMode.
     */
    internal var esimMode = false
    internal var mCardInfo: CardInfo? = null
    internal var cardInfo: CardInfo?
        get() = mCardInfo
        set(value) { mCardInfo = value }
    /**
     * While true, every BT_CONNECT_SUCCESS callback launches changeEsimMode.
     */
    var isSetEsimMode = false
    /**
     * Set back to 4 on every successful connection.
     */
    internal var retryCounter = 4
    /**
     * CONNECTING while connectSim waits, CONNECTED only after BT_CONNECT_SUCCESS, STANDBY
     * otherwise; isBleConnected requires CONNECTED.
     */
    var bleState: SimBleState = SimBleState.STANDBY
        internal set
    /**
     * Allows one parameterless reconnect after BT_IDLE_AFTER_CONNECT_TIMEOUT per connectSim call;
     * connectSim clears it before each attempt.
     */
    private var connectIssued = false

    /**
     * Android returns a null LE scanner while Bluetooth is off, so connectSim asks the adapter
     * again when the scanner is still null.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bleScanner: BluetoothLeScanner? = null

    /**
     * Receives bleState(0) whenever the link falls back to STANDBY after an idle timeout or a
     * disconnect.
     */
    var simBleListener: SimBleListener? = null

    /**
     * Only the first call creates the profile manager and binds the callbacks; later calls just
     * replace the logger and repeat the rest. The reconnect launched at the end uses the stored
     * name and pin. On a first init both are null, so connectSim returns false at its empty-info
     * check.
     */
    open fun init(context: Context, logger: TwoInOneSimAuthorizer?, bleDisconnect: () -> Unit) {
        bleLogger = logger
        if (!::mProfileManager.isInitialized) {
            mProfileManager = NativeProfileManager.newInstance(Utils.getContext())
            getProfileManager().setChannelType(4)
            // Routes command answers to onCompleted/onError, log lines to e, and link changes to
            // onConnectionStateChange.
            getProfileManager().setPMCallback(this)
            getProfileManager().setLogCallback(this)
            getProfileManager().setNzBleCallback(this)
        }

        // 初始化蓝牙适配器和扫描器
        val bluetoothManager = Utils.getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // The adapter is null on a device without Bluetooth; the scanner then stays null too.
        bluetoothAdapter = bluetoothManager.adapter
        bleScanner = bluetoothAdapter?.bluetoothLeScanner

        // 注册蓝牙状态监听广播
        val intentFilter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
        // SimBleMonitor receives every adapter on/off broadcast from here on.
        Utils.getContext().registerReceiver(SimBleMonitor, intentFilter)

        // Launched in GlobalScope so init returns without waiting for the connect result.
        GlobalScope.launch {
            reconnectSim()
        }
    }

    /**
     * Throws if init has not run yet, as does every caller that goes through it.
     */
    fun getProfileManager(): NativeProfileManager {
        return mProfileManager
    }

    /** Property form of getProfileManager used by the Kotlin callers. */
    internal val profileManager: NativeProfileManager
        /**
         * The JVM name keeps this getter from clashing with the getProfileManager() function,
         * which would otherwise compile to the same signature.
         */
        @JvmName("profileManagerOf") get() = mProfileManager

    /**
     * Closes the SDK link and forgets name and pin only while isBleConnected holds. A link still
     * CONNECTING keeps them. The EID and card info are cleared in every case, even after an
     * exception from the SDK.
     */
    fun closeBle() {
        try {
            bleLogger?.log("TYBLEOperate closeBle mBleState=$bleState mBleName=$mBleName", 4, false)
            if (isBleConnected()) {
                getProfileManager().nzBleSdk.closeBle()
                bleState = SimBleState.STANDBY
                mBleName = null
                mBlePin = null
            }
        } catch (e: Exception) {
        }
        eid = null
        mCardInfo = null
    }

    /**
     * Cancels the mode-switch jobs and resumes the waiting mode and link continuations with false
     * or null, so suspended callers return instead of waiting. operateContinuation is left alone.
     */
    fun cancelJob() {
        bleLogger?.log("TYBLEOperate cancelJob", 4, false)
        try {
            if (changeEsimModeJob?.isActive == true) {
                changeEsimModeJob?.cancel()
            }
            if (setEsimModeJob?.isActive == true) {
                setEsimModeJob?.cancel()
            }
            if (changeEsimModeContinuation?.isActive == true) {
                changeEsimModeContinuation?.resume(false)
            }
            if (setEsimModeContinuation?.isActive == true) {
                setEsimModeContinuation?.resume(false)
            }
            if (bleStateContinuation?.isActive == true) {
                bleStateContinuation?.resume(null)
            }
        } catch (e: Exception) {
            bleLogger?.log("TYBLEOperate cancelJob e=${e.message}", 6, false)
        }
    }

    /**
     * Returns true at once when the same name and pin are already connected. Otherwise it marks
     * the link CONNECTING, starts the SDK connect and suspends until onConnectionStateChange or
     * cancelJob resumes bleStateContinuation. Example: linked to "A"/"1234", a call with
     * "A"/"1234" returns true without a new connect, while "B"/"1234" connects again.
     */
    suspend fun connectSim(name: String?, pin: String?): Boolean {
        if (!BleHelper.hasAllBlePermissions(Utils.getContext())) {
            bleLogger?.log("TYBLEOperate connectSim no ble permissions", 4, false)
            return false
        }
        if (!BleHelper.isBluetoothEnabled()) {
            bleLogger?.log("TYBLEOperate connectSim bluetooth no enabled", 4, false)
            return false
        }

        if (bleScanner == null) {
            bleScanner = bluetoothAdapter?.bluetoothLeScanner
        }

        // Reset before the checks below, so each attempt gets its one retry after an idle timeout.
        connectIssued = false
        if (name.isNullOrEmpty() || pin.isNullOrEmpty()) {
            bleLogger?.log("TYBLEOperate connectSim ble info empty name=$name pin=${maskPin(pin)}", 4, false)
            return false
        }

        if (isBleConnected() && mBleName == name && mBlePin == pin) {
            return true
        }
        bleState = SimBleState.CONNECTING
        val bTState = suspendCancellableCoroutine<BTStateEnum?> { continuation ->
            bleStateContinuation = continuation
            try {
                getProfileManager().nzBleSdk.setSdkParams(false, false, 180)
                getProfileManager().nzBleSdk.setConnectTimeout(if (esimMode) 8 else 15)
                // The answer comes back asynchronously through onConnectionStateChange, which
                // resumes the continuation stored above.
                getProfileManager().nzBleSdk.connect(name, pin)
            } catch (e: Exception) {
                bleLogger?.log("TYBLEOperate connectSim e=$e", 6, false)
                // A connect that throws right away resumes with BT_CONNECT_FAILED, so the caller
                // does not wait for a callback that never comes.
                if (continuation.isActive) {
                    continuation.resume(BTStateEnum.BT_CONNECT_FAILED)
                }
            }
        }
        bleLogger?.log("TYBLEOperate connectSim mBleName=$name mBleCode=${maskPin(pin)} bTState=$bTState", 4, false)
        if (bTState == BTStateEnum.BT_CONNECT_SUCCESS) {
            mBleName = name
            mBlePin = pin
            // The EID comes from mCardInfo. getEID stores the requested card there before
            // connecting, and reconnectSim leaves the previous card in place.
            eid = mCardInfo?.EID
            // Waits 500 ms after a successful connect before the caller sends its first command.
            delay(500)
        }

        return bTState == BTStateEnum.BT_CONNECT_SUCCESS
    }

    /**
     * Handles successful answers by command code; an empty code is ignored. "26" only cancels
     * pending jobs and returns without answering operateContinuation. "05" stores the EID. "01"
     * and "02" hold the callback thread for 500 ms. Every other code resumes the waiter straight
     * away.
     */
    override fun onCompleted(cmd: String, result: String?) {
        if (!TextUtils.isEmpty(cmd)) {
            bleLogger?.log("TYBLEOperate onCompleted cmd=$cmd result=$result isActive=${operateContinuation?.isActive}", 4, false)

            when (cmd) {
                "26" -> {
                    runBlocking {
                        cancelJob()
                    }
                    return
                }
                "05" -> {
                    if (mCardInfo != null) {
                        // Fills the EID only when the stored card has none and the answer is
                        // non-empty; copy keeps every other field of the card.
                        if (mCardInfo!!.EID.isEmpty() && result != null && result.isNotEmpty()) {
                            mCardInfo = mCardInfo!!.copy(EID = result)
                        }
                    }
                    // Assigned even when the result is null, so an empty answer clears the cached
                    // EID.
                    eid = result
                }
                "01",
                "02" -> {
                    runBlocking {
                        delay(500)
                    }
                }
            }

            // Resumes with whatever code came back, so the waiter sees that code even if it asked
            // for another command.
            operateContinuation?.run {
                if (isActive) resume(OperateResult.success(cmd, result))
            }
        }
    }

    /**
     * Maps the raw state onto BTStateEnum by its state value. A value with no match gives null and
     * falls into the else branch.
     */
    final override fun onConnectionStateChange(state: Int) {
        val bTState = BTStateEnum.values().find { it.state == state }

        bleLogger?.log("TYBLEOperate onConnectionStateChange state:" + state + ",btState=" + bTState
            + " isSetEsimMode=" + isSetEsimMode + " mBleState=" + bleState, 4, false)

        // BT_COMPATIBLE_SIM and the raw state 15 leave bleState and every waiter unchanged.
        if (bTState == BTStateEnum.BT_COMPATIBLE_SIM || state == 15) {
            return
        }
        when (bTState) {
            // Intermediate connect steps also leave the state and the waiter unchanged; only final
            // outcomes resume connectSim.
            BTStateEnum.BT_ESTABLISH_INIT_CONNECT -> {

            }
            BTStateEnum.BT_MODIFY_PROPERTY -> {

            }
            BTStateEnum.BT_CONNECT_SUCCESS -> {
                bleState = SimBleState.CONNECTED
                retryCounter = 4

                if (isSetEsimMode) {
                    // Runs after bleState is set to CONNECTED just above. changeEsimMode writes
                    // through writeSync, which needs isBleConnected to be true.
                    GlobalScope.launch { changeEsimMode() }
                }

                bleStateContinuation?.apply {
                    if (isActive) {
                        resume(bTState)
                    }
                }
            }
            BTStateEnum.BT_IDLE_AFTER_CONNECT_TIMEOUT -> {
                // On the first idle timeout outside eSIM mode, it issues one parameterless connect
                // and returns with connectSim still waiting. A second timeout, or any timeout in
                // eSIM mode, drops to STANDBY and resumes the waiter, so connectSim returns false.
                if (!connectIssued && !esimMode) {
                    getProfileManager().nzBleSdk.connect()
                    connectIssued = true
                    return
                }

                bleState = SimBleState.STANDBY
                simBleListener?.bleState(0)

                bleStateContinuation?.apply {
                    if (isActive) {
                        resume(bTState)
                    }
                }
            }
            BTStateEnum.BT_CONNECT_DISCONNECT -> {
                // The update runs on an IO coroutine and this callback returns at once, so
                // bleState may still read CONNECTED for a moment after the disconnect arrives.
                GlobalScope.launch(Dispatchers.IO) {
                    bleState = SimBleState.STANDBY
                    simBleListener?.bleState(0)
                    bleStateContinuation?.apply {
                        if (isActive) {
                            resume(bTState)
                        }
                    }
                }
                return
            }
            else -> {
                // Every other state, including an unknown one mapped to null, ends the attempt:
                // the link goes to STANDBY and connectSim returns false.
                bleState = SimBleState.STANDBY
                bleStateContinuation?.apply {
                    if (isActive) {
                        resume(bTState)
                    }
                }
            }
        }
    }

    final override fun onMsgBack(pacName: String?, appName: String?) {
        bleLogger?.log("TYBLEOperate onConnectionStateChange onMsgBack pacName=$pacName,appName=$appName", 4, false)
    }

    final override fun onMsgWrite(state: Int) {
        bleLogger?.log("TYBLEOperate onConnectionStateChange onMsgWrite state:$state", 4, false)
    }

    final override fun onMsgBack(bytes: ByteArray?) {
        bleLogger?.log("TYBLEOperate onConnectionStateChange onMsgBack ", 4, false)
    }

    /**
     * A null card fails at once with 13011011. A cloud-SIM link to the same card answers the
     * cached EID or fails with -1. A connected, matching link with a cached EID answers without
     * touching the card. A connected, matching link without one reads the EID. Any other case
     * connects first and fails with 13011008 if that fails.
     */
    open suspend fun getEID(cardInfo: CardInfo?, refresh: Boolean, esimMode: Boolean): OperateResult {
        return suspendCancellableCoroutine { continuation ->
            if (cardInfo == null) {
                if (continuation.isActive) {
                    continuation.resume(OperateResult.failed("05", 13011011, "sim info empty"))
                }
                return@suspendCancellableCoroutine
            }

            this.esimMode = esimMode
            operateContinuation = continuation
            val name = cardInfo.bleName
            val pin = cardInfo.pin
            // isCloudSim reports false while disconnected, so this branch is taken only on a live
            // link; it sends a mode query to the card.
            if (runBlocking { isCloudSim() } && !name.isNullOrEmpty() && !pin.isNullOrEmpty()
                && mBleName == name && mBlePin == pin) {
                bleLogger?.log("TYBLEOperate getEID CLOUD CARD MODE name=${cardInfo.bleName} pin=${maskPin(cardInfo.pin)}", 4, false)
                if (!eid.isNullOrEmpty()) {
                    operateContinuation?.run {
                        if (isActive) resume(OperateResult.success("05", eid))
                    }
                } else {
                    operateContinuation?.run {
                        if (isActive) resume(OperateResult.failed("05", -1, "CLOUD CARD MODE"))
                    }
                }
                return@suspendCancellableCoroutine
            }

            // In eSIM mode the card's EID is not compared. Example: cached "E1" with card EID "E1"
            // answers "E1" here. Card EID "E2" outside eSIM mode falls through to connectSim,
            // which returns true for the same link, and then to realGetEid.
            if (!name.isNullOrEmpty() && !pin.isNullOrEmpty()
                && mBleName == name && mBlePin == pin && !eid.isNullOrEmpty()
                && isBleConnected() && (this.esimMode || cardInfo.EID == eid)) {
                operateContinuation?.run {
                    if (isActive) resume(OperateResult.success("05", eid))
                }
                return@suspendCancellableCoroutine
            }
            bleLogger?.log("TYBLEOperate getEID isConnected=${isBleConnected()} iccid=${cardInfo.iccid} name=${cardInfo.bleName} pin=${maskPin(cardInfo.pin)} mBleName=$mBleName mBlePin=${maskPin(mBlePin)} mEid=$eid eid=${cardInfo.EID}", 4, false)
            if (isBleConnected() && !name.isNullOrEmpty() && !pin.isNullOrEmpty()
                && mBleName == name && mBlePin == pin && (this.esimMode || cardInfo.EID == eid)) {
                // When the card is read through the profile manager, the EID arrives later in
                // onCompleted("05") or onError, which resumes the waiter stored above.
                realGetEid(cardInfo.bleName, cardInfo.pin)
            } else {
                val result = runBlocking {
                    // Stored before connecting, so connectSim copies this card's EID into eid on
                    // success.
                    mCardInfo = cardInfo
                    connectSim(cardInfo.bleName, cardInfo.pin)
                }
                bleLogger?.log("TYBLEOperate getEID connectResult=$result name=${cardInfo.bleName} pin=${maskPin(cardInfo.pin)}", 4, false)
                if (result) {
                    realGetEid(cardInfo.bleName ?: "", cardInfo.pin ?: "")
                } else {
                    if (continuation.isActive) {
                        continuation.resume(OperateResult.failed("05", 13011008, "BLE CONNECT FAILED"))
                    }
                }
            }
        }
    }

    /**
     * Uses the last successful name and pin, so it returns false before any connect has succeeded.
     */
    open suspend fun reconnectSim(): Boolean {
        return connectSim(mBleName, mBlePin)
    }

    /**
     * 获取当前eid及sim卡模式
     */
    private fun realGetEid(name: String?, pin: String?) {
        // Mode 0 (not cloud) and -1 (query failed) both ask the profile manager, whose answer
        // returns through the callbacks. Only mode 1 takes the local path below: a mode switch in
        // eSIM mode, otherwise the EID of the stored card.
        if (runBlocking { queryMode() } != 1) {
            try {
                getProfileManager().getEID()
                return
            } catch (e: Error) {
                bleLogger?.log("TYBLEOperate getEID e=${e.message} mProfileManager=${getProfileManager()} nzBleSdk=${getProfileManager().nzBleSdk}", 4, false)
                operateContinuation?.run {
                    if (isActive) resume(OperateResult.failed("05", 13011008, e.message.toString()))
                }
                return
            }
        }
        if (esimMode) {
            val result = runBlocking {
                setEsimMode(name, pin)
            }
            // A failed switch answers the waiter here. The answer below then finds it inactive and
            // skips its own resume.
            if (!result) {
                operateContinuation?.run {
                    if (isActive) resume(OperateResult.failed("05", -1, "BLE GET EID FAILED"))
                }
            }
        } else {
            eid = mCardInfo?.EID
        }
        // Answers from eid as the steps above left it; an empty value reports the read as failed.
        if (eid.isNullOrEmpty()) {
            operateContinuation?.run {
                if (isActive) resume(OperateResult.failed("05", -1, "BLE GET EID FAILED"))
            }
        } else {
            operateContinuation?.run {
                if (isActive) resume(OperateResult.success("05", eid))
            }
        }
    }

    /**
     * Returns -1 in cloud-SIM mode or without a link; otherwise the profile manager's value, of
     * which isCatReportedBusy treats 1 as busy.
     */
    open suspend fun isCatBusy(): Int {
        if (isCloudSim()) {
            return -1
        }
        if (isBleConnected()) {
            return getProfileManager().isCatBusy()
        }
        return -1
    }

    /**
     * Skipped in cloud-SIM mode. Without a link it reconnects to the last card first. Errors are
     * only logged and no result is returned.
     */
    open suspend fun setUpdatePatchUrl(url: String, provider: String) {
        if (isCloudSim()) return
        if (isBleConnected()) {
            try {
                getProfileManager().setUpdatePatchUrl(url, provider)
            } catch (e: Error) {
                bleLogger?.log("TYBLEOperate setUpdatePatchUrl " +
                        "e=${e.message} " +
                        "mProfileManager=${getProfileManager()} " +
                        "nzBleSdk=${getProfileManager().nzBleSdk}", 6, false)
            }
        } else {
            if (runBlocking { reconnectSim() }) {
                try {
                    getProfileManager().setUpdatePatchUrl(url, provider)
                } catch (e: Error) {
                    bleLogger?.log("TYBLEOperate setUpdatePatchUrl " +
                            "e=${e.message} " +
                            "mProfileManager=${getProfileManager()} " +
                            "nzBleSdk=${getProfileManager().nzBleSdk}", 6, false)
                }
            }
        }
    }

    /**
     * Follows the same cloud check, reconnect and log-only error handling as setUpdatePatchUrl.
     */
    open suspend fun enableUpdatePatch(enable: Boolean) {
        if (isCloudSim()) return
        if (isBleConnected()) {
            try {
                getProfileManager().enableUpdatePatch(enable)
            } catch (e: Error) {
                bleLogger?.log(
                    "TYBLEOperate enableUpdatePatch " +
                            "e=${e.message} " +
                            "mProfileManager=${getProfileManager()} " +
                            "nzBleSdk=${getProfileManager().nzBleSdk}", 6, false)
            }
        } else {
            if (runBlocking { reconnectSim() }) {
                try {
                    getProfileManager().enableUpdatePatch(enable)
                } catch (e: Error) {
                    bleLogger?.log(
                        "TYBLEOperate enableUpdatePatch " +
                                "e=${e.message} " +
                                "mProfileManager=${getProfileManager()} " +
                                "nzBleSdk=${getProfileManager().nzBleSdk}", 6, false)
                }
            }
        }
    }

    /**
     * Returns the profile manager's dynamic operation parameter, or null in cloud-SIM mode or when
     * no link can be made.
     */
    open suspend fun enableOtaAndBip(): String? {
        if (isCloudSim()) return null
        if (isBleConnected()) {
            return runBlocking { getProfileManager().getOperationDynamicParam() }
        } else {
            if (runBlocking { reconnectSim() }) {
                return runBlocking { getProfileManager().getOperationDynamicParam() }
            }
        }
        return null
    }

    /**
     * Runs on an IO job: connect, then changeEsimMode. The && skips the switch when the connect
     * fails. Cancelling the caller cancels the job, and cancelJob answers false.
     */
    suspend fun setEsimMode(name: String?, pin: String?): Boolean {
        return suspendCancellableCoroutine { continuation ->
            setEsimModeContinuation = continuation
            setEsimModeJob = CoroutineScope(Dispatchers.IO).launch {
                val result = connectSim(name, pin) && changeEsimMode()
                if (continuation.isActive) continuation.resume(result)
            }
            continuation.invokeOnCancellation {
                setEsimModeJob?.cancel()
            }
        }
    }

    /**
     * Blocking form for callers outside a coroutine.
     */
    fun isCloudSimMode(): Boolean = runBlocking { isCloudSim() }

    /**
     * Sends the same mode query as queryMode. It is true only when the answer carries a success
     * status and reports cloud-SIM mode, and false while disconnected or on a failed query.
     */
    suspend fun isCloudSim(): Boolean {
        if (isBleConnected()) {
            var cloudSim = false
            val bytes = writeSync(BtSimCommandUtils.buildCommand(254, 13, 0, 0, 1, ByteArray(0)), "queryMode")
            if (bytes != null && ApduUtils.filterResponse(bytes) { ApduUtils.isSuccess(it) } != null) {
                cloudSim = BtSimCommandUtils.isCloudSimMode(bytes)
            } else {
                bleLogger?.log("TYBLEOperate isCLoudSim mode exception", 4, false)
            }
            return cloudSim
        }
        return false
    }

    /**
     * 1 for cloud-SIM mode, 0 for a successful answer without it, and -1 when disconnected or the
     * query fails.
     */
    open suspend fun queryMode(): Int {
        if (isBleConnected()) {
            var mode = -1
            val bytes = writeSync(BtSimCommandUtils.buildCommand(254, 13, 0, 0, 1, ByteArray(0)), "queryMode")
            if (bytes != null && ApduUtils.filterResponse(bytes) { ApduUtils.isSuccess(it) } != null) {
                mode = if (!BtSimCommandUtils.isCloudSimMode(bytes)) 0 else 1
            } else {
                bleLogger?.log("TYBLEOperate queryMode mode exception", 4, false)
            }
            return mode
        }
        return -1
    }

    /**
     * Outside cloud-SIM mode, the profile manager is asked and its answer arrives through
     * onCompleted("04"). In cloud-SIM mode the profiles stored for this ICCID are returned as
     * JSON.
     */
    internal fun realGetProfiles(iccid: String?) {
        if (runBlocking { queryMode() } != 1) {
            try {
                getProfileManager().getProfilesInfo(null, null, "02")
                return
            } catch (e: Error) {
                bleLogger?.log(
                    "TYBLEOperate getProfilesInfo " +
                            "e=${e.message} " +
                            "mProfileManager=${getProfileManager()} " +
                            "nzBleSdk=${getProfileManager().nzBleSdk}", 4, false)

                operateContinuation?.run {
                    if (isActive) resume(
                        OperateResult.failed(
                            "04",
                            13011008,
                            e.message.toString()
                        )
                    )
                }
                return
            }
        }
        val profiles = loadProfileInfos(iccid)
        operateContinuation?.run {
            if (isActive) resume(OperateResult.success("04", GsonUtils.toJson(profiles)))
        }
    }

    /**
     * Copies each stored profile row into a ProfileInfo; a null query result yields an empty list.
     */
    internal fun loadProfileInfos(iccid: String?): ArrayList<ProfileInfo> {
        val profileINfos: ArrayList<ProfileInfo> = ArrayList<ProfileInfo>()
        val profileBeans =
            SimDataBase.getInstance().profileDao()
                .queryByIccid(iccid)
        if (profileBeans != null) {
            for (profileBean in profileBeans) {
                val info = ProfileInfo()
                info.setIccid(profileBean.esimIccid)
                info.setProfileNickName(profileBean.profileNickName)
                info.setProfileState(profileBean.profileState)
                info.setIsdPAid(profileBean.isdPAid)
                info.setServiceproviderName(profileBean.serviceproviderName)
                info.setProfileClass(profileBean.profileClass)
                info.setProfileOwner(profileBean.profileOwner)
                info.setDpProprietaryData(profileBean.dpProprietaryData)
                profileINfos.add(info)
            }
        }
        return profileINfos
    }

    /**
     * Cancels any earlier switch job, then sends the set-mode command and needs a success status.
     * The switch counts as done when a follow-up isCloudSim query reports the card outside
     * cloud-SIM mode. A send that fails answers false at once.
     */
    suspend fun changeEsimMode(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            changeEsimModeContinuation = continuation
            changeEsimModeJob?.run {
                if (isActive) cancel()
            }
            val cmd = BtSimCommandUtils.buildCommand(254, 12, 2, 0, 1, ByteArray(0))
            val sendSuccess = writeSync(cmd, "setEsimMode")?.let { bytes ->
                ApduUtils.filterResponse(bytes) { ApduUtils.isSuccess(it) }
            } != null
            bleLogger?.log("TYBLEOperate setEsimMode sendSuccess=${sendSuccess}", 4, false)
            if (sendSuccess) {
                changeEsimModeJob = CoroutineScope(Dispatchers.IO).launch {
                    val isCloudSimNow = isCloudSim()
                    if (continuation.isActive) continuation.resume(!isCloudSimNow)
                }
                // Registered only on the success path; the other path has already resumed its
                // continuation.
                continuation.invokeOnCancellation { changeEsimModeJob?.cancel() }
            } else {
                if (continuation.isActive) continuation.resume(false)
            }
        }
    }

    /**
     * Blocks the calling thread until the SDK answers. It returns null when not connected or when
     * the write throws; the tag only labels the log line.
     */
    fun writeSync(bytes: ByteArray, tag: String): ByteArray? {
        if (isBleConnected()) {
            try {
                return runBlocking {
                    getProfileManager().nzBleSdk.writeSync(bytes)
                }
            } catch (e: Exception) {
                bleLogger?.log("TYBLEOperate writeSync tag=$tag e=${e.message}", 6, false)
                return null
            }
        }
        bleLogger?.log("TYBLEOperate BT not yet connected", 4, false)
        return null
    }

    /**
     * Forwards SDK log lines at level 6 from a coroutine, so the SDK's calling thread is not held
     * by the logger.
     */
    override fun e(tag: String?, msg: String?) {
        GlobalScope.launch {
            bleLogger?.log("$tag $msg", 6, false)
        }
    }

    /**
     * All four checks must hold. An SDK link that reports success still counts as disconnected
     * until onConnectionStateChange has set bleState to CONNECTED.
     */
    open fun isBleConnected(): Boolean {
        val connected = getProfileManager().nzBleSdk.connectionState == BTStateEnum.BT_CONNECT_SUCCESS.state
        return BleHelper.hasAllBlePermissions(Utils.getContext()) && BleHelper.isBluetoothEnabled() && connected
                && bleState == SimBleState.CONNECTED
    }

    /**
     * Resumes the waiter with the SDK's error code and message. For "05" in cloud-SIM mode it also
     * drops the cached EID. The empty check above covers null, so cmd!! cannot throw.
     */
    override fun onError(cmd: String?, errorCode: Int, errorMessage: String?) {
        if (!TextUtils.isEmpty(cmd)) {
            if (cmd == "05") {
                if (runBlocking { isCloudSim() }) {
                    eid = null
                }
            }
            operateContinuation?.run {
                if (isActive) resume(OperateResult.failed(cmd!!, errorCode, errorMessage))
            }
        }
    }

    final override fun getBleSdk(): NzBleSdk {
        return getProfileManager().nzBleSdk
    }

    // Keeps the BLE pin out of log output
    private fun maskPin(pin: String?): String? {
        // Null or empty values pass through unchanged, so the logs still show a missing pin.
        return if (pin.isNullOrEmpty()) pin else "****"
    }

    // Members TYMixOperate overrides or reaches through super. Each one runs the BLE path: the
    // card commands go to the profile manager, whose answer comes back through onCompleted or
    // onError and resumes operateContinuation.

    internal val bleName: String? get() = mBleName
    internal val blePin: String? get() = mBlePin
    /**
     * Same values as bleName and blePin: the name and pin of the last successful connect.
     */
    internal val connectedBleName: String? get() = mBleName
    internal val connectedPin: String? get() = mBlePin

    /** Same accessor as profileManager, under the name the helper files use. */
    internal val sharedProfileManager: NativeProfileManager get() = mProfileManager

    /** Waiter of the direct BLE commands (switch by MCC, currently used SIM). */
    internal var connectContinuation: CancellableContinuation<OperateResult>? = null

    /** Connects with the BLE name and pin of the current card; both are null without one. */
    internal suspend fun connectBle(): Boolean = connectSim(mCardInfo?.bleName, mCardInfo?.pin)

    /**
     * Uses the stored card's name and pin, not the last connected ones that reconnectSim uses.
     */
    internal suspend fun connect(): Boolean = connectBle()

    open suspend fun queryCatBusy(): Int = isCatBusy()

    /** True when the card's toolkit reports busy. */
    internal suspend fun isCatReportedBusy(): Boolean = isCatBusy() == 1

    /**
     * Sends one card command through the profile manager. Cloud-SIM mode fails with -1, and a
     * link that cannot be (re)connected fails with 13011008, as in getEID.
     */
    private suspend fun operateOverBle(cmd: String, block: NativeProfileManager.() -> Unit): OperateResult =
        suspendCancellableCoroutine { continuation ->
            operateContinuation = continuation
            // The waiter is stored first, so the profile manager's answer to block resumes it
            // through onCompleted or onError under the same command code.
            if (runBlocking { isCloudSim() }) {
                if (continuation.isActive) continuation.resume(OperateResult.failed(cmd, -1, "CLOUD CARD MODE"))
                return@suspendCancellableCoroutine
            }
            // Connects only when no link exists, using the current card's name and pin.
            if (isBleConnected() || runBlocking { connectBle() }) {
                try {
                    getProfileManager().block()
                } catch (e: Error) {
                    bleLogger?.log("TYBLEOperate cmd=$cmd e=${e.message} mProfileManager=${getProfileManager()}", 6, false)
                    if (continuation.isActive) continuation.resume(OperateResult.failed(cmd, 13011008, e.message.toString()))
                }
            } else if (continuation.isActive) {
                continuation.resume(OperateResult.failed(cmd, 13011008, "BLE CONNECT FAILED"))
            }
        }

    /** Sends a BLE command and answers its payload when the status word is 9000. */
    private suspend fun queryOverBle(tag: String, command: ByteArray): OperateResult {
        // The answer is split into payload and status. Example: a status of "9000" answers the
        // payload. A status "6A82" is not numeric, so it fails with code 13011022 and message
        // "6A82". No answer at all fails with 13011022 and message "13011022".
        if (!isBleConnected() && !connectBle()) {
            return OperateResult.failed(tag, 13011008, "BLE CONNECT FAILED")
        }
        val split = writeSync(command, tag)?.splitTlvHeader()
        return if (split?.second.equals("9000", true)) {
            OperateResult.success(tag, split!!.first)
        } else {
            OperateResult.failed(tag, split?.second?.toIntOrNull() ?: 13011022, split?.second ?: "13011022")
        }
    }

    open suspend fun getSimSwitchByMccStatus(): OperateResult =
        queryOverBle("getSimSwitchByMccStatus", BtSimCommandUtils.buildCommand(240, 28, 0, 0, 1, ByteArray(0)))

    /** The slot in use, read with the currently-used-SIM command; null when the read fails. */
    open suspend fun getSimSlot(): SimSlotInfo? {
        // 0xf0 is the same 240 used by getSimSwitchByMccStatus; only the second byte differs, 0x1D
        // (29) against 28.
        val result = queryOverBle("getSimSlot", BtSimCommandUtils.buildCommand(0xf0, 0x1D, 0x00, 0x00, 0x01, ByteArray(0)))
        // The slot is built from the payload string of a successful read.
        return if (result.status == Status.SUCCESS) SimSlotInfo(result.result) else null
    }

    /**
     * Because isBleConnected requires CONNECTED, the success answer always carries "CONNECTED".
     */
    open suspend fun getChannelStatus(): OperateResult {
        return if (isBleConnected()) {
            OperateResult.success("getChannelStatus", bleState.name)
        } else {
            OperateResult.failed("getChannelStatus", 13011008, "BLE CONNECT FAILED")
        }
    }

    /**
     * Reads the profile manager's version without touching the link.
     */
    open suspend fun getEdition(): OperateResult = OperateResult.success("getEdition", getProfileManager().version)

    /**
     * Answered under "01"; onCompleted adds its 500 ms wait before resuming, as it does for "02".
     */
    open suspend fun enableProfile(iccid: String?, refresh: Boolean): OperateResult =
        operateOverBle("01") { enable(iccid, refresh) }

    open suspend fun disableProfile(iccid: String?, refresh: Boolean): OperateResult =
        operateOverBle("02") { disable(iccid, refresh) }

    /**
     * Same command, with the same "02" code and answer, as disableProfile.
     */
    open suspend fun disableEsim(iccid: String?, refresh: Boolean): OperateResult = disableProfile(iccid, refresh)

    open suspend fun deleteProfile(iccid: String?): OperateResult =
        operateOverBle("03") { delete(iccid) }

    /** Answers a download that waits for the user's confirmation code. */
    open suspend fun downloadProfile(userConfirm: String?): OperateResult =
        operateOverBle("00") { download(null, userConfirm) }

    /**
     * Asks for the profile list with the same "04" code and arguments as realGetProfiles.
     */
    open suspend fun getMNO(): OperateResult = operateOverBle("04") { getProfilesInfo(null, null, "02") }

    open suspend fun getNotifications(): OperateResult = operateOverBle("24") { updateNotificationList() }

    /**
     * Shares code "24" with getNotifications, so their answers cannot be told apart by code.
     */
    open suspend fun refreshNotifications(): OperateResult = operateOverBle("24") { refreshNotifications() }

    /** Connects the card and reads its EID; the card is activated when the EID answers. */
    suspend fun activateCard(cardInfo: CardInfo?, esimMode: Boolean): OperateResult = getEID(cardInfo, true, esimMode)

    /**
     * Uses the stored card and the last eSIM mode flag; with no stored card getEID fails with
     * 13011011.
     */
    open suspend fun activateCard(): OperateResult = activateCard(mCardInfo, esimMode)

    /**
     * Returns the EID from a successful activation, or null on any failure.
     */
    open suspend fun getEID(): String? {
        val result = activateCard()
        return if (result.status == Status.SUCCESS) result.result else null
    }

    /**
     * checkSim is passed on as the eSIM mode flag, and refresh is always true.
     */
    open suspend fun getEid(cardInfo: CardInfo?, onlyOmaChannel: Boolean, checkSim: Boolean): OperateResult =
        getEID(cardInfo, true, checkSim)

    open suspend fun setUpdatePatchEnabled(isEnable: Boolean) = enableUpdatePatch(isEnable)

    /**
     * Same as setUpdatePatchUrl for nullable arguments, but it reconnects by suspending instead of
     * blocking a thread.
     */
    open suspend fun setOptionalUpdatePatchUrl(url: String?, provider: String?) {
        if (isCloudSim()) return
        if (isBleConnected() || reconnectSim()) {
            try {
                getProfileManager().setUpdatePatchUrl(url, provider)
            } catch (e: Error) {
                bleLogger?.log("TYBLEOperate setUpdatePatchUrl e=${e.message} mProfileManager=${getProfileManager()}", 6, false)
            }
        }
    }

    companion object {
        /** Fails the set-mode waiter after 60 s unless it was answered before. */
        internal suspend fun esimModeWatcher(continuation: CancellableContinuation<Boolean>) =
            SetEsimModeTimeout(continuation).execute()
    }

}
