/*
 * Shows the package a device is currently using, inside a parent fragment that shares one
 * PackageViewModel with it. initData reads the device from the arguments and asks the view model
 * to load it. doBusiness then reacts to several sources, each of which switches between the normal
 * and error layouts or fills them: the goods and state LiveData, network-change events,
 * G2DeviceInfoRsp socket messages and a refresh event. initUsingGood turns a UsingGoodsBean into
 * remaining-data, unit, name and expiry text. The buy buttons and a tap on the root route to other
 * screens.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.pkg

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiDeviceFragmentGoodsPackageBinding
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.personal.device.base.detail.goods.error.ContentFragment
import com.ixvonia.ui.personal.device.goods.DateUtil
import com.ixvonia.ui.personal.device.u5.SecondCutDialog
import com.lanrotor.lansatra.R

class PackageFragment : ContentFragment() {
    private lateinit var viewModel: PackageViewModel
    private val binding by lazy {
        UiDeviceFragmentGoodsPackageBinding.inflate(
            layoutInflater
        )
    }

    override fun bindingLayout(): View = binding.root

    /**
     * Scoping the provider to the parent fragment means sibling fragments under the same parent
     * receive the same PackageViewModel. This must run before any use of the lateinit viewModel
     * field.
     */
    override fun bindViewModel(): BaseViewModel? {
        viewModel =
            ViewModelProvider(requireParentFragment())[PackageViewModel::class.java]
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        binding.llCutInSeconds.setOnClickListener {
            SecondCutDialog.showDialog(mContext)
        }

        // The buy buttons in the normal and error layouts do the same thing: they record the
        // device with the view model, then open the home activity at item position 2.
        ClickUtils.applySingleDebouncing(binding.tvBuy) {
            viewModel.updateMallDevice(mDeviceBean)
            TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                .withInt("home_page_item_position", 2)
                .navigation()
        }
        ClickUtils.applySingleDebouncing(binding.layoutNetError.tvBuy) {
            viewModel.updateMallDevice(mDeviceBean)
            TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                .withInt("home_page_item_position", 2)
                .navigation()
        }
        // A tap anywhere on the root opens the packet screen keyed by IMEI, which is null when
        // mDeviceBean is not set.
        ClickUtils.applySingleDebouncing(binding.root) {
            TheRouter.build(MyApplication.instance.routeManager.myPacketActivity)
                .withString("imei", mDeviceBean?.imei)
                .navigation()
        }
    }

    override fun initData() {
        // This also reruns when a true "refresh_device_detail" event arrives. If the argument is
        // missing, nothing is loaded and mDeviceBean becomes null.
        mDeviceBean = arguments?.getParcelable("device_item")
        mDeviceBean?.let {
            viewModel.initData(it)
        }
    }

    override fun doBusiness() {
        viewModel.goodsLiveData.observe(this) {
            it?.let {
                initUsingGood(it)
            }
        }

        // Every emission refreshes the error and normal views first. Only a non-null value is then
        // formatted as a package count into the error layout.
        viewModel.stateLiveData?.observe(this) {
            refreshErrorStateView(true, binding.layoutNetNormal, binding.layoutNetError.root)
            it?.let {
                binding.layoutNetError.tvGoodsNum.text = String.format(
                    LanguageUtil.getSystemLocalToSupport(),
                    getString(R.string.ui_persional_package_count_unit),
                    it
                )
            }
        }
        // Because this is sticky, the last network state posted before subscribing is delivered at
        // once. The Boolean payload is ignored and only triggers a refresh.
        LiveEventBus
            .get("networkStateChange", Boolean::class.java)
            .observeSticky(this) {
                refreshErrorStateView(true, binding.layoutNetNormal, binding.layoutNetError.root)
            }

        startCollectMsgFromOldLocalSocket {
            when (it) {
                is G2DeviceInfoRsp -> {
                    refreshDeviceDataStateView(
                        it, binding.layoutNetNormal, binding.layoutNetError.root
                    )
                }
            }
        }

        // This is not sticky, so only events posted after subscribing arrive, and false values do
        // nothing.
        LiveEventBus.get("refresh_device_detail", Boolean::class.java)
            .observe(this) {
                if (it) initData()
            }
    }

    /**
     * A value of 1 shows the icon_device_cloud_sim drawable and 2 shows icon_device_sim. Null or
     * any other value hides the icon.
     */
    fun setSimType(inUseNetwork: Int?) {
        when (inUseNetwork) {
            1 -> {
                binding.ivSim.visibility = View.VISIBLE
                binding.ivSim.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_device_cloud_sim))
            }

            2 -> {
                binding.ivSim.visibility = View.VISIBLE
                binding.ivSim.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_device_sim))
            }

            else -> {
                binding.ivSim.visibility = View.GONE
            }
        }
    }

    /**
     * Exactly one of the two layouts is visible after either branch.
     */
    override fun processNetworkStatusNoNet(isNotNet: Boolean) {
        if (isNotNet) {
            binding.layoutNetError.root.visibility = View.VISIBLE
            binding.layoutNetNormal.apply {
                visibility = View.GONE
            }
        } else {
            binding.layoutNetNormal.apply {
                visibility = View.VISIBLE
            }
            binding.layoutNetError.root.visibility = View.GONE
        }
    }

    override fun initUsingGood(goods: UsingGoodsBean?) {
        // For null goods, or goods of type BASE or DDTC, every view is left unchanged.
        if (goods != null && goods.goodsType != "BASE" && goods.goodsType != "DDTC") {
            val attrMap = goods.attrMap
            if (!attrMap?.networkOperator.isNullOrEmpty()) {
                binding.llCutInSeconds.visibility = View.VISIBLE
            } else {
                binding.llCutInSeconds.visibility = View.GONE
            }
            // Each entry overwrites tvLimit's visibility, so only the last entry's limitFlag
            // counts. A null or empty list leaves it unchanged.
            goods.accumulatedFlowList?.forEach {
                if (it.limitFlag == true) {
                    binding.tvLimit.visibility = View.VISIBLE
                } else {
                    binding.tvLimit.visibility = View.GONE
                }
            }

            val goodsName = goods.goodsName
            // The total comes from the first entry's totalFlow, falling back to attrMap.flowSize
            // divided by 1048576, and then to 0.0.
            val flowByte = goods.accumulatedFlowList?.firstOrNull()?.totalFlow
                ?: (goods.attrMap?.flowSize?.div(1024 * 1024)) ?: 0.0
            var finalFlow = 0.0

            if (goods.goodsType == "DISC") {
                binding.tvRemainingTag.text =
                    requireContext().getString(R.string.ui_common_remaining_high_data)
                val surplusFlow = goods.accumulatedFlowList?.firstOrNull()?.accumulatedFlow ?: 0.0
                // For DISC, remaining equals total minus used, floored at zero. For example, a
                // total of 500.0 with 120.0 used gives 380.0, while 600.0 used gives 0.0.
                finalFlow = if (flowByte > surplusFlow) {
                    flowByte - surplusFlow
                } else {
                    0.0
                }
            } else {
                binding.tvRemainingTag.text =
                    requireContext().getString(R.string.ui_common_remaining_data)
                // All other types show surplusFlowbyte as reported, or 0.0 when it is null.
                finalFlow = goods.surplusFlowbyte ?: 0.0
            }

            val mExpiryTime = goods.expiryTime?.let { DateUtil.timeDifference(it) }
            // The number and the unit text are both derived from the same finalFlow.
            val finalFlowValue = NumberFormatUtil.killZero(NumberFormatUtil.getFlowSize(finalFlow))
            val flowUnit = NumberFormatUtil.getFlowUnit(finalFlow)

            binding.tvRemaining.text = finalFlowValue
            binding.tvUnit.text = flowUnit
            binding.tvName.text = goodsName

            // When expiryTime is null, no date is shown.
            if (mExpiryTime != null) {
                binding.tvDate.text = mExpiryTime
                binding.tvDate.visibility = View.VISIBLE
            } else {
                binding.tvDate.visibility = View.GONE
            }
        }
    }
}
