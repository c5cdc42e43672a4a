/*
 * Lists SalesBean goods with their name, period and formatted prices, and reports exposure and
 * click analytics for each row. setData copies the given beans into an internal list and redraws.
 * onBindViewHolder fills a row, registers it for exposure tracking, and sets a click that forwards
 * goodsCode to mClickItemListener and then sends an itemClick event. The click event's amount
 * comes from getPrice, which also weighs VIP status and auto-renew deduction, so it can differ
 * from the price shown on screen.
 */
package com.ixvonia.ui_tracker.ui.adapter.service

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui_tracker.R
import org.json.JSONArray

class ServiceAdapter(var context: Context) : RecyclerView.Adapter<ServiceAdapter.ViewHolder>() {
    /**
     * Set by the host. When it is null, clicks still send the itemClick event but forward nothing.
     */
    var mClickItemListener : ((code:String)->Unit)? = null
    private var mServices: MutableList<SalesBean> = ArrayList<SalesBean>()

    /**
     * Copies into mServices, so later changes to the passed list do not reach the adapter until
     * setData is called again.
     */
    fun setData(services: MutableList<SalesBean>) {
        mServices.clear()
        mServices.addAll(services)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 创建一个新的视图
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.gy_item_service, parent,false)
        // 这个视图定义了UI组件的布局
        val vh = ViewHolder(view)
        return vh
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // - 获取数据元素
        // - 用新的数据元素替换视图的内容
        val bean = mServices[position]
        holder.tvName.setText(bean.goodsName)
        // Any periodUnit other than "MONTH", null included, gets the day suffix; for example,
        // period 7 shows "7" followed by gy_day.
        if ("MONTH" == bean.periodUnit) {
            holder.tvTips.setText(bean.period.toString() + context.getString(R.string.gy_month))
        } else {
            holder.tvTips.setText(bean.period.toString() + context.getString(R.string.gy_day))
        }
        // setFlags replaces the paint's whole flag set, so anti-aliasing is turned back on right
        // after.
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        holder.tvOldPrice.getPaint().setAntiAlias(true)

        val goodsPrice = bean.goodsPrice
        val discountPrice = bean.discountPrice
        val currencyType = bean.currencyType

        // When goodsPrice is null, both price views are left untouched.
        if (goodsPrice != null) {
            // Amounts are divided by 100 before formatting; for example, goodsPrice 1999 with
            // currencyType "USD" gives "USD " plus the formatted 19.99.
            val price = currencyType + " " + PriceUtil.formatPriceStatic(goodsPrice.toDouble() / 100,currencyType, false)
            if (discountPrice == null) {
                holder.tvNewPrice.setText(price)
                holder.tvOldPrice.setText("")
            } else {
                val discountedPrice = currencyType + " " + PriceUtil.formatPriceStatic(
                    discountPrice.toDouble() / 100,currencyType, false
                )
                holder.tvOldPrice.setText(price)
                holder.tvNewPrice.setText(discountedPrice)
            }
        }

        holder.mView.setOnClickListener {
            val goodsCode = bean.goodsCode
            if (goodsCode != null && mClickItemListener != null) {
                mClickItemListener?.invoke(goodsCode)
            }
            // Sent even when goodsCode or the listener is null.
            commodityClickStatistics(bean)
        }
        // Registered on every bind. The exposure key joins goodsId and position; for example,
        // goods 42 at position 3 gives "42_3".
        exposureView(bean, holder.itemView, position)
    }

    private fun exposureView(data: SalesBean, view: View, position: Int) {

        // hasSensorsMap tells the builder whether extra props exist; those props are added before
        // the fixed keys.
        val builder = StatisticsManagerImpl.ExposureBuilder(hasSensorsMap = data.sensorsMap != null)
        data.sensorsMap?.forEach {
            builder.addProp(it.key, it.value)
        }
        builder.addProp("section_id", data.section_id)
            .addProp("log_id", data.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", data.goodsId)
            .addExposureView(view = view, eventName = "itemShow", exposureKey = "${data.goodsId}_${position}")

    }

    /**
     *  点击商品上报
     */
    private fun commodityClickStatistics(salesBean: SalesBean) {
        val price = getPrice(salesBean)
        // The iso2List values are copied into a JSONArray so they go out as one array property; a
        // null list leaves it empty.
        val iso2List = JSONArray()
        salesBean.iso2List?.forEach {
            iso2List.put(it)
        }
        val builder = StatisticsManagerImpl().Builder("itemClick")
            .addProp("iso2_list", iso2List)
            .addProp("goods_id", salesBean.goodsId)
            .addProp("goods_name", salesBean.goodsName)
            .addProp("order_amount", price)
            .addProp("currency_type", salesBean.currencyType)
            .addProp("area_flag", salesBean.attrMap?.areaFlag)
            .addProp("section_id", salesBean.section_id)
        // Entries from sensorsMap are added between the descriptive props above and the
        // identifying log_id, item_type and item_id.
        salesBean.sensorsMap?.forEach {
            builder.addProp(it.key, it.value)
        }

        builder.addProp("log_id", salesBean.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", salesBean.goodsId).track()
        ULog.d("StatisticsManagerImpl---" + javaClass.simpleName, "Builder :itemClick")
    }

    /**
     * 获取实际支付金额
     * @param salesBean SalesBean
     */
    private fun getPrice(salesBean: SalesBean): Double {
        // Starts from discountPrice when it is present, otherwise from goodsPrice.
        var price = salesBean.goodsPrice// T，这里的价格，可能是标价或者折扣价
        if(salesBean.discountPrice != null){
            price = salesBean.discountPrice
        }
        // The auto-renew first price replaces it only for non-VIP beans with payAgreeFlag "1", an
        // autoRenewActCode and a positive first price.
        val isVip = salesBean.vipAct == "1"
        val hasDeduction: Boolean = salesBean.payAgreeFlag == "1" && salesBean.deductionInfo?.autoRenewActCode != null
        var autoRenewPrice = if (hasDeduction) salesBean.deductionInfo?.autoRenewFirstPrice?: 0.0 else 0.0
        if(!isVip && hasDeduction && autoRenewPrice>0){
            val discountPrice = salesBean.discountPrice?:0.0
            // A positive discount caps it. For example, first price 2500 with discountPrice 2000
            // yields 2000, so the method returns 20.0.
            if(discountPrice>0){
                autoRenewPrice = autoRenewPrice.coerceAtMost(salesBean.discountPrice?:0.0)
            }
            price = autoRenewPrice
        }
        // Null prices count as 0, so a bean with no prices reports 0.0.
        return (price?:0.0)/100
    }
    override fun getItemCount(): Int {
        return mServices.size
    }

    class ViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {
        val tvName: TextView = mView.findViewById(R.id.tv_name) // 套餐名称
        val tvTips: TextView = mView.findViewById(R.id.tv_tips) // 套餐时长
        val tvOldPrice: TextView = mView.findViewById(R.id.tv_old_price) // 原价
        val tvNewPrice: TextView = mView.findViewById(R.id.tv_new_price) // 现价
    }
}
