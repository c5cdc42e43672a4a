/*
 * Shows how many offline packages a device has and sends the user to the home screen's item at
 * position 2 to buy more. initView reads the DeviceBean from the arguments and shows a count of 0.
 * initData asks the view model to load goods for that device. doBusiness then observes the view
 * model's count and a sticky network-state event to refresh the screen. Device-info responses from
 * the local socket also refresh the data-state view, and processNetworkStatusNoNet switches
 * between the normal and error layouts. viewModel is lateinit, so bindViewModel has to run before
 * any code that touches it.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.offline

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiDeviceFragmentGoodsOfflineBinding
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.personal.device.base.detail.goods.error.ContentFragment
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfflineFragment : ContentFragment() {

    private val bindingGoodsOffline by lazy {
        UiDeviceFragmentGoodsOfflineBinding.inflate(
            layoutInflater
        )
    }
    override fun bindingLayout(): View? {
        return bindingGoodsOffline.root
    }

    private lateinit var viewModel: OfflineViewModel
    private var deviceBean: DeviceBean? = null


    override fun bindViewModel(): BaseViewModel {
        // Scoped to the parent fragment, so every child of that parent shares one OfflineViewModel
        // and its count.
        viewModel = ViewModelProvider(requireParentFragment()).get(
            OfflineViewModel::class.java
        )
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // A missing "device_item" argument leaves deviceBean null, and initData then starts no
        // loading.
        deviceBean = arguments?.getParcelable("device_item")
        // Also passes the bean to the inherited mDeviceBean field.
        mDeviceBean = deviceBean

        // Shows 0 until the view model emits a count.
        bindingGoodsOffline.tvGoodsOfflineNum.text = String.format(
            LanguageUtil.getSystemLocalToSupport(),
            getString(R.string.ui_persional_package_count_unit),
            0
        )

        // Both layouts get the same text, so the count is correct whichever one is visible.
        bindingGoodsOffline.layoutNetError.tvGoodsNum.text = String.format(
            LanguageUtil.getSystemLocalToSupport(),
            getString(R.string.ui_persional_package_count_unit),
            0
        )

        // Does the same as tvBuyFlow in doBusiness, but from the error layout.
        ClickUtils.applySingleDebouncing(
            bindingGoodsOffline.layoutNetError.tvBuy
        ) {
            viewModel.updateMallDevice(deviceBean)
            TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                .withInt("home_page_item_position", 2)
                .navigation()
        }
    }

    override fun initData() {
        // Loading only starts while the fragment is attached to an activity.
        if (activity != null) {
            deviceBean?.let {
                viewModel.initData(it)
            }
        }
        startCollectMsgFromOldLocalSocket {
            // Other message types from the socket are ignored.
            if (it is G2DeviceInfoRsp) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // The view refresh itself runs on the main thread.
                    lifecycleScope.launch(Dispatchers.Main) {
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
        ClickUtils.applySingleDebouncing(
            bindingGoodsOffline.tvBuyFlow
        ) {
            viewModel.updateMallDevice(deviceBean)
            TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                .withInt("home_page_item_position", 2)
                .navigation()
        }

        // Every emission refreshes the error state first, but the text is only rewritten for a
        // non-null count.
        viewModel.stateLiveData?.observe(this, { num ->
            refreshErrorStateView(
                true,
                bindingGoodsOffline.layoutNetNormal,
                bindingGoodsOffline.layoutNetError.root
            )
            num?.let {
                bindingGoodsOffline.tvGoodsOfflineNum.text = String.format(
                    LanguageUtil.getSystemLocalToSupport(),
                    getString(R.string.ui_persional_package_count_unit),
                    it
                )

                bindingGoodsOffline.layoutNetError.tvGoodsNum.text = String.format(
                    LanguageUtil.getSystemLocalToSupport(),
                    getString(R.string.ui_persional_package_count_unit),
                    it
                )
            }
        })
        // observeSticky also delivers the last posted value right after subscribing. The Boolean
        // is ignored, and each event only re-runs refreshErrorStateView.
        LiveEventBus.get("networkStateChange", Boolean::class.java)
            .observeSticky(this, Observer {
                refreshErrorStateView(
                    true,
                    bindingGoodsOffline.layoutNetNormal,
                    bindingGoodsOffline.layoutNetError.root
                )
            })
    }

    /**
     * Shows exactly one of the two layouts: the error layout when isNotNet is true, otherwise the
     * normal one.
     */
    override fun processNetworkStatusNoNet(isNotNet: Boolean) {
        if (isNotNet) {
            bindingGoodsOffline.layoutNetError.root.visibility = View.VISIBLE
            bindingGoodsOffline.layoutNetNormal.visibility = View.GONE
        } else {
            bindingGoodsOffline.layoutNetNormal.visibility = View.VISIBLE
            bindingGoodsOffline.layoutNetError.root.visibility = View.GONE
        }
    }

}
