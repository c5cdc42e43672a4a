/*
 * Shows the goods in use on one device, switching between a normal layout and a network-error
 * layout. It reads the device and an optional limit time from its arguments and shares
 * BasicViewModel with its parent fragment. It redraws when that model's goods and state LiveData
 * emit, when a G2DeviceInfoRsp arrives from the local socket collector, or when a
 * networkStateChange event is posted. Its buttons either update the device through the view model
 * and open the home activity, or open the packet activity for the device's imei.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.basic

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiDeviceFragmentGoodsBasicBinding
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.base.detail.goods.error.ContentFragment
import com.ixvonia.ui.personal.device.u5.SecondCutDialog
import com.lanrotor.lansatra.R

class BasicFragment : ContentFragment() {
    /**
     * Set only in bindViewModel, so the click handlers, initData and doBusiness need that call to
     * have run first, or they throw.
     */
    private lateinit var viewModel: BasicViewModel
    
    private val bindingGoodsBasic by lazy { UiDeviceFragmentGoodsBasicBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View? {
        return bindingGoodsBasic.root
    }

    override fun bindViewModel(): BaseViewModel? {
        // Scoped to the parent fragment, so the parent gets this same instance and its LiveData.
        // requireParentFragment throws if this fragment is not nested.
        viewModel = ViewModelProvider(requireParentFragment()).get(BasicViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        mDeviceBean = arguments?.getParcelable("device_item")
        var limit: String? = arguments?.getString("emergency_net_limit_time")
        // This buy button and the error layout's one both call updateMallDevice before opening
        // home item position 2. The device passed may be null if the argument was missing.
        ClickUtils.applySingleDebouncing(bindingGoodsBasic.tvBuyFlow) {
            viewModel.updateMallDevice(mDeviceBean)
            TheRouter.build(MyApplication.instance.getRouteManager().getHomeActivity())
                .withInt("home_page_item_position", 2)
                .navigation()
        }
        ClickUtils.applySingleDebouncing(bindingGoodsBasic.layoutNetError.llPkgNum) {
            TheRouter.build(MyApplication.instance.getRouteManager().getMyPacketActivity())
                .withString("imei", mDeviceBean?.imei)
                .navigation()        }

        ClickUtils.applySingleDebouncing(bindingGoodsBasic.ivSecondCut) {
            SecondCutDialog.showDialog(mContext)
        }

        if(!limit.isNullOrEmpty()) {
            bindingGoodsBasic.tvBasic?.text = getString(R.string.ui_common_flow_basic_new, limit)
        }

        ClickUtils.applySingleDebouncing(bindingGoodsBasic.layoutNetError.tvBuy) {
            viewModel.updateMallDevice(mDeviceBean)
            TheRouter.build(MyApplication.instance.getRouteManager().getHomeActivity())
                .withInt("home_page_item_position", 2)
                .navigation()
        }

        ClickUtils.applySingleDebouncing(bindingGoodsBasic.root) {
            TheRouter.build(MyApplication.instance.getRouteManager().getMyPacketActivity())
                .withString("imei", mDeviceBean?.imei)
                .navigation()
        }
    }

    override fun initData() {
        // The view model is initialised only when a device argument was read, while the socket
        // collection below starts regardless.
        if(activity != null && mDeviceBean != null) {
            mDeviceBean?.let { viewModel.initData(it) }
        }
        startCollectMsgFromOldLocalSocket {
            if (it is G2DeviceInfoRsp) {
                refreshDeviceDataStateView(it, bindingGoodsBasic.layoutNetNormal, bindingGoodsBasic.layoutNetError.root)            }
        }
    }

    override fun doBusiness() {
        viewModel.goodsData?.observe(this) {
            if(it != null) {
                initUsingGood(it)
            }
        }
        // Every state emission, null included, refreshes the error state. Only a non-null count
        // updates the package number text.
        viewModel.stateLiveData?.observe(this) {
            refreshErrorStateView(true, bindingGoodsBasic.layoutNetNormal, bindingGoodsBasic.layoutNetError.root)
            if (it != null) {
                bindingGoodsBasic.layoutNetError.tvGoodsNum.text = getString(
                    R.string.ui_persional_package_count_unit, it
                )
            }
        }
        // observeSticky also delivers the last event posted before subscribing, so the layouts
        // refresh at once. The Boolean value is ignored.
        LiveEventBus.get("networkStateChange", Boolean::class.java)
            .observeSticky(this) {
                refreshErrorStateView(true, bindingGoodsBasic.layoutNetNormal, bindingGoodsBasic.layoutNetError.root)
            }

    }

    fun setSimType(inUseNetwork: Int?) {
        // 1 shows the cloud SIM icon and 2 the plain SIM icon. Any other value, or null, hides the
        // icon.
        when(inUseNetwork) {
            1-> {
                bindingGoodsBasic.ivSim.visibility = View.VISIBLE
                bindingGoodsBasic.ivSim.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_device_cloud_sim))
            }
            2-> {
                bindingGoodsBasic.ivSim.visibility = View.VISIBLE
                bindingGoodsBasic.ivSim.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_device_sim))
            }
            else-> {
                bindingGoodsBasic.ivSim.visibility = View.GONE
            }
        }
    }

    override fun processNetworkStatusNoNet(isNotNet: Boolean) {
        if (isNotNet) {
            bindingGoodsBasic.layoutNetError.root.visibility = View.VISIBLE
            bindingGoodsBasic.layoutNetNormal.visibility = View.GONE
        }else{
            bindingGoodsBasic.layoutNetNormal.visibility = View.VISIBLE
            bindingGoodsBasic.layoutNetError.root.visibility = View.GONE
        }
    }

    override fun initUsingGood(usingGood: UsingGoodsBean?) {
        // A null bean leaves the previous name and button state unchanged. The second-cut button
        // shows only when networkOperator is non-empty.
        usingGood?.let {
            bindingGoodsBasic.tvGoodsName.text = it.goodsName
            if(!it.attrMap?.networkOperator.isNullOrEmpty()) {
                bindingGoodsBasic.ivSecondCut.visibility = View.VISIBLE
            } else {
                bindingGoodsBasic.ivSecondCut.visibility = View.GONE
            }
        }
    }


}
