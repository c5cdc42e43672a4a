/*
 * Shows the extension offers for one OTA SIM and lets the user pick one and pay for it. Intent
 * extras fill the view model's SIM info and ICCID. initData attaches the adapter and asks the view
 * model for offers, and doBusiness copies each emitted list into the adapter. Selecting a row
 * stores its SalesBean in the view model, and that one value drives the price label, the
 * description and the payment dialog.
 */
package com.ixvonia.ui.personal.card.extension

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.UiPersonalActivityOtaSimExtensionBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.pay.dialog.PayAgainEntity
import com.ixvonia.ui.common.pay.dialog.PayDialog
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R

class OtaSimExtensionActivity: CommonActivity() {

    private val viewModel: OtaSimExtensionViewModel by viewModels()

    override fun bindViewModel() = viewModel

    private val binding by lazy { UiPersonalActivityOtaSimExtensionBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View = binding.root

    private val mAdapter by lazy {
        OtaSimExtensionAdapter(
            mContext
        )
    }
    var payDialog: PayDialog? = null

    var referrer: String? = null

    override fun initArgs(intent: Intent): Boolean {
        // Both extras may be missing. A null SIM info leaves iccid unset, and then the ICCID and
        // expiry fields below are never filled.
        viewModel.otaSimInfo = intent.getParcelableExtra("sim_info")
        referrer = intent.getStringExtra("view_referrer")
        viewModel.otaSimInfo?.let {
            viewModel.iccid = it.iccid
        }
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_common_ota_sim_extension))
        addToolBarImgRight(R.drawable.comm_icon_customer_service) {
            toOnlineService()
        }
        // Debounced so that quick repeated taps do not open several dialogs. Nothing happens until
        // an offer has been selected into viewModel.salesBean.
        ClickUtils.applySingleDebouncing(binding.btnExtensionToPay) {
            viewModel.salesBean?.let { salesBean ->
                payDialog = PayDialog(
                    mContext = this,
                    payEntity = PayAgainEntity(
                        categoryCode = "OTASIM_DELAY",
                        otaSimInfo = viewModel.otaSimInfo,
                        salesBean = salesBean
                    )
                )
                // The referrer read from the launching intent is passed on to the payment dialog.
                payDialog?.referrer = referrer
                payDialog?.show()
            }
        }

        viewModel.iccid?.let {
            binding.ivExtensionIccid.text = NumberFormatUtil.addSpaceToText(4, it)
        }

        viewModel.otaSimInfo?.also {
            it.expireTime?.let { t->
                binding.tvExtensionEffectiveTime.text = String.format(app.getString(R.string.ui_common_vpn_ackagelist_service_expiried),
                    TimeUtils.millis2String(t , TimeUtils.getDateFormat()))
            }
        }
    }

    override fun initData() {
        binding.rvPkgExtension.layoutManager = LinearLayoutManager(mContext)
        binding.rvPkgExtension.adapter = mAdapter
        viewModel.queryOfferList()
    }

    override fun doBusiness() {
        val salesBeanLiveData = viewModel.salesBeanLiveData
        salesBeanLiveData.observe(this) {
            ULog.i("salesBeanLiveData sim list size = " + it.size)
            // The contents are replaced in place on the adapter's own list, so the adapter keeps
            // the same reference. Price and description then show whatever salesBean the view
            // model already holds, and stay unchanged if it holds none.
            mAdapter.data.clear()
            mAdapter.data.addAll(it)
            mAdapter.notifyDataSetChanged()
            updatePrice()
            updateDescription()
        }

        mAdapter.setOnItemClickListener(object : OtaSimExtensionAdapter.OnItemClickListener {
            override fun onItemClick(item: OtaSimExtensionSalesBean?) {
                // A null item clears the selection in the view model. The two update calls then do
                // nothing, so the labels keep their previous text.
                viewModel.salesBean = item?.salesBean
                updatePrice()
                updateDescription()
            }
        })
    }

    fun updatePrice() {
        viewModel.salesBean?.let {
            // goodsPrice is in hundredths, so 1999 becomes 19.99 before formatting, with the
            // currency code and a space in front. A missing price shows as 0. The adapter formats
            // its row prices the same way.
            val price = it.currencyType + " " + PriceUtil.formatPrice((it.goodsPrice?:0.0) / 100,it.currencyType)
            binding.tvExtensionRealPrice.text = price
        }
    }

    fun updateDescription() {
        viewModel.salesBean?.let {
            it.attrMap?.pkDesc?.let { it1 ->
                binding.tvSimExtensionDescriptionContent.text = GoodsUtil.formatPkDesc(it1)
            }
        }
    }
}
