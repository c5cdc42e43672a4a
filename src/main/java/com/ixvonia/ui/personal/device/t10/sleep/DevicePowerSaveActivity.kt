/*
 * An Android screen that reads and changes a device's power-save settings over a Bluetooth LE
 * link, with replies arriving as typed messages from the local socket. At start it checks BLE
 * support and runs bleInit; that either waits on a connection already under way or runs a
 * permission and settings check whose outcome reaches afterClickCheck, which then queries the
 * power-save state. Each reply type feeds updateView, which redraws the quick, switch and
 * description areas, syncs viewModel.isPowerSave and starts or stops the foreground service. Taps
 * send commands through OldLocalSocketSender after storing a BleClickEvent in the view model, so a
 * drop to Standby can report a timeout and roll the switch back. The clickEvent field tells
 * afterClickCheck which action started the latest check.
 */
package com.ixvonia.ui.personal.device.t10.sleep

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.ixvonia.connect.databinding.UiPersonalActivityDeviceSleepBinding
import com.ixvonia.connect.databinding.UiPersonalTipBleReconnectBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.common.socket.bt.BluetoothMonitor
import com.ixvonia.sdk.common.mina.msg.DevBatteryLifeRsp
import com.ixvonia.sdk.common.mina.msg.DevPowerSaveRsp
import com.ixvonia.sdk.common.mina.msg.DevPowerSaveStateRsp
import com.ixvonia.sdk.common.mina.msg.DevQuickPowerSaveRsp
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.personal.device.t10.BleClickEvent
import com.ixvonia.ui.personal.device.t10.BleCommonActivity
import com.lanrotor.lansatra.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lifecycle hooks from BleCommonActivity drive it: bindViewModel must run before initView, because
 * initView reads viewModel at once.
 */
class DevicePowerSaveActivity : BleCommonActivity() {

    /**
     * Reconnect tip layout, inflated on first access; its tvBleReconnect button reruns the connect
     * flow through reInitBleProperties.
     */
    private val bindingBleReconnect by lazy {
        UiPersonalTipBleReconnectBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Main layout, inflated lazily and handed to the base class by bindingLayout as the content
     * view.
     */
    private val bindingDeviceSleep by lazy {
        UiPersonalActivityDeviceSleepBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Set in bindViewModel; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DevicePowerSaveViewModel
    /**
     * Set in initView when location services are off; onResume reruns bleInit once they are on and
     * then clears it, so the retry happens once.
     */
    var doLocationReCheck = false
    /**
     * Action that started the latest permission check, read by afterClickCheck; the initial -1
     * matches none of its branches.
     */
    var clickEvent = -1

    companion object {
        /**
         * Values stored in clickEvent; QUERY_POWER_SAVE_STATE is the 0 passed by
         * reInitBleProperties.
         */
        const val QUERY_POWER_SAVE_STATE = 0
        const val CLICK_POWER_SAVE_SWITCH = 1
        const val CLICK_QUICK_POWER_SAVE = 2
    }

    override fun doBusiness() {
    }

    override fun bindingLayout(): View? {
        return bindingDeviceSleep.root
    }

    override fun bindViewModel(): BaseViewModel {
        // Provider scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        viewModel =
            ViewModelProvider(this).get(DevicePowerSaveViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_personal_power_save))
        // Without BLE hardware nothing on this screen can work; the return stops setup, so no
        // listeners are attached and no connection is started.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            toast(getString(R.string.ui_personal_ble_un_support))
            finish()
            return
        }
        if (!BleHelper.isLocServiceEnable()) {
            doLocationReCheck = true
        }

        // Shows the view model's cached switch value until the first state reply redraws it.
        with(bindingDeviceSleep.switchAutoPowerSave) {
            isChecked = viewModel.powerSaveSwitch
        }

        // Uses the default state 1 until a reply supplies the real state.
        updateQuickPowerSaveView()
        bleInit()
        // The switch has already toggled itself when this runs. With permissions and settings in
        // place the action runs at once; otherwise the tap is recorded as CLICK_POWER_SAVE_SWITCH
        // and the check is requested instead.
        ClickUtils.applySingleDebouncing(bindingDeviceSleep.switchAutoPowerSave, { view ->
            if (hasAllPermissionAndSettings()) {
                powerSaveSwitchClickEvent()
            } else {
                checkActionEvent(CLICK_POWER_SAVE_SWITCH)
            }
        })

        // Same pattern as the switch: act now, or record CLICK_QUICK_POWER_SAVE and request the
        // check.
        ClickUtils.applySingleDebouncing(bindingDeviceSleep.clQuickPowerSave, { view ->
            if (hasAllPermissionAndSettings()) {
                quickPowerSaveClickEvent()
            } else {
                checkActionEvent(CLICK_QUICK_POWER_SAVE)
            }
        })

        ClickUtils.applySingleDebouncing(bindingDeviceSleep.ivPowerSaveInfo, { view ->
            showPowerSaveInfoDialog()
        })

        ClickUtils.applySingleDebouncing(bindingBleReconnect.tvBleReconnect, { view ->
            reInitBleProperties()
        })
    }

    override fun initData() {
        // Writes the flag only when it reads false, so after the first visit it stays true and
        // later visits skip the write.
        if (!KVUtils.getInstance().getBoolean("HIDE_DEVICE_POWER_SAVE_TIPS")) {
            KVUtils.getInstance().put("HIDE_DEVICE_POWER_SAVE_TIPS", true)
        }
        // Handles each reply type from the local socket by its class; types not listed are
        // ignored.
        startCollectMsgFromOldLocalSocket { t ->
            when (t) {
                is DevPowerSaveStateRsp -> {
                    // Reply to queryPowerSaveState: ends the loading, asks for battery life next,
                    // then stores the switch as a boolean where 1 means on.
                    dismissLoading()
                    viewModel.queryBatteryLife()
                    updateView(t.powerSaveState, t.powerSaveSwitchState, t.powerSaveMode)
                    viewModel.updateCurDevicePowerSaveSwitch(t.powerSaveSwitchState == 1)
                    ULog.d("DevPowerSaveStateRsp success.powerSaveState =" + t.powerSaveState + ",  powerSaveMode =" + t.powerSaveMode + ",  powerSaveSwitchState =" + t.powerSaveSwitchState + " ")
                }
                is DevPowerSaveRsp -> {
                    // Reply to setPowerSaveState from autoPowerSave; the success toast depends on
                    // the new switch state, 1 giving the turn-on text and any other value the
                    // generic text.
                    viewModel.queryBatteryLife()
                    updateView(t.powerSaveState, t.powerSaveSwitchState, t.powerSaveMode)
                    viewModel.updateCurDevicePowerSaveSwitch(t.powerSaveSwitchState == 1)
                    if (t.powerSaveSwitchState == 1) {
                        dismissLoadingWithCallbackDelay { toast(getString(R.string.ui_personal_ble_turn_on_success)) }
                    } else {
                        dismissLoadingWithCallbackDelay { toast(getString(R.string.ui_personal_ble_opera_success)) }
                    }
                    ULog.d("DevPowerSaveRsp success.")
                }
                is DevQuickPowerSaveRsp -> {
                    // Reply to the quick power-save command; the loading is dismissed through a
                    // callback after the view has been redrawn.
                    updateView(t.powerSaveState, t.powerSaveSwitchState, t.powerSaveMode)
                    viewModel.updateCurDevicePowerSaveSwitch(t.powerSaveSwitchState == 1)
                    ULog.d("DevQuickPowerSaveRsp success.")
                    dismissLoadingWithCallback {
                        ULog.d("DevQuickPowerSaveRsp dismissLoadingWithCallback.")
                        if (t.powerSaveState == 1) {
                        } else {
                        }
                    }
                }

                is DevBatteryLifeRsp -> {
                    // revertBatteryLifeTime gives a nullable pair of number text and unit text.
                    // The standby time psTime is shown while the switch is on, otherwise time. If
                    // the chosen pair or its number is null, nothing is written and the label
                    // keeps its visibility.
                    val resultTime = viewModel.revertBatteryLifeTime(t.time)
                    val batteryPsTime =
                        viewModel.revertBatteryLifeTime(t.psTime)
                    val showTimePair =
                        if (viewModel.powerSaveSwitch) batteryPsTime else resultTime
                    showTimePair?.run {
                        val first: String = first ?: return@run

                        val beforeText =
                            if (second == getString(R.string.ui_personal_day)) {
                                getString(R.string.ui_personal_battery_life_time_perhaps_day)
                            } else {
                                getString(R.string.ui_personal_battery_life_time_perhaps_hour)
                            }
                        bindingDeviceSleep.tvBatteryLife.visibility = View.VISIBLE
                        SpanUtils.with(bindingDeviceSleep.tvBatteryLife)
                            .append(beforeText).append(" ")
                            .append(first).setForegroundColor(
                                SkinManager.getInstance()
                                    .getColor(R.color.colorAccent)
                            ).append(" ")
                            .append(second)
                            .create()
                    }
                    ULog.d("DevBatteryLifeRsp time = ${t.time} showTimePair time = ${resultTime?.first} psTime = ${batteryPsTime?.first}")
                }
            }
        }
        // Reacts to BLE connection states; lastBleState is compared before the when and updated
        // after it.
        startCollectBleStateFromBleConnect { state ->
            state?.let {
                ULog.d("startCollectBleStateFromBleConnect BLE State = $it ,lastBleState = ${viewModel.lastBleState} ")
                when (it) {
                    BleConnectState.Standby -> {
                        // The work is posted to the main thread because it touches views and shows
                        // toasts.
                        lifecycleScope.launch(Dispatchers.IO) {
                            withContext(Dispatchers.Main) {
                                // Connection lost: pending operations are reported as timed out
                                dismissLoadingUnDelay()
                                bluetoothState()
                                // A switch command still within its time gets a timeout toast, its
                                // flag cleared, and the switch redrawn to the opposite of what was
                                // asked. Example: clickState 1 (turn on) redraws the switch as 0,
                                // off.
                                viewModel.switchEvent?.run {
                                    curState = BleConnectState.Standby
                                    if (withinTime) {
                                        toast(getString(R.string.ui_personal_ble_opera_time_out_retry))
                                        withinTime = false
                                        updatePowerSaveSwitchView(if (clickState == 1) 0 else 1)
                                    }
                                }
                                viewModel.quickEvent?.run {
                                    curState = BleConnectState.Standby
                                    if (withinTime) {
                                        toast(getString(R.string.ui_personal_ble_opera_time_out_retry))
                                        withinTime = false
                                    }
                                }
                            }
                        }
                    }
                    // While scanning or connecting, loading covers the screen and the
                    // not-connected banner is hidden.
                    BleConnectState.Scanning, BleConnectState.Connecting -> {
                        showLoading(content = getString(R.string.ui_personal_ble_state_connecting))
                        bindingDeviceSleep.layoutBleUnConnected.root.visibility = View.INVISIBLE
                    }
                    BleConnectState.Connected -> {
                        toast(getString(R.string.ui_personal_ble_state_connect_success))
                        // The state is queried only on a move from Standby to Connected, which is
                        // the reconnect case; a first callback with a null previous state does not
                        // query here.
                        if (viewModel.lastBleState == BleConnectState.Standby){
                            viewModel.queryPowerSaveState()
                        }
                        viewModel.lastBleState = BleConnectState.Standby
                        dismissLoadingUnDelay()
                        bluetoothState()

                        // Pending commands are marked connected and their timeout flags cleared,
                        // so a later Standby does not report them as timed out.
                        viewModel.switchEvent?.run {
                            curState = BleConnectState.Connected
                            if (withinTime) {
                                withinTime = false
                            }
                        }
                        viewModel.quickEvent?.run {
                            curState = BleConnectState.Connected
                            if (withinTime) {
                                withinTime = false
                            }
                        }
                    }
                }
            }
            // Runs after the when, for null states too, so the next callback compares against this
            // value.
            viewModel.lastBleState = state
        }
        lifecycleScope.launch {
            // Any change in the system Bluetooth state refreshes the not-connected banner.
            BluetoothMonitor.getBluetoothStateLivedata().collect {
                bluetoothState()
            }
        }
    }

    /**
     * If a connection is already scanning or connecting and nothing is missing, it only shows
     * loading and waits for Connected. Otherwise it goes through reInitBleProperties.
     */
    private fun bleInit() {
        if (SocketClientWrap.getBleConnectState() == BleConnectState.Scanning || SocketClientWrap.getBleConnectState() == BleConnectState.Connecting) {
            if (hasAllPermissionAndSettings()) {
                showLoading(content = getString(R.string.ui_personal_ble_state_connecting))

            } else {
                reInitBleProperties()
            }
        } else {
            reInitBleProperties()
        }
    }

    private fun reInitBleProperties() {
        // Loading stays up until the state reply or a failed check dismisses it.
        showLoading(content = getString(R.string.ui_personal_ble_state_connecting))
        checkActionEvent(0)
    }

    private fun checkActionEvent(event: Int) {
        clickEvent = event
        requestPermissionsNew()
    }

    /**
     * Each resume with permissions and settings in place queries the state again, so the screen
     * resyncs after returning from settings or the background.
     */
    override fun onResume() {
        super.onResume()
        if (doLocationReCheck && BleHelper.isLocServiceEnable()) {
            bleInit()
            doLocationReCheck = false
        }
        if (hasAllPermissionAndSettings()) {
            viewModel.queryPowerSaveState()
        }
    }

    /**
     * Shows the not-connected banner whenever the view model reports no BLE connection; INVISIBLE
     * keeps its layout space.
     */
    fun bluetoothState() {
        if (viewModel.isBleConnected()) {
            bindingDeviceSleep.layoutBleUnConnected.root.visibility = View.INVISIBLE
        } else {
            bindingDeviceSleep.layoutBleUnConnected.root.visibility = View.VISIBLE
        }
    }

    /**
     * Stores a BleClickEvent with withinTime true before sending, so a Standby before the
     * DevPowerSaveRsp reply can report a timeout and restore the switch; clickState is 1 for on, 0
     * for off.
     */
    fun autoPowerSave(isOpen: Boolean) {

        showLoading(false, true)
        val bleOtiCode = viewModel.powerSaveSwitchCode
        viewModel.setClickEvent(
            BleClickEvent(
                bleOtiCode,
                curState = null, withinTime = true,
                clickState = if (isOpen) {1} else {0}
            )
        )
        if (isOpen) {
            OldLocalSocketSender.setPowerSaveState(1)
        } else {
            showLoading(false, true)
            OldLocalSocketSender.setPowerSaveState(0)
        }
    }

    /**
     * Toggles quick power save: clickState and the command both come from viewModel.isPowerSave.
     * When it is true the first argument sent is 0, otherwise 1.
     */
    fun quickPowerSave() {
        showLoading(false, true)
        val bleOtiCode = viewModel.quickPowerSaveCode
        viewModel.setClickEvent(
            BleClickEvent(
                bleOtiCode,
                curState = null, withinTime = true,
                clickState = if (viewModel.isPowerSave) {1} else {0}
            )
        )
        if (viewModel.isPowerSave) {
            OldLocalSocketSender.setQuickPowerSaveState(
                0,
                0,
                errorCode = {
                    when (it) {
                        BleHelper.BLE_CONNOT_CONNECT -> {
                        }
                        else -> {
                            it?.run {

                            }
                        }
                    }
                })
        } else {
            OldLocalSocketSender.setQuickPowerSaveState(1, 0)
        }
    }

    /**
     * Shared redraw for every state reply; the callers in this file all keep refreshSwitch at its
     * default true. It keeps viewModel.isPowerSave equal to powerSaveState == 1, which the quick
     * power-save path reads.
     */
    private fun updateView(
        powerSaveState: Int,
        powerSaveSwitchState: Int,
        mode: Int = 0,
        refreshSwitch: Boolean = true
    ) {
        updateQuickPowerSaveView(powerSaveState)
        if (refreshSwitch) {
            updatePowerSaveSwitchView(powerSaveSwitchState)
        }
        updateDescriptionView(powerSaveState, powerSaveSwitchState)
        viewModel.isPowerSave = powerSaveState == 1

        // The foreground service runs only while the device reports the switch on; stopping a
        // service that is not running has no effect.
        if (powerSaveSwitchState == 1) {
            startService()
        } else {
            stopService(Intent(this, BleForegroundService::class.java))
        }
    }

    /**
     * Switch on with state 1 shows recover and indicator only; switch on with state 0 shows the
     * mode text only. Switch off always shows the mode text, plus the indicator when the state is
     * 1.
     */
    private fun updateDescriptionView(powerSaveState: Int, powerSaveSwitchState: Int) {
        if (powerSaveSwitchState == 1) {
            bindingDeviceSleep.tvDescriptionPowerSaveModeContent.text =
                getString(R.string.ui_personal_power_save_mode_close_description)
            if (powerSaveState == 1) {
                bindingDeviceSleep.clDescriptionPowerSaveMode.visibility = View.GONE
                bindingDeviceSleep.clDescriptionHotspotRecover.visibility = View.VISIBLE
                bindingDeviceSleep.clDescriptionHotspotIndicatorLight.visibility = View.VISIBLE
            } else {
                bindingDeviceSleep.clDescriptionPowerSaveMode.visibility = View.VISIBLE
                bindingDeviceSleep.clDescriptionHotspotRecover.visibility = View.GONE
                bindingDeviceSleep.clDescriptionHotspotIndicatorLight.visibility = View.GONE
            }
        } else {
            bindingDeviceSleep.tvDescriptionPowerSaveModeContent.text =
                getString(R.string.ui_personal_power_save_mode_open_description)
            if (powerSaveState == 1) {
                bindingDeviceSleep.clDescriptionPowerSaveMode.visibility = View.VISIBLE
                bindingDeviceSleep.clDescriptionHotspotRecover.visibility = View.GONE
                bindingDeviceSleep.clDescriptionHotspotIndicatorLight.visibility = View.VISIBLE
            } else {
                bindingDeviceSleep.clDescriptionPowerSaveMode.visibility = View.VISIBLE
                bindingDeviceSleep.clDescriptionHotspotRecover.visibility = View.GONE
                bindingDeviceSleep.clDescriptionHotspotIndicatorLight.visibility = View.GONE
            }
        }
    }

    /**
     * Any value other than 1 is drawn as off. Called from updateView and from the Standby
     * rollback.
     */
    fun updatePowerSaveSwitchView(powerSaveSwitchState: Int) {
        if (powerSaveSwitchState == 1) {
            bindingDeviceSleep.tvAutoPowerSaveBody.visibility = View.GONE
            with(bindingDeviceSleep.switchAutoPowerSave) {
                isChecked = true
            }
            bindingDeviceSleep.ivPowerSaveState.background =
                ActivityCompat.getDrawable(this, R.drawable.icon_power_save_state_open)
            bindingDeviceSleep.tvPowerSaveStateContent.text =
                getString(R.string.ui_personal_power_save_mode_description)
            bindingDeviceSleep.tvPowerSaveState.text =
                getString(R.string.ui_personal_power_save_mode)
            bindingDeviceSleep.tvPowerSaveState.setTextColor(
                ActivityCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )
        } else {
            bindingDeviceSleep.tvAutoPowerSaveBody.visibility = View.VISIBLE
            with(bindingDeviceSleep.switchAutoPowerSave) {
                isChecked = false
            }
            bindingDeviceSleep.ivPowerSaveState.background =
                ActivityCompat.getDrawable(this, R.drawable.icon_network_mode)
            bindingDeviceSleep.tvPowerSaveStateContent.text =
                getString(R.string.ui_personal_network_mode_description)
            bindingDeviceSleep.tvPowerSaveState.text =
                getString(R.string.comm_network_mode)
            bindingDeviceSleep.tvPowerSaveState.setTextColor(
                ActivityCompat.getColor(
                    this,
                    R.color.color_text_title_normal
                )
            )
        }
    }

    /**
     * The default 1 is used by initView before any device state is known.
     */
    private fun updateQuickPowerSaveView(powerSaveState: Int = 1) {
        if (powerSaveState == 1) {
            bindingDeviceSleep.tvQuickPowerSaveTitle.text =
                getString(R.string.ui_personal_power_save_quick_wakeup)
            bindingDeviceSleep.tvQuickPowerSaveContent.text =
                getString(R.string.ui_personal_power_save_quick_wakeup_content)

            bindingDeviceSleep.tvAutoPowerSaveBodyWifiState.text =
                getString(R.string.ui_personal_auto_power_save_body_wifi_state_close)
            val drawable = SkinManager.getInstance()
                .getDrawable(R.drawable.icon_power_save_wifi_close)
            // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon
            // would be drawn with no size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
            bindingDeviceSleep.tvAutoPowerSaveBodyWifiState.setCompoundDrawables(
                drawable,
                null,
                null,
                null
            )

            // The text is built from three string pieces, with the accent colour set after the
            // second append.
            SpanUtils.with(bindingDeviceSleep.tvAutoPowerSaveBodyOperateWifiOpera)
                .append(getString(R.string.ui_personal_auto_power_save_body_operate_wifi_opera_open1))
                .append(getString(R.string.ui_personal_auto_power_save_body_operate_wifi_opera_open2))
                .setForegroundColor(
                    SkinManager.getInstance().getColor(R.color.colorAccent)
                ).append(getString(R.string.ui_personal_auto_power_save_body_operate_wifi_opera_open3))
                .create()
        } else {
            bindingDeviceSleep.tvQuickPowerSaveTitle.text =
                getString(R.string.ui_personal_power_save_quick)
            bindingDeviceSleep.tvQuickPowerSaveContent.text =
                getString(R.string.ui_personal_power_save_quick_content)

            bindingDeviceSleep.tvAutoPowerSaveBodyWifiState.text =
                getString(R.string.ui_personal_auto_power_save_body_wifi_state_open)
            val drawable = SkinManager.getInstance()
                .getDrawable(R.drawable.icon_power_save_wifi_open)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
            bindingDeviceSleep.tvAutoPowerSaveBodyWifiState.setCompoundDrawables(
                drawable,
                null,
                null,
                null
            )

            SpanUtils.with(bindingDeviceSleep.tvAutoPowerSaveBodyOperateWifiOpera)
                .append(getString(R.string.ui_personal_auto_power_save_body_operate_wifi_opera_close1))
                .append(getString(R.string.ui_personal_auto_power_save_body_operate_wifi_opera_close2))
                .setForegroundColor(
                    SkinManager.getInstance().getColor(R.color.colorAccent)
                )
                .append(getString(R.string.ui_personal_auto_power_save_body_operate_wifi_opera_close3))
                .create()
        }
    }

    /**
     * From Android O on, a service meant to run in the foreground must be started with
     * startForegroundService. The Intent call below is the Context method, not this no-argument
     * one.
     */
    fun startService() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, BleForegroundService::class.java))
        } else {
            startService(Intent(this, BleForegroundService::class.java))
        }
    }

    /**
     * Not cancelable, so only the single button closes it.
     */
    private fun showPowerSaveInfoDialog() {
        TipDialog.builder(mContext)
            .title(getString(R.string.ui_personal_power_save_auto)).titleTypeface(Typeface.BOLD)
            .content(getString(R.string.ui_personal_power_save_auto_tips_dialog_content))
            .selects(
                ThemeBtnBean(R.string.ui_main_networkoptimization_know)
            )
            .cancelable(false).click { dialog, id ->
                when (id) {
                    R.string.ui_main_networkoptimization_know -> {
                        dialog.dismiss()
                    }
                }
            }.build()
            .show()
    }

    /**
     * Confirmation for turning the switch off. The text is set to 16dp and black across its whole
     * length.
     */
    private fun showAutoPowerSaveRemindDialog() {
        val content = getString(R.string.ui_personal_power_save_auto_dialog_content_on_close)
        val contentSpan = SpannableString(content)
        contentSpan.setSpan(
            AbsoluteSizeSpan(
                16,
                true
            ), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentSpan.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_black_1
                )
            ), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        TipDialog.builder(mContext)
            .content(contentSpan)
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_confirm)
            )
            .cancelable(false).click { dialog, id ->
                when (id) {
                    // Confirm sends the off command; cancel puts the switch back to the view
                    // model's value, because the tap had already unchecked it. The dismiss after
                    // the when runs for any button.
                    R.string.ui_common_confirm -> {
                        autoPowerSave(false)
                        dialog.dismiss()
                    }
                    R.string.ui_common_cancel -> {
                        bindingDeviceSleep.switchAutoPowerSave.isChecked =
                            viewModel.powerSaveSwitch
                        dialog.dismiss()
                    }
                }
                dialog.dismiss()
            }.build()
            .show()
    }

    /**
     * Confirmation shown before entering quick power save. Cancel only closes it, because no view
     * was changed before it opened.
     */
    private fun showQuickPowerSaveRemindDialog() {
        val content = getString(R.string.ui_personal_power_save_quick_dialog_content)
        val contentSpan = SpannableString(content)
        contentSpan.setSpan(
            AbsoluteSizeSpan(
                16,
                true
            ), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentSpan.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_black_1
                )
            ), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        TipDialog.builder(mContext)
            .content(contentSpan)
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_confirm)
            )
            .cancelable(false).click { dialog, id ->
                when (id) {
                    R.string.ui_common_confirm -> {
                        quickPowerSave()
                        dialog.dismiss()
                    }
                    R.string.ui_common_cancel -> {
                        dialog.dismiss()
                    }
                }
                dialog.dismiss()
            }.build()
            .show()
    }

    private fun powerSaveSwitchClickEvent() {
        // Reads the state left by the tap: checked means the user turned it on, which is sent
        // directly, while turning off first asks for confirmation.
        if (bindingDeviceSleep.switchAutoPowerSave.isChecked) {
            autoPowerSave(true)
        } else {
            showAutoPowerSaveRemindDialog()
        }
    }

    private fun quickPowerSaveClickEvent() {
        // Entering quick power save (isPowerSave false) asks for confirmation; leaving it sends
        // the command directly.
        if (!viewModel.isPowerSave) {
            showQuickPowerSaveRemindDialog()
        } else {
            quickPowerSave()
        }
    }

    /**
     * The connect path after a successful check: the state query goes out over BLE, which
     * connects to the device first when it is not connected; its reply ends the loading.
     */
    private fun afterClickCheckInMain() {
        viewModel.queryPowerSaveState()
    }

    /**
     * Receives the result of the permission and settings check. When done, the connect path waits
     * 300 ms before querying, while the two click paths only query the state and send no command;
     * the reply redraws the views.
     */
    override fun afterClickCheck(done: Boolean) {
        if (done) {
            when (clickEvent) {
                QUERY_POWER_SAVE_STATE -> {
                    showLoading(content = getString(R.string.ui_personal_ble_state_connecting))
                    lifecycleScope.launch {
                        delay(300)
                        withContext(Dispatchers.Main) {
                            afterClickCheckInMain()
                        }
                    }
                }
                CLICK_POWER_SAVE_SWITCH -> {
                    viewModel.queryPowerSaveState()
                }
                CLICK_QUICK_POWER_SAVE -> {
                    viewModel.queryPowerSaveState()
                }
            }
        } else {
            // When the check fails, loading ends. A switch tap is undone by flipping the switch
            // back, for example from checked back to unchecked.
            dismissLoading()
            if (clickEvent == CLICK_POWER_SAVE_SWITCH) {
                bindingDeviceSleep.switchAutoPowerSave.isChecked = !bindingDeviceSleep.switchAutoPowerSave.isChecked
            }
        }
    }
}
