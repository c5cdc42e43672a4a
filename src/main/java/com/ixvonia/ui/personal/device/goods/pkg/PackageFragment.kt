/*
 * Shows one device's current data package: its name, the remaining traffic and, in the error
 * layout, how many packages are available. Taps lead to the package list or to the mall tab. The
 * view model comes from the parent fragment, so its LiveData is shared with anything else that
 * uses that parent's store. initView reads the device, initData starts the view model load and
 * listens for socket device info, and doBusiness wires the observers. initData needs deviceBean
 * and viewModel to be set before it runs.
 */
package com.ixvonia.ui.personal.device.goods.pkg

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalFragmentGoodsPackageBinding
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.TextTypeUtil
import com.ixvonia.ui.personal.device.ContentFragment
import com.ixvonia.ui.personal.device.u5.SecondCutDialog
import com.lanrotor.lansatra.R

class PackageFragment:ContentFragment() {

    private var deviceBean: DeviceBean? = null
    private lateinit var viewModel: PackageViewModel
    private val bindingGoodsPackage by lazy { UiPersonalFragmentGoodsPackageBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View {
        return bindingGoodsPackage.root
    }

    override fun bindViewModel(): BaseViewModel {
        // Scoping to requireParentFragment means the instance lives as long as the parent
        // fragment, not this one.
        viewModel = ViewModelProvider(requireParentFragment())[PackageViewModel::class.java]
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // If the "device_item" argument is missing, deviceBean stays null: initData loads nothing
        // and the routes get a null imei.
        deviceBean = arguments?.getParcelable("device_item")
        mDeviceBean = deviceBean
        ClickUtils.applySingleDebouncing(bindingGoodsPackage.layoutNetError.llPkgNum) {
            TheRouter.build(MyApplication.instance.routeManager.myPacketActivity).withString("imei",deviceBean?.imei).navigation()
        }
        ClickUtils.applySingleDebouncing(bindingGoodsPackage.ivSecondCut) { SecondCutDialog.showDialog(mContext) }
    }

    override fun initData() {
        // The view model load is skipped while detached, but socket collection below still starts.
        if (activity != null) {
            deviceBean?.let { viewModel.initData(it) }
        }
        startCollectMsgFromOldLocalSocket {
            // Only G2DeviceInfoRsp messages change the view; any other message type is ignored.
            if (it is G2DeviceInfoRsp) {
                refreshDeviceDataStateView(it, bindingGoodsPackage.layoutNetNormal, bindingGoodsPackage.layoutNetError.root)
            }
        }
    }

    override fun doBusiness() {
        // Only a true event reloads; false is ignored.
        LiveEventBus.get("refresh_device_detail", Boolean::class.java).observe(this) { b ->
            if (b) initData()
        }
        bindingGoodsPackage.llTitle.setOnClickListener {
            TheRouter.build(MyApplication.instance.routeManager.myPacketActivity).withString("imei",deviceBean?.imei).navigation()
        }
        ClickUtils.applySingleDebouncing(bindingGoodsPackage.tvBuyFlow) {
            viewModel.updateMallDevice(deviceBean)
            // Index 2 selects the home page tab the user is sent to after the mall device is
            // updated.
            TheRouter.build(MyApplication.instance.routeManager.homeActivity).withInt("home_page_item_position", 2).navigation()
        }
        viewModel.goodsLiveData.observe(this){
            it?.let {
                bindingGoodsPackage.tvGoodsName.text = it.goodsName
                //套餐总流量(MB)
                val totalFlowSize = it.accumulatedFlowList?.firstOrNull()?.totalFlow ?: (it.attrMap?.flowSize?.div(1024 * 1024) ?: 0.0)
                //已使用流量(MB)
                var usedFlowSize = 0.0
                //剩余流量
                val surFlowSize = if (it.goodsType == "DISC") {
                    //已用流量
                    usedFlowSize = it.accumulatedFlowList?.firstOrNull()?.accumulatedFlow ?: 0.0
                    // Total traffic comes from the first accumulated-flow entry, else from
                    // flowSize divided by 1024*1024 (2147483648 gives 2048), else 0. For DISC,
                    // 1024 total and 300 used gives 724, while 1100 used gives 0, so the remainder
                    // is never negative.
                    if (totalFlowSize > usedFlowSize) {
                        totalFlowSize.minus(usedFlowSize)
                    } else 0.0
                } else {
                    // Other package types take surplusFlowbyte as is, and 0 when it is null.
                    it.surplusFlowbyte ?: 0.0
                }
                // Number and unit are derived separately from the same value so they can sit in
                // two styled views.
                val flowSizeString = NumberFormatUtil.killZero(NumberFormatUtil.getFlowSize(surFlowSize))
                val flowUnitString = NumberFormatUtil.getFlowUnit(surFlowSize)
                bindingGoodsPackage.tvFlowValue.typeface = TextTypeUtil.getTypefaceDIN()
                bindingGoodsPackage.tvFlowUnit.typeface = TextTypeUtil.getTypefaceDIN()
                bindingGoodsPackage.tvFlowValue.text = flowSizeString
                bindingGoodsPackage.tvFlowUnit.text = flowUnitString
                // The second-cut button shows only when the package names a network operator.
                bindingGoodsPackage.ivSecondCut.isVisible = !it.attrMap?.networkOperator.isNullOrEmpty()
            }
        }
        viewModel.stateLiveData.observe(this) { count ->
            refreshErrorStateView(true, bindingGoodsPackage.layoutNetNormal, bindingGoodsPackage.layoutNetError.root)
            count?.let {
                // A null count switches the layout but leaves the old count text.
                bindingGoodsPackage.layoutNetError.tvGoodsNum.text = String.format(LanguageUtil.getSystemLocalToSupport(), getString(R.string.ui_persional_package_count_unit), it)
            }
        }
        // Being sticky, this fires at once with the last posted network state; the value itself is
        // not used.
        LiveEventBus.get("networkStateChange", Boolean::class.java).observeSticky(this) {
            refreshErrorStateView(true, bindingGoodsPackage.layoutNetNormal, bindingGoodsPackage.layoutNetError.root)
        }
    }
}
