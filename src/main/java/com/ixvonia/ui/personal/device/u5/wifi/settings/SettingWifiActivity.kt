/*
 * Lets the user edit the SSID and password of one band of the device's Wi-Fi and shows a QR code
 * built from those two fields. The Wi-Fi info passed in through the intent sets the title and
 * fills the fields, and it is the baseline that decides whether the save button is enabled.
 * initData picks either the HTTP path or the other view-model path based on local mode, and
 * doBusiness observes the matching LiveData for each path. The fetch responses record the other
 * band's SSID in otherWifiName so the save step can block duplicate names. A successful save
 * redraws the QR code and opens a dialog that closes this screen.
 */
package com.ixvonia.ui.personal.device.u5.wifi.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivitySettingWifiBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.wif.entity.GetConnectedWiFiInfoRsp
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.KeyboardsUtils
import com.ixvonia.ui.common.util.QRScanUtil
import com.ixvonia.ui.common.util.RegexUtils
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.ixvonia.ui.personal.device.u5.wifi.info.WifiInfoActivity
import com.lanrotor.lansatra.R
import kotlinx.coroutines.launch

class SettingWifiActivity : CommonActivity() {

    private val viewModel: SettingWifiViewModel by viewModels()

    private val binding by lazy {UiPersonalActivitySettingWifiBinding.inflate(layoutInflater) }

    override fun bindingLayout() = binding.root

    override fun bindViewModel() = viewModel

    /**
     * The record this screen edits, or null when the intent has no "wifi_info" extra. Its band
     * picks the headline and the save band, and its ssid and passphrase are the values the
     * save-button check compares against.
     */
    private var mWifiInfo :GetConnectedWiFiInfoRsp.WiFiInfo?= null
    /**
     * The SSID of the other band, taken from either fetch response. While it is null, no name
     * counts as a duplicate.
     */
    private var otherWifiName:String? =null
    override fun initArgs(intent: Intent): Boolean {
        mWifiInfo = intent.getParcelableExtra("wifi_info")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // Band "0" is titled 5 GHz and "1" is titled 2.4 GHz. Any other value, or no info at all,
        // leaves the headline unchanged.
        if (mWifiInfo?.band == "0"){
            setHeadline(getString(R.string.ui_personal_5ghz_wifi))
        }else if(mWifiInfo?.band == "1"){
            setHeadline(getString(R.string.ui_personal_24ghz_wifi))
        }

        val title_bg = ContextCompat.getColor(this,R.color.color_bg_main_1)
        setStatusBarColor(title_bg)
        setTopColor(title_bg)

        // These fields are filled before the text listeners below are attached, so filling them
        // does not run checkBtnSetPasswordState.
        binding.tvWifiName.setText(mWifiInfo?.ssid)
        binding.tvWifiPwd.setText(mWifiInfo?.passphrase)

        binding.tvWifiName.afterTextChanged {
            checkBtnSetPasswordState()
        }

        binding.tvWifiPwd.afterTextChanged{
            if (binding.tvWifiPwd.text.isEmpty()){
                binding.ivDelete.visibility = View.GONE
            }else binding.ivDelete.visibility = View.VISIBLE
            checkBtnSetPasswordState()
        }

        binding.tvWifiPwd.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                binding.ivShowEyes.visibility = View.VISIBLE
                binding.ivDelete.visibility = if (binding.tvWifiPwd.text.isEmpty()) View.GONE else View.VISIBLE
            }else {
                binding.ivShowEyes.visibility = View.GONE
                binding.ivDelete.visibility = View.GONE
            }
        }

        binding.ivDelete.setOnClickListener {
            binding.tvWifiPwd.setText("")
        }

        binding.ivShowEyes.setOnClickListener {
            // The selected state of the eye icon means the password is shown as plain text.
            binding.ivShowEyes.isSelected = !binding.ivShowEyes.isSelected
            if (binding.ivShowEyes.isSelected){
                binding.tvWifiPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                binding.tvWifiPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            binding.tvWifiPwd.setSelection(binding.tvWifiPwd.length())
        }

        // The first QR code uses the values that were just filled in, which may be empty when no
        // info was passed.
        createScanQR()
    }

    override fun initData() {
        lifecycleScope.launch{
            // Collection starts each time the screen reaches STARTED and is cancelled when it
            // drops below that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectWifiState(this@SettingWifiActivity)
            }
        }
        // The choice of fetch path must match the save path in doBusiness, because each path
        // reports on its own LiveData.
        if (WifiConnectMonitor.isU5LocalMode()){
            viewModel.getWiFiInfoByHttp()
        }else{
            viewModel.getWifiInfo()
        }
    }

    override fun doBusiness() {
        ClickUtils.applySingleDebouncing(binding.btnSetPassword) {
            val pwd = binding.tvWifiPwd.text.toString().trim()
            val name = binding.tvWifiName.text.toString().trim()
            // When no info was passed, the save targets band "1".
            val band = mWifiInfo?.band?:"1"
            ULog.d("SettingWifiActivity", "ssid=$name")
            // Nothing is validated or sent unless this check returns true.
            if (UiUtil.checkAndPromptOnConnectMode()){
                if (otherWifiName == name){
                    showToast(getString(R.string.ui_personal_wifi_name_can_not_repeat))
                }else if (!RegexUtils.isVaildWifi(name) || !RegexUtils.isVaildWifi(pwd) || pwd.length < 8){
                    showToast(getString(R.string.ui_personal_the_name_or_password_format_is_incorrect))
                    binding.tvTip.setTextColor(SkinManager.getInstance().getColor(R.color.text_color_error))
                }else {
                    binding.tvTip.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_3))
                    // A failed save turns the button back on through checkBtnSetPasswordState, as
                    // does any later edit.
                    binding.btnSetPassword.isEnabled = false
                    showLoading()
                    if (WifiConnectMonitor.isU5LocalMode()){
                        viewModel.setWifiInfoByHttp(name,pwd,band)
                    }else{
                        viewModel.setWifiInfo(name,pwd,band)
                    }
                }
            }
        }

        // Remember the SSID of the other band so both bands cannot share the same name
        viewModel.getWifiInfoRspByHttp.observe(this){
            // In the HTTP response the band is compared as-is. Every entry whose band differs from
            // this screen's band overwrites otherWifiName, so the last such entry wins.
            it?.wiFiInfo?.map { info->
                if (mWifiInfo?.band != info.band){
                    otherWifiName = info.ssid
                }
            }
        }

        viewModel.getWiFiInfoRsp.observe(this){
            it?.wiFiInfo?.map { info->
                if (mWifiInfo?.band != "${info.band}"){
                    otherWifiName = info.ssid
                }
            }
        }

        // "00000000" is the success code. Both a null response and an error code re-enable the
        // button according to the current field contents.
        viewModel.setWifiRspByHttp.observe(this){
            dismissLoading()
            if (it == null) checkBtnSetPasswordState()
            it?.let { rsp ->
                if (rsp.resultCode == "00000000"){
                    showToast(getString(R.string.ui_personal_save_succeed))
                    // The QR code is rebuilt from the saved field values so it matches the new
                    // credentials.
                    createScanQR()
                    disConnectDialog()
                }else{
                    showToast(ErrorProcessor.getWifiHttpErrorMsg(rsp.resultCode))
                    checkBtnSetPasswordState()
                }
            }
        }

        viewModel.setWifiRsp.observe(this){
            dismissLoading()
            if (it != null){
                if (it == "00000000"){
                    showToast(getString(R.string.ui_personal_save_succeed))
                    createScanQR()
                    disConnectDialog()
                }else {
                    showToast(getString(R.string.ui_common_the_network_is_busy_please_try_again_later))
                    checkBtnSetPasswordState()
                }
            }
        }
    }

    /**
     * The button stays disabled while both fields equal the original untrimmed values. Otherwise
     * it needs both fields to be non-empty. For example, the name unchanged and the password
     * changed to "x" enables it, and an empty name disables it.
     */
    private fun checkBtnSetPasswordState(){
        val name = binding.tvWifiName.text.toString()
        val pwd = binding.tvWifiPwd.text.toString()

        if (name == mWifiInfo?.ssid && pwd == mWifiInfo?.passphrase){
            binding.btnSetPassword.isEnabled = false
        }else{
            binding.btnSetPassword.isEnabled =  name.isNotEmpty() && pwd.isNotEmpty()
        }
    }

    private fun createScanQR(){
        val ssid =  binding.tvWifiName.text.toString()
        val password = binding.tvWifiPwd.text.toString()
        // The QR image is 400 by 400 pixels, and its content comes from QRScanUtil for this SSID
        // and password.
        binding.ivScanQr.setImageBitmap(
            QRScanUtil.createQRImage( QRScanUtil.getScanQRURL(ssid,password), 400, 400))
    }

    /**
     * On each touch-down, the focused view's keyboard is hidden when KeyboardsUtils decides the
     * touch requires it. The event is still dispatched as normal.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (KeyboardsUtils.isShouldHideKeyBord(v, ev)) {
                KeyboardsUtils.hintKeyBoards(v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The dialog cannot be dismissed by back or outside touches, so the user must pick a button.
     * Both choices finish this screen.
     */
    private fun disConnectDialog(){
        TipDialog.builder(this)
            .title(getString(R.string.ui_common_reminder_title))
            .content(getString(R.string.ui_personal_update_wifi_tips))
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .selects(BlackBtnBean(R.string.ui_common_cancel),BtnBean(R.string.ui_personal_go_connect,R.color.colorAccent))
            .click { dialog, which ->
                when(which){
                    R.string.ui_common_cancel -> {
                        // Cancel navigates to the home activity with item position 1 before
                        // finishing.
                        TheRouter.build(MyApplication.getInstance().routeManager.homeActivity).withInt("home_page_item_position",1).navigation()
                        finish()
                    }
                    R.string.ui_personal_go_connect -> {
                        startActivity(Intent(Settings.ACTION_SETTINGS))
                        // Going to system settings also finishes WifiInfoActivity, so returning
                        // does not land on its old info.
                        ActivityUtils.finishActivity(WifiInfoActivity::class.java)
                        finish()
                    }
                }
                // The dialog is dismissed after whichever branch ran, including a click that
                // matches neither button.
                dialog.dismiss()
            }.build().show()
    }

}
