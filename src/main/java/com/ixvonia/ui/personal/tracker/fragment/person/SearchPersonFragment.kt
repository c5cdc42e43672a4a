/*
 * Specializes the shared device-detail screen for a person tracker. It supplies its own layout,
 * loading animation, head icons, function list and mode icons. It reads the IMEI and name from the
 * arguments. The IMEI is passed to an embedded scene-info fragment and to the emergency-network
 * route. The view model's person function list is pushed into the presenter. The presenter's
 * refresh state is forwarded to the host activity. Most actions are gated through checkFunction
 * with a feature key, and the real work is left to inherited base-class methods.
 */
package com.ixvonia.ui.personal.tracker.fragment.person

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.app_core.toast.UToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.pet.view.RoundRectLinearLayout
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.personal.device.scene.SceneInfoFragment
import com.ixvonia.ui.personal.tracker.activity.PerTrackerActivity
import com.ixvonia.ui.personal.tracker.viewmodel.PerTrackerViewModel
import com.ixvonia.ui.tracker.ui.dialog.custom.CustomDialog
import com.ixvonia.ui.tracker.ui.dialog.custom.CustomDialogBuilder
import com.ixvonia.ui.tracker.ui.fragment.DeviceDetailFragment
import com.lanrotor.lansatra.R

class SearchPersonFragment : DeviceDetailFragment() {

    companion object {
        const val QUERY_CONNECT_STATE = 0
        const val CLICK_TO_MAPS = 2
        const val CLICK_DO_RING = 1
    }

    /**
     * Assigned in onViewCreated before super runs, so any override the base setup reaches, such as
     * getDeviceFunctionList, finds it initialized.
     */
    private lateinit var viewModel: PerTrackerViewModel

    /**
     * Built once on the first limitedTimeShow call and reused afterwards; tvDays and tvDayUnit
     * point into this same dialog's view, so later calls only refresh text and colour.
     */
    private var mLimitedTimeDialog: CustomDialog? = null
    private var tvDays: TextView? = null
    private var tvDayUnit: TextView? = null

    private var clickEvent = -1
    private var mImei: String? = null
    private val defaultOnlineHeadIcon = R.drawable.ui_track_human_online
    private val defaultOfflineHeadIcon = R.drawable.ui_track_human_offline

    private val modifyType = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model, IMEI, name and bottom-sheet behaviour are all set here before
        // super.onViewCreated, so the base class sees them already populated.
        viewModel = ViewModelProvider(this).get(PerTrackerViewModel::class.java)
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        // Uses the same "deviceImei" key that jump2EmergencyNet forwards, so the IMEI passes
        // through unchanged.
        arguments?.let {
            mImei = it.getString("deviceImei")
            mName = it.getString("deviceName")
        }
        mBehavior = BottomSheetBehavior.from(
            this.requireView().findViewById<RoundRectLinearLayout>(com.ixvonia.connect.R.id.ll_bottom)
        )
        // The arguments must carry "deviceImei": if they don't, mImei stays null and the !! here
        // throws before the scene container is filled.
        SceneInfoFragment.showFragment(
            R.id.fl_scene_info_container,
            mImei!!,
            "HUMAN",
            parentFragmentManager
        )
    }

    override fun bindLayout() = R.layout.comm_fragment_search_person

    override fun getAnimationFile() = "search_person_loading.json"

    override fun clickRing() {
        // The ringtone is started only when checkFunction accepts the "ring_tone" key; otherwise
        // this override does nothing further.
        if (checkFunction("ring_tone")) {
            ringtone(true)
        }
    }

    override fun initData() {
        // The hosting activity must be a PerTrackerActivity, because each refresh state is cast to
        // it and handed to its own stateManager; any other host fails with a ClassCastException.
        presenter.refreshState.observe(this) { refeshState ->
            ULog.d("PerTrackerActivity refeshState  = $refeshState")
            (activity as PerTrackerActivity).setStateManager(
                refeshState,
                (activity as PerTrackerActivity).stateManager
            )
        }
        presenter.queryFunctionList()
    }

    /**
     * Re-runs the presenter queries and checkCurrentPoi in a fixed sequence: function list,
     * current POI, oauth, then pre-join activity.
     */
    fun refresh() {
        presenter.queryFunctionList()
        checkCurrentPoi()
        presenter.oauth()
        presenter.queryPreJoinAct()
    }

    override fun getDeviceFunctionList() {
        // Replaces the presenter's function list with the person-specific set from the view model
        // instead of a list from the base class.
        presenter.mDeviceFunctionList.value = viewModel.getSearchPersonDeviceFunction()
    }

    override fun deviceFunctionItemClick(): (DeviceFunction, Int) -> Unit {
        // Maps each item's numeric type to an action, and any type not listed is ignored. Every
        // branch except 2, 8 and 10 first passes a feature key through checkFunction. Types 2 and
        // 8 only show the same toast.
        return { item, position ->
            when (item.type) {
                // 电子围栏
                0 -> {
                    if (checkFunction("electronic_fence")) {
                        clickLyFence()
                    }
                }
                // 功能开发中
                2 -> {
                    showToast(R.string.ui_personal_device_function_developing_hint)
                }
                // 功能开发中
                8 -> {
                    showToast(R.string.ui_personal_device_function_developing_hint)
                }
                // 重启
                7 -> {
                    if (checkFunction("remote_restart")) {
                        clickRestart()
                    }
                }
                // 激活应急网络
                9 -> {
                    // The comparison to true treats a null mIsHigh the same as false, so in that
                    // case the flow falls through to the feature check and the jump.
                    if (presenter.mIsHigh == true) {
                        showStopSearchDialog(true, 99999)
                    } else {
                        if (checkFunction("emergency_online")) {
                            jump2EmergencyNet()
                        }
                    }
                }
                // 开启飞行模式
                5 -> {
                    if (checkFunction("airplane_mode")) {
                        gotoSettingAirplaneMode()
                    }
                }
                // 设置
                10 -> {
                    clickSetting()
                }
            }
        }
    }

    override fun autoJump2EmergencyNet(open: Boolean) {
        // Works as a one-shot: mAutoJump is cleared before navigating, so repeated calls with open
        // = true navigate only once until mAutoJump is set again.
        if (mAutoJump && open) {
            mAutoJump = false
            jump2EmergencyNet()
        }
    }

    private fun jump2EmergencyNet() {
        // The route path comes from the application's route manager, and the IMEI goes in as the
        // "deviceImei" extra.
        TheRouter.build(MyApplication.getInstance().routeManager.getEmergencyNet())
            .withString("deviceImei", mImei).navigation()
    }


    private fun limitedTimeShow() {
        activity?.let { act ->
            val day = presenter?.mDay ?: 0
            if (null == mLimitedTimeDialog) {
                val view = View.inflate(context, R.layout.personal_dialog_custom_limitedtime, null)
                val iv_close = view.findViewById<ImageView>(R.id.iv_close)
                val btn_go_buy = view.findViewById<Button>(R.id.btn_go_buy)
                tvDays = view.findViewById<TextView>(R.id.tv_days)
                tvDayUnit = view.findViewById<TextView>(R.id.tv_unit)
                iv_close.setOnClickListener {
                    mLimitedTimeDialog?.let {
                        if (it.isShowing)
                            it.dismiss()
                    }
                }
                btn_go_buy.setOnClickListener {
                    jump2ServiceActivity()
                    mLimitedTimeDialog?.let {
                        if (it.isShowing)
                            it.dismiss()
                    }
                }
                // The dialog can't be cancelled by back press or an outside touch, so only the
                // close button or the buy button dismisses it.
                mLimitedTimeDialog = CustomDialogBuilder(act).customView(view).cancelable(false)
                    .canceledOnTouchOutside(false).build()
            }
            // The displayed count is one less than mDay, floored at 0. For example, mDay = 1 shows
            // "0" and mDay = 31 shows "30".
            if (day <= 0) {
                tvDays?.text = "0"
            } else {
                tvDays?.text = (day - 1).toString()
            }
            // The colour follows the raw mDay, not the shown number: mDay = 31 shows "30" in the
            // accent colour, while mDay = 30 shows "29" in the red card colour.
            if (day > 30) {
                tvDays?.setTextColor(ContextCompat.getColor(act, R.color.colorAccent))
                tvDayUnit?.setTextColor(ContextCompat.getColor(act, R.color.colorAccent))
            } else {
                tvDays?.setTextColor(ContextCompat.getColor(act, R.color.color_red_card))
                tvDayUnit?.setTextColor(ContextCompat.getColor(act, R.color.color_red_card))
            }
            mLimitedTimeDialog?.let {
                if (!it.isShowing)
                    it.show()
            }
        }
    }

    override fun showByMode(mode: Int) {
        // The base rendering always runs first. The icon overrides below apply only while the
        // device reports a normal status, and a mode outside 1 to 3 keeps the base result.
        super.showByMode(mode)
        if (!presenter.isDeviceNormalStatus()) {
            return
        }
        when (mode) {
            1 -> { // 普通模式
                // In every mode branch, each of the three mode icons has its background cleared
                // before its image is set, and exactly one icon gets its selected image. Only mode
                // 3 also replaces the tips text.
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_found)
                    ?.setBackground(null)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_found)
                    ?.setImageResource(R.drawable.icon_human_mode_unselected)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_normal)
                    ?.setBackground(null)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_normal)
                    ?.setImageResource(R.drawable.icon_normal_selected)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_follow)
                    ?.setBackground(null)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_follow)
                    ?.setImageResource(R.drawable.icon_track_unselected)
            }
            2 -> { // 寻找模式
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_found)
                    ?.setBackground(null)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_found)
                    ?.setImageResource(R.drawable.icon_human_mode_selected)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_normal)
                    ?.setBackground(null)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_normal)
                    ?.setImageResource(R.drawable.icon_normal_unselected)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_follow)
                    ?.setBackground(null)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_follow)
                    ?.setImageResource(R.drawable.icon_track_unselected)
            }
            3 -> { // 跟随模式
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_found)
                    ?.setBackground(null)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_found)
                    ?.setImageResource(R.drawable.icon_human_mode_unselected)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_normal)
                    ?.setBackground(null)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_normal)
                    ?.setImageResource(R.drawable.icon_normal_unselected)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_follow)
                    ?.setBackground(null)
                requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_follow)
                    ?.setImageResource(R.drawable.icon_track_selected)
                requireView().findViewById<TextView>(com.ixvonia.connect.R.id.tv_mode_tips)
                    ?.setText(getString(R.string.ui_pettracker_track_tips))
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ly_find -> {
                // Entering find mode needs the "bluetooth_search" feature to pass, and it passes
                // person-specific title and tips strings. Taps on every other view go to the base
                // class.
                if (checkFunction("bluetooth_search")) {
                    switchToFindMode(
                            R.string.ui_personal_search_person_mode,
                            R.string.ui_personal_search_person_tips
                    )
                }
            }
            else -> super.onClick(view)
        }
    }

    override fun getDefaultOnlineHeadIcon(): Int = defaultOnlineHeadIcon

    override fun getDefaultOfflineHeadIcon(): Int = defaultOfflineHeadIcon

    override fun setIvFindUnable() {
        // Clears the background before setting the image, as the mode branches in showByMode do,
        // so only the disabled image shows.
        requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_found)?.setBackground(null)
        requireView().findViewById<ImageView>(com.ixvonia.connect.R.id.iv_found)?.setImageResource(R.drawable.icon_human_mode_unable)

    }

    override fun getModifyType(): Int {
        // Always returns the fixed value 1 held in modifyType.
        return modifyType
    }

}
