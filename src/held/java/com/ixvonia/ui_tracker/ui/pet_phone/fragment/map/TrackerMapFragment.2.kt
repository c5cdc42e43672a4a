package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerInfo
import com.ixvonia.ui_tracker.databinding.FragmentTrackerMapBinding
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.dialog.TrackerAddDeviceDialog
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity

// Map page of the tracker: device position, map actions and find mode.
class TrackerMapFragment :
    TrackerBaseFragment<TrackerMapViewModel, FragmentTrackerMapBinding>(){
    /**
     * Stays null until a close button sets it to false.
     */
    private var mShowESimTips: Boolean? = null
    private var mShowServiceTips: Boolean? = null
    private var showUI = false

    private fun initListener() {
        // Debouncing drops rapid repeat taps so one tap cannot open two dialogs or send two
        // requests.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                mBinding.ivBack,
                mBinding.ivDnd,
                mBinding.ivAdd,
                mBinding.ivRefresh,
                mBinding.ivShare,
                mBinding.ivNav,
                mBinding.ivSwitch,
                mBinding.includeDevDetailServiceTips.tvBuyNow,
                mBinding.includeDevDetailServiceTips.ivCloseServiceTips,
                mBinding.includeDevDetailEsimTips.tvAddEsimNow,
                mBinding.includeDevDetailEsimTips.ivCloseEsimTips,
            )
        ) { view ->
            when (view) {
                mBinding.ivBack -> {
                    onBackPressed()
                }
                mBinding.ivDnd -> {
                    // Do-not-disturb needs device info; any breed other than exactly "cat",
                    // including a null breed, is sent as "dog".
                    if (mViewModel.mTrackerDeviceInfo.value == null) {
                        showToast(R.string.tracker_no_pet_info_added)
                    } else {
                        //对狗猫进行开启和关闭请求
                        val petType = if (mViewModel.mTrackerDeviceInfo.value?.breed == "cat") {
                            "cat"
                        } else {
                            "dog"
                        }
                        sendDoNotDisturbMode(petType)
                    }
                }
                mBinding.ivAdd -> {
                    activity?.let {
                        // Uses the same bind device type 4 as the eSIM scan route below.
                        TrackerAddDeviceDialog(
                            it,
                            sceneType = mViewModel.mSceneType,
                            bindDeviceType = 4,
                            deviceModel = "T20_TRACKER"
                        ).show()
                    }
                }
                mBinding.ivRefresh -> {
                    // With no multi-device selection only the current device is refreshed;
                    // otherwise every selected device is reloaded.
                    if (mViewModel.mSelectMultiDeviceList.isNullOrEmpty()) {
                        refreshDeviceLocation()
                    } else {
                        mViewModel.mSelectMultiDeviceList?.let {
                            mViewModel.loadSelectDevicesInfo(it)
                        }
                    }
                }
                mBinding.ivShare -> {
                    // While high-accuracy positioning runs, share, navigation and device switching
                    // are blocked and the stop-search dialog is shown with the same arguments the
                    // back press uses.
                    if (mViewModel.isInHighAccuracyPosition()) {//高精度定位中
                        showStopSearchDialog(true, 99999)
                    } else {
                        mTrackerMapDialogHelper.showShareDeviceLocationDialog(mViewModel.mDevicePosition.value)
                    }
                }
                mBinding.ivNav -> {
                    if (mViewModel.isInHighAccuracyPosition()) {//高精度定位中
                        showStopSearchDialog(true, 99999)
                    } else {
                        mTrackerMapDialogHelper.showSelectMapNavDialog(mViewModel.mDevicePosition.value)
                    }
                }
                mBinding.ivSwitch -> {
                    if (mViewModel.isInHighAccuracyPosition()) {//高精度定位中
                        showStopSearchDialog(true, 99999)
                    } else {
                        showSelectDevicesDialog()
                    }
                }
                mBinding.includeDevDetailServiceTips.tvBuyNow -> {
                    mViewModel.jump2ServiceActivity()
                }
                mBinding.includeDevDetailServiceTips.tvBuyNow -> {
                    mViewModel.jump2ServiceActivity()
                }
                mBinding.includeDevDetailServiceTips.ivCloseServiceTips -> {
                    // Besides hiding the tip, the dismissal is kept in mShowServiceTips.
                    mShowServiceTips = false
                    mBinding.includeDevDetailServiceTips.llServiceTips.visibility = View.GONE
                }
                mBinding.includeDevDetailEsimTips.ivCloseEsimTips -> {
                    // Besides hiding the tip, the dismissal is kept in mShowESimTips.
                    mShowESimTips = false
                    mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.GONE
                }
                mBinding.includeDevDetailEsimTips.tvAddEsimNow -> {
                    // An offline device always gets the offline toast; the eSIM scanner opens only
                    // for an online device, with a null IMEI sent as an empty string.
                    if (mActivityViewModel.mImei == mViewModel.mImei
                        && !mViewModel.mDeviceIsOnline
                    ) {
                        showLongToast(getString(R.string.tracker_device_offline))
                    } else {
                        if (!mViewModel.mDeviceIsOnline) {
                            showLongToast(getString(R.string.tracker_device_offline))
                            return@applySingleDebouncing
                        }
                        TheRouter.build(BaseApplication.instance.routeManager.universalScanActivity)
                            .withBoolean("NEED_MANUAL_BIND", true)
                            .withString("scan_type", "ESIM_QR")
                            .withInt(
                                "bind_device_type",
                                4
                            )
                            .withString(
                                "device_imei",
                                mViewModel.mImei ?: ""
                            )
                            .navigation()
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(
            deviceType: String,
            sceneType: String,
            imei: String
        ): TrackerMapFragment {
            val args = Bundle()
            // Keys are case-sensitive; "SceneType" is capitalised unlike the other two.
            args.putString("deviceType", deviceType)
            args.putString("SceneType", sceneType)
            args.putString("deviceImei", imei)
            val fragment = TrackerMapFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Does nothing until the device list is loaded. Two or more picks load multi-device info, one
     * pick switches to that device unless its IMEI is null, and an empty pick does nothing.
     */
    private fun showSelectDevicesDialog() {
        mViewModel.mDevicesLiveData?.value?.let { deviceList ->
            mTrackerMapDialogHelper.showSelectDevicesDialog(deviceList, mViewModel.mImei) { selectedDevices ->
                when {
                    selectedDevices.size > 1 -> {
                        mViewModel.loadSelectDevicesInfo(selectedDevices)
                    }
                    selectedDevices.size == 1 -> {
                        selectedDevices[0].imei?.let { selectedImei ->
                            switch2SingleDevice(TrackerInfo(imei = selectedImei))
                        }
                    }
                }
            }
        }
    }
    /**
     * Always consumes the back press; when the tracker handler does not take it, the host's
     * clickBack runs, but only if the host is a TrackerActivity.
     */
    override fun onBackPressed(): Boolean {
        if (handleTrackerBackPress()) {
            return true
        }
        handleOtherBackPress()
        return true
    }

    override fun isInHighAccuracyMode(): Boolean {
        return mViewModel.isInHighAccuracyPosition()
    }

    override fun showStopSearchDialogOnBack() {
        showStopSearchDialog(true, 99999)
    }

    override fun checkModeChangeOnExit(): Boolean {
        return showChangeModeDialogWhenExit()
    }

    private fun handleOtherBackPress() {
        back2HomeActivity()
    }

    private fun back2HomeActivity() {
        activity?.let {
            if (it is TrackerActivity) {
                it.clickBack()
            }
        }
    }

    /**
     * Confirm clears showUI and leaves find mode without a refresh; cancel keeps the current mode.
     */
    private fun showChangeModeDialogWhenExit(): Boolean {
        val changeModeDialogTipsWhenExit = mViewModel.getChangeModeDialogTipsWhenExit()
        changeModeDialogTipsWhenExit?.let {
            context?.let { context ->
                TrackerDialog.confirm(
                    context,
                    message = it,
                    leftText = getString(R.string.ui_common_cancel),
                    rightText = getString(R.string.ui_common_confirm),
                    cancelable = true,
                    leftOnClick = null,
                    rightOnClick = {
                        showUI = false
                        handleExitFindMode(needRefresh = false)
                    }
                ).show()
            }
        }
        // Returns true whenever the ViewModel supplied a tip, even if no dialog could be shown
        // because context was null.
        return changeModeDialogTipsWhenExit != null
    }

    private fun initFindAnimation() {
        // Each view is resized before its animation file is set; both views play the same file.
        updateScanViewSize(mBinding.itemFindLayout.loadingLottie)
        //加载动画json文件
        mBinding.itemFindLayout.loadingLottie.setAnimation("loading.json")
        updateScanViewSize(mBinding.itemFindLayout.wifiLoadingLottie)
        //加载动画json文件
        mBinding.itemFindLayout.wifiLoadingLottie.setAnimation("loading.json")
    }


    private fun updateScanViewSize(lottieAnimationView: LottieAnimationView?) {
        //根据屏幕宽度计算lottie控件的高宽
        val screenWidth = ScreenUtils.getAppScreenWidth()
        // A null view leaves layoutParams null, so every assignment below is skipped and nothing
        // changes.
        val layoutParams = lottieAnimationView?.layoutParams
        // Square side from screen width: 1080 px wide gives (1080 * 0.9).toInt() / 2 = 486, minus
        // 5 dp (15 px at density 3) = 471 px for both height and width.
        var params = (screenWidth * 0.9).toInt() / 2
        params -= SizeUtils.dp2px(5f)
        layoutParams?.height = params
        layoutParams?.width = params
        lottieAnimationView?.layoutParams = layoutParams
    }

    private fun initLocationAnimationParams() {
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val layoutParams = mBinding.lottieNewlyLocated.layoutParams
        // Square side is 80% of screen width: 1080 px wide gives 864 px for both height and width.
        var params = (screenWidth * 0.8).toInt()
        layoutParams?.height = params
        layoutParams?.width = params
        mBinding.lottieNewlyLocated.layoutParams = layoutParams
    }

}
