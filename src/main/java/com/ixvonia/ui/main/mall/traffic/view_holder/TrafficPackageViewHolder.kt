/*
 * Binds one SalesBean into a recycler row, setting its name, price text, VIP group, tag chips and
 * square image, and registering an exposure record for the row. bindData stores the item and
 * belongTo in fields, and the debounced click handler reads them from there. A click therefore
 * reports the item that was bound last, and it does nothing before the first bind. On click, an
 * itemClick statistics event is built from the same item before the listener runs. getPrice and
 * setPrice apply the same pricing rule, and both divide stored amounts by 100 before use.
 */
package com.ixvonia.ui.main.mall.traffic.view_holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.view.TagView
import com.lanrotor.lansatra.R
import org.json.JSONArray
import java.util.LinkedHashMap

class TrafficPackageViewHolder(
    val view: View, onItemClickListener: ((
        SalesBean,
        Int
    ) -> Unit)?
) : RecyclerView.ViewHolder(view) {
    /**
     * Stays null until bindData runs, so the click handler's apply block is skipped for a row that
     * was never bound.
     */
    private var mSale: SalesBean? = null
    private val ivHotRecommend = itemView.findViewById<ImageView>(R.id.iv_hot_recommend)
    private val tvName = itemView.findViewById<TextView>(R.id.tv_hot_recommend_name)
    private val tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
    private val groupVip = itemView.findViewById<Group>(R.id.group_vip)
    private val tagView: TagView = itemView.findViewById(R.id.tv_label)
    /**
     * Starts at 1 and is overwritten on each bind; it is passed to the listener unchanged.
     */
    private var belongTo = 1

    init {
        // If no listener is given, no click handling is installed on the row at all.
        onItemClickListener?.let { listener ->
            ClickUtils.applySingleDebouncing(itemView) {
                mSale?.apply {
                    // The statistics event is tracked before the listener is called.
                    commodityClickStatistics(this)
                    listener(this, belongTo)
                }
            }
        }
    }

    private fun commodityClickStatistics(salesBean: SalesBean) {
        // order_amount comes from getPrice, so it is the same effective price the row shows,
        // divided by 100 but not formatted.
        val price =getPrice(salesBean)
        val array = JSONArray().apply {
            salesBean.iso2List?.forEach { this.put(it) }
        }
        StatisticsManagerImpl().Builder("itemClick").addProp("iso2_list", array)
            .addProp("goods_id", salesBean.goodsId)
            .addProp("goods_name", salesBean.goodsName)
            .addProp("order_amount",price)
            .addProp("currency_type", salesBean.currencyType)
            .addProp("area_flag", salesBean.attrMap?.areaFlag)
            .addProp("section_id", salesBean.section_id).apply {
                // Every sensorsMap entry is added after the fixed properties and before log_id,
                // item_type and item_id.
                salesBean.sensorsMap?.forEach {
                    addProp(it.key,it.value)
                }
                addProp("log_id",salesBean.streamNo)
                addProp("item_type","goods")
                addProp("item_id",salesBean.goodsId)
            }
            .track()
        ULog.d("StatisticsManagerImpl---" + this.javaClass.simpleName, "Builder :itemClick")

    }

    /**
     * 获取商品实际价格
     */
    private fun getPrice(salesBean: SalesBean):Double {
        // Example: goodsPrice 1000, discountPrice 800, non-VIP, payAgreeFlag "1", renew code set,
        // autoRenewFirstPrice 500 gives min(500, 800) = 500, which returns 5.0. With vipAct "1"
        // the result is 800, which returns 8.0.
        var price = salesBean.goodsPrice
        if (salesBean.discountPrice != null) {
            price = salesBean.discountPrice
        }
        val isVip = salesBean.vipAct == "1"
        val isOpenAgree = salesBean.payAgreeFlag == "1" && salesBean.deductionInfo?.autoRenewActCode != null
        // 是否是非会员 && 开启了支付协议
        if (!isVip && isOpenAgree && (salesBean.deductionInfo?.autoRenewFirstPrice
                ?: 0.0) > 0
        ) {
            // A null or zero discount leaves only the first-renewal price, so it is used as is
            // rather than compared.
            if ((salesBean.discountPrice
                    ?: 0.0) > 0
            ) {
                price =
                    (salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.0).coerceAtMost(
                        salesBean.discountPrice ?: 0.0
                    )
            } else {
                price = (salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.0)
            }
        }
        // A null goodsPrice with no discount gives 0.0.
        return (price ?: 0.0)/ 100

    }

    /**
     * Runs on every bind of a possibly reused holder, so the click state and all views are reset
     * to the new item here.
     */
    fun bindData(data: SalesBean, dataPosition: Int, belongTo: Int) {
        mSale = data
        this.belongTo = belongTo
        tvName.text = data.goodsName
        setPrice(data)
        updateLabel(data,tagView)

        loadImage(data.extendValVos, ivHotRecommend)
        exposureView(data, view,dataPosition)
    }

    private fun exposureView(data: SalesBean, view: View, position: Int) {
        // Every sensorsMap entry is copied in first, followed by the section, log and item
        // identifiers.
        var exposureBuilder = StatisticsManagerImpl.ExposureBuilder(hasSensorsMap = data.sensorsMap != null).apply {
            data.sensorsMap?.forEach {
                addProp(it.key,it.value)
            }
            addProp("section_id",data.section_id)
            addProp("log_id",data.streamNo)
            addProp("item_type","goods")
            addProp("item_id",data.goodsId)
        }
        // The key joins goodsId and position, for example "A1_3", so the same goods shown at two
        // positions produces two exposure records.
        exposureBuilder.addExposureView(view,"itemShow",data.goodsId+"_"+position)
    }

    private fun loadImage(imageList: List<ExtendValVos>?, imageView: ImageView) {
        var urlStr: String? = null

        // Only the first listImageSquare entry with a non-empty value list counts, and its first
        // value is used as the URL. Later matches are ignored.
        if (!imageList.isNullOrEmpty()){
            for (ex in imageList){
               if(ex.attrCode == "listImageSquare"){
                   if (!ex.attrValueList.isNullOrEmpty()){
                       urlStr = ex.attrValueList?.get(0)
                       break
                   }
               }
            }
        }

        // load runs even when urlStr is null, so a Glide request for this recycled ImageView
        // replaces the previous one. The default banner drawable is used as both placeholder and
        // error image.
        Glide.with(imageView)
            .load(urlStr)
            .placeholder(R.drawable.comm_banner_default_bg)
            .error(R.drawable.comm_banner_default_bg)
            .into(imageView)
    }

    private fun setPrice(d: SalesBean) {
        // This is the formatted list price. nowPrice falls back to it when discountPrice is null.
        val orPrice = d.currencyType + " " + PriceUtil.formatPrice(
            (d.goodsPrice ?: 0.0) / 100, d.currencyType
        )
        var nowPrice =  d.discountPrice?.let {
            d.currencyType + " " + PriceUtil.formatPrice(
                it / 100,
                d.currencyType
            )
        }
        nowPrice = nowPrice ?: orPrice
        val isVip = d.vipAct == "1"
        val isOpenAgree = d.payAgreeFlag == "1" && d.deductionInfo?.autoRenewActCode != null

        // This applies the same rule as getPrice, but as formatted text. With a positive discount
        // the lower of the first-renewal price and the discount wins.
        if (!isVip && isOpenAgree && (d.deductionInfo?.autoRenewFirstPrice ?: 0.0) > 0) {
            if ((d.discountPrice ?: 0.0) > 0) {
                nowPrice = d.currencyType + " " + PriceUtil.formatPrice(
                    (d.deductionInfo?.autoRenewFirstPrice ?: 0.0).coerceAtMost(
                        d.discountPrice ?: 0.0
                    ) / 100,
                    d.currencyType
                )
            } else {
                nowPrice = d.currencyType + " " + PriceUtil.formatPrice(
                    (d.deductionInfo?.autoRenewFirstPrice ?: 0.0) / 100,
                    d.currencyType
                )
            }
        }

        // The comparison is on the formatted strings. A discount equal to the list price gives the
        // same text and takes the plain branch, while a lower price gets the suffix string
        // appended with font size 10.
        if (nowPrice != orPrice) {
            SpanUtils.with(tvPrice)
                .append(nowPrice)
                .append(StringUtils.getString(R.string.ui_common_price_rise))
                .setFontSize(10, true)
                .create()
        } else{
            tvPrice.text = nowPrice
        }

        // VIP state controls both the visibility of the VIP group and the price color below.
        groupVip.visibility = if (isVip) View.VISIBLE else View.GONE

        //会员有自己的颜色
        if (isVip){
            tvPrice.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_vip_price_dynamic))
        }else{
            tvPrice.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_price_dynamic))
        }



    }



    private fun updateLabel(data: SalesBean, tagView: TagView) {
        // One set of layout params is shared by every chip added in this call. The margins are raw
        // pixel values: 10 on top and 10 on the right.
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = 10
            leftMargin = 0
            rightMargin = 10
        }
        // The holder is reused, so without this call chips from earlier binds would pile up.
        tagView.removeAllViews()

        var hasYellowTag = false
        val map = data.actTags
        if (map != null){
            // Entries with empty values are dropped here, and the LinkedHashMap keeps the tags in
            // their original order.
            val hashMap = LinkedHashMap<String, String>()
            for (entry in map.entries) {
                if (entry.value.isNotEmpty()) {
                    hashMap[entry.key] = entry.value
                }
            }
            val values = hashMap.values
            // hasYellowTag becomes true only when at least one non-empty actTags value exists.
            // Otherwise detailRemark values are used in its place.
            values.forEach { label ->
                addYellowTag(tagView, label, params)
                hasYellowTag =true
            }
        }
        if (!hasYellowTag){
            data.extendValVos?.forEach{
                // Every detailRemark entry and every value in it becomes an orange chip.
                // addYellowTag skips null or empty values.
                if (it.attrCode == "detailRemark"){
                    it.attrValueList?.forEach { label ->
                        addYellowTag(tagView, label, params)
                    }
                }
            }
        }

        // Package goods show their validity text. Other goods show a flow period unit only when
        // GoodsUtil.isShowFlowSize allows it, and otherwise show nothing.
        var duration: CharSequence? = if (data.goodsType == "PKAG" || data.categoryCode == "ESIM_PACKAGE") {      //套餐
             GoodsUtil.getValidityString(data)
        } else {
             if (GoodsUtil.isShowFlowSize(data.extendValVos)) {
                 GoodsUtil.getFlowPeriodUnit(data)
            }else{
                 null
            }
        }

        if (!duration.isNullOrEmpty()){
            // The gray duration chip is added after all orange chips, so it is always last.
            val durationTextView = TextView(tagView.context).apply {
                text = duration
                textSize = 10f
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.valueOf("END")
                setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tag_normal))
                background= SkinManager.getInstance().getDrawable(R.drawable.comm_bg_tag_gray)
                setPadding(15,5,15,5)
            }
            tagView.addView(durationTextView,params)
        }

        if (tagView.childCount > 0){
            tagView.visibility = View.VISIBLE
        }else{
            // INVISIBLE rather than GONE keeps the tag area's space in the layout when there are
            // no chips.
            tagView.visibility = View.INVISIBLE
        }

    }

    private fun addYellowTag(
        tagView: TagView,
        label: String?,
        params: ViewGroup.MarginLayoutParams
    ) {
        // A null or empty label adds no view.
        if (!label.isNullOrEmpty()){
            val tagTextView = TextView(tagView.context).apply {
                text = label
                textSize = 10f
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.valueOf("END")
                setTextColor(SkinManager.getInstance().getColor(R.color.color_text_white_1))
                background= SkinManager.getInstance().getDrawable(R.drawable.comm_bg_tag_orange)
                setPadding(15,5,15,5)
            }
            tagView.addView(tagTextView,params)
        }
    }
}
