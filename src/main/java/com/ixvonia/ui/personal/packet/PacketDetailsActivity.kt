/*
 * Shows the details of one traffic package, picked by the relation id passed in the intent, and
 * lets the user exchange its remaining data for points, close a pay agreement, buy it again or
 * migrate its flow. initArgs reads the intent extras, initView wires the click handlers, initData
 * starts the view-model queries, and doBusiness observes their LiveData results. Goods data and
 * migration results are handed to task classes that receive this activity. Those classes can read
 * and write its public fields, such as relationId, orderId, goodsType, categoryCode, attrMap,
 * remainData and points. Nothing in this class assigns orderId, goodsType, categoryCode or
 * attrMap, so handlers that read them see null until they are assigned elsewhere.
 */
package com.ixvonia.ui.personal.packet

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityPacketDetailsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.Attr
import com.ixvonia.sdk.db.data.goods.GoodsBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PacketDetailsActivity : CommonActivity() {
    /**
     * Inflated on first access; bindingLayout hands its root to the base class, so every view
     * lookup shares this one inflation.
     */
    internal val binding: UiPersonalActivityPacketDetailsBinding by lazy { UiPersonalActivityPacketDetailsBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View? {
        return binding.root
    }

    /**
     * Key of the package being shown; it is forwarded to every query, the exchange call and the
     * migration screen.
     */
    var relationId: String? = null
    var orderId: String? = null
    var goodsType: String? = null
    var categoryCode: String? = null
    /**
     * Read by toBuyOnce to decide whether the package is a DIY package.
     */
    var attrMap: Attr? = null

    private var isPayAgreementStatus: Boolean = false
    private var pkgInUsing: Boolean = false

    private var goodsCode: String? = null
    private var goodsName: String? = null
    private var terminalType:String? =null
    private var imei: String? = null
    private var period: String? = null

    /**
     * Filled by the pointsPreCalInfo observer and reused in the exchange success message, so both
     * show the same flow and points values.
     */
    var remainData: String? = null
    /**
     * Starts at 0, but becomes null when an emission carries no integral value.
     */
    var points: Int? = 0
    private var buyTerminalType : String? = null
    var payAgreementsId: String? = null
    /**
     * Screen width minus 48dp, set in initData.
     */
    var areaMaxWidth: Int? = null

    companion object {
        /**
         * Request code for the flow-migration screen; onActivityResult matches on it.
         */
        const val REQUEST_CODE_FLOW_MIGRATE = 999
    }

    private var supportSkin = true
    override fun isSupportSkin(): Boolean = supportSkin
    override fun setSupportSkin(isSupportSkin: Boolean) { supportSkin = isSupportSkin }

    internal val viewModel: PacketDetailsViewModel by viewModels { PersonalViewModelFactory }

    override fun bindViewModel(): PacketDetailsViewModel {
        return viewModel
    }

    /**
     * Returns true only when relationId is non-empty; a missing extra and an empty string both
     * give false and log an error.
     */
    override fun initArgs(intent: Intent): Boolean {
        relationId = intent.getStringExtra("personal_relation_id")
        imei = intent.getStringExtra("personal_goods_imei")
        pkgInUsing = intent.getBooleanExtra("personal_goods_in_using", false)

        goodsCode = intent.getStringExtra("goods_code")
        goodsName = intent.getStringExtra("goods_name")
        terminalType = intent.getStringExtra("terminalType")
        buyTerminalType = intent.getStringExtra("buyTerminalType")
        period = intent.getStringExtra("goods_period")
        if(relationId.isNullOrEmpty()) {
            ULog.e("PacketDetailsActivity packetId is null or empty")
        }
        ULog.d("PacketDetailsActivity relationId = $relationId")
        return !relationId.isNullOrEmpty()
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // Set the Title text content
        setHeadline(getString(R.string.ui_personal_packet_details))

        // Syncs the arrow icon with the area view's initial state before any click.
        if (binding.tvExpandArea.isExpanded) {
            binding.btnExpand.setImageResource(R.drawable.common_icon_expand_collapse)
        } else {
            binding.btnExpand.setImageResource(R.drawable.common_icon_expand)
        }

        // Area information expansion button (open/close)
        binding.btnExpand.setOnClickListener {
            // Each tap flips the area between expanded and collapsed and swaps the icon to match
            // the new state.
            if (binding.tvExpandArea.isExpanded) {
                binding.tvExpandArea.collapse()
                binding.btnExpand.setImageResource(R.drawable.common_icon_expand)
            } else {
                binding.tvExpandArea.expand()
                binding.btnExpand.setImageResource(R.drawable.common_icon_expand_collapse)
            }
        }

        // Debounced so that rapid taps open only one confirmation dialog.
        ClickUtils.applySingleDebouncing(binding.tvClosePayAgree) {
            TipDialog.builder(mActivity)
                .title(mActivity.resources.getString(R.string.ui_common_close_lxcx))
                .content(mActivity.resources.getString(R.string.ui_common_lxcx_close_tips))
                .selects(
                    BlackBtnBean(R.string.ui_common_dialog_btn_think_agian),
                    BtnBean(R.string.ui_common_dialog_btn_colse, R.color.color_red)
                ).click { dialog, bean ->
                    if (bean == R.string.ui_common_dialog_btn_colse) {
                        // Sends payAgreementsId as it stands, which stays null until
                        // payAgreementLiveData has delivered at least one agreement.
                        lifecycleScope.launch(Dispatchers.Main) {
                            viewModel.unbindPayAgreement(payAgreementsId)
                        }
                    }
                    // The dialog is dismissed for either button; only the close button unbinds.
                    dialog.dismiss()
                }.build().show()
        }

        // exchange points
        ClickUtils.applySingleDebouncing(binding.layoutExchangePoints) {
            lifecycleScope.launch(Dispatchers.Main) {
                // The exchange dialog task receives this activity, so it can read the shared
                // points state.
                ExchangePointsDialogTask(this@PacketDetailsActivity).show()
            }
        }

        ClickUtils.applySingleDebouncing(binding.imgExchangeQuestion) {
            viewModel.toVIPBenefitPage()
        }

        ClickUtils.applySingleDebouncing(binding.btnPayAgain) {
            toBuyOnce()
        }

        // Flow migration
        ClickUtils.applySingleDebouncing(binding.ctlFlowMigrate) {
            // Started for a result so that onActivityResult can refresh the package list after a
            // successful migration.
            TheRouter.build(MyApplication.getInstance().routeManager.flowMigrateActivity)
                .withString("personal_goods_imei", imei)
                .withString("personal_relation_id", relationId)
                .withString("goods_type", goodsType)
                .withString("goods_name", goodsName)
                .withString("terminalType", terminalType)
                .withString("buyTerminalType", buyTerminalType)
                .navigation(this, REQUEST_CODE_FLOW_MIGRATE)
        }

    }

    override fun initData() {
        // Example: a width of 1080 px at density 3 gives 1080 − 144 = 936 px.
        areaMaxWidth = Resources.getSystem().displayMetrics.widthPixels - SizeUtils.dp2px(48f)
        // Results arrive later through the LiveData observed in doBusiness; this only starts the
        // requests.
        viewModel.queryPacketData(relationId, imei)
        viewModel.queryMigrateResult(relationId)
    }

    override fun doBusiness() {
        // Traffic package information
        viewModel.goodsData?.observe(this) {
            // Goods handling runs on the IO dispatcher with the emitted value.
            lifecycleScope.launch(Dispatchers.IO) {
                DoBusinessGoodsTask(this@PacketDetailsActivity, it).run()
            }
        }

        viewModel.cancelableLiveData.observe(this) {
            // A null emission leaves the pay-again row as it was.
            it?.let {
                // The row is shown only when isBuyFlag is exactly true; false and null both hide
                // it.
                if (it.isBuyFlag == true) {
                    binding.llPayAgain?.visibility = View.VISIBLE
                } else {
                    binding.llPayAgain?.visibility = View.GONE
                }
            }
        }

        viewModel.payAgreementLiveData.observe(this) {
            if (it != null) {
                // Does the current package include a pay agreement
                isPayAgreementStatus = !it.payAgreements.isNullOrEmpty()
                if (!it.payAgreements.isNullOrEmpty()) {
                    payAgreementsId = it.payAgreements?.get(0)?.id
                }
                // Query cancelability only when the current package is not among the agreement's order relations
                if (it.orderRelationIds?.contains(relationId) != true) {
                    if (!orderId.isNullOrEmpty()) {
                        viewModel.queryOrderCancelable(orderId)
                    }
                }
            } else {
                // When there is no agreement data at all, cancelability is still queried, provided
                // orderId is set.
                if (!orderId.isNullOrEmpty()) {
                    viewModel.queryOrderCancelable(orderId)
                }
            }
        }

        viewModel.pointsPreCalInfo.observe(this) {
            // integral is truncated toward zero; a null emission sets points to null and leaves
            // the layout unchanged.
            points = it?.integral?.toInt()
            val flowRemainSize = it?.surplusFlowSize
            if (points != null) {
                binding.layoutPointsInfo.visibility =  View.VISIBLE
                // An empty remainData is used when the surplus size is null, zero or negative, so
                // the message then shows an empty flow part.
                remainData = if (flowRemainSize!= null && flowRemainSize > 0)
                    NumberFormatUtil.flowFormatKMG(flowRemainSize)
                else ""
                binding.tvFlowToPointValue.text = String.format(
                    LanguageUtil.getSystemLocalToSupport(),
                    getString(R.string.ui_personal_flow_to_points_value), remainData, points)
            }
        }

        viewModel.exchangeState.observe(this) {
            // 1: success
            if (it.first == 1) {
                TheRouter.build(MyApplication.getInstance().routeManager.exchangePointSuccessActivity)
                    .withString("pay_result", String.format(
                        LanguageUtil.getSystemLocalToSupport(),
                        getString(R.string.ui_personal_exchanged_data_to_points), remainData, points))
                    .withString("imei",imei)
                    .navigation()
                // Finished after navigating, so going back does not return to a package that has
                // already been exchanged.
                finish()
            }else {
                getString(R.string.ui_personal_device_exchange_fail,it.second).showToast()
            }
        }
        viewModel.queryFlowMigrateResult.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Handled on the main dispatcher by MigrateResultHandler, which receives this
                // activity.
                MigrateResultHandler(this@PacketDetailsActivity, it).run()
            }
        }

    }

    /**
     * Chooses the dialog layout from period and goodsType. Example: goodsType "DISC" with period
     * "3" takes the untitled "more" layout; any non-DISC goods, or period "1", takes the titled
     * layout.
     */
    fun showConfirmDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            var dialogView: View? = null
            val title: String?
            if (period == "1" || goodsType != "DISC") {
                title = getString(R.string.ui_personal_exchange_tips_confirm)
                dialogView = View.inflate(
                    this@PacketDetailsActivity,
                    R.layout.personal_dialog_exchange_points_confirm_content,
                    null
                )
            } else {
                title = null
                dialogView = View.inflate(
                    this@PacketDetailsActivity,
                    R.layout.personal_dialog_exchange_points_confirm_content_more,
                    null
                )
            }
            // dialogView is assigned in both branches above, so the non-null assertion holds.
            TipDialog.builder(mContext)
                .title(title) // title
                .customView(dialogView!!)
                .bottomSelectsOrientation(LinearLayout.VERTICAL)
                .canceledOnTouchOutside(false)
                .selects(ThemeBtnBean(R.string.ui_personal_exchange_confirm_sure),
                    BlackBtnBean(R.string.ui_common_cancel)
                ).click { dialog, res ->
                    if (res == R.string.ui_personal_exchange_confirm_sure) {
                        // Called only when the confirm button is tapped; the result arrives
                        // through exchangeState.
                        viewModel.exchangeToPoints(
                            relationId, goodsType
                        )
                    }
                    dialog.dismiss()
                }.build().show()
        }
    }

    fun toBuyOnce() {
        // A local copy lets the compiler smart-cast the mutable property in the null check below.
        val attrMap1 = attrMap
        // custom package
        if ((goodsType == "DISC" && categoryCode == "GDIY")
            ||(goodsType == "PKAG" && attrMap1!=null && attrMap1.pkType == "DIY")
            ) {
            // DISC goods in category GDIY, or PKAG goods whose pkType is DIY, go to the DIY
            // package screen with only the IMEI; all other goods go to the goods detail screen
            // keyed by goodsCode.
            TheRouter.build(MyApplication.getInstance().routeManager.diyPackageActivity)
                .withString("pay_imei", viewModel.goodsData?.value?.imei)
                .navigation()
            return
        }
        //goods information
        TheRouter.build(MyApplication.getInstance().routeManager.goodsDetailActivity)
            .withString("goods_code", goodsCode)
            .withString("pay_imei", viewModel.goodsData?.value?.imei)
            .withString("view_referrer", "packet_detail")
            .navigation()

    }

    /**
     * Returns true for any status outside the three listed, including null and unknown values.
     */
    fun isExpiryPackage(goods: GoodsBean) : Boolean{
        return goods.status != "VALID"
                && goods.status != "IN_USING"
                && goods.status != "NOT_ACTIVATED"
    }

    @Suppress("unused")
    fun getPacketStatus(goods: GoodsBean): CharSequence {
        // An unavailableType of TRANSFER overrides the status value.
        val packetStatus: String = if (goods.unavailableType == "TRANSFER") {
            // The package status is: transfer
            Utils.getApp().getString(R.string.ui_personal_transfer)
        } else {
            // package status
            when (goods.status) {
                // invalid
                "INVALID" -> getString(R.string.ui_personal_invalid)
                //unsubscribed
                "UNSUBSCRIBE" -> getString(R.string.ui_personal_unsubscribed)
                // exchange points
                "EXCHANGE_POINTS" -> getString(R.string.ui_personal_status_exchange_to_points)
                //valid
                "VALID" -> {
                    if (goods.goodsType == "DISC")
                        // A DISC package counts as valid only once both effective and expiry times are set
                        if (goods.effectiveTime != null && (goods.effectiveTime ?: 0) > 0
                            && goods.expiryTime != null && (goods.expiryTime ?: 0) > 0)
                            getString(R.string.ui_personal_valid)
                        else
                            getString(R.string.ui_personal_not_activated)
                    else
                        getString(R.string.ui_personal_valid)
                }
                "USE_END" -> getString(R.string.ui_personal_use_end)
                "NOT_ACTIVATED" -> getString(R.string.ui_personal_not_activated)
                "IN_USING" -> getString(R.string.ui_personal_in_using)
                "EXPIRE" -> getString(R.string.ui_personal_expire)
                "TRANSFER" -> getString(R.string.ui_personal_transfer)
                else -> ""
            }
        }
        return packetStatus
    }

    fun getGoodVoPeriodAmount(goodVo: GoodsBean): String? {
        var period = goodVo.period
        // Falls back to attrMap.period when period is null or empty; attrMap must then be
        // non-null, or the assertion throws.
        if (TextUtils.isEmpty(period)) {
            period = goodVo.attrMap!!.period
        }
        return period
    }

    /**
     * Switches between two layouts. When both effective and expiry times are positive, it shows
     * the in-use layout with high-flow, effective-time, expiry-time and progress views. Otherwise
     * it shows the plain flow and validity-term rows.
     */
    fun showFlowView(bean: GoodsBean, isYearPassPkg: Boolean, flowByte : Double) {
        val startTime: Long = bean.effectiveTime ?: 0
        val endTime: Long = bean.expiryTime ?: 0

        val isDisc = bean.goodsType == "DISC"
        // Example: an effectiveTime of 0 selects the plain layout even if expiryTime is set.
        if (startTime > 0 && endTime > 0) {
            binding.tvPacketInUsingData.text = if (isDisc) {
                // DISC goods show the period unit from GoodsUtil; other goods show flowByte
                // formatted as a flow size.
                GoodsUtil.getFlowPeriodUnit(bean)
            } else
                NumberFormatUtil.flowFormat(flowByte).toString()
            binding.llFlow.visibility = View.GONE
            binding.llPacketTermValidity.visibility = View.GONE
            binding.llHighFlow.visibility = View.VISIBLE
            binding.llEffectiveTime.visibility = View.VISIBLE
            binding.llExpiryTime.visibility = View.VISIBLE
            binding.customPacketProcess?.visibility= View.VISIBLE
        } else {
            binding.tvPacketFlow.text = if (isDisc) {
                GoodsUtil.getFlowPeriodUnit(bean)
            } else
                NumberFormatUtil.flowFormat(flowByte).toString()
            binding.llFlow.visibility = View.VISIBLE
            binding.llPacketTermValidity.visibility = View.VISIBLE
            binding.llHighFlow.visibility = View.GONE
            binding.llEffectiveTime.visibility = View.GONE
            binding.llExpiryTime.visibility = View.GONE
            binding.customPacketProcess?.visibility= View.GONE
        }
        // Runs after both branches, so a hidden flow size overrides whichever rows were made
        // visible above.
        if (!GoodsUtil.isShowFlowSize(bean.extendValVos)) {
            binding.llFlow.visibility = View.GONE
            binding.llHighFlow.visibility = View.GONE
            binding.customPacketProcess.visibility = View.GONE
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the migration screen opens the package list with refresh set; this
        // activity itself stays open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FLOW_MIGRATE) {
                TheRouter.build(MyApplication.getInstance().routeManager.myPacketActivity)
                    .withBoolean("refresh", true)
                    .withString("imei", imei)
                    .navigation()
            }

        }
    }
}
