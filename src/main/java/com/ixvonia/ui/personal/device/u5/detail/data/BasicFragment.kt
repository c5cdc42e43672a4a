/*
 * Shows a layout with a buy control whose debounced click asks DeviceDetailViewModel to update the
 * mall device and then routes to the home activity with home_page_item_position set to 2.
 */
package com.ixvonia.ui.personal.device.u5.detail.data

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.PersonalFgGoodsBasicBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailViewModel

class BasicFragment : BaseFragment() {

    /**
     * viewModels() scopes this instance to this fragment, so it is not the parent-scoped instance
     * that PackageFragment and PriceFragment share.
     */
    private val viewModel: DeviceDetailViewModel by viewModels()

    private val binding by lazy {
        PersonalFgGoodsBasicBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }


    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

        ClickUtils.applySingleDebouncing(binding.tvBuy) {
            // The update is issued first, and the route follows in the same click handler.
            viewModel.updateMallDevice()
            TheRouter.build(MyApplication.instance.routeManager.getHomeActivity())
                .withInt("home_page_item_position", 2)
                .navigation()
        }
    }

    override fun doBusiness() {

    }

}
