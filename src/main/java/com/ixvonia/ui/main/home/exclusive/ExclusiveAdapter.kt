/*
 * Binds a list of exclusive goods into fixed-width cards: each card's width is set to 4/9 of the
 * screen, its title line limit depends on the country list, and one of three pricing paths fills
 * the prices (VIP discount, auto-renew first price or plain discount). A tap sends a tracking
 * event built from the bound item and the price text on screen, then opens goods detail. Callers
 * own the list in data; assigning it does not refresh the view, so they must notify the adapter
 * themselves.
 */
package com.ixvonia.ui.main.home.exclusive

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
import com.ixvonia.sdk.db.data.goods.ExclusiveGoodsBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.TextTypeUtil
import com.lanrotor.lansatra.R

import org.json.JSONArray
import org.json.JSONObject

class ExclusiveAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list means zero items; entries are read by position only while binding.
     */
    var data: List<ExclusiveGoodsBean>? = null

    class RecommendHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvLabel: TextView = itemView.findViewById(R.id.tv_label)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        val tvOriginalPrice: TextView = itemView.findViewById(R.id.tv_original_price)
        val ivSale: ImageView = itemView.findViewById(R.id.iv_sale)
        val imgCardType: ImageView = itemView.findViewById(R.id.img_card_type)
        val layoutVipPrice:LinearLayout  = itemView.findViewById(R.id.layout_vip_price)
        val tvVipPrice: TextView = itemView.findViewById(R.id.tv_vip_price)

        init {
            val layoutParams = itemView.layoutParams
            // With a 1080 px screen this gives 480 px. It relies on inflate with a parent having
            // already set layoutParams on the item view.
            layoutParams.width = ScreenUtils.getScreenWidth() * 4 / 9
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.main_item_goods, parent, false)
        return RecommendHolder(view)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list returns before anything is written, so the holder keeps whatever it showed
        // before.
        val bean = data?.get(position) ?: return
        holder as RecommendHolder
        holder.tvName.text = bean.goodsName
        holder.tvLabel.visibility = View.INVISIBLE
        // Elvis binds tighter than the comparison, so a missing list counts as size 0. Two or more
        // countries, or the single entry "ALL", get three title lines; all other cases get two.
        // The label stays invisible on every path.
        if (bean.iso2List?.size ?: 0 > 1) {
            //iso2列表长度>1
            holder.tvName.maxLines = 3
            holder.tvLabel.visibility = View.INVISIBLE
        } else if (bean.iso2List?.size == 1) {
            if (bean.iso2List?.get(0) =="ALL") {
                holder.tvName.maxLines = 3
                holder.tvLabel.visibility = View.INVISIBLE
            } else {
                holder.tvName.maxLines = 2
            }
        } else {
            holder.tvName.maxLines = 2
        }

        // original price, always shown without discount
        val displayString =
            "${bean.currencyType} ${(PriceUtil.formatPrice((bean.goodsPrice?:0.0) /100,bean.currencyType))}"

        var discountPriceString: String? = "${bean.currencyType} ${(PriceUtil.formatPrice((bean.discountPrice ?: 0.0) / 100,bean.currencyType))}"
        // Null here is the marker for "no discount" that every later branch tests. A discount of 0
        // still yields a string.
        if (bean.discountPrice == null) {
            discountPriceString = null
        }
        holder.tvPrice.typeface = TextTypeUtil.getTypefaceDIN()
        //中划线
        holder.tvOriginalPrice.paint.flags = holder.tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.tvOriginalPrice.typeface = TextTypeUtil.getTypefaceDIN()
        if (bean.vipAct == "1") {//vip专属折扣
            // The main price stays undiscounted, and the strike-through price is hidden whether or
            // not a discount exists.
            holder.tvPrice.text = displayString
            if (discountPriceString != null) {
                holder.layoutVipPrice.visibility = View.VISIBLE
                holder.tvOriginalPrice.visibility = View.GONE
                holder.tvVipPrice.text = discountPriceString ?: ""
            } else {
                holder.layoutVipPrice.visibility = View.GONE
                holder.tvOriginalPrice.visibility = View.GONE
            }
        } else {//普通
            holder.layoutVipPrice.visibility = View.GONE
            val deductionInfo = bean.deductionInfo
            // This path needs all three: payAgreeFlag "1", deduction info present and an
            // auto-renew activity code.
            if (TextUtils.equals(
                    bean.payAgreeFlag,
                    "1"
                ) && bean.deductionInfo != null && deductionInfo?.autoRenewActCode != null
            ) {
                val activityPrice = deductionInfo.autoRenewFirstPrice ?: 0.0
                if (activityPrice > 0) {
                    // The card shows the lower of the two prices. For example, activity 990 and
                    // discount 1290 show 9.9, with the full price struck through.
                    if ((bean.discountPrice ?: 0.0) > 0) {
                        holder.tvPrice.text = "${(bean.currencyType)} ${
                            PriceUtil.formatPrice(
                                activityPrice.coerceAtMost(bean.discountPrice ?: 0.0) / 100,
                                bean.currencyType
                            )
                        }"
                    } else {
                        holder.tvPrice.text = "${(bean.currencyType)} ${
                            PriceUtil.formatPrice(
                                activityPrice / 100,
                                bean.currencyType
                            )
                        }"
                    }
                    holder.tvOriginalPrice.visibility = View.VISIBLE
                    holder.tvOriginalPrice.text = displayString
                } else {//没有活动，则原价不显示
                    // An activity price of 0 or missing falls back to the discount if there is
                    // one, else the full price, with no strike-through.
                    holder.tvPrice.text = discountPriceString ?: displayString
                    holder.tvOriginalPrice.visibility = View.GONE
                }
            } else {
                holder.tvPrice.text = discountPriceString ?: displayString
                if (discountPriceString != null) {
                    holder.tvOriginalPrice.visibility = View.VISIBLE
                    holder.tvOriginalPrice.text = displayString
                } else {//有折扣就有原价
                    holder.tvOriginalPrice.visibility = View.GONE
                }
            }
        }
        // The handler captures bean and position at bind time and is replaced on each rebind.
        ClickUtils.applySingleDebouncing(holder.itemView){
            val sensorsParam = JSONObject()
            val sensorJson = JSONArray()
            bean.iso2List?.forEach {
                sensorJson.put(it)
            }
            sensorsParam.put("iso2_list", sensorJson)
            sensorsParam.put("goods_id", bean.goodsId)
            sensorsParam.put("goods_name", bean.goodsName)
            // The amount is read back from the price text shown, so it tracks whichever branch
            // chose that price. It takes everything after the currency code and relies on tvPrice
            // holding "<currency> <amount>". With a null currency, the "null" written into the text
            // is skipped the same way; text that is not a plain number leaves the amount out.
            sensorsParam.put("order_amount", holder.tvPrice.text.subSequence(holder.tvPrice.text.indexOf(bean.currencyType.toString()) + bean.currencyType.toString().length, holder.tvPrice.text.length).toString().trim().toDoubleOrNull())
            sensorsParam.put("currency_type", bean.currencyType)
            // The position is sent one-based, so the first card reports 1.
            sensorsParam.put("click_position", position + 1)
            // The event is tracked before navigation starts.
            StatisticsManagerImpl().track("DiscountAreaClick", sensorsParam)


            // The destination comes from the application's route manager, and the item is passed
            // as a parcelable converted by toSalesBean.
            TheRouter.build(MyApplication.getInstance().routeManager.getGoodsDetailActivity())
                .withParcelable("sales", bean.toSalesBean())
                .navigation()
        }


        //跟着语言处理
        holder.ivSale.visibility = View.VISIBLE
        // Only the exact tags "zh-CN" and "zh-TW" get their own badge; every other language gets
        // the English one.
        when (RequestUtil.getLangType()) {
            "zh-CN" ->{
                holder.ivSale.setImageResource(R.drawable.common_icon_exclusive_goods_cn)
            }
            "zh-TW" ->{
                holder.ivSale.setImageResource(R.drawable.common_icon_exclusive_goods_tw)
            }
            else -> {
                holder.ivSale.setImageResource(R.drawable.common_icon_exclusive_goods_en)
            }
        }

        // Any goods type other than "PKAG" uses the same background as "DISC".
        val name = when(bean.goodsType) {
            "PKAG" -> R.drawable.main_bg_pkag_item_card
            "DISC" -> R.drawable.main_bg_disc_item_card
            else -> R.drawable.main_bg_disc_item_card
        }
        holder.imgCardType.setImageResource(name)
    }
}
