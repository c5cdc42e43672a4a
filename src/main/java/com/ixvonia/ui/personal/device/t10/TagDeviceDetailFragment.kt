/*
 * Fills the tag detail screen from its arguments. initArgs reads the DeviceBean and the
 * back-button flag. initView binds the name, the IMEI, the copy, search and power-save actions,
 * and shows the Bluetooth link state as SocketClientWrap reports it at that moment. initData then
 * subscribes to BLE state changes, so the status line follows the link from then on. No view model
 * is bound, and the device is only read.
 */
package com.ixvonia.ui.personal.device.t10

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalFragmentTagDeviceDetailsBinding
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

/**
 * Detail page of a BLE tag, shown by the device tab and the device detail screen for a device of a
 * BLE terminal type (arguments: "device_item", the DeviceBean, and "showBack"). It shows the tag's
 * name, IMEI and Bluetooth link, and leads to finding the tag (ring it, see it on the map) and to
 * its power save settings.
 */
class TagDeviceDetailFragment : BaseFragment() {

    private val binding by lazy { UiPersonalFragmentTagDeviceDetailsBinding.inflate(layoutInflater) }
    private var device: DeviceBean? = null
    private var showBack = false

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel? = null

    override fun initArgs(args: Bundle?) {
        // Missing arguments or a missing key leave the back button hidden.
        showBack = args?.getBoolean("showBack") ?: false
        // API 33 added the typed getParcelable overload; older versions need the deprecated
        // untyped one.
        device = if (Build.VERSION.SDK_INT >= 33) {
            args?.getParcelable("device_item", DeviceBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            args?.getParcelable("device_item")
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        binding.flBack.visibility = if (showBack) View.VISIBLE else View.GONE
        ClickUtils.applySingleDebouncing(binding.flBack) { activity?.finish() }
        // Nickname first, then display type, else empty; the same text fills both the header and
        // the info row.
        val name = device?.nickname ?: device?.displayType ?: ""
        binding.tvName.text = name
        binding.tvDeviceName.text = name
        binding.tvDeviceImei.text = device?.imei ?: ""
        ClickUtils.applySingleDebouncing(binding.tvCopy) {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // When the device or its IMEI is absent, an empty string is copied, and the success
            // toast still shows.
            clipboard.setPrimaryClip(ClipData.newPlainText("imei", device?.imei ?: ""))
            toast(getString(R.string.ui_personal_copy_success), null)
        }
        ClickUtils.applySingleDebouncing(binding.layoutDeviceSearch) {
            TheRouter.build(MyApplication.getInstance().myRouteManager.getSearchDeviceActivity()).navigation()
        }
        ClickUtils.applySingleDebouncing(binding.layoutHotspotSleep) {
            TheRouter.build(MyApplication.getInstance().myRouteManager.devicePowerSaveActivity).navigation()
        }
        // Shows the state at view creation; later changes arrive through the collector that
        // initData sets up.
        showBleState(SocketClientWrap.bleConnectState)
    }

    override fun initData() {
        // Updates go through runOnUiThread and are skipped once the fragment has no activity. A
        // state that is not a BleConnectState shows as unconnected.
        startCollectBleStateFromBleConnect { state ->
            activity?.runOnUiThread { showBleState(state as? BleConnectState) }
        }
    }

    override fun doBusiness() {}

    private fun showBleState(state: BleConnectState?) {
        binding.tvBtDeviceStatus.text = getString(
            when (state) {
                // Scanning and Connecting share the connecting text; null and all other states
                // show as unconnected.
                BleConnectState.Connected -> R.string.ui_personal_ble_state_connected
                BleConnectState.Scanning, BleConnectState.Connecting -> R.string.ui_personal_ble_state_connecting
                else -> R.string.ui_personal_ble_state_un_connect
            }
        )
    }
}
