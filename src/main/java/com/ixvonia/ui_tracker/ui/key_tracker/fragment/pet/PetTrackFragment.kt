/*
 * Pet-scene variant of the device detail fragment. It adds the scene info panel once and forwards
 * the view model's refresh state to the host activity. Report-frequency, find, follow, ring and
 * function-tile clicks pass through checkFunction with a function key, or through the device
 * status check, before the base fragment handles them. refresh re-runs the function list,
 * pre-join, authorization and feature queries; authorization in turn reloads pet info, properties
 * and position.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.pet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.fragment.scene.SceneInfoFragment
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import com.ixvonia.ui_tracker.ui.key_tracker.activity.PerTrackerActivity
import com.ixvonia.ui_tracker.ui.key_tracker.activity.main.PerTrackerViewModel
import com.ixvonia.ui_tracker.ui.key_tracker.fragment.device.DeviceDetailFragment

class PetTrackFragment : DeviceDetailFragment() {
    var init: Boolean = true
    private lateinit var viewModel: PerTrackerViewModel
    /**
     * The init flag limits the scene info panel to the first init call on this instance, and mac
     * must be set by then.
     */
    override fun init() {
        super.init()
        if (init) {
            init = false
            SceneInfoFragment.showFragment(R.id.fl_scene_info_container, mac!!, "PET", parentFragmentManager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is assigned before super, so the field is set before the base fragment's
        // view setup runs.
        viewModel = ViewModelProvider(this).get(PerTrackerViewModel::class.java)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData() {
        super.initData()
        // Forwards each refresh state to the host activity, which must be a PerTrackerActivity for
        // the casts to hold.
        presenter.refreshState.observe(this) {
            ULog.d("PerTrackerActivity refeshState  = $it")
            (activity as PerTrackerActivity).setStateManager(it,(activity as PerTrackerActivity).stateManager);
        }
        presenter.queryFunctionList()
    }

    fun refresh() {
        // Authorization reloads pet info, properties and position, so one refresh covers the whole
        // screen.
        presenter.queryFunctionList()
        checkCurrentPoi()
        presenter.queryPreJoinAct()
        presenter.oauth()
        presenter.queryDeviceFunctionList()
    }

    override fun onClick(view: View) {
        // Frequency, find and follow clicks reach the base handler only when checkFunction allows
        // the matching key. The point button needs the device in normal status, and otherwise
        // shows the offline toast. Every click is reported to the tracking helper, whether blocked
        // or not.
        if (view.id == R.id.tv_frq_10) {
            if (checkFunction("report_location_10min")) {
                super.onClick(view)
            }
        } else if (view.id == R.id.tv_frq_15) {
            if (checkFunction("report_location_15min")) {
                super.onClick(view)
            }
        } else if (view.id == R.id.tv_frq_30) {
            if (checkFunction("report_location_30min")) {
                super.onClick(view)
            }
        } else if (view.id == R.id.ly_find) {
            if (checkFunction("bluetooth_search")) {
                super.onClick(view)
            }
        } else if (view.id == R.id.ly_poi) {
            if (!presenter.isDeviceNormalStatus()) {
                getString(R.string.gy_device_offline_tips).showToast()
            } else {
                super.onClick(view)
            }
        } else if (view.id == R.id.ly_follow) {
            //跟随模式
            if (checkFunction("tracking_mode")) {
                super.onClick(view)
            }
        } else {
            super.onClick(view)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun clickRing() {
        // The ring button passes true to ringtone, while the call-ring tile passes false.
        if (checkFunction("ring_tone")) {
            ringtone(true)
        }
    }


    /**
     * 功能区
     */
    override fun deviceFunctionItemClick(): (DeviceFunction, Int) -> Unit {
        // Tile types match those built in DeviceDetailViewModel. Types 0 and 4 have no branch, so
        // those tiles do nothing here, and lighting and settings skip checkFunction.
        return itemClick@{ deviceFunction: DeviceFunction, position: Int ->
            when (deviceFunction.type) {
                1 -> {
                    if (checkFunction("electronic_fence")) {
                        clickLyFence()
                    }
                }

                2 -> {
                    if (checkFunction("recording")) {
                        TheRouter.build(BaseApplication.instance.routeManager.modifyRecorder)
                            .withString("deviceImei",mac)
                            .navigation()
                    }
                }

                3 -> {
                    if (checkFunction("call_ring")) {
                        ringtone(false)
                    }
                }

                5 -> {
                    // While high-accuracy positioning runs, power off is replaced by the
                    // stop-search dialog.
                    if (presenter.isInHighAccuracyPosition()) {
                        showStopSearchDialog(true, 88888)
                    } else {
                        clickOff()
                    }
                }

                6 -> {
                    // Until device info arrives, mShowAddInfoTips is null and the monitoring tile
                    // does nothing.
                    if (mShowAddInfoTips == null) {
                        ULog.d("尚未获取到设备信息，不响应活动监控点击")
                        return@itemClick
                    }
                    // A missing name or weight, or an age of 0 or less, blocks monitoring. Offline
                    // devices get a toast; otherwise a dialog asks for pet info, with isEdit true
                    // when no pet exists.
                    if (pet?.petName.isNullOrEmpty() ||
                        pet?.weight.isNullOrEmpty() ||
                        (pet?.age ?: 0) <= 0
                    ) {
                        //宠物名称、体重或年龄未填写 提示用户去编辑宠物信息
                        if (!presenter.isDeviceNormalStatus()) {
                            //设备离线时提示设备离线
                            R.string.gy_device_offline_tips.showToast()
                            return@itemClick
                        }
                        showUseMonitorNeedAddPetInfoTipsDialog(pet == null)
                        return@itemClick
                    }
                    // An empty string is sent when mac is null.
                    CommonFlutterBoostDelegateImpl.openMonitoringPage(
                        mapOf(
                            "imei" to (mac ?: "")
                        )
                    )
                }

                7 -> {
                    if (checkFunction("airplane_mode")) {
                        gotoSettingAirplaneMode()
                    }
                }

                8 -> {
                    presenter.sendLighting(deviceFunction, position)
                }

                9 -> {
                    if (checkFunction("remote_restart")) {
                        clickRestart()
                    }
                }

                10 -> {
                    clickSetting()
                }
            }
        }
    }

    /**
     * The confirm callback binds tracker info when there is no pet record (isEdit true), and
     * otherwise opens the pet info editor.
     */
    private fun showUseMonitorNeedAddPetInfoTipsDialog(isEdit: Boolean) {
        context?.let { ctx ->
            AppDialog.confirmBottomCenter(ctx,
                ctx.getString(R.string.ui_track_use_monitor_need_add_pet_info_tips),
                "",
                ctx.getString(R.string.ui_common_cancel),
                ctx.getString(R.string.ui_common_add_now),
                {
                    if (isEdit) {
                        bindTrackInfo()
                    } else {
                        jump2ModifyPetInfo()
                    }
                }).show()

        }
    }

}
