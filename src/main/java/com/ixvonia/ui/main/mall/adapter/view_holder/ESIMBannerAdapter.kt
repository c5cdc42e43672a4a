/*
 * Adapts a list of eSIM sale items to a banner: onCreateHolder inflates one card layout, and
 * onBindView fills the image, name, price, data amount, validity and coverage, attaches a
 * debounced click handler and registers an exposure event. Prices are divided by 100 before use.
 * setPrice (for display) and getPrice (for the click event) apply the same rules: the discount
 * price replaces the base price, then a lower auto-renew first price may win. updateData replaces
 * the banner's backing list mDatas and dispatches a DiffUtil result keyed by goodsId.
 */
package com.ixvonia.ui.main.mall.adapter.view_holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R
import com.youth.banner.adapter.BannerAdapter

import org.json.JSONArray

/**
 * ESIM列表
 */
class ESIMBannerAdapter(
    private val context: Context,
    var saleList: MutableList<SalesBean> = mutableListOf(),
    private val itemClickListener: ((SalesBean) -> Unit)?
) : BannerAdapter<SalesBean, ESIMBannerAdapter.ESIMViewHolder>(saleList) {

    /**
     * Used as both the placeholder and the error image in loadImage.
     */
    private val mDefaultResourceId = R.drawable.comm_banner_default_bg

    /**
     * Scans extendValVos for the first entry whose attrCode is "listImageSquare" and has a
     * non-empty attrValueList, then loads that list's first value. A matching entry with an empty
     * list is skipped and the scan goes on. With no match, url stays null and the null model is
     * passed to Glide.
     */
    fun loadImage(sb: SalesBean?, imageView: ImageView?) {
        var url: String? = null
        sb?.extendValVos?.let { list ->
            if (list.isNotEmpty()) {
                for (item in list) {
                    if (item.attrCode == "listImageSquare") {
                        if (item.attrValueList != null && item.attrValueList!!.isNotEmpty()) {
                            url = item.attrValueList?.get(0)
                            break
                        }
                    }
                }
            }
        }
        // A null imageView means nothing is loaded.
        imageView?.let {
            //使用Glide加载网络图片
            Glide.with(it).load(url).placeholder(mDefaultResourceId)
                .error(mDefaultResourceId).into(it)
        }
    }

    /**
     * Inflates with attachToRoot false, because the holder's view is attached by the banner's
     * RecyclerView, not here.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ESIMViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.main_fragment_new_mall_banner_item_esim,
            parent,
            false
        )
        return ESIMViewHolder(view)
    }

    override fun onBindView(
        holder: ESIMViewHolder?,
        salesBean: SalesBean?,
        position: Int,
        size: Int
    ) {
        loadImage(salesBean, holder?.mImageView)
        holder?.mTvName?.text = salesBean?.goodsName

        // Price, data, validity and coverage are set only when both holder and bean are non-null;
        // the image and name are set through safe calls.
        if (holder != null && salesBean != null) {
            setPrice(holder, salesBean)
            setData(salesBean, holder)
            // Shows "--" when GoodsUtil gives no validity string.
            holder.mTvValidity.text = GoodsUtil.getValidityString(salesBean) ?: "--"
            holder.mTvCoverage.text = salesBean.mccList.toString()
        }

        // Attaches the click only when a listener exists. Debouncing drops rapid repeat taps, and
        // each accepted tap calls the listener before it sends the click statistics.
        if (itemClickListener != null) {
            ClickUtils.applySingleDebouncing(holder?.itemView) {
                salesBean?.let {
                    itemClickListener.invoke(it)
                    commodityClickStatistics(it)
                }
            }
        }

        // Registers exposure on every bind, keyed by goodsId and position.
        if (holder != null && salesBean != null) {
            exposureView(salesBean, holder.itemView, position)
        }
    }

    /**
     * "DISC" goods show a flow-period unit text. All others show the high-speed flow string built
     * from flowByte, using 0.0 when flowByte is null.
     */
    private fun setData(
        salesBean: SalesBean,
        holder: ESIMViewHolder
    ) {
        if (salesBean.goodsType == "DISC") {
            holder.mTvData.text = GoodsUtil.getFlowPeriodUnit(salesBean)
        } else {
            holder.mTvData.text =
                String.format(
                    holder.mTvData.context.getString(R.string.ui_common_high_speed_flow),
                    NumberFormatUtil.flowFormat(salesBean.flowByte ?: 0.0)
                )
        }
    }

    /**
     * Example: goodsPrice 1000, discountPrice 800, not VIP-only, payAgreeFlag "1" with an
     * autoRenewActCode, autoRenewFirstPrice 500. normalPriceText is built from 10.0. priceText
     * starts from 8.0, then becomes min(500, 800) / 100 = 5.0. It differs from normal, so the
     * price-rise suffix is appended.
     */
    private fun setPrice(holder: ESIMViewHolder, d: SalesBean) {
        val normalPriceText =
            d.currencyType + " " + PriceUtil.formatPrice(
                d.goodsPrice?.div(100) ?: 0.0,
                d.currencyType
            )

        var priceText = if (d.discountPrice != null) {
            d.currencyType + " " + PriceUtil.formatPrice(
                d.discountPrice?.div(100) ?: 0.0,
                d.currencyType
            )
        } else null

        //是否为会员专属商品
        val isVipPriceFlag = d.vipAct == "1"

        //是否支持自动续费
        val isAutoRenewFlag =
            d.payAgreeFlag == "1" && d.deductionInfo?.autoRenewActCode != null

        //自动续费流量商品价格
        val autoRenewFirstPrice =
            if (isAutoRenewFlag) d.deductionInfo?.autoRenewFirstPrice else null

        // With no discount, the base price is the starting value.
        if (priceText == null) {
            priceText = normalPriceText
        }

        // The auto-renew first price applies only to items that are not VIP-only, support
        // auto-renew and have a first price above zero. If a positive discount exists, the smaller
        // of the two is used; otherwise the first price alone is used.
        if (!isVipPriceFlag && isAutoRenewFlag && (autoRenewFirstPrice ?: 0.0) > 0.0) {
            priceText =
                if ((d.discountPrice ?: 0.0) > 0.0) {
                    d.currencyType + " " + PriceUtil.formatPrice(
                        (autoRenewFirstPrice ?: 0.0).coerceAtMost(d.discountPrice ?: 0.0)
                            .div(100),
                        d.currencyType
                    )
                } else {
                    d.currencyType + " " + PriceUtil.formatPrice(
                        autoRenewFirstPrice?.div(100) ?: 0.0,
                        d.currencyType
                    )
                }
        }
        // Compares formatted strings, so the suffix appears whenever the shown price differs from
        // the formatted base price. A discount that formats the same as the base price gives plain
        // text.
        if (priceText != normalPriceText) {
            SpanUtils.with(holder.mTvPrice)
                .append(priceText).append(StringUtils.getString(R.string.ui_common_price_rise))
                .setFontSize(10, true)
                .create()
        } else {
            holder.mTvPrice.text = priceText
        }
    }

    /**
     * Looks up the child views once for each inflated card, so binds reuse the references.
     */
    inner class ESIMViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val mImageView = itemView.findViewById<ImageView>(R.id.iv_goods)
        val mTvName = itemView.findViewById<TextView>(R.id.tv_name)
        val mTvCoverage = itemView.findViewById<TextView>(R.id.tv_coverage)
        val mTvData = itemView.findViewById<TextView>(R.id.tv_data)
        val mTvValidity = itemView.findViewById<TextView>(R.id.tv_validity)
        val mTvPrice = itemView.findViewById<TextView>(R.id.tv_price)
    }

    /**
     * 统计曝光
     */
    private fun exposureView(data: SalesBean, view: View, position: Int) {
        // The builder is told whether sensorsMap exists. Its entries are added before the fixed
        // properties, and the view's exposure key is goodsId_position, for example "42_3" for
        // goodsId 42 at position 3.
        StatisticsManagerImpl.ExposureBuilder(
            hasSensorsMap = data.sensorsMap != null
        ).apply {

            data.sensorsMap?.forEach {
                addProp(it.key, it.value)
            }
            addProp("section_id", data.section_id)
                .addProp("log_id", data.streamNo)
                .addProp("item_type", "goods")
                .addProp("item_id", data.goodsId)
                .addExposureView(view, "itemShow", "${data.goodsId}_$position")
        }
    }

    /**
     * 统计点击
     */
    private fun commodityClickStatistics(salesBean: SalesBean) {

        // order_amount is the unformatted price from getPrice, already divided by 100.
        val d = getPrice(salesBean)

        // A null iso2List gives an empty JSON array.
        val iso2Array = JSONArray().apply {
            salesBean.iso2List?.forEach {
                put(it)
            }
        }
        StatisticsManagerImpl().Builder("itemClick")
            .addProp("iso2_list", iso2Array)
            .addProp(
                "goods_id",
                salesBean.goodsId
            )
            .addProp("goods_name", salesBean.goodsName)
            .addProp(
                "order_amount",
                d
            )
            .addProp("currency_type", salesBean.currencyType)
            .addProp(
                "area_flag",
                salesBean.attrMap?.areaFlag
            )
            .addProp("section_id", salesBean.section_id).apply {
                // In the click event, sensorsMap entries are added after section_id and before
                // log_id.
                salesBean.sensorsMap?.forEach {
                    addProp(it.key, it.value)
                }
            }
            .addProp("log_id", salesBean.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", salesBean.goodsId)
            .track()
        ULog.d("StatisticsManagerImpl---" + javaClass.simpleName, "Builder :itemClick")
    }

    /**
     * 获取商品价格 统计用
     */
    private fun getPrice(it: SalesBean): Double {
        // Example: goodsPrice 1000, no discount, auto-renew first price 500 on an item that is not
        // VIP-only. price becomes 500, and the method returns 5.0. With no prices and no
        // auto-renew it returns 0.0.
        var price = it.goodsPrice

        if (it.discountPrice != null) {
            price = it.discountPrice
        }

        //是否为会员专属商品
        val isVipPriceFlag = it.vipAct == "1"

        //是否支持自动续费
        val isAutoRenewFlag =
            it.payAgreeFlag == "1" && it.deductionInfo?.autoRenewActCode != null

        //自动续费流量商品价格
        val autoRenewFirstPrice =
            if (isAutoRenewFlag) it.deductionInfo?.autoRenewFirstPrice else null

        if (!isVipPriceFlag && isAutoRenewFlag && (autoRenewFirstPrice ?: 0.0) > 0.0) {
            price =
                if ((it.discountPrice ?: 0.0) > 0.0) {
                    (autoRenewFirstPrice
                        ?: 0.0).coerceAtMost(
                        (it.discountPrice
                            ?: 0.0)
                    )
                } else {
                    autoRenewFirstPrice ?: 0.0
                }
        }
        return price?.div(100) ?: 0.0
    }

    fun updateData(list: List<SalesBean>) {
        // calculateDiff runs synchronously against the old mDatas, so the diff is finished before
        // the list is replaced below.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = mDatas.size

            override fun getNewListSize() = list.size

            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                // Items count as the same when their goodsId matches.
                return mDatas[oldItemPosition].goodsId == list[newItemPosition].goodsId
            }

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                // Content equality relies on SalesBean's equals.
                return mDatas[oldItemPosition] == list[newItemPosition]
            }
        })
        // mDatas must hold the new list before dispatchUpdatesTo, so that the rebinds it triggers
        // read the new items.
        mDatas.clear()
        mDatas.addAll(list)
        result.dispatchUpdatesTo(this)
    }
}
