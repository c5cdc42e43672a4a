/*
 * Shows the price of the goods tied to one device, with a package count in a separate error
 * layout. The device comes from the "device_item" argument. initData asks the PriceViewModel
 * shared with the parent fragment to load data, and doBusiness observes its goodsData and
 * stateLiveData to fill the views. Device info messages from the local socket and network state
 * changes also refresh which of the two layouts is shown.
 */
package com.ixvonia.ui.personal.device.goods.price

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalFragmentGoodsPriceBinding
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.extension.keepTwoPosition
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.TextTypeUtil
import com.ixvonia.ui.personal.device.ContentFragment
import com.lanrotor.lansatra.R

/**
 * 流量
 */
class PriceFragment : ContentFragment() {
    /**
     * Inflated on first access from the fragment's layoutInflater; bindingLayout hands its root to
     * the base class, so every later access reaches those same views.
     */
    private val bindingGoodsPrice by lazy { UiPersonalFragmentGoodsPriceBinding.inflate(layoutInflater) }
    private var deviceBean: DeviceBean? = null
    private lateinit var viewModel: PriceViewModel

    override fun bindingLayout(): View {
        return bindingGoodsPrice.root
    }

    override fun bindViewModel(): BaseViewModel {
        // Scoped to the parent fragment, so fragments under the same parent share one
        // PriceViewModel and its LiveData. viewModel is lateinit, so reading it before this runs
        // throws.
        viewModel = ViewModelProvider(requireParentFragment()).get(PriceViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // Null when the argument is missing; initData then loads nothing, and the click below
        // passes a null imei.
        deviceBean = arguments?.getParcelable("device_item")
        mDeviceBean = deviceBean
        // Tapping the package-count row in the error layout opens the packet screen for this
        // device's imei.
        ClickUtils.applySingleDebouncing(bindingGoodsPrice.layoutNetError.llPkgNum) {
            TheRouter.build(MyApplication.instance.routeManager.myPacketActivity)
                .withString("imei", deviceBean?.imei)
                .navigation()
        }
    }

    override fun initData() {
        // 刷新远端数据
        activity?.let { act ->
            deviceBean?.let { device ->
                viewModel.initData(device)
            }
        }
        // Only G2DeviceInfoRsp messages are handled; any other message falls through the when with
        // no effect.
        startCollectMsgFromOldLocalSocket {
            when (it) {
                is G2DeviceInfoRsp ->
                    refreshDeviceDataStateView(
                        it,
                        bindingGoodsPrice.layoutNetNormal,
                        bindingGoodsPrice.layoutNetError.root
                    )
            }
        }
    }

    override fun doBusiness() {
        bindingGoodsPrice.tvBuyFlow.setOnClickListener {
            // updateMallDevice is called before navigating, then the home screen opens with item
            // position 2.
            viewModel.updateMallDevice(deviceBean)
            TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                .withInt("home_page_item_position", 2)
                .navigation()
        }
        viewModel.goodsData.observe(
            this,
            {
                // A null emission leaves the price views as they were.
                val data = it ?: return@observe
                val price = data.price ?: 0.0
                val currency = data.currencyType
                // The price is divided by 100 before keepTwoPosition formats it. For example,
                // price 1999 with currency "USD" passes 19.99 and is prefixed by "USD ".
                val priceCutUnit =
                    currency + " " + keepTwoPosition(price / 100)
                bindingGoodsPrice.tvPrice.typeface = TextTypeUtil.typefaceDIN
                bindingGoodsPrice.tvPriceUnit.typeface = TextTypeUtil.typefaceDIN
                bindingGoodsPrice.tvPrice.text = priceCutUnit
            }
        )
        // Every emission, null included, first calls refreshErrorStateView with true. The count
        // text is set only when the value is non-null: for example, 3 is formatted into
        // ui_persional_package_count_unit with the locale from LanguageUtil.
        viewModel.stateLiveData.observe(
            this,
            { state ->
                refreshErrorStateView(
                    true,
                    bindingGoodsPrice.layoutNetNormal,
                    bindingGoodsPrice.layoutNetError.root
                )
                state?.let {
                    bindingGoodsPrice.layoutNetError.tvGoodsNum.text = String.format(
                        LanguageUtil.getSystemLocalToSupport(),
                        getString(R.string.ui_persional_package_count_unit), it
                    )
                }
            }
        )
        // observeSticky delivers the last posted network state as soon as this observer registers.
        // The Boolean itself is ignored, and each event only refreshes the layouts.
        LiveEventBus.get("networkStateChange", Boolean::class.java)
            .observeSticky(
                this,
                {
                    refreshErrorStateView(
                        true,
                        bindingGoodsPrice.layoutNetNormal,
                        bindingGoodsPrice.layoutNetError.root
                    )
                }
            )
    }
}
