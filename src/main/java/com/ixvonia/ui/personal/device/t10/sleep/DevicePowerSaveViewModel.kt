/*
 * Backs the device power-save screen, mostly by delegating to SocketClientWrap and
 * OldLocalSocketSender for the channel named "BLE_CHANNEL_LOCAL". It holds screen state: the
 * power-save switch, the last BLE state and the latest click event for each known event code.
 * Switch changes are stored at once in the field and written to DeviceRepository on an IO
 * coroutine. Power-save state queries are capped per instance. revertBatteryLifeTime turns a
 * battery-life value in minutes into a value string and a localized day or hour unit.
 */
package com.ixvonia.ui.personal.device.t10.sleep

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.personal.device.t10.BleClickEvent
import com.lanrotor.lansatra.R

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class DevicePowerSaveViewModel: BaseViewModel() {

    val deviceRepository = DeviceRepository()
    /**
     * These codes are matched against BleClickEvent.event in setClickEvent, and events with any
     * other code are dropped.
     */
    val powerSaveSwitchCode = 0
    val quickPowerSaveCode = 1

    var switchEvent: BleClickEvent? = null
    var quickEvent: BleClickEvent? = null

    /**
     * This field is set before the repository write, so readers see the new value at once.
     */
    var powerSaveSwitch: Boolean = true
    var lastBleState: BleConnectState? = null
    var isPowerSave: Boolean = false

    /**
     * The counter starts at -1, so the first call raises it to 0. Queries go out for counts 0 to
     * 99, which means at most 100 per instance, and nothing here resets it.
     */
    var queryStateCount: Int = -1

    fun isBleConnected(): Boolean {
        return SocketClientWrap.isConnected("BLE_CHANNEL_LOCAL")
    }

    fun getBleConnectState(): BleConnectState? {
        return SocketClientWrap.getBleConnectState()
    }

    fun disconnectBleConnect(){
        return SocketClientWrap.disconnectSocket("BLE_CHANNEL_LOCAL")
    }

    fun stopCurScanner() {
        return SocketClientWrap.stopCurScanner()
    }

    fun queryBatteryLife(){
        return OldLocalSocketSender.queryBatteryLife()
    }

    fun updateCurDevicePowerSaveSwitch(open: Boolean){
        powerSaveSwitch = open
        // The write runs in viewModelScope and is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch (Dispatchers.IO) {
            deviceRepository.updateCurDevicePowerSaveSwitch(open)
        }
    }

    fun queryPowerSaveState(){
        ++queryStateCount
        if (queryStateCount < 100) {
            OldLocalSocketSender.queryPowerSaveState()
        }
    }

    fun setClickEvent(obj: BleClickEvent) {
        if (obj.event == powerSaveSwitchCode) {
            // A later event with the same code replaces the stored one.
            switchEvent = obj
        } else if (obj.event == quickPowerSaveCode) {
            quickEvent = obj
        }
    }

    /**
     * 时间（分钟）转换为 数值 和 单位（天 或 小时）
     */
    fun revertBatteryLifeTime(time: Int): Pair<String, String>? {
        // The input is in minutes, and zero or a negative value returns null.
        if (time > 0) {
            if (time > 60) {
                // Boundaries fall to the lower branch: exactly 1440 shows 24 hours, and exactly 60
                // shows 1.0 hours.
                if (time > 1440) {
                    //大于24小时显示天
                    val d = BigDecimal.valueOf(time.toLong())
                    val h = BigDecimal.valueOf(1440L)
                    val s = h.setScale(0, BigDecimal.ROUND_HALF_UP)
                    // The quotient keeps scale 0 and rounds half to even. For example, 2160
                    // minutes is 1.5 days and shows 2, while 3600 is 2.5 days and also shows 2.
                    val data = d.divide(s, RoundingMode.HALF_EVEN).toInt()
                    return Pair(data.toString(), getApp().getString(R.string.ui_personal_day))
                } else {
                    //显示小时
                    val d = BigDecimal.valueOf(time.toLong())
                    val h = BigDecimal.valueOf(60L)
                    val s = h.setScale(0, BigDecimal.ROUND_HALF_UP)
                    // Hours round the same way: 90 minutes is 1.5 and shows 2, and 150 minutes is
                    // 2.5 and also shows 2.
                    val data = d.divide(s, RoundingMode.HALF_EVEN).toInt()
                    ULog.d("DevBatteryLifeRsp hour dTime = $data showTime = null ")
                    return Pair(data.toString(), getApp().getString(R.string.ui_personal_hour))
                }
            } else {
                // At 60 minutes or less, the value is shown as hours with one decimal rounded half
                // up. For example, 45 minutes is 0.75 and shows 0.8, and 30 minutes shows 0.5.
                val hTime = time.toDouble().div(60)
                val mTime = hTime.toBigDecimal().setScale(1,BigDecimal.ROUND_HALF_UP)
                val s = hTime.toBigDecimal().setScale(2,BigDecimal.ROUND_HALF_UP)
                NumberFormatUtil.batteryLifeTimeFormatToFloat(s.toDouble())
                val pair = Pair(mTime.toString(), getApp().getString(R.string.ui_personal_hour))
                ULog.d("DevBatteryLifeRsp hTime = $hTime time = $time s = $s mTime = $mTime")
                return pair
            }
        } else {
            return null
        }
    }


    override fun start() {

    }

}
