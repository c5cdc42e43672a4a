/*
 * Shows top-up offers from a paged list as tappable cards, each with its price and, when present,
 * a bonus amount. PagedListAdapter takes items from the PagedList the caller submits, and
 * onBindViewHolder passes each loaded item to RechargeCardViewHolder.bind. Both amounts are stored
 * in minor units and divided by 100 before PriceUtil formats them. Tapping a card opens the pay
 * screen with that offer.
 */
package com.ixvonia.ui.personal.balance

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R

class RechargeCardPagingAdapter :
    PagedListAdapter<SalesBean, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return RechargeCardViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ui_personal_recharge_card_item, parent, false)
        )
    }

    /**
     * getItem can return null while a placeholder row is not loaded yet, and such rows are not
     * bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = getItemData(position)
        if (itemData != null) {
            (holder as RechargeCardViewHolder).bind(itemData)
        }
    }

    companion object {
        /**
         * areItemsTheSame returns false for every pair, so DiffUtil treats each item of a new list
         * as a different item from the old one. It therefore never consults areContentsTheSame.
         */
        val diffCallback = object : DiffUtil.ItemCallback<SalesBean>() {
            override fun areContentsTheSame(oldItem: SalesBean, newItem: SalesBean): Boolean {
                return true
            }

            override fun areItemsTheSame(oldItem: SalesBean, newItem: SalesBean): Boolean {
                return false
            }
        }
    }

    /**
     * Thin wrapper so the bind path has one nullable accessor.
     */
    private fun getItemData(position: Int): SalesBean? {
        return getItem(position)
    }

    /**
     * Looks up both TextViews once, when the holder is created, and reuses them across rebinds.
     */
    class RechargeCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val denomination: TextView = itemView.findViewById(R.id.denomination)
        private val discount: TextView = itemView.findViewById(R.id.discount)

        /**
         * Everything is set again on every bind, because a recycled holder still shows the
         * previous item.
         */
        fun bind(salesBean: SalesBean) {
            // Debouncing stops a quick double tap from opening the pay screen twice. The listener
            // is replaced on each bind, so it always captures the current salesBean.
            ClickUtils.applySingleDebouncing(itemView) {
                // The pay screen gets the offer under "sales", "TOPUP" under "type" and false
                // under "is_support_skin".
                TheRouter.build(MyApplication.instance.routeManager.payActivity)
                    .withParcelable("sales", salesBean)
                    .withString("type", "TOPUP")
                    .withBoolean("is_support_skin", false)
                    .navigation()
            }
            // A null goodsPrice counts as 0.0. For example, goodsPrice 1500 becomes 15.0 before
            // formatting and is prefixed with the currency code and a space.
            denomination.text =
                salesBean.currencyType.plus(" ")
                    .plus(PriceUtil.formatPrice((salesBean.goodsPrice ?: 0.0) / 100.0, salesBean.currencyType ))
            val giveAmount = salesBean.attrMap?.giveAmount
            // A null bonus and a bonus of exactly 0.0 both hide the bonus line.
            if (giveAmount != null && giveAmount != 0.0) {
                discount.visibility = View.VISIBLE
                val price = salesBean.currencyType.plus(" ")
                    .plus(PriceUtil.formatPrice(giveAmount / 100.0, salesBean.currencyType))
                val amountSaleG = itemView.context.getString(R.string.ui_common_amount_given)
                // The click span's onClick is empty. The span only takes effect through
                // updateDrawState, which gives the text the skin's accent colour and removes the
                // underline.
                SpanUtils.with(discount).append(amountSaleG).append(" ").append(price)
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = SkinManager.getInstance()
                                .getColor(R.color.colorAccentDark)
                            ds.isUnderlineText = false

                        }

                    }).create()

            } else {
                // This must be reset here, or a recycled row that showed a bonus would keep it
                // visible.
                discount.visibility = View.GONE
            }
        }
    }
}
