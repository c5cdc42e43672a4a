/*
 * Shows the download-count packages that can be bought for one OTA SIM, and opens a payment dialog
 * for the one the user picks. initArgs reads the SIM and the referrer from the intent, and
 * initView wires the pay button. initData sets up the list and the SIM header and observes the
 * view model, while doBusiness asks the view model to query packages. The chosen package is held
 * in viewModel.salesBean, which the item click handler, updatePrice and the pay button all read,
 * so each list update or click reprices from it.
 */
package com.ixvonia.ui.personal.card.purchase

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.UiPersonalActivityOtaSimExtensionBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.pay.dialog.PayAgainEntity
import com.ixvonia.ui.common.pay.dialog.PayDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.personal.card.extension.OtaSimExtensionSalesBean
import com.lanrotor.lansatra.R

class OtaSimPurchaseFrequencyActivity : CommonActivity() {
    companion object {
        const val TAG = "OtaSimPurchaseFrequencyActivity"
    }

    private val binding by lazy {
        UiPersonalActivityOtaSimExtensionBinding.inflate(layoutInflater)
    }

    /**
     * The viewModels delegate keeps this instance across configuration changes of the activity.
     */
    private val viewModel by viewModels<OtaSimPurchaseFrequencyViewModel>()
    /**
     * Read again from the same "sim_info" extra in initData, separately from viewModel.otaSimInfo.
     */
    private var simBean: OtaSimBean? = null
    private val mAdapter by lazy {
        OtaSimPurchaseFrequencyAdapter(mContext)
    }
    /**
     * A new dialog is built on each pay tap, and this field only keeps the latest one.
     */
    var payDialog: PayDialog? = null
    var referrer: String? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initArgs(intent: Intent): Boolean {
        viewModel.otaSimInfo = intent.getParcelableExtra<OtaSimBean>("sim_info")
        referrer = intent.getStringExtra("view_referrer")
        // The parent's result is returned, so the extras read here don't decide whether the screen
        // continues.
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, mRootView: View?) {
        binding.otaSimExtensionDescription.isVisible = false
        binding.tvOtaSimChooseType.text = getString(R.string.ui_common_ota_sim_choose_dowanload_frequency)
        setHeadline(getString(R.string.ui_common_ota_sim_number_purchases))

        // Debounced so a quick double tap does not open two dialogs. Nothing happens while no
        // package is selected.
        ClickUtils.applySingleDebouncing(binding.btnExtensionToPay) {
            val salesBean = viewModel.salesBean
            if (salesBean != null) {
                // categoryCode marks the order as a download-times purchase for the payment
                // dialog.
                val payEntity = PayAgainEntity(
                    otaSimInfo = viewModel.otaSimInfo,
                    salesBean = viewModel.salesBean,
                    categoryCode = "ESIM_DOWNLOAD_TIMES"
                )
                payDialog = PayDialog(this, payEntity)
                payDialog?.referrer = referrer
                payDialog?.show()
            }
        }
    }

    override fun initData() {
        binding.rvPkgExtension.layoutManager = LinearLayoutManager(mContext)
        binding.rvPkgExtension.adapter = mAdapter
        simBean = intent.getParcelableExtra<OtaSimBean>("sim_info")
        simBean?.run {
            binding.ivExtensionIccid.text =
                NumberFormatUtil.addSpaceToText(4, this.iccid ?: "")
            binding.tvExtensionEffectiveTime.text = String.format(
                getApp().getString(R.string.ui_common_vpn_ackagelist_service_expiried),
                TimeUtils.millis2String(
                    this.expireTime ?: 0, TimeUtils.getDateFormat()
                )
            )
        }
        // item点击事件
        mAdapter.setOnItemClickListener(object :
            OtaSimPurchaseFrequencyAdapter.OnItemClickListener {
            override fun onItemClick(item: OtaSimExtensionSalesBean) {
                // Storing the choice in the view model lets the pay button and updatePrice read
                // the same selection.
                viewModel.salesBean = item?.salesBean
                updatePrice()
            }
        })

// 更新 sim 订单列表
        val observer =
            Observer<List<OtaSimExtensionSalesBean>> {
                ULog.i(TAG + " salesBeanLiveData sim list size = " + it.size)
                // The whole list is replaced rather than merged, then fully redrawn. The following
                // updatePrice shows any selection the view model still holds.
                mAdapter.data.clear()
                mAdapter.data.addAll(it)
                mAdapter.notifyDataSetChanged()
                updatePrice()
            }
        viewModel.salesBeanLiveData.observe(this, observer)
    }

    /**
     * The price text is left unchanged when nothing is selected. goodsPrice is divided by 100, so
     * currencyType "USD" with goodsPrice 1999.0 shows "USD " followed by PriceUtil's format of
     * 19.99. A null price is treated as 0.
     */
    fun updatePrice() {
        val salesBean: SalesBean? = viewModel.salesBean
        if (salesBean != null) {
            binding.tvExtensionRealPrice.text =
                salesBean.currencyType + " " + PriceUtil.formatPrice(
                    (salesBean.goodsPrice ?: 0.0) / 100,
                    salesBean.currencyType
                )
        }
    }

    override fun doBusiness() {
        // Results arrive through salesBeanLiveData, which initData observes.
        viewModel.queryPurchaseFrequency()
    }
}
