/*
 * Shows the scene's device list in a bottom sheet over the map that the user cannot dismiss. It
 * shares ItemDeviceMapsViewModel with the hosting activity. onCreateView builds the list and
 * subscribes it to the view model's location list. Row taps drive the view model's map operation,
 * and the refresh button hands off to ItemDeviceMapsActivity. onStart sets up the sheet behaviour,
 * and display may be called before or after it: the height is stored and applied whenever the
 * behaviour exists.
 */
package com.ixvonia.ui.personal.device.t10.search.item.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.DialogItemMapsDeviceBottomSheetBinding
import com.ixvonia.connect.databinding.UiPersonalLayoutPositionPermissionBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.t10.search.data.DeviceLocationInfo
import com.ixvonia.ui.personal.device.t10.search.item.adapter.ItemMapsDeviceAdapter
import com.ixvonia.ui.personal.device.t10.search.item.vm.ItemDeviceMapsViewModel
import com.lanrotor.lansatra.R

/**
 * The device sheet over the scene map (ItemDeviceMapsActivity): the scene's devices with their
 * last position and online state, a refresh button and, last, the row that adds a device. A tap on
 * a device moves the map to it. The sheet stays open; it only collapses.
 */
class ItemDeviceMapsFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The scene type goes in the arguments so the framework restores it with a recreated
         * fragment; sceneType reads it back from there.
         */
        fun newInstance(sceneType: String): ItemDeviceMapsFragment = ItemDeviceMapsFragment().apply {
            arguments = Bundle().apply { putString("bind_scene_type", sceneType) }
        }
    }

    private val viewModel: ItemDeviceMapsViewModel by activityViewModels()
    private var binding: DialogItemMapsDeviceBottomSheetBinding? = null
    private var adapter: ItemMapsDeviceAdapter? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Maximum sheet height in pixels, as given to display; 0 means none given yet, so onStart
     * leaves maxHeight alone.
     */
    private var sheetHeight = 0

    /** The location permission tip at the top of the sheet; the activity handles its buttons. */
    var locationPermissionTipsView: UiPersonalLayoutPositionPermissionBinding? = null
        private set

    /**
     * Without an argument the sheet falls back to the item scene, and any value other than PET or
     * HUMAN also gets the item title.
     */
    private val sceneType: String get() = arguments?.getString("bind_scene_type") ?: "ITEM"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogItemMapsDeviceBottomSheetBinding.inflate(inflater, container, false)
        this.binding = binding
        locationPermissionTipsView = UiPersonalLayoutPositionPermissionBinding.bind(
            binding.root.findViewById(R.id.layout_location_permission_tips)
        )
        binding.tvSceneName.text = getString(
            when (sceneType) {
                "PET" -> R.string.ui_personal_scene_type_pet_manager
                "HUMAN" -> R.string.ui_personal_scene_type_person
                else -> R.string.ui_personal_scene_type_item
            }
        )
        val adapter = ItemMapsDeviceAdapter(requireContext(), sceneType)
        this.adapter = adapter
        binding.dialogRecycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.dialogRecycleView.adapter = adapter
        adapter.setOnItemClickListener(object : ItemMapsDeviceAdapter.OnItemClickListener {
            override fun onItemClick(displayType: Int, deviceLocationInfo: DeviceLocationInfo?) {
                // displayType 1 is the add-device row: it opens the scanner in manual-bind mode
                // instead of moving the map.
                if (displayType == 1) {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.universalScanActivity)
                        .withBoolean("NEED_MANUAL_BIND", true).navigation()
                    return
                }
                // A row without location info is ignored. With info but no coordinates, the sheet
                // still collapses to uncover the map, but the map does not move.
                val info = deviceLocationInfo ?: return
                behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                val latitude = info.latitude ?: return
                val longitude = info.longitude ?: return
                // mMapsOperation is null until a map exists, so a tap before then changes nothing
                // on the map.
                viewModel.mMapsOperation?.moveToMyLocation(latitude, longitude, true)
                viewModel.mMapsOperation?.showInfoWindow(info.imei, info.name)
            }

            override fun onNavigationClick(latitude: Double, longitude: Double, deviceName: String) {
                viewModel.mMapsOperation?.startMap(latitude, longitude, deviceName)
            }
        })
        // Debounced so that quick repeated taps do not stack refreshes; the rows show loading
        // until the observer below delivers a new list.
        ClickUtils.applySingleDebouncing(binding.ivDeviceRefresh) {
            adapter.showAllLoading()
            (activity as? ItemDeviceMapsActivity)?.refreshData()
        }
        viewModel.locationInfoListLivedata.observe(viewLifecycleOwner) { list ->
            adapter.setData(list)
            // The count leaves out the add-device row, so three devices plus that row shows 3.
            binding.tvDeviceNumber.text = getString(
                R.string.ui_personal_search_device_number,
                list.count { it.displayType != 1 }.toString()
            )
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Only a BottomSheetDialog has a sheet to set up; any other dialog keeps its defaults.
        val dialog = dialog as? BottomSheetDialog ?: return
        // Neither outside taps nor back dismiss the sheet, and the map behind it stays undimmed.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window?.setDimAmount(0f)
        val sheet: FrameLayout = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet) ?: return
        behavior = BottomSheetBehavior.from(sheet).apply {
            isHideable = false
            // The 156 dp peek height is rounded to pixels; at density 2.625, 409.5 + 0.5 gives
            // 410.
            peekHeight = (156 * resources.displayMetrics.density + 0.5f).toInt()
            // Applies a height from display that arrived before this behaviour existed.
            if (sheetHeight > 0) maxHeight = sheetHeight
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /** The sheet may grow up to [height] pixels, the screen less the map's strip that stays visible. */
    fun display(height: Int) {
        sheetHeight = height
        // If onStart has not run yet, behavior is null, and onStart applies the stored sheetHeight
        // instead.
        behavior?.maxHeight = height
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding and the tips view go with the view, so locationPermissionTipsView reads null
        // after this.
        adapter?.clear()
        binding = null
        locationPermissionTipsView = null
    }
}
