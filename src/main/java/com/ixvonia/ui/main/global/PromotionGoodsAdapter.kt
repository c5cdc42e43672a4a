/*
 * A RecyclerView adapter that shows one list mixing section titles and sale goods cards, all held
 * in the shared `data` list of SalesBean. getItemViewType reads each bean's `type` (0 for a title,
 * 1 for goods, and 1 when `type` is null), onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the bean to TitleHolder or SalesHolder. updateList filters that same list
 * in place and then redraws every row. SalesHolder works out the label, name, price, badge and
 * card background for each bean, and opens the goods detail page on tap.
 */
package com.ixvonia.ui.main.global

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.GlideUtil
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.TextTypeUtil
import com.lanrotor.lansatra.R

class PromotionGoodsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from outside; updateList removes items from this same list object, so anyone holding the
     * reference sees the removals too.
     */
    var data: ArrayList<SalesBean>? = null

    /**
     * Only view types 0 and 1 create a holder; any other `type` value leaves `holder` null and the
     * `!!` below throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            0 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.main_item_global_title, parent, false
                )
                holder = TitleHolder(itemView)
            }
            1 -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_goods, parent, false)
                holder = SalesHolder(itemView)
            }
        }
        return holder!!
    }

    override fun getItemViewType(position: Int): Int {
        return data?.get(position)?.type ?: 1
    }

    /**
     * Returns null only when `data` itself is null, because the list holds non-null beans.
     */
    fun getItemData(pos: Int) = data?.get(pos)

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // A null bean is passed through, and the title text is then set to null.
            0 -> (holder as TitleHolder).bind(getItemData(position))
            1 -> {
                getItemData(position)?.let {
                    (holder as SalesHolder).bind(it)
                }
            }
        }
    }

    /**
     * Keeps only beans whose mccList contains `key` and drops the rest for good, title rows
     * included. For key "460": ["460","461"] is kept, ["310"] is removed and a null mccList is
     * removed. The iterator's remove lets the list shrink during the loop without a
     * ConcurrentModificationException.
     */
    fun updateList(key: String) {
        data?.let { list ->
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val d = iterator.next()
                if (d.mccList?.contains(key) != true) {
                    iterator.remove()
                }
            }
        }

        // Runs even when `data` is null, so the list is refreshed either way.
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per holder and reused, so bind runs again on recycled holders with
     * a different bean each time.
     */
    class SalesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val tvLabel: TextView = itemView.findViewById(R.id.tv_label)
        private val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        private val tvOriginalPrice: TextView = itemView.findViewById(R.id.tv_original_price)
        private val ivSale: ImageView = itemView.findViewById(R.id.iv_sale)
        private val imgCardType: ImageView = itemView.findViewById(R.id.img_card_type)
        private val layoutVipPrice: ConstraintLayout = itemView.findViewById(R.id.layout_vip_price)
        private val tvVipPrice: TextView = itemView.findViewById(R.id.tv_vip_price)
        private val imgVipLeftBg: ImageView = itemView.findViewById(R.id.img_vip_left_bg)


        fun bind(salesBean: SalesBean) {
            // Each bind replaces the listener, so a recycled row opens the bean it currently
            // shows.
            itemView.setOnClickListener {
                TheRouter.build(MyApplication.instance.routeManager.goodsDetailActivity)
                    .withParcelable("sales", salesBean)
                    .withString("view_referrer", "promotion_goods_detail")
                    .navigation()
            }

            // Package goods, multi-region goods and the single region "ALL" get a validity string.
            // Other goods get a flow period unit. For example, iso2List ["ALL"] gives the validity
            // string, while ["FR"] on a non-package good gives the period unit.
            val goodsValidity = if  (salesBean.goodsType == "PKAG"){
                GoodsUtil.getValidityString(salesBean)
            } else{
                if ((salesBean.iso2List?.size ?: 0) > 1){
                    GoodsUtil.getValidityString(salesBean)
                }else if (salesBean.iso2List?.size == 1 && salesBean.iso2List?.get(0) == "ALL"){
                    GoodsUtil.getValidityString(salesBean)
                }else{
                    GoodsUtil.getFlowPeriodUnit(salesBean)
                }
            }

            // INVISIBLE hides the label but keeps its space in the layout.
            if (goodsValidity.isNullOrEmpty()) {
                tvLabel.visibility = View.INVISIBLE
            } else {
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = goodsValidity
            }


            // On other devices the name is always goodsName on two lines. On this device,
            // multi-region and "ALL" goods get three lines and hide the label, which overrides the
            // visibility set above.
            if (!DeviceUtil.isLansatra()){
                tvName.text = salesBean.goodsName
                tvName.maxLines = 2
            }else{
                if ((salesBean.iso2List?.size ?: 0) > 1){
                    tvName.text = salesBean.goodsName
                    tvName.maxLines = 3
                    tvLabel.visibility = View.INVISIBLE
                }else if (salesBean.iso2List?.size == 1 && salesBean.iso2List?.get(0) == "ALL"){
                    tvName.text = salesBean.goodsName
                    tvName.maxLines = 3
                    tvLabel.visibility = View.INVISIBLE
                }else{
                    tvName.maxLines = 2
                    if (salesBean.goodsType == GoodsUtil.GoodsType.DISC) {
                        // For single-region discount goods, the name becomes a type string picked
                        // by package priority. BY_DAYS, BY_MONTHS and BY_LX all share the same
                        // string.
                        when (GoodsUtil.getCxPackagePriority(salesBean)) {
                            GoodsUtil.CX_TYPE.BT -> {
                                tvName.text = itemView.context.resources.getString(R.string.ui_main_package_type_bt)
                            }
                            GoodsUtil.CX_TYPE.BY_DAYS -> {
                                tvName.text = itemView.context.resources.getString(R.string.ui_main_package_type_by)
                            }
                            GoodsUtil.CX_TYPE.BY_MONTHS -> {
                                tvName.text = itemView.context.resources.getString(R.string.ui_main_package_type_by)
                            }
                            GoodsUtil.CX_TYPE.BY_LX -> {
                                tvName.text = itemView.context.resources.getString(R.string.ui_main_package_type_by)
                            }
                            GoodsUtil.CX_TYPE.BN -> {
                                tvName.text = itemView.context.resources.getString(R.string.ui_main_package_type_bn)
                            }
                            else -> {
                                tvName.text = salesBean.goodsName
                            }
                        }
                    } else if (salesBean.goodsType == GoodsUtil.GoodsType.PKAG) {
                        // For single-region package goods, the name shows the formatted data
                        // amount in place of goodsName.
                        val flow = GoodsUtil.getGoodVoFlowByte(salesBean)
                        tvName.text = NumberFormatUtil.flowFormat(flow.toDouble())
                    } else {
                        tvName.text = salesBean.goodsName
                    }
                }

            }

            // Amounts are treated as hundredths: goodsPrice 1999 with currency "USD" becomes "USD
            // " plus formatPrice(19.99, "USD"). A missing price counts as 0.
            val price =
                "${salesBean.currencyType} ${PriceUtil.formatPrice((salesBean.goodsPrice ?: 0.0) / 100.toDouble(), salesBean.currencyType)}"

            // In right-to-left layouts, the VIP tag uses the mirrored background.
            if (ViewCompat.getLayoutDirection(itemView)== ViewCompat.LAYOUT_DIRECTION_RTL){
                imgVipLeftBg.setImageResource(R.drawable.comm_tag_vip_right)
            }else{
                imgVipLeftBg.setImageResource(R.drawable.comm_tag_vip_left)
            }


            // Null when the bean has no discount, which the branches below use to decide what to
            // show.
            val discountPrice = salesBean.discountPrice?.let {
                "${salesBean.currencyType} ${PriceUtil.formatPrice(it.toDouble() / 100, salesBean.currencyType)}"
            }

            // This is the default price text, and the branches below may overwrite it.
            tvPrice.typeface = TextTypeUtil.typefaceDIN
            tvPrice.text = discountPrice ?: price
            // Strike-through is added to the existing paint flags, which are kept.
            tvOriginalPrice.paint.flags = tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tvOriginalPrice.typeface = TextTypeUtil.typefaceDIN
            // For VIP-activity goods, the main price shows the full price and the discount moves
            // into the VIP tag. The struck-through price is hidden in both cases.
            if (salesBean.vipAct == "1") {
                tvPrice.text = price
                if (discountPrice != null) {
                    layoutVipPrice.visibility = View.VISIBLE
                    tvOriginalPrice.visibility = View.GONE
                    tvVipPrice.text = discountPrice
                } else {
                    layoutVipPrice.visibility = View.GONE
                    tvOriginalPrice.visibility = View.GONE
                }
            } else {
                layoutVipPrice.visibility = View.GONE
                // Auto-renew goods need payAgreeFlag "1" and an autoRenewActCode. Their
                // first-period price then takes priority.
                if (TextUtils.equals(salesBean.payAgreeFlag, "1") && (salesBean.deductionInfo != null) && (salesBean.deductionInfo?.autoRenewActCode != null)) {
                    val autoRenewFirstPrice = salesBean.deductionInfo?.autoRenewFirstPrice?.toDouble() ?: 0.0
                    // With a positive discount, the lower of the two prices is shown: first price
                    // 500 and discount 800 display as 5.00, with the full price struck through. A
                    // zero or missing first price falls back to the discount, or else the full
                    // price.
                    if (autoRenewFirstPrice > 0) {
                        if ((salesBean.discountPrice?.toDouble() ?: 0.0) > 0) {
                            tvPrice.text = salesBean.currencyType + " " + PriceUtil.formatPrice((
                                    autoRenewFirstPrice.coerceAtMost(
                                        salesBean.discountPrice?.toDouble() ?: 0.toDouble()
                                    )
                                    ) / 100, salesBean.currencyType)
                        } else {
                            tvPrice.text = salesBean.currencyType + " " + PriceUtil.formatPrice(autoRenewFirstPrice / 100, salesBean.currencyType)
                        }
                        tvOriginalPrice.visibility = View.VISIBLE
                        tvOriginalPrice.text = price
                    } else {
                        tvPrice.text = discountPrice ?: price
                        tvOriginalPrice.visibility = View.GONE
                    }
                } else {
                    // For plain goods, the full price is struck through only when a discount price
                    // is shown.
                    tvPrice.text = discountPrice ?: price
                    if (discountPrice != null) {
                        tvOriginalPrice.visibility = View.VISIBLE
                        tvOriginalPrice.text = price
                    } else {
                        tvOriginalPrice.visibility = View.GONE
                    }
                }
            }

            // cornerMark maps an activity code to a badge image. Auto-renew goods look it up by
            // their autoRenewActCode, and other goods by promotionActivityCode. It is a var
            // because the fallback below may replace it.
            var saleId = salesBean.cornerMark?.let {
                if (TextUtils.equals(salesBean.payAgreeFlag, "1") && (salesBean.deductionInfo != null) && (salesBean.deductionInfo?.autoRenewActCode != null)) {
                    it[salesBean.deductionInfo?.autoRenewActCode!!]
                } else {
                    it[salesBean.promotionActivityCode]
                }
            }

            // The fallback applies when there is no map or no entry, and an empty iconInfos list
            // leaves saleId empty.
            if (salesBean.cornerMark == null || saleId.isNullOrEmpty()) {
                // 没有角标时使用第一个图标
                salesBean.iconInfos?.let {
                    if (!it.isNullOrEmpty()) {
                        saleId = it.first().attrValue
                    }
                }
            }
            // With no badge from either source, the badge view is hidden.
            if (saleId.isNullOrEmpty()) {
                ivSale.visibility = View.GONE
            } else {
                GlideUtil.loadImage(ivSale, saleId, itemView)
            }

            // Package goods get their own card background, while discount goods and every other
            // type share the discount card.
            val cardDrawable = when (salesBean.goodsType) {
                "PKAG" -> {
                    R.drawable.main_bg_pkag_item_card
                }
                "DISC" -> {
                    R.drawable.main_bg_disc_item_card
                }
                else -> {
                    R.drawable.main_bg_disc_item_card
                }
            }
            imgCardType.setImageResource(cardDrawable)
        }

    }

    /**
     * Shows only the bean's title, and an empty one when the bean or its title is null.
     */
    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

        fun bind(bean: SalesBean?) {
            tvTitle.text = bean?.title
        }


    }


}
