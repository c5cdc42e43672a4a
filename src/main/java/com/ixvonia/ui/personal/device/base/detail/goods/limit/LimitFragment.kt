/*
 * Shows the plan and limit panel for one device and keeps it in step with the shared
 * LimitViewModel, the device socket and the network state. initView reads the device from the
 * arguments and wires the click routes. initData relies on that device to start loading and to
 * listen for device-info replies. doBusiness then observes the view model's goods in use and
 * purchased-goods count, and the network event. Every path that changes visibility toggles the
 * same pair: the normal layout and the error layout.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.limit

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiDeviceFragmentGoodsLimitBinding
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.personal.device.base.detail.goods.DateUtil
import com.ixvonia.ui.personal.device.base.detail.goods.error.ContentFragment
import com.lanrotor.lansatra.R

/**
 * 限额
 */
class LimitFragment : ContentFragment() {

    //view Binding
    private val bindingGoodsLimit by lazy {
        UiDeviceFragmentGoodsLimitBinding.inflate(
            layoutInflater
        )
    }

    //viewModel
    private lateinit var viewModel: LimitViewModel
    private var deviceBean: DeviceBean? = null

    override fun bindingLayout(): View {
        return bindingGoodsLimit.root
    }

    override fun bindViewModel(): BaseViewModel {
        // The view model is taken from the parent fragment's store, so sibling fragments under the
        // same parent share this instance. requireParentFragment throws if this fragment is not
        // nested in another fragment.
        viewModel =
            ViewModelProvider(requireParentFragment() as ViewModelStoreOwner).get(LimitViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // If the arguments or the "device_item" entry are missing, deviceBean stays null and
        // initData loads nothing.
        deviceBean = arguments?.getParcelable("device_item")
        //设置BeanItem
        mDeviceBean = deviceBean

        // This is a plain listener, while the error layout's buy button below is debounced; both
        // record the device for the mall before opening the home screen at tab position 2.
        bindingGoodsLimit.tvBuyFlow.setOnClickListener {
            viewModel.updateMallDevice(deviceBean)
            TheRouter.build(MyApplication.getInstance().routeManager.getHomeActivity())
                .withInt("home_page_item_position", 2) // 进入商城页
                .navigation()
        }

        ClickUtils.applySingleDebouncing(
            bindingGoodsLimit.layoutNetError.tvBuy
        ) {
            viewModel.updateMallDevice(deviceBean)
            TheRouter.build(MyApplication.getInstance().routeManager.getHomeActivity())
                .withInt("home_page_item_position", 2) // 进入商城页
                .navigation()
        }

        // A tap on the root opens the packet screen, passing the imei, which is null when no
        // device was given.
        ClickUtils.applySingleDebouncing(bindingGoodsLimit.root) {
            TheRouter.build(MyApplication.getInstance().routeManager.getMyPacketActivity())
                .withString("imei", mDeviceBean?.imei)
                .navigation()
        }
    }

    override fun initData() {
        // Loading needs both an attached activity and a device; otherwise the LiveData stay empty
        // and the observers never fire.
        if (activity != null) {
            if (deviceBean != null) {
                viewModel.initData(deviceBean!!)
            }
        }

        // Only G2DeviceInfoRsp messages refresh the layouts; any other socket message is ignored.
        startCollectMsgFromOldLocalSocket {
            if (it is G2DeviceInfoRsp) {
                refreshDeviceDataStateView(
                    it,
                    bindingGoodsLimit.layoutNetNormal,
                    bindingGoodsLimit.layoutNetError.root
                )
            }
        }
    }

    /**
     * Observers are bound to the fragment itself as lifecycle owner rather than to its view
     * lifecycle.
     */
    override fun doBusiness() {
        //限额信息
        viewModel.getLimitDataV2().observe(this) { limitData ->
            limitData?.let {
                //初始化正在使用的商品
                initUsingGood(it)
            }
        }

        //状态
        viewModel.getStateLiveData().observe(this) { size ->
            refreshErrorStateView(
                showNormalView = true,
                bindingGoodsLimit.layoutNetNormal,
                bindingGoodsLimit.layoutNetError.root
            )
            //已购商品数量
            size?.let {
                // The count is formatted with the locale from LanguageUtil; a null size leaves the
                // old text in place.
                bindingGoodsLimit.layoutNetError.tvGoodsNum.text =
                    String.format(
                        LanguageUtil.getSystemLocalToSupport(),
                        getString(R.string.ui_persional_package_count_unit),
                        it
                    )
            }
        }

        //监听网络状态
        LiveEventBus.get("networkStateChange", Boolean::class.java)
            .observeSticky(this) {
                // observeSticky delivers the last posted value on subscription too; the Boolean
                // itself is ignored and the normal view is always shown.
                refreshErrorStateView(
                    showNormalView = true,
                    bindingGoodsLimit.layoutNetNormal,
                    bindingGoodsLimit.layoutNetError.root
                )
            }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    fun setSimType(inUseNetwork: Int?) {
        // 1 shows the cloud SIM icon and 2 the device SIM icon; null or any other value hides the
        // icon.
        when (inUseNetwork) {
            1 -> {
                bindingGoodsLimit.ivSim.visibility = View.VISIBLE
                bindingGoodsLimit.ivSim.setImageDrawable(
                    SkinManager.getInstance()
                        .getDrawable(R.drawable.icon_device_cloud_sim)
                )

            }
            2 -> {
                bindingGoodsLimit.ivSim.visibility = View.VISIBLE
                bindingGoodsLimit.ivSim.setImageDrawable(
                    SkinManager.getInstance()
                        .getDrawable(R.drawable.icon_device_sim)
                )
            }
            else -> {
                bindingGoodsLimit.ivSim.visibility = View.GONE
            }
        }
    }

    override fun processNetworkStatusNoNet(isNotNet: Boolean) {
        // true shows the error layout and hides the normal one; false does the reverse, so exactly
        // one of the two is visible.
        if (isNotNet) {
            bindingGoodsLimit.layoutNetError.root.visibility = View.VISIBLE
            bindingGoodsLimit.layoutNetNormal.visibility = View.GONE
        } else {
            bindingGoodsLimit.layoutNetNormal.visibility = View.VISIBLE
            bindingGoodsLimit.layoutNetError.root.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initUsingGood(usingGood: UsingGoodsBean?) {
        // A null bean changes nothing. The expiry time is passed to DateUtil.timeDifference only
        // when present, and the name is set either way.
        usingGood?.let { usingBean ->
            val expiryTime = usingBean.expiryTime
            expiryTime?.let {
                DateUtil.timeDifference(it.toLong())
            }
            bindingGoodsLimit.tvGoodsName.text = usingBean.goodsName
        }
    }

}
