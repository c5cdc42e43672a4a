/*
 * Shows either an empty state with binding shortcuts, a guide strip and a banner, or a child
 * detail page for the user's current device. initData asks DeviceListViewModel for the device
 * list, and the list observer in doBusiness switches the containers and passes one device to
 * initDeviceFragment, which picks the child page and hands it to showFragment. Device-info replies
 * from the old local socket store an IMEI and password and, while no device is bound, start an
 * IMEI lookup that can end in showBindDialog, which reuses those stored values. viewModel is
 * lateinit and set only in bindViewModel, so that must run before initData or doBusiness.
 */
package com.ixvonia.ui.personal.device

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalActivityDevicesBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerTransformer
import com.ixvonia.ui.personal.device.page.vm.DeviceEmptyViewModel
import com.ixvonia.ui.personal.device.t10.TagDeviceDetailFragment
import com.ixvonia.ui.personal.device.t10.sleep.BleForegroundService
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailFragment
import com.lanrotor.lansatra.R

/**
 * 设备列表
 */
class DeviceListFragment: BaseFragment() {
    /**
     * Filled from the socket reply in initData and read only by showBindDialog, which skips
     * binding while either is still null.
     */
    private var deviceImei: String? = null
    private var initPwd: String? = null
    /**
     * Null until a list arrives and reset on each one; becomes true only when some device has
     * deviceSelect true, and child pages receive false when it is null.
     */
    var isExitSelectDevice: Boolean? = null
    /**
     * Stays null until the first list arrives, so the IMEI lookup, which needs exactly false,
     * cannot run before the list is known to be empty.
     */
    private var hasDevice: Boolean? = null
    /**
     * Last device handed to a child page; only its imei is compared, to avoid replacing the child
     * page needlessly.
     */
    private var curDevice:DeviceBean? = null
    private lateinit var viewModel: DeviceListViewModel
    private val bindingViewModel by lazy { ViewModelProvider(this)[ManualBindingViewModel::class.java] }

    private val bindingActivityDevices : UiPersonalActivityDevicesBinding by lazy {
        UiPersonalActivityDevicesBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return bindingActivityDevices.root
    }

    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProvider(this)[DeviceListViewModel::class.java]
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        val views = arrayOf(
            bindingActivityDevices.layoutBindByModel,
            bindingActivityDevices.layoutBindByScan,
            bindingActivityDevices.tvBugNow,
            bindingActivityDevices.tvDeviceManual,
            bindingActivityDevices.llGuide.root,
            bindingActivityDevices.llGuide.ivGuideClose
        )

        // The bitwise or adds the underline and keeps the paint's other flags.
        bindingActivityDevices.tvBugNow.paint.flags =
            bindingActivityDevices.tvBugNow.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        // Views are matched by reference, and the debouncing drops rapid repeat clicks.
        ClickUtils.applySingleDebouncing(views) { v: View? ->
            if (v === bindingActivityDevices.layoutBindByModel){
                // When guestToLogin returns true, the click goes no further.
                if (MyApplication.instance.backgroundManager.guestToLogin()) {
                    return@applySingleDebouncing
                }
                TheRouter.build(MyApplication.instance.routeManager.deviceGuideWebActivity)
                    .withInt("INTENT_KEY_TYPE", 1).navigation()
            }else if (v === bindingActivityDevices.layoutBindByScan){
                if (MyApplication.instance.backgroundManager.guestToLogin()) {
                    return@applySingleDebouncing
                }
                toBingDevice()
            }else if (v === bindingActivityDevices.tvBugNow){
                ViewModelProvider(this)[DeviceEmptyViewModel::class.java].toDeviceMall()
            }else if (v === bindingActivityDevices.tvDeviceManual){
                TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity()).withInt("url_type", 9).navigation()
            } else if (v === bindingActivityDevices.llGuide.root){//跳转指南
                TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity()).withInt(
                    "url_type",
                    14).navigation()
            } else if (v === bindingActivityDevices.llGuide.ivGuideClose) {//关闭指南
                // Stored false so the check at the end of initView keeps the guide hidden on later
                // visits.
                SPUtils.getInstance().put("sp_home_guide", false)
                bindingActivityDevices.llGuide.root.visibility = View.GONE
            }
        }

        // Pull-to-refresh is turned off for guest logins.
        if (MyApplication.instance.backgroundManager.isGuestLogin()) {
            bindingActivityDevices.smartRefreshLayout.setEnableRefresh(false)
        } else {
            bindingActivityDevices.smartRefreshLayout.setEnableRefresh(true)
        }
        // Reloads list and banner; the spinner is finished by the refresh observer in doBusiness.
        bindingActivityDevices.smartRefreshLayout.setOnRefreshListener {
            viewModel.queryDeviceGroupList()
            viewModel.refreshBanner()
        }

        bindingActivityDevices.llGuide.root.visibility = (if (SPUtils.getInstance().getBoolean("sp_home_guide", true)) View.VISIBLE else View.GONE)

        bindingActivityDevices.vpBanner.setPageTransformer(true,
            BannerTransformer()
        )
        bindingActivityDevices.vpBanner.offscreenPageLimit = 2

    }

    override fun initData() {
        viewModel.queryDeviceGroupList()
        // Inside run, the inner it is the IMEI string, and the qualified this is needed because
        // initPwd alone means the reply's field.
        startCollectMsgFromOldLocalSocket {
            if (it is G2DeviceInfoRsp) {
                it.run {
                    deviceIMEI?.let {
                        deviceImei = it
                        this@DeviceListFragment.initPwd = initPwd
                        // This flag is set by showBindDialog, so after the dialog has been shown
                        // once, socket replies no longer start lookups.
                        if (!KVUtils.instance.getBoolean("isShowBindDevice", false)) {
                            if (hasDevice == false) {//没有设备时按IMEI查询
                                viewModel.getByImei(it)
                            }
                        }
                    }
                }
            }
        }

        viewModel.refreshBanner()
        // The banner pager is registered as a lifecycle observer of this fragment.
        lifecycle.addObserver(bindingActivityDevices.vpBanner)

    }

    override fun doBusiness() {
        /**
         * 设备列表
         */
        viewModel.deviceLiveData?.observe(this) { it: List<DeviceBean>? ->
            ULog.d("DeviceListFragment","DeviceListFragment--deviceList=$it")
            // Reset before each list so a stale selection cannot leak into the next pass.
            isExitSelectDevice = null
            // The refresh layout is shown only in the empty state, so pull-to-refresh is not
            // reachable while a device page is shown.
            if (it.isNullOrEmpty()) {
                hasDevice = false
                bindingActivityDevices.smartRefreshLayout?.visibility = View.VISIBLE
                bindingActivityDevices.ivBg.visibility = View.VISIBLE
                bindingActivityDevices.flContent?.visibility = View.GONE
            } else {
                hasDevice = true
                bindingActivityDevices.ivBg.visibility = View.GONE
                bindingActivityDevices.smartRefreshLayout?.visibility = View.GONE
                bindingActivityDevices.flContent?.visibility = View.VISIBLE
                // Only the first selected device is used; the loop stops there.
                for (deviceBean in it) {
                    if (deviceBean.deviceSelect == true) {
                        // A null imei is stored as an empty string.
                        BleHelper.CURRENT_IMEI = deviceBean.imei ?: ""
                        isExitSelectDevice = true
                        initDeviceFragment(deviceBean)
                        // 省电模式未开启时停止前台服务
                        if (deviceBean.powerSaveSwitchState != true) {
                            viewModel.updateCurDevicePowerSaveSwitch(false)
                            activity?.apply {
                                val intent = Intent(this, BleForegroundService::class.java)
                                this.stopService(intent)
                            }
                        }
                        break
                    }
                }

                // Fallback: for [A(select=false), B(select=null)] A is shown, and
                // isExitSelectDevice stays null, so the child gets false.
                if (isExitSelectDevice != true) {
                    initDeviceFragment(it[0])
                }
            }
        }

        // The loading indicator is dismissed whatever the value is.
        viewModel.refresh.observe(this) {
            dismissLoading()
            if (it) {
                // Asks the device for its info; the reply reaches the socket callback in initData.
                OldLocalSocketSender.getDeviceInfo()
                // finishRefresh(1000) ends the spinner after a delay of 1000, in the library's
                // time unit.
                if (bindingActivityDevices.smartRefreshLayout != null) bindingActivityDevices.smartRefreshLayout.finishRefresh(1000)
            }
        }

        // With no customerId the bind dialog is shown at once; otherwise the customer is fetched
        // and checked in the next observer.
        viewModel.terminalActivationLiveData.observe(this) {
            if (it?.customerId.isNullOrEmpty()) {
                showBindDialog()
            } else {
                viewModel.getSimpleCustomer(it?.customerId)
            }
        }

        viewModel.simpleCustomerLiveData.observe(this) {
            // Only the exact type string "INITIAL" opens the dialog.
            if (it?.terminaluserType == "INITIAL"){
                showBindDialog()
            }
        }

        bindingViewModel.showForceBindDialog().observe(this) { map ->
            map?.let {
                // The !! calls throw if msg, imei, password or forceBind is missing; title alone
                // is optional.
                val msg = it["msg"]!!
                val imei = it["imei"]!!
                val password = it["password"]!!
                // Only the exact string "true" enables force binding.
                val forceBind = it["forceBind"]!! == "true"
                val title = it["title"] ?: ""
                val builder = TipDialog.builder(mContext)
                    .content(msg)
                    .selects(
                        BlackBtnBean(R.string.ui_common_cancel),
                        ThemeBtnBean(R.string.ui_personal_still_bind)
                    ).cancelable(false)
                    .click { dialog, which ->
                        if (which == R.string.ui_common_cancel) {
                            dialog.dismiss()
                        }
                        if (which == R.string.ui_personal_still_bind) {
                            // Without forceBind this button just closes the dialog.
                            if (forceBind) bindingViewModel.forceBindDevice(imei, password)
                            dialog.dismiss()
                        }
                    }
                if (title.isNotEmpty()) {
                    builder.title(title)
                }
                builder.build().show()
            }
        }

        // Any bind status change reloads the device list.
        bindingViewModel.getBindStatus().observe(this) {
            viewModel.queryDeviceGroupList()
        }

        // Unlike the other observers, this one is tied to viewLifecycleOwner.
        viewModel.banner?.observe(viewLifecycleOwner) {
            if(!it.isNullOrEmpty()){
                bindingActivityDevices.vpBanner.visibility = View.VISIBLE
                // A new adapter is built when none exists or the list has one image; otherwise the
                // existing adapter gets the new images and is notified.
                if (bindingActivityDevices.vpBanner.adapter == null || it.size==1) {
                    bindingActivityDevices.vpBanner.adapter = BannerAdapter(requireContext(), it)
                } else {
                    (bindingActivityDevices.vpBanner.adapter as BannerAdapter).img = it
                    (bindingActivityDevices.vpBanner.adapter as BannerAdapter).notifyDataSetChanged()
                }
                bindingActivityDevices.vpBanner.start()
            }else{
                bindingActivityDevices.vpBanner.visibility = View.GONE
                bindingActivityDevices.vpBanner.stop()
            }

        }
    }

    private fun toBingDevice() {
        TheRouter.build(MyApplication.instance.myRouteManager.universalScanActivity)
            .withBoolean("NEED_MANUAL_BIND", true).navigation()
    }

    private fun initDeviceFragment(deviceBean: DeviceBean) {
        // A device with the same imei but other changed fields keeps the current child page.
        if (curDevice?.imei != deviceBean.imei) {//更新设备
            curDevice = deviceBean
            // BLE terminal types are checked first; return leaves the method, so the U5 check
            // below is skipped.
            WebAppConfig.supportBleTerminalTypes?.forEach {s1->
                if (s1 == deviceBean.type) {
                    showFragment(TagDeviceDetailFragment())
                    return
                }
            }
            if (curDevice?.type == "U5") {
                showFragment(DeviceDetailFragment())
            }else {
                showFragment(OldDeviceDetailFragment())
            }
        }
    }

    private fun showFragment(fragment: BaseFragment) {
        val bundle = Bundle()
        bundle.putBoolean("showBack", true)
        // DeviceDetailFragment receives imei and type as strings; any other page receives the
        // whole DeviceBean as a parcelable.
        if (fragment is DeviceDetailFragment) {
            bundle.putString("imei",curDevice?.imei)
            bundle.putString("deviceType", curDevice?.type)
        }else {
            bundle.putParcelable("device_item", curDevice)
        }
        bundle.putBoolean("isExitSelectDevice", isExitSelectDevice ?: false)
        fragment.arguments = bundle
        // Replaces whatever child is in fl_content; commitAllowingStateLoss lets the commit run
        // after state was saved, at the cost that it may be lost.
        childFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss()
    }

    private fun showBindDialog() {
        activity?.let {
            // The flag is set before the user answers, so cancelling also stops later
            // socket-driven lookups.
            KVUtils.instance.put("isShowBindDevice", true)
            TipDialog.builder(it)
                .title(resources.getString(R.string.ui_personal_bind_device))
                .content(resources.getString(R.string.ui_common_need_to_bind_device))
                .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_common_bind))
                .canceledOnTouchOutside(true)
                .cancelable(true)
                .click { dialog, which ->
                    if (which == R.string.ui_common_bind) {
                        // Binding runs only after a socket reply has supplied both values;
                        // otherwise the tap just closes the dialog.
                        if (deviceImei != null && initPwd != null) {
                            bindingViewModel.checkOrgCode(deviceImei!!, initPwd!!)
                        }
                    }
                    dialog.dismiss()
                }.build().show()
        }
    }
}
