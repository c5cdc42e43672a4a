/*
 * Adapts the shared device-detail screen for a person tracker. It relabels the inherited layout
 * for a human target, reads the device identifier and name from the fragment arguments, and routes
 * taps on the function grid and the mode buttons onto behaviour inherited from
 * DeviceDetailFragment. onViewCreated creates the view model and runs initView before calling the
 * superclass, so these fields are set before the base setup continues. Most function taps are
 * first checked with checkFunction against a capability key. The limited-time dialog is built once
 * and reused, and its day count is refreshed on every call.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.person

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.UToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui.common.dialog.custom.CustomDialogBuilder
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutDevDetailBinding
import com.ixvonia.ui_tracker.ui.common.fragment.scene.SceneInfoFragment
import com.ixvonia.ui_tracker.ui.key_tracker.activity.PerTrackerActivity
import com.ixvonia.ui_tracker.ui.key_tracker.activity.main.PerTrackerViewModel
import com.ixvonia.ui_tracker.ui.key_tracker.fragment.device.DeviceDetailFragment

open class SearchPersonFragment : DeviceDetailFragment() {
    companion object {
        const val QUERY_CONNECT_STATE = 0
        const val CLICK_DO_RING = 1
        const val CLICK_TO_MAPS = 2
    }

    private lateinit var binding: GyLayoutDevDetailBinding

    private var mImei: String? = null //目标设备imei
    private var tvDays: TextView? = null
    private var tvDayUnit: TextView? = null
    private var mLimitedTimeDialog: CustomDialog? = null

    private var clickEvent = -1

    private lateinit var viewModel: PerTrackerViewModel

    /**
     * Keeps the inherited bindingDevDetail as binding so the rest of this class writes through it;
     * binding is lateinit, so initView or showByMode would throw if they ran before this.
     */
    override fun bindingLayout(): View {
        binding = bindingDevDetail
        return bindingDevDetail.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing this fragment as the owner scopes the view model to the fragment rather than to
        // the hosting activity.
        viewModel = ViewModelProvider(this).get(PerTrackerViewModel::class.java)
        initView()
        // initView runs before the superclass so that mName, mBehavior and the relabelled views
        // are already in place when the base setup continues.
        super.onViewCreated(view, savedInstanceState)
    }

    override val defaultOnlineHeadIcon: Int = R.drawable.ui_track_human_online

    override val defaultOfflineHeadIcon: Int = R.drawable.ui_track_human_offline

    override val modifyType: Int = 1

    private fun initView(){
        binding.tvWriteHint.text = getString(R.string.ui_personal_not_write_human)
        binding.ivDefaultHeadIcon.setImageResource(R.drawable.icon_default_human)
        binding.tvBindNow.text = getString(R.string.ui_person_write_now)
        binding.ivHead.setImageResource(R.drawable.ui_track_human_offline)
        binding.tvPetType.visibility = View.GONE
        binding.tvPetWeight.visibility = View.GONE
        binding.tvOfflineSafe.text = getString(R.string.ui_pettracker_danger_area)
        binding.tvFoundTitle.text = getString(R.string.ui_personal_search_person)
        // The fragment must be created with a "deviceImei" argument, because the !! in the
        // scene-info call below throws if it is absent.
        mImei = arguments?.getString("deviceImei")
        mName = arguments?.getString("deviceName")
        // mBehavior is inherited and is pointed at the bottom panel of this layout.
        mBehavior = BottomSheetBehavior.from(binding.llBottom)

        // Shows the scene-info panel for this device in the container, with the scene type fixed
        // to "HUMAN".
        SceneInfoFragment.showFragment(R.id.fl_scene_info_container,
            mImei!!,"HUMAN",parentFragmentManager)
    }

    override fun clickRing() {
        // The ring only starts when the device reports the "ring_tone" capability; otherwise
        // nothing happens here.
        if (checkFunction("ring_tone")) {
            ringtone(true)
        }
    }

    override fun initData() {
        super.initData()
        // Each refresh-state value is forwarded to the host's state manager; the cast means this
        // fragment must be hosted by PerTrackerActivity, or a ClassCastException is thrown.
        presenter.refreshState.observe(this, Observer {
            ULog.d("PerTrackerActivity refeshState  = $it")
            (activity as PerTrackerActivity).setStateManager(it,(activity as PerTrackerActivity).stateManager)
        })
        presenter.queryFunctionList()
    }

    /**
     * Re-runs the function-list query, the current-POI check, oauth and the pre-join query in that
     * order, without waiting for any of them to finish.
     */
    fun refresh(){
        presenter.queryFunctionList()
        checkCurrentPoi()
        presenter.oauth()
        presenter.queryPreJoinAct()
    }
    /**
     * Maps the function type to an action: 0 goes to the emergency net, 1 to the fence, 10 to
     * settings, 9 to restart and 7 to airplane mode, while 3 and 4 only show a "developing" toast.
     * Any other type does nothing. The position argument is ignored.
     */
    override fun deviceFunctionItemClick(): (DeviceFunction, Int) -> Unit =
        { function: DeviceFunction, pos: Int ->
            when (function.type) {
                0 -> {
                    // While high-accuracy positioning is running, type 0 shows the stop-search
                    // dialog instead of opening the emergency net.
                    if (presenter.isInHighAccuracyPosition()) {
                        showStopSearchDialog(true, 99999)
                    }else {
                        if (checkFunction("emergency_online")) {
                            jump2EmergencyNet()
                        }
                    }
                }
                1 -> {
                    if (checkFunction("electronic_fence")) {
                        clickLyFence()
                    }
                }
                10 -> clickSetting()
                3 -> {
                    showToast(R.string.ui_personal_device_function_developing_hint)
                }
                4 -> {
                    showToast(R.string.ui_personal_device_function_developing_hint)
                }
                9 -> {
                    if (checkFunction("remote_restart")) {
                        clickRestart()
                    }
                }
                7 -> {
                    if (checkFunction("airplane_mode")) {
                        gotoSettingAirplaneMode()
                    }
                }
            }
        }

    override fun autoJump2EmergencyNet(open: Boolean) {
        // mAutoJump acts as a one-shot flag: it is cleared before the jump, so later calls with
        // open set to true do nothing until something sets it again.
        if (mAutoJump && open) {
            mAutoJump = false
            jump2EmergencyNet()
        }

    }
    /**
     * Opens the emergency-net route with mImei passed as "deviceImei".
     */
    private fun jump2EmergencyNet() {
        val context=BaseApplication.getInstance()
        TheRouter.build(context.routeManager.emergencyNet)
            .withString("deviceImei", mImei)
            .navigation()
    }

    private fun limitedTimeShow() {
        // Returns early when the fragment is detached; mDay falls back to 0 when the presenter or
        // its value is null.
        val activity = activity ?: return
        val mDay = presenter?.mDay ?: 0

        // The dialog view is inflated only on the first call; tvDays and tvDayUnit keep pointing
        // into it, so later calls only update the text and colour.
        if (mLimitedTimeDialog == null) {
            val dialogLitesTermView =
                View.inflate(context, R.layout.personal_dialog_custom_limitedtime, null)
            val closeDialog = dialogLitesTermView.findViewById<ImageView>(R.id.iv_close)
            val b = dialogLitesTermView.findViewById<Button>(R.id.btn_go_buy)
            tvDays = dialogLitesTermView.findViewById<TextView>(R.id.tv_days)
            tvDayUnit = dialogLitesTermView.findViewById<TextView>(R.id.tv_unit)
            closeDialog.setOnClickListener { clickedView ->
                if (mLimitedTimeDialog != null && (mLimitedTimeDialog!!.isShowing)) {
                    mLimitedTimeDialog!!.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
            }
            b.setOnClickListener { clickedView ->
                // 跳转充值
                jump2ServiceActivity()
                if (mLimitedTimeDialog != null && (mLimitedTimeDialog!!.isShowing)) {
                    mLimitedTimeDialog!!.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
            }

            // The dialog can't be cancelled by the back key or by touching outside, so only the
            // close and buy buttons dismiss it.
            mLimitedTimeDialog = CustomDialogBuilder(activity)
                .customView(dialogLitesTermView)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build()

        }
        // Shows one day fewer than mDay, with a floor of 0: mDay 5 shows "4", mDay 1 shows "0",
        // and 0 or less shows "0".
        if (mDay <= 0) {
            tvDays?.text = "0"
        } else {
            tvDays?.setText("" + (mDay - 1))
        }
        // More than 30 days uses the accent colour, while 30 or fewer uses red; for example, 31 is
        // accent and 30 is red.
        if (mDay > 30) {
            tvDays?.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
            tvDayUnit?.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
        } else {
            //红色
            tvDays?.setTextColor(ContextCompat.getColor(activity, R.color.color_red_card))
            tvDayUnit?.setTextColor(ContextCompat.getColor(activity, R.color.color_red_card))
        }
        // show is skipped if the dialog is already visible, so repeated calls don't stack it.
        if (mLimitedTimeDialog != null && !(mLimitedTimeDialog!!.isShowing)) {
            mLimitedTimeDialog!!.show()
        }
    }

    override fun getAnimationFile(): String {
        return "search_person_loading.json"
    }

    override fun showByMode(mode: Int) {
        // The superclass runs first; the icons below only override its result when the device is
        // in normal status, and modes other than 1 to 3 keep whatever the superclass set.
        super.showByMode(mode)
        if (presenter.isDeviceNormalStatus) {
            when(mode) {
                1 -> {
                    binding.ivFound.background = null
                    binding.ivFound.setImageResource(R.drawable.icon_human_mode_unselected)
                    binding.ivNormal.background = null
                    binding.ivNormal.setImageResource(R.drawable.icon_normal_selected)
                    binding.ivFollow.background = null
                    binding.ivFollow.setImageResource(R.drawable.icon_track_unselected)
                }
                2 -> {
                    binding.ivFound.background = null
                    binding.ivFound.setImageResource(R.drawable.icon_human_mode_selected)
                    binding.ivNormal.background = null
                    binding.ivNormal.setImageResource(R.drawable.icon_normal_unselected)
                    binding.ivFollow.background = null
                    binding.ivFollow.setImageResource(R.drawable.icon_track_unselected)
                }
                // Only mode 3 replaces the tips text; modes 1 and 2 leave tvModeTips as it was.
                3 -> {
                    binding.ivFound.background = null
                    binding.ivFound.setImageResource(R.drawable.icon_human_mode_unselected)
                    binding.ivNormal.background = null
                    binding.ivNormal.setImageResource(R.drawable.icon_normal_unselected)
                    binding.ivFollow.background = null
                    binding.ivFollow.setImageResource(R.drawable.icon_track_selected)
                    binding.tvModeTips.text = getString(R.string.ui_pettracker_track_tips)
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The find button switches to search mode with person-specific texts, but only when
            // the device has the "bluetooth_search" capability; all other ids fall through to the
            // superclass.
            R.id.ly_find -> {
                if (checkFunction("bluetooth_search")) {
                    switchToFindMode(R.string.ui_personal_search_person_mode,R.string.ui_personal_search_person_tips)
                }
            }
            else -> super.onClick(view)
        }
        // The click is tracked for every view after it has been handled, including views that the
        // superclass handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Shows the disabled person-mode icon in place of the normal found icon.
     */
    override fun setIvFindUnable() {
        binding.ivFound.background = null
        binding.ivFound.setImageResource(R.drawable.icon_human_mode_unable)
    }
}
