/*
 * Binds one goods bean to a card row. It fills in data volume, a 5G label, a hot icon, current and
 * struck-through prices, validity, and coverage text. It also sets the check box and background
 * from the selected code and registers an exposure event. A tap on the row sends the bean and its
 * latest bound position to the adapter callback. Coverage becomes a clickable span only for
 * non-zero region types that have mcc entries.
 */
package com.ixvonia.ui.main.good_list.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.common.util.GlideUtil
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R

class ESIMGoodsContentVH(val view: View, val onItemClickListener: ((SalesBean, Int) -> Unit)?,
                         val clickCoverage: ((SalesBean) -> Unit)?) : RecyclerView.ViewHolder(view) {
    private var tvFlowSize = itemView.findViewById<TextView>(R.id.tv_flow_size)
    private var tvLabel = itemView.findViewById<TextView>(R.id.tv_label)
    private var ivHot = itemView.findViewById<ImageView>(R.id.iv_hot)
    private var cbCheck = itemView.findViewById<CheckBox>(R.id.cb_select)

    private var tvValidTime = itemView.findViewById<TextView>(R.id.tv_valid_time)
    private var tvCoverage = itemView.findViewById<TextView>(R.id.tv_coverage)
    private var tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
    private var tvOriginPrice = itemView.findViewById<TextView>(R.id.tv_origin_price)

    /**
     * Updated on every bind so that, after recycling, the click listener reports the position of
     * the item bound last.
     */
    private var currentPosition = -1

    init {
        // The check box ignores taps so they reach the row listener. Its state is set only from
        // the selected code during binding.
        cbCheck.isClickable = false
    }

    @SuppressLint("SetTextI18n")
    fun bindData(data: SalesBean, position: Int,regionType: Int,currentGoodsCode:String?) {
        currentPosition = position
        // Reset on every bind because holders are recycled. It is shown again only if a zone5g
        // attribute's values contain "1".
        tvLabel.visibility = View.GONE
        try {
            val flowByte = GoodsUtil.getGoodVoFlowByte(data)
            tvFlowSize.text = NumberFormatUtil.flowFormat(flowByte.toDouble())
        } catch (e: Exception) {
            ULog.d("goods exception = $e")
        }
        // 5G
        var extendValVos = data.extendValVos
        extendValVos?.forEach {
            if (it.attrCode == "zone5g") {
                val goodZone = it.attrValueList
                if (goodZone != null && goodZone.contains("1")) {
                    tvLabel.visibility = View.VISIBLE
                    // return@forEach skips only to the next element and does not end the loop,
                    // which is harmless because it only sets visibility.
                    return@forEach
                }
            }
        }

        // 热卖hot
        val iconSize = if (data.iconInfos != null) data.iconInfos?.size else 0
        if (iconSize != null && iconSize > 0) {
            ivHot.visibility = View.VISIBLE
            // Every icon with a non-null value loads into the same ImageView, so the last one
            // loaded is what stays visible.
            data.iconInfos?.forEach {
                if (it.attrValue != null) {
                    GlideUtil.loadImageAutoAdaptByHeight(ivHot, it.attrValue ?: "", SizeUtils.dp2px(18f))
                }
            }
        } else {
            ivHot.visibility = View.GONE
        }

        setPrice(data)

        tvValidTime.text = GoodsUtil.getValidityString(data)
        var coverage = ""
        // For non-zero region types, coverage is the first value of the first mccRemark attribute.
        // For type 0 it is the first mcc entry. In either case it is empty if that value is
        // missing.
        if (regionType != 0) {
            val extendValVos = data.extendValVos
            // only the first "mccRemark" entry is used
            extendValVos?.firstOrNull { it.attrCode == "mccRemark" }?.let {
                coverage = it.attrValueList?.firstOrNull()?.let { it } ?: ""
            }
        }else{
            coverage = data.mccList?.firstOrNull()?.let { it } ?: ""
        }
        var moreCoverageNum = 0
        var showCodeArrow = false
        moreCoverageNum = data.mccList?.size?:0
        // For example, regionType 2, remark "Europe" and 30 mcc entries give "Europe (30) >" and
        // make the text clickable.
        if (regionType != 0 && moreCoverageNum > 0) {
            coverage = "$coverage ($moreCoverageNum) >"
            showCodeArrow = true
        }
        cbCheck.isChecked = currentGoodsCode == data.goodsCode
        itemView.setBackgroundResource(if (currentGoodsCode == data.goodsCode) R.drawable.main_shape_light_green_bg_with_border else R.drawable.comm_card)
        itemView.setOnClickListener {
            onItemClickListener?.invoke(data,currentPosition)
        }


        SpanUtils.with(tvCoverage)
                .append(getApp().getString(R.string.ui_common_coverage)).append(": ")
                .append(coverage).apply {
                    if (showCodeArrow){
                        // The clickable span hands this bean to the coverage callback. Without it,
                        // the coverage text is drawn in a dimmed color.
                        setClickSpan(ColorUtils.getColor(R.color.colorAccent), false, {
                            clickCoverage?.invoke(data)
                        })
                    }else{
                        setForegroundColor(ColorUtils.getColor(R.color.color_black_50))
                    }
                }.create()
        exposureView(data,view,position)
    }

    /**
     * 三方统计
     */
    private fun exposureView(data: SalesBean,view: View,position: Int) {
        // Entries from the sensors map are added first, then fixed properties. The exposure key
        // joins the goods id and position, for example "88_3".
        var statistics= StatisticsManagerImpl.ExposureBuilder(hasSensorsMap = data.sensorsMap != null)
        data.sensorsMap?.apply {
            forEach {
                statistics.addProp(it.key,it.value)
            }
        }
        statistics.addProp("section_id",data.section_id)
                .addProp("log_id",data.streamNo)
            .addProp("item_type","goods")
            .addProp("item_id",data.goodsId)
            .addExposureView(view,"itemShow", "${data.goodsId}_${position}")
    }


    private fun setPrice(d: SalesBean) {
        var price: String
        var orgPrice: String
        //显示原价
        price = d.currencyType + " " + PriceUtil.formatPrice((d.goodsPrice?.toDouble()
                ?: 0.0) / 100, d.currencyType)
        //显示的价格
        orgPrice = if (d.discountPrice != null) {
            d.currencyType + " " + PriceUtil.formatPrice((d.discountPrice?.toDouble()
                    ?: 0.0) / 100, d.currencyType)
        } else {
            price
        }

        // VIP goods never take the auto-renewal price, even if renewal data is present.
        val isVipGood = d.vipAct == "1"

        val deductionInfo = d.deductionInfo
        val autoRenewActCode = deductionInfo?.autoRenewActCode

        var isAutoRenewal = false
        // Auto-renewal applies only when payAgreeFlag is "1" and a renewal act code exists.
        if (d.payAgreeFlag == "1") {
            isAutoRenewal = autoRenewActCode != null
        }
        var autoRenewPrice = deductionInfo?.autoRenewFirstPrice ?: 0.0

        if (!isVipGood && isAutoRenewal && autoRenewPrice > 0) {
            // With a positive discount, the lower of the two prices is shown. For example, a
            // renewal price of 500 and a discount of 800 show 5.00. Otherwise the renewal price is
            // shown alone.
            orgPrice = if ((d.discountPrice?.toDouble() ?: 0.0) > 0) {
                d.currencyType + " " + PriceUtil.formatPrice(autoRenewPrice.coerceAtMost(d.discountPrice?.toDouble() ?: 0.0) / 100, d.currencyType)
            } else {
                d.currencyType + " " + PriceUtil.formatPrice((autoRenewPrice) / 100, d.currencyType)
            }
        }

        tvPrice.text = orgPrice
        //划掉原价的价格
        if (orgPrice != price) {
            tvOriginPrice.visibility = View.VISIBLE
            tvOriginPrice.paint.flags = tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tvOriginPrice.text = price
        } else {
            tvOriginPrice.visibility = View.GONE
        }
    }
}
