/*
 * Shows the SIM page's monthly data usage and a buy entry inside the device goods detail. It
 * shares a SimViewModel with its parent fragment. initView reads the device from the arguments,
 * shows a package count of zero and wires the buy button to record the device and open the home
 * activity on the tab at position 2. doBusiness collects device-info messages from the local
 * socket and subscribes to the state and sticky network-change events. refreshrsimDataUsage fills
 * the usage value and unit texts.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.sim

import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiDeviceFragmentGoodsSimBinding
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

class SimFragment : ContentFragment() {

    private lateinit var viewModel: SimViewModel
    private val binding by lazy { UiDeviceFragmentGoodsSimBinding.inflate(layoutInflater) }


    override fun bindingLayout(): View {
        return binding.root
    }


    override fun bindViewModel(): BaseViewModel {
        // Scoping to the parent fragment lets fragments under the same parent get one shared
        // SimViewModel. requireParentFragment throws if this fragment has no parent.
        viewModel = ViewModelProviders.of(requireParentFragment()).get(SimViewModel::class.java)
        return viewModel
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Stays null when the arguments or the "device_item" entry are absent, and that null is
        // what the buy click passes to updateMallDevice.
        mDeviceBean = arguments?.getParcelable<DeviceBean>("device_item")

        binding.layoutNetError.tvGoodsNum.text = String.format(
            LanguageUtil.getSystemLocalToSupport(), getString(R.string.ui_persional_package_count_unit), 0
        )
        // Debouncing keeps rapid taps from updating the device and navigating more than once.
        ClickUtils.applySingleDebouncing(binding.layoutNetError.tvBuy) {
            viewModel.updateMallDevice(mDeviceBean)
            TheRouter.build(MyApplication.instance.routeManager.getHomeActivity())
                .withInt("home_page_item_position", 2)
                .navigation()
        }
    }

    override fun doBusiness() {
        // The predicate admits only G2DeviceInfoRsp messages from the socket.
        startCollectMsgFromOldLocalSocket {
            it is G2DeviceInfoRsp
        }
        viewModel.stateLiveData?.observe(this) { }
        LiveEventBus.get("networkStateChange", Boolean::class.java).observeSticky(this) {
        }

    }

    fun refreshrsimDataUsage(data: GetHomeInfoRsp?) {
        // Null and empty strings both show "--". For example, a rsimDataUsageMonth of "" displays
        // "--", while "12.3" displays as is.
        val rsimDataUsage = data?.rsimDataUsageMonth?.takeIf { it.isNotEmpty() } ?: "--"
        val rsimDataUsageUnit = data?.rsimDataUsageMonthUnit?.takeIf { it.isNotEmpty() } ?: "--"

        binding.tvData.text = rsimDataUsage
        binding.tvUnit.text =rsimDataUsageUnit
    }
    override fun processNetworkStatusNoNet(isNotNet: Boolean) {
    }

}
