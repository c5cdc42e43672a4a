/*
 * Shows the coupons for an order in a RecyclerView and lets the user pick one. Each VO's
 * ifAvailableState chooses the row layout, the holder and how the row is bound. setData replaces
 * the list, the selected promotion id and the currency, then redraws every row. Tapping an
 * available coupon returns its identifiers and a signed discount string to the hosting
 * CommonActivity as RESULT_OK and closes it. The arrow button shows or hides the remark by
 * changing the shared expands set and rebinding that row.
 */
package com.ixvonia.ui.main.coupon

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.connect.databinding.MainItemCouponAvailableBinding
import com.ixvonia.connect.databinding.MainItemCouponTitleBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.CouponByOrder.Companion.VO
import com.ixvonia.sdk.service.util.Language2BUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R

/**
 * View types follow [VO.ifAvailableState]: 0 and 1 are coupon items (1 = unavailable),
 * 2 and 3 are the section titles for available and unavailable coupons.
 */
class CouponByOrderAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passed to PriceUtil for every amount, shown as the unit label for P02 and P04 coupons, and
     * put before the amount in the returned quota string.
     */
    private var currencyType: String? = null
    /**
     * Id of the coupon that is already chosen; any row whose item.id equals it shows the selected
     * marker.
     */
    private var promotionId: String? = null
    /**
     * Holds adapter positions, not coupon ids, of rows whose remark is shown. setData clears
     * it.
     */
    private val expands: HashSet<Int> = HashSet()
    /**
     * Section titles are entries in this list too, so an adapter position indexes it directly with
     * no offset.
     */
    private var mList: List<VO> = listOf()

    /**
     * Positions in expands belong to the old list and could point at unrelated rows in the new
     * one, so they are cleared before the full redraw.
     */
    fun setData(promotionId: String?, currencyType: String?, couponList: List<VO>) {
        ULog.i("-->CouponByOrderAdapter_setData(): $couponList")
        this.promotionId = promotionId
        this.currencyType = currencyType
        this.mList = couponList
        this.expands.clear()
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        ULog.i("-->onCreateViewHolder()viewType: $viewType")
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            // Available and unavailable coupons share one layout; the gray styling and the missing
            // click handler for state 1 are applied at bind time.
            0, 1 -> {
                val bindingAvailable: MainItemCouponAvailableBinding =
                    MainItemCouponAvailableBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.main_item_coupon_available,
                                parent,
                                false
                            )
                    )
                viewHolder = MyViewHolder(bindingAvailable)
            }

            2, 3 -> {
                val bindingTitle: MainItemCouponTitleBinding =
                    MainItemCouponTitleBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.main_item_coupon_title,
                                parent,
                                false
                            )
                    )
                viewHolder = TitleViewHolder(bindingTitle)
            }

        }
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        ULog.i("-->onBindViewHolder()position: $position")
        // The view type comes from the same lookup that onCreateViewHolder used, so each cast
        // matches the holder built for this position.
        when (getItemViewType(position)) {
            0, 1 -> {
                (holder as MyViewHolder).setViewHolderData(mList[position], position)
            }

            2, 3 -> {
                (holder as TitleViewHolder).setViewHolderData(mList[position], position)
            }
        }
    }

    /**
     * An empty list gives 0, the same as mList.size would.
     */
    override fun getItemCount(): Int {
        if (mList.isNotEmpty()) {
            return mList.size
        }
        return 0
    }

    /**
     * The state value is used as the view type with no mapping, so only values 0 to 3 have a
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return mList[position].ifAvailableState
    }

    inner class MyViewHolder(itemView: MainItemCouponAvailableBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        private val imgExpand: ImageView = itemView.imgExpand
        private val tvExpandable: TextView = itemView.tvExpandable
        private val imgCouponBg: ImageView = itemView.imgCouponType
        private val tvCouponNumber: TextView = itemView.tvCouponNumber
        private val tvCouponUnit: TextView = itemView.tvCouponUnit
        private val tvPromotionName: TextView = itemView.tvPromotionName
        private val tvPromotionUseGoods: TextView = itemView.tvPromotionUseGoods
        private val tvPromotionDate: TextView = itemView.tvPromotionDate
        private val layoutCouponItemView: LinearLayout = itemView.layoutCoupon
        /**
         * Both unit labels are read once per holder from the row's resources, not on every bind.
         */
        private val percentUnit =
            itemView.root.context.resources.getString(R.string.ui_main_coupon_percent)
        private val offUnit = itemView.root.context.resources.getString(R.string.ui_main_coupon_off)
        /**
         * Sets every view from scratch on each bind because holders are recycled across positions.
         * P01 and P03 show a percent value with the "off" label, and P02 and P04 show a currency
         * amount with the currency as the label.
         */
        fun setViewHolderData(item: VO, position: Int) {
            ULog.i("-->setData()_item: $item")
            when (item.promotionMode) {
                MODE_P01 -> {
                    imgCouponBg.background =
                        SkinManager.getInstance().getDrawable(R.drawable.main_coupon_bg_blue)
                    tvCouponNumber.text =
                        PriceUtil.formatPrice(item.quota!!, currencyType, true) + percentUnit
                    tvCouponUnit.text = offUnit
                }

                MODE_P02 -> {
                    imgCouponBg.background =
                        SkinManager.getInstance().getDrawable(R.drawable.main_coupon_bg_orange)
                    tvCouponNumber.text =
                        item.quota?.let { PriceUtil.formatPrice(it.toDouble(), currencyType) }
                    tvCouponUnit.text = currencyType
                }

                MODE_P03 -> {
                    imgCouponBg.background =
                        SkinManager.getInstance().getDrawable(R.drawable.main_coupon_bg_green)
                    tvCouponNumber.text =
                        PriceUtil.formatPrice(item.quota!!, currencyType, true) + percentUnit
                    tvCouponUnit.text = offUnit
                }

                MODE_P04 -> {
                    imgCouponBg.background =
                        SkinManager.getInstance().getDrawable(R.drawable.main_coupon_bg_yellow)
                    tvCouponNumber.text =
                        item.quota?.let { PriceUtil.formatPrice(it.toDouble(), currencyType) }
                    tvCouponUnit.text = currencyType
                }
            }
            // Unavailable coupons get the gray background over the mode colour. The click listener
            // is set to null so a recycled holder cannot keep a listener from an available row.
            if (item.ifAvailableState == 1) {
                imgCouponBg.background =
                    SkinManager.getInstance().getDrawable(R.drawable.main_coupon_bg_gray)
                itemView.setOnClickListener(null)
            } else {
                itemView.setOnClickListener {
                    val intent = Intent()
                    // Built only when the row is tapped. For example, if PriceUtil formats a P01
                    // quota as "10", the result is "-10%"; for a P02 coupon in "USD" formatted as
                    // "5.00", it is "-USD5.00".
                    var quota: String? = null
                    when (item.promotionMode) {
                        MODE_P01 -> {
                            quota = "-" + PriceUtil.formatPrice(item.quota!!, currencyType, true) + "%"
                        }

                        MODE_P02 -> {
                            quota = "-$currencyType${
                                item.quota?.let {
                                    PriceUtil.formatPrice(
                                        it.toDouble(),
                                        currencyType
                                    )
                                }
                            }"
                        }

                        MODE_P03 -> {
                            quota = "-" + PriceUtil.formatPrice(item.quota!!, currencyType, true) + "%"
                        }

                        MODE_P04 -> {
                            quota = "-$currencyType${
                                item.quota?.let {
                                    PriceUtil.formatPrice(
                                        it.toDouble(),
                                        currencyType
                                    )
                                }
                            }"
                        }
                    }
                    // The promotionId extra carries item.id, the same value this adapter compares
                    // with promotionId to mark the chosen row.
                    intent.putExtra("promotionCode", item.promotionCode)
                    intent.putExtra("promotionId", item.id)
                    intent.putExtra("promotionInstType", item.promotionInstType)
                    intent.putExtra("quota", quota)
                    (itemView.context as CommonActivity).setResult(Activity.RESULT_OK, intent)
                    (itemView.context as CommonActivity).finish()
                }
            }
            // Name and title are translated for the language type current at bind time.
            tvPromotionName.text = Language2BUtils.convertLanguage(
                RequestUtil.getLangType(),
                item.promotionName
            )
            tvPromotionUseGoods.text = Language2BUtils.convertLanguage(
                RequestUtil.getLangType(),
                item.promotionTitle
            )
            // Shows the dates as "start - end" in the shared date-time format; a missing date is
            // formatted as 0 milliseconds.
            tvPromotionDate.text = StringBuilder().append(
                TimeUtils.millis2String(
                    item.effectiveDate ?: 0,
                    TimeUtils.getDateTimeFormat()
                )
            ).append(" - ").append(
                TimeUtils.millis2String(
                    item.expiryDate ?: 0,
                    TimeUtils.getDateTimeFormat()
                )
            ).toString()
            // The marker is looked up inside the coupon layout on each bind and is either shown or
            // hidden, so no stale marker stays on a recycled row.
            if (item.id == promotionId) {
                layoutCouponItemView.findViewById<ImageView>(R.id.img_selected).visibility =
                    View.VISIBLE
            } else {
                layoutCouponItemView.findViewById<ImageView>(R.id.img_selected).visibility =
                    View.GONE
            }
            // Restores the remark state from expands so that recycling does not carry it over to
            // another position. An open remark turns the arrow 180 degrees.
            if (expands.contains(position)) {
                tvExpandable.visibility = View.VISIBLE
                tvExpandable.text =
                    Language2BUtils.convertLanguage(
                        RequestUtil.getLangType(),
                        item.promotionRemark
                    )
                imgExpand.rotation = 180f
            } else {
                tvExpandable.visibility = View.GONE
                imgExpand.rotation = 0f
            }
            // The listener keeps the position from this bind. It decides whether to open or close
            // by the remark's current visibility, then notifyItemChanged rebinds the row so the
            // block above applies the new state.
            imgExpand.setOnClickListener {
                if (tvExpandable.visibility == View.GONE) {
                    expands.add(position)
                } else {
                    expands.remove(position)
                }
                notifyItemChanged(position)
            }
        }
    }

    inner class TitleViewHolder(itemView: MainItemCouponTitleBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        /**
         * Bound to title rows, which carry state 2 or 3 in place of coupon data.
         */
        val titleTextView: TextView = itemView.couponListTitle
        /**
         * Both counts are recomputed by scanning the whole list on each bind. For example, states
         * [2, 0, 0, 3, 1] give a valid title with 2 and an invalid title with 1.
         */
        fun setViewHolderData(item: VO, position: Int) {
            val availableCount = mList.count { it.ifAvailableState == 0 }
            val unAvailableCount = mList.count { it.ifAvailableState == 1 }
            when (item.ifAvailableState) {
                2 -> {
                    titleTextView.text = itemView.context.resources.getString(R.string.ui_main_coupon_valid,availableCount.toString())
                }
                3 -> {
                    titleTextView.text = itemView.context.resources.getString(R.string.ui_main_coupon_invalid,unAvailableCount.toString())
                }
            }
        }
    }

    /**
     * Compared with promotionMode by string equality; a mode that matches none of the branches
     * leaves the background and amount texts as they were.
     */
    companion object {
        val MODE_P01 = "P01"
        val MODE_P02 = "P02"
        val MODE_P03 = "P03"
        val MODE_P04 = "P04"
        val MODE_P05 = "P05"
        val MODE_04 = "04"
    }
}
