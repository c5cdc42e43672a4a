/*
 * Shows a screen that sends Wi-Fi credentials to a device, either for a network handed over in the
 * intent from a relay scan or for one the user types in. initData reads the intent extra and picks
 * the mode. initView wires the submit button and the password watcher. doBusiness observes the
 * view model's two response LiveData to show a toast and close on success. The fields
 * wifiRelayScan and encryptionType carry the chosen network between these steps. setEncryption
 * keeps the encryption label, the password row and the submit button in step with the chosen type.
 */
package com.ixvonia.ui.personal.device.u5.add_wifi

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.PersonalAcAddWifiBinding
import com.ixvonia.connect.databinding.PersonalAcSuperConnectBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayScan
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.util.HexStrUtil
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.launch

class AddWifiActivity: CommonActivity() {

    private val viewModel by viewModels<AddWifiViewModel>()

    /**
     * Null means manual entry. Once setWifiRelayScanData stores it, its ssid, encryption and mac
     * take precedence over the form values on submit.
     */
    private var wifiRelayScan: GetWiFiRelayScan.WifiRelayScan? = null

    // 0: no password, 1: WPA/WPA2 PSK, 2: WPA3
    private var encryptionType: Int = 1

    /**
     * Lazy, so the layout is inflated on first access, which happens in bindingLayout.
     */
    private val bindingAddWifi by lazy {
        PersonalAcAddWifiBinding.inflate(layoutInflater)
    }

    private val bindingSuperConnect by lazy {
        PersonalAcSuperConnectBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return bindingAddWifi.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        val color = SkinManager.getInstance().getColor(R.color.color_bg_main_1)
        setStatusBarColor(color)
        setTopColor(color)

        // Starts disabled and is enabled later by setEncryption or the password watcher, depending
        // on the encryption type and password length.
        bindingAddWifi.tvSubmit.isEnabled = false

        bindingAddWifi.tvSubmit.setOnClickListener {
            // Nothing is sent unless UiUtil.checkAndPromptOnConnectMode returns true.
            if(UiUtil.checkAndPromptOnConnectMode()){
                val password = bindingAddWifi.etPassword.text.toString()
                // A scanned network's ssid wins over the text field. The field is only read in
                // manual mode, or when the scan has a null ssid.
                val ssid = wifiRelayScan?.ssid ?: bindingAddWifi.etSsid.text.toString()
                val originalSsid = wifiRelayScan?.original_ssid
                // An empty SSID ends the click silently, without any prompt.
                if (ssid.isEmpty()) return@setOnClickListener
                val ssidOfHex = HexStrUtil.allStr2HexStr(ssid)
                // An empty encryption label means setEncryption never matched a type, and then
                // nothing is sent.
                bindingAddWifi.tvEncryption.text?.let {
                    if (it.isNotEmpty() && ssid.isNotEmpty()) {
                        // Passes 1 for a manually entered network and 0 for one taken from the
                        // scan.
                        val connectAim = if(wifiRelayScan==null) 1 else 0
                        // A null value matches neither branch below, so the click then does
                        // nothing.
                        val localConnectMode = WifiConnectMonitor.isLocalConnectMode.value
                        if (localConnectMode==true) {
                            viewModel.addAndConnectWifi(
                                connectAim,
                                1,
                                wifiRelayScan?.encryption ?: encryptionType,
                                wifiRelayScan?.mac,
                                HexStrUtil.specialStr2HexStr(originalSsid, ssid),
                                ssidOfHex,
                                password
                            )
                        } else if (localConnectMode==false) {
                            // When not in local connect mode, the same request is only sent after
                            // the user confirms the disconnect warning.
                            disconnectNetworkTip {
                                viewModel.addAndConnectWifi(
                                    connectAim,
                                    1,
                                    wifiRelayScan?.encryption ?: encryptionType,
                                    wifiRelayScan?.mac,
                                    HexStrUtil.specialStr2HexStr(originalSsid, ssid),
                                    ssidOfHex,
                                    password
                                )
                            }
                        }
                    }
                }
            }
        }

        bindingAddWifi.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Requires at least 8 characters. For example, "abcdefg" (7) keeps submit disabled
                // and "abcdefgh" (8) enables it.
                bindingAddWifi.tvSubmit.isEnabled =
                    bindingAddWifi.etPassword.text.toString().length > 7
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Runs action only when the OK button is pressed. The dialog is dismissed after either button.
     */
    private fun disconnectNetworkTip(action:()->Unit){
        val title = getString(R.string.ui_common_disconnect_net_tip)
        TipDialog.builder(this)
            .title(title)
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_ok)
            )
            .click { dialog, which ->
                if(which == R.string.ui_common_ok){
                    action.invoke()
                }
                dialog.dismiss()
            }
            .build().show()
    }

    override fun initData() {
        lifecycleScope.launch {
            // Runs observeUiState while the activity is at least STARTED, cancels it on stop and
            // starts it again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeUiState(this@AddWifiActivity)
            }
        }
        // The key "WifiRelayScan" must match the extra set by the caller. Its presence decides
        // between manual mode and scanned-network mode.
        intent.getParcelableExtra<GetWiFiRelayScan.WifiRelayScan>("WifiRelayScan").also {
            if (it == null) {
                setHeadline(R.string.ui_personal_manually_add)
                setEncryption(encryptionType)
                // Only manual mode lets the user change the encryption type. Scanned mode uses the
                // type from the scan.
                bindingAddWifi.flEncryption.setOnClickListener {
                    showEncryptionDialog(encryptionType)
                }
            } else {
                // Locks the SSID field and hides the arrow. flEncryption gets no click listener
                // here, so the type cannot be changed.
                bindingAddWifi.etSsid.isEnabled = false
                bindingAddWifi.ivArrowEncryption.visibility = View.GONE
                setHeadline(R.string.ui_personal_connect_wifi)
                setWifiRelayScanData(it)
            }
        }
    }

    override fun doBusiness() {
        viewModel.operateRspByHttp.observe(this) {
            it?.let {
                // Success needs both resultCode "00000000" and data.result == 0. For example,
                // resultCode "00000000" with result 1 still shows the retry toast.
                if (it.resultCode == "00000000") {
                    if (it.data?.result == 0) {
                        showToast(R.string.ui_common_vpn_connect_succ)
                        finish()
                    } else {
                        showToast(R.string.ui_personal_connect_failed_please_retry)
                    }
                } else {
                    showToast(R.string.ui_personal_connect_failed_please_retry)
                }
            }
        }
        // Only the listed codes react. Any other non-null code, for example "00000002", shows
        // nothing and keeps the screen open.
        viewModel.operateRsp.observe(this) {
            when (it?.resultCode) {
                "00000000" -> {
                    showToast(R.string.ui_common_vpn_connect_succ)
                    finish()
                }
                "00000001" -> {
                    showToast(R.string.ui_personal_connect_failed_please_retry)
                }
                "00000004" -> {
                    showToast(R.string.ui_personal_connect_failed_please_retry)
                }
                "00000005" -> {
                    showToast(R.string.ui_personal_connect_failed_please_retry)
                }
                // A null response or null resultCode gets its own error message, separate from the
                // retry toast.
                null -> {
                    showToast(R.string.ui_personal_wifi_error_00000001)
                }
            }
        }
    }

    private fun setWifiRelayScanData(data: GetWiFiRelayScan.WifiRelayScan) {
        ULog.d("setWifiRelayScanData:$data")
        wifiRelayScan = data

        bindingAddWifi.etSsid.setText(data.ssid ?: "")
        // data.encryption may be null or outside 0..2. In that case setEncryption changes none of
        // the views.
        setEncryption(data.encryption)
    }

    /**
     * Applies type 0, 1 or 2 to the label, the password row and the submit button. Any other
     * value, including null, falls through the when without effect.
     */
    private fun setEncryption(encryption: Int?) {
        when (encryption) {
            0 -> {
                bindingAddWifi.tvEncryption.text = getString(R.string.ui_personal_no_password)
                bindingAddWifi.llPwd.visibility = View.GONE
                bindingAddWifi.linePwd.visibility = View.GONE
                // With no password the submit button is enabled at once, whatever the hidden
                // password field holds.
                bindingAddWifi.tvSubmit.isEnabled = true
            }
            1 -> {
                bindingAddWifi.tvEncryption.text = "WPA/WPA2 PSK"
                bindingAddWifi.llPwd.visibility = View.VISIBLE
                bindingAddWifi.linePwd.visibility = View.VISIBLE
                // Switching to a password type rechecks the current text. An 8-character password
                // typed earlier enables submit immediately.
                bindingAddWifi.tvSubmit.isEnabled =
                    bindingAddWifi.etPassword.text.toString().length > 7
            }
            2 -> {
                bindingAddWifi.tvEncryption.text = "WPA3"
                bindingAddWifi.llPwd.visibility = View.VISIBLE
                bindingAddWifi.linePwd.visibility = View.VISIBLE
                bindingAddWifi.tvSubmit.isEnabled =
                    bindingAddWifi.etPassword.text.toString().length > 7
            }
        }
    }

    /**
     * The current type is only highlighted by colour, not marked as selected. The confirm handler
     * reads isSelected, so confirming without tapping an option leaves encryptionType unchanged.
     */
    private fun showEncryptionDialog(type: Int?) {
        val customView: View =
            View.inflate(this, R.layout.personal_dialog_wifi_encryption, null)

        val tvWpaWpa2Psk: TextView = customView.findViewById(R.id.tv_wpa_wpa2psk)
        val tvWpa3: TextView = customView.findViewById(R.id.tv_wpa3)
        val tvNoPwd: TextView = customView.findViewById(R.id.tv_no_pwd)

        when (type) {
            0 -> {
                tvNoPwd.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
            }
            1 -> {
                tvWpaWpa2Psk.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
            }
            2 -> {
                tvWpa3.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
            }
        }

        tvNoPwd.setOnClickListener {
            // resetText clears all three options first, so at most one option is selected at a
            // time.
            this.resetText(tvWpaWpa2Psk, tvWpa3, tvNoPwd)
            tvNoPwd.isSelected = true
            tvNoPwd.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
        }

        tvWpaWpa2Psk.setOnClickListener {
            this.resetText(tvWpaWpa2Psk, tvWpa3, tvNoPwd)
            tvWpaWpa2Psk.isSelected = true
            tvWpaWpa2Psk.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
        }

        tvWpa3.setOnClickListener {
            this.resetText(tvWpaWpa2Psk, tvWpa3, tvNoPwd)
            tvWpa3.isSelected = true
            tvWpa3.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
        }

        TipDialog.builder(this).title(getString(R.string.ui_personal_security))
            .customView(customView)
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_confirm)
            )
            .click { dialog, which ->
                if (which == R.string.ui_common_confirm) {
                    // Checked in order. If no option was tapped, none of the branches run and
                    // encryptionType keeps its previous value.
                    when {
                        tvNoPwd.isSelected -> {
                            encryptionType = 0
                        }
                        tvWpaWpa2Psk.isSelected -> {
                            encryptionType = 1
                        }
                        tvWpa3.isSelected -> {
                            encryptionType = 2
                        }
                    }
                    // Reapplies the type even when it is unchanged, which refreshes the submit
                    // enablement against the current password.
                    setEncryption(encryptionType)
                }
                dialog.dismiss()
            }.build()
            .show()
    }

    /**
     * Clears the selection and restores the normal text colour of each given view, so the accent
     * colour marks only the option chosen next.
     */
    private fun resetText(vararg text: TextView) {
        text.forEach {
            it.isSelected = false
            it.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_3))
        }
    }

}
