/*
 * Shows a horizontal list of SalesBean goods as fixed-width cards, each with a label, a name or
 * data amount, one or two prices, an optional corner icon and a background chosen by goods type.
 * The adapter reads the public data list directly, so after reassigning it the caller has to
 * notify the adapter for the change to appear. onBindViewHolder sets the visibility of each view
 * it may hide on every bind, so a recycled holder does not keep the previous item's state. Tapping
 * a card first sends a click event, built partly from the price text on screen, and then opens the
 * goods detail screen with the bean.
 */
package com.ixvonia.ui.main.home.sales

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.therouter.TheRouter
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.GlideUtil
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil.formatPrice
import com.ixvonia.ui.common.util.TextTypeUtil
import com.lanrotor.lansatra.R
import org.json.JSONArray
import org.json.JSONObject

class SalesAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Null is treated as an empty list. Positions index straight into this list.
     */
    var data: List<SalesBean>? = null

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against the parent with attachToRoot false still creates layoutParams, which
        // SalesHolder's init needs in order to set the card width.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.main_item_goods, parent, false)
        return SalesHolder(itemView)
    }

    override fun getItemCount(): Int {
        return if (data == null) 0
        else data!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Returns only when data is null. Because the list elements are non-null, a valid position
        // always yields a bean.
        val bean = data?.get(position) ?: return
        // The cast holds because onCreateViewHolder only ever creates SalesHolder.
        holder as SalesHolder

        // PKAG goods always get the validity string. Other goods get it when they cover several
        // countries or the single entry "ALL"; otherwise they get the flow period unit. For
        // example, DISC with ["JP"] gets the period unit, and DISC with ["JP","KR"] gets the
        // validity string.
        val label = when {
            bean.goodsType != "PKAG" -> {
                if ((bean.iso2List?.size ?: 0) > 1) GoodsUtil.getValidityString(bean)
                else if (bean.iso2List?.size == 1 && bean.iso2List?.get(0) == "ALL") GoodsUtil.getValidityString(bean)
                else GoodsUtil.getFlowPeriodUnit(bean)
            }
            else -> GoodsUtil.getValidityString(bean)
        }
        // INVISIBLE keeps the label's space in the layout, unlike GONE.
        if (label.isNullOrEmpty()) holder.tvLabel.visibility = View.INVISIBLE
        else {
            holder.tvLabel.visibility = View.VISIBLE
            holder.tvLabel.text = label
        }

        run {
            when {
                // On non-Lansatra devices the goods name is always shown, whatever the country
                // count.
                !DeviceUtil.isLansatra() -> {
                    holder.tvName.text = bean.goodsName
                    holder.tvName.maxLines = 2
                }
                // 单国
                (bean.iso2List?.size ?: 0) <= 1 -> {
                    // A lone "ALL" entry passes the single-country size test but is shown like a
                    // multi-country item. This hides the label set above, so this block has to run
                    // after the label step.
                    if (bean.iso2List?.size == 1 && bean.iso2List!![0] == "ALL") {
                        holder.tvName.text = bean.goodsName
                        holder.tvName.maxLines = 3
                        holder.tvLabel.visibility = View.INVISIBLE
                    } else {
                        holder.tvName.maxLines = 2
                        when (bean.goodsType) {
                            GoodsUtil.GoodsType.DISC -> {
                                // Single-country DISC goods show a fixed package-type string
                                // chosen by priority instead of their name. Any unmatched type
                                // falls back to the goods name.
                                when (GoodsUtil.getCxPackagePriority(bean)) {
                                    GoodsUtil.CX_TYPE.BT -> holder.tvName.text = holder.itemView.context.resources.getString(R.string.ui_main_package_type_bt)
                                    // 套餐按天
                                    GoodsUtil.CX_TYPE.BY_DAYS,
                                    // 套餐按月
                                    GoodsUtil.CX_TYPE.BY_MONTHS,
                                    GoodsUtil.CX_TYPE.BY_LX -> holder.tvName.text = holder.itemView.context.resources.getString(R.string.ui_main_package_type_by)
                                    GoodsUtil.CX_TYPE.BN -> {
                                        holder.tvName.text = holder.itemView.context.resources.getString(R.string.ui_main_package_type_bn)
                                    }
                                    else -> {
                                        holder.tvName.text = bean.goodsName
                                    }
                                }
                            }
                            GoodsUtil.GoodsType.PKAG -> {
                                // Single-country PKAG goods show their data amount, formatted by
                                // NumberFormatUtil, in place of a name.
                                val pkgFlow = GoodsUtil.getGoodVoFlowByte(bean).toInt()
                                val flow = NumberFormatUtil.flowFormat(pkgFlow.toDouble())
                                holder.tvName.text = flow
                            }
                            else -> {
                                holder.tvName.text = bean.goodsName
                            }
                        }
                    }
                }
                // 多国
                else -> {
                    holder.tvName.text = bean.goodsName
                    holder.tvName.maxLines = 3
                    holder.tvLabel.visibility = View.INVISIBLE
                }
            }
        }

        // Amounts are stored in hundredths and divided by 100. For example, goodsPrice 1999 with
        // currencyType USD becomes "USD " followed by formatPrice(19.99). A missing price counts
        // as 0.0.
        val orignalPrice = "${bean.currencyType} ${formatPrice((bean.goodsPrice?.toDouble() ?: 0.0) / 100.0, bean.currencyType)}"
        // vipPrice is null when there is no discountPrice, so price falls back to the original.
        val vipPrice = bean.discountPrice?.let { "${bean.currencyType} ${formatPrice(it.toDouble() / 100, bean.currencyType)}" }
        val price = vipPrice ?: orignalPrice

        // The typefaces are set on every bind, so the same font is used no matter which branch
        // below fills the text.
        holder.tvPrice.typeface = TextTypeUtil.getTypefaceDIN()
        // Strike-through is added to the existing paint flags, which are kept.
        holder.tvOriginalPrice.paint.flags = holder.tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.tvOriginalPrice.typeface = TextTypeUtil.getTypefaceDIN()
        //判断是否是vip用户 （价格展示vip价格）
        if(bean.vipAct?.equals("1") == true){
            holder.tvPrice.text = orignalPrice
            if (vipPrice != null) {
                holder.layoutVipPrice.visibility = View.VISIBLE
                holder.tvOriginalPrice.visibility = View.GONE
                holder.tvVipPrice.text = vipPrice
            }else{
                holder.layoutVipPrice.visibility = View.GONE
                holder.tvOriginalPrice.visibility = View.GONE
            }
        }else{
            // An auto-renew offer needs payAgreeFlag "1" and an autoRenewActCode. Its first-period
            // price is capped by a positive discount. For example, firstPrice 500 with discount
            // 800 shows 5.00, and firstPrice 900 with discount 800 shows 8.00. The struck-through
            // original is then shown, while a zero or missing first price falls back to the normal
            // price with no strike.
            holder.layoutVipPrice.visibility = View.GONE
            //是否自动续约，有续约的话，套餐的页面展示首发价格
            if (TextUtils.equals(bean.payAgreeFlag,"1")
                && bean.deductionInfo != null
                && bean.deductionInfo?.autoRenewActCode!=null){
                val firstPrice = bean.deductionInfo?.autoRenewFirstPrice?:0.0
                if(firstPrice > 0.0){
                    if((bean.discountPrice?.toDouble() ?: 0.0) > 0.0){
                        holder.tvPrice.text = "${bean.currencyType} ${formatPrice(firstPrice.coerceAtMost(
                            bean.discountPrice?.toDouble() ?: 0.0) / 100.0, bean.currencyType)}"
                    } else {
                        holder.tvPrice.text = "${bean.currencyType} ${formatPrice(firstPrice / 100.0, bean.currencyType)}"
                    }
                    holder.tvOriginalPrice.visibility = View.VISIBLE
                    holder.tvOriginalPrice.text = orignalPrice
                } else {
                    holder.tvPrice.text = price
                    holder.tvOriginalPrice.visibility = View.GONE
                }
            }else{
                // Without auto-renew, the struck-through original is shown only when a discount
                // exists.
                holder.tvPrice.text = price
                if(vipPrice != null){
                    holder.tvOriginalPrice.visibility = View.VISIBLE
                    holder.tvOriginalPrice.text = orignalPrice
                }else{
                    holder.tvOriginalPrice.visibility = View.GONE
                }
            }
        }
        // The bean and position are those captured when this row was bound, and position + 1 makes
        // click_position one-based.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            // Only DISC goods are reported under the first module name; all other types share the
            // second.
            val type = if (bean.goodsType == "DISC") "畅享包" else "普通包"
            val jsonObject = JSONObject().apply {
                val jsonArray = JSONArray()
                bean.iso2List?.forEach {
                    jsonArray.put(it)
                }
                put("iso2_list", jsonArray)
                put("click_module", type)
                put("goods_id", bean.goodsId)
                put("goods_name", bean.goodsName)
                // order_amount is read back from the price text on screen, so it records whichever
                // price was shown: first-renewal, discount or original. It assumes the text is the
                // currency code followed by the amount; with no currency code, the prefix written
                // into the text is skipped the same way; text that is not a plain number leaves the
                // amount out.
                put("order_amount", holder.tvPrice.text.subSequence(holder.tvPrice.text.indexOf(bean.currencyType.toString()) + bean.currencyType.toString().length,
                    holder.tvPrice.text.length).toString().trim().toDoubleOrNull())
                put("currency_type", bean.currencyType)
                put("page_name", "首页")
                put("click_position", position + 1)
            }
            // The event is sent before navigating, and the bean is passed to the detail screen as
            // a Parcelable extra.
            StatisticsManagerImpl().track("MainlandAreaClick", jsonObject)
            TheRouter.build(MyApplication.instance.routeManager.goodsDetailActivity)
                .withParcelable("sales", bean).navigation()
        }
        // The corner icon is looked up in cornerMark by the auto-renew activity code when the
        // auto-renew conditions hold, and otherwise by promotionActivityCode. The !! below is
        // covered by the same non-null check on autoRenewActCode.
        var deductionIcon: String? = null
        if (bean.cornerMark != null) {
            deductionIcon = if (TextUtils.equals(bean.payAgreeFlag,"1")
                && bean.deductionInfo != null
                && bean.deductionInfo?.autoRenewActCode!=null){
                bean.cornerMark!![bean.deductionInfo?.autoRenewActCode!!]
            } else {
                bean.cornerMark!![bean.promotionActivityCode]
            }
        }
        // When cornerMark gives nothing, the first iconInfos entry's attrValue is used instead.
        if (deductionIcon.isNullOrEmpty() && bean.iconInfos != null && bean.iconInfos?.isNotEmpty() == true) {
            deductionIcon = bean.iconInfos!!.first().attrValue
        }
        if (!deductionIcon.isNullOrEmpty()) {
            holder.ivSale.visibility = View.VISIBLE
            GlideUtil.loadImage(holder.ivSale, deductionIcon, holder.itemView)
        } else {
            holder.ivSale.visibility = View.GONE
        }
        // Only PKAG gets its own card background; every other type shares the DISC background.
        when (bean.goodsType) {
            "PKAG" -> {
                holder.imgCardType.setImageResource(R.drawable.main_bg_pkag_item_card)
            }
            else -> {
                holder.imgCardType.setImageResource(R.drawable.main_bg_disc_item_card)
            }
        }
    }

    /**
     * Looks up each child view once per inflated card, so binds reuse the references.
     */
    class SalesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        val tvLabel = itemView.findViewById<TextView>(R.id.tv_label)
        val tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
        val tvOriginalPrice = itemView.findViewById<TextView>(R.id.tv_original_price)
        val ivSale = itemView.findViewById<ImageView>(R.id.iv_sale)
        val imgCardType = itemView.findViewById<ImageView>(R.id.img_card_type)
        //会员价展示区域
        val layoutVipPrice = itemView.findViewById<LinearLayout>(R.id.layout_vip_price)
        //会员价文本
        val tvVipPrice = itemView.findViewById<TextView>(R.id.tv_vip_price)

        init {
            // The width is 4/9 of the screen width, with the multiplication done first in integer
            // math. For example, 1080 px gives 4320 / 9 = 480 px.
            itemView.layoutParams.width = ScreenUtils.getScreenWidth() * 4 / 9
        }
    }
}
