/*
 * Renders the items of one order as banner pages, picking a layout and binding logic from the
 * order's type rather than from each item. getItemViewType maps orderData.orderType to one of four
 * constants. onCreateHolder inflates a title-pager layout for package purchases and a charge
 * layout for every other type. onBindView fills the views by switching on that same order type.
 * Recharge and top-up titles come from the shared OrderData amounts, falling back to the item's
 * goods name. Package pages are built entirely from the page's OfferData item. BannerViewHolder
 * caches view lookups by id.
 */
package com.ixvonia.ui.personal.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.client.bss.entity.response.OfferData
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.youth.banner.adapter.BannerAdapter
import com.lanrotor.lansatra.R

/**
 * dataList feeds the banner pages, while orderData is shared by every page and decides both layout
 * and binding.
 */
class OrderDetailsAdapter(
    private val dataList: MutableList<OfferData>,
    private val orderData: OrderData
) : BannerAdapter<OfferData, OrderDetailsAdapter.BannerViewHolder>(dataList) {

    /**
     * Only TYPE_TILLING_PAGER gets its own layout; the other three constants differ only in value
     * and all inflate the charge layout.
     */
    companion object {
        const val TYPE_TILLING_PAGER = 0
        const val TYPE_RECHARGE_PAGER = 1
        const val TYPE_TOP_UP_PAGER = 2
        const val TYPE_WITHHOLD_PAGER = 3
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // Any type other than TYPE_TILLING_PAGER, including Int.MAX_VALUE for unrecognised order
        // types, falls into the charge branch.
        return when (viewType) {
            TYPE_TILLING_PAGER -> {
                val view = LayoutInflater.from(parent?.context).inflate(
                    R.layout.ui_personal_item_order_details_title_pager,
                    parent,
                    false
                )
                return BannerViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent?.context).inflate(
                    R.layout.ui_personal_item_order_details_charge,
                    parent,
                    false
                )
                return BannerViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The result of the super call is dropped. The returned type depends only on the order, so
        // every position in one adapter shares a type; for example, "TOPUP" gives 2 and so the
        // charge layout.
        super.getItemViewType(position)
        return when (orderData.orderType) {
            "BUYPKG" -> TYPE_TILLING_PAGER
            "RECHARGE" -> TYPE_RECHARGE_PAGER
            "TOPUP" -> TYPE_TOP_UP_PAGER

            //自动提现订单
            "WITHHODE" ->TYPE_WITHHOLD_PAGER

            //其他订单类型
            else -> Int.MAX_VALUE
        }
    }

    override fun onBindView(holder: BannerViewHolder, item: OfferData, position: Int, size: Int) {
        // Order types not listed below bind nothing, so their pages show the inflated layout
        // unchanged.
        when (orderData.orderType) {

            //自动提现订单
            "WITHHODE", -> {
                val tvTitle: TextView? = holder.getView(R.id.offerTitle)
                tvTitle?.apply {
                    // Amounts are stored in hundredths and divided by 100 before formatting. For
                    // example, originalAmount 1500.0 passes 15.0 to formatPrice. A null or
                    // non-positive amount shows the goods name instead.
                    this.text = if ((orderData.originalAmount ?: 0.0) > 0) {
                        Utils.getApp().getString(
                            R.string.ui_personal_with_hode_extension,
                            orderData.currencyType,
                            orderData.originalAmount?.let {
                                PriceUtil.formatPrice(
                                    it / 100,
                                    orderData.currencyType
                                )
                            }
                        )
                    } else {
                        item.goodsName
                    }
                }
            }

            //充值订单
            "RECHARGE" -> {

                val tvTitle: TextView? = holder.getView(R.id.offerTitle)
                val tvTips: TextView? = holder.getView(R.id.tvTips)
                tvTitle?.apply {

                    this.text = if ((orderData.originalAmount ?: 0.0) > 0) {
                        Utils.getApp().getString(
                            R.string.ui_personal_recharge_extension,
                            orderData.currencyType,
                            orderData.originalAmount?.let {
                                PriceUtil.formatPrice(
                                    it / 100,
                                    orderData.currencyType
                                )
                            }
                        )
                    } else {
                        item.goodsName
                    }

                }
                // The bonus line appears only for a positive giveAmount. Setting GONE otherwise
                // keeps the tip hidden whenever there is no bonus.
                val giveAmount = orderData.giveAmount
                if (giveAmount != null && giveAmount > 0) {
                    tvTips?.visibility = View.VISIBLE
                    tvTips?.text = Utils.getApp().getString(
                        R.string.ui_personal_give_extension,
                        orderData.currencyType,
                        PriceUtil.formatPrice(giveAmount/100,orderData.currencyType)
                    )
                } else {
                    tvTips?.visibility = View.GONE
                }

            }
            //自主充值
            "TOPUP" -> {

                val tvTitle: TextView? = holder.getView(R.id.offerTitle)
                val tvTips: TextView? = holder.getView(R.id.tvTips)
                tvTitle?.apply {

                    // RECHARGECODE payments take the title amount from originalAmount, and other
                    // payment methods take it from amount. For example, amount 2000 with a card
                    // payment passes 20.0 to formatPrice. The same choice is repeated inside the
                    // string arguments, so both must be changed together.
                    this.text = if (((if (orderData.payMethod == "RECHARGECODE") orderData.originalAmount else orderData.amount) ?: 0.0) > 0) {
                        Utils.getApp().getString(
                            R.string.ui_personal_recharge_extension,
                            orderData.currencyType,
                            (if (orderData.payMethod == "RECHARGECODE") orderData.originalAmount else orderData.amount)?.let {
                                PriceUtil.formatPrice(
                                    it / 100.00,
                                    orderData.currencyType
                                )
                            }
                        )
                    } else {
                        item.goodsName
                    }

                }
                // The bonus line follows the same rule as the RECHARGE branch, dividing by 100.00
                // here.
                val giveAmount = orderData.giveAmount
                if (giveAmount != null && giveAmount > 0) {
                    tvTips?.visibility = View.VISIBLE
                    tvTips?.text = Utils.getApp().getString(
                        R.string.ui_personal_give_extension,
                        orderData.currencyType,
                        PriceUtil.formatPrice(giveAmount/100.00,orderData.currencyType)
                    )
                } else {
                    tvTips?.visibility = View.GONE
                }
            }
            "BUYPKG" -> {
                val tvTitle: TextView? = holder.getView(R.id.offerTitle)
                val tvPackageDuration: TextView? = holder.getView(R.id.tvPackageDuration)
                val layoutFlow: RelativeLayout? = holder.getView(R.id.layout_flow)
                val tvFlow: TextView? = holder.getView(R.id.tvFlow)
                val tvPeriodOfValidity: TextView? = holder.getView(R.id.tvPeriodOfValidity)
                /* 隐藏套餐有效期 ：Valid until to reduce the number of times */
                val tvPeriodOfValidity2: TextView? = holder.getView(R.id.tv_validity)
                val tvData: TextView? = holder.getView(R.id.tvData)
                tvPackageDuration?.apply {
                    // RECHARGECODE shows only the quantity, such as " × 2". Otherwise goodsPrice
                    // is divided by 100 and formatted before the quantity; for example, 999 passes
                    // 9.99 to formatPrice. A null goodsPrice puts the text "null" into the
                    // template.
                    this.text = if(orderData.payMethod == "RECHARGECODE"){
                        " × ${item.quantity}"
                    }else{
                        String.format(
                            "${item.currencyType} ${item.goodsPrice?.toDouble()?.div(100)
                                ?.let {
                                    PriceUtil.formatPrice(
                                        it, item.currencyType
                                    )
                                }} × ${item.quantity}"
                        )
                    }
                }
                tvTitle?.apply {
                    this.text = item.goodsName
                }

                // 提示次数
                if (item.attrMap?.getESIMDownloadTimes() != null &&
                    ((item.attrMap?.getESIMDownloadTimes()?.toInt() ?: -1) > 0)) {
                    tvData?.visibility = View.VISIBLE
                    tvPeriodOfValidity2?.visibility = View.GONE
                    layoutFlow?.visibility = View.VISIBLE
                    tvData?.text = Utils.getApp().getString(R.string.ui_common_ota_sim_dowanload_frequency_n)
                    // With a count of 3, this produces "3" followed by the localized times label.
                    val  text = "${item.attrMap?.getESIMDownloadTimes()} ${Utils.getApp().getString(R.string.ui_common_ota_sim_number_of_times)}"
                    tvFlow?.text = text
                }else {
                    // Without a download count, the validity row returns and the flow row is
                    // decided by category.
                    tvData?.visibility = View.GONE
                    tvPeriodOfValidity2?.visibility = View.VISIBLE
                    item.flowByte.let {
                        // The flow size shows only for categories outside MBCP, ZZCP and
                        // OTASIM_DELAY, and only when GoodsUtil.isShowFlowSize accepts the item's
                        // extend values.
                        if (item.categoryCode != "MBCP"
                            && item.categoryCode != "ZZCP" && item.categoryCode != "OTASIM_DELAY" && GoodsUtil.isShowFlowSize(
                                item.extendValVos
                            )
                        ) {
                            layoutFlow?.visibility = View.VISIBLE
                            // DISC goods show GoodsUtil's period-unit text. Others show the
                            // high-speed flow template filled with flowByte, with null treated as
                            // 0.0.
                            tvFlow?.text =
                                if (item.goodsType == "DISC") GoodsUtil.getFlowPeriodUnit(
                                    item
                                )else  String.format(
                                    getApp().getString(R.string.ui_common_high_speed_flow),
                                    NumberFormatUtil.flowFormat(it ?: 0.0)
                                )
                        } else {
                            layoutFlow?.visibility = View.GONE
                        }
                    }

                    // "--" is shown when GoodsUtil returns no validity text.
                    tvPeriodOfValidity?.text = GoodsUtil.getValidityString(item) ?: "--"
                }
            }
        }
    }

    /**
     * The holder memoizes findViewById results per id for the lifetime of this item view.
     */
    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val views = SparseArray<View>()

        fun <T : View> getView(viewId: Int): T? {
            // The first request for an id searches the hierarchy and stores the result. Later
            // binds reuse it, and a null result triggers a new search on the next call.
            var view = views.get(viewId)
            if (view == null) {
                view = itemView.findViewById<T>(viewId)
                views.put(viewId, view)
            }
            // The cast is unchecked, so requesting the wrong view type only fails when the
            // returned view is used.
            return view as T?
        }
    }

}
