/*
 * Tracker detail screen built on DeviceDetailFragment, set up from the "deviceImei" and
 * "deviceName" arguments. onViewCreated creates the PerTrackerViewModel and binds views before
 * calling the base class, then wires the history-trace listener. Function-list taps, the ring
 * action and the find tile each call checkFunction with a Function_Type key and act only if it
 * returns true. The inherited presenter supplies device status, remaining days and the function
 * list, while the view model supplies the list contents. Safe-area and mode updates adjust the
 * bottom sheet's peek height and the three mode icons.
 */
package com.ixvonia.ui.personal.tracker.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.UToast
import com.ixvonia.connect.R as ConnectR
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.pet.view.RoundRectLinearLayout
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils
import com.ixvonia.ui.personal.device.scene.SceneInfoFragment
import com.ixvonia.ui.personal.tracker.activity.PerTrackerActivity
import com.ixvonia.ui.personal.tracker.constants.Function_Type.TYPE_AIRPLANE_MODE
import com.ixvonia.ui.personal.tracker.constants.Function_Type.TYPE_BLUETOOTH_SEARCH
import com.ixvonia.ui.personal.tracker.constants.Function_Type.TYPE_EMERGENCY_ONLINE
import com.ixvonia.ui.personal.tracker.constants.Function_Type.TYPE_FUNCTION_CALL_RING
import com.ixvonia.ui.personal.tracker.constants.Function_Type.TYPE_FUNCTION_ELECTRONIC_FENCE
import com.ixvonia.ui.personal.tracker.constants.Function_Type.TYPE_FUNCTION_REMOTE_RESTART
import com.ixvonia.ui.personal.tracker.constants.Function_Type.TYPE_RING_TONE
import com.ixvonia.ui.personal.tracker.viewmodel.PerTrackerViewModel
import com.ixvonia.ui.tracker.ui.activity.history.HistoryTrackActivity
import com.ixvonia.ui.tracker.ui.dialog.custom.CustomDialog
import com.ixvonia.ui.tracker.ui.dialog.custom.CustomDialogBuilder
import com.ixvonia.ui.tracker.ui.fragment.DeviceDetailFragment
import com.lanrotor.lansatra.R

class LostFoundFragment : DeviceDetailFragment() {
    /**
     * Read from the "deviceImei" argument and reused as the scene fragment key, the "mac" extra
     * for history, and the emergency-route argument.
     */
    private var mImei: String? = null
    /**
     * This and tvDayUnit are only assigned when the limited-time dialog is first built, so they
     * stay null until limitedTimeShow runs.
     */
    private var tvDays: TextView? = null
    private var tvDayUnit: TextView? = null
    /**
     * Built once on first use and reused; later calls only refresh its text and colors.
     */
    private var mLimitedTimeDialog: CustomDialog? = null
    /**
     * Assigned first in onViewCreated; getDeviceFunctionList reads it, so that method must not run
     * earlier.
     */
    private lateinit var viewModel: PerTrackerViewModel
    /**
     * Lateinit, bound in initView; checkSafe throws if it is called before that.
     */
    private lateinit var tvLeaveSafeArea: TextView
    private var clickEvent = -1

    /**
     * Exposed through getDefaultOnlineHeadIcon and getDefaultOfflineHeadIcon.
     */
    private val defaultOnlineHeadIcon = R.drawable.ui_track_item_online
    private val defaultOfflineHeadIcon = R.drawable.ui_track_item_offline


    companion object {
        const val QUERY_CONNECT_STATE = 0 // 查询设备连接状态
        const val CLICK_DO_RING = 1 //点击响铃
        const val CLICK_TO_MAPS = 2 //点击查看地图
    }

    /**
     * initView runs before the base onViewCreated, so mImei, mBehavior and tvLeaveSafeArea are
     * already set if the base class reaches overrides that use them; the listener is attached
     * after the base has finished.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(PerTrackerViewModel::class.java)
        this.initView()
        super.onViewCreated(view, savedInstanceState)
        this.initListener()
    }


    private fun initView() {
        // A missing argument leaves this null, and the mImei!! below then throws
        // NullPointerException.
        mImei = arguments?.getString("deviceImei")
        mName = arguments?.getString("deviceName")

        // mBehavior is set only when ll_bottom exists; if it stays null, the peekHeight writes in
        // checkSafe do nothing.
        view?.findViewById<RoundRectLinearLayout>(ConnectR.id.ll_bottom)?.let {
            mBehavior = BottomSheetBehavior.from(it)
        }
        tvLeaveSafeArea = requireView().findViewById(R.id.tv_leave_safe_area)
        // Places SceneInfoFragment in fl_scene_info_container with the key "ITEM", through the
        // parent fragment manager rather than the child one.
        SceneInfoFragment.showFragment(
            R.id.fl_scene_info_container,
            mImei!!,
            "ITEM",
            this.parentFragmentManager
        )
    }

    private fun initListener() {
        // Only ly_historical_traces is registered here; onClick maps it to HistoryTrackActivity.
        view?.findViewById<ViewGroup>(R.id.ly_historical_traces)?.setOnClickListener(this)
    }

    /**
     * The ring button checks TYPE_RING_TONE and calls ringtone(true), while list item type 2
     * checks TYPE_FUNCTION_CALL_RING and calls ringtone(false).
     */
    override fun clickRing() {
        if (checkFunction(TYPE_RING_TONE)){
            ringtone(true)
        }
    }

    override fun initData() {
        // Observed with the fragment as lifecycle owner; each value goes to the host's state
        // manager, and the cast throws ClassCastException if the host is not PerTrackerActivity.
        presenter.refreshState.observe(this) {
            ULog.d("PerTrackerActivity refeshState  = $it")
            (activity as PerTrackerActivity).setStateManager(
                it, (activity as PerTrackerActivity).stateManager
            )
        }
        presenter.queryFunctionList()
    }

    /**
     * Re-runs the function-list query, the current-POI check, auth and the pre-join query in that
     * order, for callers outside this class.
     */
    fun refresh() {
        presenter.queryFunctionList()
        checkCurrentPoi()
        presenter.oauth()
        presenter.queryPreJoinAct()
    }

    /**
     * Does nothing while the fragment has no activity; otherwise it builds the dialog once,
     * rewrites the day text and color on every call, and shows the dialog if it is hidden.
     */
    private fun limitedTimeShow() {
        activity?.let {
            val day: Int = presenter.mDay
            if (null == mLimitedTimeDialog) {
                @SuppressLint("InflateParams")
                val view: View = View.inflate(
                    context,
                    R.layout.personal_dialog_custom_limitedtime,
                    null
                )
                val close_iv = view.findViewById<ImageView>(R.id.iv_close)
                val purchase_btn = view.findViewById<Button>(R.id.btn_go_buy)
                tvDays = view.findViewById(R.id.tv_days)
                tvDayUnit = view.findViewById(R.id.tv_unit)
                // Dismisses only if the dialog exists and is showing, then reports the click to
                // analytics.
                close_iv.setOnClickListener(View.OnClickListener { v ->
                    if (null != mLimitedTimeDialog && mLimitedTimeDialog!!.isShowing) {
                        mLimitedTimeDialog!!.dismiss()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                })
                // Navigates to the service page first, then dismisses, so the dialog closes after
                // the jump starts.
                purchase_btn.setOnClickListener(View.OnClickListener { v ->
                    jump2ServiceActivity()
                    if (null != mLimitedTimeDialog && mLimitedTimeDialog!!.isShowing) {
                        mLimitedTimeDialog!!.dismiss()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                })
                // Not cancelable and not closable by an outside touch, so only the close and buy
                // buttons dismiss it.
                mLimitedTimeDialog = CustomDialogBuilder(it)
                    .customView(view)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build()
            }
            // Shown count is day minus one, clamped at zero: day 31 shows "30", day 1 shows "0",
            // day -5 shows "0".
            if (day <= 0) {
                tvDays?.text = "0"
            } else {
                tvDays?.text = (day - 1).toString()
            }
            // The color uses the raw day, not the shown count: day 31 shows "30" in accent, while
            // day 30 shows "29" in red.
            if (day > 30) {
                tvDays?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.colorAccent
                    )
                )
                tvDayUnit?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.colorAccent
                    )
                )
            } else {
                tvDays?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_red_card
                    )
                )
                tvDayUnit?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_red_card
                    )
                )
            }
            if (null != mLimitedTimeDialog && !mLimitedTimeDialog!!.isShowing) {
                mLimitedTimeDialog!!.show()
            }
        }
    }

    /**
     * After the base stops the search, hides ly_not_had_pet if the layout has it.
     */
    override fun stopCloseRangeSearch() {
        super.stopCloseRangeSearch()
        val llNotHad: ConstraintLayout? =
            requireView().findViewById<ConstraintLayout>(ConnectR.id.ly_not_had_pet)
        llNotHad?.visibility = View.GONE
    }


    /**
     * The base runs first; when the device is not in normal status, its result stands untouched.
     * Mode 1 selects iv_normal, 2 selects iv_found and 3 selects iv_follow, and any other mode
     * changes nothing. Mode 1 shows tv_mode_tips with whatever text it already has, mode 2 leaves
     * it alone, and mode 3 sets the track tip text.
     */
    override fun showByMode(mode: Int) {
        super.showByMode(mode)
        if (!presenter.isDeviceNormalStatus()) {
            return
        }
        when (mode) {
            1 -> {
                // Background is cleared before each icon is set, so only the image resource marks
                // the selection.
                view?.findViewById<ImageView>(ConnectR.id.iv_found)?.background = null
                view?.findViewById<ImageView>(ConnectR.id.iv_found)
                    ?.setImageResource(R.drawable.icon_hunting_mode_unselected)

                view?.findViewById<ImageView>(ConnectR.id.iv_normal)?.background =
                    null
                view?.findViewById<ImageView>(ConnectR.id.iv_normal)
                    ?.setImageResource(R.drawable.icon_normal_selected)


                view?.findViewById<ImageView>(ConnectR.id.iv_follow)?.background = null
                view?.findViewById<ImageView>(ConnectR.id.iv_follow)
                    ?.setImageResource(R.drawable.icon_track_unselected)

                view?.findViewById<TextView>(ConnectR.id.tv_mode_tips)?.visibility = View.VISIBLE
            }
            2 -> {
                view?.findViewById<ImageView>(ConnectR.id.iv_found)?.background = null
                view?.findViewById<ImageView>(ConnectR.id.iv_found)
                    ?.setImageResource(R.drawable.icon_hunting_mode_selected)

                view?.findViewById<ImageView>(ConnectR.id.iv_normal)?.background = null
                view?.findViewById<ImageView>(ConnectR.id.iv_normal)
                    ?.setImageResource(R.drawable.icon_normal_unselected)

                view?.findViewById<ImageView>(ConnectR.id.iv_follow)?.background = null
                view?.findViewById<ImageView>(ConnectR.id.iv_follow)
                    ?.setImageResource(R.drawable.icon_track_unselected)
            }
            3 -> {
                view?.findViewById<ImageView>(ConnectR.id.iv_found)?.background = null
                view?.findViewById<ImageView>(ConnectR.id.iv_found)
                    ?.setImageResource(R.drawable.icon_hunting_mode_unselected)

                view?.findViewById<ImageView>(ConnectR.id.iv_normal)?.background = null
                view?.findViewById<ImageView>(ConnectR.id.iv_normal)
                    ?.setImageResource(R.drawable.icon_normal_unselected)


                view?.findViewById<ImageView>(ConnectR.id.iv_follow)?.background = null
                view?.findViewById<ImageView>(ConnectR.id.iv_follow)
                    ?.setImageResource(R.drawable.icon_track_selected)

                view?.findViewById<TextView>(ConnectR.id.tv_mode_tips)
                    ?.text = getString(R.string.ui_pettracker_track_tips)
                view?.findViewById<TextView>(ConnectR.id.tv_mode_tips)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * ly_find enters find mode only if TYPE_BLUETOOTH_SEARCH passes. History opens
     * HistoryTrackActivity with mImei as "mac" and the presenter's deviceIso2. Other ids go to the
     * base class. The analytics call runs after every branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ly_find -> {
                if (checkFunction(TYPE_BLUETOOTH_SEARCH)){
                    switchToFindMode(R.string.ui_pettracker_hunting_mode, R.string.ui_pettracker_find_content)
                }
            }
            R.id.ly_historical_traces -> {
                val intent = Intent(activity, HistoryTrackActivity::class.java)
                intent.putExtra("mac", mImei)
                intent.putExtra("deviceIso2", presenter.deviceIso2)
                startActivity(intent)
            }
            else -> {
                super.onClick(v)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Off-network devices always hide the leave-area warning and use a 130dp peek, whatever
     * mIsSafe is. Otherwise only mIsSafe == false shows the warning with a 165dp peek; true or
     * null counts as safe.
     */
    override fun checkSafe() {
        super.checkSafe()
        if (!presenter.isDeviceNormalStatus()) { // 离网
            tvLeaveSafeArea.visibility = View.GONE
            mBehavior?.peekHeight = ConvertUtils.dp2px(130f)
            return;
        }

        if (mIsSafe == false) {
            tvLeaveSafeArea.visibility = View.VISIBLE
            mBehavior?.peekHeight = ConvertUtils.dp2px(165f)
        } else {
            tvLeaveSafeArea.visibility = View.GONE
            mBehavior?.peekHeight = ConvertUtils.dp2px(130f)
        }
    }

    /**
     * Replaces the presenter's function list with this screen's list from the view model.
     */
    override fun getDeviceFunctionList() {
        presenter.mDeviceFunctionList.value = viewModel.getLostFoundDeviceFunction()
    }

    /**
     * Dispatches on deviceFunction.type: 2 ring, 7 restart, 0 fence, 5 airplane mode, 9 emergency
     * online, 10 settings. Any other type is ignored. Type 10 is the only one with no
     * checkFunction gate.
     */
    override fun deviceFunctionItemClick(): (DeviceFunction, Int) -> Unit = { deviceFunction: DeviceFunction, index: Int ->
        when (deviceFunction.type) {

            2 -> { // 响铃
                if (checkFunction(TYPE_FUNCTION_CALL_RING)){
                    ringtone(false);
                }
            }

            7 -> { // 重启
                if (checkFunction(TYPE_FUNCTION_REMOTE_RESTART)){
                    clickRestart();
                }
            }

            0 -> { // 电子栅栏
                if (checkFunction(TYPE_FUNCTION_ELECTRONIC_FENCE)){
                    clickLyFence();
                }
            }

            5 -> { // 空载模式
                if (checkFunction(TYPE_AIRPLANE_MODE)){
                    gotoSettingAirplaneMode();
                }
            }

            9 -> { // 紧急上网
                // While presenter.mIsHigh is true, the stop-search dialog is shown instead, and
                // the emergency feature is not checked.
                if(presenter.mIsHigh){
                    showStopSearchDialog(true,99999);
                }else{
                    if (checkFunction(TYPE_EMERGENCY_ONLINE)){
                        jump2EmergencyNet();
                    }
                }
            }

            10 -> clickSetting() // 设置
        }
    }

    /**
     * Clearing mAutoJump before the jump limits the automatic navigation to one time until
     * something sets the flag again.
     */
    override fun autoJump2EmergencyNet(open: Boolean) { // 自动跳转到紧急上网
        if (mAutoJump && open) {
            mAutoJump = false
            jump2EmergencyNet()
        }
    }

    private fun jump2EmergencyNet() {
        // The route path comes from the application's routeManager, with the device IMEI passed as
        // "deviceImei".
        TheRouter.build(MyApplication.instance.routeManager.getEmergencyNet())
            .withString("deviceImei", mImei)
            .navigation()
    }

    /**
     * INVISIBLE rather than GONE, so the low-battery label keeps its layout space.
     */
    override fun setLowBatteryGone() {
        val tvLowBattery = view?.findViewById<TextView>(ConnectR.id.tv_low_battery)
        tvLowBattery?.visibility = View.INVISIBLE
    }

    /**
     * Clears the background and sets the unselected2 icon, which differs from the icon showByMode
     * uses for an unselected iv_found.
     */
    override fun setIvFindUnable() {
        view?.findViewById<ImageView>(ConnectR.id.iv_found)?.background = null
        view?.findViewById<ImageView>(ConnectR.id.iv_found)
            ?.setImageResource(R.drawable.icon_hunting_mode_unselected2)
    }

    override fun getDefaultOnlineHeadIcon() = defaultOnlineHeadIcon

    override fun getDefaultOfflineHeadIcon() = defaultOfflineHeadIcon

    override fun bindLayout() = R.layout.comm_fragment_lost_found

    override fun showPetInfo(pet: TrackerDeviceInfo?) {

    }

    override fun getAnimationFile() = "search_person_loading.json"

    /**
     * Always true for this screen.
     */
    override fun isFindDevice(): Boolean {
        return true
    }
}
