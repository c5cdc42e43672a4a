/*
 * Binds a paged list of sales items to a RecyclerView that mixes section title rows with goods
 * cards. Each item's type field picks the row kind. Title rows only show the item's title. Goods
 * rows fill in the name, the label, the prices, a promotion badge and the card art from the same
 * SalesBean. The list diff keys rows by goodsId. Tapping a goods card sends a "CountryAreaClick"
 * event and then opens the goods detail route with that SalesBean.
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

import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.therouter.TheRouter
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.TextTypeUtil
import com.lanrotor.lansatra.R

import org.json.JSONArray
import org.json.JSONObject

import kotlin.math.min

/**
 * The items are supplied through PagedListAdapter's list submission. Both getItem and currentList
 * read that list, so row layout and click positions follow whatever list is currently submitted.
 */
class GlobalPagingAdapter: PagedListAdapter<SalesBean, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Two items count as the same row when their goodsId matches, and that row is only rebound
         * when SalesBean equality reports a change.
         */
        val diffCallback =
            object : DiffUtil.ItemCallback<SalesBean>() {

                override fun areItemsTheSame(oldItem: SalesBean, newItem: SalesBean): Boolean =
                    oldItem.goodsId == newItem.goodsId

                override fun areContentsTheSame(oldItem: SalesBean, newItem: SalesBean): Boolean =
                    oldItem == newItem
            }
    }

    /**
     * View type 0 inflates a title row and 1 inflates a goods card. Any other value reaches the
     * non-null assertion on the when result and throws, so each type returned by getItemViewType
     * must be 0 or 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> TitleHolder(LayoutInflater.from(parent.context).inflate(R.layout.main_item_global_title, parent, false))
            1 -> SalesHolder(LayoutInflater.from(parent.context).inflate(R.layout.main_item_goods, parent, false))
            else -> null
        }!!

    }

    /**
     * A missing item or a null type falls back to 1, so such positions get the goods-card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.type?:1
    }

    fun getItemData(position: Int):SalesBean? {
        return getItem(position)
    }

    /**
     * The view type is recomputed from the item here, so the holder cast in each branch matches
     * the holder that onCreateViewHolder built for the same type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            0 -> {
                val title = getItemData(position)
                (holder as TitleHolder).bind(title)
            }
            1 -> {
                val item = getItemData(position)
                // A null goods item is skipped without binding, so a recycled card keeps whatever
                // it showed before.
                item?.let {
                    (holder as SalesHolder).bind(it, position, currentList)
                }
            }
        }

    }

    /**
     * Passing a null bean clears the title text.
     */
    class TitleHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        fun bind(bean: SalesBean?) {
            tvTitle.text = bean?.title
        }
    }

    /**
     * All child views are looked up once per holder and reused on every bind.
     */
    class SalesHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        private val tvLabel = itemView.findViewById<TextView>(R.id.tv_label)
        private val tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
        private val tvOriginalPrice = itemView.findViewById<TextView>(R.id.tv_original_price)
        private val ivSale = itemView.findViewById<ImageView>(R.id.iv_sale)

        private val imgCardType = itemView.findViewById<ImageView>(R.id.img_card_type)
        private val imgCardTypeDisc = itemView.findViewById<ImageView>(R.id.img_card_type_disc)
        private val layoutVipPrice = itemView.findViewById<LinearLayout>(R.id.layout_vip_price)
        private val tvVipPrice = itemView.findViewById<TextView>(R.id.tv_vip_price)

        /**
         * Sets up the click handler first and then fills the views. The handler reads tvPrice text
         * only when tapped, so it sees the price text that the rest of this method sets.
         */
        fun bind(salesBean: SalesBean, position: Int, dataList: PagedList<SalesBean>?) {

            val unlimitedPackageTxt = MyApplication.instance.resources.getString(R.string.ui_main_unlimited_package)
            val commonPackageTxt = MyApplication.instance.resources.getString(R.string.ui_main_common_package)

            // Each count is 0 or 1 and tells whether any loaded item carries that section title.
            // The whole current list is scanned on each bind.
            val unlimitedCount = if (dataList?.any { it.title == unlimitedPackageTxt } == true) 1 else 0
            val commonCount = if (dataList?.any { it.title == commonPackageTxt } == true) 1 else 0

            // The listener captures this bind's salesBean, position and counts. Rebinding the
            // holder replaces it.
            itemView.setOnClickListener {

                //商品点击事件
                val clickType = if (salesBean.goodsType == "DISC") "畅享包" else "普通包"
                // The reported position leaves out title rows ahead of the card. For example, at
                // adapter position 5 with both titles present, a multi-country or "ALL" item
                // reports 3. A single-country non-DISC item reports 4, and a single-country DISC
                // item reports 5 unchanged.
                val clickPosition = if (( salesBean.iso2List?.size?:0) <= 1) {
                    if (salesBean.iso2List?.size == 1 && salesBean.iso2List?.get(0) == "ALL") {
                        position - unlimitedCount - commonCount
                    }else {
                        if (salesBean.goodsType == "DISC") {
                            position
                        }else {
                            position - unlimitedCount
                        }
                    }

                } else {
                    position - unlimitedCount - commonCount
                }
                val obj = JSONObject().apply {
                    put("iso2", salesBean.iso)
                    put("iso2_list", JSONArray().apply {
                        salesBean.iso2List?.forEach {
                            put(it)
                        }
                    })
                    put("click_module", clickType)
                    put("goods_id", salesBean.goodsId)
                    put("goods_name", salesBean.goodsName)
                    // 从显示的价格文本中截取币种之后的金额
                    val priceText = tvPrice.text
                    val currencyType = salesBean.currencyType ?: ""
                    // The amount is the displayed price text after the currency code, trimmed and
                    // parsed. For example, "USD 12.50" with currency "USD" gives 12.5. Text that
                    // does not parse as a number sends null.
                    val orderAmount = priceText.subSequence(priceText.indexOf(currencyType) + currencyType.length, priceText.length)
                        .toString().trim().toDoubleOrNull()
                    put("order_amount",orderAmount)
                    put("currency_type", salesBean.currencyType)
                    put("page_name", "单国列表页")
                    put("click_position", clickPosition)
                }
                // The event is tracked before navigation, with the item's fields as the JSON
                // payload.
                StatisticsManagerImpl().track("CountryAreaClick", obj)

                // The whole SalesBean is passed as the "sales" parcelable, with "mall" as the
                // referrer.
                TheRouter.build(MyApplication.instance.routeManager.goodsDetailActivity)
                    .withParcelable("sales", salesBean)
                    .withString("view_referrer","mall")
                    .navigation()
            }

            //商品标签
            val type = if (salesBean.goodsType == "PKAG") GoodsUtil.getValidityString(salesBean) else {
                // PKAG goods, multi-country goods and single "ALL" goods get the validity string.
                // Other goods covering at most one country get the flow period unit.
                if (( salesBean.iso2List?.size?:0) <= 1) {
                    if (salesBean.iso2List?.size == 1 && salesBean.iso2List?.get(0) == "ALL") {
                        GoodsUtil.getValidityString(salesBean)
                    } else {
                        GoodsUtil.getFlowPeriodUnit(salesBean)
                    }
                } else {
                    GoodsUtil.getValidityString(salesBean)
                }
            }
            // INVISIBLE keeps the label's space in the layout. The device-specific name block
            // below may hide the label again, so it must run after this.
            if (type.isNullOrEmpty()) {
                tvLabel.visibility = View.INVISIBLE
            }else {
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = type
            }

            // On devices other than Lansatra the goods name is always used, over two lines. The
            // branches below apply only to Lansatra.
            if (!DeviceUtil.isLansatra()) {
                tvName.text = salesBean.goodsName
                tvName.maxLines = 2
            }else {
                // Multi-country and "ALL" goods show their name over three lines with no label.
                // Single-country goods get a name built from their goods type.
                if (( salesBean.iso2List?.size?:0) <= 1) {

                    if (salesBean.iso2List?.size == 1 && salesBean.iso2List?.get(0) == "ALL") {
                        tvName.text = salesBean.goodsName
                        tvName.maxLines = 3
                        tvLabel.visibility = View.INVISIBLE
                    }else {
                        tvName.maxLines = 2

                        when(salesBean.goodsType) {
                            //畅享包
                            GoodsUtil.GoodsType.DISC ->{
                                // For DISC goods, the priority from getCxPackagePriority picks one
                                // of three fixed package-type strings. BY_DAYS, BY_MONTHS and
                                // BY_LX all share one string, and any other priority falls back to
                                // the goods name.
                                val typeX = GoodsUtil.getCxPackagePriority(salesBean)
                                if (typeX == GoodsUtil.CX_TYPE.BT) {
                                    tvName.text = itemView.context.resources.getString(R.string.ui_main_package_type_bt)
                                } else if (typeX == GoodsUtil.CX_TYPE.BY_DAYS || typeX == GoodsUtil.CX_TYPE.BY_MONTHS || typeX == GoodsUtil.CX_TYPE.BY_LX) {
                                    tvName.text = itemView.context.resources.getString(R.string.ui_main_package_type_by)
                                } else if (typeX == GoodsUtil.CX_TYPE.BN) {
                                    tvName.text = itemView.context.resources.getString(R.string.ui_main_package_type_bn)
                                } else {
                                    tvName.text = salesBean.goodsName
                                }
                            }
                            //流量包
                            GoodsUtil.GoodsType.PKAG -> {
                                // For PKAG goods, the name becomes the formatted flow size from
                                // the byte count.
                                val v = NumberFormatUtil.flowFormat(GoodsUtil.getGoodVoFlowByte(salesBean).toDouble());
                                tvName.text = v
                            }
                            else -> {
                                tvName.text = salesBean.goodsName
                                tvLabel.visibility = View.INVISIBLE
                            }
                        }
                    }
                } else {
                    tvName.text = salesBean.goodsName
                    tvName.maxLines = 3
                    tvLabel.visibility = View.INVISIBLE
                }
            }

            // Stored prices are divided by 100 before formatting, so a goodsPrice of 1999 is
            // formatted from 19.99. A null price formats as 0.0.
            val price = "${salesBean.currencyType} ${PriceUtil.formatPrice((salesBean.goodsPrice?: 0.0)/100, salesBean.currencyType)}"

            //优选价格
            val discountPrice = if (salesBean.discountPrice!= null) {
                "${salesBean.currencyType} ${PriceUtil.formatPrice(salesBean.discountPrice!!/100, salesBean.currencyType)}"
            } else null
            //显示的现价
            val newPrice = discountPrice ?: price
            tvPrice.typeface = TextTypeUtil.getTypefaceDIN()
            // Strike-through is added to the existing paint flags, which are kept.
            tvOriginalPrice.paint.flags = tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //加删除线
            // The strike-through flag is combined with OR, so binding again does not change the
            // flags any further.
            tvOriginalPrice.typeface = TextTypeUtil.getTypefaceDIN()

            // When vipAct is "1", the main price is always the full price. The discount price, if
            // there is one, goes in the VIP block and the struck-through price stays hidden.
            if (salesBean.vipAct == "1") {
                tvPrice.text = price
                if (discountPrice != null) {
                    layoutVipPrice.visibility = View.VISIBLE
                    tvOriginalPrice.visibility = View.GONE
                    tvVipPrice.text = discountPrice
                }else{
                    layoutVipPrice.visibility = View.GONE
                    tvOriginalPrice.visibility = View.GONE
                }
            }else{
                layoutVipPrice.visibility = View.GONE
                val deductionInfo = salesBean.deductionInfo

                // 有续费优惠且续费首期价大于 0 时，活动价需与续费首期价比较取最小值
                if ((TextUtils.equals(salesBean.payAgreeFlag,"1")) && (deductionInfo!=null) && deductionInfo.autoRenewActCode != null) { // 有续费优惠的情况下
                    // This branch needs payAgreeFlag "1" and an autoRenewActCode. A missing
                    // first-period price counts as 0 and falls through to the plain display.
                    val firstPrice = deductionInfo.autoRenewFirstPrice?:0.0
                    if (firstPrice > 0) {
                        // 有活动价的情况
                        if ((salesBean.discountPrice?:0.0) > 0) {
                            // 活动价和续费优惠价取最小值
                            tvPrice.text = "${salesBean.currencyType} ${PriceUtil.formatPrice(min(firstPrice,salesBean.discountPrice?:0.0)/100, salesBean.currencyType)}"
                        }else{
                            // The lower of the first-period price and a positive discount price is
                            // shown. For example, first 500 and discount 800 show the value
                            // formatted from 5.00. With no positive discount, only the
                            // first-period price is used, and the full price appears struck
                            // through.
                            tvPrice.text = "${salesBean.currencyType} ${PriceUtil.formatPrice(firstPrice/100, salesBean.currencyType)}"
                        }
                        tvOriginalPrice.visibility = View.VISIBLE
                        tvOriginalPrice.text = price
                    }else{
                        tvPrice.text = newPrice
                        tvOriginalPrice.visibility = View.GONE
                    }
                } else {
                    // With no renewal offer, the discount price replaces the full price when
                    // present, and the full price is then shown struck through.
                    tvPrice.text = newPrice
                    if (discountPrice != null) {
                        tvOriginalPrice.visibility = View.VISIBLE
                        tvOriginalPrice.text = price
                    }else{
                        tvOriginalPrice.visibility = View.GONE
                    }
                }
            }

            var iconUrl: String? = null
            // The badge is looked up in the cornerMark map by the renewal activity code when the
            // renewal offer applies, and otherwise by promotionActivityCode.
            salesBean.cornerMark?.let {
                val deductionInfo = salesBean.deductionInfo
                if ((TextUtils.equals(salesBean.payAgreeFlag,"1")) && (deductionInfo!=null) && deductionInfo.autoRenewActCode != null) { // 有续费优惠的情况下
                    iconUrl = it[deductionInfo.autoRenewActCode!!]
                } else {
                    iconUrl = it[salesBean.promotionActivityCode]
                }
            }
            // If no corner mark matched, the first iconInfos entry's attrValue is used instead.
            if (iconUrl.isNullOrEmpty() && !salesBean.iconInfos.isNullOrEmpty()) {
                iconUrl = salesBean.iconInfos?.let {
                    if (it.isNotEmpty()) {
                        it[0].attrValue
                    } else null
                }
            }

            // The badge is hidden when no URL was found. Otherwise Glide loads it into the reused
            // view.
            if (iconUrl.isNullOrEmpty()) {
                ivSale.visibility = View.GONE
            } else {
                ivSale.visibility = View.VISIBLE
                Glide.with(ivSale.context).load(iconUrl).into(ivSale)
            }

            //卡片类型  PKAG-流量 DISC-畅享
            Glide.with(imgCardType.context).load(R.drawable.main_bg_pkag_item_card).into(imgCardType)

            // The card drawable is loaded on every bind, but it is only visible for PKAG. DISC and
            // every other goods type show the DISC card image instead.
            when(salesBean.goodsType) {
                "PKAG" -> {
                    imgCardType.visibility = View.VISIBLE
                    imgCardTypeDisc.visibility = View.GONE
                }
                "DISC" -> {
                    imgCardType.visibility = View.GONE
                    imgCardTypeDisc.visibility = View.VISIBLE

                }
                else -> {
                    imgCardType.visibility = View.GONE
                    imgCardTypeDisc.visibility = View.VISIBLE
                }
            }

        }
    }
}
