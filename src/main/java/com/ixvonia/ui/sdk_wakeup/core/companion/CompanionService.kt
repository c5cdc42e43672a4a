/*
 * Receives the system's companion-device presence callbacks and forwards each appearance to
 * WakeupSDKManager as a WAKEUP_COMPANION event. The event's JSON payload carries the device's MAC
 * under "mac". The two onDeviceAppeared overloads split the work by API level, so only one of them
 * forwards on a given release. Disappearances and service lifecycle events are only logged.
 */
package com.ixvonia.ui.sdk_wakeup.core.companion

import android.companion.AssociationInfo
import android.companion.CompanionDeviceService
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.ixvonia.ui.sdk_wakeup.Constant
import com.ixvonia.ui.sdk_wakeup.WakeupSDKManager
import com.ixvonia.ui.sdk_wakeup.utils.LogUtil
import org.json.JSONObject

class CompanionService : CompanionDeviceService() {

    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    @Suppress("DEPRECATION")
    override fun onDeviceAppeared(address: String) {
        super.onDeviceAppeared(address)
        LogUtil.d("companion service onDeviceAppeared(12) : $address")
        // The address overload notifies only below API 33. On API 33+ the AssociationInfo overload
        // reports, so each release notifies through one path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            notifyDeviceFound(address)
        }
    }

    /**
     * A null address, such as an association with no MAC on API 33+, is dropped silently. Failures
     * while building the JSON or notifying are caught and logged, so they never propagate out of
     * the system callback.
     */
    private fun notifyDeviceFound(address: String?) {
        if (address == null) {
            return
        }
        try {
            val jsonObject = JSONObject()
            jsonObject.put("mac", address)
            WakeupSDKManager.notifyDeviceFound(Constant.WakeupType.WAKEUP_COMPANION, jsonObject)
        } catch (e: Exception) {
            LogUtil.d("notifyDeviceFound exception : $e")
        }
    }

    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    override fun onDeviceAppeared(associationInfo: AssociationInfo) {
        super.onDeviceAppeared(associationInfo)
        LogUtil.d("companion service onDeviceAppeared(>=13) : $associationInfo")
        // Guard for the API 33+ path. The MacAddress is converted to a string so that the payload
        // has the same shape as the address overload's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notifyDeviceFound(associationInfo.deviceMacAddress?.toString())
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.d("companion service onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    @Suppress("DEPRECATION")
    override fun onDeviceDisappeared(address: String) {
        super.onDeviceDisappeared(address)
        LogUtil.d("companion service onDeviceDisappeared(12) : $address")
    }

    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    override fun onDeviceDisappeared(associationInfo: AssociationInfo) {
        super.onDeviceDisappeared(associationInfo)
        LogUtil.d("companion service onDeviceDisappeared(>=13): $associationInfo")
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.d("companion service onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d("companion service onDestroy")
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        LogUtil.d("companion service onRebind")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogUtil.d("companion service onUnbind")
        return super.onUnbind(intent)
    }
}
