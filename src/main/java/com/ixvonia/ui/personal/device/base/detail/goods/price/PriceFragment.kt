/*
 * Shows the price of a device's current package and opens the mall or the packet screen when
 * tapped. It reads the device from its arguments and hands it to a PriceViewModel shared through
 * the parent fragment. It then observes that model's goods and state LiveData, local socket
 * messages and a sticky network event bus. Each of these switches between the normal layout and
 * the error layout or fills in the price and package count.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.price

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiDeviceFragmentGoodsPriceBinding
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.sdk.extension.keepTwoPosition
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.TextTypeUtil
import com.ixvonia.ui.personal.device.base.detail.goods.error.ContentFragment
import com.lanrotor.lansatra.R

class PriceFragment : ContentFragment() {
    private val bindingGoodsPrice by lazy { UiDeviceFragmentGoodsPriceBinding.inflate(layoutInflater) }
    private lateinit var viewModel: PriceViewModel
    override fun bindingLayout(): View = bindingGoodsPrice.root

    override fun bindViewModel(): BaseViewModel {
        // Scoped to the parent fragment, so sibling fragments asking the same provider get this
        // same instance. viewModel is lateinit, so every method that reads it relies on this
        // having run first.
        viewModel = ViewModelProvider(requireParentFragment()).get(PriceViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // Handlers below read mDeviceBean only when clicked. With no "device_item" argument it
        // stays null, and the packet screen receives a null imei.
        mDeviceBean = arguments?.getParcelable<DeviceBean>("device_item")

        bindingGoodsPrice.layoutNetError.tvBuy.apply {
            ClickUtils.applySingleDebouncing(this) {
                // Select this device for the mall, then open the home page at tab 2
                viewModel.updateMallDevice(mDeviceBean)
                TheRouter.build(MyApplication.instance.routeManager.getHomeActivity()).withInt("home_page_item_position", 2).navigation()
            }
        }
        // A tap anywhere on the root opens the packet screen for this device's imei, with
        // debouncing against repeated taps.
        ClickUtils.applySingleDebouncing(bindingGoodsPrice.root) {
            TheRouter.build(MyApplication.instance.routeManager.getMyPacketActivity())
                .withString("imei", mDeviceBean?.imei)
                .navigation()
        }
    }

    override fun initData() {
        activity?.let { mAty ->
            mDeviceBean?:return@let
            viewModel.initData(mDeviceBean)
        }
        startCollectMsgFromOldLocalSocket {
            if (it is G2DeviceInfoRsp) {
                // Only G2DeviceInfoRsp messages refresh the views; every other message type is
                // ignored.
                refreshDeviceDataStateView(it, bindingGoodsPrice.layoutNetNormal, bindingGoodsPrice.layoutNetError.root)
            }
        }
    }

    override fun doBusiness() {
        bindingGoodsPrice.tvBuyFlow.setOnClickListener {
            // Select this device for the mall, then open the home page at tab 2
            viewModel.updateMallDevice(mDeviceBean)
            TheRouter.build(MyApplication.instance.routeManager.getHomeActivity()).withInt("home_page_item_position", 2).navigation()
        }
        viewModel.goodsData?.observe(this@PriceFragment) {
            it?.let {
                initUsingGood(it)
            }
        }
        viewModel.stateLiveData?.observe(this@PriceFragment) {
            // Every state emission first switches the layouts via refreshErrorStateView, even a
            // null one. Only a non-null count is then written, formatted with LanguageUtil's
            // supported system locale.
            refreshErrorStateView(true, bindingGoodsPrice.layoutNetNormal, bindingGoodsPrice.layoutNetError.root)
            it?.let {
                bindingGoodsPrice.layoutNetError.tvGoodsNum.text = String.format(LanguageUtil.getSystemLocalToSupport(), getString(R.string.ui_persional_package_count_unit), it)
            }
        }

        // observeSticky delivers the last posted network change as soon as it subscribes, so the
        // layouts refresh even if that change came before this fragment observed.
        LiveEventBus.get("networkStateChange",Boolean::class.java).observeSticky(this@PriceFragment) {
            refreshErrorStateView(true, bindingGoodsPrice.layoutNetNormal, bindingGoodsPrice.layoutNetError.root)
        }
    }

    override fun processNetworkStatusNoNet(isNotNet: Boolean) {
        if(isNotNet){
            bindingGoodsPrice.layoutNetError.root.visibility = View.VISIBLE
            bindingGoodsPrice.layoutNetNormal.visibility = View.GONE
        }else{
            bindingGoodsPrice.layoutNetNormal.visibility = View.VISIBLE
            bindingGoodsPrice.layoutNetError.root.visibility = View.GONE
        }
    }

    override fun initUsingGood(usingGoodsBean: UsingGoodsBean?) {
        usingGoodsBean ?: return
        // price is divided by 100 before keepTwoPosition. A price of 1999 gives 19.99, and a null
        // price gives 0.0, prefixed by currencyType and a space.
        val priceText = "${usingGoodsBean.currencyType} ${keepTwoPosition((usingGoodsBean.price?: 0.0) / 100)}"
        bindingGoodsPrice.tvPrice.typeface = TextTypeUtil.typefaceDIN
        bindingGoodsPrice.tvPriceUnit.typeface = TextTypeUtil.typefaceDIN
        bindingGoodsPrice.tvPrice.text = priceText
    }
}
