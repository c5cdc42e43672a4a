/*
 * Shows the user's devices and SIM cards in a two-column grid and routes each tap to the matching
 * screen. Launch arguments are copied into the view model in initData. The view model's display
 * flow is then collected into the adapter while the fragment is resumed. Changes to the device or
 * SIM live data only ask the view model to rebuild that display list. Reloads start on resume and
 * when the fragment becomes visible. The public refreshData is limited by the isLoad flag, which
 * onPause and hiding clear.
 */
package com.ixvonia.ui.personal.device.page.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalFragmentDeviceListBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.pay.device.AddDeviceDialog
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.personal.device.page.adapter.DeviceListAdapter
import com.ixvonia.ui.personal.device.page.bean.DeviceDisplayBean
import com.ixvonia.ui.personal.device.page.bean.DeviceInfo
import com.ixvonia.ui.personal.device.page.decoration.DeviceListItemDecoration
import com.ixvonia.ui.personal.device.page.vm.NewDeviceListViewModel
import com.ixvonia.ui_tracker.ui.adapter.BaseAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NewDeviceListFragment : BaseFragment() {
    /**
     * Set by refreshData and cleared on pause or hide, so repeated outside refreshData calls in
     * between trigger only one reload.
     */
    private var isLoad = false
    private val binding by lazy { UiPersonalFragmentDeviceListBinding.inflate(layoutInflater) }
    lateinit var adapter: DeviceListAdapter
    private var showAddDevice = false
    private var sceneType = "NONE"
    /**
     * Assigned inside bindViewModel and null until then, so every use goes through a safe call.
     */
    var viewModel: NewDeviceListViewModel? = null

    override fun bindViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(NewDeviceListViewModel::class.java).apply {
            viewModel = this
        }
    }

    override fun initArgs(args: Bundle?) {
        super.initArgs(args)
        // With no arguments, the add item stays hidden and sceneType keeps "NONE".
        showAddDevice = args?.getBoolean("showAddItem") ?: false
        sceneType = args?.getString("bind_scene_type") ?: sceneType
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // 按显示类型设置SpanSize，部分类型占2列，其他占1列
        val gridLayoutManager = GridLayoutManager(requireContext(), 2).apply {
            orientation = GridLayoutManager.VERTICAL

            // Reads adapter.deviceInfoList, so the adapter must be assigned before the grid lays
            // out any item. For example, items of types 1, 2, 2 give a full-width row, then one
            // row shared by the two type-2 items.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val deviceDisplayType = adapter.deviceInfoList[position].deviceDisplayType
                    val spanSize =
                        if (deviceDisplayType == 1
                            || deviceDisplayType == 3
                            || deviceDisplayType == 6
                            || deviceDisplayType == 8
                            || deviceDisplayType == 10
                        ) {
                            2 // 占满2列
                        } else {
                            1 // 占1列
                        }
                    return spanSize
                }
            }
        }


        binding.rvDeviceList.layoutManager = gridLayoutManager
        binding.rvDeviceList.animation = null
        adapter = DeviceListAdapter(requireContext())
        adapter.listener = object : BaseAdapter.OnItemClickListener<DeviceDisplayBean> {
            override fun onItemClick(view: View?, data: DeviceDisplayBean?) {
                val deviceDisplayBean = data ?: return
                // Type 7 picks the scene from sceneList, with PET first and then HUMAN. A list
                // holding both PET and HUMAN gives "PET", and a null or unmatched list gives
                // "ITEM".
                if (deviceDisplayBean.deviceDisplayType == 7) {
                    val deviceInfo = deviceDisplayBean.data as DeviceInfo
                    val sceneType = if (deviceInfo.sceneList?.contains("PET") == true) {
                        "PET"
                    } else if (deviceInfo.sceneList?.contains("HUMAN") == true) {
                        "HUMAN"
                    } else {
                        "ITEM"
                    }
                    // The tracker route is used only when supportPetPhone is non-null and contains
                    // the device type; otherwise perTracker is used.
                    val tracker = if (
                        WebAppConfig.supportPetPhone?.contains(deviceInfo.type) == true
                    ) {
                        MyApplication.instance.routeManager.tracker
                    } else {
                        MyApplication.instance.routeManager.perTracker
                    }
                    TheRouter.build(tracker)
                        .withString("SceneType", sceneType)
                        .withString("deviceType", deviceInfo.type)
                        .withString("deviceImei", deviceInfo.imei)
                        .navigation()
                } else if (deviceDisplayBean.deviceDisplayType == 2 || deviceDisplayBean.deviceDisplayType == 5) {
                    // Types 2 and 5 do nothing when the item has no imei.
                    val deviceInfo = deviceDisplayBean.data as DeviceInfo
                    deviceInfo.imei?.let { imei ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            val device = viewModel?.getCurrentDevice(imei)
                            // Stops when no device comes back, because a null device yields a null
                            // imei that differs from the clicked one. It also stops when the
                            // returned device belongs to another imei.
                            if (device?.imei != imei) {
                                ULog.d("imei not equals to device")
                                return@launch
                            }
                            // The device is marked selected, made the current BLE imei and saved
                            // before navigation starts. The detail screen then receives a device
                            // that is already selected.
                            device.deviceSelect = true
                            lifecycleScope.launch(Dispatchers.IO) {
                                device.imei?.run {
                                    BleHelper.CURRENT_IMEI = this
                                }
                                viewModel?.updateDevice(device)
                                // Navigation is started on the main dispatcher, after updateDevice
                                // has returned on the IO coroutine.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    TheRouter.build(MyApplication.instance.myRouteManager.deviceDetailActivity)
                                        .withString("device_imei", imei)
                                        .withParcelable("device_item", device)
                                        .navigation()
                                }
                            }
                        }


                    }
                } else if (deviceDisplayBean.deviceDisplayType == 9) {
                    // Type 9 passes a new OtaSimBean built field by field from the tapped one,
                    // instead of the tapped instance.
                    val simInfo = deviceDisplayBean.data as OtaSimBean
                    TheRouter.build(MyApplication.instance.myRouteManager.otaSimDetailActivity)
                        .withString("sim_iccid", simInfo.iccid)
                        .withParcelable(
                            "sim_info",
                            OtaSimBean(
                                simInfo.iccid,
                                simInfo.expireTime,
                                simInfo.expired,
                                simInfo.stkSimType,
                                simInfo.eid,
                                simInfo.stkInUseStatus,
                                simInfo.btName,
                                simInfo.pin,
                                simInfo.rootKey
                            )
                        )
                        .navigation()
                } else if (deviceDisplayBean.deviceDisplayType == 10) {
                    // Type 10 is the add-device item. It uses the fragment's sceneType from the
                    // arguments, not the local one from the type-7 branch.
                    val dialog = AddDeviceDialog(requireActivity(), sceneType = sceneType)
                    dialog.show()
                }
            }
        }

        binding.rvDeviceList.addItemDecoration(DeviceListItemDecoration())
        binding.rvDeviceList.adapter = adapter
    }

    override fun initData() {
        // These must be set before any refresh so that the view model builds the list with the
        // right scene and add-item choice.
        viewModel?.sceneType = sceneType
        viewModel?.showAddDevice = showAddDevice
        lifecycleScope.launch {
            // Collection runs only while resumed and restarts on every resume. collectLatest
            // cancels an unfinished block when a newer list arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel?.deviceDisplayLiveData?.collectLatest {
                    (requireActivity() as CommonActivity).updateSkinFlag("update device list data")
                    adapter.updateData(it)
                }
            }
        }
        // Both observers use the fragment as owner. Device and SIM changes each lead to the same
        // display rebuild.
        viewModel?.getDeviceLiveData()?.observe(this) {
            ULog.d("receive new device live data")
            viewModel?.refreshDeviceDisplay()
        }
        viewModel?.getSimsLiveData()?.observe(this) {
            ULog.d("receive new sims live data")
            viewModel?.refreshDeviceDisplay()
        }
    }


    override fun doBusiness() {

    }

    override fun onDestroyView() {
        // Drops the device live data observers owned by this fragment before the view is torn
        // down.
        viewModel?.getDeviceLiveData()?.removeObservers(this)
        super.onDestroyView()
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ULog.d("NewDeviceListFragment onResume refreshData")
        // Runs on every resume, whatever the value of isLoad.
        viewModel?.refreshData()
    }

    override fun onPause() {
        super.onPause()
        isLoad = false
    }

    /**
     * Loads at most once until onPause or hiding clears isLoad. Two calls while resumed give a
     * single refreshData on the view model.
     */
    fun refreshData() {
        ULog.d("NewDeviceListFragment refreshData isLoad=$isLoad")
        if (!isLoad) {
            isLoad = true
            viewModel?.refreshData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        ULog.d("NewDeviceListFragment onResume refreshData hidden=$hidden")
        // Becoming visible always reloads. Hiding clears isLoad so that the next outside
        // refreshData call loads again.
        if (!hidden) {
            viewModel?.refreshData()
        } else {
            isLoad = false
        }
    }
}
