package com.ixvonia.sdk.petphone.trust_wifi

import android.os.Handler
import android.os.Looper
import com.ixvonia.sdk.petphone.bean.ScanResult
import com.ixvonia.sdk.petphone.bean.TrustWifiBean
import com.ixvonia.sdk.petphone.bean.WifiInfo
import com.ixvonia.sdk.tracker.TrackerLog
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice
import com.ixvonia.sdk.utils.GsonUtils

/**
 * Scanner：WiFi 信任扫描模块
 *
 * 职责：
 * 1. init()             — 接收 Tracker 实例，初始化
 * 2. requestDeviceSearchWiFis() — 设置属性触发信任扫描，开始轮询
 * 3. querySearchedWifiList()    — 查询设备属性，解析 ps=33 的 WiFi 列表
 * 4. parseWifiList()            — 解析 JSON，校验 sn/rspCode，决定重试或output
 * 5. retry()            — 固定间隔重试，最多 [Scanner.MAX_RETRY] 次
 * 6. outputAndReset() — 输出结果（主线程分发）并重置所有内部状态
 * 7. release()          — 释放外部引用
 *
 * 轮询策略：
 * - 惰性循环（Lazy Loop）：初始化（init）时仅挂载状态，不产生主动轮询。
 *   只有当发起工作指令（requestDeviceSearchWiFis）时，才触发扫描循环。
 * - 立即执行（Immediate Execution）：setDeviceProps 成功后立即查询一次，
 *   之后才按固定间隔重试。
 * - 取消重试（Cancellation）：收到停止信号（release）时，移除 Handler 中待执行的重试
 *   并清除结果回调。
 * - 回调接口：通过 onSuccess 和 onWifiScanCompleted 回调将自身实例和结果抛给上层。
 */
class Scanner {

    private var mTracker: ITrackerDevice? = null
    private var mImei = ""

    private var onWifiScanCompleted: ((ScanResult) -> Unit)? = null

    /**
     * Starts at 1 because the immediate query after setDeviceProps counts as the first attempt;
     * with MAX_RETRY = 6 a scan makes at most 6 queries.
     */
    @Volatile
    private var retryCount = 1
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pendingRunnable: Runnable? = null
    @Volatile
    private var isScanning = false

    // ── 公开只读属性 ───────────────────────────────────────────────

    /**
     * 是否正在进行一轮 WiFi 信任扫描。
     *
     * 由 [requestDeviceSearchWiFis] 置 true，由 [outputAndReset]、[init]、[release] 置 false。
     */
    val isScanningWifi: Boolean
        get() = isScanning

    // ── 内部方法 ───────────────────────────────────────────────────

    /**
     * 取消待执行的重试 Runnable。
     *
     * 防止上一轮 Runnable 提前触发新一轮查询。
     */
    private fun cancelPendingRetry() {
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingRunnable = null
    }

    /**
     * 输出扫描结果，清除所有内部状态，使 Scanner 回到初始状态。
     * 仅在扫描进行中时才回调结果。
     *
     * - [ScanResult.code] = "13020000"：成功，携带过滤后的 wifiList
     * - [ScanResult.code] = [Error.DEVICE_SCAN_WIFI_TIME_OUT_ERROR] 或 [Error.DEVICE_SCAN_WIFI_ERROR] 的 code 值：失败，wifiList 为空列表
     */
    private fun outputAndReset(result: ScanResult) {
        // The result is delivered only while a scan is active, so a later outputAndReset delivers
        // nothing; state is reset either way.
        if (isScanningWifi) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onWifiScanCompleted?.invoke(result)
            } else {
                // Tracker callbacks may arrive off the main thread; delivery always happens on the
                // main looper.
                mainHandler.post { onWifiScanCompleted?.invoke(result) }
            }
        }
        cancelPendingRetry() // 同时将 pendingRunnable 置 null
        retryCount = 1
        isScanning = false
    }

    // ── 公开方法 ───────────────────────────────────────────────────

    fun release() {
        // The result callback is cleared even when no scan is active.
        onWifiScanCompleted = null
        if (!isScanning) return
        cancelPendingRetry() // 同时将 pendingRunnable 置 null
        retryCount = 1
        isScanning = false
        onWifiScanCompleted = null
    }

    /**
     * 初始化 Scanner，将 [ITrackerDevice] 和设备 IMEI 注入。
     *
     * @param tracker ITrackerDevice 实例。
     * @param imei    设备 IMEI，用于后续查询设备属性。
     */
    internal fun init(tracker: ITrackerDevice?, imei:String){
        this.mTracker = tracker
        this.mImei = imei
        this.retryCount = 1
        this.isScanning = false
        this.cancelPendingRetry()
    }

    /**
     * 解析设备属性中 ps=33 的WiFi列表字符串
     *
     * - 数据为空        → retry()
     * - 解析失败或列表为空 → retry()
     * - rspCode != "0"  → outputAndReset(TIME_OUT_ERROR)
     * - sn 不匹配        → retry()
     * - 否则过滤空 ssid 后 → outputAndReset(成功)
     *
     * @param wifiListData 设备返回的原始 JSON 字符串
     */
    internal fun parseWifiList(sn:String, wifiListData: String?){
        if (wifiListData.isNullOrEmpty()){
            TrackerLog.log(LogLevel.DEBUG, "Scanner", "wifi列表数据为空，准备重试")
            retry(sn)
            return
        }

        val trustWifiBean: TrustWifiBean? = try {
            GsonUtils.fromJson(wifiListData, TrustWifiBean::class.java)
        } catch (e: Exception) {
            TrackerLog.log(LogLevel.ERROR, "Scanner", "解析wifi列表异常: ${e.message}")
            null
        }

        // An empty list is retried before rspCode is checked, so an error code with no entries
        // keeps polling.
        if (trustWifiBean == null || trustWifiBean.wifilist.isEmpty()){
            TrackerLog.log(LogLevel.DEBUG, "Scanner", "解析wifi列表(trustWifiBean)失败或列表为空，准备重试")
            retry(sn)
            return
        }

        // Only an error rspCode for this request's sn ends the scan; other sn values fall through
        // to the sn check below.
        if (trustWifiBean.sn == sn && trustWifiBean.rspCode.toInt() != RESULT_OK){
            // rspCode 非 "0"：设备侧返回错误，按超时输出错误，不重试
            outputAndReset(
                ScanResult(
                    Error.DEVICE_SCAN_WIFI_TIME_OUT_ERROR.code.toString(),
                    Error.DEVICE_SCAN_WIFI_TIME_OUT_ERROR.value,
                    mutableListOf<WifiInfo>()
                )
            )
            return
        }

        if (trustWifiBean.sn != sn){
            TrackerLog.log(LogLevel.DEBUG, "Scanner", "返回的sn:${trustWifiBean.sn} 与请求的sn:$sn 不一致，准备重试")
            retry(sn)
            return
        }
        //轮询获取到了wifi列表信息且提交的sn与获取到的sn一致才会输出
        val filterList = trustWifiBean.wifilist.filter { it.ssid.isNotBlank() }.toList()
        TrackerLog.log(LogLevel.DEBUG, "Scanner", "获取wifi列表成功，数量=${filterList.size}")
        outputAndReset(ScanResult("13020000", "success", filterList.toMutableList()))
    }

    /**
     * 查询设备 WiFi 列表，解析 ps=33 字段。
     *
     * 始终携带 [sn] 透传给 [parseWifiList]，用于防串花校验。
     * Tracker 未初始化 / 设备列表为空 / 查询失败 → 进入重试；成功 → 交给 parseWifiList() 处理。
     */
    internal fun querySearchedWifiList(sn: String) {
        val tracker = mTracker
        if (tracker == null) {
            TrackerLog.log(LogLevel.ERROR, "Scanner", "Tracker 未初始化，无法查询 WiFi 列表")
            retry(sn)
            return
        }
        tracker.getDeviceList(
            listOf(mImei),
            null,
            null,
            "1",
            null,
            { deviceList ->
                if (deviceList.isNullOrEmpty()) {
                    TrackerLog.log(LogLevel.DEBUG, "Scanner", "设备列表为空，准备重试")
                    retry(sn)
                    return@getDeviceList
                }
                // Only the first returned device is read; property "33" holds the JSON parsed by
                // parseWifiList.
                val wifiData: String? = deviceList[0].propertyResponse?.info?.get("33")?.toString()
                parseWifiList(sn,wifiData)
            },
            { error ->
                TrackerLog.log(LogLevel.ERROR, "Scanner", error.msg ?: "queryDeviceProperty error")
                retry(sn)
            }
        )
    }

    /**
     * 触发设备 WiFi 信任扫描，开始轮询 WiFi 列表。
     *
     * 流程：
     * 0. 已在扫描中时直接调用 [onSuccess] 返回自身
     * 1. 置 isScanning = true，重置计数
     * 2. 调用 [ITrackerDevice.setDeviceProps] 发送 ps=32（会触发设备信任扫描）
     * 3. setDeviceProps 成功后调用 [onSuccess] 返回自身
     * 4. 立即调用 [querySearchedWifiList] 拉取第一次结果
     * 5. 无结果则 [retry]，最多 [MAX_RETRY] 次
     *
     * @param sn                扫描请求序列号，透传给 [parseWifiList] 做防串花校验。
     * @param onWifiScanCompleted 扫描结束后的结果回调（在主线程执行），返回 [ScanResult]
     * @param onSuccess           ps=32 写入成功后的回调，返回 Scanner 实例。
     * @param onError             setDeviceProps 失败回调。
     */
    internal fun requestDeviceSearchWiFis(
        sn:String,
        onWifiScanCompleted: (ScanResult) -> Unit,
        onSuccess: (Scanner) -> Unit,
        onError: (ULifeError) -> Unit
    ) {
        // Replaced even when a scan is already running, so the ongoing scan reports to the latest
        // callback and this call's sn is not used.
        this.onWifiScanCompleted = onWifiScanCompleted
        if (isScanningWifi)return onSuccess(this)

        val tracker = mTracker ?: run {
            TrackerLog.log(LogLevel.ERROR, "Scanner", "Tracker 未初始化，无法发起扫描")
            // isScanning is set first so outputAndReset delivers the error to onWifiScanCompleted.
            isScanning = true
            outputAndReset(ScanResult(Error.DEVICE_SCAN_WIFI_ERROR.code.toString(), "Tracker not initialized", mutableListOf<WifiInfo>()))
            onSuccess(this)
            return
        }

        cancelPendingRetry() // 同时将 pendingRunnable 置 null
        retryCount = 1
        // Set before setDeviceProps so a repeat request during the write returns early instead of
        // starting a second scan.
        isScanning = true

        val props = mapOf("32" to "0, $sn")
        tracker.setDeviceProps(null, props, { _ ->
            onSuccess(this)
            querySearchedWifiList(sn)
        }, { error ->
            isScanning = false
            onError(error)
        })
    }

    /**
     * WiFi 列表为空时的重试逻辑（固定延迟 [RETRY_DELAY_MS]，最多 [MAX_RETRY] 次）。
     *
     * @param sn 携带相同 sn 以确保重试查询的请求序列号一致。
     */
    internal fun retry(sn:String) {
        // Late tracker responses after a reset or release stop here instead of restarting polling.
        if (!isScanningWifi) return

        // Example: attempts 1 to 6 all fail; after the sixth, 6 >= 6 ends with
        // DEVICE_SCAN_WIFI_ERROR after 5 delays of 5000 ms, 25 s of waiting.
        if (retryCount >=MAX_RETRY){
            outputAndReset(ScanResult(Error.DEVICE_SCAN_WIFI_ERROR.code.toString(), Error.DEVICE_SCAN_WIFI_ERROR.value, mutableListOf<WifiInfo>()))
            return
        }

        retryCount++
        TrackerLog.log(LogLevel.DEBUG, "Scanner", "第${retryCount}次尝试请求wifi列表(间隔=${RETRY_DELAY_MS}ms)")

        // Keeps at most one delayed query pending.
        cancelPendingRetry()
        val runnable = Runnable { querySearchedWifiList(sn) }
        pendingRunnable = runnable
        mainHandler.postDelayed(runnable, RETRY_DELAY_MS)
    }

    companion object {
        private const val MAX_RETRY = 6
        private const val RETRY_DELAY_MS = 5000L

        private const val RESULT_OK = 0
    }
}
