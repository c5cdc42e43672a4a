/*
 * Feeds sales items into a banner carousel, binding each page's image, name and price. It also
 * wires a debounced click that calls the supplied listener and then sends a click statistics
 * event, and binding registers the page for exposure tracking keyed by goods id and position. The
 * displayed price (setPrice) and the clicked amount (getPrice) follow the same rule: the discount
 * price wins over the goods price, and an auto-renew first price applies when the item is not
 * VIP-activated. All stored prices are divided by 100.
 */
package com.ixvonia.ui.main.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R
import com.youth.banner.adapter.BannerAdapter

import org.json.JSONArray

class HotRecommendBannerAdapter(
    private val context: Context,
    var saleList: List<SalesBean> = arrayListOf(),
    private val itemClickListener: ((SalesBean?) -> Unit)?,
) : BannerAdapter<SalesBean, HotRecommendBannerAdapter.HotRecommendViewHolder>(saleList) {

    //轮播图默认占位图
    private val mDefaultResourceId = R.drawable.comm_banner_default_bg

    /**
     * Takes the first value of the first extend entry whose attrCode is "listImageSquare" and
     * whose value list is non-empty; otherwise url stays null. Placeholder and error both use the
     * default banner drawable, so a missing or failed image still shows it.
     */
    fun loadImage(sb: SalesBean?, imageView: ImageView?) {
        val extendValVos = sb?.extendValVos
        var url: String? = null
        if (extendValVos != null && extendValVos.isNotEmpty()) {
            for (vos in extendValVos) {
                if (vos.attrCode == "listImageSquare") {
                    val attrValueList = vos.attrValueList
                    if (attrValueList != null && attrValueList.isNotEmpty()
                    ) {
                        url = vos.attrValueList?.get(0)
                        break
                    }
                }
            }
        }
        imageView?.apply {
            Glide.with(this)
                .load(url)
                .placeholder(mDefaultResourceId)
                .error(mDefaultResourceId)
                .into(this)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): HotRecommendViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.main_fragment_main_banner_item_hot_recommend, parent, false)
        return HotRecommendViewHolder(inflate)
    }

    override fun onBindView(
        holder: HotRecommendViewHolder?,
        salesBean: SalesBean?,
        position: Int,
        size: Int,
    ) {
        loadImage(salesBean, holder?.mImageView)
        holder?.mTvName?.text = salesBean?.goodsName
        if (holder != null && salesBean != null) {
            setPrice(holder, salesBean)
        }
        // No handler is attached when itemClickListener is null, so the page does not react to
        // clicks and no click event is sent.
        itemClickListener?.let { listener ->
            ClickUtils.applySingleDebouncing(holder?.itemView) {
                listener.invoke(salesBean)
                //点击上报
                salesBean?.let { commodityClickStatistics(it) }
            }
        }

        if (holder != null && salesBean != null) {
            // The exposure id joins the goods id and the page position, for example goods 42 at
            // position 3 gives "42_3".
            exposureView(salesBean, holder.itemView, position)
        }
    }

    private fun setPrice(holder: HotRecommendViewHolder ,d: SalesBean){
        // The base price is goodsPrice/100 (0.0 when absent), prefixed with the currency type; it
        // is kept for comparison with the final display price.
        val priceInfo =   d.currencyType +" "+PriceUtil.formatPrice(d.goodsPrice?.div(100)?:0.0,d.currencyType)
        var displayPrice = priceInfo
        d.discountPrice?.let {
            displayPrice = d.currencyType +" "+PriceUtil.formatPrice(it/100,d.currencyType)
        }
        val isVipActivationEnabled = d.vipAct == "1"
        val isAutoRenewActivationEnabled =
            d.payAgreeFlag == "1" && d.deductionInfo?.autoRenewActCode != null
        val autoRenewalFirstPrice = if (isAutoRenewActivationEnabled) {
            d.deductionInfo?.autoRenewFirstPrice ?: 0.0
        } else {
            0.0
        }

        // The auto-renew first price wins only for non-VIP items with a positive first price,
        // taking the lower of it and a positive discount. Example: goodsPrice 1999, discountPrice
        // 1499 and autoRenewFirstPrice 999 give min(999, 1499)/100 = 9.99.
        if (!isVipActivationEnabled && isAutoRenewActivationEnabled && autoRenewalFirstPrice > 0) {
            displayPrice = (if ((d.discountPrice ?: 0.0)>0)
                d.currencyType +" "+PriceUtil.formatPrice(Math.min(autoRenewalFirstPrice, d.discountPrice ?: 0.0)/100,d.currencyType)
            else d.currencyType +" "+PriceUtil.formatPrice(autoRenewalFirstPrice/100,d.currencyType))
        }
        // The comparison is on formatted strings, so a discount equal to the goods price renders
        // without the suffix.
        if (displayPrice != priceInfo) { //展示价与原价不同时追加后缀
            SpanUtils.with(holder.mTvPrice)
                .append(displayPrice)
                .append(StringUtils.getString(R.string.ui_common_price_rise))
                .setFontSize(10, true)
                .create()
        } else {
            holder.mTvPrice.text = displayPrice
        }
    }

    /**
     * @desc  : 商品曝光
     */
    private fun exposureView(data: SalesBean, view: View, position: Int) {
        // hasSensorsMap reflects whether the item has a sensorsMap; its entries are added before
        // the fixed section, log and item props.
        StatisticsManagerImpl
            .ExposureBuilder(hasSensorsMap = data.sensorsMap != null)
            .apply {
                data.sensorsMap?.forEach {
                    addProp(it.key, it.value)
                }
            }
            .addProp("section_id", data.section_id)
            .addProp("log_id", data.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", data.goodsId)
            .addExposureView(view,
                "itemShow",
                "${data.goodsId}_$position"
            )
    }

    /**
     * 商品点击统计
     */
    private fun commodityClickStatistics(salesBean: SalesBean) {
        val price = getPrice(salesBean)
        val iso2List = JSONArray()
        // iso2List is copied into a JSONArray so it can be passed as a single prop; a null list
        // yields an empty array.
        salesBean.iso2List?.forEach { iso2List.put(it) }
        StatisticsManagerImpl()
            .Builder("itemClick")
            .addProp("iso2_list", iso2List)
            .addProp("goods_id", salesBean.goodsId)
            .addProp("goods_name", salesBean.goodsName)
            .addProp("order_amount", price)
            .addProp("currency_type", salesBean.currencyType)
            .addProp("area_flag", salesBean.attrMap?.areaFlag)
            //神策自定义埋点
            .addProp("section_id", salesBean.section_id)
            .apply {
                salesBean.sensorsMap?.forEach {
                    addProp(it.key, it.value)
                }
            }
            .addProp("log_id", salesBean.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", salesBean.goodsId)
            .track()
        ULog.d("StatisticsManagerImpl---${this.javaClass.simpleName}","Builder :itemClick")
    }

    /**
     * Numeric counterpart of setPrice's selection rule, used for the order_amount click prop; a
     * missing goodsPrice becomes 0.0 before division.
     */
    private fun getPrice(salesBean: SalesBean): Double{
        var price: Double = salesBean.goodsPrice ?: 0.0
        salesBean.discountPrice?.let {
            price = it
        }
        val isVipActivationEnabled = salesBean.vipAct == "1"
        val isAutoRenewActivationEnabled =
            salesBean.payAgreeFlag == "1" && salesBean.deductionInfo?.autoRenewActCode != null
        val autoRenewalFirstPrice = if (isAutoRenewActivationEnabled) {
            salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.0
        } else {
            0.0
        }

        if (!isVipActivationEnabled && isAutoRenewActivationEnabled && autoRenewalFirstPrice > 0) {
            price = (if ((salesBean.discountPrice ?: 0.0)>0)
                Math.min(autoRenewalFirstPrice, salesBean.discountPrice ?: 0.0)
            else autoRenewalFirstPrice)
        }
        return price/100
    }

    /**
     * Caches the image, name and price views, looked up once when onCreateHolder inflates a page.
     */
    inner class HotRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mImageView: ImageView = itemView.findViewById(R.id.iv_goods)
        val mTvName: TextView = itemView.findViewById(R.id.tv_name)
        val mTvPrice: TextView = itemView.findViewById(R.id.tv_price)
    }
}
