/*
 * Shows one relay Wi-Fi entry passed in the launching intent, either as a scanned record or an
 * already-added record, and lets the user connect to it or delete it. initData reads the extras
 * and fills the views through setData, and the two buttons hex-encode the SSID and send a connect
 * (action 4) or delete (action 2) request through the view model. Replies come back on two paths:
 * socket messages carrying the relay-Wi-Fi request code go to onWifiOperateRsp, and the view
 * model's operateResultRspByHttp LiveData is observed in doBusiness. Both paths update the status
 * label and connect button, or close the screen after a successful delete.
 */
package com.ixvonia.ui.personal.device.u5.wifi_detail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.PersonalAcWifiDetailBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayAdded
import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayScan
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.response.RelayWifiActionRsp
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.ixvonia.sdk.common.socket.bean.response.parseData
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.util.HexStrUtil
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R

class WifiDetailActivity: CommonActivity() {
    private val binding by lazy { PersonalAcWifiDetailBinding.inflate(layoutInflater) }
    private val viewModel: WifiDetailViewModel by viewModels()
    /**
     * Filled from intent extras in initData. Every lookup reads the scanned record first, so when
     * both are set the added record is used only for fields the scanned one leaves null.
     */
    private var wifiRelayScan: GetWiFiRelayScan.WifiRelayScan ?= null
    private var wifiRelayAdded: GetWiFiRelayAdded.WifiRelayAdded ?= null

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_wifi_detail)
        binding.tvDelete.setOnClickListener {
            // Aborts the click when the connect-mode check returns false.
            if(!UiUtil.checkAndPromptOnConnectMode()) {
                return@setOnClickListener
            }
            // In local connect mode the user confirms the delete in a dialog. When that mode is
            // off, a network-disconnect warning is shown and OK deletes directly. While the mode
            // is still null the click does nothing.
            when (WifiConnectMonitor.isLocalConnectMode.value) {
                true -> showDeleteDialog()
                false -> disconnectNetworkTip {
                    deleteWifi()
                }
                null -> Unit
            }
        }
        binding.tvConnect.setOnClickListener {
            if(!UiUtil.checkAndPromptOnConnectMode()) {
                return@setOnClickListener
            }
            // Encryption, original SSID and MAC may each stay null and are passed on as null. Only
            // the SSID is required.
            val encryption = wifiRelayScan?.encryption ?: wifiRelayAdded?.encryption
            val originalSsid = wifiRelayScan?.original_ssid ?: wifiRelayAdded?.original_ssid
            val mac = wifiRelayScan?.mac ?: wifiRelayAdded?.mac
            val ssidStr = wifiRelayScan?.ssid ?: wifiRelayAdded?.ssid ?: return@setOnClickListener
            // If the SSID cannot be hex-encoded, no request is sent. Unlike deleteWifi, no loading
            // indicator is shown before connecting.
            val ssid = HexStrUtil.allStr2HexStr(ssidStr) ?: return@setOnClickListener
            // Sends a second hex form, built from the original SSID together with the display
            // SSID, alongside the plain hex SSID.
            val ssid2 = HexStrUtil.specialStr2HexStr(originalSsid, ssidStr)
            // action 4: connect
            viewModel.connect(0, 4, encryption, mac, ssid2, ssid)
        }
    }

    /**
     * Runs block only when OK is pressed. The dialog is dismissed whichever button is chosen.
     */
    private fun disconnectNetworkTip(
        block: () -> Unit
    ) {
        val string = getString(R.string.ui_common_disconnect_net_tip)
        TipDialog.builder(this)
            .title(string)
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_ok)
            )
            .click { dialog, s ->
                if (s == R.string.ui_common_ok) {
                    block.invoke()
                }
                dialog.dismiss()
            }
            .build().show()
    }

    override fun initData() {
        // The collector is registered before the extras are read, and it only reacts to replies to
        // relay-Wi-Fi operate requests.
        startCollectMsg {
            if (it.reqCode == SocketProtocolCode.CMD_OPERATE_RELAY_WIFI_REQ) {
                onWifiOperateRsp(it)
            }
        }
        intent.getParcelableExtra<GetWiFiRelayScan.WifiRelayScan>("WifiRelayScan")?.run {
            wifiRelayScan = this
            setData()
        }
        // If the intent carries both extras, setData runs twice, and the second pass still prefers
        // the scanned record's fields.
        intent.getParcelableExtra<GetWiFiRelayAdded.WifiRelayAdded>("WifiRelayAdded")?.run {
            wifiRelayAdded = this
            setData()
        }

    }

    /**
     * Handles the socket reply. A payload that fails to parse gives a generic error toast, and
     * action values other than 4 and 2 are ignored.
     */
    private fun onWifiOperateRsp(msg: SocketDataBaseRsp) {
        dismissLoading()
        val parseData = msg.parseData(RelayWifiActionRsp::class.java)
        when (parseData?.action) {
            // connect
            4 -> {
                // The connect button is hidden whatever the result code, so a failed connect
                // cannot be retried from this screen.
                binding.tvConnect.visibility = View.GONE
                when (msg.resultCode) {
                    "00000000" -> {
                        showToast(R.string.ui_common_vpn_connect_succ)
                        binding.tvStatus.setText(R.string.ui_personal_connected)
                    }

                    "00000005" -> {
                        showToast(R.string.ui_common_vpn_connect_fail)
                        binding.tvStatus.apply {
                            setTextColor(SkinManager.getInstance().getColor(R.color.color_red))
                            setText(R.string.ui_personal_invalid)
                        }
                    }

                    else -> {
                        showToast(R.string.ui_common_vpn_connect_fail)
                        binding.tvStatus.setText(R.string.ui_common_home_not_connected)
                    }

                }
            }

            // delete
            2 -> {

                when (msg.resultCode) {
                    "00000000" -> {
                        showToast(R.string.ui_personal_delete_success)
                        // A successful delete closes the screen, since the entry no longer exists.
                        finish()
                    }
                    else -> {
                        showToast(R.string.ui_personal_delete_fail)
                    }
                }
            }

            null -> {
                showToast(R.string.ui_personal_wifi_error_00000001)
            }
        }
    }

    override fun doBusiness() {
        // Handles the HTTP-path reply. A null emission still dismisses the loading indicator and
        // is then ignored.
        viewModel.operateResultRspByHttp.observe(this) {
            dismissLoading()
            it ?: return@observe
            // The outer result code only says whether the request went through. For connect and
            // delete, success is decided by data.result being 0.
            when (it.resultCode) {
                "00000000" -> {
                    val data = it.data
                    when (data?.action) {
                        // connect
                        4 -> {
                            if(data?.result == 0) {
                                showToast(R.string.ui_common_vpn_connect_succ)
                                binding.tvConnect.visibility = View.GONE
                                binding.tvStatus.setText(R.string.ui_personal_connected)
                            } else {
                                binding.tvStatus.apply {
                                    setText(R.string.ui_personal_invalid)
                                    setTextColor(SkinManager.getInstance().getColor(R.color.color_red))
                                }
                                binding.tvConnect.visibility = View.GONE
                            }

                        }

                        // delete
                        2 -> {
                            if (data?.result == 0) {
                                showToast(R.string.ui_personal_delete_success)
                                finish()
                            } else {
                                showToast(R.string.ui_personal_delete_fail)
                            }
                        }

                    }
                }
                else -> {
                    // Any non-success result code gives the same retry toast, whatever action was
                    // requested.
                    showToast(R.string.ui_personal_connect_failed_please_retry)
                }
            }
        }
    }

    private fun setData() {
        ULog.d("setWifiDetailData:${wifiRelayScan ?: wifiRelayAdded}")
        // Falls back to an empty string when neither record has an SSID.
        binding.etSsid.text = wifiRelayScan?.ssid ?: wifiRelayAdded?.ssid ?: ""
        // An encryption value outside 0 to 2, or a null one, leaves the encryption text unchanged.
        when(wifiRelayScan?.encryption ?: wifiRelayAdded?.encryption) {
            0 ->  binding.tvEncryption.text = getString(R.string.ui_personal_no_password)
            1 -> binding.tvEncryption.text = "WPA/WPA2 PSK"
            2 -> binding.tvEncryption.text = "WPA3"
        }
        val frequency = wifiRelayScan?.frequency ?: wifiRelayAdded?.frequency
        // Only frequency 0 shows 2.4GHz. Any other value, including null when neither record has
        // one, shows 5.0GHz.
        if (frequency == 0) {
            binding.tvFrequency.text = "2.4GHz"
        } else {
            binding.tvFrequency.text = "5.0GHz"
        }
        // Status 0 (not connected) is the only case that shows the connect button. A status
        // outside 0 to 2 leaves the label and button unchanged.
        when(wifiRelayScan?.status ?: wifiRelayAdded?.status) {
            0 -> {
                binding.tvStatus.setText(R.string.ui_common_home_not_connected)
                binding.tvConnect.visibility = View.VISIBLE
            }
            1 -> {
                binding.tvStatus.setText(R.string.ui_personal_connected)
                binding.tvConnect.visibility = View.GONE
            }
            2 -> {
                binding.tvStatus.apply {
                    setText(R.string.ui_personal_invalid)
                    setTextColor(SkinManager.getInstance().getColor(R.color.color_red))
                }
                binding.tvConnect.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the same fields as the connect handler. It returns before showLoading when the SSID
     * is missing or cannot be encoded, so no spinner is left waiting for a reply that never comes.
     */
    private fun deleteWifi() {
        val encryption = wifiRelayScan?.encryption ?: wifiRelayAdded?.encryption
        val originalSsid = wifiRelayScan?.original_ssid ?: wifiRelayAdded?.original_ssid
        val mac = wifiRelayScan?.mac ?: wifiRelayAdded?.mac
        val ssidStr = wifiRelayScan?.ssid ?: wifiRelayAdded?.ssid ?: return
        val ssid = HexStrUtil.allStr2HexStr(ssidStr) ?: return
        val ssid2 = HexStrUtil.specialStr2HexStr(originalSsid, ssidStr)
        showLoading()
        // action 2: delete
        viewModel.delete(0, 2, encryption, mac, ssid2, ssid)
    }

    /**
     * The confirm button is drawn in red, and deleteWifi runs only when that button is pressed.
     */
    private fun showDeleteDialog() {
        TipDialog.builder(this)
            .title(getString(R.string.ui_personal_confirm_delete_wifi))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(R.string.ui_common_confirm,R.color.color_red)
            )
            .click { dialog, s ->
                if (s == R.string.ui_common_confirm) {
                    deleteWifi()
                }
                dialog.dismiss()
            }
            .build().show()
    }
}
