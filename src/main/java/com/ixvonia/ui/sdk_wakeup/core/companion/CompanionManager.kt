/*
 * Wraps Android's CompanionDeviceManager to pair with, unpair from and watch Bluetooth companion
 * devices, branching between the API 31–32 and API 33+ forms of each call. associateDevice first
 * looks for an existing association with the given MAC. It either reports that bond or starts a
 * system chooser filtered by a name built from the IMEI. The chooser's IntentSender is launched
 * through startIntentSender, so the user's choice comes back to the Activity under requestCode.
 * disassociateDevice removes the association matching a MAC, and startObserving asks the system
 * for presence events for an address.
 */
package com.ixvonia.ui.sdk_wakeup.core.companion

import android.app.Activity
import android.companion.AssociationInfo
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.ixvonia.ui.sdk_wakeup.utils.LogUtil
import java.util.regex.Pattern

object CompanionManager {

    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    @Suppress("Deprecation")
    fun disassociateDevice(context: Context, mac: String) {
        // The companion calls used here need API 31, so older releases return without doing
        // anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            LogUtil.d("< TIRAMISU")
            return
        }
        val deviceManager = context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If the association list cannot be read, the method gives up without logging.
            val associationInfoList = try {
                deviceManager.myAssociations
            } catch (e: Exception) {
                return
            }
            associationInfoList.forEach { info ->
                LogUtil.d("disassociationInfo deviceMacAddress = ${info?.deviceMacAddress}, deviceProfile = ${info?.deviceProfile}, displayName = ${info?.displayName}, id = ${info?.id}")
                // MACs are compared ignoring case. The first match is disassociated and the method
                // returns at once, so at most one association is removed. Non-matching entries
                // continue to the next one via return@forEach.
                if (info?.deviceMacAddress?.toString()?.equals(mac, ignoreCase = true) == true) {
                    try {
                        deviceManager.disassociate(info.id)
                    } catch (e: Exception) {
                        LogUtil.d("unbind device exception $e")
                    }
                    return
                } else {
                    return@forEach
                }
            }
            return
        } else {
            // On API 31–32 the deprecated overload removes the association by its MAC string, and
            // any failure is only logged.
            try {
                deviceManager.disassociate(mac)
            } catch (e: Exception) {
                LogUtil.d("Android 12 unbind device exception $e")
            }
            return
        }
    }

    /**
     * 搜索T10设备，启动系统搜索界面
     */
    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    fun associateDevice(context: Activity, requestCode: Int, imei: String, mac: String? = null, failedFoundDevice: () -> Unit, alreadyBondedDevice: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            LogUtil.d("< TIRAMISU")
            return
        }
        // Takes the IMEI's last six characters, so an IMEI shorter than six makes subSequence
        // throw. For example, an IMEI ending in 123456 gives the name pattern T10_BT_123456.
        val substring = imei.subSequence(imei.length - 6, imei.length)
        LogUtil.d(substring.toString())
        // This string is used both as the Bluetooth name regex and, on API 33+, as the chooser's
        // display name.
        val nameRegex = "T10_BT_$substring"

        val deviceManager = context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            @Suppress("Deprecation")
            var hasComp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val associations: List<AssociationInfo>? = try {
                    deviceManager.myAssociations
                } catch (e: Exception) {
                    null
                }
                // any stops at the first match, so associations after it are not logged.
                associations?.any {
                    LogUtil.d("associationInfo deviceMacAddress = ${it.deviceMacAddress}, deviceProfile = ${it.deviceProfile}, displayName = ${it.displayName}, id = ${it.id}")
                    it.deviceMacAddress?.toString()?.equals(mac, ignoreCase = true) ?: false
                } ?: false
            } else {
                if (!mac.isNullOrEmpty()) {
                    val associations: List<String>? = try {
                        deviceManager.associations
                    } catch (e: Exception) {
                        null
                    }
                    associations?.contains(mac) ?: false
                } else {
                    false
                }
            }
            
            if (hasComp) {
                LogUtil.d("has companion")
                alreadyBondedDevice.invoke()
            } else {
                LogUtil.d("no companion")
                val callback = object : CompanionDeviceManager.Callback() {
                    override fun onFailure(error: CharSequence?) {
                        LogUtil.d("onFailure : $error")
                        failedFoundDevice.invoke()
                    }

                    // On API 33+ the chooser arrives here; onDeviceFound handles older releases,
                    // so the chooser is launched once per request.
                    override fun onAssociationPending(intentSender: IntentSender) {
                        super.onAssociationPending(intentSender)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            startIntentSender(context, intentSender, requestCode, failedFoundDevice)
                        }
                    }

                    override fun onDeviceFound(intentSender: IntentSender) {
                        super.onDeviceFound(intentSender)
                        // On API 31 and 32 the chooser is launched from onDeviceFound.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            startIntentSender(context, intentSender, requestCode, failedFoundDevice)
                        }
                    }

                    // Only logs; the user's pick returns through the Activity's result for
                    // requestCode.
                    override fun onAssociationCreated(associationInfo: AssociationInfo) {
                        super.onAssociationCreated(associationInfo)
                        LogUtil.d("onAssociationCreated")
                    }
                }
                val deviceFilter = BluetoothDeviceFilter.Builder()
                    .setNamePattern(Pattern.compile(nameRegex))
                    .build()
                val pairingRequestBuilder = AssociationRequest.Builder()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pairingRequestBuilder.setDisplayName(nameRegex)
                }
                // setSingleDevice(true) asks the system to look for one matching device rather
                // than offer a list.
                val pairRequest = pairingRequestBuilder.addDeviceFilter(deviceFilter)
                    .setSingleDevice(true)
                    .build()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        // Runnable::run as the executor runs each callback directly on the thread
                        // that delivers it. A thrown exception is only logged, so neither
                        // failedFoundDevice nor alreadyBondedDevice fires for it.
                        deviceManager.associate(pairRequest, Runnable::run, callback)
                    } catch (e: Throwable) {
                        LogUtil.d(">= 33 associate exception:${Log.getStackTraceString(e)}")
                    }
                } else {
                    try {
                        // Pre-33 overload taking a Handler; failures here are likewise only
                        // logged.
                        deviceManager.associate(pairRequest, callback, null)
                    } catch (e: Throwable) {
                        LogUtil.d("associate exception:${Log.getStackTraceString(e)}")
                    }
                }
            }
        }
    }
    
    /**
     * Launches the system chooser so its result returns to the Activity under requestCode. If
     * launching throws, failedFoundDevice is reported so the caller is not left waiting.
     */
    private fun startIntentSender(context: Activity, intentSender: IntentSender?, requestCode: Int, failedFoundDevice: () -> Unit) {
        try {
            context.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0)
        } catch (e: Exception) {
            LogUtil.d("startIntentSender exception:$e")
            failedFoundDevice.invoke()
        }
    }

    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    fun startObserving(context: Context, address: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            LogUtil.d("< Android 12")
            return
        }
        // 判断是否支持伴随设备功能
        val isFeature = context.packageManager.hasSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP)
        if (!isFeature) {
            LogUtil.d("no companion_device_setup features")
            return
        }
        // 开启监测伴随设备
        val deviceManager = context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
        LogUtil.d("startObservingDevicePresence $address")
        try {
            deviceManager.startObservingDevicePresence(address)
        } catch (e: Exception) {
            LogUtil.d("startObservingDevicePresence Exception $e")
        }
    }
}
