package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerDeviceFunction
import com.ixvonia.ui_tracker.bean.TrackerInfo
import com.ixvonia.ui_tracker.databinding.FragmentTrackerMapBinding
import com.ixvonia.ui_tracker.ui.adapter.device.TrackerDeviceFunctionAdapter
import com.ixvonia.ui_tracker.ui.adapter.device.TrackerDeviceInfoAdapter
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrackerMapFragment : TrackerBaseFragment() {

    val mActivityViewModel by viewModels<TrackerViewModel>()
    val mViewModel by viewModels<TrackerMapViewModel>()
    private var mDeviceFunctionAdapter: TrackerDeviceFunctionAdapter? = null
    private var mDeviceInfoAdapter: TrackerDeviceInfoAdapter? = null
    lateinit var mTrackerMapDialogHelper: TrackerMapDialogHelper

    private var binding: FragmentTrackerMapBinding? = null
    /**
     * This throws if used before onCreateView sets the binding.
     */
    val mBinding get() = binding!!

    private var mIsOpenDoNotDisturbMode = false
    private var mShowServiceTips: Boolean? = null
    private var mShowESimTips: Boolean? = null//eSIM提示
    private var isNeedShowDisplayMode = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTrackerMapBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The helper is created before the listeners and adapters because their click handlers use
        // it.
        mTrackerMapDialogHelper = TrackerMapDialogHelper(this.requireContext())
        // replace, not add, so a recreated view does not stack a second map fragment in the
        // container.
        replaceMapFragment(TrackerMapTencentFragment())
        initListener()
        initDeviceFunction()
        initDeviceList()
        initObserver()
    }

    private fun replaceMapFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_map_container, fragment)
            .commit()
    }

    private fun initDeviceFunction() {
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The grid has 3 columns. View types 0 and 2 fill a whole row, and every other
                // type takes one column.
                return if (mDeviceFunctionAdapter?.getItemViewType(position) == 0
                    || mDeviceFunctionAdapter?.getItemViewType(position) == 2
                ) {
                    3
                } else {
                    1
                }
            }
        }
        mBinding.rvDeviceFunction.layoutManager = gridLayoutManager
        mDeviceFunctionAdapter =
            TrackerDeviceFunctionAdapter(
                isMultiDevice = false,
                onClickItem = deviceFunctionItemClick(),
                onLongClickItem = deviceFunctionItemLongClick()
            )
        mBinding.rvDeviceFunction.adapter = mDeviceFunctionAdapter
        mViewModel.mDeviceFunctionList.observe(this) {
            mDeviceFunctionAdapter?.setData(it)
            @Suppress("NotifyDataSetChanged")
            mDeviceFunctionAdapter?.notifyDataSetChanged()
        }
    }

    private fun initDeviceList() {
        mBinding.rvDeviceInfo.layoutManager = LinearLayoutManager(context)
        val context = context
        if (context != null) {
            // With the item animator set to null, replacing the device list runs no change
            // animation.
            mBinding.rvDeviceInfo.itemAnimator = null
            mDeviceInfoAdapter = TrackerDeviceInfoAdapter(
                context,
                mViewModel.mDeviceType,
                onItemClick = { info ->
                    if (mViewModel.mSelectMultiDeviceList != null) {
                        showSwitchDeviceDialog(info)
                    } else {
                        ULog.d("未显示多设备时，不处理点击操作")
                    }
                },
                onAirplaneClick = { trackerInfo ->
                    mViewModel.jump2AirplanePage(
                        trackerInfo.imei,
                        trackerInfo.airplaneStartTime,
                        trackerInfo.airplaneTotalTime
                    )
                })
            mBinding.rvDeviceInfo.adapter = mDeviceInfoAdapter
        }
    }

    private fun showSwitchDeviceDialog(deviceInfo: TrackerInfo) {
        mTrackerMapDialogHelper.showTipsDialog(
            title = R.string.tracker_dialog_switch_device_title,
            content = R.string.tracker_dialog_switch_device_content,
            positiveClick = {
                switch2SingleDevice(deviceInfo)
            }
        )
    }

    /**
     * Tips show only in single-device mode when their flag is true. The function panel and the
     * device list are never visible together. postValue delivers the page state asynchronously.
     */
    private fun updateSwitchDeviceUi(showSingleDevice: Boolean){
        mBinding.includeDevDetailServiceTips.llServiceTips.visibility =
            if (showSingleDevice && mShowServiceTips == true) View.VISIBLE else View.GONE
        mBinding.includeDevDetailEsimTips.llEsimTips.visibility = if(showSingleDevice && mShowESimTips == true) View.VISIBLE else View.GONE
        mBinding.includeDeviceFunction.llDeviceFunction.visibility = if(showSingleDevice) View.VISIBLE else View.GONE
        mBinding.includeDeviceList.llDeviceList.visibility = if (showSingleDevice) View.GONE else View.VISIBLE
        mActivityViewModel.showDevPage.postValue(showSingleDevice)
    }

    fun switch2SingleDevice(info: TrackerInfo) {
        // The list is cleared before the UI switches, so a second tap on the device list cannot
        // open another switch dialog.
        mViewModel.mSelectMultiDeviceList = null
        mViewModel.mMapOperation?.clearAllOverlay(false)
        updateSwitchDeviceUi(true)
        // If the same IMEI is picked again, the cached data is restored without a switch. Only a
        // different IMEI goes through switchDevice.
        if(info.imei != mViewModel.mImei){
            ULog.d("正在切换设备:$info")
            switchDevice(info)
        }else{
            ULog.d("恢复之前设备")
            restoreLastDevice()
        }
    }

    private fun restoreLastDevice(){
        // If there is no current tracker info yet, the device list is left unchanged.
        mViewModel.mCurrentTrackerInfoLiveData.value?.let { trackerInfo ->
            mDeviceInfoAdapter?.setDeviceInfoList(mutableListOf(trackerInfo))
        }
        mViewModel.addFenceList(mViewModel.mFenceList.value)
        //显示marker
        drawLastDeviceMarker()

        if(mShowServiceTips == true){
            mBinding.includeDevDetailServiceTips.llServiceTips.visibility = View.VISIBLE
        }
        if(mShowESimTips == true){
            ULog.d("恢复eSIM提示")
            mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.VISIBLE
        }
    }

    private fun switchDevice(deviceInfo: TrackerInfo){
        isNeedShowDisplayMode = true
        mActivityViewModel.switchDevice(deviceInfo)
        (activity as? TrackerActivity)?.refresh()
        showByMode(1)
        mViewModel.switchDevice(deviceInfo)
        mDeviceInfoAdapter?.setDeviceInfoList(mutableListOf(deviceInfo))
        // Observers on the previous device's LiveData are removed before the new one is created.
        // Otherwise updates for the old IMEI would still reach updateCurrentDevice.
        mViewModel.mCurrentDeviceLiveData?.removeObservers(this)
        mViewModel.createCurrentDeviceLiveData(deviceInfo.imei)?.observe(this){ deviceBean ->
            mViewModel.updateCurrentDevice(deviceBean)
        }
    }

    /**
     * Only the light tile (type 8) handles long presses, and it asks for 9999 to keep the light
     * on.
     */
    private fun deviceFunctionItemLongClick(): (TrackerDeviceFunction, Int) -> Unit = {
            deviceFunction, position ->
        when(deviceFunction.type){
            8 -> {//灯光长按开启
                sendLighting(deviceFunction, position, 9999)
            }
            else -> {}
        }
    }

    private fun deviceFunctionItemClick(): (TrackerDeviceFunction, Int) -> Unit = deviceFunctionItemClick@{
            deviceFunction, position ->
        if(mViewModel.isInHighAccuracyPosition()){
            showStopSearchDialog(true, 99999)
            return@deviceFunctionItemClick
        }
        when(deviceFunction.type){
            8 -> {//灯光
                sendLighting(deviceFunction, position, 10)
            }
            13 -> {//直播
                // For the live tile, status 2 switches back to normal mode, and any other status
                // starts live mode.
                if(deviceFunction.showStatus == 2){
                    switchToNormalMode(title = getString(R.string.tracker_live_title))
                }else{
                    switchToLiveMode()
                }
            }
            12 -> {//手机找宠
                // This feature is gated by checkFunction on TrackerActivity. Under any other host
                // activity, the click does nothing.
                if(activity is TrackerActivity){
                    if((activity as TrackerActivity).checkFunction("bluetooth_search")){
                        switchToFindMode()
                    }
                }
            }
            11 -> {//通话记录
                mViewModel.jump2CallLog()
            }
            18 -> {//音乐
                clickMusic()
            }
            2 -> {//录音
                if(activity is TrackerActivity){
                    if((activity as TrackerActivity).checkFunction("recording")){
                        mViewModel.jump2Record()
                    }
                }
            }
            14 -> {//铃声
                if(activity is TrackerActivity){
                    if((activity as TrackerActivity).checkFunction("ring_tone")){
                        ringtone(mViewModel.getRingState())
                    }
                }
            }
            1 -> {//电子围栏
                if(activity is TrackerActivity){
                    if((activity as TrackerActivity).checkFunction("electronic_fence")){
                        clickFence()
                    }
                }
            }
            15 -> {//历史轨迹
                mViewModel.jump2HistoryTrack()
            }
            16 -> {//宠友交友
                // The do-not-disturb check comes before the pet-info check, so its toast takes
                // priority.
                if(mIsOpenDoNotDisturbMode){
                    showToast(R.string.tracker_open_dnd_click_furry_friends_tips)
                    return@deviceFunctionItemClick
                }
                if (mViewModel.mTrackerDeviceInfo.value == null) {
                    showToast(R.string.tracker_no_pet_info_added)
                    return@deviceFunctionItemClick
                }
                mViewModel.jump2PetSocialContactPage()
            }
            17 -> {//宠物训练
                if (mViewModel.mTrackerDeviceInfo.value == null) {
                    showToast(R.string.tracker_no_pet_info_added)
                    return@deviceFunctionItemClick
                }
                mViewModel.jump2TrainingList()
            }
            19 -> {//家庭群
                if (mViewModel.mTrackerDeviceInfo.value == null) {
                    // Unlike the other pet-info checks, this one offers a dialog leading to the
                    // add-pet page instead of a toast.
                    mTrackerMapDialogHelper.showTipsDialog(title = R.string.tracker_add_pet_info_title, content = R.string.tracker_no_pet_info_added, positiveContent = R.string.tracker_go_to_add, positiveClick = {
                        jump2AddPetInfo()
                    })
                    return@deviceFunctionItemClick
                }
                mViewModel.jump2FamilyGroup()
            }
            20 -> {//宠物开发手册
                TheRouter.build(BaseApplication.instance.routeManager.getCommonWebActivity())
                    .withInt("url_type", 23)
                    .withString("url_title", getString(R.string.tracker_pet_development_manual))
                    .navigation()
            }
            else -> {}
        }
    }
    private fun clickMusic() {
        // Music opens only when the device is in normal status. Otherwise the offline tip is
        // shown.
        if (!mViewModel.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        mViewModel.jump2Music()
    }

    private fun clickFence() {
        mViewModel.jump2Fence()
    }

    private var mLightLoadingJob: Job? = null
    private fun sendLighting(deviceFunction: TrackerDeviceFunction, position: Int? = null, lightTimeParam: Int) {
        // A tile already in status 2 (kept on) is always sent 0, so any press turns the light off.
        // For example, a long press requests 9999 but sends 0 while the tile shows status 2.
        val lightTime = if(deviceFunction.showStatus == 2) 0 else lightTimeParam
        // Only the long-press value 9999 gets this toast. The 10-second short press and the off
        // value 0 show nothing.
        if(lightTime == 9999){
            showToast(R.string.tracker_light_on_tips)
        }
        mViewModel.setDeviceLighting(lightTime, object : TrackerMapViewModel.ControlCallback{
            override fun onSuccess() {
                updateLightingLoading(deviceFunction, position, lightTime)
            }

            override fun onFail(errorMsg: String?) {
                // A null or empty error message shows no toast, because TextUtils.isEmpty treats
                // null as empty.
                if(!TextUtils.isEmpty(errorMsg)){
                    showToast(errorMsg)
                }
            }
        })
    }

    private fun updateLightingLoading(deviceFunction: TrackerDeviceFunction, index: Int?, lightTime: Int) {
        // Any earlier loading job is cancelled first, so a new result is not overtaken by a
        // previous press.
        mLightLoadingJob?.cancel()
        // 0 sets the tile to status 0 and 9999 sets it to status 2. Any other duration leaves
        // showStatus as it is. The row is refreshed only when a position was passed.
        when(lightTime){
            0 -> {//关灯
                deviceFunction.showStatus = 0
                index?.let {
                    mDeviceFunctionAdapter?.notifyItemChanged(index)
                }
            }
            9999 -> {//长按是一直开着
                deviceFunction.showStatus = 2
                index?.let {
                    mDeviceFunctionAdapter?.notifyItemChanged(index)
                }
            }
            else -> {//短按打开10s
                index?.let {
                    mLightLoadingJob = lifecycleScope.launch {
                    }
                }
            }
        }
    }

}
