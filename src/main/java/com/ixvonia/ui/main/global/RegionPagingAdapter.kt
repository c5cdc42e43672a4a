/*
 * Shows a paged list of cross-region goods in one RecyclerView, mixing title rows and goods cards.
 * getItemViewType reads each item's type field, where 0 is a title and anything else, including
 * null, is a goods row. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * passes the item to TitleHolder or SalesHolder. SalesHolder.bind fills a card: the validity
 * label, the name's line limit, a price chosen from the VIP, auto-renew and discount fields, a
 * corner badge and a card-type image. It also installs a click listener that sends a tracking
 * event and opens the goods detail route; that listener reads the price back from the text bind
 * has already set.
 */
package com.ixvonia.ui.main.global

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.therouter.TheRouter
import com.ixvonia.sdk.db.data.goods.RecommendGoodsBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.GlideUtil
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.TextTypeUtil
import com.lanrotor.lansatra.R

import org.json.JSONArray
import org.json.JSONObject

/**
 * PagedListAdapter uses the companion's diffCallback to decide which rows to move and which to
 * rebind when a new paged list arrives.
 */
internal class RegionPagingAdapter :
    PagedListAdapter<RecommendGoodsBean, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows count as the same item when their goodsId values match. Contents are compared with
         * RecommendGoodsBean's equals, so a changed field triggers a rebind.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<RecommendGoodsBean>() {
            override fun areItemsTheSame(oldItem: RecommendGoodsBean, newItem: RecommendGoodsBean) =
                oldItem.goodsId == newItem.goodsId
            override fun areContentsTheSame(oldItem: RecommendGoodsBean, newItem: RecommendGoodsBean): Boolean {
                // NOTE: if you use equals, your object must properly override Object#equals()
                // Incorrectly returning false here will result in too many animations.
                return oldItem == newItem
            }
        }

        /**
         * Returns the same callback instance, so other code can diff RecommendGoodsBean lists by
         * the same rules.
         */
        fun getDiffCallback(): DiffUtil.ItemCallback<RecommendGoodsBean> {
            return diffCallback
        }
    }

    /**
     * The views are looked up once per holder. A recycled holder keeps the text, visibility and
     * flags of its previous item unless bind overwrites them.
     */
    class SalesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val tvLabel: TextView = itemView.findViewById(R.id.tv_label)
        private val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        private val tvOriginalPrice: TextView = itemView.findViewById(R.id.tv_original_price)
        private val ivSale: ImageView = itemView.findViewById(R.id.iv_sale)
        private val imgCardType: ImageView = itemView.findViewById(R.id.img_card_type)
        private val imgCardTypeDisc: ImageView = itemView.findViewById(R.id.img_card_type_disc)
        private val layoutVipPrice:LinearLayout = itemView.findViewById(R.id.layout_vip_price)
        private val tvVipPrice: TextView = itemView.findViewById(R.id.tv_vip_price)

        /**
         * position is used only as the click_position value in the tracking event.
         */
        fun bind(salesBean: RecommendGoodsBean,position:Int) {
            // The listener captures salesBean and position at bind time, but reads tvPrice at
            // click time.
            itemView.setOnClickListener {
                // Picks one of two fixed labels: one for goodsType "DISC" and one for every other
                // type.
                val clickModule = if (salesBean.goodsType == "DISC") "畅享包" else "普通包"

                val propertiesSensor = JSONObject().apply {
                    val arrayJson = JSONArray()
                    // A null iso2List produces an empty iso2_list array.
                    salesBean.iso2List?.forEach {
                        arrayJson.put(it)
                    }
                    put("iso2_list", arrayJson)
                    put("click_module",clickModule)
                    put("goods_id", salesBean.goodsId)
                    put("goods_name", salesBean.goodsName)
                    // order_amount is read back from the price text as currently displayed, so it
                    // reflects the VIP or auto-renew choice made below. For example, "USD 12.50"
                    // with currencyType "USD" gives "12.50", which becomes 12.5. An amount that is
                    // not a plain number, such as Rp's "50,000", is left out.
                    val startIndex  =tvPrice.text.indexOf(salesBean.currencyType.toString())
                    val realPrice = tvPrice.text.subSequence(startIndex + salesBean.currencyType.toString().length, tvPrice.text.length).toString().trim()
                    put("order_amount",realPrice.toDoubleOrNull())
                    put("currency_type", salesBean.currencyType)
                    put("page_name","跨区域列表页")
                    put("click_position", position)
                }
                // The event is tracked before navigation starts, using a new StatisticsManagerImpl
                // for each click.
                StatisticsManagerImpl().track("CrossRegionAreaClick",propertiesSensor)
                // The bean is converted with toSalesBean and passed to the detail route under the
                // key "sales".
                TheRouter.build(MyApplication.instance.routeManager.goodsDetailActivity)
                    .withParcelable("sales", salesBean.toSalesBean())
                    .navigation()
            }

            tvName.text = salesBean.goodsName


            /*** 打折包时间展示有问题，定制包展示天数，国家包展示流量周期 start ***/
            val validityString = if (salesBean.goodsType == "PKAG") {
                GoodsUtil.getValidityString(salesBean.toSalesBean())
            } else if ((salesBean.iso2List?.size ?: 0) > 1 ||
                (salesBean.iso2List?.size == 1 && salesBean.iso2List?.get(0) == "ALL")
            ) {
                GoodsUtil.getValidityString(salesBean.toSalesBean())
            } else {
                GoodsUtil.getFlowPeriodUnit(salesBean.toSalesBean())
            }

            if (validityString.isNullOrEmpty()) {
                tvLabel.visibility = View.INVISIBLE
            } else {
                tvLabel.visibility = View.INVISIBLE
                tvLabel.text = validityString
            }

            // Uses the same multi-region test as above, so multi-region names get three lines
            // instead of two.
            if ((salesBean.iso2List?.size ?: 0) > 1 ||
                (salesBean.iso2List?.size == 1 && salesBean.iso2List?.get(0) == "ALL")
            ) {
                tvName.maxLines = 3
            } else {
                tvName.maxLines = 2
            }
            /*** 打折包时间展示有问题，定制包展示天数，国家包展示流量周期 end ***/


            // 价格
            val realPrice =
                (salesBean.currencyType + " " + PriceUtil.formatPrice(
                    (salesBean.goodsPrice?.toDouble() ?: 0.0) / 100,
                    salesBean.currencyType
                ))
            // Prices are stored in hundredths and divided by 100. For example, goodsPrice 1250
            // with "USD" gives "USD " followed by PriceUtil's format of 12.5, and a null
            // goodsPrice counts as 0. showPrice formats discountPrice the same way and falls back
            // to realPrice when discountPrice is null.
            val discountPriceNum = salesBean.discountPrice?.toDouble()
            // 价格
            val showPrice = discountPriceNum?.let {
                (salesBean.currencyType + " " + PriceUtil.formatPrice(
                    (it).toDouble() / 100,
                    salesBean.currencyType
                ))
            } ?: realPrice

            //价格使用DIN字体
            tvPrice.typeface = TextTypeUtil.typefaceDIN
            //设置原价的横线
            tvOriginalPrice.paint.flags = tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

            // The strikethrough flag is OR'd into the existing paint flags, so the other flags are
            // kept.
            tvOriginalPrice.typeface = TextTypeUtil.typefaceDIN
            //适配会员标签显示
            if (salesBean.vipAct == "1") {
                //存在VIP 活动
                tvPrice.text = realPrice
                // With a VIP activity, tvPrice shows the full price and any discount appears in
                // the separate VIP block. The struck-through original price is hidden in both
                // cases.
                if (discountPriceNum != null) {
                    layoutVipPrice.visibility = View.VISIBLE
                    tvOriginalPrice.visibility=View.GONE;
                    tvVipPrice.text = showPrice
                } else {
                    layoutVipPrice.visibility = View.GONE
                    tvOriginalPrice.visibility = View.GONE
                }
            }else{
                layoutVipPrice.visibility=View.GONE;
                // Auto-renew pricing applies only when payAgreeFlag is "1" and deductionInfo
                // carries an autoRenewActCode.
                if (TextUtils.equals(salesBean.payAgreeFlag, "1") && salesBean.deductionInfo != null && salesBean.deductionInfo?.autoRenewActCode != null) {
                    //开启自动续费成功
                    val autoRenewFirstPrice = salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.0
                    // If discountPrice is positive, the card shows the lower of the first-period
                    // price and discountPrice. For example, a first-period price of 800 and a
                    // discount of 1000 show 8.00, with the full realPrice struck through. A
                    // missing first-period price counts as 0 and falls to the else branch.
                    if (autoRenewFirstPrice > 0) {
                        tvPrice.text = if ((salesBean.discountPrice?.toDouble() ?: 0.0) > 0)
                            (salesBean.currencyType + " " + PriceUtil.formatPrice(
                                autoRenewFirstPrice.coerceAtMost(salesBean.discountPrice?.toDouble() ?: 0.0) / 100,
                                salesBean.currencyType
                            ))
                        else
                            (salesBean.currencyType + " " + PriceUtil.formatPrice(
                                autoRenewFirstPrice / 100,
                                salesBean.currencyType
                            ))
                        tvOriginalPrice.visibility = View.VISIBLE
                        tvOriginalPrice.text = realPrice

                    } else {
                        //没有首期优惠，使用展示价格
                        tvPrice.text = showPrice
                        tvOriginalPrice.visibility = View.GONE
                    }
                } else {
                    //没有开启自动续费
                    tvPrice.text = showPrice
                    // The struck-through original appears whenever discountPrice is non-null, even
                    // if it equals goodsPrice.
                    if (discountPriceNum != null) {
                        tvOriginalPrice.visibility = View.VISIBLE
                        tvOriginalPrice.text = realPrice
                    }else{
                        tvOriginalPrice.visibility=View.GONE
                    }
                }

            }
            /**
             * 角标展示,使用自动续费提示语或者其他活动提示语
             */
            var markName: String? = null
            // The badge name is looked up in cornerMark, keyed by autoRenewActCode under the same
            // auto-renew condition as the pricing, and otherwise by promotionActivityCode.
            if (salesBean.cornerMark != null) {
                markName = if (TextUtils.equals(
                        salesBean.payAgreeFlag,
                        "1"
                    ) && salesBean.deductionInfo != null && salesBean.deductionInfo?.autoRenewActCode != null
                ) {
                    salesBean.cornerMark!![salesBean.deductionInfo?.autoRenewActCode!!]
                } else {
                    salesBean.cornerMark!![salesBean.promotionActivityCode]
                }
            }

            //如果公告没有设置角标的时候，需要从国家角标获取
            if (markName.isNullOrEmpty() && salesBean.iconInfos != null) {
                // When cornerMark gives no name, the first iconInfos entry's attrValue is used
                // instead.
                salesBean.iconInfos?.let { iconInfos ->
                    if (iconInfos.isNotEmpty()) {
                        markName = iconInfos.first().attrValue
                    }
                }
            }

            // Image loading is delegated to GlideUtil with itemView. Here ivSale is only ever
            // hidden, never set visible again.
            if (!markName.isNullOrEmpty()) {
                GlideUtil.loadImage(ivSale, markName, itemView)
            } else {
                ivSale.visibility = View.GONE
            }
            // The same drawable is loaded into imgCardType on every bind. Only PKAG shows
            // imgCardType; every other goodsType shows imgCardTypeDisc.
            Glide.with(imgCardType.context).load(R.drawable.main_bg_pkag_item_card)
                .into(imgCardType)
            if (salesBean.goodsType == "PKAG") {
                imgCardType.visibility = View.VISIBLE
                imgCardTypeDisc.visibility = View.GONE
            } else if (salesBean.goodsType == "DISC") {
                imgCardType.visibility = View.GONE
                imgCardTypeDisc.visibility = View.VISIBLE
            } else {
                imgCardType.visibility = View.GONE
                imgCardTypeDisc.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds only the title text; a null bean leaves the title empty.
     */
    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

        fun bind(bean: RecommendGoodsBean?) {
            tvTitle.text = bean?.title
        }
    }

    /**
     * Only viewTypes 0 and 1 are handled. Any other value leaves viewHolder null, and the !! then
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.main_item_global_title, parent, false)
                viewHolder = TitleHolder(view)
            }
            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_goods, parent, false)
                viewHolder = SalesHolder(view)
            }
        }
        return viewHolder!!
    }

    /**
     * A position whose item is not yet loaded, or whose type is null, is treated as a goods row
     * (1).
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item?.type ?: 1
    }

    fun getItemData(position: Int): RecommendGoodsBean? {
        return getItem(position)
    }

    /**
     * A goods row whose item is still null is not bound and keeps the content of its previous
     * item. A title row is bound even when its item is null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                (holder as TitleHolder).bind(getItemData(position))
            }
            1 -> {
                getItemData(position)?.run {
                    (holder as SalesHolder).bind(this,position)
                }

            }
        }
    }


}
