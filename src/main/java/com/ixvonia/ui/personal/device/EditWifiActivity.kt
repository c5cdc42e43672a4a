/*
 * Lets the user change a device's hotspot name and password, starting from the values passed in
 * the "wifi_name" and "wifi_pwd" extras. Text and focus listeners keep the password icons and the
 * save button in step with the fields. A save first validates the trimmed input, then hands it to
 * the view model with a Callbacks object. The callback results are moved onto lifecycleScope. On
 * success the screen redraws the QR code and shows a dialog that must be answered, and either
 * choice closes this screen.
 */
package com.ixvonia.ui.personal.device

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivitySettingWifiBinding
import com.ixvonia.sdk.common.socket.Callbacks
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.KeyboardsUtils
import com.ixvonia.ui.common.util.QRScanUtil
import com.ixvonia.ui.common.util.RegexUtils
import com.ixvonia.ui.personal.device.u5.wifi.info.WifiInfoActivity
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * @description Modify the hotspot name and password  修改热点名称与Wifi名字
 */
class EditWifiActivity : CommonActivity() {

    private val viewModel: EditWifiViewModel by viewModels()
    private val binding by lazy {
        UiPersonalActivitySettingWifiBinding.inflate(layoutInflater)
    }

    /**
     * Original name and password, used by checkBtnSetPasswordState to detect edits. If an extra is
     * missing the value stays null, and a null never equals the field text, so any non-empty input
     * counts as changed.
     */
    private var wifiName: String? = null
    private var wifiPwd: String? = null
    private var otherWifiName: String? = null


    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Only stores the extras. initView later reads them to fill the fields.
     */
    override fun initArgs(intent: Intent): Boolean {
        wifiName = intent.getStringExtra("wifi_name")
        wifiPwd = intent.getStringExtra("wifi_pwd")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_common_edit_hotspot))
        val nBarColor= ContextCompat.getColor(this,R.color.color_bg_main_1)
        setStatusBarColor(nBarColor)
        setTopColor(nBarColor)
        binding.apply {
            // The text watchers are attached after these setText calls, so the initial fill does
            // not run checkBtnSetPasswordState.
            tvWifiName.setText(wifiName)
            tvWifiPwd.setText(wifiPwd)
            tvWifiName.afterTextChanged {
                checkBtnSetPasswordState()
            }
            tvWifiPwd.afterTextChanged {
                // The delete icon is shown only while there is password text to clear.
                if (tvWifiPwd.text.isEmpty()) {
                    ivDelete.visibility = View.GONE
                } else {
                    ivDelete.visibility = View.VISIBLE
                }
                checkBtnSetPasswordState()
            }
            // The eye and delete icons appear only while the password field has focus. On
            // regaining focus, the delete icon again depends on whether the field is empty.
            tvWifiPwd.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    ivShowEyes.visibility = View.VISIBLE
                    ivDelete.visibility = if (tvWifiPwd.text.isEmpty()) View.GONE else View.VISIBLE
                } else {
                    ivShowEyes.visibility = View.GONE
                    ivDelete.visibility = View.GONE
                }
            }
            ivDelete.setOnClickListener {
                tvWifiPwd.setText("")
            }
            ivShowEyes.setOnClickListener {
                // Selected means the password is shown as plain text, and unselected means it is
                // masked.
                it.isSelected = !it.isSelected
                if (it.isSelected) {
                    tvWifiPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    tvWifiPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                tvWifiPwd.setSelection(tvWifiPwd.length())
            }
        }
        // Runs after the fields are filled, so the first QR code encodes the original name and
        // password.
        createScanQR()

    }


    override fun initData() {
        startCollectMsgFromOldLocalSocket { }
    }

    private fun showPowerSavingDialog(){
        TipDialog.builder(mActivity)
            .content(getString(R.string.ui_power_saving_cannot_edited))
            .selects(ThemeBtnBean(R.string.ui_common_got_it)).click { dialog: TipDialog, i: Int ->
                dialog.dismiss()
            }.build().show()
    }

    override fun doBusiness() {
        // Debounced so that a rapid double tap sends only one request.
        ClickUtils.applySingleDebouncing(binding.btnSetPassword) {
            // Validation and sending use trimmed text, while checkBtnSetPasswordState compares the
            // untrimmed text.
            val wifiPwd = binding.tvWifiPwd.text.toString().trim()
            val wifiName = binding.tvWifiName.text.toString().trim()

            when {
                otherWifiName == wifiName -> {
                    showToast(getString(R.string.ui_personal_wifi_name_can_not_repeat))
                }
                // Both values must pass RegexUtils.isVaildWifi, and the password also needs at
                // least 8 characters. For example, "abc1234" has 7 characters and is rejected with
                // the format toast and the red tip.
                !RegexUtils.isVaildWifi(wifiName)||!RegexUtils.isVaildWifi(wifiPwd)||wifiPwd.length < 8 -> {
                    showToast(getString(R.string.ui_personal_the_name_or_password_format_is_incorrect))
                    binding.tvTip.setTextColor(SkinManager.getInstance().getColor(R.color.text_color_error))
                }
                else -> {
                    binding.tvTip.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_3))
                    // Disabled while the request is pending. Only the failure path turns it back
                    // on, through checkBtnSetPasswordState.
                    binding.btnSetPassword.isEnabled = false
                    viewModel.resetDeviceWifi(
                        wifiName,
                        wifiPwd,
                        object : Callbacks {
                            override fun onLoad(type: Int, version: Byte?) {
                                lifecycleScope.launch {
                                    showLoading()
                                }
                            }

                            // The socket's answer may come on its own thread, so the screen is
                            // updated on the main dispatcher, as for onLoad.
                            override fun onResponse(type: Int, response: Any?) {
                                lifecycleScope.launch { onWifiPwdReset() }
                            }

                            // On failure the loading view is dismissed and the button state is
                            // recomputed from the current fields, so the user can retry.
                            override fun onFailure(type: Int, error: Int, e: Throwable?) {
                                lifecycleScope.launch {
                                    dismissLoading()
                                    checkBtnSetPasswordState()
                                    showToast(getString(R.string.ui_common_set_failed))
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    private var mJob: Job? = null
    override fun onDestroy() {
        super.onDestroy()
        if (mJob?.isActive == true) {
            mJob?.cancel()
        }
    }

    /**
     * The button is disabled when both fields still match the originals. For example, an unchanged
     * "Home"/"12345678" gives disabled. Otherwise both fields must be non-empty, so clearing the
     * name also gives disabled.
     */
    private fun checkBtnSetPasswordState() {
        val newName = binding.tvWifiName.text.toString()
        val newPwd = binding.tvWifiPwd.text.toString()
        if (wifiName == newName && wifiPwd == newPwd) {
            binding.btnSetPassword.isEnabled = false
        } else {
            binding.btnSetPassword.isEnabled = newName.isNotEmpty() && newPwd.isNotEmpty()
        }
    }

    /**
     * Builds a 400 by 400 QR image from whatever the two fields hold when it is called.
     */
    private fun createScanQR() {
        val ssid = binding.tvWifiName.text.toString()
        val pwd = binding.tvWifiPwd.text.toString()
        binding.ivScanQr.setImageBitmap(
            QRScanUtil.createQRImage(
                QRScanUtil.getScanQRURL(ssid, pwd),
                400,
                400
            )
        )
    }

    /**
     * On every ACTION_DOWN the focused view is checked. If KeyboardsUtils decides the keyboard
     * should go, it is hidden. The event is always passed on to the normal dispatch afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 获得当前得到焦点的View
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (KeyboardsUtils.isShouldHideKeyBord(v, ev)) {
                KeyboardsUtils.hintKeyBoards(v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Cannot be cancelled or dismissed by touching outside, so the user must pick one of the two
     * buttons.
     */
    private fun disConnectDialog() {
        TipDialog.builder(this).title(getString(R.string.ui_common_reminder_title))
            .content(getString(R.string.ui_personal_update_wifi_tips))
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(R.string.ui_personal_go_connect, R.color.colorAccent)
            ).click { dialog: TipDialog, i: Int ->
                when (i) {
                    // The click index is the string resource id of the chosen button, which is why
                    // it is matched against those ids.
                    R.string.ui_common_cancel -> {
                        // Opens the home screen with "home_page_item_position" set to 1 before
                        // this screen finishes.
                        TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                            .withInt("home_page_item_position", 1)
                            .navigation()
                        finish()
                    }
                    R.string.ui_personal_go_connect -> {
                        // Opens the general system settings screen.
                        startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
                        // Also closes WifiInfoActivity, so leaving system settings does not return
                        // to it.
                        ActivityUtils.finishActivity(WifiInfoActivity::class.java)
                        finish()
                    }
                }
                // Runs after either branch, so the dialog is closed whichever button was pressed.
                dialog.dismiss()
            }.build().show()

    }

    /**
     * Success path: clear loading, confirm the save, redraw the QR code from the saved field
     * values, then ask where to go next.
     */
    private fun onWifiPwdReset() {
        dismissLoading()
        showToast(getString(R.string.ui_personal_save_succeed))
        createScanQR()
        disConnectDialog()
    }

}
