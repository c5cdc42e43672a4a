/*
 * Drives the item-tracker device detail screen on top of DeviceDetailFragment, reusing its layout
 * binding and presenter and changing which panels, icons and tips show. onViewCreated gets the
 * view model, runs initView so the IMEI, name and bottom sheet behavior are set before the base
 * setup runs, then wires the history click. Most actions first pass a feature key to checkFunction
 * and only act if it returns true. Screens for history traces and the emergency network are opened
 * through TheRouter with the stored IMEI. Base-class callbacks for mode and safe-area state swap
 * the mode icons and the bottom sheet's peek height.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.lost_found

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui.common.dialog.custom.CustomDialogBuilder
import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutDevDetailBinding
import com.ixvonia.ui_tracker.ui.common.fragment.scene.SceneInfoFragment
import com.ixvonia.ui_tracker.ui.key_tracker.activity.PerTrackerActivity
import com.ixvonia.ui_tracker.ui.key_tracker.activity.main.PerTrackerViewModel
import com.ixvonia.ui_tracker.ui.key_tracker.fragment.device.DeviceDetailFragment

class LostFoundFragment: DeviceDetailFragment() {
    private lateinit var binding: GyLayoutDevDetailBinding
    /**
     * Read from the "deviceImei" argument in initView; it is passed to the scene fragment and to
     * the history and emergency routes.
     */
    private var mImei: String? = null

    override val defaultOnlineHeadIcon: Int = R.drawable.ui_track_item_online
    override val defaultOfflineHeadIcon: Int = R.drawable.ui_track_item_offline
    private lateinit var viewModel: PerTrackerViewModel
    /**
     * Built on the first limitedTimeShow call and reused after that, so the day views below are
     * found only once.
     */
    private var mLimitedTimeDialog: CustomDialog? = null
    /**
     * Taken from the dialog's inflated view, so they stay null until limitedTimeShow has built the
     * dialog; the safe calls below cover that case.
     */
    private var tvDays: TextView? = null
    private var tvDayUnit: TextView? = null

    override fun bindingLayout(): View {
        // The base class owns bindingDevDetail; keeping it as binding lets the overrides here
        // reach the same views.
        binding = bindingDevDetail
        return bindingDevDetail.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(PerTrackerViewModel::class.java)
        initView()
        // The base setup runs after initView, so mImei, mName and mBehavior are already assigned
        // when it starts.
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }
    private fun initView() {
        binding.tvFoundTitle.text = getString(R.string.ui_pettracker_hunting)
        binding.ivFound.setImageResource(R.drawable.icon_hunting_mode_unselected2)
        binding.ivHead.setImageResource(R.drawable.ui_track_item_offline)
        binding.lyPet.visibility = android.view.View.GONE
        binding.lyNotHadPet.visibility = android.view.View.GONE
        binding.lyHistoricalTraces.visibility = android.view.View.VISIBLE
        binding.tvLeaveSafeArea.visibility = android.view.View.GONE
        val arguments = arguments
        mImei = arguments?.getString("deviceImei")
        mName = arguments?.getString("deviceName")
        mBehavior = BottomSheetBehavior.from(binding.llBottom)
        // The !! throws if the fragment was created without a "deviceImei" argument, so callers
        // must always supply it.
        SceneInfoFragment.showFragment(R.id.fl_scene_info_container, mImei!!, "ITEM",
            parentFragmentManager)
    }
    private fun initListener() {
        binding.lyHistoricalTraces.setOnClickListener(this)
    }

    override fun clickRing() {
        if(checkFunction("ring_tone")){
            ringtone(true)
        }
    }
    override fun initData() {
        super.initData()
        // Observed with this fragment as the lifecycle owner; the cast requires the host activity
        // to be PerTrackerActivity, or it throws.
        presenter.refreshState.observe(this) {
            ULog.d("PerTrackerActivity refeshState  = $it")
            (activity as PerTrackerActivity).setStateManager(it,
                (activity as PerTrackerActivity).stateManager)
        }
        presenter.queryFunctionList()
    }
    /**
     * Re-runs the presenter queries and the POI check, for example when the host asks the page to
     * reload.
     */
    fun refresh(){
        presenter.queryFunctionList()
        checkCurrentPoi()
        presenter.oauth()
        presenter.queryPreJoinAct()
    }


    override fun getAnimationFile(): String {
        return "search_person_loading.json"
    }
    private fun limitedTimeShow() {
        val activity = activity
        if (activity != null) {
            val day = presenter.mDay
            // The close and buy buttons dismiss only while the dialog is showing; buy opens the
            // service page first.
            if (null == mLimitedTimeDialog) {
                val view = View.inflate(context, R.layout.personal_dialog_custom_limitedtime, null)
                val ivClose = view.findViewById<ImageView>(R.id.iv_close)
                val btnBuy = view.findViewById<Button>(R.id.btn_go_buy)
                tvDays = view.findViewById(R.id.tv_days)
                tvDayUnit = view.findViewById(R.id.tv_unit)
                ivClose.setOnClickListener {
                    if (mLimitedTimeDialog != null && mLimitedTimeDialog!!.isShowing) {
                        mLimitedTimeDialog?.dismiss()
                    }
                }
                btnBuy.setOnClickListener {
                    jump2ServiceActivity()
                    if (mLimitedTimeDialog != null && mLimitedTimeDialog!!.isShowing) {
                        mLimitedTimeDialog?.dismiss()
                    }
                }
                mLimitedTimeDialog = CustomDialogBuilder(activity)
                    .customView(view)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build()
            }
            // The count shown is one less than presenter.mDay and never below zero: mDay 5 shows
            // "4", while 0 or -2 shows "0".
            if (day <= 0) {
                tvDays?.text = "0"
            } else {
                tvDays?.text = (day - 1).toString()
            }
            // The colour depends on the raw mDay, not on the shown number: mDay 31 gives the
            // accent colour, and mDay 30 gives red while "29" is shown.
            if (day > 30) {
                tvDays?.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                tvDayUnit?.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
            } else {
                tvDays?.setTextColor(ContextCompat.getColor(activity, R.color.color_red_card))
                tvDayUnit?.setTextColor(ContextCompat.getColor(activity, R.color.color_red_card))
            }
            // Guards against calling show on a dialog that is already showing.
            if (null != mLimitedTimeDialog && !mLimitedTimeDialog!!.isShowing) {
                mLimitedTimeDialog?.show()
            }
        }
    }

    override fun stopCloseRangeSearch() {
        super.stopCloseRangeSearch()
        binding.lyNotHadPet.visibility = android.view.View.GONE
    }

    override fun showByMode(mode: Int) {
        super.showByMode(mode)
        // Icons change only when the presenter reports the device in normal status; otherwise only
        // the base class's handling applies.
        if (presenter.isDeviceNormalStatus()) {
            when (mode) {
                // Mode 1 selects the normal icon and shows the tips without changing their text.
                // Mode 2 leaves the tips' visibility as it was. Mode 3 sets the tracking tips
                // text. Any other mode changes nothing here.
                1 -> {
                    binding.ivFound.background = null
                    binding.ivFound.setImageResource(R.drawable.icon_hunting_mode_unselected)
                    binding.ivNormal.background = null
                    binding.ivNormal.setImageResource(R.drawable.icon_normal_selected)
                    binding.ivFollow.background = null
                    binding.ivFollow.setImageResource(R.drawable.icon_track_unselected)
                    binding.tvModeTips.visibility = android.view.View.VISIBLE
                }

                2 -> {
                    binding.ivFound.background = null
                    binding.ivFound.setImageResource(R.drawable.icon_hunting_mode_selected)
                    binding.ivNormal.background = null
                    binding.ivNormal.setImageResource(R.drawable.icon_normal_unselected)
                    binding.ivFollow.background = null
                    binding.ivFollow.setImageResource(R.drawable.icon_track_unselected)

                }

                3 -> {
                    binding.ivFound.background = null
                    binding.ivFound.setImageResource(R.drawable.icon_hunting_mode_unselected)
                    binding.ivNormal.background = null
                    binding.ivNormal.setImageResource(R.drawable.icon_normal_unselected)
                    binding.ivFollow.background = null
                    binding.ivFollow.setImageResource(R.drawable.icon_track_selected)
                    binding.tvModeTips.text = getString(R.string.ui_pettracker_track_tips)
                    binding.tvModeTips.visibility = android.view.View.VISIBLE
                }

            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Find mode needs the "bluetooth_search" function. The history entry has no function
            // check, and unmatched views fall back to the base handler.
            R.id.ly_find->{
                if(checkFunction("bluetooth_search")){
                    switchToFindMode(R.string.ui_pettracker_hunting_mode,R.string.ui_pettracker_find_content)
                }
            }
            R.id.ly_historical_traces->{
                TheRouter.build(BaseApplication.getInstance().getRouteManager().getHistoryTracker())
                    .withString("deviceIso2",presenter.deviceIso2)
                    .withString("deviceImei",mImei)
                    .navigation()
            }
            else->super.onClick(v)
        }
        // Runs after every branch, so each click is reported to analytics whether or not the
        // action went ahead.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun checkSafe() {
        super.checkSafe()
        val deviceConnection = presenter.isDeviceNormalStatus()
        // A device that is not in normal status hides the leave-safe-area hint and uses the
        // shorter 130dp peek.
        if (!deviceConnection) {
            binding.tvLeaveSafeArea.visibility = android.view.View.GONE
            mBehavior?.peekHeight = (ConvertUtils.dp2px(130f))
        } else {
            // Only an explicit false raises the peek to 165dp to fit the hint; a null mIsSafe is
            // treated like safe and gets 130dp.
            if (mIsSafe == false) {
                binding.tvLeaveSafeArea.visibility = android.view.View.VISIBLE
                mBehavior?.peekHeight = (ConvertUtils.dp2px(165f))
            } else {
                binding.tvLeaveSafeArea.visibility = android.view.View.GONE
                mBehavior?.peekHeight = (ConvertUtils.dp2px(130f))
            }
        }
    }
    /**
     * Returns the click handler for the function grid, dispatched on bean.type; types not listed
     * do nothing. Type 10 (settings) is the only one with no checkFunction gate.
     */
    override fun deviceFunctionItemClick() = { bean: DeviceFunction, position: Int ->
        when (bean.type) {
            0 -> {
                // While a high-accuracy position is active, tapping type 0 shows the stop-search
                // dialog instead of opening the emergency network.
                if(presenter.isInHighAccuracyPosition()){
                showStopSearchDialog(true,99999)
                }else{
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
            3 -> {
                if (checkFunction("call_ring")) {
                    ringtone(false)
                }

            }
            7 -> {
                if (checkFunction("airplane_mode")) {
                    gotoSettingAirplaneMode()
                }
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

    override fun autoJump2EmergencyNet(open:Boolean){
        // mAutoJump is cleared before navigating, so only the first call with open true jumps and
        // later calls do nothing.
        if(mAutoJump&&open){
            mAutoJump=false
            jump2EmergencyNet()
        }
    }
    private fun jump2EmergencyNet(){
        TheRouter.build(BaseApplication.getInstance().getRouteManager().getEmergencyNet())
            .withString("deviceImei",mImei)
            .navigation()
    }

    override fun setLowBatteryGone() {
        // INVISIBLE rather than GONE keeps the label's space, so the layout around it does not
        // shift.
        binding.tvLowBattery?.visibility=android.view.View.INVISIBLE
    }

    override fun setIvFindUnable() {
        // Clears the background and restores the same disabled icon that initView sets.
        binding.ivFound.background = null
        binding.ivFound.setImageResource(R.drawable.icon_hunting_mode_unselected2)
    }

    /**
     * Left empty because this screen shows no pet data; initView already hides both pet panels.
     */
    override fun showPetInfo(pet: TrackerDeviceInfo?) {

    }
    /**
     * Always true.
     */
    override fun isFindDevice(): Boolean {
        return  true
    }

}
