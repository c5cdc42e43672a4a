/*
 * A RecyclerView adapter that lists the sales goods offered for an OTA SIM card, or shows an empty
 * placeholder whose button opens the common scan screen. Each OtaSimGoodsBean in `data` carries
 * its own viewType. TYPE_EMPTY gets the empty layout, and any other value gets a GoodsViewHolder
 * that renders a SalesBean's name, price and tags. Callers fill `data` and `otaSimInfo` directly.
 * A row click passes the tapped SalesBean to the callback with whatever `otaSimInfo` holds at
 * click time, not at bind time.
 */
package com.ixvonia.ui.personal.card.detail.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalViewOtaSimDetailItemBinding
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.view.TagView
import com.ixvonia.ui.personal.card.detail.bean.OtaSimGoodsBean
import com.lanrotor.lansatra.R

class OtaSimDetailAdapter constructor(
        val mContext: Context,
        val clickListener: ((SalesBean, OtaSimBean?) -> Unit)?
) : RecyclerView.Adapter<BaseViewHolder>() {
    companion object {
        const val TYPE_NET = 1
        const val TYPE_SALES = 2
        const val TYPE_NO_DATA = 3
    }
    /**
     * getItemViewType returns the bean's own viewType. Only TYPE_EMPTY is tested, so any other
     * value, TYPE_NORMAL included, gets the goods layout.
     */
    object ViewType {
        const val TYPE_EMPTY = 0
        const val TYPE_NORMAL = 1
    }
    val data = ArrayList<OtaSimGoodsBean>()
    /**
     * Not used for rendering; it is only handed to clickListener alongside the tapped goods.
     */
    var otaSimInfo: OtaSimBean ?= null
    override fun getItemViewType(position: Int): Int {
        return data[position].viewType
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The non-empty branch always yields a GoodsViewHolder, and convert relies on this for its
     * cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if(viewType == ViewType.TYPE_EMPTY) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_view_ota_sim_card_empty_list, parent, false)
            BaseViewHolder(view)
        } else {
            val viewBinding = UiPersonalViewOtaSimDetailItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_view_ota_sim_detail_item, parent, false))
            GoodsViewHolder(viewBinding)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val goodsBean = data[position]
        if(getItemViewType(position) == ViewType.TYPE_EMPTY) {
            convertEmpty(holder)
        } else {
            convert(holder, goodsBean.data, position)
        }
    }

    /**
     * A null bean hides the row with GONE. The later VISIBLE resets a recycled holder that was
     * hidden before. Non-null data must be a SalesBean because it is cast.
     */
    private fun convert(holder: BaseViewHolder, bean: Any?, position: Int) {
        val viewHolder = holder as GoodsViewHolder
        if (bean == null) {
            holder.itemView.visibility = View.GONE
            return
        }
        holder.itemView.visibility = View.VISIBLE
        viewHolder.bindData(bean as SalesBean, position)
        // The listener is replaced on every bind, so a recycled row never reports the bean it
        // showed earlier.
        holder.itemView.setOnClickListener { v ->
            clickListener?.invoke(bean, otaSimInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * The button routes to the common scan activity with scan_type "OTA_SIM". Routing is resolved
     * through the application's route manager.
     */
    private fun convertEmpty(helper: BaseViewHolder) {
        val btnAdd = helper.getView<TextView>(R.id.btn_add_ota_sim)
        btnAdd.setOnClickListener { v ->
            TheRouter.build(MyApplication.instance.myRouteManager.commonScanActivity)
                    .withString("scan_type", "OTA_SIM")
                    .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Caches the binding's views once per holder, so binds only set their content.
     */
    inner class GoodsViewHolder(binding: UiPersonalViewOtaSimDetailItemBinding) : BaseViewHolder(binding.root) {
        private val tvGoodsName: TextView
        private val tvPrice: TextView
        private val tagView: TagView
        private val ivVipBg: ImageView
        private val ivVip: ImageView
        init {
            tvGoodsName = binding.tvGoodsName
            tvPrice = binding.tvPrice
            tagView = binding.tagView
            ivVipBg = binding.ivVipBg
            ivVip = binding.ivVip
        }
        fun bindData(data: SalesBean, dataPosition: Int) {
            tvGoodsName.text = data.goodsName
            setPrice(data)
            updateLabel(data, tagView)
        }

        /**
         * Prices arrive in minor units and are divided by 100, each prefixed by the currency type.
         * For example, goodsPrice 1990 becomes formatPrice(19.9, currency). A non-null
         * discountPrice replaces the shown price.
         */
        fun setPrice(d: SalesBean) {
            val originalPrice = "${d.currencyType} " + PriceUtil.formatPrice((d.goodsPrice ?: 0.0) / 100.0, d.currencyType)
            var price = originalPrice
            val discountPrice = d.discountPrice
            if (discountPrice != null) {
                price = "${d.currencyType} " + PriceUtil.formatPrice(discountPrice.toDouble() / 100.0 , d.currencyType)
            }
            val isVip = "1" == d.vipAct
            // Auto-renew pricing needs payAgreeFlag "1" and an autoRenewActCode. Otherwise the
            // first-payment price counts as 0.0 and is ignored.
            val supportAutoRenew = "1" == d.payAgreeFlag && null != d.deductionInfo?.autoRenewActCode
            /*自动续费分期*/
            val autoRenewFirstPrice = (if (supportAutoRenew) d.deductionInfo?.autoRenewFirstPrice else null) ?: 0.0
            // Non-VIP auto-renew goods with a positive first payment show the lower of that
            // payment and a positive discount. For example, discount 990 and first payment 500
            // show 5.00, while no discount shows the first payment alone.
            if (!isVip && supportAutoRenew && autoRenewFirstPrice > 0.0) {
                if ((d.discountPrice ?: 0.0) > 0.0) {
                    /*优惠金额与首次扣款金额，取较小值*/
                    val dPrice = autoRenewFirstPrice.coerceAtMost(d.discountPrice ?: 0.0)
                    price = "${d.currencyType} " + PriceUtil.formatPrice(dPrice / 100.0, d.currencyType)
                } else {
                    price = "${d.currencyType} " + PriceUtil.formatPrice(autoRenewFirstPrice / 100.0, d.currencyType)
                }
            }
            // The formatted strings are compared, so a discount that formats the same as the
            // original price adds no price-rise suffix. When the prices differ, the suffix is
            // appended at font size 10.
            if (price != originalPrice) {
                SpanUtils.with(tvPrice)
                        .append(price)
                        .append(StringUtils.getString(R.string.ui_common_price_rise))
                        .setFontSize(10, true)
                        .create()
            } else {
                tvPrice.text = price
            }
            // Badge, background and colour are set in both branches, so a recycled row never keeps
            // another item's VIP look.
            ivVip.visibility = if (isVip) View.VISIBLE else View.GONE
            ivVipBg.visibility = if (isVip) View.VISIBLE else View.GONE
            if (isVip) {
                tvPrice.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_vip_price_dynamic))
            } else {
                tvPrice.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_price_dynamic))
            }
        }

        /**
         * All tags share one layout-params object with pixel margins. Old tags are removed first
         * because holders are recycled.
         */
        private fun updateLabel(data: SalesBean, tagView: TagView, isVip: Boolean = false) {
            val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topMargin = 10
            lp.leftMargin = 0
            lp.rightMargin = 10
            tagView.removeAllViews()
            var isAddYellow = false
            // Entries with empty values are dropped and the rest keep the source map's iteration
            // order. isAddYellow turns true once any entry survives.
            data.actTags?.let {
                val tmp = LinkedHashMap<String, String>()
                for ((k, v) in it) {
                    if (v.isNotEmpty()) {
                        tmp[k] = v
                    }
                }
                for (tag in tmp) {
                    isAddYellow = true
                    addYellowTag(tagView, tag.value, lp)
                }
            }
            // The detailRemark attribute values become yellow tags only when no action tag was
            // added.
            if (!isAddYellow) {
                data.extendValVos?.forEach {
                    if (it.attrCode == "detailRemark") {
                        it.attrValueList?.forEach {
                            addYellowTag(tagView, it, lp)
                        }
                    }
                }
            }
            // At most one gray tag is added, after the yellow ones. Packages (goods type PKAG or
            // category ESIM_PACKAGE) show their validity. Other goods show a flow period unit only
            // when GoodsUtil allows flow size.
            var grayTag: String? = null
            if (data.goodsType == "PKAG" || data.categoryCode == "ESIM_PACKAGE") {
                grayTag = GoodsUtil.getValidityString(data)
            } else if (GoodsUtil.isShowFlowSize(data.extendValVos)) {
                grayTag = GoodsUtil.getFlowPeriodUnit(data)
            }
            if (grayTag?.isNotEmpty() == true) {
                val v = TextView(tagView.context)
                v.text = grayTag
                v.textSize = 10f
                v.setSingleLine()
                v.ellipsize = TextUtils.TruncateAt.valueOf("END")
                v.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tag_normal))
                v.background = SkinManager.getInstance().getDrawable(R.drawable.comm_bg_tag_gray)
                v.setPadding(15, 5, 15, 5)
                tagView.addView(v, lp)
            }
            // INVISIBLE rather than GONE, so the tag row keeps its space even without tags.
            if (tagView.childCount > 0) {
                tagView.visibility = View.VISIBLE
            } else {
                tagView.visibility = View.INVISIBLE
            }
        }

        /**
         * Null or empty text adds nothing. Otherwise it adds a single-line orange tag, ellipsized
         * at the end.
         */
        private fun addYellowTag(tagView: TagView, s: String?, lp: ViewGroup.MarginLayoutParams) {
            if (!s.isNullOrEmpty()) {
                val v = TextView(tagView.context)
                v.text = s
                v.textSize = 10f
                v.setSingleLine()
                v.ellipsize = TextUtils.TruncateAt.valueOf("END")
                v.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_white_1))
                v.background = SkinManager.getInstance().getDrawable(R.drawable.comm_bg_tag_orange)
                v.setPadding(15, 5, 15, 5)
                tagView.addView(v, lp)
            }
        }
    }
}
