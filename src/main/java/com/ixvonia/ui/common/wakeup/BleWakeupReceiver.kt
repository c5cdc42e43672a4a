/*
 * Handles the broadcasts sent by the PendingIntent scan from BleWakeupClient. An error code is
 * only logged; otherwise the first scan result is logged by name and address and passed to
 * WakeupManager.findDevice. Any exception is caught and logged, so nothing escapes onReceive.
 */
package com.ixvonia.ui.common.wakeup

import android.Manifest
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.log.ULog

class BleWakeupReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // Scans that report through a PendingIntent exist only from Android 8, so older versions
        // do nothing further.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        ULog.d("receive wakeup broadcast: $intent")
        try {
            if (intent.hasExtra(BluetoothLeScanner.EXTRA_ERROR_CODE)) {
                val errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1)
                ULog.d("EXTRA_ERROR_CODE = $errorCode")
            } else {
                // Android 13 added the typed extra lookup, and older versions use the untyped one.
                val scanResults: List<ScanResult>? = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, ScanResult::class.java)
                } else {
                    intent.getParcelableArrayListExtra<ScanResult>(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT)
                }
                if (scanResults != null) {
                    if(scanResults.isNotEmpty()) {
                        // Only the first result is used; any further results in the same broadcast
                        // are ignored.
                        val scanResult = scanResults[0]
                        // From Android 12, reading the device name needs BLUETOOTH_CONNECT, so
                        // without it "unknown" is logged instead of risking a security exception.
                        val name: String? = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            "unknown"
                        } else {
                            scanResult.device?.name
                        }
                        ULog.d("onDeviceAppeared name = $name, mac = ${scanResult.device?.address}")
                        WakeupManager.findDevice(scanResult)
                    }
                }
            }
        } catch (e: Throwable) {
            ULog.d("wakeup receiver exception ${Log.getStackTraceString(e)}}")
        }
    }

}
