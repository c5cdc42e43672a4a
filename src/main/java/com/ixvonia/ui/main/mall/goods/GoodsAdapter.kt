/*
 * Renders a mall screen in a RecyclerView from the `data` list, where each GoodsBean's
 * viewModelType picks one of four rows: a banner carousel, a network-type filter row, a sales
 * item, or an empty placeholder. onCreateViewHolder inflates a binding for the type, and
 * onBindViewHolder casts the item's untyped payload to the matching bean and fills the views.
 * Sales rows work out the shown price from the goods price, any discount and any auto-renew
 * first-period price (all stored in hundredths). They also build tag chips, load an icon with
 * Glide, route clicks to the detail, login or pay screens, and report click and exposure
 * statistics. The adapter keeps some state between calls: curNetType is changed by filter clicks
 * and passed to the listener, bannerHolder lets the host stop and restart the carousel, and
 * mChooseCountryIso2 is added to statistics.
 */
package com.ixvonia.ui.main.mall.goods

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainItemMallBannerBinding
import com.ixvonia.connect.databinding.MainItemMallGoodsBinding
import com.ixvonia.connect.databinding.MainItemMallNetBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.bss.entity.response.OfferTag
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.CacheMemoryUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.view.TagView
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerTransformer
import com.ixvonia.ui.common.view.banner.BannerViewPager
import com.lanrotor.lansatra.R

import org.json.JSONArray

/**
 * The constructor context is used for Glide loads, string lookups and creating banner adapters, so
 * it must outlive the adapter's bindings.
 */
class GoodsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Drives everything by index: item count, view type, tag key and imei are all read from it, so
     * callers must fill it before notifying and keep each entry's type and payload in step.
     */
    val data = ArrayList<GoodsBean>()

    /**
     * These values must match GoodsBean.viewModelType. Any other value leaves onCreateViewHolder
     * with a null holder, and its `!!` then throws.
     */
    companion object {
        const val TYPE_BANNER = 0
        const val TYPE_NET = 1
        const val TYPE_SALES = 2
        const val TYPE_NO_DATA = 3
    }

    var viewOffset = 0

    var viewOffsetHeadView = 0
    var tagMap = HashMap<String, String>()
    /**
     * The filter row only renders when this holds exactly three entries, read in order as the All,
     * 4G and 5G buttons.
     */
    var tagValueList : List<OfferTag.TagValueKeyList> = arrayListOf()
    /**
     * The filter-row binding sets this to false when there is no 5G zone and the row's type is
     * "All". Nothing in this adapter sets it back to true.
     */
    var showNetType = true
    /**
     * Holds the selected tag key. A button is highlighted when its tagValueKey equals this, and a
     * click with a null or empty key falls back to "All".
     */
    var curNetType = "All"
    /**
     * When non-null, this is sent as chosen_country in both the item-click and the exposure
     * statistics.
     */
    var mChooseCountryIso2:String? = null//选择的国家

    /**
     * Reads the type through getItemViewType, so a position outside `data` throws rather than
     * returning false.
     */
    fun isPinnedPosition(position: Int): Boolean {
        return getItemViewType(position) == TYPE_NET
    }

    /**
     * Holds the most recently bound banner holder, so shopBannerHandler and startBannerHandler act
     * on that carousel only.
     */
    var bannerHolder: BannerViewHolder? = null

    /**
     * Each branch inflates without attaching (false) so the RecyclerView can add the view itself.
     * The banner, net and goods rows are wrapped by their view binding, while the no-data row uses
     * a plain view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder : RecyclerView.ViewHolder? = null
        when(viewType) {
            TYPE_BANNER -> {
                var binding = MainItemMallBannerBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_mall_banner, parent, false))
                viewHolder = BannerViewHolder(binding)
            }
            TYPE_NET -> {
                var binding = MainItemMallNetBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_mall_net, parent, false))
                viewHolder = NetViewHolder(binding)
            }
            TYPE_SALES -> {
                var binding = MainItemMallGoodsBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_mall_goods, parent, false))
                viewHolder = GoodsViewHolder(binding)
            }
            TYPE_NO_DATA -> {
                viewHolder = NoDataViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_no_data, parent, false
                ))
            }
        }
        return viewHolder!!
    }

    /**
     * `bean` is untyped, and each branch casts it by view type. A payload that does not match its
     * type, such as a non-list on a banner row, fails with a ClassCastException during binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var bean = data[position].data
        var viewModelType = getItemViewType(position)
        when(viewModelType) {
            TYPE_BANNER -> {
                var bannerViewHolder = holder as BannerViewHolder
                // Storing the holder before configuring it lets the host's stop and start calls
                // reach this carousel even after a rebind.
                setBannerViewHolder(bannerViewHolder)
                bannerViewHolder.ivBanner.setPageTransformer(true, BannerTransformer())
                bannerViewHolder.ivBanner.offscreenPageLimit = 2
                var list = bean as List<BannerBean>
                if (list.isNotEmpty()) {
                    bannerViewHolder.ivBanner.visibility = View.VISIBLE
                    // A new BannerAdapter is built when none exists yet or the list has a single
                    // image. Otherwise the existing adapter gets the new list through setImg and
                    // is refreshed in place.
                    if (bannerViewHolder.ivBanner.adapter == null || list.size == 1) {
                        bannerViewHolder.ivBanner.setAdapter(BannerAdapter(context, list))
                    } else {
                        (bannerViewHolder.ivBanner.adapter as BannerAdapter).setImg(list)
                        (bannerViewHolder.ivBanner.adapter as BannerAdapter).notifyDataSetChanged()
                    }
                    bannerViewHolder.ivBanner.multipleCount(3)
                    bannerViewHolder.ivBanner.start()
                } else {
                    // An empty banner list hides the pager and stops autoplay, so a hidden
                    // carousel does not keep cycling.
                    bannerViewHolder.ivBanner.visibility = View.GONE
                    bannerViewHolder.ivBanner.stop()
                }
            }
            TYPE_NET -> {
                var netViewHolder = holder as NetViewHolder
                var goodsNetBean = bean as GoodsNetBean
                var llMallNet = netViewHolder.mallNet
                var btnAll = netViewHolder.btnAll
                var btn4G = netViewHolder.btn4G
                var btn5G = netViewHolder.btn5G
                // With fewer or more than three tag values, the row is left as inflated and no
                // button gets text or click handling. This also keeps the index loop below within
                // the three buttons.
                if (tagValueList.isEmpty() || tagValueList.size != 3) {
                } else {
                    // This branch only records showNetType = false. It does not change llMallNet's
                    // visibility.
                    if (!goodsNetBean.hasZone5G && goodsNetBean.curNetType == "All") {
                        showNetType = false
                    } else {
                        llMallNet.visibility = View.VISIBLE
                        val viewList = ArrayList<TextView>()
                        viewList.add(btnAll)
                        viewList.add(btn4G)
                        viewList.add(btn5G)
                        // For each index, the button takes the tag's name and is styled as
                        // selected or unselected. For example, if curNetType equals the key at
                        // index 1, btn4G gets the accent color and selected background while the
                        // other two get the normal style.
                        for (index in 0 until tagValueList.size) {
                            viewList[index].text = tagValueList[index].tagValueName
                            viewList[index].setTextColor(SkinManager.instance.getColor(if (curNetType == tagValueList[index].tagValueKey) R.color.colorAccent else R.color.color_text_title_normal))
                            viewList[index].background = SkinManager.instance.getDrawable(if (curNetType == tagValueList[index].tagValueKey) R.drawable.comm_tag_goods_net_selected else R.drawable.comm_tag_goods_net_unselected)
                            // The listener sees the new curNetType before notifyDataSetChanged
                            // rebinds every row, so the highlight moves on the next bind.
                            viewList[index].setOnClickListener {
                                val tagValueKey = tagValueList[index].tagValueKey
                                curNetType = if (tagValueKey.isNullOrEmpty()) {
                                    "All"
                                } else {
                                    tagValueKey
                                }
                                listener?.onItemClick(curNetType)
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
            TYPE_SALES -> {
                var goodsViewHolder = holder as GoodsViewHolder
                // A null payload hides every content view and leaves an empty row. The else branch
                // makes them visible again because recycled holders may carry the hidden state.
                if (bean == null) {
                    goodsViewHolder.ivGoodsIcon.visibility = View.GONE
                    goodsViewHolder.tvGoodsName.visibility = View.GONE
                    goodsViewHolder.tagView.visibility = View.GONE
                    goodsViewHolder.clContent.visibility = View.GONE
                    goodsViewHolder.vLine.visibility = View.GONE
                } else {
                    goodsViewHolder.ivGoodsIcon.visibility = View.VISIBLE
                    goodsViewHolder.tvGoodsName.visibility = View.VISIBLE
                    goodsViewHolder.tagView.visibility = View.VISIBLE
                    goodsViewHolder.clContent.visibility = View.VISIBLE
                    goodsViewHolder.vLine.visibility = View.VISIBLE
                    val salesBean = bean as SalesBean
                    // One params object is shared by every chip added in this bind. The margins
                    // are raw pixels, not dp.
                    var margin20 = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                    margin20.topMargin = 10
                    margin20.leftMargin = 5
                    margin20.rightMargin = 5
                    // Recycled holders still hold the previous item's chips, so they are cleared
                    // before any are added.
                    goodsViewHolder.tagView.removeAllViews()
                    // Fill-and-stroke with a 1.2 stroke thickens the name's glyphs without
                    // changing the typeface.
                    goodsViewHolder.tvGoodsName.paint.style = Paint.Style.FILL_AND_STROKE
                    goodsViewHolder.tvGoodsName.paint.strokeWidth = 1.2f
                    goodsViewHolder.tvGoodsName.text = salesBean.goodsName
                    setGoodsIcon(salesBean, goodsViewHolder.ivGoodsIcon)
                    // Prices are stored in hundredths. For example, goodsPrice 1999 gives
                    // "<currencyType> " followed by the formatted 19.99, and a null price counts
                    // as 0. Any non-null discountPrice replaces this text.
                    var priceText = "${salesBean.currencyType} ${PriceUtil.formatPrice((salesBean.goodsPrice?:0).toDouble()/100, salesBean.currencyType)}"
                    if (salesBean.discountPrice != null) {
                        priceText = "${salesBean.currencyType} ${PriceUtil.formatPrice((salesBean.discountPrice?:0).toDouble()/100, salesBean.currencyType)}"
                    }
                    val isVip = salesBean.vipAct == "1"
                    //续费免配置签约
                    val isPayAgree = salesBean.payAgreeFlag == "1"  //免配置签约
                    // Auto-renew applies only when payAgreeFlag is "1" and an autoRenewActCode
                    // exists. Only then is autoRenewFirstPrice read, defaulting to 0.0.
                    val hasActCode = isPayAgree && salesBean.deductionInfo?.autoRenewActCode != null //是否有续费
                    val autoRenewPrice = if (hasActCode) salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.0 else 0.0 //续费首个周期价格
                    // For non-VIP auto-renew items with a positive first-period price, the lower
                    // of that price and a positive discount is shown. For example, first period
                    // 500 and discount 800 give 5.00. With no discount, or a discount of 0, the
                    // first period 500 alone gives 5.00.
                    if (!isVip && hasActCode && autoRenewPrice > 0) { //首周期价格大于0  展示首周期价格
                        val newPrice = if ((salesBean.discountPrice?.toDouble() ?: 0.0) > 0) {
                            Math.min(autoRenewPrice, salesBean.discountPrice?.toDouble() ?: 0.0)
                        } else {
                            autoRenewPrice
                        }
                        priceText = "${salesBean.currencyType} ${PriceUtil.formatPrice(newPrice / 100, salesBean.currencyType)}"
                    }
                    //原价
                    goodsViewHolder.tvOriginalPrice.paint.flags = goodsViewHolder.tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    // The struck-through original price is hidden for VIP items. For auto-renew
                    // items it shows goodsPrice only when the first-period price is positive.
                    // Otherwise it shows only when a discount exists and the shown text differs
                    // from the full-price text, so a discount equal to goodsPrice hides it.
                    if (isVip) {
                        goodsViewHolder.tvOriginalPrice.visibility = View.GONE
                    } else if (hasActCode) {
                        if (autoRenewPrice > 0) {
                            goodsViewHolder.tvOriginalPrice.visibility = View.VISIBLE
                            goodsViewHolder.tvOriginalPrice.text = "${salesBean.currencyType} ${PriceUtil.formatPrice((salesBean.goodsPrice?.toDouble() ?: 0.0) / 100, salesBean.currencyType)}"
                        } else {
                            goodsViewHolder.tvOriginalPrice.visibility = View.GONE
                        }
                    } else {
                        if (salesBean.discountPrice != null && priceText != "${salesBean.currencyType} ${PriceUtil.formatPrice((salesBean.goodsPrice?:0).toDouble()/100, salesBean.currencyType)}") {
                            goodsViewHolder.tvOriginalPrice.visibility = View.VISIBLE
                            goodsViewHolder.tvOriginalPrice.text = "${salesBean.currencyType} ${PriceUtil.formatPrice((salesBean.goodsPrice?:0).toDouble()/100, salesBean.currencyType)}"
                        } else {
                            goodsViewHolder.tvOriginalPrice.visibility = View.GONE
                        }
                    }
                    // The comparison uses formatted strings. Whenever the shown price differs from
                    // the full-price text, the price_rise string is appended after it at 10dp,
                    // since the `true` flag means dp.
                    if (priceText != "${salesBean.currencyType} ${PriceUtil.formatPrice((salesBean.goodsPrice?:0).toDouble()/100, salesBean.currencyType)}") {
                        SpanUtils.with(goodsViewHolder.tvPrice)
                            .append(priceText)
                            .append(context.getString(R.string.ui_common_price_rise))
                            .setFontSize(10, true)
                            .create()
                    } else {
                        goodsViewHolder.tvPrice.text = priceText
                    }
                    // The VIP icon, its background and the spacer follow vipAct == "1" together,
                    // and the price color switches between the VIP and normal dynamic colors on
                    // the same flag.
                    val showVip = if (!isVip) View.GONE else View.VISIBLE
                    goodsViewHolder.ivVip.visibility = showVip
                    goodsViewHolder.ivVipBg.visibility = showVip
                    goodsViewHolder.vSpace.visibility = showVip
                    if (isVip) {
                        goodsViewHolder.tvPrice.setTextColor(SkinManager.instance.getColor(R.color.color_text_vip_price_dynamic))
                    } else {
                        goodsViewHolder.tvPrice.setTextColor(SkinManager.instance.getColor(R.color.color_text_price_dynamic))
                    }

                    // Items in the VIPZONE tag key get a membership chip with a diamond icon.
                    // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                    // are set to its minimum size first.
                    if (data[position].tagValueKey == "VIPZONE") {
                        var drawable = ContextCompat.getDrawable(holder.itemView.context, R.drawable.icon_diamond)
                        if (drawable != null) {
                            drawable.setBounds(

                                0,
                                0,
                                drawable.minimumWidth,
                                drawable.minimumHeight
                            )
                            val vipMarkView = TextView(holder.itemView.context)
                            vipMarkView.text = holder.itemView.context.getString(R.string.ui_common_membership)
                            vipMarkView.textSize = 10f
                            vipMarkView.setTextColor(SkinManager.instance.getColor(R.color.text_color_vip))

                            vipMarkView.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.comm_bg_tag_black)
                            vipMarkView.setCompoundDrawables(drawable, null, null, null)
                            vipMarkView.compoundDrawablePadding = 5
                            vipMarkView.setPadding(15, 5, 15, 5)
                            goodsViewHolder.tagView.addView(vipMarkView, margin20)
                        }

                    }

                    // Every actTags value with at least one character becomes an orange chip. If
                    // any such chip is added, the detailRemark chips below are skipped, because
                    // the loop breaks before its first entry.
                    var showActTag = false
                    salesBean.actTags?.run{
                        val mapOfNonNullValues = this.filterValues { value ->
                            value.length > 0
                        }
                        for (entry in mapOfNonNullValues.values) {
                            addYellowTag(goodsViewHolder, entry, margin20)
                            showActTag = true
                        }
                    }
                    salesBean.extendValVos?.run {
                        for (entry in this) {
                            if (showActTag) {
                                break
                            }
                            if (entry.attrCode == "detailRemark") {
                                entry.attrValueList?.run {
                                    // Each value of every detailRemark entry becomes an orange
                                    // chip. Null or empty values are dropped inside addYellowTag.
                                    for (s in this) {
                                        addYellowTag(goodsViewHolder, s, margin20)
                                    }
                                }
                            }
                        }
                    }
                    // A PKAG item gets its validity text. Other items get a flow-period text only
                    // when GoodsUtil.isShowFlowSize accepts their extendValVos, and otherwise get
                    // no chip. A null or empty result adds nothing.
                    val validityStr = if (salesBean.goodsType == "PKAG") GoodsUtil.getValidityString(salesBean)  else if(GoodsUtil.isShowFlowSize(salesBean.extendValVos)) GoodsUtil.getFlowPeriodUnit(salesBean) else null
                    if (!validityStr.isNullOrEmpty()) {
                        val vipMarkView = TextView(holder.itemView.context)
                        vipMarkView.text = validityStr
                        vipMarkView.textSize = 10f
                        vipMarkView.setSingleLine()
                        vipMarkView.ellipsize = TextUtils.TruncateAt.valueOf("END")
                        vipMarkView.setTextColor(SkinManager.instance.getColor(R.color.color_text_tag_normal))

                        vipMarkView.background = SkinManager.instance.getDrawable(R.drawable.comm_bg_tag_gray)
                        vipMarkView.setPadding(15, 5, 15, 5)
                        goodsViewHolder.tagView.addView(vipMarkView, margin20)
                    }

                    // A TagView with no chips is removed from layout, so items without tags take
                    // no space for it.
                    goodsViewHolder.tagView.run {
                        if (this.childCount > 0) {
                            goodsViewHolder.tagView.visibility = View.VISIBLE
                        } else {
                            goodsViewHolder.tagView.visibility = View.GONE
                        }
                    }

                    // The listener captures `position` and `bean` at bind time. The click
                    // statistic is sent before routing to the detail screen with the bean, the
                    // imei from getItemImei and the "mall" referrer.
                    holder.itemView.setOnClickListener {
                        commodityClickStatistics(data[position], position)
                        TheRouter.build(MyApplication.instance.routeManager.goodsDetailActivity)
                            .withParcelable("sales", bean as SalesBean)
                            .withString("pay_imei", getItemImei(position))
                            .withString("view_referrer", "mall")
                            .navigation()
                    }
                    goodsViewHolder.tvBuy.setOnClickListener {
                        // A guest is sent to login after the goodsCode is cached in memory. The
                        // cache key and the boolean extra are matched literally, trailing space
                        // included, so any reader must use the same strings.
                        if (MyApplication.instance.backgroundManager.isGuestLogin()) {
                            CacheMemoryUtils.getInstance().put("login_form_goods_bean ", (bean as SalesBean).goodsCode)
                            TheRouter.build(
                                MyApplication.instance.routeManager.loginActivity
                            )
                                .withBoolean("login_from_goods_details ", true)
                                .navigation()
                        } else {
                            val buySales = bean as SalesBean
                            // Items in the CZME category open pay as "TOPUP", and all others as
                            // "BUYPKG". goods_type is "GOODS_LXCX" only for BUYPKG items with
                            // payAgreeFlag "1", and an empty string otherwise.
                            val typeH5 = if (buySales.categoryCode == GoodsUtil.CategoryCode.CZME) "TOPUP" else "BUYPKG"
                            val pkgType = if (typeH5 == "BUYPKG" && TextUtils.equals(buySales.payAgreeFlag, "1")) "GOODS_LXCX" else ""
                            TheRouter.build(MyApplication.instance.routeManager.payActivity)
                                .withParcelable("sales", bean as SalesBean)
                                .withString("type", typeH5)
                                .withString("goods_code", buySales.goodsCode)
                                .withString("pay_imei", getItemImei(position))
                                .withString("goods_type", pkgType)
                                .withString("view_referrer", "mall")
                                .navigation()
                        }
                        // The buy statistic fires after either branch, so guest clicks that go to
                        // login are counted too.
                        buyClickStatistics(data[position])
                    }

                    // Exposure is registered on every bind, under the id goodsId_position.
                    exposureView(salesBean, goodsViewHolder.itemView, position)
                }
            }
            TYPE_NO_DATA -> {

            }
        }
    }

    /**
     * A null or empty string adds nothing. Otherwise this adds a single-line, end-ellipsized chip
     * with white text on an orange background, using the caller's shared margins.
     */
    private fun addYellowTag(
        goodsViewHolder: GoodsViewHolder,
        s: String?,
        margin20: ViewGroup.MarginLayoutParams
    ) {
        if (!s.isNullOrEmpty()) {
            val vipMarkView = TextView(goodsViewHolder.itemView.context)
            vipMarkView.text = s
            vipMarkView.textSize = 10f
            vipMarkView.setSingleLine()
            vipMarkView.ellipsize = TextUtils.TruncateAt.valueOf("END")
            vipMarkView.setTextColor(SkinManager.instance.getColor(R.color.color_text_white_1))

            vipMarkView.background =
                SkinManager.instance.getDrawable(R.drawable.comm_bg_tag_orange)
            vipMarkView.setPadding(
                15,
                5,
                15,
                5
            )

            goodsViewHolder.tagView.addView(vipMarkView, margin20)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Reads straight from `data` with no bounds check, like getItemTagValueKey and getItemImei.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].viewModelType
    }

    fun getItemTagValueKey(position: Int): String {
        return data[position].tagValueKey
    }
    /**
     * The value "all" is returned as null, and any other imei is passed through unchanged. The
     * result is sent as the pay_imei route extra.
     */
    fun getItemImei(position: Int): String? {
        return if (data[position].imei == "all") null else data[position].imei
    }

    //探针埋点
    private fun commodityClickStatistics(goodsBean: GoodsBean,position: Int){
        // Every property casts goodsBean.data to SalesBean, so this is only called for sales rows.
        // Fixed properties go first, then each sensorsMap entry, then chosen_country when set, and
        // finally the log and item ids before track sends the event.
        val map = StatisticsManagerImpl().Builder("itemClick")
            .addProp("iso2_list",  JSONArray().apply {
                (goodsBean.data as SalesBean).iso2List?.forEach {
                    this.put(it)
                }
            })
            .addProp("goods_id", (goodsBean.data as SalesBean).goodsId)
            .addProp("goods_name", (goodsBean.data as SalesBean).goodsName)
            .addProp("order_amount", getPrice(goodsBean.data as SalesBean))
            .addProp("currency_type", (goodsBean.data as SalesBean).currencyType)
            .addProp("field_name", getItemTagValueKey(position))
            .addProp("area_flag", (goodsBean.data as SalesBean).attrMap?.areaFlag)
            .addProp("section_id", (goodsBean.data as SalesBean).section_id)
        (goodsBean.data as SalesBean).sensorsMap?.forEach {
            map.addProp(it.key, it.value)
        }
        mChooseCountryIso2?.run {
            map.addProp("chosen_country",this)
        }
        map.addProp("log_id", (goodsBean.data as SalesBean).streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", (goodsBean.data as SalesBean).goodsId)
            .track()
        ULog.d(
            "StatisticsManagerImpl---" + this.javaClass.simpleName,
            "Builder :itemClick"
        )
    }
    private fun buyClickStatistics(goodsBean: GoodsBean){
        // Mirrors the click event, with area_flag defaulting to "", buy_quantity fixed at 1, and
        // goods_type set to one of two fixed labels depending on whether goodsType is "DISC".
        val map = StatisticsManagerImpl().Builder("DataBuyClick")
            .addProp("goods_id", (goodsBean.data as SalesBean).goodsId)
            .addProp("goods_name", (goodsBean.data as SalesBean).goodsName)
            .addProp("area_flag", (goodsBean.data as SalesBean).attrMap?.areaFlag?:"")
            .addProp("buy_quantity", 1)
            .addProp("order_amount", getPrice(goodsBean.data as SalesBean))
            .addProp("currency_type", (goodsBean.data as SalesBean).currencyType)
            .addProp("data_num", (goodsBean.data as SalesBean).flowByte)
            .addProp("goods_type", if ("DISC" == (goodsBean.data as SalesBean).goodsType) "优惠销售品" else "流量包")
            .addProp("section_id", (goodsBean.data as SalesBean).section_id)
        (goodsBean.data as SalesBean).sensorsMap?.forEach {
            map.addProp(it.key, it.value)
        }
        map.addProp("log_id", (goodsBean.data as SalesBean).streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", (goodsBean.data as SalesBean).goodsId)
            .track()
    }

    /**
     * Follows the same rules as the shown price but returns a number in whole units. For example,
     * goodsPrice 1999 with discount 1500 and no auto-renew gives 15.0, and null prices give 0.0.
     */
    private fun getPrice(salesBean: SalesBean): Double {
        var curPrice = salesBean.goodsPrice?.toDouble()
        if (salesBean.discountPrice != null) {
            curPrice = salesBean.discountPrice?.toDouble()
        }
        val isVip = salesBean.vipAct == "1"
        //续费免配置签约
        val isPayAgree = salesBean.payAgreeFlag == "1"  //免配置签约
        val hasActCode = isPayAgree && salesBean.deductionInfo?.autoRenewActCode != null //是否有续费
        val autoRenewPrice = if (hasActCode) salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.0 else 0.0 //续费首个周期价格
        if (!isVip && hasActCode && autoRenewPrice > 0) { //首周期价格大于0  展示首周期价格
            val newPrice = if ((salesBean.discountPrice?.toDouble() ?: 0.0) > 0) {
                Math.min(autoRenewPrice, salesBean.discountPrice?.toDouble() ?: 0.0)
            } else {
                autoRenewPrice
            }
            curPrice = newPrice
        }
        return (curPrice ?: 0.0) / 100
    }

    private fun exposureView(data: SalesBean, view: View, dataPosition: Int) {
        // hasSensorsMap is true when the item carries a sensors map. The view is registered under
        // the "itemShow" event with the id goodsId_position, so the same goods at two positions
        // are tracked separately.
        var exposureBuilder = StatisticsManagerImpl.ExposureBuilder(hasSensorsMap = data.sensorsMap != null)
            .addProp("section_id", data.section_id)
        data.sensorsMap?.forEach {
            exposureBuilder.addProp(it.key, it.value)
        }
        mChooseCountryIso2?.run {
            exposureBuilder.addProp("chosen_country",this)
        }
        exposureBuilder.addProp("log_id", data.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", data.goodsId)
            .addExposureView(view, "itemShow", data.goodsId +"_"+ dataPosition)
    }

    /**
     * Holds only the carousel pager, which is configured on every bind.
     */
    inner class BannerViewHolder(itemView: MainItemMallBannerBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        var ivBanner: BannerViewPager = itemView.ivBanner
    }

    /**
     * Exposes the filter row container and its three buttons. The buttons are matched to
     * tagValueList by index.
     */
    inner class NetViewHolder(itemView: MainItemMallNetBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        var mallNet: View = itemView.llMallNet
        var btnAll: TextView = itemView.tvMallNetAll
        var btn4G: TextView = itemView.tvMallNet4g
        var btn5G: TextView = itemView.tvMallNet5g
    }

    /**
     * Caches every view the sales binding touches, so rebinding on recycle avoids repeated
     * lookups.
     */
    inner class GoodsViewHolder(itemView: MainItemMallGoodsBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        var ivGoodsIcon: ImageView = itemView.ivGoodsIcon
        var tvGoodsName: TextView = itemView.tvGoodsName
        var tagView: TagView = itemView.tagView
        var clContent: ConstraintLayout = itemView.clContent
        var vLine: View = itemView.vLine
        var tvOriginalPrice: TextView = itemView.tvOriginalPrice
        var tvPrice: TextView = itemView.tvPrice
        var ivVip: ImageView = itemView.ivVip
        var tvBuy: TextView = itemView.tvBuy
        var ivVipBg = itemView.ivVipBg
        var vSpace = itemView.vSpace
    }

    inner class NoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * The checks run in order. More than one country, or a single "ALL", picks the multi-region
     * icon. A DISC item picks by its package priority. PKAG and all other items fall back to the
     * normal icon.
     */
    private fun setGoodsIcon(salesBean: SalesBean, view: ImageView) {
        val bnIcon = "multi_region_package"
        val hbIcon = "normal_package"
        val bydIcon = "monthly_pass_package"
        val bydImg = R.drawable.main_icon_goods_month
        val bnImg = R.drawable.main_icon_goods_bestride_region
        val hbImg = R.drawable.main_icon_goods_common


        // For example, an iso2List of ["FR","DE"] has size 2 and takes the multi-region icon
        // before goodsType is checked.
        if ((salesBean.iso2List?.size ?: 0) > 1) { //跨境
            loadImage(bnIcon, bnImg, view)
        } else if (salesBean.iso2List?.size == 1 && salesBean.iso2List?.get(0).equals("ALL")) {
            loadImage(bnIcon, bnImg, view)
        } else if (salesBean.goodsType == GoodsUtil.GoodsType.DISC) { //通用优惠销售品
            // BT picks the day icon, BY_DAYS, BY_MONTHS and BY_LX pick the monthly icon, BN picks
            // the yearly icon, and any other priority picks the normal icon.
            val assortPriority = GoodsUtil.getCxPackagePriority(salesBean)
            if (assortPriority == GoodsUtil.CX_TYPE.BT) { //24小时
                loadImage("day_pass_package", R.drawable.main_icon_goods_day, view)
            } else if (assortPriority == GoodsUtil.CX_TYPE.BY_DAYS || assortPriority == GoodsUtil.CX_TYPE.BY_MONTHS || assortPriority == GoodsUtil.CX_TYPE.BY_LX) {
                loadImage(bydIcon, bydImg, view)
            } else if (assortPriority == GoodsUtil.CX_TYPE.BN) {
                loadImage("yearly_pass_package", R.drawable.main_icon_goods_year, view)
            } else {
                loadImage(hbIcon, hbImg, view)
            }
        } else if (salesBean.goodsType == GoodsUtil.GoodsType.PKAG) { //货币化流量包
            loadImage(hbIcon, hbImg, view)
        } else {
            loadImage(hbIcon, hbImg, view)
        }
    }

    /**
     * 加载套餐icon
     */
    private fun loadImage(name: String, defaultDrawableResId: Int, view: ImageView) {
        // The remote image URL is the base URL plus a fixed path plus the name, with "_svip"
        // inserted before ".png" when the skin mode is 2. The local drawable is shown while
        // loading and when loading fails.
        val defaultDrawable =
            SkinManager.instance.getDrawable(defaultDrawableResId)
        Glide.with(context).load(
            ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/ImageLibrary/common/imagesForPackages/" +
                    if (SkinUtil.getSkinMode() == 2) name+"_svip" + ".png" else name + ".png")
            .placeholder(defaultDrawable).error(defaultDrawable)
            .into(view)
    }

    /**
     * Receives the new curNetType whenever a filter button is clicked. A null listener is skipped.
     */
    private var listener: OnItemClickListener? = null

    private fun setBannerViewHolder(holder: BannerViewHolder) {
        this.bannerHolder = holder
    }

    /**
     * Stops autoplay on the most recently bound carousel. It does nothing if no banner row has
     * been bound yet.
     */
    fun shopBannerHandler() {
        this.bannerHolder?.ivBanner?.stop()
    }

    /**
     * Restarts autoplay on the last bound carousel, including one that binding stopped because its
     * list was empty.
     */
    fun startBannerHandler() {
        this.bannerHolder?.ivBanner?.start()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * onItemClick is called before the adapter rebinds, so the listener can replace `data` for the
     * chosen network type.
     */
    interface OnItemClickListener {
        fun onItemClick(curNetType: String)
    }
}
