/*
 * Shows a paged list of coupons in a RecyclerView and picks each row's layout from the coupon's
 * ifAvailableState: 0 and 1 get a full coupon row, and 2 gets a footer row whose text opens the
 * coupon account screen. Coupon rows are filled by bindTo, which takes the background, amount
 * format and unit from promotionMode and status, and formats amounts with the currency set through
 * setCurrencyType. Which rows have their remark opened is kept in expands by adapter position, so
 * every rebind restores the arrow and text state.
 */
package com.ixvonia.ui.personal.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalCouponFooterLayoutBinding
import com.ixvonia.connect.databinding.UiPersonalItemCouponBinding
import com.ixvonia.sdk.client.bss.entity.response.coupon.CouponData
import com.ixvonia.sdk.service.util.Language2BUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R

class CouponAdapter : PagedListAdapter<CouponData, BaseViewHolder>(POST_COMPARATOR) {
    /**
     * Held for formatting amounts and as the unit label of amount coupons; it stays null until
     * setCurrencyType is called.
     */
    private var currencyType:String?=null

    fun setCurrencyType(currencyType: String?) {
        this.currencyType = currencyType
        // A full rebind is needed because every visible coupon row uses currencyType in its number
        // or unit text.
        notifyDataSetChanged()
    }

    /**
     * Adapter positions whose remark text is expanded; entries follow positions, not coupons.
     */
    private val expands= HashSet<Int>()

    inner class MyViewHolder(itemView: UiPersonalItemCouponBinding) : BaseViewHolder(itemView.root) {
    }

    inner class InvalidViewHolder(itemView: UiPersonalCouponFooterLayoutBinding) : BaseViewHolder(itemView.root) {
        /**
         * Only the footer text is kept; bindsFooter attaches the click to it.
         */
        val titleTextView = itemView.tvCouponFooter
    }

    private val binding: UiPersonalCouponFooterLayoutBinding by lazy {
        UiPersonalCouponFooterLayoutBinding.inflate(LayoutInflater.from(Utils.getApp()))
    }

    /**
     * viewType is the value returned by getItemViewType, which is 0, ITEM_TYPE_FOOTER (1) or 2 for
     * the layouts built here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        lateinit var viewHolder:BaseViewHolder
        when(viewType) {
            0,
            ITEM_TYPE_FOOTER-> {
                // Types 0 and ITEM_TYPE_FOOTER share the coupon row; bindTo tells them apart by
                // status, not by type.
                viewHolder = MyViewHolder(UiPersonalItemCouponBinding.bind(
                    LayoutInflater.from(Utils.getApp()).inflate(
                        R.layout.ui_personal_item_coupon,
                        parent,
                        false
                    )
                ))
            }
            2 -> {
                // Type 2 inflates the footer layout instead of a coupon row.
                viewHolder = InvalidViewHolder(UiPersonalCouponFooterLayoutBinding.bind(
                    LayoutInflater.from(Utils.getApp()).inflate(
                        R.layout.ui_personal_coupon_footer_layout,
                        parent,
                        false
                    )
                ))
            }
        }
        return viewHolder
    }


    /*
     *     promotion_mode
     *          P01 - 打折/百分比
     *          P02 - 满减
     *          P03 - 折扣品赠送卡
     *          P04 - 满赠
     *
     *    status      AVAILABLE USED
     *
     */
    object promotionMode{
        /**
         * Codes compared with CouponData.promotionMode in bindTo; the matching branch sets the
         * background, number format and unit.
         */
        const val MODE_P01="P01"
        const val MODE_P02="P02"
        const val MODE_P03="P03"
        const val MODE_P04="P04"
    }

    /**
     * PagedListAdapter may return null here for a position whose page has not loaded yet.
     */
    private fun getCouponDataItem(position: Int): CouponData? = getItem(position)

    override fun getItemViewType(position: Int): Int {
        // The coupon's own ifAvailableState is used directly as the view type, so
        // onCreateViewHolder and onBindViewHolder must use the same numbers.
        return getCouponDataItem(position)?.ifAvailableState!!
    }

    companion object {
        /**
         * Both callbacks use equals, so an item counts as the same only when all its data is
         * equal, and a changed coupon is diffed as one removed and one inserted row.
         */
        val POST_COMPARATOR: DiffUtil.ItemCallback<CouponData> = object : DiffUtil.ItemCallback<CouponData>() {
            override fun areContentsTheSame(oldItem: CouponData, newItem: CouponData): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: CouponData, newItem: CouponData): Boolean =
                oldItem == newItem
        }

        private const val ITEM_TYPE_HEADER = 99
        private const val ITEM_TYPE_FOOTER = 1
    }

    /**
     * The view type is read again here to pick the bind method that matches the holder class made
     * in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val index = getItemViewType(position)
        when(index) {
            0,
            ITEM_TYPE_FOOTER-> {
                bindTo(holder as MyViewHolder, getCouponDataItem(position), position)
            }
            2 -> bindsFooter(holder as InvalidViewHolder)
        }
    }

    private fun bindsFooter(helper: InvalidViewHolder) {
        helper.titleTextView.setOnClickListener {
            // Status 1 is passed to the coupon account screen when the footer is tapped.
            TheRouter.build(MyApplication.getInstance().getRouteManager().accountCouponActivity)


                    .withInt("status",1)
                    .navigation()
        }
    }


    /**
     * Fills one coupon row, resetting every listener and visibility in both branches, because
     * holders are reused for other coupons.
     */
    @SuppressLint("SetTextI18n")
    private fun bindTo(helper: BaseViewHolder, item: CouponData?, position: Int) {
        val imgCouponType = helper.getView<ImageView>(R.id.imgCouponType)
        val tvCouponNumber = helper.getView<TextView>(R.id.tvCouponNumber)
        val tvCouponUnit = helper.getView<TextView>(R.id.tvCouponUnit)
        val tvCouponStatus = helper.getView<TextView>(R.id.tvCouponStatus)
        // Only "AVAILABLE" coupons hide the status label and open the promotion screen with their
        // promotion_code when the row is tapped.
        if (item?.status == "AVAILABLE") {
            tvCouponStatus?.visibility = View.INVISIBLE
            /*发起促销*/
            helper.itemView.setOnClickListener {
                TheRouter.build(MyApplication.getInstance().getRouteManager().promotionActivity)
                    .withString("promotion_code", item?.promotionCode)
                    .navigation()
            }
        } else {
            // "USED" shows the used label; any other status, including null, shows the expired
            // label.
            tvCouponStatus?.setText(if (item?.status == "USED") R.string.ui_personal_used else R.string.ui_personal_already_expired)
            tvCouponStatus?.visibility = View.VISIBLE
            // Clears a listener left by an available coupon that this recycled holder showed
            // before.
            helper.itemView.setOnClickListener(null)
        }

        // Only P01 to P04 change the image and amount texts; a coupon without a quota keeps its
        // old number text.
        when (item?.promotionMode) {
            /*打折/百分比*/
            promotionMode.MODE_P01 -> {
                /*可使用*/
                if (item?.status == "AVAILABLE") {
                    imgCouponType?.background = SkinManager.getInstance().getDrawable(R.drawable.ui_personal_bg_coupon_sub)
                } else {
                    imgCouponType?.background = SkinManager.getInstance().getDrawable(R.drawable.ui_personal_bg_coupon_invalid)
                }
                item?.quota?.let {
                    // Percentage modes pass true to formatPrice and add "%"; for example a quota
                    // of 20 gives the formatted value followed by "%", with the off text as its
                    // unit.
                    tvCouponNumber?.text = PriceUtil.formatPrice(it, currencyType,true)+"%"
                }

                tvCouponUnit?.text = Utils.getApp().getString(R.string.ui_personal_off)
            }
            /*满减*/
            promotionMode.MODE_P02 -> {
                item?.quota?.let {
                    // Amount modes format the quota as a price and show currencyType as the unit.
                    tvCouponNumber?.text = PriceUtil.formatPrice(it, currencyType)
                }
                tvCouponUnit?.text = currencyType
                /*可使用*/
                if (item?.status == "AVAILABLE") {
                    imgCouponType?.background = SkinManager.getInstance().getDrawable(R.drawable.ui_personal_bg_coupon_full_sub)
                } else {
                    imgCouponType?.background = SkinManager.getInstance().getDrawable(R.drawable.ui_personal_bg_coupon_invalid)
                }
            }
            /*折扣品赠送卡*/
            promotionMode.MODE_P03 -> {
                /*可使用*/
                if (item?.status == "AVAILABLE") {
                    imgCouponType?.background = SkinManager.getInstance().getDrawable(R.drawable.ui_personal_bg_coupon_discount)
                } else {
                    imgCouponType?.background = SkinManager.getInstance().getDrawable(R.drawable.ui_personal_bg_coupon_invalid)
                }
                item?.quota?.let {
                    tvCouponNumber?.text = PriceUtil.formatPrice(it, currencyType,true)+"%"
                }
                tvCouponUnit?.text=Utils.getApp().getString(R.string.ui_personal_off)
            }
            /*满赠*/
            promotionMode.MODE_P04 -> {
                item?.quota?.let {
                    tvCouponNumber?.text = PriceUtil.formatPrice(it, currencyType)
                }
                tvCouponUnit?.text = currencyType
                /*可使用*/
                if (item?.status == "AVAILABLE") {
                    imgCouponType?.background = SkinManager.getInstance().getDrawable(R.drawable.ui_personal_bg_coupon_sub_discount)
                } else {
                    imgCouponType?.background = SkinManager.getInstance().getDrawable(R.drawable.ui_personal_bg_coupon_invalid)
                }
            }
        }

        val tvPromotionName = helper.getView<TextView>(R.id.tvPromotionName)
        tvPromotionName?.text = Language2BUtils.convertLanguage(RequestUtil.getLangType(),item?.promotionName)
        val tvPromotionUseGoods = helper.getView<TextView>(R.id.tvPromotionUseGoods)
        tvPromotionUseGoods?.text = Language2BUtils.convertLanguage(RequestUtil.getLangType(),item?.promotionTitle)
        val tvPromotionDate = helper.getView<TextView>(R.id.tvPromotionDate)
        // A missing effective or expiry date falls back to 0 ms, so the text then shows the format
        // of time 0 rather than an empty field.
        tvPromotionDate?.text = TimeUtils.millis2String(item?.effectiveDate ?: 0L, TimeUtils.getDateTimeFormat()) + " - " + TimeUtils.millis2String(item?.expiryDate ?: 0L, TimeUtils.getDateTimeFormat())


        /* Initialising Text and Button */
        val expandCollapse: ImageView? = helper.getView(R.id.expand_collapse)

        val expandableText: TextView? = helper.getView(R.id.expandable_text)
        // The remark is set on every bind, whether expanded or not, so expanding only changes
        // visibility.
        expandableText?.text=Language2BUtils.convertLanguage(RequestUtil.getLangType(),item?.promotionRemark)


        // Restores the state saved for this position: rotated arrow with visible remark, or flat
        // arrow with hidden remark.
        if(expands.contains(position)){
            expandCollapse?.rotation=180f
            expandableText?.visibility=View.VISIBLE
        }else{
            expandableText?.visibility=View.GONE
            expandCollapse?.rotation=0f
        }
        /* On Collapse / Expand Button clicked */
        expandCollapse?.setOnClickListener {
            // The position is read at click time, because the position given to bindTo can be
            // stale after inserts or removals.
            val currentPosition = helper.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // The current visibility decides the toggle, so a hidden remark adds the position and
            // a visible one removes it.
            if(expandableText?.visibility==View.GONE){
                expands.add(currentPosition)
            }else{
                expands.remove(currentPosition)
            }
            // Rebinding the row lets the expands check above apply the new arrow and visibility.
            notifyItemChanged(currentPosition)
        }
    }
}
