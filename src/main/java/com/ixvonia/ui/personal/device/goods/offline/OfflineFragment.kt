/*
 * Shows a device's offline goods count in two places, a normal layout and a network-error layout,
 * and sends taps to the packet page or the home page. The device comes from the "device_item"
 * argument. initData passes it to an OfflineViewModel shared through the parent fragment, and
 * doBusiness observes that model's Int count and writes it into both count views. Device info
 * responses from the old local socket and sticky network-change events refresh which layout is
 * shown. viewModel is lateinit, so bindViewModel must assign it before initData or doBusiness use
 * it.
 */
package com.ixvonia.ui.personal.device.goods.offline

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalFragmentGoodsOfflineBinding
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.personal.device.ContentFragment
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfflineFragment : ContentFragment() {

    /**
     * Inflated on first access; bindingLayout returns its root, and every view reference below
     * goes through this same instance.
     */
    private val bindingGoodsOffline: UiPersonalFragmentGoodsOfflineBinding by lazy {
        UiPersonalFragmentGoodsOfflineBinding.inflate(layoutInflater)
    }

    lateinit var viewModel: OfflineViewModel

    override fun bindingLayout(): View {
        return bindingGoodsOffline.root
    }

    override fun bindViewModel(): BaseViewModel {
        // Scoped to the parent fragment rather than to this one, so sibling fragments under the
        // same parent share this OfflineViewModel and its count state.
        viewModel = ViewModelProvider(requireParentFragment())[OfflineViewModel::class.java]
        return viewModel
    }

    private var deviceBean: DeviceBean? = null
    override fun initView(savedInstanceState: Bundle?, root: View) {
        // Null when the arguments are missing or lack the key; loading is then skipped and the
        // packet page gets a null imei.
        deviceBean = arguments?.getParcelable("device_item")
        deviceBean.let {
            mDeviceBean = it
        }
        val tvGoodsOfflineNum =
            bindingGoodsOffline.tvGoodsOfflineNum
        // Both count texts start at 0 until the view model's state emits, using the same format
        // string and locale in both layouts.
        tvGoodsOfflineNum.text =
            String.format(
                LanguageUtil.getSystemLocalToSupport(),
                getString(R.string.ui_persional_package_count_unit),
                0,
            )
        val tvGoodsNum = bindingGoodsOffline.layoutNetError.tvGoodsNum
        tvGoodsNum.text = String.format(
            LanguageUtil.getSystemLocalToSupport(),
            getString(R.string.ui_persional_package_count_unit),
            0,
        )
    }

    override fun initData() {
        // Without an attached activity or a device nothing is loaded, so both counts stay at 0.
        if (null != activity) {
            deviceBean?.let { viewModel.initData(it) }
        }
        startCollectMsgFromOldLocalSocket {
            when (it) {
                is G2DeviceInfoRsp -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        refreshDeviceDataStateView(
                            it,
                            bindingGoodsOffline.layoutNetNormal,
                            bindingGoodsOffline.layoutNetError.root
                        )
                    }
                }
            }
        }
    }

    override fun doBusiness() {
        bindingGoodsOffline.llPkgNum.setOnClickListener {
            TheRouter.build(MyApplication.getInstance().routeManager.myPacketActivity).withString(
                "imei",
                deviceBean?.imei
            ).navigation()
        }

        // Debounced against repeated taps, so the device is recorded and the home page opened once
        // per burst of clicks.
        ClickUtils.applySingleDebouncing(bindingGoodsOffline.tvBuyFlow) {
            viewModel.updateMallDevice(deviceBean)
            TheRouter.build(MyApplication.getInstance().routeManager.homeActivity)
                .withInt("home_page_item_position", 2).navigation()
        }


        // Each emission forces the error-state refresh with true before writing the count; for
        // example, a count of 3 is formatted into the unit string in both layouts.
        viewModel.getStateLiveData().observe(this) {
            refreshErrorStateView(
                true,
                bindingGoodsOffline.layoutNetNormal,
                bindingGoodsOffline.layoutNetError.root
            )
            it?.let {
                val tvGoodsOfflineNum =
                    bindingGoodsOffline.tvGoodsOfflineNum
                tvGoodsOfflineNum.text =
                    String.format(
                        LanguageUtil.getSystemLocalToSupport(),
                        getString(R.string.ui_persional_package_count_unit),
                        it,
                    )
                val tvGoodsNum = bindingGoodsOffline.layoutNetError.tvGoodsNum
                tvGoodsNum.text = String.format(
                    LanguageUtil.getSystemLocalToSupport(),
                    getString(R.string.ui_persional_package_count_unit),
                    it,
                )
            }
        }

        // observeSticky also delivers the last posted value on subscribe; the Boolean itself is
        // ignored and the refresh always passes true.
        LiveEventBus.get("networkStateChange", Boolean::class.java).observeSticky(this) {
            refreshErrorStateView(
                true,
                bindingGoodsOffline.layoutNetNormal,
                bindingGoodsOffline.layoutNetError.root
            )
        }
    }
}
