/*
 * Feeds a RecyclerView list of goods cards, optionally preceded by one carousel row built from
 * banner data, and swaps the goods rows for a single no-data row when the list is empty and the
 * empty flag is set. getItemCount and getItemViewType both derive their answers from mBannerData,
 * mData and mShowEmptyData, so every setter changes those fields and then calls
 * notifyDataSetChanged. Binding goes through convert, which fills a card's name, price, tags and
 * image and registers exposure and click tracking. For the banner row, convert stores the holder
 * so startBanner can start or stop the carousel later. The banner setup also installs
 * accessibility delegates that mute scroll announcements from the carousel.
 */
package com.ixvonia.ui.main.main.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.view.TagView
import com.lanrotor.lansatra.R
import com.youth.banner.Banner
import org.json.JSONArray

/**
 * 猜你喜欢页面的适配器
 *
 * @param mData 商品数据列表
 * @param owner 生命周期持有者，用于Banner自动管理生命周期
 * @param onItemClickListener 商品点击回调函数 (可选)
 */
class GuessLikeAdapter(
    val mData: MutableList<SalesBean> = mutableListOf(),
    val owner: LifecycleOwner, // 生命周期持有者
    private val onItemClickListener: ((SalesBean) -> Unit)? = null,
) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Banner items for the header row; null or empty means no banner row, and it is the only input
     * to getHeaderSize.
     */
    private var mBannerData: List<BannerBean>? = null

    // 持有Banner的ViewHolder引用，以便手动控制轮播
    private var mBannerViewHolder: BannerViewHolder? = null

    // 是否显示"无数据"提示
    var mShowEmptyData = false

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any code not
     * matched there is inflated as a goods card.
     */
    companion object {
        const val HOT_RECOMMEND_HEADER_VIEW_TYPE =
            0 // 头部区域
        const val HOT_RECOMMEND_CONTENT_VIEW_TYPE =
            1 // 内容区域
        const val HOT_RECOMMEND_NO_DATA_VIEW_TYPE =
            2 // 空页面
        const val BANNER_HEADER_VIEW_TYPE =
            3 // 轮播图
    }

    /**
     * 更新商品数据列表
     *
     * @param newData 新的商品数据
     */
    fun updateData(newData: MutableList<SalesBean>) {
        // The list is cleared before copying, so passing mData itself as newData would leave it
        // empty. mShowEmptyData is not reset here, so an empty newData still shows the no-data row
        // if the flag was set earlier.
        mData.clear()
        mData.addAll(newData)
        notifyDataSetChanged() // 通知数据已更新
    }

    /**
     * 创建不同类型的ViewHolder
     *
     * @param parent 父容器
     * @param viewType 视图类型 (头部、内容、空数据或轮播图)
     * @return 对应的ViewHolder实例
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Header and no-data rows only need an inflated view and get the generic BaseViewHolder;
        // banner and goods rows get holders that look up their child views.
        return when (viewType) {
            HOT_RECOMMEND_HEADER_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.main_fragment_main_item_sales_header, parent, false)
                BaseViewHolder(view)
            }
            HOT_RECOMMEND_NO_DATA_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_no_data, parent, false)
                BaseViewHolder(view)
            }
            BANNER_HEADER_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.main_fragment_main_item_banner_guess_like, parent, false)
                BannerViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.main_fragment_main_item_guess_like, parent, false)
                RecommendViewHolder(view)
            }
        }
    }

    /**
     * 确定指定位置的视图类型
     *
     * @param position 条目位置
     * @return 定义视图类型的整型值
     */
    override fun getItemViewType(position: Int): Int {
        //优先检查是否为Banner 并且Banner处于第一位
        val isBannerHeader = !mBannerData.isNullOrEmpty() && position == 0
        // Position 0 becomes the banner row only while banner data is non-empty, which is also
        // exactly when getHeaderSize returns 1.
        if (isBannerHeader) {
            return BANNER_HEADER_VIEW_TYPE
        }
        // With a banner, getHeaderSize is 1 and position 0 has already returned above; without one
        // it is 0 and no position is smaller.
        if (position < getHeaderSize()) {
            return HOT_RECOMMEND_HEADER_VIEW_TYPE
        }
        // When there are no goods and the empty flag is set, the single row after the header is
        // the no-data row; otherwise every remaining row is a goods card.
        return if (mData.size == 0 && mShowEmptyData) {
            HOT_RECOMMEND_NO_DATA_VIEW_TYPE
        } else {
            HOT_RECOMMEND_CONTENT_VIEW_TYPE
        }
    }

    /**
     * 获取列表总条目数
     *
     * @return 条目总数
     */
    override fun getItemCount(): Int {
        // 当列表为空且需要显示空状态时，额外返回1个条目用于显示提示
        return if (mData.size == 0 && mShowEmptyData) {
            // Example: three banners, no goods, flag set gives 1 + 1 = 2 rows, the banner at 0 and
            // the no-data row at 1.
            getHeaderSize() + 1
        } else {
            // Example: banner data present and five goods gives 5 + 1 = 6 rows; goods occupy
            // positions 1 to 5.
            mData.size + getHeaderSize()
        }
    }

    /**
     * 获取头部区域所占的条目数量
     *
     * @return 头部条目数
     */
    fun getHeaderSize(): Int {
        // Only the banner row counts as a header, so the result is 0 or 1.
        var size = 0
        if (!mBannerData.isNullOrEmpty()) {
            size++
        }
        return size
    }

    /**
     * 绑定数据到指定位置的ViewHolder
     *
     * @param holder ViewHolder实例
     * @param position 条目位置
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // All binding is delegated to convert, which dispatches on the holder's view type.
        this.convert(holder, position)
    }

    /**
     * 具体的UI绑定逻辑，区分不同类型的ViewHolder
     *
     * @param holder ViewHolder实例
     * @param position 条目位置
     */
    private fun convert(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and no-data rows need no binding and fall through both branches.
        if (holder.itemViewType == HOT_RECOMMEND_CONTENT_VIEW_TYPE) {
            // content
            val ch = holder as RecommendViewHolder
            // Subtracts the banner row so the adapter position maps to an index in mData; with a
            // banner, position 1 reads mData[0].
            val realPosition = position - getHeaderSize()
            val data = mData[realPosition]
            ch.tvName.text = data.goodsName // 设置商品名称

            // 设置价格信息
            setPrice(ch, data)

            // 更新标签
            updateLabel(data, ch.tagView) // 更新商品标签

            // 加载商品图片
            loadImage(data.extendValVos, ch.ivHotRecommend)

            // 设置点击事件监听器
            onItemClickListener?.let { listener ->
                ClickUtils.applySingleDebouncing(holder.itemView) {
                    // The click event is tracked before the caller's callback runs; ClickUtils
                    // debounces repeated taps on the card.
                    commodityClickStatistics(data)
                    listener(data)
                }
            }

            //曝光数据
            exposureView(
                data,
                holder.itemView,
                realPosition
            )
        }else if (holder.itemViewType == BANNER_HEADER_VIEW_TYPE) {  // Banner
            // The most recently bound banner holder is kept so startBanner can reach the carousel
            // without a bind pass.
            val vh = holder as BannerViewHolder
            mBannerViewHolder = vh
            // Runs on every rebind of the banner row, for example after each notifyDataSetChanged.
            initBanner(vh.banner, mBannerData)
        }
    }

    /**
     * 构建曝光埋点、项目曝光。
     * @param data 商品数据
     * @param itemView 曝光的条目视图
     * @param position 商品在数据列表中的位置
     */
    private fun exposureView(data: SalesBean, itemView: View, position: Int) {
        // Builds one exposure record per bound card; the sensorsMap entries go in first, then the
        // fixed section, log and item fields.
        val builder = StatisticsManagerImpl.ExposureBuilder(
            0f, 0.0,
            false, data.sensorsMap != null
        )
        // 1. 添加动态字段
        data.sensorsMap?.forEach { (key, value) ->
            builder.addProp(key, value)
        }
        // The exposure key combines goods id and the index in mData, so the same goods at two
        // indexes produce two keys, such as 42_0 and 42_3.
        builder
            // 通用模板其他字段
            .addProp("section_id", data.section_id)
            .addProp("log_id", data.streamNo)
            // 业务 商品信息 的其他字段
            .addProp("item_type", "goods")
            .addProp("item_id", data.goodsId)
            .addExposureView(
                itemView, "itemShow",
                "${data.goodsId}_${position}"
            )
    }

    /**
     * 构建点击埋点。
     * @param data 商品数据
     */
    private fun commodityClickStatistics(
        data: SalesBean
    ) {
        // order_amount uses the same price choice as the card display, but as a number in major
        // units rather than a formatted string.
        val isShowPriceRise = getPrice(data)

        // The iso2 codes are copied into a JSONArray so they go out as one array property; a null
        // list gives an empty array.
        val iso2ListArray = JSONArray()
        data.iso2List?.forEach { iso2ListArray.put(it) }

        // Field order mirrors exposureView: item fields and section_id first, dynamic sensorsMap
        // keys next, then log and item type fields, and track sends the event.
        val builder = StatisticsManagerImpl()
            .Builder("itemClick")
            // 业务 点击项 的其他字段
            .addProp("iso2_list", iso2ListArray)
            .addProp("goods_id", data.goodsId)
            .addProp("goods_name", data.goodsName)
            .addProp("order_amount", isShowPriceRise)
            .addProp("currency_type", data.currencyType)
            .addProp("area_flag", data.attrMap?.areaFlag)
            // 通用模板其他字段
            .addProp("section_id", data.section_id)
        // 1. 添加动态字段
        data.sensorsMap?.forEach { (key, value) ->
            builder.addProp(key, value)
        }
        builder
            .addProp("log_id", data.streamNo)
            // 业务 商品信息 的其他字段
            .addProp("item_type", "goods")
            .addProp("item_id", data.goodsId)
            .track()
        ULog.d("StatisticsManagerImpl---${javaClass.simpleName}", "Builder :itemClick")
    }

    /**
     * Mirrors the price selection in setPrice but returns a number: the discount price if present,
     * else the goods price, replaced by the first-period sign-up price when that case applies.
     */
    private fun getPrice(data: SalesBean): Double {
        var price = data.goodsPrice

        if (data.discountPrice != null) {
            price = data.discountPrice
        }

        // The sign-up price applies only when vipAct is not "1", payAgreeFlag is "1", an
        // auto-renew activity code exists and its first-period price is positive.
        val isActivation = data.vipAct == "1"

        val isCanShowPayAgreeFlag =
            data.payAgreeFlag == "1" && // 签约
                    data.deductionInfo?.autoRenewActCode != null

        var realAutoRenewFirstPrice: Double = if (isCanShowPayAgreeFlag) {
            // 首期金额
            data.deductionInfo?.autoRenewFirstPrice ?: 0.0
        } else {
            0.0
        }


        // 显示提价的情况
        if (!isActivation && isCanShowPayAgreeFlag &&
            realAutoRenewFirstPrice > 0
        ) {
            // When a positive discount also exists, the lower of the two wins; example: first
            // period 500 and discount 800 give 500.
            if ((data?.discountPrice ?: 0.0) > 0.0) {
                realAutoRenewFirstPrice =
                    minOf(realAutoRenewFirstPrice, data.discountPrice ?: 0.0)
            }

            price = realAutoRenewFirstPrice
        }
        // Prices are held in minor units, so the result is divided by 100; example: 500 becomes
        // 5.0, and a null price becomes 0.0.
        return (price ?: 0.0) / 100
    }

    /**
     * Builds the formatted price strings, decides whether the struck-through original is shown,
     * and styles the card for VIP or normal state.
     */
    private fun setPrice(holder: RecommendViewHolder, d: SalesBean) {
        // guessLike的价格逻辑
        val originalPrice = "${d.currencyType} ${PriceUtil.formatPrice((d.goodsPrice ?: 0.0) / 100, d.currencyType)}"
        var changePrice: String? = null
        val discountPrice = d.discountPrice
        if (discountPrice != null) {
            changePrice =
                "${d.currencyType} ${
                    PriceUtil.formatPrice(discountPrice / 100, d.currencyType)
                }"
        }
        // The shown price starts as the discount string when a discount exists, otherwise the
        // original string.
        var price = changePrice ?: originalPrice

        var isShowToShow = ""
        val isActivation = d.vipAct == "1"
        val isCanShowPayAgreeFlag =
            d.payAgreeFlag == "1" && // 签约
                    d.deductionInfo?.autoRenewActCode != null

        // The same first-period rule as getPrice, kept in minor units until formatting.
        var realAutoRenewFirstPrice =
            if (isCanShowPayAgreeFlag)
            // 首期金额
                d.deductionInfo?.autoRenewFirstPrice ?: 0.0
            else
                0.0

        // 显示提价的情况
        if (!isActivation && isCanShowPayAgreeFlag && realAutoRenewFirstPrice > 0
        ) {
            // d.discountPrice > 0 为特价，价格显示为 活动价 与 首期金额 中的较小值
            if ((d.discountPrice ?: 0.0) > 0.0) {
                // Example: discount 800 and first period 500 show 5.00 in the chosen currency,
                // assuming two-decimal formatting; without a positive discount the first-period
                // amount is shown as is.
                realAutoRenewFirstPrice =
                    minOf(realAutoRenewFirstPrice, d.discountPrice ?: 0.0)
                isShowToShow = "${d.currencyType} ${
                    PriceUtil.formatPrice(realAutoRenewFirstPrice / 100, d.currencyType)
                }"
            } else {
                // 非特价，价格显示为 首期金额
                isShowToShow = "${d.currencyType} ${
                    PriceUtil.formatPrice(realAutoRenewFirstPrice / 100, d.currencyType)
                }"
            }
            // From here price differs from originalPrice whenever the first-period case applied,
            // which decides the suffix added below.
            price = isShowToShow
        }
        // The strike-through flag is added every bind, so recycled views keep it whether or not
        // the original price is shown.
        holder.tvOriginalPrice.apply {
            // 设置删除线效果
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            // Cases are checked in order: VIP hides the original; a sign-up case shows it only
            // with a positive first-period price, even when a discount exists; otherwise it is
            // shown only when a discount string differs from the original.
            val shouldShowOriginal = when {
                // 情况1: VIP会员价格 - 不显示原价
                isActivation -> false

                // 情况2: 自动续费 - 首次价格 - 只在有首期金额时显示原价
                isCanShowPayAgreeFlag ->
                    realAutoRenewFirstPrice > 0
                // 情况3: 特价 - 显示原价
                changePrice != null && originalPrice != changePrice -> true

                else -> false
            }
            if (shouldShowOriginal) {
                visibility = View.VISIBLE
                text = originalPrice
            } else {
                visibility = View.GONE
            }
        }

        holder.tvPrice.apply {
            // Any price that differs from the original, whether discounted or first-period, gets
            // the price-rise suffix from resources in a 10-unit font.
            if (price != originalPrice) {
                SpanUtils.with(this)
                    .append(price)
                    .append(StringUtils.getString(R.string.ui_common_price_rise))
                    .setFontSize(10, true)
                    .create()
            } else {
                text = price
            }
        }

        // 根据VIP状态显示/隐藏相关UI元素
        if (isActivation) {
            // VIP state hides the original price again, regardless of the visibility set above.
            holder.tvOriginalPrice.visibility = View.GONE
            holder.ivVip.visibility = View.VISIBLE
            holder.ivVipBg.visibility = View.VISIBLE
            holder.vSpace.visibility = View.VISIBLE
            // 设置VIP价格样式
            holder.tvPrice.setTextColor(
                SkinManager.getInstance()
                    .getColor(R.color.color_text_vip_price_dynamic)
            )
        } else {
            // Visibility and color are reset in both branches because holders are recycled between
            // VIP and non-VIP goods.
            holder.ivVip.visibility = View.GONE
            holder.ivVipBg.visibility = View.GONE
            holder.vSpace.visibility = View.GONE
            // This replaces the price color chosen by skin mode in RecommendViewHolder's init on
            // every bind.
            holder.tvPrice.setTextColor(
                SkinManager.getInstance()
                    .getColor(R.color.color_text_price_dynamic)
            )
        }
    }

    /**
     * 更新商品标签
     *
     * @param data 商品数据
     * @param tagView 标签容器视图
     */
    private fun updateLabel(data: SalesBean, tagView: TagView) {
        // One MarginLayoutParams instance, with margins in pixels, is passed to every tag added
        // below.
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = 10
        lp.leftMargin = 0
        lp.rightMargin = 10
        // Recycled holders still carry the previous goods' tags, so the container is emptied
        // first.
        tagView.removeAllViews() // 清空原有标签

        var hasActTag = false
        
        // 优先使用 actTags 来展示活动标签
        val actTags = data.actTags
        // mutableMapOf keeps insertion order, so the non-empty actTags values are shown in their
        // original order.
        if (actTags != null) {
            // 过滤掉值为空的标签，保持原有顺序
            val uniqueTags = mutableMapOf<String, String>()
            actTags.forEach { (key, value) ->
                if (value.isNotEmpty()) {
                    uniqueTags[key] = value
                }
            }
            
            uniqueTags.values.forEach { tagValue ->
                addYellowTag(tagView, tagValue, lp)
                // Set only when at least one value was non-empty; an actTags map whose values are
                // all empty still falls back to the detailRemark tags.
                hasActTag = true
            }
        }

        // 如果没有获取到 actTags，则继续使用原有逻辑
        if (!hasActTag) {
            // 属性extenValVos  attrCode = detailRemark
            data.extendValVos?.forEach { extendValVos ->
                if (extendValVos.attrCode == "detailRemark") {
                    // Every value of every detailRemark entry becomes an orange tag; null or empty
                    // values are skipped in addYellowTag.
                    extendValVos.attrValueList?.forEach { attrValue ->
                        addYellowTag(tagView, attrValue, lp)
                    }
                }
            }
        }

        // Flow Period logic
        /*
         * PKAG 组合套餐或 ESIM_PACKAGE 显示有效期
         * 其他 需要显示流量大小时显示流量周期单位
         * 否则不在标签上显示
         */
        val displayContent: CharSequence? = when {
            // Packages and eSIM packages show a validity string; other goods show a flow period
            // unit only when GoodsUtil says flow size is shown; otherwise no gray tag is added.
            data.goodsType == "PKAG" || data.categoryCode == "ESIM_PACKAGE" -> 
                GoodsUtil.getValidityString(data)
            
            GoodsUtil.isShowFlowSize(data.extendValVos) -> 
                GoodsUtil.getFlowPeriodUnit(data)
            
            else -> null
        }

        /*设置流量周期*/
        if (!displayContent.isNullOrEmpty()) {
            // The gray tag is always added after the orange ones, so it appears last.
            val textView = TextView(tagView.context)
            textView.text = displayContent
            textView.textSize = 10f
            textView.textDirection = 5
            textView.setSingleLine()
            textView.ellipsize = TextUtils.TruncateAt.valueOf("END")
            textView.setTextColor(
                SkinManager.getInstance()
                    .getColor(R.color.color_text_tag_normal)
            )
            textView.background = SkinManager.getInstance()
                .getDrawable(R.drawable.comm_bg_tag_gray)
            textView.setPadding(15, 5, 15, 5)
            tagView.addView(textView, lp)
        }
        // 若没有标签内容，则隐藏标签控件
        if (tagView.childCount > 0) {
            tagView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the container's space in the card, unlike GONE.
            tagView.visibility = View.INVISIBLE
        }
    }

    /**
     * 添加一个橙色背景的标签到容器中
     *
     * @param tagView 标签容器视图
     * @param attrValue 标签文本内容
     * @param lp 布局参数
     */
    private fun addYellowTag(tagView: TagView, attrValue: String?, lp: ViewGroup.MarginLayoutParams) {
        // Null or empty text adds nothing, so callers may pass unchecked values.
        if (!attrValue.isNullOrEmpty()) {
            val textView = TextView(tagView.context)
            textView.text = attrValue
            textView.textSize = 10f
            textView.setSingleLine()
            textView.ellipsize = TextUtils.TruncateAt.valueOf("END")
            textView.setTextColor(
                SkinManager.getInstance()
                    .getColor(R.color.color_text_white_1)
            )
            textView.background = SkinManager.getInstance()
                .getDrawable(R.drawable.comm_bg_tag_orange)
            textView.setPadding(15, 5, 15, 5)
            tagView.addView(textView, lp)
        }
    }

    /**
     * 设置TextView的字体颜色
     * @param textView 目标TextView
     * @param colorRes 颜色资源ID
     */
    private fun setTextViewColor(textView: TextView, colorRes: Int) {
        // Resolves the color through the view's own context; used only by RecommendViewHolder's
        // init.
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                colorRes
            )
        )
    }

    /**
     * 加载商品图片
     *
     * @param imageList 包含图片信息的扩展属性列表
     * @param imageView 用于显示图片的ImageView
     */
    private fun loadImage(
        imageList: List<ExtendValVos>?,
        imageView: ImageView
    ) {
        // Stays null unless a listImageSquare entry with a non-empty value list is found.
        var imageUrl: String? = null
        if (!imageList.isNullOrEmpty()) {
            for (extendValVos in imageList) {
                if (
                // 取 listImageSquare (1:1图片) 的第一张
                    extendValVos.attrCode == "listImageSquare"
                ) {
                    // An entry with an empty list does not end the search; a later listImageSquare
                    // entry can still supply the URL.
                    if (!extendValVos.attrValueList.isNullOrEmpty()) {
                        imageUrl = extendValVos.attrValueList?.get(0)
                        break
                    }
                }
            }
        }
        // 使用Glide加载网络图片并设置占位符和错误图
        Glide
            .with(imageView)
            .load(imageUrl)
            .placeholder(R.drawable.comm_banner_default_bg)
            .error(R.drawable.comm_banner_default_bg)
            .into(imageView)
    }

    /**
     * 标记并显示"无数据"提示
     */
    fun showEmptyData() {
        // Clears the goods so getItemCount returns headers plus one no-data row; the flag stays
        // set until changed directly.
        mShowEmptyData = true
        mData.clear()
        notifyDataSetChanged()
    }

    /**
     * 设置Banner图数据
     *
     * @param it Banner数据列表
     */
    fun setBannerData(it: List<BannerBean>) {
        // Setting an empty list removes the banner row and shifts all goods rows up by one.
        mBannerData = it
        notifyDataSetChanged()
    }

    /**
     * 控制Banner的启动与停止
     *
     * @param show true为启动，false为停止
     */
    fun startBanner(show: Boolean) {
        // Does nothing until a banner row has been bound, because mBannerViewHolder is only set in
        // convert.
        if (show) {
            mBannerViewHolder?.banner?.start()
        } else {
            mBannerViewHolder?.banner?.stop()
        }
    }

    /**
     * Applies banner data to a bound carousel: shows or hides it, reuses or creates its adapter,
     * and starts auto-play only with more than one image.
     */
    private fun initBanner(banner: Banner<BannerBean, MainBannerAdapter>, bannerList: List<BannerBean>?) {
        if (!bannerList.isNullOrEmpty()) {
            // 显示banner
            banner.visibility = View.VISIBLE

            // Posted to the banner's message queue, so the child RecyclerView search runs after
            // the current frame's work.
            suppressBannerAutoScrollAnnouncement(banner)

            // 重用BannerAdapter，避免重复创建
            if (banner.adapter != null) {
                // On a rebind the existing adapter gets the new list; creating a new one each time
                // would also register the lifecycle observer again.
                val adapter = banner.adapter as MainBannerAdapter
                adapter.setDatas(bannerList)
            } else {
                // The first setup ties the carousel to owner's lifecycle and sets a loop interval
                // of 5000 ms.
                banner.addBannerLifecycleObserver(owner)
                    .setAdapter(MainBannerAdapter(banner.context, bannerList))
                    .setLoopTime(5 * 1000)
            }
            // 1. 如果有多个图：开始轮播
            // 2. 如果只有一个图：停止轮播(但保持banner可见)
            if (bannerList.size > 1) {
                banner.start()  // 多个图片时启动轮播
            } else {
                banner.stop()   // 单个图片时停止轮播
            }
        } else {
            // An empty or null list hides the carousel and stops auto-play.
            banner.visibility = View.GONE
            banner.stop()
        }
    }


    /**
     * BannerViewHolder 用于控制Banner轮播图
     *
     * @param itemView Banner所在布局文件inflate的View对象
     */
    inner class BannerViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        /**
         * Banner控件实例，泛型参数为:
         * - BannerBean: 数据模型类
         * - MainBannerAdapter: Banner适配器
         */
        var banner: Banner<BannerBean, MainBannerAdapter> = itemView.findViewById(R.id.banner_referral)
    }


    /**
     * 商品推荐项的ViewHolder，用于管理RecyclerView中单个商品推荐卡片的UI组件和皮肤主题适配
     * @param itemView 商品推荐项的视图容器，包含该商品的所有UI元素
     */
    inner class RecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * All child views are looked up once per holder and reused on each bind.
         */
        var ivHotRecommend: ImageView = itemView.findViewById(R.id.iv_hot_recommend)
        var tvName: TextView = itemView.findViewById(R.id.tv_hot_recommend_name)
        var tvOriginalPrice: TextView = itemView.findViewById(R.id.tv_original_price)
        var tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        var ivVipBg: ImageView = itemView.findViewById(R.id.iv_vip_bg)
        var ivVip: ImageView = itemView.findViewById(R.id.iv_vip)
        var tagView : TagView =  itemView.findViewById(R.id.tv_label)
        var vSpace: View = itemView.findViewById(R.id.v_space)

        /**
         * Skin mode is read once when the holder is created, so a later skin change affects only
         * newly created holders.
         */
        init {
            val cvContainer: CardView = itemView.findViewById(R.id.cv_guess_like)
            when (SkinUtil.getSkinMode()) {
                // Mode 2 selects the svip card background and text colors; any other mode selects
                // the normal ones.
                2 -> { // svip皮肤
                    cvContainer.setBackgroundResource(R.drawable.main_card_svip)
                    setTextViewColor(tvPrice, R.color.color_text_price_dynamic_svip)
                    setTextViewColor(tvName, R.color.color_text_title_normal_svip)
                }
                else -> { // 普通皮肤
                    cvContainer.setBackgroundResource(R.drawable.main_card)
                    setTextViewColor(tvPrice, R.color.color_text_price_dynamic)
                    setTextViewColor(tvName, R.color.color_text_title_normal)
                }
            }
        }
    }

    private fun isAccessibilityTouchExplorationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return manager?.isEnabled == true && manager?.isTouchExplorationEnabled == true
    }

    /**
     * 屏蔽轮播图自动滚动引起的无障碍播报
     */
    private fun suppressBannerAutoScrollAnnouncement(banner: View) {
        // Deferred so the carousel's internal views exist before the tree is walked.
        banner.post {
            (banner as? ViewGroup)?.let { applyScrollSuppressionToRecyclerViews(it, banner) }
        }
    }

    /**
     * Depth-first walk that installs a delegate on every RecyclerView under root; because the
     * RecyclerView case is matched first, RecyclerViews nested inside another RecyclerView are not
     * reached.
     */
    private fun applyScrollSuppressionToRecyclerViews(root: ViewGroup, bannerRoot: View) {
        for (index in 0 until root.childCount) {
            val child = root.getChildAt(index)
            when (child) {
                is RecyclerView -> {
                    // Replaces any delegate the RecyclerView had; each banner rebind installs a
                    // fresh one.
                    ViewCompat.setAccessibilityDelegate(
                        child,
                        object : AccessibilityDelegateCompat() {
                            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                                // Scroll events are dropped unless accessibility focus is
                                // somewhere inside the banner, so auto-play does not trigger
                                // announcements while the user is elsewhere.
                                if (eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED &&
                                    !hasAccessibilityFocusInTree(bannerRoot)
                                ) {
                                    return
                                }
                                super.sendAccessibilityEvent(host, eventType)
                            }

                            // The unchecked path is filtered the same way, so events sent either
                            // way are dropped under the same condition.
                            override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
                                if (event.eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED &&
                                    !hasAccessibilityFocusInTree(bannerRoot)
                                ) {
                                    return
                                }
                                super.sendAccessibilityEventUnchecked(host, event)
                            }

                            override fun onInitializeAccessibilityEvent(
                                host: View,
                                event: AccessibilityEvent
                            ) {
                                // The default fields are filled first, then the item counts and
                                // indexes are zeroed when focus is outside the banner.
                                super.onInitializeAccessibilityEvent(host, event)
                                if (!hasAccessibilityFocusInTree(bannerRoot)) {
                                    event.itemCount = 0
                                    event.fromIndex = 0
                                    event.toIndex = 0
                                }
                            }
                        }
                    )
                }

                is ViewGroup -> {
                    applyScrollSuppressionToRecyclerViews(child, bannerRoot)
                }
            }
        }
    }

    /**
     * Depth-first search that returns true at the first view holding accessibility focus, checking
     * the view itself before its children.
     */
    private fun hasAccessibilityFocusInTree(view: View): Boolean {
        if (view.isAccessibilityFocused) {
            return true
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                if (hasAccessibilityFocusInTree(view.getChildAt(index))) {
                    return true
                }
            }
        }
        return false
    }
}
