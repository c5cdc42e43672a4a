package com.ixvonia.ui.sdk_wakeup.core.ibeacon

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ixvonia.ui.sdk_wakeup.Constant
import com.ixvonia.ui.sdk_wakeup.WakeupSDKManager
import com.ixvonia.ui.sdk_wakeup.utils.IBeaconHelper
import com.ixvonia.ui.sdk_wakeup.utils.LogUtil
import org.json.JSONObject

/**
 * Receives the results of the wake-up scan that BleWakeupClient started with a PendingIntent and
 * reports each iBeacon found (mac, major, minor) to WakeupSDKManager.
 */
class BluetoothScanReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.hasExtra(BluetoothLeScanner.EXTRA_ERROR_CODE)) {
            LogUtil.d("wakeup scan error ${intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1)}")
            return
        }
        val results: List<ScanResult>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, ScanResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT)
        }
        results?.forEach { result ->
            val ids = IBeaconHelper.parseIds(result.scanRecord?.getManufacturerSpecificData(IBeaconHelper.MANUFACTURER_ID))
                ?: return@forEach
            val data = JSONObject()
            data.put("mac", result.device?.address)
            data.put("major", ids.first)
            data.put("minor", ids.second)
            WakeupSDKManager.notifyDeviceFound(Constant.WakeupType.WAKEUP_IBEACON, data)
        }
    }
}
