/*
 * Pet-tracker detail screen built on DeviceDetailFragment. Most actions are checked with
 * checkFunction or the device's status first, and only pass to the base class's handlers or to
 * navigation when that check passes. Taps on items in the function grid are routed by their
 * numeric type code to recording, ringing, airplane mode, power, fence, settings, lighting or
 * activity monitoring. On the first init the scene-info panel is attached once. Refresh states are
 * forwarded to the hosting PerTrackerActivity.
 */
package com.ixvonia.ui.personal.tracker.fragment.pet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.personal.device.scene.SceneInfoFragment
import com.ixvonia.ui.personal.tracker.activity.PerTrackerActivity
import com.ixvonia.ui.personal.tracker.viewmodel.PerTrackerViewModel
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import com.ixvonia.ui.tracker.ui.fragment.DeviceDetailFragment
import com.lanrotor.lansatra.R

class PetTrackFragment : DeviceDetailFragment() {
  private var viewModel: PerTrackerViewModel? = null
  /**
   * One-shot flag, so the scene-info fragment is added only on the first init() of this instance.
   */
  var init = true

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Assigned before calling super, so the field is already set while the base class's view setup
    // runs.
    viewModel = ViewModelProvider(this).get(PerTrackerViewModel::class.java)
    super.onViewCreated(view, savedInstanceState)
  }

  override fun init() {
    super.init()
    if (init) {
      init = false
      // mac!! throws if the base has not yet set a device identifier.
      SceneInfoFragment.showFragment(R.id.fl_scene_info_container, mac!!, "PET", parentFragmentManager)
    }
  }

  override fun initData() {
    // The observer casts activity to PerTrackerActivity, so this fragment throws
    // ClassCastException when hosted by any other activity.
    presenter.refreshState.observe(this) {
      ULog.d("PerTrackerActivity refeshState  = $it")
      (activity as PerTrackerActivity).setStateManager(it, (activity as PerTrackerActivity).stateManager)
    }
    presenter.queryFunctionList()
  }

  fun refresh() {
    presenter.queryFunctionList()
    checkCurrentPoi()
    presenter.queryPreJoinAct()
    presenter.oauth()
    presenter.queryDeviceFunctionList()
  }

  override fun onClick(view: View) {
    when (view.id) {
      R.id.ly_find -> {//寻找宠物
        // When checkFunction returns false, the base handler is skipped and the tap does nothing
        // more here.
        if (checkFunction("bluetooth_search")) {
          super.onClick(view)
        }
      }

      R.id.ly_follow -> {//追踪模式
        if (checkFunction("tracking_mode")) {
          super.onClick(view)
        }

      }

      R.id.ly_poi -> {//当前位置
        // Current position is gated on device status rather than a function key, and an offline
        // device gets a toast instead.
        if (!presenter.isDeviceNormalStatus()) {
          getString(R.string.gy_device_offline_tips).showToast()
        } else {
          super.onClick(view)
        }

      }

      R.id.tv_frq_10 -> {//10分钟模式
        if (checkFunction("report_location_10min")) {
          super.onClick(view)
        }
      }

      R.id.tv_frq_15 -> {//15分钟模式
        if (checkFunction("report_location_15min")) {
          super.onClick(view)
        }
      }

      R.id.tv_frq_30 -> {//30分钟模式
        if (checkFunction("report_location_30min")) {
          super.onClick(view)
        }
      }

      else -> {
        super.onClick(view)
      }
    }
    // Runs after every branch, so blocked taps are tracked as clicks too.
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  override fun clickRing() {
    if (checkFunction("ring_tone")) {
      ringtone(true)
    }
  }

  /**
   * Types with no matching branch fall through silently, because this when has no else.
   */
  override fun deviceFunctionItemClick(): (DeviceFunction, Int) -> Unit = { deviceFunction, index ->
    when (deviceFunction.type) {
      1 -> {//录音
        if (checkFunction("recording")) {
          TheRouter.build(MyApplication.instance.routeManager.modifyRecorder)
            .withString("deviceImei", mac)
            .navigation()
        }
      }

      2 -> {//响铃
        if (checkFunction("call_ring")) {
          ringtone(false)
        }
      }

      5 -> {//飞行模式
        if (checkFunction("airplane_mode")) {
          gotoSettingAirplaneMode()
        }
      }

      3 -> {//关机
        // Power-off is not gated by checkFunction, and when mIsHigh is set the stop-search dialog
        // is shown instead of clickOff.
        if (presenter.mIsHigh) {
          showStopSearchDialog(true, 88888)
        } else {
          clickOff()
        }
      }

      7 -> {//重启
        if (checkFunction("remote_restart")) {
          clickRestart()
        }
      }

      0 -> {//电子围栏
        if (checkFunction("electronic_fence")) {
          clickLyFence()
        }
      }

      // Settings, type 10, and lighting, type 6, run without any function check.
      10 -> {
        clickSetting()
      }

      6 -> {//灯效
        sendLighting(deviceFunction, index)
      }
      4 ->{ //活动监控
        // Clicks are ignored until mShowAddInfoTips has been set, which the log treats as device
        // info having arrived.
        if (mShowAddInfoTips == null) {
          ULog.d("尚未获取到设备信息，不响应活动监控点击")
        } else {
          val petInfo = pet
          // A missing pet counts as incomplete, since age defaults to 0. For example, name "Max"
          // and weight "5" with age 0 still needs info, because 0 <= 0.
          val needAddInfo = petInfo?.petName.isNullOrEmpty() || petInfo?.weight.isNullOrEmpty() ||
            (petInfo?.age ?: 0 )<=0
          if (needAddInfo) {
            if (!presenter.isDeviceNormalStatus()) {
              R.string.gy_device_offline_tips.showToast()
            } else {
              // A null pet means a tracker must be bound first, while an existing pet only needs
              // its details edited.
              showUseMonitorNeedAddPetInfoTipsDialog(petInfo==null)
            }
          } else {
            CommonFlutterBoostDelegateImpl.openMonitoringPage(
              mapOf("imei" to mac.orEmpty())
            )
          }

        }
      }
    }

  }

  private fun showUseMonitorNeedAddPetInfoTipsDialog(needBind:Boolean) {
    context?.run {
      AppDialog.confirmBottomCenter(this,
        getString(R.string.ui_track_use_monitor_need_add_pet_info_tips),
        "",
        getString(R.string.ui_common_cancel),
        getString(R.string.ui_common_add_now),
        { view ->
          if(needBind){
            bindTrackInfo()
          }else {
            jump2ModifyPetInfo()
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
      ).show()
    }
  }
}
