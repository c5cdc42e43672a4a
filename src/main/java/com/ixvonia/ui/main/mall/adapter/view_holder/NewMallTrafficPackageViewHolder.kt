/*
 * Fills one mall list row from a SalesBean (name, price text, tag chips and square image) and
 * records exposure and click statistics for it. bindData stores the item in mSale, then runs
 * setPrice, updateLabel, loadImage and exposureView on the same data. The debounced click handler
 * set up in init reads mSale, so clicks before the first bind do nothing. Every price is divided
 * by 100 before use. getPrice and setPrice apply the same auto-renewal rule, so the clicked
 * order_amount matches the shown price.
 */
package com.ixvonia.ui.main.mall.adapter.view_holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.view.TagView
import com.lanrotor.lansatra.R
import org.json.JSONArray
import android.graphics.drawable.Drawable

/**
 * 市场的流量包
 */
class NewMallTrafficPackageViewHolder(val view: View, onItemClickListener: ((SalesBean) -> Unit)?) : RecyclerView.ViewHolder(view) {
    private val ivHotRecommend: ImageView
    private val tvName: TextView
    private val tvPrice: TextView
    private val tagView: TagView
    private val groupVip: Group
    /**
     * Last bound item, shared between bindData and the click handler; null until the first bind.
     */
    private var mSale: SalesBean? = null

    init {
        itemView.apply {
            ivHotRecommend = findViewById(R.id.iv_hot_recommend)
            tvName = findViewById(R.id.tv_hot_recommend_name)
            tvPrice = findViewById(R.id.tv_price)
            groupVip = findViewById(R.id.group_vip)
            tagView = findViewById(R.id.tv_label)
        }
        // Clicks are wired only when a listener is given. Inside apply, this is the listener,
        // called after the itemClick event is sent.
        onItemClickListener?.apply {
            ClickUtils.applySingleDebouncing(
                itemView,
            ) {
                mSale?.let {
                    commodityClickStatistics(it)
                    this(it)
                }
            }
        }
    }

    //增加热区曝光埋点
    private fun exposureView(data:SalesBean,view: View, position: Int) {
        // The last constructor flag is true only when sensorsMap exists. Its entries are added
        // before the fixed section_id, log_id, item_type and item_id props. The exposure key joins
        // goodsId and position, e.g. goods 42 at position 3 gives "42_3".
        StatisticsManagerImpl.ExposureBuilder(0f, 0.0, false
            , data.sensorsMap != null).apply {
            data.sensorsMap?.let {
                it.forEach { key, value ->
                    addProp(key, value)
                }
            }

            addProp("section_id",data.section_id)
                .addProp("log_id",data.streamNo)
                .addProp("item_type",
                    "goods").addProp("item_id",
                    data.goodsId)
        }. addExposureView(view, "itemShow", "${data.goodsId}_$position")

    }
    /**
     * 设置数据
     */
    fun bindData(data: SalesBean, dataPosition: Int, isVip:Boolean = false) {
        // Set first so that a click on a recycled row reports the item now shown, not the previous
        // one.
        mSale = data
        tvName.text = data.goodsName
        setPrice(data)
        updateLabel(data, tagView, isVip)
        loadImage(data.extendValVos, ivHotRecommend)
        exposureView(data, view, dataPosition)
    }

    /**
     * order_amount comes from getPrice, so it follows the displayed price rule. The sensorsMap
     * entries are added between section_id and log_id.
     */
    private fun commodityClickStatistics(salesBean: SalesBean){
        val price = getPrice(salesBean)

        StatisticsManagerImpl()
            .Builder("itemClick")
            .addProp("iso2_list", JSONArray().apply {
                salesBean.iso2List?.forEach {
                    this.put(it)
                }
            })
            .addProp("goods_id", salesBean.goodsId)
            .addProp("goods_name", salesBean.goodsName)
            .addProp("order_amount", price)
            .addProp("currency_type", salesBean.currencyType)
            .addProp("area_flag",salesBean.attrMap?.areaFlag)
            .addProp("section_id",salesBean.section_id).apply {
                salesBean.sensorsMap?.forEach { key, value ->
                    addProp(key, value)
                }
            }.addProp("log_id",salesBean.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", salesBean.goodsId)
            .track()
        ULog.d("StatisticsManagerImpl---" + this.javaClass.simpleName, "Builder :itemClick")
    }

    /**
     * The auto-renewal first price wins only when vipAct is not "1", payAgreeFlag is "1",
     * autoRenewActCode is present and autoRenewFirstPrice is positive. It is then capped by a
     * positive discountPrice: 500 and 800 give 5.0. Otherwise discountPrice is used, falling back
     * to goodsPrice, and 0.0 when both are null.
     */
    private fun getPrice(salesBean: SalesBean): Double {
        val vipAct = salesBean.vipAct == "1"//是否开通会员
        val autoRenewalActiveCode = salesBean.payAgreeFlag == "1" && salesBean.deductionInfo?.autoRenewActCode != null//是否自动续订
        // 使用自动续订价折扣 使用续订价
        // 是否命中自动续订价：未开通会员、已开通动续订、已发起协议签署
        val isHintAutoRenewalPrice =
            !vipAct && autoRenewalActiveCode && (salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.0) > 0

        val discountPrice = if (isHintAutoRenewalPrice) {
            val autoRenewFirstPrice = salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.0
            if ((salesBean.discountPrice ?: 0.0) > 0) autoRenewFirstPrice.coerceAtMost(
                salesBean.discountPrice ?: 0.0
            ) else autoRenewFirstPrice
        } else salesBean.discountPrice ?: salesBean.goodsPrice
        return (discountPrice ?: 0.0)/100
    }

    private fun loadImage(imageList: List<ExtendValVos>?, imageView: ImageView) {
        var url: String? = null
        // Takes the first value of the first entry with attrCode "listImageSquare" and a non-empty
        // value list. If none matches, url stays null and the default banner drawable is shown.
        if (imageList?.isNotEmpty() == true) {
            for (item in imageList) {
                if ("listImageSquare" == item.attrCode && item.attrValueList?.isNotEmpty() == true) {
                    url = item.attrValueList?.get(0)
                    break
                }
            }
        }
        Glide.with(imageView).load(url)
                .placeholder(R.drawable.comm_banner_default_bg)
                .error(R.drawable.comm_banner_default_bg)
                .into(imageView)
    }
    /**
     * goodPrice treats a null goodsPrice as 0. It is also the reference string that decides below
     * whether a discount is shown.
     */
    private fun setPrice(d: SalesBean) {
        val goodPrice = "${d.currencyType} ${PriceUtil.formatPrice((d.goodsPrice
            ?: 0.0) / 100, d.currencyType)}"
        var discountPrice: String? =
            d.discountPrice?.let {
                "${d.currencyType} ${PriceUtil.formatPrice(
                    it / 100,
                    d.currencyType
                )}"
            }
        // Without a discount the shown price equals goodPrice, which leads to the plain-text
        // branch below.
        discountPrice = discountPrice ?: goodPrice
        //是否开通会员
        val vipAct = d.vipAct == "1"
        //是否自动续订
        val autoRenewalActiveCode = d.payAgreeFlag == "1" && d.deductionInfo?.autoRenewActCode != null
        // 使用自动续订价折扣 使用续订价
        // 是否命中自动续订价：未开通会员、已开通动续订、已发起协议签署
        val isHintAutoRenewalPrice =
            !vipAct && autoRenewalActiveCode && (d.deductionInfo?.autoRenewFirstPrice ?: 0.0) > 0

        // Same condition and cap as getPrice, so the text and the click statistic agree.
        if (isHintAutoRenewalPrice) {//是否命中自动续订价
            discountPrice = if ((d.discountPrice ?: 0.0) > 0) {
                "${d.currencyType} ${
                    PriceUtil.formatPrice(
                        (d.deductionInfo?.autoRenewFirstPrice ?: 0.0)
                            .coerceAtMost(d.discountPrice ?: 0.0)
                            .div(100),
                        d.currencyType
                    )
                }"
            } else {
                "${d.currencyType} ${
                    PriceUtil.formatPrice(
                        (d.deductionInfo?.autoRenewFirstPrice ?: 0.0)
                            .div(100), d.currencyType
                    )
                }"
            }
        }
        // Compares the formatted strings, so a discount equal to the base price counts as no
        // discount. When they differ, the ui_common_price_rise string is appended at font size 10.
        if (goodPrice != discountPrice) {
            SpanUtils.with(tvPrice)
                .append(discountPrice)
                .append(StringUtils.getString(R.string.ui_common_price_rise))
                .setFontSize(10, true)
                .create()
        } else {
            tvPrice.setText(discountPrice)
        }
        // Visibility and colour follow the item's vipAct flag, not the isVip argument of bindData.
        groupVip.visibility = if (vipAct) View.VISIBLE else View.GONE
        val color = if (vipAct) SkinManager.instance.getColor(R.color.color_text_vip_price_dynamic)
        else SkinManager.instance.getColor(R.color.color_text_price_dynamic_dark)
        tvPrice.setTextColor(color)
    }
    /**
     * Skips null or empty text. Otherwise adds a single-line, end-ellipsized white-on-orange chip
     * using the caller's layout params.
     */
    private fun TagView.addYellowTag(text: String?,lp:ViewGroup.MarginLayoutParams){
        text?.apply {
            if (this.isNotEmpty()) {
                val textView = TextView(context)
                textView.text = this
                textView.textSize = 10f
                textView.setSingleLine()
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.setTextColor(SkinManager.instance.getColor(R.color.color_white))
                textView.background = SkinManager.instance.getDrawable(R.drawable.comm_bg_tag_orange)
                textView.setPadding(15, 5, 15, 5)
                addView(textView, lp)
            }
        }
    }
    private fun updateLabel(data: SalesBean, tagView: TagView, isVip:Boolean = false) {
        // One params object is shared by every chip added in this call, giving each a 10 px top
        // and right margin.
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = 10
        lp.leftMargin = 0
        lp.rightMargin = 10
        // Recycled rows would otherwise keep the previous item's chips.
        tagView.removeAllViews()
        // The diamond chip goes first and is silently skipped if the drawable cannot be loaded.
        if(isVip){
            val drawable : Drawable? = ContextCompat.getDrawable(view.context, R.drawable.icon_diamond)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                val imageView = ImageView(view.context).apply {
                    background = ContextCompat.getDrawable(context, R.drawable.comm_bg_tag_black)
                    setImageDrawable(drawable)
                    val vertical = SizeUtils.dp2px(3f)
                    val horizontal = SizeUtils.dp2px(2f)
                    setPadding(horizontal, vertical, horizontal, vertical)
                }
                tagView.addView(imageView,lp)
            }
        }

        // Any non-empty actTags value sets haveTag, which suppresses the detailRemark tags below.
        var haveTag = false
        if (data.actTags != null) {
            data.actTags!!.filter {
                it.value.isNotEmpty()
            }.forEach {
                haveTag = true
                tagView.addYellowTag(it.value, lp)
            }
        }
        //增加流量包标签信息
        if (!haveTag) {//如果有活动标签，则不显示流量包标签
            data.extendValVos?.forEach {
                if (it.attrCode == "detailRemark") {
                    it.attrValueList?.forEach {
                        tagView.addYellowTag(it, lp)
                    }
                }
            }
        }
        //显示有效期或流量周期
        var validityString :CharSequence? = null
        // PKAG goods and ESIM_PACKAGE items show a validity string. Other items show a flow period
        // only when GoodsUtil.isShowFlowSize allows it.
        if (data.goodsType == "PKAG" || data.categoryCode == "ESIM_PACKAGE") {
            validityString= GoodsUtil.getValidityString(data)
        }else if(GoodsUtil.isShowFlowSize(data.extendValVos)){
            validityString = GoodsUtil.getFlowPeriodUnit(data)
        }
        if(validityString?.isNotEmpty() == true){
            val textView = TextView(tagView.context)
            textView.text = validityString
            textView.textSize = 10f
            textView.setSingleLine()
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setTextColor(SkinManager.instance.getColor(R.color.color_dynamic_black_60_to_white_60))
            textView.background = SkinManager.instance.getDrawable(R.drawable.comm_bg_tag_gray)
            textView.setPadding(15, 5, 15, 5)
            tagView.addView(textView, lp)
        }
        // INVISIBLE rather than GONE keeps the tag area's layout space when no chip was added.
        if (tagView.childCount > 0) {
            tagView.visibility = View.VISIBLE
        } else {
            tagView.visibility = View.INVISIBLE
        }
    }
}
