/*
 * Binds one SalesBean product into a card: name, effective price, promotion and validity tags,
 * square image, and an exposure statistics record. bindData stores the item and belongTo in mSale
 * and belongTo. The debounced click handler set up in init reads those fields at click time, so
 * clicks only reach the callback after a bind. The effective-price rule (discount, then auto-renew
 * first price) appears twice: getPrice returns a number for click statistics, and setPrice builds
 * the display text. The two must be changed together.
 */
package com.ixvonia.ui.main.flow.view_holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.view.TagView
import com.lanrotor.lansatra.R
import org.json.JSONArray
import kotlin.math.min

class FlowPackageViewHolder(val view: View, onClick: ((data: SalesBean, belongTo: Int) -> Unit)?) :
    RecyclerView.ViewHolder(view) {
    private val ivHotRecommend: ImageView = itemView.findViewById(R.id.iv_hot_recommend)
    private val tvName: TextView = itemView.findViewById(R.id.tv_hot_recommend_name)
    private val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
    private val groupVip: Group = itemView.findViewById(R.id.group_vip)
    private val tagView: TagView = itemView.findViewById(R.id.tv_label)
    private val cardView: CardView = itemView.findViewById(R.id.card_view)

    init {
        // A click listener is installed only when a callback is given, and it is debounced. It
        // reads mSale at click time, so a recycled holder reports the item it currently shows.
        onClick?.let { clickBlock ->
            ClickUtils.applySingleDebouncing(itemView) {
                mSale?.let {
                    commodityClickStatistics(it)
                    clickBlock(it, belongTo)
                }
                // Auto-track runs on every click, even when nothing has been bound yet.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // skin mode 2 is the SVIP skin
        if (SkinUtil.getSkinMode() == 2) {
            cardView.setBackgroundResource(R.drawable.main_card_svip)
            setTextViewColor(tvPrice, R.color.color_text_price_dynamic_svip)
            setTextViewColor(tvName, R.color.color_text_title_normal_svip)
        } else {
            cardView.setBackgroundResource(R.drawable.main_card)
            setTextViewColor(tvPrice, R.color.color_text_price_dynamic_dark)
            setTextViewColor(tvName, R.color.color_text_black_to_white)
        }
    }

    //设置dynamic color
    private fun setTextViewColor(targetView: TextView, @ColorRes colorResId: Int) {
        // The colour is resolved once in init against the view's context. setPrice later overrides
        // tvPrice's colour on every bind.
        targetView.setTextColor(ContextCompat.getColor(targetView.context, colorResId))
    }

    private var mSale: SalesBean? = null
    /**
     * Stays 1 until the first bindData call, and is passed to the click callback alongside mSale.
     */
    private var belongTo: Int = 1
    fun bindData(data: SalesBean, position: Int, belongTo: Int) {
        mSale = data
        this.belongTo = belongTo
        tvName.text = data.goodsName
        setPrice(data)
        updateLabel(data, tagView)
        loadImage(data.extendValVos, ivHotRecommend)
        // Exposure is registered again on every bind, keyed as goodsId_position.
        exposureView(data, view, position)
    }

    // 商品点击统计
    private fun commodityClickStatistics(salesBean: SalesBean) {
        val jsonArray = JSONArray()
        // A null iso2List is sent as an empty JSON array.
        val list: List<String>? = salesBean.iso2List
        if (list != null) {
            for (type in list) {
                jsonArray.put(type)
            }
        }
        val builder = StatisticsManagerImpl().Builder("itemClick")
            .addProp("iso2_list", jsonArray)
            .addProp("goods_id", salesBean.goodsId)
            .addProp("goods_name", salesBean.goodsName)
            .addProp("order_amount", getPrice(salesBean))
            .addProp("currency_type", salesBean.currencyType)
            .addProp("area_flag", salesBean.attrMap?.areaFlag)
            .addProp("section_id", salesBean.section_id)
        // Entries from sensorsMap are added after the fixed properties and before log_id,
        // item_type and item_id.
        salesBean.sensorsMap?.forEach {
            builder.addProp(it.key, it.value)
        }
        builder.addProp("log_id", salesBean.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", salesBean.goodsId).track()
        ULog.d("StatisticsManagerImpl---${this.javaClass.simpleName}", "Builder :itemClick")
    }

    /**
     * Numeric price for statistics, using the same selection as setPrice. Example: goodsPrice
     * 1000, discountPrice 800, payAgreeFlag "1" with an act code, autoRenewFirstPrice 500, vipAct
     * not "1" gives min(500, 800) = 500, which returns 5.0. If all prices are null, the result is
     * 0.0.
     */
    private fun getPrice(salesBean: SalesBean): Double {
        var autoFirstPrice = .0
        var price = salesBean.goodsPrice
        salesBean.discountPrice?.let {
            price = it
        }
        val vipAct = salesBean.vipAct == "1"
        // The auto-renew price counts only when the flag is "1" and an act code exists.
        val payAgreeFlag = salesBean.payAgreeFlag == "1" && salesBean.deductionInfo?.autoRenewActCode != null
        if (payAgreeFlag) {
            autoFirstPrice = salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.0
        }
        // A null or zero discount skips this branch, so the second branch uses the auto-renew
        // price alone.
        if (!vipAct && payAgreeFlag && autoFirstPrice > 0 && (salesBean.discountPrice ?: 0.0) > 0) {
            price = min(autoFirstPrice, salesBean.discountPrice ?: 0.0)
        } else if (!vipAct && payAgreeFlag && autoFirstPrice > 0) {
            price = autoFirstPrice
        }
        // Stored values are hundredths of the currency unit, so 1999 becomes 19.99.
        return (price ?: 0.0) / 100
    }

    // 商品曝光统计
    private fun exposureView(data: SalesBean, view: View, position: Int) {
        val exposureBuilder =
            StatisticsManagerImpl.ExposureBuilder(hasSensorsMap = data.sensorsMap != null)
        data.sensorsMap?.forEach {
            exposureBuilder.addProp(it.key, it.value)
        }
        exposureBuilder.addProp("section_id", data.section_id)
            .addProp("log_id", data.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", data.goodsId)
            .addExposureView(view, "itemShow", "${data.goodsId}_${position}")
    }

    private fun loadImage(imageList: List<ExtendValVos>?, imageView: ImageView) {
        var square: String? = null
        imageList?.let {
            if (it.isNotEmpty()) {
                for (attr in it) {
                    // The first listImageSquare attribute with a non-empty list wins, and only its
                    // first value is used.
                    if (attr.attrCode == "listImageSquare" && !attr.attrValueList.isNullOrEmpty()) {
                        square = attr.attrValueList?.get(0)
                        break
                    }
                }
            }
        }
        // When no square image is found, Glide gets a null model, and the default banner drawable
        // is shown instead.
        Glide.with(imageView)
            .load(square).placeholder(R.drawable.comm_banner_default_bg).error(R.drawable.comm_banner_default_bg).into(imageView)
    }

    private fun setPrice(d: SalesBean) {
        // The starting text uses goodsPrice. The branches below replace it with the discount or
        // auto-renew price.
        var price = "${d.currencyType} ${PriceUtil.formatPrice((d.goodsPrice ?: .0) / 100, d.currencyType)}"
        d.discountPrice?.let {
            price = "${d.currencyType} ${PriceUtil.formatPrice((it) / 100, d.currencyType)}"
        }
        val vipAct = d.vipAct == "1"
        val payAgreeFlag = d.payAgreeFlag == "1" && d.deductionInfo?.autoRenewActCode != null
        var autoFirstPrice = .0
        if (payAgreeFlag) {
            autoFirstPrice = d.deductionInfo?.autoRenewFirstPrice ?: 0.0
        }
        // Same conditions as getPrice, which keeps the displayed price and the tracked
        // order_amount in step.
        if (!vipAct && payAgreeFlag && autoFirstPrice > 0 && (d.discountPrice ?: 0.0) > 0) {
            price = "${d.currencyType} ${PriceUtil.formatPrice(min(autoFirstPrice, (d.discountPrice ?:0.0)) / 100, d.currencyType)}"
        } else if (!vipAct && payAgreeFlag && autoFirstPrice > 0){
            price = "${d.currencyType} ${PriceUtil.formatPrice((autoFirstPrice) / 100, d.currencyType)}"
        }
        // Compares the formatted strings. If the effective price formats differently from
        // goodsPrice, the ui_common_price_rise suffix is appended at font size 10. A discount that
        // formats to the same text gets no suffix.
        if (price != "${d.currencyType} ${PriceUtil.formatPrice((d.goodsPrice ?: .0) / 100, d.currencyType)}") {
            SpanUtils.with(tvPrice)
                .append(price)
                .append(StringUtils.getString(R.string.ui_common_price_rise)).setFontSize(10, true)
                .create()
        } else {
            // Plain text replaces any span left by a previous bind of this recycled holder.
            tvPrice.text = price
        }
        groupVip.visibility = if (vipAct) View.VISIBLE else View.GONE
        if (vipAct) {
            // The colour is set on both branches so that a recycled holder does not keep the VIP
            // colour.
            tvPrice.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_vip_price_dynamic))
        } else {
            tvPrice.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_price_dynamic_dark))
        }
    }

    private fun updateLabel(data: SalesBean, tagView: TagView) {
        // 动态创建子View
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // These margin values are raw pixels. One params instance is shared by every tag added
        // below.
        layoutParams.setMargins(0, 10, 10, 0)
        // Cleared first because the holder is reused for other items.
        tagView.removeAllViews()
        var hasLabel = false

        data.actTags?.let {
            //把空的去掉
            val filteredMap =
                it.filterValues { value -> value.isNotEmpty() }.toMap(LinkedHashMap())
            //循环添加
            for (value in filteredMap.values) {
                addYellowTag(tagView, value, layoutParams)
                hasLabel = true
            }
        }
        // detailRemark values serve as fallback tags, but only when no activity tag was added.
        if (!hasLabel) {
            data.extendValVos?.forEach {
                if (it.attrCode == "detailRemark") {
                    it.attrValueList?.forEach {
                        addYellowTag(tagView, it, layoutParams)
                    }
                }
            }
        }

        // PKAG goods or ESIM_PACKAGE categories show a validity string. Other goods show a flow
        // period unit only when isShowFlowSize allows it. Everything else gets no grey tag.
        val validityString = if (data.goodsType == "PKAG"
            || data.categoryCode == "ESIM_PACKAGE"
        )
            GoodsUtil.getValidityString(data)
        else if (GoodsUtil.isShowFlowSize(data.extendValVos))
            GoodsUtil.getFlowPeriodUnit(data)
        else
            null
        if (!validityString.isNullOrEmpty()) {
            val textView = TextView(tagView.context)
            textView.text = validityString
            textView.textSize = 10f
            textView.setSingleLine()
            // Same as TruncateAt.END.
            textView.ellipsize = TextUtils.TruncateAt.valueOf("END")
            textView.setTextColor(
                SkinManager.getInstance().getColor(R.color.color_dynamic_black_60_to_white_60)
            )
            textView.background = SkinManager.getInstance().getDrawable(R.drawable.comm_bg_tag_gray)
            textView.setPadding(15, 5, 15, 5)
            tagView.addView(textView, layoutParams)
        }
        // INVISIBLE rather than GONE keeps the tag area's space in the layout when there are no
        // tags.
        if (tagView.childCount > 0) {
            tagView.visibility = View.VISIBLE
        } else {
            tagView.visibility = View.INVISIBLE
        }
    }

    private fun addYellowTag(tagView: TagView, name: String?, lp: ViewGroup.MarginLayoutParams) {
        // Null or empty names add no tag.
        if (name.isNullOrEmpty())
            return
        val textView = TextView(tagView.context)
        textView.text = name
        textView.textSize = 10f
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.valueOf("END")
        textView.setTextColor(
            SkinManager.getInstance().getColor(R.color.color_text_white_1)
        )
        textView.background = SkinManager.getInstance().getDrawable(R.drawable.comm_bg_tag_orange)
        textView.setPadding(15, 5, 15, 5)
        tagView.addView(textView, lp)
    }
}
