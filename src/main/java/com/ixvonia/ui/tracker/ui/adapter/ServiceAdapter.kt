/*
 * Shows a list of purchasable services, one row per SalesBean, with a name, a period label and a
 * struck-through original price beside the price to pay. setData replaces the whole list. Each
 * bind fills the row, records an exposure event and installs a click handler. A click passes the
 * goods code to mClickItemListener and reports a click event, whose amount comes from getPrice.
 */
package com.ixvonia.ui.tracker.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.data.sales.SalesBean
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R
import org.json.JSONArray

/**
 * @desc 服务列表
 *
 */
class ServiceAdapter(var context: Context) :
    RecyclerView.Adapter<ServiceAdapter.ViewHolder>() {

    /**
     * Owned by the adapter and filled only through setData, so the caller's list is copied item by
     * item rather than shared.
     */
    private val mServices = mutableListOf<SalesBean>()

    /**
     * Receives goodsCode on a row click; it is not called when goodsCode is null, though the click
     * is still tracked.
     */
    var mClickItemListener: ((String) -> Unit)? = null

    /**
     * Clears before adding, so repeated calls never accumulate rows; an empty list empties the
     * view.
     */
    fun setData(services: List<SalesBean>) {
        mServices.clear()
        mServices.addAll(services)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.gy_item_service, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val salesBean = mServices[position]
        holder.tvName.text = salesBean.goodsName
        // Only the exact string "MONTH" selects the month suffix; any other unit, including null,
        // falls through to days.
        if ("MONTH" == salesBean.periodUnit) {
            holder.tvTips.text = salesBean.period.toString() + context.getString(R.string.gy_month)
        } else {
            holder.tvTips.text = salesBean.period.toString() + context.getString(R.string.gy_day)
        }
        holder.tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        holder.tvOldPrice.paint.isAntiAlias = true

        // Prices are divided by 100 before formatting; with goodsPrice 1999 the value formatted is
        // 19.99, prefixed with the currency and a space.
        val goodsPrice = salesBean.goodsPrice
        val discountPrice = salesBean.discountPrice
        val currency = salesBean.currencyType
        if (goodsPrice != null) {
            val oldGoodsPrice = "$currency ${PriceUtil.formatPriceStatic(goodsPrice/100, currency, false)}"
            // Without a discount the full price becomes the main price and the struck-through
            // field is blanked; with one, the full price moves to the struck-through field.
            if (discountPrice == null) {
                holder.tvNewPrice.text = oldGoodsPrice
                holder.tvOldPrice.text = ""
            } else {
                val newGoodsPrice = "$currency ${PriceUtil.formatPriceStatic(discountPrice/100, currency, false)}"
                holder.tvOldPrice.text = oldGoodsPrice
                holder.tvNewPrice.text = newGoodsPrice
            }
        }

        // The listener captures this position's bean, so it is replaced on every bind of a
        // recycled holder.
        holder.mView.setOnClickListener {
            salesBean.goodsCode?.let {
                mClickItemListener?.invoke(it)
            }
            commodityClickStatistics(salesBean)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        exposureView(salesBean, holder.itemView, position)
    }


    /**
     * Copies every sensorsMap entry first, then the fixed section, log and item properties; the
     * exposure key joins goods id and position, e.g. goods 12 at position 3 gives "12_3".
     */
    private fun exposureView(data: SalesBean, view: View, position: Int){
        val exposureBuilder = StatisticsManagerImpl.ExposureBuilder(hasSensorsMap = data.sensorsMap != null)
            .apply {
                data.sensorsMap?.forEach {
                    addProp(it.key, it.value)
                }
            }
            .addProp("section_id", data.section_id)
            .addProp("log_id", data.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", data.goodsId)

        exposureBuilder.addExposureView(view, "itemShow", "${data.goodsId}_${position}")
    }

    private fun commodityClickStatistics(salesBean: SalesBean){
        // The country list is sent as a JSONArray, which stays empty when iso2List is null.
        val paramsView = StatisticsManagerImpl().Builder("itemClick")
            .addProp("iso2_list", JSONArray().apply{
                salesBean.iso2List?.forEach {
                    put(it)
                }
            })
            .addProp("goods_id", salesBean.goodsId)
            .addProp("goods_name", salesBean.goodsName)
            .addProp("order_amount", getPrice(salesBean))
            .addProp("currency_type", salesBean.currencyType)
            .addProp("area_flag", salesBean.attrMap?.areaFlag)
            .addProp("section_id",salesBean.section_id)
            .apply {
                salesBean.sensorsMap?.forEach {
                    addProp(it.key, it.value)
                }
            }
            .addProp("log_id",salesBean.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", salesBean.goodsId)
        paramsView.track()
        ULog.d("StatisticsManagerImpl---${javaClass.simpleName}", "Builder :itemClick")
    }

    /**
     * 费用
     * 非VIP活动且有自动续费首期价时按首期价，若有优惠价则按更低的价格
     */
    private fun getPrice(salesBean: SalesBean): Double{
        // Starts from the discount price when present, otherwise the full price.
        var displayPriceVal: Double? = salesBean.goodsPrice
        val mPrice: Double? = salesBean.discountPrice
        if (mPrice != null) {
            displayPriceVal = mPrice
        }

        val isVip = "1" == salesBean.vipAct
        val isAgreeFlag = "1" == salesBean.payAgreeFlag
        // An auto-renew first-period price counts only when payAgreeFlag is "1" and an auto-renew
        // act code exists.
        val hasAutoRenewActCode = isAgreeFlag && salesBean.deductionInfo?.autoRenewActCode != null
        val renewFirstPrice = if(hasAutoRenewActCode) salesBean.deductionInfo?.autoRenewFirstPrice else 0.0
        var redPrice = renewFirstPrice?:0.0
        // Example: not VIP, goods 2000, discount 1500, first-period 990 gives min(990, 1500) =
        // 990, returned as 9.9; with no positive discount the first-period price is used alone.
        if (!isVip && hasAutoRenewActCode) {
            if (redPrice > 0) {
                val price = (salesBean.discountPrice?:0.0)
                if (price > 0) {
                    redPrice = redPrice.coerceAtMost(price)
                }
                displayPriceVal = redPrice
            }
        }
        // Returns 0.0 when neither price is set.
        return (displayPriceVal?:0.0)/100
    }

    override fun getItemCount(): Int {
        return mServices.size
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class ViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {
        val tvName: TextView = mView.findViewById(R.id.tv_name)
        val tvTips: TextView = mView.findViewById(R.id.tv_tips)
        val tvOldPrice: TextView = mView.findViewById(R.id.tv_old_price)
        val tvNewPrice: TextView = mView.findViewById(R.id.tv_new_price)
    }
}
