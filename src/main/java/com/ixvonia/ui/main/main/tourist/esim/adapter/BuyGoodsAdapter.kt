/*
 * Binds a list of sales products to RecyclerView rows and tracks what users see and tap. Each row
 * shows a name, a price, tag chips and a buy button. updateData swaps the backing list, and
 * onBindViewHolder sends each row through convert, which fills in the views, attaches debounced
 * click handlers and registers an exposure tracker. Tapping the row fires an itemClick event and
 * then calls the optional callback. Tapping buy either routes a guest to login or opens the pay
 * screen, and then sends DataBuyClick. getPrice and setPrice choose the price with the same rule,
 * on amounts stored in hundredths and divided by 100.
 */
package com.ixvonia.ui.main.main.tourist.esim.adapter

import android.annotation.SuppressLint
import android.graphics.Outline
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.CacheMemoryUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.view.TagView
import com.lanrotor.lansatra.R
import org.json.JSONArray

/*商品列表*/
class BuyGoodsAdapter(
    val mData: MutableList<SalesBean> = mutableListOf(),  //产品包数据
    private val onItemClickListener: ((SalesBean) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaces the whole contents and redraws every row; there is no per-item diffing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<SalesBean>) {
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row only updates
     * these cached references.
     */
    inner class RecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_goods_name)
        var tvOriginalPrice: TextView = itemView.findViewById(R.id.tv_original_price)
        var tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        var ivVipBg: ImageView = itemView.findViewById(R.id.iv_vip_bg)
        var ivVip: ImageView = itemView.findViewById(R.id.iv_vip)
        var tagView: TagView = itemView.findViewById(R.id.tv_label)
        var tvBuy: TextView = itemView.findViewById(R.id.tv_buy)
        var vSpace: View = itemView.findViewById(R.id.v_space)


    }

    /**
     * Only one view type exists, so every row inflates the same layout and gets a
     * RecommendViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.comm_item_buy_goods, parent, false)
        return RecommendViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        convert(holder, position)
    }

    /**
     * The cast below holds because onCreateViewHolder only ever returns RecommendViewHolder.
     */
    private fun convert(holder: RecyclerView.ViewHolder, position: Int) {
        val item: SalesBean = mData[position]
        (holder as RecommendViewHolder).apply {
            item.run {
                tvName.text = goodsName
                setPrice(holder, item)
                // Inside run, this is the bound SalesBean, so tags are rebuilt from the current
                // item.
                updateLabel(this, tagView)
            }
            //商品详情
            onItemClickListener?.let { onItemClickListener ->
                ClickUtils.applySingleDebouncing(holder.itemView) {
                    // The click event is tracked before the callback runs, so it is sent even if
                    // the callback navigates away.
                    commodityClickStatistics(item)
                    onItemClickListener.invoke(item)
                }
            }
            //去支付
            ClickUtils.applySingleDebouncing(tvBuy) {
                buySales(item)
            }
        }
        // The exposure key joins goodsId and position, for example "G1_3", so the same product at
        // two positions is counted separately.
        exposureView(item, holder.itemView, position)
    }

    private fun buySales(salesBean: SalesBean) {
        // Guests are not sent to payment. The goods code is cached and a flag is passed to login,
        // and both keys must match the reader's keys character for character.
        if (MyApplication.instance.backgroundManager.isGuestLogin()) {
            CacheMemoryUtils.getInstance()
                .put("login_form_goods_bean ", salesBean.goodsCode)
            @Suppress("DEPRECATION")
            TheRouter.build(MyApplication.instance.routeManager.getLoginActivity())
                .withBoolean("login_from_goods_details ", true)
                .navigation()
        } else {
            // Items with category CZME are bought as TOPUP and all others as BUYPKG.
            val type =
                if (salesBean.categoryCode == GoodsUtil.CategoryCode.CZME) "TOPUP" else "BUYPKG"
            // GOODS_LXCX is set only for BUYPKG items whose payAgreeFlag is exactly "1"; otherwise
            // an empty string is passed.
            val goodsType =
                if (type == "BUYPKG" && TextUtils.equals(
                        salesBean.payAgreeFlag,
                        "1"
                    )
                ) "GOODS_LXCX" else ""
            @Suppress("DEPRECATION")
            TheRouter.build(MyApplication.instance.routeManager.getPayActivity())
                .withParcelable("sales", salesBean)
                .withString("type", type)
                .withString("goods_code", salesBean.goodsCode)
                .withString("goods_type", goodsType)
                .withString("view_referrer", "mall")
                .navigation()
        }
        // The buy event is tracked on both branches, so a guest tap that only leads to login is
        // still counted.
        buyClickStatistics(salesBean)
    }

    /*
     * 立即购买
     */
    private fun buyClickStatistics(salesBean: SalesBean) {
        val price = getPrice(salesBean)
        // This label is sent as a tracking value, so its text must stay as it is.
        val goodsType = if (salesBean.goodsType == "DISC") "优惠销售品" else "流量包"
        val builder = StatisticsManagerImpl().Builder("DataBuyClick")
            .addProp("goods_id", salesBean.goodsId)
            .addProp("goods_name", salesBean.goodsName)
            .addProp("area_flag", salesBean.attrMap?.areaFlag ?: "")
            .addProp("buy_quantity", 1)
            .addProp("order_amount", price)
            .addProp("currency_type", salesBean.currencyType)
            .addProp("data_num", salesBean.flowByte)
            .addProp("goods_type", goodsType)
            .addProp("section_id", salesBean.section_id)

        // Extra properties from sensorsMap are added between the fixed product fields and the log
        // and item fields.
        salesBean.sensorsMap?.forEach {
            builder.addProp(it.key, it.value)
        }

        builder
            .addProp("log_id", salesBean.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", salesBean.goodsId)
            .track()
    }

    /*
 * 商品曝光
 */
    private fun exposureView(data: SalesBean, view: View, position: Int) {
        // Exposure is not sent right away: addExposureView ties these properties to the row view
        // under the "itemShow" event.
        StatisticsManagerImpl.ExposureBuilder(
            hasSensorsMap = data.sensorsMap != null,
        ).apply {
            data.sensorsMap?.forEach {
                addProp(it.key, it.value)
            }
        }.addProp("section_id", data.section_id)
            .addProp("log_id", data.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", data.goodsId)
            .addExposureView(view, "itemShow", data.goodsId + "_" + position)
    }

    /*
   * 商品点击
   */
    private fun commodityClickStatistics(salesBean: SalesBean) {
        val price = getPrice(salesBean)
        // A null iso2List produces an empty JSON array, not a missing property.
        val iso2List = JSONArray()
        salesBean.iso2List?.forEach {
            iso2List.put(it)
        }
        val builder = StatisticsManagerImpl().Builder("itemClick")
            .addProp("iso2_list", iso2List)
            .addProp("goods_id", salesBean.goodsId)
            .addProp("goods_name", salesBean.goodsName)
            .addProp("order_amount", price)
            .addProp("currency_type", salesBean.currencyType)
            .addProp("area_flag", salesBean.attrMap?.areaFlag)
            .addProp("section_id", salesBean.section_id)
        salesBean.sensorsMap?.forEach {
            builder.addProp(it.key, it.value)
        }
        builder.addProp("log_id", salesBean.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", salesBean.goodsId)
            .track()
        ULog.d("StatisticsManagerImpl---" + this.javaClass.simpleName, "Builder :itemClick")
    }

    /**
     * Example: goodsPrice 1000, discountPrice 800, non-VIP, payAgreeFlag "1", a renew code and a
     * first price of 500 give min(500, 800) = 500, which returns 5.0. A VIP item returns 8.0, and
     * if both prices are null it returns 0.0.
     */
    private fun getPrice(salesBean: SalesBean): Double {
        var price = salesBean.goodsPrice
        // A non-null discountPrice always replaces goodsPrice, even when it is zero.
        price = salesBean.discountPrice ?: price
        val isVip = salesBean.vipAct == "1"
        val isBind = (salesBean.payAgreeFlag == "1" &&
                salesBean.deductionInfo?.autoRenewActCode != null)
        val firstPrice = if (isBind) salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.0 else 0.0
        if (!isVip && isBind && firstPrice > 0.0) {
            // When the discount is zero or absent, the first-period price is used as it is, even
            // if it is higher than goodsPrice.
            if ((salesBean.discountPrice ?: 0.0) > 0.0) {
                price = firstPrice.coerceAtMost(salesBean.discountPrice ?: 0.0)
            } else {
                price = firstPrice
            }
        }
        val realPrice = price ?: 0.0
        return realPrice / 100  //分转元
    }

    //设置价格
    private fun setPrice(
        holder: RecommendViewHolder,
        salesBean: SalesBean
    ) {
        // The displayed price follows the same selection as getPrice, but on formatted strings
        // that begin with the currency code.
        val currency = salesBean.currencyType
        val price = "$currency ${PriceUtil.formatPrice((salesBean.goodsPrice ?: 0.0) / 100, currency)}"
        val discountPrice = if (salesBean.discountPrice != null) {
            "$currency ${PriceUtil.formatPrice((salesBean.discountPrice ?: 0.0) / 100, currency)}"
        } else {
            null
        }
        // price2 is the price actually shown; price is the undiscounted price, used as the
        // struck-through original.
        var price2 = discountPrice ?: price
        val isVip = salesBean.vipAct == "1"
        val isBind = (salesBean.payAgreeFlag == "1" &&
                salesBean.deductionInfo?.autoRenewActCode != null)
        val firstPrice = if (isBind) salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.0 else 0.0
        if (!isVip && isBind && firstPrice > 0.0) {
            if ((salesBean.discountPrice ?: 0.0) > 0.0) {
                price2 =
                    "$currency ${
                        PriceUtil.formatPrice(
                            firstPrice.coerceAtMost(salesBean.discountPrice ?: 0.0 ) / 100,
                            currency
                        )
                    }"
            } else {
                price2 =
                    "$currency ${PriceUtil.formatPrice(firstPrice / 100, currency)}"
            }
        }
        // The strike-through flag is OR-ed in on every bind, so it stays set on recycled rows.
        holder.tvOriginalPrice.paint.flags = holder.tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // VIP rows never show an original price. Bound rows show it only when a first-period price
        // applies. Other rows show it only when a discount changes the formatted price.
        if (isVip) {
            holder.tvOriginalPrice.visibility = View.GONE
        } else if (isBind) {
            if (firstPrice > 0.0) {
                holder.tvOriginalPrice.visibility = View.VISIBLE
                holder.tvOriginalPrice.text = price
            } else {
                holder.tvOriginalPrice.visibility = View.GONE
            }
        } else {
            // A discount that formats to the same text as the full price, for example "USD 10.00"
            // twice, hides the original price.
            if (discountPrice != null && price != price2) {
                holder.tvOriginalPrice.visibility = View.VISIBLE
                holder.tvOriginalPrice.text = price
            } else {
                holder.tvOriginalPrice.visibility = View.GONE
            }
        }
        // The two formatted strings are compared. When the shown price differs from the full
        // price, the price_rise string is appended in font size 10 through SpanUtils.
        if (price2 == price) {
            holder.tvPrice.text = price2
        } else {
            SpanUtils.with(holder.tvPrice)
                .append(price2)
                .append(StringUtils.getString(R.string.ui_common_price_rise))
                .setFontSize(10, true)
                .create()
        }

        // VIP rows show the badge, its background and a spacer together, and each is hidden again
        // on non-VIP rows.
        holder.ivVip.visibility = if (isVip) View.VISIBLE else View.GONE
        holder.ivVipBg.visibility = if (isVip) View.VISIBLE else View.GONE
        holder.vSpace.visibility = if (isVip) View.VISIBLE else View.GONE
        // The colour is set on both branches so a recycled row does not keep the VIP colour.
        if (isVip)
            holder.tvPrice.setTextColor(
                SkinManager.instance.getColor(R.color.color_text_vip_price_dynamic)
            )
        else
            holder.tvPrice.setTextColor(SkinManager.instance.getColor(R.color.color_text_price_dynamic))
    }

    /**
     * Activity tags come first. Remark tags are used only if no activity tag was added, and a gray
     * validity or flow tag always goes last when available.
     */
    private fun updateLabel(data: SalesBean, tagView: TagView) {
        // A single layout-params object is shared by every chip added below.
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        lp.topMargin = 10
        lp.leftMargin = 0
        lp.rightMargin = 10

        // Chips from a previously bound item must be cleared because the row may be recycled.
        tagView.removeAllViews()
        var isAddCustomTan = false
        //优先展示活动标签
        data.actTags?.let {
            // A LinkedHashMap keeps the source order while dropping entries with empty values.
            val linkedHashMap = LinkedHashMap<String, String>()
            it.forEach { (key, value) ->
                if (value.isNotEmpty())
                    linkedHashMap.put(key, value)
            }
            linkedHashMap.values.forEach { item ->
                addYellowTag(tagView, item, lp)
                // This is set only when a non-empty activity tag exists, which suppresses the
                // detailRemark fallback.
                isAddCustomTan = true
            }
        }
        if (!isAddCustomTan) {
            // Only entries whose attrCode is "detailRemark" contribute, and each of their values
            // becomes an orange chip.
            data.extendValVos?.forEach {
                if (it.attrCode == "detailRemark") {
                    it.attrValueList?.let { items ->
                        items.forEach { item ->
                            addYellowTag(tagView, item, lp)
                        }
                    }
                }
            }
        }

        // PKAG goods and ESIM_PACKAGE items show validity text. Other items show flow text only
        // when GoodsUtil allows it, and otherwise no gray chip is added.
        val flowData = if (data.goodsType == "PKAG" ||
            data.categoryCode == "ESIM_PACKAGE"
        ) {
            GoodsUtil.getValidityString(data)
        } else if (GoodsUtil.isShowFlowSize(data.extendValVos)) {
            GoodsUtil.getFlowPeriodUnit(data)
        } else {
            null
        }
        if (!flowData.isNullOrEmpty()) {
            val tv = TextView(tagView.context)
            tv.text = flowData
            tv.textSize = 10f
            tv.setSingleLine()
            tv.ellipsize = TextUtils.TruncateAt.valueOf("END")
            tv.setTextColor(SkinManager.instance.getColor(R.color.color_text_tag_normal))
            tv.background = SkinManager.instance.getDrawable(R.drawable.comm_bg_tag_gray)
            tv.setPadding(15, 5, 15, 5)
            tagView.addView(tv, lp)
        }

        // INVISIBLE instead of GONE keeps the tag area's space when no chips were added.
        if (tagView.childCount > 0) {
            tagView.visibility = View.VISIBLE
        } else {
            tagView.visibility = View.INVISIBLE
        }
    }

    /*** 活动标签
     */
    private fun addYellowTag(
        tagView: TagView,
        name: String?,
        lp: ViewGroup.MarginLayoutParams
    ) {
        // Null or empty names add no chip, so empty tag values cannot create blank chips.
        if (name.isNullOrEmpty())
            return
        val tv = TextView(tagView.context)
        tv.text = name
        tv.textSize = 10f
        tv.setSingleLine()
        tv.ellipsize = TextUtils.TruncateAt.valueOf("END")
        tv.setTextColor(SkinManager.instance.getColor(R.color.color_text_white_1))
        tv.background = SkinManager.instance.getDrawable(R.drawable.comm_bg_tag_orange)
        tv.setPadding(15, 5, 15, 5)
        tagView.addView(tv, lp)
    }

    /**
     * The URL is the first value of the first "listImage" entry that has values. If none is found,
     * a null URL reaches Glide, which then shows the default drawable set below.
     */
    private fun loadImage(
        imageList: List<ExtendValVos>?,
        imageView: ImageView
    ) {
        var url: String? = null
        if (!imageList.isNullOrEmpty()) {
            for (item in imageList) {
                if (item.attrCode == "listImage") {
                    if (!item.attrValueList.isNullOrEmpty()) {
                        url = item.attrValueList?.get(0)
                        break
                    }
                }
            }
        }
        // 圆角裁剪
        val roundRectOutlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is computed from the view's current size, with a 10-pixel corner
                // radius; clipToOutline applies it to the image.
                outline.setRoundRect(0, 0, view.width, view.height, 10f)
            }
        }
        imageView.apply {
            outlineProvider = roundRectOutlineProvider
            clipToOutline = true
            Glide.with(this)
                .load(url)
                .placeholder(R.drawable.comm_banner_default_bg)
                .error(R.drawable.comm_banner_default_bg)
                .into(this)
        }
    }
}
