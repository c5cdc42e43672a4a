/*
 * Shows the data package limit screen for one device: the package name, a package count and links
 * to package details and purchase. The DeviceBean is read from the "device_item" argument in
 * initView, so initView must run before initData hands it to the view model. doBusiness then
 * observes the view model's package data and count. It also observes a sticky network event that
 * switches between the normal and error layouts. Incoming socket messages refresh the device state
 * view.
 */
package com.ixvonia.ui.personal.device.goods.limit

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalFragmentGoodsLimitBinding
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.personal.device.ContentFragment
import com.lanrotor.lansatra.R

class LimitFragment : ContentFragment() {
    private lateinit var viewModel: LimitViewModel
    private val bindingGoodsLimit by lazy { UiPersonalFragmentGoodsLimitBinding.inflate(layoutInflater) }

    //设备数据
    private var deviceBean: DeviceBean? = null

    //数据及视图绑定
    override fun bindingLayout() :View = bindingGoodsLimit.root
    /**
     * The view model is taken from the parent fragment's ViewModelProvider, so every child
     * fragment of that parent asking for LimitViewModel gets the same instance.
     */
    override fun bindViewModel() : BaseViewModel = ViewModelProvider(this.requireParentFragment()).get(LimitViewModel::class.java).apply { viewModel = this }
    //初始化其他视图
    override fun initView(savedInstanceState: Bundle?,contentView:View) {
    //初始化缓存的DeviceBean
        deviceBean = arguments?.getParcelable("device_item")
        mDeviceBean = deviceBean
        //数据套餐查看详情
        ClickUtils.applySingleDebouncing(bindingGoodsLimit.layoutNetError.llPkgNum) {
            // Both detail entries open the same packet screen; the imei extra is null when no
            // device was passed in the arguments.
            TheRouter.build(MyApplication.instance.routeManager.myPacketActivity).withString("imei",deviceBean?.imei).navigation()
        }
        //流量套餐查看详情
        bindingGoodsLimit.llTitle.setOnClickListener {
            TheRouter.build(MyApplication.instance.routeManager.myPacketActivity).withString("imei",deviceBean?.imei).navigation()
        }
        //购买流量
        bindingGoodsLimit.tvBuyFlow.setOnClickListener {
            // The view model is given the device before navigating to the home screen at page
            // position 2.
            viewModel.updateMallDevice(deviceBean)
            TheRouter.build(MyApplication.instance.routeManager.homeActivity).withInt("home_page_item_position",2).navigation()
        }
    }
    //数据初始化
    override fun initData() {
        // Skipped when the fragment is not attached to an activity, and also when no device was
        // passed, so nothing is loaded in either case.
        if(activity != null) {
            deviceBean?.let {
                viewModel.initData(it)
            }
        }

        startCollectMsgFromOldLocalSocket {
            // Only G2DeviceInfoRsp messages update the view; any other message type from the
            // socket is ignored.
            if (it is G2DeviceInfoRsp) {
                refreshDeviceDataStateView(it,bindingGoodsLimit.layoutNetNormal,bindingGoodsLimit.layoutNetError.root)
            }
        }
    }

    override fun doBusiness() {
        viewModel.getLimitDataV2().observe(this, Observer {
            it?.run {
                //套餐名称
                bindingGoodsLimit.tvGoodsName.text = goodsName
            }
        })

        // Every count emission switches the layouts with the flag true before the text is set; a
        // null count still switches the layouts but leaves the old text in place.
        viewModel.getStateLiveData().observe(this, Observer { count ->
            refreshErrorStateView(
                true,
                bindingGoodsLimit.layoutNetNormal,
                bindingGoodsLimit.layoutNetError.root
            )
            count?.let {
                bindingGoodsLimit.layoutNetError.tvGoodsNum.text =
                    String.format(LanguageUtil.getSystemLocalToSupport(), getString(R.string.ui_persional_package_count_unit), it)
            }
        })

        // observeSticky delivers the last posted value right after subscribing; the Boolean itself
        // is ignored and the refresh always passes true.
        LiveEventBus.get("networkStateChange", Boolean::class.java)
            .observeSticky(this) {
                refreshErrorStateView(
                    true,
                    bindingGoodsLimit.layoutNetNormal,
                    bindingGoodsLimit.layoutNetError.root
                )
            }
    }
}
