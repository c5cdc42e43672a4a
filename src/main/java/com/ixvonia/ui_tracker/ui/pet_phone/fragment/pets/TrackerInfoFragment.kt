/*
 * Shows one tracker device's pet profile, health targets, service package, device settings and
 * eSIM details, and turns taps into navigation or device commands. Fragment arguments set the
 * IMEI, scene type and device type on TrackerInfoViewModel, which loads the data and exposes
 * LiveData that doBusiness binds to views. initData reacts to each device change by requesting the
 * function list and the device detail. The activity-scoped TrackerViewModel holds the IMEI shown
 * on the host screen: commands for that same device run directly, and commands for other devices
 * go through checkDeviceStatusBeforeDoNext first. LiveEventBus events and VolumeUtils push outside
 * updates, and device-specific ones are filtered by IMEI.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.extension.keepTwoPosition
import com.ixvonia.sdk.tracker.bean.TrackerDeviceProps
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.dialog.tip.DarkAlertBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.flutter.FlutterEvent
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.contants.UrlConstants
import com.ixvonia.ui_tracker.databinding.FragmentTrackerInfoBinding
import com.ixvonia.ui_tracker.ui.common.activity.music.AdjustVolumeDialog
import com.ixvonia.ui_tracker.ui.dialog.EditInfoDialog
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerViewModel
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.bean.ReportFrequency
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.bean.TrackerInfo
import com.ixvonia.ui_tracker.util.VolumeUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own click listener for the collapsible section titles. Every other control is wired
 * through ClickUtils.applySingleDebouncing in initView.
 */
class TrackerInfoFragment : BaseFragment(), View.OnClickListener {

    /**
     * Inflated once, on first access, from the fragment's layoutInflater. bindingLayout returns
     * its root, so every view reference below goes through this single binding.
     */
    internal val mBinding: FragmentTrackerInfoBinding by lazy {
        FragmentTrackerInfoBinding.inflate(layoutInflater)
    }

    /**
     * Fragment-scoped state for the device this page currently shows. previousDevice and
     * nextDevice can change it, so its mImei may differ from the activity's IMEI.
     */
    private val mViewModel: TrackerInfoViewModel by viewModels()
    /**
     * Shared with the host activity. Its mImei is compared with mViewModel.mImei throughout to
     * decide whether a pre-check is needed and whether activity-level updates apply here.
     */
    val mActivityViewModel: TrackerViewModel by activityViewModels()

    override fun bindingLayout(): View {
        return mBinding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return mViewModel
    }

    /**
     * Reads the same three keys that newInstance writes. A missing bundle or key leaves the view
     * model field null.
     */
    override fun initArgs(args: Bundle?) {
        super.initArgs(args)
        mViewModel.mImei = args?.getString("deviceImei")
        mViewModel.mSceneType = args?.getString("SceneType")
        mViewModel.mDeviceType = args?.getString("deviceType")
    }

    /**
     * Sizes the top spacer to the platform status bar height. If the system dimen cannot be found,
     * the identifier is 0 and getDimensionPixelSize throws Resources.NotFoundException.
     */
    private fun setMarginStatusBarHeight() {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(resourceId)
        val layoutParams = mBinding.space.layoutParams
        // Changes the existing LayoutParams object in place. This runs during initView, before the
        // view is laid out.
        layoutParams.height = statusBarHeight
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

        mBinding.tvPetInfoTitle.setOnClickListener(this)
        mBinding.tvHealthAdviceTitle.setOnClickListener(this)
        mBinding.tvServicePackageTitle.setOnClickListener(this)
        mBinding.tvDeviceInfoTitle.setOnClickListener(this)
        mBinding.tvInstructionForNewbiesTitle.setOnClickListener(this)
        mBinding.tvEsimDetailsTitle.setOnClickListener(this)

        // Called only after the title click listeners are attached, and before the debounced
        // controls are set up.
        setMarginStatusBarHeight()

        // 编辑宠物信息
        ClickUtils.applySingleDebouncing(mBinding.editPetInfoButton) {
            // Members of a shared family group (flag "1") may not edit the pet. They get a toast
            // instead of navigation.
            val value = mViewModel.mDeviceBeanLiveData.value
            if (value?.shareGroupMemberFlag == "1") {
                showToast(R.string.tracker_family_group_can_not_use_function)
            } else {
                // Opened for a result with REQUEST_CODE so that onActivityResult can reload the
                // pet info when the editor reports a change.
                TheRouter.build(BaseApplication.getInstance().routeManager.activityTrackerEditInfo)
                    .withString("SceneType", mViewModel.mSceneType)
                    .withString("deviceType", mViewModel.mDeviceType)
                    .withString("deviceImei", mViewModel.mImei)
                    .navigation(
                        this, REQUEST_CODE
                    )
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.ivBack) {
            clickBack()
        }

        // 在线客服
        ClickUtils.applySingleDebouncing(mBinding.ivCustomerService) {
            toOnlineService()
        }

        // 消息中心
        ClickUtils.applySingleDebouncing(mBinding.ivMessage) {
            TheRouter.build(BaseApplication.getInstance().routeManager.messageCenterActivity)
                .navigation()
        }
        // 购买设备
        ClickUtils.applySingleDebouncing(mBinding.buyDeviceButton) {
            // The same shared-group gate as pet editing applies before buying a device.
            val value = mViewModel.mDeviceBeanLiveData.value
            if (value?.shareGroupMemberFlag == "1") {
                showToast(R.string.tracker_family_group_can_not_use_function)
            } else {
                mViewModel.jump2DeviceActivity()
            }
        }
        // 购买服务包
        ClickUtils.applySingleDebouncing(mBinding.buyPackageButton) {
            val value = mViewModel.mDeviceBeanLiveData.value
            if (value?.shareGroupMemberFlag == "1") {
                showToast(R.string.tracker_family_group_can_not_use_function)
            } else {
                mViewModel.jump2ServiceActivity()
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.tvCopyImei) {
            mViewModel.clipboard()
        }

        ClickUtils.applySingleDebouncing(mBinding.tvReportingLog) {
            mViewModel.uploadLog()
        }

        // Pattern used by each device command below: run directly when this page shows the host
        // screen's device, otherwise let the view model check that device's status and run the
        // handler only through its callback.
        ClickUtils.applySingleDebouncing(mBinding.tvFlightMode) {
            if (mActivityViewModel.mImei == mViewModel.mImei) {
                handleAirPlaneMode()
            } else {
                mViewModel.checkDeviceStatusBeforeDoNext {
                    handleAirPlaneMode()
                }
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.clReportingFrequency) {
            if (mActivityViewModel.mImei == mViewModel.mImei) {
                handleReportFrequency()
            } else {
                mViewModel.checkDeviceStatusBeforeDoNext {
                    handleReportFrequency()
                }
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.clVolumeAdjust) {
            if (mActivityViewModel.mImei == mViewModel.mImei) {
                handlerAdjustVolume()
            } else {
                mViewModel.checkDeviceStatusBeforeDoNext {
                    handlerAdjustVolume()
                }
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.tvDeviceRestart) {
            if (mActivityViewModel.mImei == mViewModel.mImei) {
                handleRestartDevice()
            } else {
                mViewModel.checkDeviceStatusBeforeDoNext {
                    handleRestartDevice()
                }
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.tvTurnOffDevice) {
            if (mActivityViewModel.mImei == mViewModel.mImei) {
                handleShutdownDevice()
            } else {
                mViewModel.checkDeviceStatusBeforeDoNext {
                    handleShutdownDevice()
                }
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.tvUnbindDevice) {
            mViewModel.checkUnBind()
        }

        ClickUtils.applySingleDebouncing(mBinding.ivNext) {
            resetAllMainInfoStatus()
            mViewModel.nextDevice()
        }

        ClickUtils.applySingleDebouncing(mBinding.ivPrevious) {
            resetAllMainInfoStatus()
            mViewModel.previousDevice()
        }

        // Adding an eSIM package goes through the same host-device check as the other device
        // commands.
        ClickUtils.applySingleDebouncing(mBinding.clEsimPackage) {
            if (mActivityViewModel.mImei == mViewModel.mImei) {
                gotoAddEsimPackage()
            } else {
                mViewModel.checkDeviceStatusBeforeDoNext {
                    gotoAddEsimPackage()
                }
            }
        }

        // Hidden gesture on the eSIM status row, debounced at 100 ms. Five taps within 5 seconds
        // of the first tap leave this screen, but only while the back button is hidden.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(mBinding.tvEsimStatusTitle, mBinding.tvEsimStatusInfo),
            100L
        ) {

            val currentMarkTime = System.currentTimeMillis()
            // lastClickTime starts at -1, so the first tap anchors the window at its own time.
            if (lastClickTime < 0) {
                lastClickTime = currentMarkTime
            }
            // The window is fixed at the anchor and does not slide. With taps at 0, 1, 2, 3 and 4
            // s the count reaches 5 on the fifth tap. A tap at 6 s re-anchors the window and
            // resets the count to 1.
            if (currentMarkTime - lastClickTime < 5 * 1000L) { // 计算时间差
                clickCount++
            } else {
                lastClickTime = currentMarkTime // 修改延迟时间更新为当前时间
                clickCount = 1 // 修改点击次数为1
            }

            // After the fifth tap the count keeps growing, so each further tap inside the same
            // 5-second window also triggers the exit.
            if (clickCount < 5) {
                ULog.d("点击次数不够5次，当前点击次数：$clickCount")
                return@applySingleDebouncing
            } else {
                // The back button is hidden only when the activity reports mSupportCSLLiveData
                // true. Otherwise the gesture does nothing.
                if (mBinding.ivBack.visibility == View.VISIBLE) {
                    ULog.d("返回按钮可见，点击状态暗门无效")
                    return@applySingleDebouncing
                }
                val topActivityList = ActivityUtils.getActivityList()
                // With no other activity on the stack, finishing would leave nothing behind, so
                // the view model launches the main activity instead.
                if (topActivityList.size <= 1) {
                    mViewModel.jump2MainActivity(requireActivity())
                } else {
                    requireActivity().finish()
                }
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.clDescriptionForIcon) {

            TheRouter.build(BaseApplication.getInstance().routeManager.commonPictureWeb)
                .withString("url_title", getString(R.string.tracker_description_for_icon))
                .navigation()
        }
        // In right-to-left layouts the arrow images are swapped so that "next" still points in the
        // reading direction.
        if (isRtl()) {
            mBinding.ivNext.setImageResource(R.drawable.tracker_icon_left_arrow)
            mBinding.ivPrevious.setImageResource(R.drawable.tracker_icon_right_arrow)
        } else {
            mBinding.ivNext.setImageResource(R.drawable.tracker_icon_right_arrow)
            mBinding.ivPrevious.setImageResource(R.drawable.tracker_icon_left_arrow)
        }
    }

    /**
     * Shown only after the unbind checks pass. The device is unbound only when the dialog's
     * confirm callback fires.
     */
    private fun showUnbindDialog() {
        activity?.let {
            EditInfoDialog.showUnbindDialog(it) {
                mViewModel.unbindDevice(requireActivity())
            }
        }
    }

    /**
     * Opens the universal scanner in eSIM QR mode for this IMEI, or an empty string if it is null.
     * An offline device gets a long toast and no navigation.
     */
    private fun gotoAddEsimPackage() {
        // This check and the next one both stop on an offline device, so for the host device the
        // second is never reached while offline.
        if (mActivityViewModel.mImei == mViewModel.mImei && !mViewModel.mDeviceIsOnline) {
            showLongToast(getString(R.string.tracker_device_offline))
            return
        }
        if (!mViewModel.mDeviceIsOnline) {
            showLongToast(getString(R.string.tracker_device_offline))
            return
        }
        TheRouter.build(BaseApplication.getInstance().routeManager.universalScanActivity)
            .withBoolean("NEED_MANUAL_BIND", true)
            .withString("scan_type", "ESIM_QR")
            .withInt("bind_device_type", 4)
            .withString("device_imei", mViewModel.mImei ?: "")
            .navigation()
    }

    /**
     * Asks for confirmation before telling the view model to power off the device. An offline
     * device gets the offline toast instead.
     */
    private fun handleShutdownDevice() {
        if (mActivityViewModel.mImei == mViewModel.mImei && !mViewModel.mDeviceIsOnline) {
            showLongToast(getString(R.string.tracker_device_offline))
            return
        }
        if (!mViewModel.mDeviceIsOnline) {
            showLongToast(getString(R.string.tracker_device_offline))
            return
        }
        activity?.let {
            EditInfoDialog.showShutDownDeviceDialog(it) {
                mViewModel.turnOffDevice()
            }
        }
    }

    /**
     * Same flow as shutdown: offline toast, or a confirmation dialog whose callback calls
     * restartDevice.
     */
    private fun handleRestartDevice() {
        if (mActivityViewModel.mImei == mViewModel.mImei && !mViewModel.mDeviceIsOnline) {
            showLongToast(getString(R.string.tracker_device_offline))
            return
        }
        if (!mViewModel.mDeviceIsOnline) {
            showLongToast(getString(R.string.tracker_device_offline))
            return
        }
        activity?.let {
            EditInfoDialog.showRestartDeviceDialog(it) {
                mViewModel.restartDevice()
            }
        }
    }

    /**
     * Requires the device to be online and to have the "report_location_10min" function.
     * checkFunction shows its own upsell or toast when that function is missing.
     */
    private fun handleReportFrequency() {
        if (mActivityViewModel.mImei == mViewModel.mImei && !mViewModel.mDeviceIsOnline) {
            showLongToast(getString(R.string.tracker_device_offline))
            return
        }
        if (!mViewModel.mDeviceIsOnline) {
            showLongToast(getString(R.string.tracker_device_offline))
            return
        }
        if (checkFunction("report_location_10min")) {
            activity?.let {
                // The dialog opens with the current mReportFrequency, and the picked value is
                // passed straight to setReportFrequency.
                EditInfoDialog.showReportFrequencyDialog(it, mViewModel.mReportFrequency) {
                    mViewModel.setReportFrequency(it)
                }
            }
        }
    }

    /**
     * Opens the volume dialog for this IMEI. The first two callbacks are empty; only the final
     * result callback updates the label.
     */
    private fun handlerAdjustVolume() {

        if (mActivityViewModel.mImei == mViewModel.mImei && !mViewModel.mDeviceIsOnline) {
            showLongToast(getString(R.string.tracker_device_offline))
            return
        }
        if (!mViewModel.mDeviceIsOnline) {
            showLongToast(getString(R.string.tracker_device_offline))
            return
        }

        context?.let {
            AdjustVolumeDialog.showDialog(
                mViewModel.mImei ?: "",
                it,
                {},
                {},
            ) {
                // The callback value is converted with toInt. The label update is then launched on
                // the main dispatcher in the fragment's lifecycle scope.
                val volume = it.toInt()
                lifecycleScope.launch(Dispatchers.Main) {
                    mBinding.tvVolumeAdjust.text = volume.toString()
                }
            }
        }
    }

    /**
     * The online check runs only when airplaneMode is exactly false. When it is true or null, the
     * screen opens even while the device is offline.
     */
    private fun handleAirPlaneMode() {
        if (mViewModel.airplaneMode == false) {
            if (mActivityViewModel.mImei == mViewModel.mImei && !mViewModel.mDeviceIsOnline) {
                showLongToast(getString(R.string.tracker_device_offline))
                return
            }
            if (!mViewModel.mDeviceIsOnline) {
                showLongToast(getString(R.string.tracker_device_offline))
                return
            }
        }
        // Navigation happens only if the device has the "airplane_mode" function. Otherwise
        // checkFunction shows the shared-group toast or an upsell.
        if (checkFunction("airplane_mode")) {
            mViewModel.jump2AirplaneMode()
        }
    }

    @DrawableRes
    private fun getDefaultHeadIcon() = R.drawable.tracker_icon_pet_avatar_default_home

    /**
     * The first resume does a full refresh. Later resumes, for example after returning from
     * another screen, only re-read the device info from the database.
     */
    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            loadData()
        } else {
            mViewModel.queryDeviceInfoFromDb()
        }
    }

    /**
     * Stays true for the life of this fragment instance, so refreshData(true) runs once per
     * instance.
     */
    private var isLoaded = false

    /**
     * Back handling belongs to the host activity. It does nothing when the host is not a
     * TrackerActivity.
     */
    private fun clickBack() {
        (activity as? TrackerActivity)?.let {
            it.clickBack()
        }
    }

    /**
     * refreshData(true) is used only for the initial load. Pull-to-refresh calls
     * handleRefreshData(false).
     */
    private fun loadData() {
        mViewModel.refreshData(true)

    }

    override fun initData() {

        // Each new device bean first restyles the shared-device controls. A non-null bean also
        // triggers the function-list and device-detail requests that later LiveData observers
        // depend on.
        mViewModel.mDeviceBeanLiveData.observe(this) {
            updateShareDeviceUi(it)
            if (it != null) {
                mViewModel.queryDeviceFunctionList()
                mViewModel.getDeviceDetail(it.imei)
            }
        }
    }

    /**
     * Shared-group devices (flag "1") get grey edit and buy-package buttons, dimmer buy-device
     * text, and no unbind entry. A null bean counts as not shared.
     */
    private fun updateShareDeviceUi(deviceBean: DeviceBean?) {
        // Always made visible here. The eSIM observer later hides it again when eSIM content is
        // displayed.
        mBinding.clBuyItem.visibility = View.VISIBLE
        val isShareDevice = deviceBean?.shareGroupMemberFlag == "1"
        if (isShareDevice) {
            mBinding.editPetInfoButton.setBackgroundResource(R.drawable.tracker_button_gray_circle)
            mBinding.buyPackageButton.setBackgroundResource(R.drawable.tracker_button_gray_circle)
            mBinding.buyDeviceButton.setTextColor(ColorUtils.getColor(R.color.color_black_10))
            mBinding.tvUnbindDevice.visibility = View.GONE
        } else {
            mBinding.editPetInfoButton.setBackgroundResource(R.drawable.tracker_button_green_circle)
            mBinding.buyPackageButton.setBackgroundResource(R.drawable.tracker_button_green_circle)
            mBinding.buyDeviceButton.setTextColor(ColorUtils.getColor(R.color.color_black_50))
            mBinding.tvUnbindDevice.visibility = View.VISIBLE
        }
    }

    /**
     * Rounds to four decimals with an en_US format, so the separator is always '.', then truncates
     * to the given number of digits. For example, 2.56789 becomes "2.5679", the dot sits at index
     * 1, and with digits 1 the result is substring(0, 3) = "2.5". Digits below 1 keep the text up
     * to and including the dot. Digits above 4 would go past the end of the string and throw.
     */
    private fun format(value: Double, digits: Int): String {
        val locale = Locale("en", "US")
        val decimalFormat = NumberFormat.getNumberInstance(locale) as DecimalFormat
        val pattern = "0.0000"
        decimalFormat.applyPattern(pattern)
        val str = decimalFormat.format(value)
        val idx = firstIndexOf(str, ".")
        return str.substring(0, idx + 1 + (if (digits < 1) 0 else digits))
    }

    /**
     * Plain substring search returning the first match index or -1. The loop stops before the last
     * pattern.length positions, so a match at the very end is not found.
     */
    private fun firstIndexOf(str: String, pattern: String): Int {
        var i = 0
        while (i < str.length - pattern.length)
            if (pattern.indices.all { str[i + it] == pattern[it] }) return i
            else i++
        return -1
    }

    /**
     * Null, zero and negative inputs all show "--". Positive values are shown with one decimal,
     * for example 3.5 gives "3.5".
     */
    private fun formatData(data: Double?): String? {
        val finalData = data ?: 0.0
        return if (finalData > 0.0) {
            data?.let {
                format(it, 1)
            }
        } else {
            "--"
        }
    }

    private fun isRtl(): Boolean {
        return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Binds every view model and external LiveData stream to the views. It also reads the stored
     * volume for this IMEI once, before any volume update arrives.
     */
    override fun doBusiness() {
        // Each refresh signal ends the pull-to-refresh animation, but only while it is still
        // running.
        mViewModel.refresh.observe(this) {
            if (mBinding.smartRefreshLayout.isRefreshing)
                mBinding.smartRefreshLayout.finishRefresh()
        }
        mBinding.tvVolumeAdjust.text = VolumeUtils.getVolume(mViewModel.mImei ?: "").toString()

        mViewModel.unbindPayLiveData.observe(this) {
            if (it == true) {
                showUnbindDialog()
            }
        }
        // When the device has no auto-renewal agreements, the plain unbind dialog opens. Otherwise
        // the user is first asked to cancel those agreements.
        mViewModel.unbindCheckLiveData.observe(this) {
            if (it != null) {
                if (it.payAgreements.isNullOrEmpty()) {
                    showUnbindDialog()
                } else {
                    //正在自动续费
                    val goodsNames = StringBuilder()
                    // Joins the goods names with "、". For example, agreements A, B and C give
                    // "A、B、C".
                    it.payAgreements?.forEachIndexed { index, payAgreement ->
                        if (index == 0) {
                            goodsNames.append(payAgreement?.goodsName)
                        } else {
                            goodsNames.append("、").append(payAgreement?.goodsName)
                        }
                    }
                    // Collects one ID string per agreement, in the same order, for
                    // unbindPayAgreement.
                    var payAgreementIds = arrayOf<String>()
                    it.payAgreements?.forEachIndexed { _, payAgreement ->
                        payAgreementIds += payAgreement?.payAgreeId.toString()
                    }
                    showCloseAutomaticRenewalDialog(goodsNames.toString(), payAgreementIds)
                }

            }
        }

        mViewModel.mTrackerDeviceBreedTypeLiveData.observe(viewLifecycleOwner) {
            mBinding.tvPetVarietyInfo.text = it
        }

        mViewModel.mTrackerDeviceNameLiveData.observe(viewLifecycleOwner) {
            mBinding.tvPetName.text = it
        }

        // A null TrackerInfo means no pet profile. The header gets the device-type default avatar
        // URL, or the local default drawable if there is no URL. The pet and health sections
        // collapse, and the border turns white.
        mViewModel.mTrackerDeviceInfoLiveData.observe(viewLifecycleOwner) {
            mBinding.tvImei.text = mViewModel.mImei
            if (it == null) {
                val defaultHeadImg = UrlConstants.getPetPhoneDefaultHeadUrl(mViewModel.mDeviceType)
                if (defaultHeadImg.isNullOrEmpty()) {
                    mBinding.ivHeader.setImageResource(getDefaultHeadIcon())
                } else {
                    Glide.with(this).load(defaultHeadImg).error(getDefaultHeadIcon())
                        .into(mBinding.ivHeader)
                }
                mBinding.clPetInfoContent.visibility = View.GONE
                mBinding.ivPetInfoTitle.setImageResource(R.drawable.tracker_icon_expand)
                mBinding.clHealthAdviceContent.visibility = View.GONE
                mBinding.ivHealthAdviceTitle.setImageResource(R.drawable.tracker_icon_expand)
                mBinding.ivHeader.setBorderColor(resources.getColor(R.color.white))
                return@observe
            }
            val trackerInfo: TrackerInfo = it
            // A null avatar falls back to the device-type default URL. An empty avatar string
            // skips that fallback and goes straight to the local drawable branch below.
            var url = trackerInfo.avatar
            if (url == null) {
                url = UrlConstants.getPetPhoneDefaultHeadUrl(mViewModel.mDeviceType)
            }
            if (!url.isNullOrEmpty()) {
                Glide.with(this).load(url).error(getDefaultHeadIcon())
                    .into(mBinding.ivHeader)
                // The header gets a green border only when an image URL is being loaded.
                mBinding.ivHeader.setBorderColor(resources.getColor(R.color.color_279919))
                Glide.with(this).load(url)
                    .error(getDefaultHeadIcon()).into(mBinding.ivPetAvatarInfo)
            } else {
                mBinding.ivHeader.setImageResource(getDefaultHeadIcon())
                mBinding.ivHeader.setBorderColor(resources.getColor(R.color.white))
                mBinding.ivPetAvatarInfo.setImageResource(R.mipmap.head_def)
            }
            mBinding.tvPetNameInfo.text = trackerInfo.petName
            // Only "GG" selects the male icon. Every other value, including null, shows the female
            // icon.
            if (trackerInfo.sex == "GG") {
                mBinding.ivPetGenderInfo.setImageResource(R.drawable.tracker_icon_gender_male)
            } else {
                mBinding.ivPetGenderInfo.setImageResource(R.drawable.tracker_icon_gender_female)
            }
            mBinding.tvPetWeightInfo.text = getString(R.string.ui_track_kg, trackerInfo.weight)
            // A null isNeuter sets the text to null, which clears the field.
            mBinding.tvPetSterilizationInfo.text = trackerInfo.isNeuter?.let { neuter ->
                if (neuter) {
                    getString(R.string.tracker_neuter_yes)
                } else {
                    getString(R.string.tracker_neuter_no)
                }
            }
            val type = mViewModel.getPetTypeStringRes(trackerInfo.petType)
            // A resource id of 0 or below means no known pet type, and the label is left blank.
            mBinding.tvPetTypeInfo.text = if (type > 0) getText(type) else ""
            // With a breed type, the breed name arrives later through
            // mTrackerDeviceBreedTypeLiveData. Without one, an empty string is posted so the label
            // clears.
            trackerInfo.breedType?.let {
                mViewModel.queryBreedType(it, trackerInfo.petType ?: "")
            } ?: kotlin.run {
                mViewModel.mTrackerDeviceBreedTypeLiveData.postValue("")
            }
            mBinding.tvPetBirthInfo.text = mViewModel.timestampToString(trackerInfo.birthday)
        }

        mViewModel.mReportFrequencyLiveData.observe(viewLifecycleOwner) {
            // This when has no else branch, so a new ReportFrequency value would need its own
            // branch here.
            mBinding.tvReportingFrequency.text = when (it) {
                null -> {
                    ""
                }
                ReportFrequency.FREQUENCY_15 -> {
                    getString(R.string.tracker_frequency, "15")
                }
                ReportFrequency.FREQUENCY_30 -> {
                    getString(R.string.tracker_frequency, "30")
                }
                ReportFrequency.FREQUENCY_45 -> {
                    getString(R.string.tracker_frequency, "45")
                }
            }
        }
        // A null package or a zero-day package shows the "no package" layout. Otherwise the name
        // and remaining days are shown.
        mViewModel.mServicePackageLiveData.observe(viewLifecycleOwner) {
            it?.let {
                if (it.day == 0) {
                    mBinding.clServicePackageData.visibility = View.GONE
                    mBinding.clNotPackage.visibility = View.VISIBLE

                } else {
                    mBinding.clServicePackageData.visibility = View.VISIBLE
                    mBinding.clNotPackage.visibility = View.GONE
                    mBinding.tvPackageName.text = it.packageName
                    mBinding.tvRemainingValidity.text =
                        getString(R.string.ui_common_unit_day, it.day.toString())
                    // Days from 1 to 7 inclusive are shown in red. For example, 5 is red and 8
                    // uses the normal color.
                    val color =
                        if (it.day in 1..7) {
                            R.color.color_ea0000
                        } else {
                            R.color.color_black_50
                        }

                    mBinding.tvRemainingValidity.setTextColor(resources.getColor(color))
                }
            } ?: kotlin.run {
                mBinding.clServicePackageData.visibility = View.GONE
                mBinding.clNotPackage.visibility = View.VISIBLE
            }

        }
        // Each target is converted before display. A planHeat of 250000 becomes 250.0 before
        // keepTwoPosition. If the conversion throws NumberFormatException, the error is logged and
        // the kcal label keeps its previous text.
        mViewModel.mPetPlanInfoLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            try {
                mBinding.tvDailyConsumptionTarget.text =
                    getString(R.string.tracker_kcal, keepTwoPosition((it.planHeat?.toInt() ?: 0) / 1000.0))
            } catch (e: NumberFormatException) {
                ULog.e("每日消耗目标数据异常," + it.planHeat + " $e")
            }
            // The distance is divided by 100000 before formatting. For example, 350000 gives 3.5
            // and shows "3.5". A missing or zero distance shows "--".
            mBinding.tvDailyDistanceGoal.text =
                getString(R.string.tracker_km, formatData(it.planDistance?.div(100000)))
            // Seconds are divided by 60 before formatting. For example, 1800 gives 30 and shows
            // "30.0". Values under 60 give 0 and show "--".
            mBinding.tvDailyTimeGoal.text =
                getString(R.string.tracker_mins, formatData((it.planSecond / 60).toDouble()))
        }

        // The previous and next arrows appear only when the account has more than one device.
        mViewModel.mDeviceNumLiveData.observe(viewLifecycleOwner) {
            if (it <= 1) {
                mBinding.ivPrevious.visibility = View.GONE
                mBinding.ivNext.visibility = View.GONE
            } else {
                mBinding.ivPrevious.visibility = View.VISIBLE
                mBinding.ivNext.visibility = View.VISIBLE
            }
        }

        mViewModel.mDeviceVolumeLiveData.observe(viewLifecycleOwner) {
            mBinding.tvVolumeAdjust.text = it.toString()
        }

        // App-wide volume changes update this label only while this page shows the host screen's
        // device.
        VolumeUtils.volumeLiveData.observe(viewLifecycleOwner) {
            //更新调节音量的文字
            if (mActivityViewModel.mImei == mViewModel.mImei) {
                mBinding.tvVolumeAdjust.text = it.toString()
            }

        }

        // 宠物绑定回调：重新查询宠物信息
        LiveEventBus.get(FlutterEvent.EVENT_BIND_PET_INFO, Any::class.java).observe(this) {
            ULog.d("收到宠物绑定回调")
            mViewModel.queryPetInfo(false)
        }

        // The airplane-mode value is stored first, and then the device properties are queried
        // again.
        LiveEventBus.get("setting_airplane_mode", Int::class.java).observe(this) {
            ULog.d("监听飞行模式1：更新飞行模式")
            mViewModel.setAirplaneStatus(it)
            mViewModel.queryDeviceProps()

        }

        // This also controls the hidden eSIM-status gesture, which works only while the back
        // button is GONE.
        mActivityViewModel.mSupportCSLLiveData.observe(this) {
            if (it == true) {
                mBinding.ivBack.visibility = View.GONE
            } else {
                mBinding.ivBack.visibility = View.VISIBLE
            }
        }

        // Aggregated info from the host activity applies only when both view models point at the
        // same IMEI. Otherwise it is logged and ignored.
        mActivityViewModel.mTrackDeviceAggregationInfoLiveData.observe(this) {
            if (mActivityViewModel.mImei == mViewModel.mImei) {
                ULog.d("监听飞行模式2：与主页面的设备一致，更新飞行模式")
                mViewModel.parseProps(it)
            } else {
                ULog.d("监听飞行模式2：与主页面的设备不一致，不需要更新飞行模式")
            }

        }

        // Property pushes for other IMEIs are ignored. Matching ones are converted before
        // parseProps, just like the host activity's aggregated info.
        LiveEventBus.get("AWS_DEVICE_PROPS", TrackerDeviceProps::class.java).observe(this) { props ->
            ULog.d("最新属性监听 props:$props")
            if (props.imei == mViewModel.mImei) {
                val convertProps = mViewModel.convert2TrackerDeviceProps(props)
                mViewModel.parseProps(convertProps)
            }
        }

        // A user pull triggers handleRefreshData(false). The refresh LiveData observer above stops
        // the animation.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            if (it.isRefreshing) {
                mViewModel.handleRefreshData(false)
            }
        }

        // The eSIM card's visibility is changed only for devices that are not shared, so a shared
        // device keeps whatever state it had. The buy row is hidden whenever eSIM content is
        // displayed.
        mViewModel.mDisplayEsimLiveData.observe(this) {
            val value = mViewModel.mDeviceBeanLiveData.value
            val isShareDevice = value?.shareGroupMemberFlag == "1"
            if (!isShareDevice) {
                mBinding.clEsimDetails.visibility =
                    if (it == true) View.VISIBLE else View.GONE
            }
            mBinding.clBuyItem.visibility = if (it == true) View.GONE else View.VISIBLE
        }

        // The version label changes only when the detail and its mcuVersion are both non-null, so
        // it keeps its old text otherwise.
        mViewModel.mDevDetailLiveData.observe(this) {
            it?.mcuVersion?.let { version ->
                mBinding.tvDeviceManualVersion.text = version
            }

        }

        mViewModel.mEsimInstallResultLiveData.observe(viewLifecycleOwner) {
            // A non-empty install list first switches to the details layout. The code below may
            // switch it back off if no usable identifier is found.
            val isESimIn = !it?.esimInstallInfo.isNullOrEmpty()
            switchESimContent(isESimIn)

            if (it != null) {

                // connectType 2 means "in use". Every other value, including null, shows "not in
                // use".
                mBinding.tvEsimStatusInfo.text = when (it.connectType) {
                    2 -> getString(R.string.tracker_esim_status_in_use)
                    else -> {
                        getString(R.string.tracker_esim_status_not_in_use)
                    }
                }

                // The item with enable_status 1 wins. Failing that, the first item with an IMSI or
                // ICCID is used.
                val enableStatusItem =
                    it.esimInstallInfo?.firstOrNull { item -> item?.enable_status == 1 }
                val validItem = enableStatusItem ?: it.esimInstallInfo?.firstOrNull { item ->
                    !item?.imsi.isNullOrEmpty() || !item?.iccid.isNullOrEmpty()
                }
                // Both fields are reset to "--" first, so a missing IMSI or ICCID never keeps the
                // previous device's value.
                if (validItem != null) {
                    mBinding.tvImsiInfo.text = "--"
                    mBinding.tvIccidDetails.text = "--"
                    // The enabled item may carry neither identifier. In that case the "no eSIM"
                    // layout is shown even if another item in the list has data.
                    if (!validItem.iccid.isNullOrEmpty()
                        || !validItem.imsi.isNullOrEmpty()
                    ) {
                        mBinding.tvImsiInfo.text =
                            if (!validItem.imsi.isNullOrEmpty()) validItem.imsi else "--"
                        mBinding.tvIccidDetails.text =
                            if (!validItem.iccid.isNullOrEmpty()) validItem.iccid else "--"
                    } else {
                        switchESimContent(false)
                    }
                } else {
                    mBinding.tvImsiInfo.text = "--"
                    mBinding.tvIccidDetails.text = "--"
                    switchESimContent(false)
                }
            } else {
                mBinding.tvEsimStatusInfo.text = "--"
                mBinding.tvImsiInfo.text = "--"
                mBinding.tvIccidDetails.text = "--"
                switchESimContent(false)
            }
        }

    }

    /**
     * Lists the renewing services and offers to close them. Only the confirm action calls
     * unbindPayAgreement, but every action dismisses the dialog.
     */
    private fun showCloseAutomaticRenewalDialog(service: String, payIds: Array<String>) {
        DarkTipDialog.builder(mContext)
            .title(getString(R.string.ui_common_check_unbind_title))
            .content(getString(R.string.ui_common_check_unbind_content, service))
            .selects(
                DarkCancelBtnBean(R.string.ui_common_cancel),
                DarkAlertBtnBean(
                    R.string.ui_common_check_unbind_down
                )
            )
            .click { dialog, action ->
                if (action == R.string.ui_common_check_unbind_down) {
                    //用户点击关闭
                    mViewModel.unbindPayAgreement(payIds)
                }
                dialog.dismiss()
            }.build().show()
    }

    /**
     * Shows either the details block or the "no eSIM" block, never both. The package action text
     * reads "change" when details are shown and "add" otherwise.
     */
    private fun switchESimContent(esimDetailsVisible: Boolean) {
        mBinding.clEsimDetailsData.visibility = if (esimDetailsVisible) View.VISIBLE else View.GONE
        mBinding.clNotEsimDetails.visibility = if (esimDetailsVisible) View.GONE else View.VISIBLE
        mBinding.tvEsimPackageInfo.text =
            if (esimDetailsVisible) getString(R.string.tracker_change_esim_package)
            else getString(R.string.tracker_add_esim_package1)
    }

    /**
     * Called before switching devices so the next device starts with every section collapsed and
     * the eSIM card hidden until mDisplayEsimLiveData shows it again.
     */
    fun resetAllMainInfoStatus() {

        resetMainInfoStatus(mBinding.clPetInfoContent, mBinding.ivPetInfoTitle)
        resetMainInfoStatus(mBinding.clHealthAdviceContent, mBinding.ivHealthAdviceTitle)
        resetMainInfoStatus(mBinding.clServicePackageContent, mBinding.ivServicePackageTitle)
        resetMainInfoStatus(mBinding.clDeviceInfoContent, mBinding.ivDeviceInfoTitle)
        resetMainInfoStatus(
            mBinding.clInstructionForNewbiesContent,
            mBinding.ivInstructionForNewbies
        )
        resetMainInfoStatus(mBinding.clEsimDetailsContent, mBinding.ivEsimDetailsTitle)
        mBinding.clEsimDetails.visibility = View.GONE
    }

    /**
     * Collapsing means GONE content plus the expand icon, which is the same state
     * changeItemInfoStatus treats as collapsed.
     */
    fun resetMainInfoStatus(mainView: View, imageView: ImageView) {
        mainView.visibility = View.GONE
        imageView.setImageResource(R.drawable.tracker_icon_expand)
    }

    /**
     * Tap counter for the hidden eSIM-status gesture. It is reset to 1 when a tap falls outside
     * the 5-second window.
     */
    var clickCount = 0
    /**
     * -1 means no tap yet. The first tap replaces it with the current time.
     */
    var lastClickTime = -1L

    /**
     * Toggles the collapsible sections. The pet-info and health sections need a pet profile first,
     * so without one the user is prompted to add a pet and sent to the editor for a result.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_pet_info_title -> {
                if (mViewModel.mTrackerInfo == null) {
                    EditInfoDialog.showPetAddedDialog(requireActivity()) {
                        TheRouter.build(BaseApplication.getInstance().routeManager.activityTrackerEditInfo)
                            .withString("SceneType", mViewModel.mSceneType)
                            .withString("deviceType", mViewModel.mDeviceType)
                            .withString("deviceImei", mViewModel.mImei)
                            .navigation(
                                this, REQUEST_CODE
                            )
                    }
                } else {
                    changeItemInfoStatus(mBinding.clPetInfoContent, mBinding.ivPetInfoTitle)
                }

            }
            R.id.tv_health_advice_title -> {
                if (mViewModel.mTrackerInfo == null) {
                    EditInfoDialog.showPetAddedDialog(requireActivity()) {
                        TheRouter.build(BaseApplication.getInstance().routeManager.activityTrackerEditInfo)
                            .withString("SceneType", mViewModel.mSceneType)
                            .withString("deviceType", mViewModel.mDeviceType)
                            .withString("deviceImei", mViewModel.mImei)
                            .navigation(
                                this, REQUEST_CODE
                            )
                    }
                } else {
                    changeItemInfoStatus(mBinding.clHealthAdviceContent, mBinding.ivHealthAdviceTitle)
                }
            }
            // The remaining sections have no precondition and simply toggle.
            R.id.tv_service_package_title -> {
                changeItemInfoStatus(
                    mBinding.clServicePackageContent,
                    mBinding.ivServicePackageTitle
                )
            }
            R.id.tv_device_info_title -> {
                changeItemInfoStatus(mBinding.clDeviceInfoContent, mBinding.ivDeviceInfoTitle)
            }
            R.id.tv_instruction_for_newbies_title -> {
                changeItemInfoStatus(
                    mBinding.clInstructionForNewbiesContent,
                    mBinding.ivInstructionForNewbies
                )
            }
            R.id.tv_esim_details_title -> {
                changeItemInfoStatus(mBinding.clEsimDetailsContent, mBinding.ivEsimDetailsTitle)
            }


        }
    }

    /**
     * Any visibility other than GONE, including INVISIBLE, counts as expanded and is collapsed.
     */
    private fun changeItemInfoStatus(content: ViewGroup, iconExpandView: ImageView) {
        if (content.visibility != View.GONE) {
            content.visibility = View.GONE
            iconExpandView.setImageResource(R.drawable.tracker_icon_expand)
        } else {
            content.visibility = View.VISIBLE
            iconExpandView.setImageResource(R.drawable.tracker_icon_expand_collapse)
        }
    }


    /**
     * Reacts only to the pet editor started with REQUEST_CODE, and only when it returns RESULT_OK
     * with info_refresh true.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data?.getBooleanExtra("info_refresh", false) == true) {
                mViewModel.queryPetInfo()
            }

        }
    }

    /**
     * Returns whether the device has the function, so callers continue only on true. On false it
     * also tells the user why: shared-group members see an expiry toast, others are offered an
     * advanced package to claim or to buy.
     */
    private fun checkFunction(function: String): Boolean {
        val check = mViewModel.hasFunction(function)
        if (!check) {
            val value = mViewModel.mDeviceBeanLiveData.value
            if (value?.shareGroupMemberFlag == "1") {
                showToast(R.string.tracker_family_group_service_package_expired)
            } else {
                // A claimable advanced package takes priority over the purchase prompt. Both
                // prompts appear only when the host is a TrackerActivity.
                if (mViewModel.checkReceiveAdvanced()) {
                    (activity as? TrackerActivity)?.showReceiveAdvanceServicePackage(
                        mViewModel.mPreJoinActEntity
                    ) {
                        mViewModel.joinInActivity()
                    }
                } else {
                    (activity as? TrackerActivity)?.showBuyAdvanced {
                        mViewModel.jump2ServiceActivity()
                    }
                }

            }
        }
        return check
    }

    companion object {
        /**
         * Shared by both pet-editor launches and by onActivityResult.
         */
        const val REQUEST_CODE = 100

        /**
         * Writes the same three argument keys that initArgs reads. Null values are stored as null.
         */
        fun newInstance(imei: String?, sceneType: String?, deviceType: String?): TrackerInfoFragment {
            return TrackerInfoFragment().also {
                val bundle = Bundle()
                bundle.putString("deviceImei", imei)
                bundle.putString("SceneType", sceneType)
                bundle.putString("deviceType", deviceType)
                it.arguments = bundle
            }
        }
    }

}
