/*
 * Shows the Wi-Fi goods panel of a device detail screen, using a WifiViewModel it shares with its
 * parent fragment. initView reads the device from the "device_item" argument, shows a package
 * count of zero, and wires the buy button to hand the device to the view model before opening the
 * home activity at position 2. doBusiness subscribes to old local-socket messages, to the view
 * model state and to the sticky networkStateChange event. refreshWifiApName writes the relay's
 * connected Wi-Fi name into the panel.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.wifi

import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiDeviceFragmentGoodsWifiBinding
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.personal.device.base.detail.goods.error.ContentFragment
import com.lanrotor.lansatra.R
import androidx.lifecycle.ViewModelProviders

class WifiFragment : ContentFragment() {
    /**
     * Inflated on first use, which happens when bindingLayout asks for the root.
     */
    private val bindingDataWifi by lazy { UiDeviceFragmentGoodsWifiBinding.inflate(layoutInflater) }
    private lateinit var viewModel: WifiViewModel

    override fun bindingLayout(): View {
        return bindingDataWifi.root
    }

    override fun bindViewModel(): BaseViewModel {
        // Scoped to the parent fragment, so any fragment that asks the same parent for
        // WifiViewModel gets this instance; requireParentFragment throws when this fragment is not
        // nested.
        viewModel = ViewModelProviders.of(requireParentFragment()).get(WifiViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // Stays null when the argument is missing, and that null then reaches updateMallDevice.
        mDeviceBean = arguments?.getParcelable("device_item")
        // Formats the count with the supported system locale; the count shown here is always 0.
        bindingDataWifi.layoutNetError.tvGoodsNum.text =
                String.format(
                        LanguageUtil.getSystemLocalToSupport(),
                        getString(R.string.ui_persional_package_count_unit),
                        0
                )
        // Debounced so that a quick double tap does not navigate twice.
        ClickUtils.applySingleDebouncing(bindingDataWifi.layoutNetError.tvBuy) {
            viewModel.updateMallDevice(mDeviceBean)
            TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                .withInt("home_page_item_position", 2)
                .navigation()
        }
    }

    override fun initData() {

    }

    override fun processNetworkStatusNoNet(isNotNet: Boolean) {
    }

    override fun doBusiness() {
        startCollectMsgFromOldLocalSocket {
            if (it is G2DeviceInfoRsp) {

            }
        }

        viewModel.stateLiveData.observe(this) {
        }

        LiveEventBus
            .get("networkStateChange", Boolean::class.java)
            .observeSticky(this) {

            }
    }

    fun refreshWifiApName(data: GetHomeInfoRsp?) {
        // Shows an empty string when the response or its name is null.
        bindingDataWifi.tvData.text = data?.wiFiRelayConnectedName ?: ""
    }
}
