/*
 * Shows a list of sales packages where exactly one row is marked as selected at a time. The
 * selection is the shared index mSelectedIndex: binding a row compares its position with it to
 * show or hide the check icon, and tapping a row moves the index and redraws only the old and new
 * rows. Each row also shows the validity period and the price, with prices converted from
 * hundredths into whole units.
 */
package com.ixvonia.ui_tracker.ui.adapter.service_package

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui_tracker.R

class ServicePackageAdapter(private var data: List<SalesBean>) :
    RecyclerView.Adapter<ServicePackageAdapter.ServicePackageViewHolder>() {

    /**
     * Starts at 0, so the first package shows as selected before any tap. Writing this field
     * directly does not redraw any rows; only setSelectedIndex does that.
     */
    var mSelectedIndex = 0

    inner class ServicePackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvPackageName: TextView = view.findViewById(R.id.tv_package_name)
        val tvPackageTime: TextView = view.findViewById(R.id.tv_package_time)
        val tvOriginPrice: TextView = view.findViewById(R.id.tv_origin_price)
        val tvDiscountPrice: TextView = view.findViewById(R.id.tv_discount_price)
        val ivSelected: ImageView = view.findViewById(R.id.iv_selected)
    }

    /**
     * Rebinds just the two rows that change. For example, moving from 0 to 2 rebinds row 2 (icon
     * shown) and row 0 (icon hidden). Tapping the row that is already selected does nothing.
     */
    private fun setSelectedIndex(index: Int) {
        val lastSelectedIndex = mSelectedIndex
        if (index != lastSelectedIndex) {
            mSelectedIndex = index
            notifyItemChanged(index)
            notifyItemChanged(lastSelectedIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicePackageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_service_package, parent, false)
        return ServicePackageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ServicePackageViewHolder, position: Int) {
        convert(holder, data[position], position)
    }


    private fun convert(holder: ServicePackageViewHolder, item: SalesBean, position: Int) {
        holder.tvPackageName.text = item.goodsName
        setTime(item, holder)
        setPrice(item, holder)
        // Both branches set the visibility because a recycled holder may still show the icon from
        // its previous row.
        if (position == mSelectedIndex) {
            holder.ivSelected.visibility = View.VISIBLE
        } else {
            holder.ivSelected.visibility = View.GONE
        }

        // The listener is set again on every bind, so it captures the position of the row
        // currently bound to this holder.
        holder.itemView.setOnClickListener {
            setSelectedIndex(position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun setPrice(d: SalesBean, holder: ServicePackageViewHolder) {
        // The price is stored in hundredths: a goodsPrice of 1999 shows as the currency type
        // followed by the formatted 19.99. A null price is treated as 0.
        val mOriginPrice = "${d.currencyType} ${PriceUtil.formatPrice((d.goodsPrice
            ?: 0.0).toDouble() / 100, d.currencyType)}"

        val mDiscountPrice =
            d.discountPrice?.run { "${d.currencyType} ${PriceUtil.formatPrice((this).toDouble() / 100, d.currencyType)}" }

        // The main price label shows the discount when there is one, and otherwise the original
        // price.
        holder.tvDiscountPrice.text = mDiscountPrice ?: mOriginPrice
        if (mDiscountPrice != null) {
            // Assigning the flags replaces any other paint flags, so anti-aliasing is switched
            // back on in the next line.
            holder.tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            holder.tvOriginPrice.paint.isAntiAlias = true
            holder.tvOriginPrice.text = mOriginPrice
            holder.tvOriginPrice.visibility = View.VISIBLE
        } else {
            holder.tvOriginPrice.visibility = View.GONE
        }
    }

    private fun setTime(item: SalesBean, holder: ServicePackageViewHolder) {
        // Only the exact value "MONTH" uses the month text; any other unit, including null, falls
        // back to the day text.
        if (item.periodUnit == "MONTH") {
            holder.tvPackageTime.text =
                holder.tvPackageTime.context.getString(R.string.ui_main_validity_month, item.period)
        } else {
            holder.tvPackageTime.text =
                holder.tvPackageTime.context.getString(R.string.ui_main_validity_day, item.period)
        }
    }

}
