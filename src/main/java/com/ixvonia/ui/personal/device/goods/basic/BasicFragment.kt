/*
 * Shows the basic package panel for one device: the goods name, an optional emergency limit line,
 * and shortcuts to the packet screen, the home tab and a second-cut dialog. The device and the
 * limit come from fragment arguments, and loading goes through a BasicViewModel shared with the
 * parent fragment. Views switch between the normal layout and the network-error layout when socket
 * device info, view model state or network-change events arrive.
 */
package com.ixvonia.ui.personal.device.goods.basic

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalFragmentDeviceNeterrorBinding
import com.ixvonia.connect.databinding.UiPersonalFragmentGoodsBasicBinding
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.ContentFragment
import com.ixvonia.ui.personal.device.u5.SecondCutDialog
import com.lanrotor.lansatra.R

class BasicFragment : ContentFragment() {
    /**
     * This field is lateinit and is assigned only in bindViewModel, so that call must run before
     * the click handlers, initData or doBusiness touch it.
     */
    private lateinit var viewModel: BasicViewModel
    private val bindingGoodsBasic by lazy {
        UiPersonalFragmentGoodsBasicBinding.inflate(
            layoutInflater
        )
    }
    private val bindingDeviceNeterror by lazy {
        UiPersonalFragmentDeviceNeterrorBinding.inflate(
            layoutInflater
        )
    }
    private var deviceBean:DeviceBean?=null

    override fun bindingLayout(): View =
        bindingGoodsBasic.root

    override fun bindViewModel(): BaseViewModel {
        // The view model is scoped to the parent fragment, so every fragment asking this provider
        // gets the same instance.
        viewModel = ViewModelProvider(requireParentFragment()).get(BasicViewModel::class.java)
        return viewModel
    }
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        deviceBean = arguments?.getParcelable("device_item")
        val emergencyLimit = arguments?.getString("emergency_net_limit_time")
        mDeviceBean = deviceBean
        bindingGoodsBasic.rlTitle.setOnClickListener {
            val navigator = TheRouter.build(MyApplication.getInstance().routeManager.myPacketActivity)
            navigator.withString("imei",deviceBean?.imei)?.navigation()
        }
        ClickUtils.applySingleDebouncing(bindingGoodsBasic.tvBuyFlow) {
            // The possibly null device is handed to the view model before the home screen opens at
            // tab position 2.
            viewModel.updateMallDevice(deviceBean)
            TheRouter.build(MyApplication.getInstance().routeManager.homeActivity)
                .withInt("home_page_item_position",2).navigation()
        }
        ClickUtils.applySingleDebouncing(bindingGoodsBasic.layoutNetError.llPkgNum) {
            TheRouter.build(MyApplication.getInstance().routeManager.myPacketActivity).withString("imei",deviceBean?.imei).navigation()
        }
        ClickUtils.applySingleDebouncing(bindingGoodsBasic.ivSecondCut){
            SecondCutDialog.showDialog(mContext)
        }
        // A missing or empty limit leaves tvBasic's layout text unchanged.
        emergencyLimit?.let {
            if (it.isNotEmpty()){
                bindingGoodsBasic.tvBasic.text = getString(R.string.ui_common_flow_basic_new,emergencyLimit)
            }
        }
    }
    override fun initData() {
        // Loading starts only while the fragment is attached to an activity and a device argument
        // was given.
        activity?.let {
            deviceBean?.let {
                viewModel.initData(it)
            }
        }
        // Only G2DeviceInfoRsp messages refresh the views; other message types are ignored.
        startCollectMsgFromOldLocalSocket { data ->
            when (data) {
                is G2DeviceInfoRsp -> {
                    refreshDeviceDataStateView(
                        data,
                        bindingGoodsBasic.layoutNetNormal,
                        bindingGoodsBasic.layoutNetError.root
                    )
                }
            }
        }
    }

    override fun doBusiness() {
        // goodsData and stateLiveData are nullable, so nothing is observed if they are null.
        viewModel.goodsData?.observe(this){
            it?.let {
                bindingGoodsBasic.tvGoodsName.text = it.goodsName
                if (it.attrMap?.networkOperator!=null && it.attrMap?.networkOperator!!.isNotEmpty()){
                    bindingGoodsBasic.ivSecondCut.visibility = View.VISIBLE
                }else{
                    bindingGoodsBasic.ivSecondCut.visibility = View.GONE
                }
            }
        }
        viewModel.stateLiveData?.observe(this) {
            // Every state emission forces the error refresh with true, even a null one; only a
            // non-null value updates the package count.
            refreshErrorStateView(
                true,
                bindingGoodsBasic.layoutNetNormal,
                bindingGoodsBasic.layoutNetError.root
            )
            it?.let {
                bindingGoodsBasic.layoutNetError.tvGoodsNum.text =
                    getString(R.string.ui_persional_package_count_unit, it)
            }
        }
        // observeSticky also delivers the last posted change on subscription, and the posted
        // Boolean is ignored: each event refreshes with true.
        LiveEventBus.get("networkStateChange", Boolean::class.java).observeSticky(this) {
            refreshErrorStateView(
                true,
                bindingGoodsBasic.layoutNetNormal,
                bindingGoodsBasic.layoutNetError.root
            )
        }
    }
}
