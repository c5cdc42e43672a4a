/*
 * Shows a list of scene entries and, on a tap, opens the page that fits the entry's scene type and
 * how many devices it holds. initView sets up the list, the click routing and the guide banner,
 * and initData connects the view model's device and SIM data to the list. Either data source
 * changing calls updateData, and each emission of updateFLow while the fragment is resumed reloads
 * the adapter from viewModel.sceneGuideList. Navigation goes through TheRouter, with routes taken
 * from MyApplication.instance.
 */
package com.ixvonia.ui.personal.device.page.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalFragmentSceneGuideBinding
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.util.ViewUtil
import com.ixvonia.ui.personal.device.page.adapter.SceneEntryAdapter
import com.ixvonia.ui.personal.device.page.bean.SceneEntryInfo
import com.ixvonia.ui.personal.device.page.bean.SceneInfo
import com.ixvonia.ui.personal.device.page.vm.SceneGuideViewModel
import com.ixvonia.ui.personal.device.page.decoration.SceneItemDecoration
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class SceneGuideFragment : BaseBindVMFragment<SceneGuideViewModel>() {

    /**
     * Inflated once, on first access, so initView and bindingLayout work on the same view tree.
     */
    private val bindingSceneGuide: UiPersonalFragmentSceneGuideBinding by lazy {
        UiPersonalFragmentSceneGuideBinding.inflate(layoutInflater)
    }

    /**
     * Set in initView; initData's collector uses it, so initView must run before updateFLow can
     * emit.
     */
    lateinit var adapter: SceneEntryAdapter

    override fun createViewModel(): SceneGuideViewModel {
        return SceneGuideViewModel()
    }

    override fun getViewModelClass(): Class<SceneGuideViewModel> = SceneGuideViewModel::class.java

    @SuppressLint("CheckResult")
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        bindingSceneGuide.rvSceneEntryList.layoutManager = layoutManager
        bindingSceneGuide.rvSceneEntryList.animation = null
        bindingSceneGuide.rvSceneEntryList.addItemDecoration(SceneItemDecoration())
        // Click handler: if guestToLogin() returns true the tap goes no further, otherwise it
        // routes by sceneType; any other scene type does nothing.
        adapter = SceneEntryAdapter(requireContext()) { _: View, data: SceneEntryInfo ->
            if (guestToLogin()) return@SceneEntryAdapter
            when (data.sceneType) {
                "PET", "ITEM", "HUMAN" -> {
                    // Exactly one device opens its tracker page directly; zero or several devices
                    // open the map search screen instead.
                    if (data.deviceList.size == 1) {
                        // The entry's list must hold SceneInfo items whose data is a DeviceBean,
                        // or these casts throw.
                        val deviceBean = data.deviceList[0] as SceneInfo

                        // Only PET, ITEM and HUMAN reach this branch, so this gives the same value
                        // as data.sceneType, with anything else mapped to ITEM.
                        val sceneType = if (data.sceneType == "PET") {
                            "PET"
                        } else if (data.sceneType == "HUMAN") {
                            "HUMAN"
                        } else {
                            "ITEM"
                        }

                        // The tracker page is opened from a coroutine on the main dispatcher.
                        lifecycleScope.launch(Dispatchers.IO) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                jump2TrackerPage(deviceBean.data as DeviceBean, sceneType)
                            }
                        }

                    } else {
                        lifecycleScope.launch(Dispatchers.IO) {
                            // The map flag is read on the IO dispatcher, and the screen is opened
                            // afterwards on Main, carrying the flag and the scene type.
                            val googleMapAvailableFlag = viewModel.showGoogleMap()
                            ULog.d("showGoogleMap = $googleMapAvailableFlag")
                            withContext(Dispatchers.Main) {
                                TheRouter.build(MyApplication.instance.myRouteManager.searchDeviceMapsActivity)
                                    .withBoolean(
                                        "device_show_google_map",
                                        googleMapAvailableFlag
                                    )
                                    .withString(
                                        "bind_scene_type",
                                        data.sceneType
                                    )
                                    .navigation()
                            }
                        }

                    }
                }
                "FLOW" -> {
                    // One FLOW entry opens that item's own page; zero or several open the scene
                    // detail page for the type.
                    if (data.deviceList.size == 1) {
                        val deviceBean = data.deviceList[0] as SceneInfo
                        lifecycleScope.launch(Dispatchers.IO) {
                            // The single item's own type decides its page: FLOW opens the device
                            // detail page, SIM opens the SIM detail page, and other types do
                            // nothing.
                            when (deviceBean.type) {
                                "FLOW" -> {
                                    val deviceItem = deviceBean.data as DeviceBean
                                    // The device is flagged as selected before it is saved through
                                    // updateDevice.
                                    deviceItem.deviceSelect = true
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        // The current IMEI changes only when the device has one;
                                        // with a null IMEI the earlier value stays.
                                        deviceItem.imei?.let { BleHelper.CURRENT_IMEI = it }
                                        viewModel.updateDevice(deviceItem)
                                        // Navigation waits until updateDevice returns, then runs
                                        // on Main with the IMEI and the whole device.
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            TheRouter.build(MyApplication.instance.myRouteManager.deviceDetailActivity)
                                                .withString("device_imei", deviceItem.imei)
                                                .withParcelable("device_item", deviceItem)
                                                .navigation()
                                        }
                                    }
                                }
                                "SIM" -> {
                                    // The SIM fields are copied into an OtaSimBean in its
                                    // constructor's argument order.
                                    val simBean = (data.deviceList[0] as SceneInfo).data as SimCardBean
                                    TheRouter.build(MyApplication.instance.myRouteManager.otaSimDetailActivity)
                                        .withString("sim_iccid", simBean.iccid)
                                        .withParcelable(
                                            "sim_info",
                                            OtaSimBean(
                                                simBean.iccid,
                                                simBean.expireTime,
                                                simBean.expired,
                                                simBean.stkSimType,
                                                simBean.eid,
                                                simBean.stkInUseStatus,
                                                simBean.btName,
                                                simBean.pin,
                                                simBean.rootKey,
                                            )
                                        )
                                        .navigation()
                                }
                            }
                        }
                    } else {
                        TheRouter.build(MyApplication.instance.routeManager.sceneDetailActivity).withString("bind_scene_type", data.sceneType)
                            .navigation()
                    }
                }
            }
        }
        bindingSceneGuide.rvSceneEntryList.adapter = adapter
        // The close icon is hidden, so the guide banner cannot be dismissed here.
        bindingSceneGuide.llGuide.ivGuideClose.visibility = View.GONE
        bindingSceneGuide.llGuide.tvGuide.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_white
            )
        )

        val guideText: String = getString(R.string.ui_personal_scene_description)
        bindingSceneGuide.llGuide.tvGuide.text = guideText
        // The banner's content description matches its visible text, so screen readers announce
        // the same words.
        bindingSceneGuide.root.findViewById<View>(R.id.ll_guide).contentDescription = guideText
        val ivGuideBg = bindingSceneGuide.llGuide.ivGuideBg
        ViewUtil.convertToRoundedRectangle(ivGuideBg)
        Glide.with(bindingSceneGuide.llGuide.ivGuideBg)
            .load(R.drawable.ui_personal_scene_description_bg)
            .into(bindingSceneGuide.llGuide.ivGuideBg)
        // Tapping the banner always opens the description page with SceneType FLOW, whatever
        // entries are listed.
        bindingSceneGuide.root.findViewById<View>(R.id.ll_guide).setOnClickListener {
            TheRouter.build(MyApplication.instance.routeManager.sceneDescriptionActivity).withString("SceneType", "FLOW")
                .navigation()
        }
    }

    override fun initData() {
        // If the view model returns null for either LiveData, no observer is added for that
        // source.
        viewModel.getDeviceLiveData()?.observe(this) {dataList ->
            ULog.d("scene guide deviceLiveData changed " + dataList.size)
            // Device changes and SIM changes both call updateData, so the list rebuilds when
            // either one changes.
            viewModel.updateData()
        }
        viewModel.getSimLiveDataLiveData()?.observe(this) {simlist ->
            ULog.d("scene guide SimLiveDataLiveData changed " + simlist?.size)
            viewModel.updateData()
        }
        lifecycleScope.launch {
            // Collection runs only while the fragment is RESUMED; it stops on pause and restarts
            // on resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED){
                // collectLatest cancels the handling of an earlier emission when a newer one
                // arrives, and the adapter gets the list as it is when the emission is handled.
                viewModel.updateFLow.collectLatest {
                    // The host activity must be a CommonActivity, or this cast throws.
                    val activity = requireActivity() as CommonActivity
                    activity.updateSkinFlag("update scene data")
                    adapter.updateData(viewModel.sceneGuideList)
                }
            }
        }
    }

    override fun doBusiness() {

    }

    override fun bindingLayout(): View {
        return bindingSceneGuide.root
    }

    /**
     * Opens a tracker page with the scene type, device type and IMEI; a null device passes null
     * for both.
     */
    fun jump2TrackerPage(device: DeviceBean?, sceneType: String) {
        val deviceType = device?.type
        // Uses the tracker route only when supportPetPhone exists and contains the device type.
        // For example, a null supportPetPhone, or a type the list does not hold, gives perTracker.
        val pageRoute = if (WebAppConfig.supportPetPhone?.contains(deviceType) == true) {
            MyApplication.instance.routeManager.tracker
        } else {
            MyApplication.instance.routeManager.perTracker
        }
        TheRouter.build(pageRoute).withString("SceneType", sceneType)
            .withString("deviceType", device?.type)
            .withString("deviceImei", device?.imei)
            .navigation()
    }

}
