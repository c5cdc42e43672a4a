/*
 * Finds which card in a given list is present, either by matching an EID result against the list
 * or by a Bluetooth LE scan for the cards' names. scanSimCard runs the flow on the dispatcher from
 * SimOperateHelp and reports through a SimCallback. scanBle wraps the platform scan as a
 * suspending call that ends with one CardInfo or null. Inside scanBle, a timeout coroutine and the
 * ScanCallback race to resume the same continuation. Whichever finishes first stops the other: the
 * callback cancels the job, and the job stops the scan.
 */
package com.ixvonia.sdk.usim.core.util

import com.ixvonia.sdk.tracker.util.Utils
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.util.Log
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.CardInfo
import com.ixvonia.sdk.usim.core.ble.BleHelper
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object SimUtil {
    private const val TAG: String = "SimUtil"
    private const val SCAN_BLE_TIMEOUT = 20000L


    /**
     * 获取最大rssi的地址
     * */
    fun getMaxRssiDeviceAddress(devicePrioritys: HashMap<String, Int>):String?{
        if (devicePrioritys.isEmpty())return null
        val maxPriority = devicePrioritys.values.maxOrNull()
        if (maxPriority!=null) {
            // Picks the key holding the largest value, e.g. {"A"=-60, "B"=-45} gives "B". On a
            // tie, the key returned depends on HashMap iteration order.
            val deviceAddress = devicePrioritys.filterValues { it == maxPriority }.keys.firstOrNull()
            return deviceAddress
        }
        return null
    }

    private fun getScanBleSettings(): ScanSettings {
        val builder = ScanSettings.Builder()
        // Low-latency mode with aggressive matching, and every matching advertisement reported, so
        // results arrive as soon as they are seen.
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        val sdk = Build.VERSION.SDK_INT
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        // setLegacy exists only from API 26, hence the guard; true limits the scan to legacy
        // advertisements.
        if(sdk>=26) {
            builder.setLegacy(true)
        }
        return builder.build()
    }


    /**
     * Suspends until a card from cardInfos is seen or scanTimeout milliseconds pass, then resumes
     * with that CardInfo or null. Each precondition below resumes null at once and returns without
     * starting a scan: Bluetooth permission, location permission, adapter on, location service on
     * and a non-empty list.
     */
    suspend fun scanBle(cardInfos:List<CardInfo>,scanTimeout: Long) = suspendCancellableCoroutine<CardInfo?> { contiunation ->
        val bluetoothManager =
            Utils.getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val mBluetoothAdapter = bluetoothManager.adapter

        val mBluetoothLeScanner = mBluetoothAdapter.bluetoothLeScanner

        if (!BleHelper.hasBleConnectionPermission(Utils.getContext())) {
            Log.d(TAG, "SimUtil no bluetooth permissions", null)
            // Resuming a continuation twice throws, and both the timeout job and the scan callback
            // may try, so every resume checks isActive first.
            if (contiunation.isActive) {
                contiunation.resume(null)
            }
            return@suspendCancellableCoroutine
        }
        if (!BleHelper.hasLocationPermissions(Utils.getContext())) {
            Log.d(TAG, "SimUtil no location permissions", null)
            if (contiunation.isActive) {
                contiunation.resume(null)
            }
            return@suspendCancellableCoroutine
        }
        if (!BleHelper.isBluetoothEnabled()) {
            Log.d(TAG, "SimUtil ble not turned on", null)
            if (contiunation.isActive) {
                contiunation.resume(null)
            }
            return@suspendCancellableCoroutine
        }
        if (!BleHelper.isLocServiceEnable()) {
            Log.d(TAG, "SimUtil location not turned on", null)
            if (contiunation.isActive) {
                contiunation.resume(null)
            }
            return@suspendCancellableCoroutine
        }
        if (cardInfos.isEmpty()) {
            if (contiunation.isActive) {
                contiunation.resume(null)
            }
            return@suspendCancellableCoroutine
        }
        Log.d(TAG, "SimUtil start scan ble")
        val devicePrioritysMap = HashMap<String,Int>()
        val filters = ArrayList<ScanFilter>()
        for (cardInfo in cardInfos){
            val bleNameFilter = ScanFilter.Builder().setDeviceName(cardInfo.bleName).build()
            filters.add(bleNameFilter)
        }
        // Declared before the job so its lambda can reference it; the job reads it only after its
        // delay.
        var mLeScanCallback: ScanCallback? = null
        var mCardInfo: CardInfo? = null
        var hasRetried = false

        // 超时后停止扫描，并按优先级选取设备
        val job = CoroutineScope(Dispatchers.IO).launch {
            delay(scanTimeout)
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled) {
                mLeScanCallback?.let {
                    mBluetoothLeScanner?.stopScan(it)
                }
            }
            val deviceAddress = getMaxRssiDeviceAddress(devicePrioritysMap)
            try {
                if (!deviceAddress.isNullOrEmpty()) {
                    // first throws NoSuchElementException when no card has that bleName; the catch
                    // below only logs it.
                    mCardInfo = cardInfos.first { it.bleName == deviceAddress }
                    Log.d(TAG, "SimUtil onScanResult delay btName=${mCardInfo?.bleName}")
                    if (contiunation.isActive) {
                        contiunation.resume(mCardInfo)
                    }
                } else {
                    Log.d(TAG, "SimUtil onScanResult not scanned")
                    if (contiunation.isActive) {
                        contiunation.resume(null)
                    }
                }
            } catch (e: Exception) {
                Log.d(TAG, "SimUtil onScanResult delay e=$e")
            }
        }

        //定义扫描回调
        mLeScanCallback = object : ScanCallback() {
            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                ULog.d(
                    TAG,
                    "SimUtil onScanFailed errorCode=$errorCode hasRetried=$hasRetried"
                )
                // Cancelling the timeout job keeps it from stopping the scan or resuming later; a
                // failed scan ends the call with null.
                if(job.isActive){
                    try {
                        job.cancel()
                    } catch (e: Exception) {
                    }
                }
                if (contiunation.isActive) {
                    contiunation.resume(null)
                }
            }

            // Every advertisement arrives here because startScan gets no filters. A result counts
            // only when the device name equals some card's bleName.
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                val device = result?.device

                cardInfos.find { it.bleName == device?.name }?.let {
                    if (mLeScanCallback != null) {
                        // Stops scanning at the first match so no further results are delivered
                        // for this call.
                        mBluetoothLeScanner?.stopScan(this)
                    }
                    if(job.isActive){
                        try {
                            job.cancel()
                        } catch (e: Exception) {
                        }
                    }
                    // Same lookup as the find above, so it yields the same first card with that
                    // name.
                    mCardInfo = cardInfos.first { it.bleName == device?.name }
                    Log.d(TAG, "SimUtil onScanResult btName=${mCardInfo?.bleName}")
                    try {
                        if (contiunation.isActive) {
                            contiunation.resume(mCardInfo)
                        }
                    } catch (e: Exception) {
                        Log.d(TAG, "SimUtil onScanResult btName=${mCardInfo?.bleName} e=$e")
                    }
                }
            }
        }

        // An empty filter list leaves matching to onScanResult. If the scanner is null, no scan
        // starts and the call stays suspended until the timeout job resumes it with null.
        mBluetoothLeScanner?.startScan(
            emptyList(),
            getScanBleSettings(),
            mLeScanCallback
        )
    }

    /**
     * Returns without ever invoking callback when SimOperateHelp provides no dispatcher.
     */
    fun scanSimCard(cardInfos:List<CardInfo>,scanTimeout: Long = SCAN_BLE_TIMEOUT,callback: SimCallback<CardInfo>) {
        val dispatcher = SimOperateHelp.getCoroutineDispatcher() ?: return
        CoroutineScope(dispatcher).launch {
            val eidResult = SimOperateHelp.getEID(true)
            Log.d(TAG, "SimUtil scanSimCard eidResult=$eidResult")
            val cardInfo = if (eidResult.isNullOrEmpty()) {
                val cardInfo = scanBle(cardInfos, scanTimeout)
                if (cardInfo != null) {
                    cardInfo
                } else null
            } else {
                // A non-empty EID that matches a card's EID wins outright, and no scan runs.
                var cardInfo = cardInfos.find { it.EID == eidResult }
                if (cardInfo == null) {
                    cardInfo = scanBle(cardInfos, scanTimeout)
                    if (cardInfo != null) {
                        cardInfo
                    } else {
                        // When the EID matches no card and the scan finds none, a CardInfo
                        // carrying the EID result is still returned, so a non-empty EID always
                        // leads to the success code.
                        CardInfo("", eidResult, "", "", 1)
                    }
                } else {
                    cardInfo
                }
            }
            // The null branch is reached only when the EID result was empty and the scan found
            // nothing.
            if (cardInfo is CardInfo) {
                callback.onResult("13010000", "", cardInfo)
            } else {
                callback.onResult("13011007", "", null)
            }
        }
    }
}
