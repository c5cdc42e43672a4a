/*
 * Shows sales goods as banner pages, with each page's list of SalesBean filling up to two cards in
 * one inflated layout. The banner library calls onCreateHolder to build a MyESimViewHolder, then
 * onBindView hands the page list to setData. setData passes each present item, with its own set of
 * views, to setSale, which fills name, price and tags, wires card and buy clicks, and registers
 * exposure tracking. Prices arrive as numbers that are divided by 100 before display or tracking,
 * and the display price (setPrice) and tracked price (getPrice) follow the same selection rule.
 */
package com.ixvonia.ui.main.main.guest

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.ixvonia.log.ULog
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
import com.youth.banner.adapter.BannerAdapter
import org.json.JSONArray

/**
 * Each element of myESimList is one banner page, and only its first two SalesBean are shown;
 * onItemClickListener, when given, receives the tapped card's item.
 */
class MyESimBannerAdapter(
    val context: Context?,
    val myESimList: List<List<SalesBean>> = mutableListOf(),
    val showTop : Boolean = true,
    val onItemClickListener :((SalesBean) -> Unit) ? = null
) : BannerAdapter<List<SalesBean>, MyESimBannerAdapter.MyESimViewHolder>(myESimList) {
    override fun onBindView(
        holder: MyESimBannerAdapter.MyESimViewHolder?,
        data: List<SalesBean>?,
        position: Int,
        size: Int
    ) {
        // A null holder binds nothing; the page position is passed on so each card gets a distinct
        // exposure key.
        holder?.setData(data, position)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): MyESimBannerAdapter.MyESimViewHolder {
        // Inflated with attachToRoot false because the banner's RecyclerView attaches the item
        // view itself.
        return MyESimViewHolder(LayoutInflater.from(context).inflate(R.layout.ui_main_guest_item_my_esim, parent, false))
    }


    /**
     * Holds two card slots: the fields ending in 1 use ids ending in _1, and the fields ending in
     * 2 use the same ids without a suffix.
     */
    inner class MyESimViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clSim1: ConstraintLayout = itemView.findViewById(R.id.cl_esim_1)
        val tvGoodsName1 : TextView = itemView.findViewById(R.id.tv_goods_name_1)
        val tvLabel1: TagView = itemView.findViewById(R.id.tv_label_1)
        val tvPrice1 : TextView = itemView.findViewById(R.id.tv_price_1)
        val tvOriginalPrice1 : TextView = itemView.findViewById(R.id.tv_original_price_1)
        val ivVip1 : ImageView = itemView.findViewById(R.id.iv_vip_1)
        val ivVipBg1 : ImageView = itemView.findViewById(R.id.iv_vip_bg_1)
        val vSpace1 : View = itemView.findViewById(R.id.v_space_1)
        val tvBuy1 : TextView = itemView.findViewById(R.id.tv_buy_1)

        val clSim2: ConstraintLayout = itemView.findViewById(R.id.cl_esim_2)
        val tvGoodsName2: TextView = itemView.findViewById(R.id.tv_goods_name)
        val tvLabel2 : TagView = itemView.findViewById(R.id.tv_label)
        val tvPrice2 : TextView = itemView.findViewById(R.id.tv_price)
        val tvOriginalPrice2 : TextView = itemView.findViewById(R.id.tv_original_price)
        val ivVip2 : ImageView = itemView.findViewById(R.id.iv_vip)
        val ivVipBg2 : ImageView = itemView.findViewById(R.id.iv_vip_bg)
        val vSpace2 : View = itemView.findViewById(R.id.v_space)
        val tvBuy2 : TextView = itemView.findViewById(R.id.tv_buy)

        fun setData(data: List<SalesBean>?, position: Int) {
            if (data != null && data.isNotEmpty()) {
                // The slot key joins the page position and slot number, so the first card on page
                // 3 gets "3-1"; exposureView appends it to the goods id.
                setSale(data[0], "$position-1",
                    tvGoodsName1,
                    tvLabel1,
                    clSim1,
                    tvBuy1,
                    tvOriginalPrice1,
                    tvPrice1,
                    ivVip1,
                    ivVipBg1,
                    vSpace1
                )
            }

            // A page with fewer than two items yields null, for example a one-item list on the
            // last page.
            val data2 = if ((data?.size ?: 0) >= 2) (data?.get(1)) else null
            if (data2 == null) {
                // INVISIBLE rather than GONE, so the empty slot still takes its layout space.
                clSim2.visibility = View.INVISIBLE
            }else {
                clSim2.visibility = View.VISIBLE
                setSale(data2, "$position-2",
                    tvGoodsName2,
                    tvLabel2,
                    clSim2,
                    tvBuy2,
                    tvOriginalPrice2,
                    tvPrice2,
                    ivVip2,
                    ivVipBg2,
                    vSpace2
                )
            }
        }
        /**
         * Fills one card in a fixed order: name, price, tags, click handlers, then exposure
         * registration on the card view.
         */
        private fun setSale(
            data: SalesBean,
            position: String,
            tvName : TextView,
            tagView: TagView,
            itemView : View,
            tvBuy: TextView,
            tvOriginalPrice: TextView,
            tvPrice: TextView,
            ivVip : ImageView,
            ivVipBg : ImageView,
            vSpace : View
        ) {
            tvName.text = data.goodsName
            setPrice(data, tvOriginalPrice, tvPrice, ivVip, ivVipBg, vSpace)
            updateLabel(data, tagView)
            // The card click handler is set only when a listener exists, whereas the buy button
            // below is always wired.
            if (onItemClickListener != null) {
                ClickUtils.applySingleDebouncing(itemView) {
                    // The itemClick event is tracked before the caller's callback runs.
                    commodityClickStatistics(data)
                    onItemClickListener.invoke(data)
                }

            }
            ClickUtils.applySingleDebouncing(tvBuy) { buySales(data) }
            exposureView(data, itemView, position)
        }

        private fun exposureView(data: SalesBean, view: View, position: String) {
            // Extra props from sensorsMap are added first, followed by the fixed section, log and
            // item props; the exposure key is goodsId plus "_" plus the slot key, for example
            // "G1_3-1".
            StatisticsManagerImpl.ExposureBuilder(hasSensorsMap = data.sensorsMap != null)
                .apply {
                    val sensorsMap = data.sensorsMap
                    if (sensorsMap != null) {
                        for ((key, value) in sensorsMap) {
                            addProp(key, value)
                        }
                    }
                }
                .addProp("section_id",data.section_id)
                .addProp("log_id",data.streamNo)
                .addProp("item_type","goods")
                .addProp("item_id",data.goodsId)
                .addExposureView(view, "itemShow", data.goodsId + "_" + position)
        }

        /**
         * A guest login stores the goods code in the memory cache and opens login. Any other
         * session opens the pay screen with the item. In both cases the buy click is tracked
         * afterwards.
         */
        private fun buySales(d : SalesBean) {
            if (MyApplication.instance.backgroundManager.isGuestLogin()) { //游客登录
                // The cache key and the login extra name both end with a space, so whatever reads
                // them must use the identical strings.
                CacheMemoryUtils.getInstance().put("login_form_goods_bean ", d.goodsCode)
                TheRouter.build(MyApplication.instance.routeManager.loginActivity)
                    .withBoolean("login_from_goods_details ", true)
                    .navigation()
            } else {
                // Category CZME is sent as a TOPUP; everything else is BUYPKG, and only a BUYPKG
                // with payAgreeFlag "1" gets goods_type "GOODS_LXCX", while all other cases send
                // an empty string.
                var type = if (d.categoryCode == GoodsUtil.CategoryCode.CZME) "TOPUP" else "BUYPKG" // 充值套餐
                val goodsType = if (TextUtils.equals(type, "BUYPKG")) {
                    if (TextUtils.equals(d.payAgreeFlag, "1")) "GOODS_LXCX" else ""
                } else {
                    ""
                }

                TheRouter.build(MyApplication.instance.routeManager.payActivity)
                    .withParcelable("sales", d)
                    .withString("type", type)
                    .withString("goods_code", d.goodsCode)
                    .withString("goods_type", goodsType)
                    .withString("view_referrer", "mall")
                    .navigation()

            }
            buyClickStatistics(d)
        }

        /**
         * Tracks DataBuyClick with a quantity of 1 and the amount from getPrice; goods_type is one
         * of two fixed labels, chosen by whether goodsType is "DISC".
         */
        private fun buyClickStatistics(salesBean: SalesBean) {
            val price = getPrice(salesBean)
            var goodsType = if ("DISC" == salesBean.goodsType) "优惠销售品" else "流量包"
            StatisticsManagerImpl().Builder("DataBuyClick")
                .addProp("goods_id", salesBean.goodsId)
                .addProp("goods_name", salesBean.goodsName)
                .addProp("area_flag", salesBean.attrMap?.areaFlag ?: "")
                .addProp("buy_quantity", 1)
                .addProp("order_amount", price)
                .addProp("currency_type", salesBean.currencyType)
                .addProp("data_num", salesBean.flowByte)
                .addProp("goods_type", goodsType)
                .addProp("section_id",salesBean.section_id)
                .also {
                    val sensorsMap = salesBean.sensorsMap
                    if (sensorsMap != null) {
                        for ((key, value) in sensorsMap) {
                            it.addProp(key, value);
                        }
                    }
                }
                .addProp("log_id", salesBean.streamNo)
                .addProp("item_type","goods")
                .addProp("item_id", salesBean.goodsId)
                .track()
        }

        /**
         * Tracks itemClick, sending iso2List as a JSONArray, which is empty when the list is null,
         * and then writes a debug log line.
         */
        private fun commodityClickStatistics(salesBean: SalesBean) {
            val price = getPrice(salesBean)

            var countryList = JSONArray()
            val iso2List = salesBean.iso2List
            if (iso2List != null) {
                for (iso2 in iso2List) {
                    countryList.put(iso2)
                }

            }
            StatisticsManagerImpl().Builder("itemClick")
                .addProp("iso2_list", countryList)
                .addProp("goods_id", salesBean.goodsId)
                .addProp("goods_name", salesBean.goodsName)
                .addProp("order_amount", price)
                .addProp("currency_type", salesBean.currencyType)
                .addProp("area_flag", salesBean.attrMap?.areaFlag)
                .addProp("section_id",salesBean.section_id)
                .also {
                    val sensorsMap = salesBean.sensorsMap
                    if (sensorsMap != null) {
                        for ((key, value) in sensorsMap) {
                            it.addProp(key, value);
                        }
                    }
                }
                .addProp("log_id", salesBean.streamNo)
                .addProp("item_type","goods")
                .addProp("item_id", salesBean.goodsId)
                .track()
            ULog.d("StatisticsManagerImpl---" + javaClass.simpleName,"Builder :itemClick")
        }

        /**
         * Gives the amount a buyer pays, divided by 100. For example, with goodsPrice 1000,
         * discountPrice 800, payAgreeFlag "1", an autoRenewActCode, autoRenewFirstPrice 500 and
         * vipAct not "1", the result is min(500, 800) / 100 = 5.0. Without auto renew it would be
         * 8.0.
         */
        private fun getPrice(salesBean: SalesBean): Double {
            var price = salesBean.goodsPrice ?: 0.00
            val discountPrice = salesBean.discountPrice
            if (discountPrice != null) {
                // Any non-null discountPrice replaces goodsPrice, including a discount of 0.
                price = discountPrice
            }
            val isVip = "1" == salesBean.vipAct
            var autoRenew = "1" == salesBean.payAgreeFlag && salesBean.deductionInfo?.autoRenewActCode != null
            var autoRenewPrice = if(autoRenew) salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.00 else 0.00
            // The first auto-renew price applies only to non-VIP items with a positive first
            // price, and a positive discount caps it at the lower of the two.
            if (!isVip && autoRenew && autoRenewPrice > 0) {
                price = if ((salesBean.discountPrice ?: 0.00) > 0) {
                    autoRenewPrice.coerceAtMost(salesBean.discountPrice ?: 0.00)
                } else autoRenewPrice
            }
            return price / 100
        }
        /**
         * Rebuilds the card's tags from scratch on every bind, because holders are reused. The
         * first group is orange tags from non-empty actTags, or detailRemark values if no actTags
         * value qualifies; after them comes at most one white validity tag. Margins are in pixels
         * and all tags share one params object.
         */
        private fun updateLabel(data: SalesBean, tagView: TagView) {
            val lp: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topMargin = 10
            lp.leftMargin = 0
            lp.rightMargin = 10
            tagView.removeAllViews()
            var hasYellowTag = false
            //显示actTags
            val actTags = data.actTags
            if (actTags != null) {
                // A linked map keeps the iteration order of actTags, so tags appear in that order,
                // with empty values dropped.
                val actTagsMap  = linkedMapOf<String, String>()
                for ((key, value) in actTags){
                    if (value.isNotEmpty()) {
                        actTagsMap.put(key, value)
                    }
                }
                actTagsMap.values.forEach {
                    hasYellowTag = true
                    addYellowTag(tagView, it, lp)
                }
            }
            //显示detailRemark
            val extendValVos = data.extendValVos
            // detailRemark values appear only when no actTags value was added.
            if (!hasYellowTag && extendValVos != null) {
                for (extendValVosBean in extendValVos) {
                    if ("detailRemark" == extendValVosBean.attrCode) {
                        val attrValueList = extendValVosBean.attrValueList
                        if (attrValueList != null) {
                            for (txt in attrValueList) {
                                addYellowTag(tagView, txt, lp)
                            }
                        }
                    }
                }
            }

            // The first match wins: goodsType PKAG or category ESIM_PACKAGE uses the validity
            // string, otherwise goods passing isShowFlowSize use the flow period unit, and any
            // other case adds no white tag.
            val validityString : String? = when{
                TextUtils.equals(data.goodsType , "PKAG") -> {
                    GoodsUtil.getValidityString(data)
                }

                TextUtils.equals(data.categoryCode , "ESIM_PACKAGE") ->{
                    GoodsUtil.getValidityString(data)
                }

                GoodsUtil.isShowFlowSize(data.extendValVos) -> {
                    GoodsUtil.getFlowPeriodUnit(data)
                }

                else ->{
                    null
                }
            }
            if (!validityString.isNullOrEmpty()) {
                val tv = TextView(tagView.context).apply {
                    text = validityString
                    textSize = 10f
                    isSingleLine = true
                    ellipsize  = TextUtils.TruncateAt.valueOf("END")
                    setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tag_normal))
                    background = SkinManager.getInstance().getDrawable(R.drawable.comm_bg_tag_white)
                    setPadding(15,5,15,5)
                }
                tagView.addView(tv,lp)
            }

            // With no tags the view becomes INVISIBLE, so it still keeps its space in the card.
            if (tagView.childCount > 0) {
                tagView.visibility = View.VISIBLE
            } else {
                tagView.visibility = View.INVISIBLE
            }
        }

        private fun addYellowTag(tagView: TagView, txt: String?, lp: ViewGroup.MarginLayoutParams) {
            // Null or empty text adds no tag.
            if (!txt.isNullOrEmpty()) {
                val tv = TextView(tagView.context)
                tv.text = txt
                tv.textSize = 10f
                tv.isSingleLine = true
                 tv.ellipsize  = TextUtils.TruncateAt.valueOf("END")
                tv.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_white_1))
                tv.background = SkinManager.getInstance().getDrawable(R.drawable.comm_bg_tag_orange)
                tv.setPadding(15, 5, 15, 5)
                tagView.addView(tv, lp)
            }
        }
        /**
         * Sets the shown price, the struck-through original price and the VIP visuals, using the
         * same price rule as getPrice. For example, goodsPrice 1000 and discountPrice 800, with no
         * auto renew and no VIP, shows the formatted 8.00 amount with the price suffix, plus the
         * formatted 10.00 amount struck through.
         */
        private fun setPrice(
            d: SalesBean,
            tvOriginalPrice: TextView,
            tvPrice: TextView,
            ivVip: ImageView,
            ivVipBg: ImageView,
            vSpace: View
        ) {
            // Each string is the currency code, a space and the formatted amount, so later steps
            // compare display strings rather than numbers.
            val originPrice = "${d.currencyType} ${PriceUtil.formatPrice((d.goodsPrice ?: 0.00) / 100,d.currencyType)}"
            val discountPriceStr = d.discountPrice?.let { "${d.currencyType} ${PriceUtil.formatPrice( it/ 100,d.currencyType)}" }
            var price = discountPriceStr ?: originPrice
            val isVip = "1" == d.vipAct
            var autoRenew = "1" == d.payAgreeFlag && d.deductionInfo?.autoRenewActCode != null
            var autoRenewPrice = if(autoRenew) d.deductionInfo?.autoRenewFirstPrice ?: 0.00 else 0.00
            // This must stay in step with getPrice so that the tracked order_amount matches what
            // the card shows.
            if (!isVip && autoRenew && autoRenewPrice > 0) {
                price = if ((d.discountPrice ?: 0.00) > 0) {
                    val price = autoRenewPrice.coerceAtMost(d.discountPrice ?: 0.00)
                    "${d.currencyType} ${PriceUtil.formatPrice(price / 100,d.currencyType)}"
                } else "${d.currencyType} ${PriceUtil.formatPrice(autoRenewPrice / 100,d.currencyType)}"
            }
            //set originPrice
            tvOriginalPrice.paint.flags = tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中划线

            // VIP items never show an original price. Auto-renew items show it only when the first
            // price is positive. Other items show it only when a discount exists and its formatted
            // string differs from the goods price string.
            if (isVip) {
                tvOriginalPrice.visibility = View.GONE
            }else{
                if (autoRenew) {
                    if (autoRenewPrice > 0) {
                        tvOriginalPrice.visibility = View.VISIBLE
                        tvOriginalPrice.text = originPrice
                    }else {
                        tvOriginalPrice.visibility = View.GONE
                    }
                } else {
                    // A discount that formats the same as the goods price counts as no discount,
                    // so no struck-through price appears.
                    if (discountPriceStr != null && originPrice != price) {
                        tvOriginalPrice.visibility = View.VISIBLE
                        tvOriginalPrice.text = originPrice
                    } else {
                        tvOriginalPrice.visibility = View.GONE
                    }
                }
            }

            //set discount price
            if (price != originPrice) {
                // Only a price differing from the original gets the price suffix string, set in a
                // smaller font.
                SpanUtils.with(tvPrice)
                    .append(price)
                    .append(StringUtils.getString(R.string.ui_common_price_rise))
                    .setFontSize(10, true)
                    .create()
            } else {
                tvPrice.text = price
            }
            //Vip
            ivVip.visibility = if (isVip) View.VISIBLE else View.GONE
            ivVipBg.visibility = if (isVip) View.VISIBLE else View.GONE
            vSpace.visibility = if (isVip) View.VISIBLE else View.GONE
            if (isVip) {
                // The price color is set on every bind, in both branches, so a reused card doesn't
                // keep the other state's color.
                tvPrice.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_vip_price_dynamic))
            }else {
                tvPrice.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_price_dynamic))
            }
        }

    }
}
