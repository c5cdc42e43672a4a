/*
 * Lets the user pick an airplane-mode duration in hours and minutes, confirm it in a dialog, and
 * send it to the device through AirplaneModeSettingViewModel. initArgs reads the device id from
 * the "device_imei" extra, initView fills both pickers from the view model's lists, and a submit
 * tap stores the total minutes in airplaneTime. initData observes setResult: on true it routes to
 * the airplane mode screen with the minutes and device id, posts the minutes on the bus and
 * closes; on false it shows a failure toast.
 */
package com.ixvonia.ui_tracker.ui.common.activity.airplane.mode.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ActivitySettingAirplaneModeBinding

/**
 * Picker defaults; 1 hour and 0 minutes match the initial airplaneTime of 60 minutes.
 */
private const val DEFAULT_AIRPLANE_MODE_HOUR = 1
private const val DEFAULT_AIRPLANE_MODE_MINUTE = 0

class AirplaneModeSettingActivity : CommonActivity() {
    private var imei: String? = null
    private val binding by lazy {
        ActivitySettingAirplaneModeBinding.inflate(layoutInflater)
    }
    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel? {
        // viewModel is only assigned here, so initView and initData depend on this having run
        // first.
        viewModel = ViewModelProvider(this)[AirplaneModeSettingViewModel::class.java]
        return viewModel
    }

    override fun doBusiness() {

    }

    private var airplaneTime = 60 //飞行模式时间，单位分钟
    private lateinit var viewModel: AirplaneModeSettingViewModel
    override fun initArgs(intent: Intent): Boolean {
        imei = intent.getStringExtra("device_imei")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_device_airplane_mode)

        binding.numberPickerHour.setDataList(viewModel.getHourList())
        binding.numberPickerHour.setDefault(DEFAULT_AIRPLANE_MODE_HOUR.toString())
        binding.numberPickerHour.setTip(getString(R.string.ui_personal_hour_unit))

        binding.numberPickerMinute.setDataList(viewModel.getMinuteList())
        binding.numberPickerMinute.setDefault(DEFAULT_AIRPLANE_MODE_MINUTE.toString())
        binding.numberPickerMinute.setTip(getString(R.string.ui_personal_minute_unit))

        ClickUtils.applySingleDebouncing(binding.tvSubmitSetting) {
            // A picker with no current value falls back to its default; for example, 2 hours and
            // 30 minutes give an airplaneTime of 150.
            val hour = binding.numberPickerHour.currentData?.toInt() ?: DEFAULT_AIRPLANE_MODE_HOUR
            val minute =
                binding.numberPickerMinute.currentData?.toInt() ?: DEFAULT_AIRPLANE_MODE_MINUTE
            airplaneTime = hour * 60 + minute

            TipDialog.builder(this)
                .content(getString(R.string.ui_personal_device_setting_airplane_dialog_content, hour, minute))
                .selects(
                    BlackBtnBean(R.string.ui_common_cancel),
                    ThemeBtnBean(R.string.ui_common_ok)
                ).click { dialog: TipDialog, which: Int ->
                    if (which == R.string.ui_common_ok) {
                        // Only the OK button sends the request; Cancel just closes the dialog.
                        viewModel.setAirplaneTime(imei!!,airplaneTime)
                    }
                    dialog.dismiss()
                }.build().show()
        }
    }

    override fun initData() {
        // airplaneTime is read when the result arrives, so it carries the value from the most
        // recent submit tap.
        viewModel.setResult.observe(this) {
            if (it){
                TheRouter.build(BaseApplication.instance.routeManager.airplaneMode)
                    .withInt("airplane_time", airplaneTime)
                    .withString("device_imei", imei)
                    .navigation()
                // Publishes the new duration in minutes under the "setting_airplane_mode" key
                // before the screen closes.
                LiveEventBus.get<Int>("setting_airplane_mode").post(airplaneTime)
                finish()
            }else{
                showToast(R.string.ui_common_set_fail )
            }
        }
    }
}
