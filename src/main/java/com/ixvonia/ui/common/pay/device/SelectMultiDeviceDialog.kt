/*
 * Shows a device picker inside a DarkTipDialog. The list is rebuilt each time the view model's
 * supported-type or device-list LiveData emits: refreshData splits devices with
 * checkGoodsSupportDevice and derives the selection map again from selectedImeis. Each tap toggles
 * an IMEI in selectedImeis and selectedDeviceMap together, within the single-pick and count
 * limits, and passes the set to the adapter. Confirm hands the mapped devices, in selection order,
 * to the click callback. The set and the map are the shared state, so any change to one must also
 * be made to the other.
 */
package com.ixvonia.ui.common.pay.device

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.dialog.tip.DarkBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.pay.LansatraPayActivity
import com.ixvonia.ui.common.pay.LansatraPayViewModel
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.view.DividerLineDecoration
import com.lanrotor.lansatra.R

/**
 * 多设备选择弹窗
 *
 * - 点击一次选中，再点一次取消
 * - 最多选择 maxSelectableCount 台设备
 * - VIP 商品仅支持单选；已选一台设备时再选其他设备会弹出 Toast 提示
 */
class SelectMultiDeviceDialog(
    private val mContext: LansatraPayActivity,
    private val viewModel: LansatraPayViewModel,
    private val buyTerminalType: String? = null,
    private val vipGoodsSelected: Boolean = false,
    initialSelectedImeis: List<String> = emptyList(),
    private val maxSelectableCount: Int = 10,
    private val click: ((List<DeviceBean>) -> Unit)? = null
) {
    /**
     * Assigned at the end of init, after both observers are registered.
     */
    private lateinit var dialog: DarkTipDialog
    private val rootView: View = LayoutInflater.from(mContext).inflate(R.layout.comm_dialog_pay_select_device, null)

    private val rvDevice: RecyclerView = rootView.findViewById(R.id.rv_device)
    private val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    private val ivAdd: ImageView = rootView.findViewById(R.id.iv_add_device)
    private val tvCountTip: TextView = rootView.findViewById(R.id.tv_select_count_tip)

    /**
     * Initial picks are de-duplicated and then capped, so [a, b, a, c] with a max of 2 gives {a,
     * b}. The set keeps insertion order, so confirm returns devices in the order they were picked.
     */
    private val selectedImeis = initialSelectedImeis.distinct().take(maxSelectableCount).toMutableSet()
    /**
     * Maps each selected IMEI to its current DeviceBean. Initial IMEIs only gain a bean once
     * refreshData sees the devices arrive.
     */
    private val selectedDeviceMap = linkedMapOf<String, DeviceBean>()
    private var allDeviceBeans: List<DeviceBean> = emptyList()
    /**
     * Comma-separated type list from the view model. When it is null or empty, it adds no extra
     * filter.
     */
    private var supportVPNDeviceType: String? = null

    private val deviceAdapter = SelectMultiDeviceAdapter(
        click = { onDeviceClick(it) }
    )

    init {
        tvTitle.setText(com.ixvonia.ui.common.R.string.ui_common_select_device)
        tvCountTip.visibility = View.GONE

        rvDevice.layoutManager = LinearLayoutManager(mContext)
        rvDevice.addItemDecoration(DividerLineDecoration(1f, SkinManager.getInstance().getColor(R.color.color_line)))
        rvDevice.adapter = deviceAdapter

        ivAdd.setOnClickListener {
            AddDeviceDialog(mContext).show()
            dismiss()
        }

        // Either LiveData emitting rebuilds the list and the selection, so both follow whichever
        // value changed last.
        viewModel.supportDeviceType.observe(mContext as LifecycleOwner) {
            supportVPNDeviceType = it
            refreshData()
        }
        // When devices is null, nothing is observed and the list stays empty.
        viewModel.devices?.observe(mContext as LifecycleOwner) {
            allDeviceBeans = it ?: emptyList()
            refreshData()
        }

        dialog = DarkTipDialog.builder(mContext)
            .customView(rootView)
            .noSpacing(true)
            .selects(DarkCancelBtnBean(R.string.ui_common_cancel), DarkBtnBean(R.string.comm_confirm))
            .click { tipDialog, position ->
                if (position != R.string.comm_confirm) {
                    // position carries the tapped button's string id, so any button other than
                    // confirm just closes the dialog.
                    tipDialog.dismiss()
                    return@click null
                }

                val selectedDevices = getSelectedDevices()
                // With nothing selected, a non-empty list keeps the dialog open and shows a hint.
                // An empty list closes it without calling back.
                if (selectedDevices.isEmpty()) {
                    if (allDeviceBeans.isNotEmpty()) {
                        showToast(mContext.getString(com.ixvonia.ui.common.R.string.ui_common_please_select_device))
                    } else {
                        dismiss()
                    }
                    return@click null
                }

                // Only reached with at least one device. The callback runs before the dialog
                // closes.
                click?.invoke(selectedDevices)
                tipDialog.dismiss()
            }
            .build()
    }

    private fun refreshData() {
        // Each device is tested once per filter. The result depends only on the two type strings,
        // so the two passes agree.
        val supportedDevices = allDeviceBeans.filter { checkGoodsSupportDevice(it) }
        val unsupportedDevices = allDeviceBeans.filterNot { checkGoodsSupportDevice(it) }

        // supported devices first (type 0), then unsupported ones (type 1)
        val listData = mutableListOf<SelectDeviceBean>().apply {
            supportedDevices.forEach { add(SelectDeviceBean(it, 0, null)) }
            unsupportedDevices.forEach { add(SelectDeviceBean(it, 1, null)) }
        }
        // Built fresh, so a selected device that left the list or lost support gets no entry.
        val currentSelectedMap = linkedMapOf<String, DeviceBean>()
        allDeviceBeans.forEach { device ->
            val imei = device.imei ?: return@forEach
            if (!imei.isNullOrBlank() && selectedImeis.contains(imei) && checkGoodsSupportDevice(device)) {
                currentSelectedMap[imei] = device
            }
        }
        selectedDeviceMap.clear()
        selectedDeviceMap.putAll(currentSelectedMap)
        // Once devices are listed, drops IMEIs whose device is gone, has a null or blank IMEI, or
        // is no longer supported. Stale selections never reach confirm, since only mapped devices return.
        if (allDeviceBeans.isNotEmpty()) {
            selectedImeis.retainAll(selectedDeviceMap.keys)
        }
        // The adapter receives every device, unsupported ones as type 1, together with the
        // selection set.
        deviceAdapter.setData(listData, selectedImeis)
    }

    private fun onDeviceClick(device: DeviceBean) {
        // A device without an IMEI cannot be selected.
        val imei = device.imei ?: return

        // A second tap deselects, and no limit applies to deselecting.
        if (selectedImeis.contains(imei)) {
            selectedImeis.remove(imei)
            selectedDeviceMap.remove(imei)
            deviceAdapter.updateSelectedImeis(selectedImeis)
            return
        }

        // VIP goods allow one device: with {a} selected, tapping b only shows a toast, and a must
        // be deselected first.
        if (vipGoodsSelected && selectedImeis.isNotEmpty()) {
            showToast(mContext.getString(com.ixvonia.ui.common.R.string.ui_common_packagedevice_not_support_multi_device))
            return
        }
        // With a max of 10 and 10 selected, an eleventh tap is refused. This check comes after the
        // VIP one, so VIP goods get their own message.
        if (selectedImeis.size >= maxSelectableCount) {
            showToast(mContext.getString(com.ixvonia.ui.common.R.string.ui_common_exceed_max_select_device_count))
            return
        }

        // The set and the map are updated together so that getSelectedDevices can resolve the new
        // IMEI.
        selectedImeis.add(imei)
        selectedDeviceMap[imei] = device
        deviceAdapter.updateSelectedImeis(selectedImeis)
    }

    private fun getSelectedDevices(): List<DeviceBean> {
        // IMEIs with no mapped device, such as initial ones whose devices haven't loaded, are
        // skipped.
        return selectedImeis.mapNotNull { selectedDeviceMap[it] }
    }

    /**
     * 查询商品是否支持该设备类型
     */
    private fun checkGoodsSupportDevice(device: DeviceBean): Boolean {
        // A null or empty buyTerminalType accepts every type. Otherwise the device type must equal
        // one comma-separated entry, so "A,B" accepts B but not C.
        var supported = buyTerminalType.isNullOrEmpty() || buyTerminalType.split(",").contains(device.type)
        // When both lists are set, the type must appear in both.
        if (supported && !supportVPNDeviceType.isNullOrEmpty()) {
            supported = supportVPNDeviceType?.split(",")?.contains(device.type) == true
        }
        return supported
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Returns false if dialog was never assigned.
     */
    fun isShowing(): Boolean = ::dialog.isInitialized && dialog.isShowing

    fun show() {
        dialog.show()
    }
}
