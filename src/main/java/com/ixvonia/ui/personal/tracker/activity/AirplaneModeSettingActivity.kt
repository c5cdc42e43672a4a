/*
 * Lets the user pick an airplane-mode duration for one device and sends it. initView fills the
 * hour and minute pickers (defaults 1 and 0). A debounced tap on submit turns the picks into total
 * minutes and asks for confirmation. Confirming calls setAirplaneTime. initData watches setResult:
 * on success it opens the countdown page with the same duration and device id, otherwise it shows
 * a failure toast.
 */
package com.ixvonia.ui.personal.tracker.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.view.ScrollPickerView
import com.ixvonia.ui.personal.tracker.viewmodel.AirplaneModeSettingViewModel
import com.lanrotor.lansatra.R

/**
 * Air plane Mode setting page
 */
class AirplaneModeSettingActivity : CommonActivity() {

    internal lateinit var viewModel: AirplaneModeSettingViewModel
    /**
     * Total minutes, shared between the submit handler and the setResult observer; the initial 60
     * matches the default picks of 1h 0m.
     */
    internal var airplaneTime = 60
    internal var imei: String? = null

    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProvider(this).get(AirplaneModeSettingViewModel::class.java)
        return viewModel
    }

    override fun initArgs(intent: Intent): Boolean {
        imei = intent.getStringExtra("device_imei")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_device_airplane_mode)
        //初始化数据
        findViewById<ScrollPickerView>(com.ixvonia.connect.R.id.number_picker_hour).apply {
            setDataList(viewModel.getHourList())
        }.setDefault("1")
        findViewById<ScrollPickerView>(com.ixvonia.connect.R.id.number_picker_hour).setTip(getString(R.string.ui_personal_hour_unit))

        findViewById<ScrollPickerView>(com.ixvonia.connect.R.id.number_picker_minute).apply {
            setDataList(viewModel.getMinuteList())
        }.setDefault("0")
        findViewById<ScrollPickerView>(com.ixvonia.connect.R.id.number_picker_minute).setTip(getString(R.string.ui_personal_minute_unit))

        //单击设置
        ClickUtils.applySingleDebouncing(findViewById<TextView>(com.ixvonia.connect.R.id.tv_submit_setting)) {
            val tvHour = findViewById<ScrollPickerView>(com.ixvonia.connect.R.id.number_picker_hour).currentData
            // An empty pick falls back to the defaults, but a non-numeric value makes toInt throw.
            val hours = tvHour?.toInt() ?: 1
            val tvMinute = findViewById<ScrollPickerView>(com.ixvonia.connect.R.id.number_picker_minute).currentData
            val minute = tvMinute?.toInt() ?: 0
            // For example, 2 hours and 30 minutes gives 150.
            airplaneTime = hours * 60 + minute
            TipDialog.builder(this)
                .content(getString(R.string.ui_personal_device_setting_airplane_dialog_content, hours,minute))
                .selects(
                    BlackBtnBean(R.string.ui_common_cancel),
                    ThemeBtnBean(R.string.ui_common_ok)
                )
                .click { dialog, buttonText ->
                    if(buttonText == R.string.ui_common_ok) {
                        // A missing device_imei extra makes the assertion throw here.
                        viewModel.setAirplaneTime(imei!!, airplaneTime)
                    }
                    // The dialog closes on either button.
                    dialog.dismiss()
                }.build()
                .show()
        }
    }

    override fun initData() {
        viewModel.setResult.observe(this) {
            if (it) {
                // No airplane_start_time is passed, so the countdown page reads -1 and shows the
                // full duration.
                TheRouter.build(
                    MyApplication.instance.routeManager.getAirplaneMode()
                ).withInt("airplane_time", airplaneTime)
                    .withString("device_imei", imei)
                    .navigation()
                // Closes this page so the countdown page takes its place.
                finish()
            } else {
                // A false result leaves the page open so the user can try again.
                R.string.ui_common_set_fail.showToast()
            }
        }
    }

    override fun bindLayout(): Int = R.layout.activity_setting_airplane_mode

    /**
     * Nothing runs here; all setup happens in initView and initData.
     */
    override fun doBusiness() {
    }
}
