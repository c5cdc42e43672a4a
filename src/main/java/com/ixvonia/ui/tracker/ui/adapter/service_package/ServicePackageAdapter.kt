/*
 * Shows sales packages as rows with name, validity period and price, and keeps one chosen row.
 * convert fills each row through setTime and setPrice and shows the check mark only where the
 * position equals mSelectedIndex. A click moves the selection and rebinds both affected rows, and
 * the owning dialog reads mSelectedIndex on confirm.
 */
package com.ixvonia.ui.tracker.ui.adapter.service_package

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.data.sales.SalesBean
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R

class ServicePackageAdapter(private val data: List<SalesBean>) :
    RecyclerView.Adapter<ServicePackageAdapter.ServicePackageViewHolder>() {

    /**
     * Starts at 0, so the first package counts as chosen before any click.
     */
    var mSelectedIndex = 0

    /**
     * Rebinding both positions hides the old check mark and shows the new one; clicking the row
     * that is already chosen does nothing.
     */
    private fun setSelectedIndex(index: Int) {
        val oldIndex = mSelectedIndex
        if (index != oldIndex) {
            mSelectedIndex = index
            notifyItemChanged(index)
            notifyItemChanged(oldIndex)
        }
    }

    inner class ServicePackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvPackageName: TextView = view.findViewById(R.id.tv_package_name)
        val tvPackageTime: TextView = view.findViewById(R.id.tv_package_time)
        val tvOriginPrice: TextView = view.findViewById(R.id.tv_origin_price)
        val tvDiscountPrice: TextView = view.findViewById(R.id.tv_discount_price)
        val ivSelected: ImageView = view.findViewById(R.id.iv_selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicePackageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_service_package, parent, false)
        return ServicePackageViewHolder(view)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ServicePackageViewHolder, position: Int) {
        convert(holder, data[position], position)
    }

    private fun convert(holder: ServicePackageViewHolder, item: SalesBean, index: Int) {
        holder.tvPackageName.text = item.goodsName
        setTime(item, holder)
        setPrice(item, holder)
        if (index == mSelectedIndex) {
            holder.ivSelected.visibility = View.VISIBLE
        } else {
            holder.ivSelected.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            setSelectedIndex(index)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun setPrice(d: SalesBean, holder: ServicePackageViewHolder) {
        // Amounts are divided by 100 first: a goodsPrice of 1999.0 passes 19.99 to PriceUtil, and
        // the result is prefixed by the currency type and a space; a missing goodsPrice counts as
        // 0.
        val oldPrice = "${d.currencyType} ${
            PriceUtil.formatPrice((d.goodsPrice ?: 0.0) / 100, d.currencyType)
        }"
        val newPrice = d.discountPrice?.let {
            "${d.currencyType} ${PriceUtil.formatPrice(it / 100, d.currencyType)}"
        }
        holder.tvDiscountPrice.text = newPrice ?: oldPrice
        // When a discount exists, the original price is shown struck through beside the discounted
        // one; otherwise that field is hidden.
        if (newPrice != null) {
            // Assigning flags replaces all paint flags with strike-through alone, so anti-aliasing
            // has to be set again on the next line.
            holder.tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG   //中划线
            holder.tvOriginPrice.paint.isAntiAlias = true;//抗锯齿
            holder.tvOriginPrice.text = oldPrice
            holder.tvOriginPrice.visibility = View.VISIBLE
        } else {
            holder.tvOriginPrice.visibility = View.GONE
        }
    }

    private fun setTime(item: SalesBean, holder: ServicePackageViewHolder) {
        // Any unit other than MONTH, null included, uses the day string.
        if (item.periodUnit == "MONTH") {
            holder.tvPackageTime.text = holder.tvPackageTime.context.getString(
                R.string.ui_main_validity_month,
                item.period
            )
        } else {
            holder.tvPackageTime.text = holder.tvPackageTime.context.getString(
                R.string.ui_main_validity_day,
                item.period
            )
        }
    }
}
