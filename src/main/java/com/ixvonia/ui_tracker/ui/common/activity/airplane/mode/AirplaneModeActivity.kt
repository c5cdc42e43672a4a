/*
 * Shows how much airplane-mode time is left for one device, as hours and minutes, and closes
 * itself once airplane mode is over. initArgs reads the total minutes, the start time in seconds
 * and the device id from the intent. initView then subtracts the minutes already elapsed, so it
 * depends on initArgs having run first. doBusiness passes the result to AirplaneViewModel, whose
 * per-minute countdown feeds updateTime. The page finishes when the view model flags the mode as
 * ended or when a props event for the same device reports it off, and each resume after the first
 * re-queries the device so that check runs again.
 */
package com.ixvonia.ui_tracker.ui.common.activity.airplane.mode

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.bean.TrackerDeviceProps
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ActivityAirplaneModeBinding

private const val MINOR_FONT_SIZE = 20
private const val MAIN_FONT_SIZE = 32

/**
 * 功能描述: 飞行模式页面
 *
 */
class AirplaneModeActivity : CommonActivity() {
    private val tag = "飞行模式#"
    private val binding by lazy {
        ActivityAirplaneModeBinding.inflate(layoutInflater)
    }
    private lateinit var viewModel: AirplaneViewModel


    private var airplaneTime = 0
    private var startAirplaneTime: Long = -1
    private var imei: String? = null
    /**
     * Lets onResume skip the first resume, which comes right after creation and needs no re-query.
     */
    private var isInit = true

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProvider(this)[AirplaneViewModel::class.java]
        return viewModel
    }

    override fun initArgs(intent: Intent): Boolean {
        airplaneTime = intent.getIntExtra("airplane_time", 0)
        startAirplaneTime = intent.getLongExtra("airplane_start_time", -1)
        imei = intent.getStringExtra("device_imei")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(R.string.ui_personal_device_airplane_mode)
        ULog.d(tag + " startAirplaneTime = $startAirplaneTime")
        if (startAirplaneTime > 0) {
            // These are epoch seconds, the same unit as the start time. For example, 120 total
            // minutes started 3,700 s ago gives 3700 / 60 = 61 whole minutes elapsed and 59 left,
            // and a start time in the future or an overrun clamps to 0.
            val currentTime: Long = System.currentTimeMillis() / 1000
            var costAirplaneTime = currentTime - startAirplaneTime
            if (costAirplaneTime < 0) {
                costAirplaneTime = 0L
            }
            var restTime = airplaneTime - (costAirplaneTime / 60)
            if (restTime < 0) {
                restTime = 0L
            }
            ULog.d(tag + " airplaneTime = " + airplaneTime + ", currentTime = " + currentTime + ", costAirplaneTime = " +
                costAirplaneTime + ", restTime = " + restTime)
            // restTime is never above the original Int value, so the narrowing keeps its value.
            airplaneTime = restTime.toInt()
        }
        updateTime(airplaneTime)
    }

    override fun initData() {
        viewModel.remainingTime.observe(this) {
            updateTime(it)
        }
        val airplaneModeFinish = viewModel.isAirplaneModeFinish
        airplaneModeFinish.observe(this) {
            if (it) {
                finish()
            }
        }

        // Props events for other devices are ignored, and a missing airplaneMode counts as off and
        // closes the page.
        LiveEventBus.get("AWS_DEVICE_PROPS", TrackerDeviceProps::class.java).observe(this) { info: TrackerDeviceProps ->

            if (imei == info.imei) {
                val airplane = info.airplaneMode ?: false

                ULog.d(
                    tag + " 当前设备: " + imei +
                        ", 飞行模式状态：" + airplane + ", 收到飞行模式数据：" + info + " "
                )

                if (!airplane) {
                    finish()
                }
            }
        }
    }

    /**
     * Minutes are split by 60, so 125 renders as 2 and 5 with the unit letters, alternating
     * between the two font-size constants.
     */
    private fun updateTime(remainingTime: Int) {
        val hour = remainingTime / 60 // 小时
        val minute = remainingTime % 60
        SpanUtils.with(binding.tvAirplaneModeRemainingTime)
            .append(hour.toString())
            .setFontSize(MAIN_FONT_SIZE, true).append("h ")
            .setFontSize(MINOR_FONT_SIZE, true)
            .append(minute.toString())
            .setFontSize(MAIN_FONT_SIZE, true).append("m")
            .setFontSize(MINOR_FONT_SIZE, true)
            .create()
    }

    override fun doBusiness() {
        viewModel.checkRemainingTime(airplaneTime)
    }

    override fun onResume() {
        super.onResume()
        if (isInit) {
            isInit = false
            return
        }
        imei?.let {
            viewModel.queryDevicePropsInfo(it)
        }
    }
}
