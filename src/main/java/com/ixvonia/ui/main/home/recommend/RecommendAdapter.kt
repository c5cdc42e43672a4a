/*
 * Shows recommended goods as cards in a RecyclerView, one card per RecommendGoodsBean in data.
 * onBindViewHolder fills each RecommendHolder with a name, a validity label, prices, a corner
 * badge and a card background. Prices are stored in hundredths and divided by 100 before
 * formatting. Whether the card shows the plain, struck-through, VIP or first-period auto-renew
 * price depends on vipAct, payAgreeFlag and deductionInfo. A debounced tap reads back the shown
 * price, tracks a RecommendAreaClick event and routes to the goods detail screen with the bean's
 * sales form.
 */
package com.ixvonia.ui.main.home.recommend

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.ixvonia.sdk.db.data.goods.RecommendGoodsBean
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GlideUtil
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.TextTypeUtil
import com.lanrotor.lansatra.R
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.min

class RecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items in display order. A null list counts as empty, so getItemCount returns 0.
     */
    var data: List<RecommendGoodsBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = RecommendHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.main_item_goods, parent, false)
        )
        return holder
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns early while data is null. get still throws if position lies past the end of the
        // list.
        val goods: RecommendGoodsBean? = data?.get(position) ?: return
        // The cast holds because onCreateViewHolder only ever creates RecommendHolder.
        holder as RecommendHolder
        holder.tvName.text = goods!!.goodsName
        holder.tvName.maxLines = 3
        // Packages (PKAG), goods covering more than one region, and goods whose single region is
        // ALL show the validity text. Any other one-region item shows its flow period unit. For
        // example, a DISC item with iso2List ["FR"] takes the last branch.
        val validityStr =
            if (goods.goodsType == "PKAG" || (goods.iso2List?.size ?: 0) > 1)
                GoodsUtil.getValidityString(goods.toSalesBean())
            else if (goods.iso2List != null && goods.iso2List!!.size == 1 && goods.iso2List!![0] == "ALL")
                GoodsUtil.getValidityString(goods.toSalesBean())
            else GoodsUtil.getFlowPeriodUnit(goods.toSalesBean())
        // INVISIBLE rather than GONE keeps the label's layout space when there is no text.
        if (validityStr.isNullOrEmpty()) {
            holder.tvLabel.visibility = View.INVISIBLE
        } else {
            holder.tvLabel.visibility = View.VISIBLE
            holder.tvLabel.text = validityStr
        }

        // A goodsPrice of 1250 becomes 12.5 before PriceUtil formats it, and a missing price
        // formats as 0.
        val price = "${goods.currencyType} ${
            PriceUtil.formatPrice(
                (goods.goodsPrice
                    ?: 0.0) / 100,
                goods.currencyType
            )
        }"
        // Null when there is no discount, which makes salePrice fall back to the full price.
        val discountPrice = goods.discountPrice?.let {
            "${goods.currencyType} ${PriceUtil.formatPrice(it / 100, goods.currencyType)}"
        }

        val salePrice = discountPrice ?: price

        holder.tvPrice.typeface = TextTypeUtil.getTypefaceDIN()
        // The strike-through flag is OR-ed in, so the paint's other flags stay set.
        holder.tvOriginalPrice.paint.flags = holder.tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.tvOriginalPrice.typeface = TextTypeUtil.getTypefaceDIN()
        //vip活动优先，有折扣价时展示vip价格
        if (goods?.vipAct == "1") {
            holder.tvPrice.text = price
            discountPrice?.let {
                holder.layoutVipPrice.visibility = View.VISIBLE
                holder.tvOriginalPrice.visibility = View.GONE
                holder.tvVipPrice.text = salePrice
            }?:let {
                holder.layoutVipPrice.visibility = View.GONE
                holder.tvOriginalPrice.visibility = View.GONE
            }
        } else {
            holder.layoutVipPrice.visibility = View.GONE
            // Auto-renew pricing needs payAgreeFlag "1" and an activity code. A positive
            // first-period price is then shown, or the lower of it and a positive discount. For
            // example, a first price of 500 with a discount of 800 shows 5 after dividing by 100,
            // with the full price struck through.
            if (TextUtils.equals(goods.payAgreeFlag, "1") && goods.deductionInfo != null && goods.deductionInfo?.autoRenewActCode != null) {
                val autoRenewFirstPrice = (goods.deductionInfo?.autoRenewFirstPrice ?: 0.0)
                if(autoRenewFirstPrice > 0.0){
                    if((goods.discountPrice ?: 0.0) > 0.0){
                        holder.tvPrice.text = ("${goods.currencyType} ${
                            PriceUtil.formatPrice(
                                min(autoRenewFirstPrice, goods.discountPrice ?: 0.0) / 100,
                                goods.currencyType
                            )
                        }")
                    }else{
                        holder.tvPrice.text = ("${goods.currencyType} ${
                            PriceUtil.formatPrice(
                                autoRenewFirstPrice / 100,
                                goods.currencyType
                            )
                        }")
                    }

                    holder.tvOriginalPrice.visibility = View.VISIBLE
                    holder.tvOriginalPrice.text = price
                } else {
                    // A zero or missing first-period price falls back to the ordinary sale price,
                    // with no struck-through original.
                    holder.tvPrice.text = salePrice
                    holder.tvOriginalPrice.visibility = View.GONE
                }
            } else {
                holder.tvPrice.text = salePrice
                //如果有折扣价，就展示原价
                discountPrice?.let {
                    holder.tvOriginalPrice.visibility = View.VISIBLE
                    holder.tvOriginalPrice.text = price
                }?:let {
                    holder.tvOriginalPrice.visibility = View.GONE
                }
            }
        }

        // The listener is replaced on every bind and captures this bind's goods and position.
        // click_position is sent 1-based, so the first card reports 1.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            val jsonObject = JSONObject()
            // Parses back whichever price is on screen, so the tracked amount follows the branch
            // that filled tvPrice. "USD 12.50" gives index 0 plus length 3, leaving " 12.50",
            // which trims to 12.5; text that is not a plain number, such as "Rp 50,000", leaves the
            // amount out.
            val showPrice =
                holder.tvPrice.text.subSequence(
                    holder.tvPrice.text.indexOf(goods.currencyType.toString()) +
                            goods.currencyType.toString().length,
                    holder.tvPrice.text.length
                ).toString().trim().toDoubleOrNull()
            val jsonArray = JSONArray()
            // Regions are copied into a JSON array, which stays empty when iso2List is null.
            goods.iso2List?.forEach { iso2_list ->
                jsonArray.put(iso2_list)
            }
            jsonObject.put("iso2_list", jsonArray)
            jsonObject.put("goods_id", goods.goodsId)
            jsonObject.put("goods_name", goods.goodsName)
            jsonObject.put("order_amount", showPrice)
            jsonObject.put("currency_type", goods.currencyType)
            jsonObject.put("click_position", position + 1)
            StatisticsManagerImpl().track(
                "RecommendAreaClick",
                jsonObject
            )
            // The event is tracked before navigation. The detail screen receives the bean's sales
            // form under the key "sales".
            TheRouter.build(MyApplication.instance.routeManager.getGoodsDetailActivity())
                .withParcelable("sales", goods.toSalesBean())
                .navigation()
        }
        val cornerMark = goods.cornerMark
        // For auto-renew goods the badge URL is looked up by the auto-renew activity code,
        // otherwise by promotionActivityCode. When that lookup yields nothing, the first icon's
        // attrValue is used.
        var saleImageUrl = if (TextUtils.equals(goods.payAgreeFlag, "1") && goods.deductionInfo != null && goods.deductionInfo?.autoRenewActCode != null) cornerMark?.get(
            goods.deductionInfo?.autoRenewActCode!!
        ) else cornerMark?.get(goods!!.promotionActivityCode)
        if (saleImageUrl.isNullOrEmpty() && !goods.iconInfos.isNullOrEmpty()) {
            saleImageUrl = goods.iconInfos!!.first().attrValue
        }
        // Hiding the badge explicitly when there is no URL keeps a recycled holder from showing
        // the previous item's badge.
        if (!saleImageUrl.isNullOrEmpty()) {
            holder.ivSale.visibility = View.VISIBLE
            GlideUtil.loadImage(holder.ivSale, saleImageUrl, holder.itemView)
        } else {
            holder.ivSale.visibility = View.GONE
        }
        // Only PKAG gets its own background. DISC and every other type share the disc card.
        holder.imgCardType.setImageResource(when (goods.goodsType) {
            "PKAG" -> {
                R.drawable.main_bg_pkag_item_card
            }

            "DISC" -> {
                R.drawable.main_bg_disc_item_card
            }

            else -> R.drawable.main_bg_disc_item_card

        })
    }

    /**
     * Finds the card's views once per holder, so each bind only sets their contents.
     */
    class RecommendHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView
        val tvLabel: TextView
        val tvPrice: TextView
        val tvOriginalPrice: TextView
        val ivSale: ImageView
        val imgCardType: ImageView
        val layoutVipPrice: LinearLayout
        val tvVipPrice: TextView

        init {
            tvName = view.findViewById(R.id.tv_name)
            tvLabel = view.findViewById(R.id.tv_label)
            tvPrice = view.findViewById(R.id.tv_price)
            tvOriginalPrice = view.findViewById(R.id.tv_original_price)
            ivSale = view.findViewById(R.id.iv_sale)
            imgCardType = view.findViewById(R.id.img_card_type)
            layoutVipPrice = view.findViewById(R.id.layout_vip_price)
            tvVipPrice = view.findViewById(R.id.tv_vip_price)
            // Width is fixed when the holder is created, at four ninths of the screen width in
            // integer math. For example, a 1080-pixel screen gives 480.
            view.layoutParams.width = ScreenUtils.getScreenWidth() * 4 / 9
        }
    }
}
