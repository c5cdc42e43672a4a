/*
 * Handles the boot-completed broadcast by reading the current device on an IO coroutine and
 * starting BleForegroundService if its stored power-save switch is on. The same coroutine then
 * collects messages from the old local socket stream and starts the service again whenever a
 * DevPowerSaveStateRsp reports powerSaveState 1. Any other broadcast action is passed only to the
 * analytics tracking helper.
 */
package com.ixvonia.ui.personal.device.t10.sleep

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.DevPowerSaveStateRsp
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.socket.SocketClientWrap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Every broadcast, whatever its action, is forwarded to the analytics SDK first.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        val repository = DeviceRepository()
        //boot_complete--开机启动省电前台服务
        if (intent?.action.equals(Intent.ACTION_BOOT_COMPLETED, true)) {

            // GlobalScope lets the database query and the socket collection outlive onReceive. The
            // coroutine runs for as long as the flow keeps emitting.
            GlobalScope.launch(Dispatchers.IO) {
                val device = repository.queryCurrentDevice()
                ULog.d("onReceive device boot(BOOT_COMPLETED) start BleForegroundService.powerSaveSwitchState = ${device?.powerSaveSwitchState}")
                // A missing device (null) is treated like a switch that is off.
                if (device?.powerSaveSwitchState == true) {
                    startService(context)
                }
                SocketClientWrap.msgTransmitterFromOldLocalSocket.collect {
                    if (it is DevPowerSaveStateRsp) {
                        ULog.d("DevPowerSaveStateRsp powerSaveState =${it.powerSaveState}, " +
                                " powerSaveMode =${it.powerSaveMode}, " +
                                " powerSaveSwitchState =${it.powerSaveSwitchState} ")
                        // Only state 1 triggers a start, while mode and switch values are only
                        // logged. Each matching response calls startService again, which delivers
                        // another start command to the running service.
                        if (it.powerSaveState == 1) {
                            startService(context)
                        }
                    }
                }
            }
        }

    }

    private fun startService(context: Context?) {
        // If the context is null, no service is started.
        context?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(Intent(context, BleForegroundService::class.java))
            } else {
                startService(Intent(context, BleForegroundService::class.java))
            }
        }

    }
}
