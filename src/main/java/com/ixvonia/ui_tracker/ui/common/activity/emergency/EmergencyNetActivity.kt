/*
 * Shows a device's emergency network state and drives its start, stop, buy-again and scene-switch
 * actions. The device IMEI comes from the launching intent and is stored in the view model.
 * initData wires click handlers and LiveData observers, then loads the first data. Each observer
 * redraws part of the screen from one view-model stream. The in-use time polling runs only while
 * the page is resumed and the last known state reports use.
 */
package com.ixvonia.ui_tracker.ui.common.activity.emergency

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.emergency.EmergencyNetEntity
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ClipboardUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.CommActivityEmergencyNetBinding
import com.ixvonia.ui_tracker.ui.key_tracker.activity.PerTrackerActivity
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Screen activity whose state lives in EmergencyNetViewModel; the activity only renders streams
 * and forwards user actions.
 */
class EmergencyNetActivity : CommonActivity() {

    /**
     * Built in initData, so it is null until then; refresh() tolerates that with a safe call.
     */
    private var stateManager: ViewStateManager? = null
    private val binding by lazy { CommActivityEmergencyNetBinding.inflate(layoutInflater) }

    private val mViewModel by viewModels<EmergencyNetViewModel>()

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel = mViewModel

    override fun initArgs(intent: Intent): Boolean {
        // The IMEI may be null if the extra is absent; it is later passed to the pay route as
        // pay_imei.
        mViewModel.mImei = intent.getStringExtra("deviceImei")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_emergency_net_title)
    }

    override fun initData() {
        // Any of the three error states shown by the state manager retries through refresh(),
        // which also restores the content view hidden on network errors.
        stateManager = ViewStateManager.builder(mContext)
            .overallView(binding.clRoot)
            .contentView(binding.clContent)
            .listener { state, _ ->
                when (state) {
                    "service_error", "other_error", "http_error" -> refresh()
                    else -> {}
                }
            }
            .bulid()
        // One debounced handler serves all three views, dispatching on view id, and every click is
        // then reported to analytics.
        ClickUtils.applySingleDebouncing(arrayOf<View>(binding.btnUse, binding.btnBuyAgain, binding.tvWifiPasswordCopy)) {
            when (it.id) {
                R.id.btn_use -> {
                    // A null remainder does nothing here; the state observer also disables the
                    // button in that case.
                    mViewModel.mEmergencyNetState.value?.remainder?.let { remainder ->
                        if (remainder > 0) {
                            // 使用
                            mViewModel.controlEmergencyNet()
                        } else {
                            // 额度受限
                            when (mViewModel.mSwitchFlowSceneLiveData.value) {
                                true -> {
                                    // 需要切换场景
                                    showSwitchFlowSceneTipsDialog()
                                }

                                false -> {
                                    // 设备不支持切换
                                    showToast(R.string.emergency_net_device_not_support_mode)
                                }

                                else -> {
                                    // A null switch-scene value means support is not known yet, so
                                    // it is queried; the mSwitchFlowSceneLiveData observer then
                                    // shows the dialog or the toast.
                                    mViewModel.queryFunctionList()
                                }
                            }
                        }
                    }
                }

                R.id.btn_buy_again -> {
                    mViewModel.checkBuyAgain()
                }

                R.id.tv_wifi_password_copy -> {
                    val content = binding.tvWifiPwd.text?.toString()
                    content?.let {
                        // Copies only a non-empty password, so no success toast appears for a
                        // blank field.
                        if (it.isNotEmpty()) {
                            ClipboardUtils.copyText(it)
                            showToast(R.string.ui_main_copy_success)
                        }
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.srUse.setOnRefreshListener {
            mViewModel.refresh()
        }

        // The branches are checked in order, so a zero remainder shows the limited layout even
        // while emergencyFlag is true; a positive remainder with a null flag updates only the
        // times and buttons.
        mViewModel.mEmergencyNetState.observe(this) {
            if (null != it) {
                binding.srUse.finishRefresh()
                // Enabled even when the remainder is zero, so the click can offer a scene switch.
                binding.btnUse.isEnabled = it.remainder != null
                binding.btnBuyAgain.isEnabled = true
                updateTime(it)
                when {
                    // 流量额度受限额
                    it.remainder == 0 -> {
                        binding.btnUse.setText(R.string.ui_personal_emergency_limit_switch)
                        showLimitNet()
                        binding.tvUseHint.visibility = View.GONE
                    }
                    // 使用中
                    it.emergencyFlag == true -> {
                        binding.btnUse.setText(R.string.ui_personal_emergency_net_stop)
                        startPlayRemainDurationBgAnim()
                        showUseNet()
                        binding.tvUseHint.visibility = View.VISIBLE
                        // Polling is started on every in-use emission and cancelled on every
                        // not-in-use one, so it follows the latest state.
                        mViewModel.startLoopEmergencyNetTime()
                    }
                    // 未使用
                    it.emergencyFlag == false -> {
                        binding.btnUse.setText(R.string.ui_personal_emergency_net_start)
                        stopPlayRemainDurationBgAnim()
                        showUseNet()
                        binding.tvUseHint.visibility = View.GONE
                        mViewModel.cancelLoopEmergencyNetTime()
                    }
                }
            }
        }

        mViewModel.mNetworkState.observe(this) {
            if (null != it) {
                setStateManager(it, stateManager)
                binding.srUse.finishRefresh()
                dismissLoading()
                // Hides the content so the state manager's error view is shown instead; refresh()
                // makes it visible again.
                binding.clContent.visibility = View.GONE
            }
        }

        mViewModel.mDeviceIsConnect.observe(this) {
            // Only an explicit false closes the page; a null value is ignored.
            if (it == false) {
                // 设备不在线，提示并关闭应急上网页面
                showToast(R.string.gy_error_code_13002)
                back()
            }
        }

        mViewModel.mOperateFail.observe(this) {
            if (it == true) {
                // Placeholders replace the times after a failed operation, and the usage line is
                // made visible again.
                binding.tvRemainingDuration.text = "--"
                binding.tvUsageDuration.text = StringUtils.getString(R.string.ui_personal_emergency_net_usage_duration, "--")
                showUseNet()
            }
        }

        mViewModel.mSwitchFlowSceneLiveData.observe(this) {
            if (it == true) {
                // 需要切换场景
                showSwitchFlowSceneTipsDialog()
            } else if (it == false) {
                // 设备不支持切换
                showToast(getString(R.string.emergency_net_device_not_support_mode))
            }
        }

        mViewModel.mSceneSwitchResultLiveData.observe(this) {
            // The value is read as a non-null Boolean, so this stream must never emit null.
            if (it) {
                // 切换成功，跳转到首页
                TheRouter.build(BaseApplication.instance.getRouteManager().getHomeActivity())
                    .withInt("home_page_item_position", 1)
                    .withInt("switch_scene_result", 1)
                    .navigation()
            } else {
                showToast(getString(R.string.ui_personal_scene_switch_failed_tips))
            }
        }

        mViewModel.mWifiLiveData.observe(this) {
            it?.let {
                binding.groupWifi.visibility = View.VISIBLE
                binding.tvWifiName.text = it.ssid
                binding.tvWifiPwd.text = it.pwd
                binding.tvDeviceUseDesc.setText(R.string.ui_personal_emergency_device_use_with_wifi_desc)
            }
        }

        // Both fields are handled separately, so a response with a goods code and a next buy time
        // both opens payment and shows the wait.
        mViewModel.mCheckBuyEmergencyEntity.observe(this) {
            it?.goodsCode?.let {
                jump2PayActivity(it)
            }
            it?.nextBuyTime?.let {
                // nextBuyTime is in milliseconds; for example, 5,400,000 ms gives 5,400 s and 90
                // min, shown as hour 1 and showMin 30.
                val second: Long = it / 1000
                val min: Long = second / 60
                val showMin: Long = min % 60
                val hour: Long = min / 60
                showToast(getString(R.string.emergency_net_buy_again_tips, hour, showMin))
            }
        }

        // Any event on this key reloads the state, whatever Boolean it carries.
        LiveEventBus.get("update_emergency_time", Boolean::class.java)
            .observe(this) {
                mViewModel.queryEmergencyNetState()
            }

        // The loader stays until a state or network-error emission dismisses it.
        showLoading()
        mViewModel.start()
        mViewModel.refresh()
    }

    private fun jump2PayActivity(goodsCode: String) {
        TheRouter.build(BaseApplication.instance.getRouteManager().getPayActivity())
            .withString("type", "BUYPKG")
            .withString("goods_code", goodsCode)
            .withString("pay_imei", mViewModel.mImei)
            .withString("goods_type", "")
            .withString("view_referrer", "EmergencyNet")
            .navigation()
    }

    /**
     * remainder and accumulatedUseTime are in seconds and are shown as whole minutes.
     */
    private fun updateTime(it: EmergencyNetEntity) {
        var isFloor = false
        // 单位：分钟
        it.remainder?.let {
            var remainder = it / 60
            // 向上取整，不足一分钟按一分钟处理
            if (it > 0 && remainder == 0) {
                remainder = 1
                isFloor = true
            }
            binding.tvRemainingDuration.text = remainder.toString()
        }
        it.accumulatedUseTime?.let {
            // The float is turned into a decimal through its string form, so 2.5 stays exactly 2.5
            // before rounding.
            val accumulateUseTime = it / 60f
            val usageDuration = if (isFloor) {
                BigDecimal(accumulateUseTime.toString()).setScale(0, RoundingMode.FLOOR).toString()
            } else {
                // Without the raised minute, usage rounds up: remainder 120 shows 2 and usage 150
                // s gives 2.5, shown as 3.
                BigDecimal(accumulateUseTime.toString()).setScale(0, RoundingMode.CEILING).toString()
            }
            binding.tvUsageDuration.text = StringUtils.getString(R.string.ui_personal_emergency_net_usage_duration, usageDuration)
        }
    }

    private fun stopPlayRemainDurationBgAnim() {
        binding.lottieLoading.cancelAnimation()
        binding.ivDurationBg.visibility = View.VISIBLE
        binding.lottieLoading.visibility = View.GONE
    }

    private fun startPlayRemainDurationBgAnim() {
        binding.lottieLoading.playAnimation()
        // INVISIBLE rather than GONE keeps the background's space in the layout while the
        // animation plays.
        binding.ivDurationBg.visibility = View.INVISIBLE
        binding.lottieLoading.visibility = View.VISIBLE
    }

    /**
     * 显示额度受限额
     */
    private fun showLimitNet() {
        binding.tvLimitDesc.visibility = View.VISIBLE
        binding.tvLimitTitle.visibility = View.VISIBLE
        binding.tvUsageDuration.visibility = View.GONE
        // The limited state never animates, even if the device was in use before.
        stopPlayRemainDurationBgAnim()
    }

    /**
     * 使用中或者未使用
     */
    private fun showUseNet() {
        // Safe calls on non-null binding views have no effect; these lines behave like plain
        // assignments.
        binding.tvLimitDesc?.visibility = View.GONE
        binding.tvLimitTitle?.visibility = View.GONE
        binding.tvUsageDuration?.visibility = View.VISIBLE
    }

    private fun refresh() {
        binding.clContent.visibility = View.VISIBLE
        // The state manager is reset before loading so its error view gives way to the content
        // again.
        stateManager?.reset()
        showLoading()
        mViewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        ULog.d("应急上网页面：onResume")
        // Polling resumes only if the last loaded state was in use; otherwise the next state
        // emission starts it if needed.
        if (mViewModel.mEmergencyNetState.value?.emergencyFlag == true) {
            mViewModel.startLoopEmergencyNetTime()
        }
    }

    override fun onPause() {
        super.onPause()
        ULog.d("应急上网页面：onPause")
        // Polling stops whenever the page is not in the foreground.
        mViewModel.cancelLoopEmergencyNetTime()
    }

    override fun onHandleBackPressed(): Boolean {
        // Leaving while in use on a connected device also closes PerTrackerActivity; the method
        // returns false in every case.
        if (mViewModel.mEmergencyNetState.value?.emergencyFlag == true && mViewModel.mDeviceIsConnect.value == true) {
            ActivityUtils.finishActivity(PerTrackerActivity::class.java)
        }
        return false
    }

    override fun doBusiness() {
    }

    private fun showSwitchFlowSceneTipsDialog() {
        // Confirm asks the view model to switch scene, with the result arriving on
        // mSceneSwitchResultLiveData; either button closes the dialog.
        TipDialog.builder(this).content(getString(R.string.emergency_net_switch_flow_tips)).selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_common_confirm)).click { builder, id ->
            if (id == R.string.ui_common_confirm) {
                // 切换当前场景
                mViewModel.updateScene()
            }
            builder.dismiss()
        }.build().show()
    }
}
