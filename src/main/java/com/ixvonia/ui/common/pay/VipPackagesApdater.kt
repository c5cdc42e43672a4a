package com.ixvonia.ui.common.pay

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.CommItemVipPackagesBinding
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R

/**
 * VIP packages offered on the pay page. At most one package is selected; tapping the selected one
 * again clears the selection. The listener decides whether a tap is accepted.
 */
class VipPackagesApdater : RecyclerView.Adapter<VipPackagesApdater.VipPackageViewHolder>() {

    interface OnItemClickListener {
        /** Returns false to refuse the tap, which leaves the selection as it is. */
        fun onItemClick(vipSales: SalesBean?, position: Int): Boolean
    }

    private val data = ArrayList<SalesBean>()

    private var listener: OnItemClickListener? = null

    /** Index of the selected package, -1 when none is selected. */
    var position = -1
        private set

    class VipPackageViewHolder(val binding: CommItemVipPackagesBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun setData(list: List<SalesBean>?) {
        data.clear()
        list?.let { data.addAll(it) }
        position = -1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipPackageViewHolder {
        return VipPackageViewHolder(
            CommItemVipPackagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: VipPackageViewHolder, position: Int) {
        val item = data[position]
        val binding = holder.binding
        val context = binding.root.context
        binding.tvVipPkgName.text = item.goodsName
        // Prices are kept in hundredths. A discount becomes the main price and the list price is
        // shown struck through; without one the list price is the main price.
        val originPrice = "${item.currencyType} ${
            PriceUtil.formatPrice((item.goodsPrice ?: 0.0) / 100, item.currencyType)
        }"
        val discountPrice = item.discountPrice?.let {
            "${item.currencyType} ${PriceUtil.formatPrice(it / 100, item.currencyType)}"
        }
        binding.tvVipPkgPrice.text = discountPrice ?: originPrice
        if (discountPrice != null) {
            binding.tvOriginVipPkgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOriginVipPkgPrice.paint.isAntiAlias = true
            binding.tvOriginVipPkgPrice.text = originPrice
            binding.tvOriginVipPkgPrice.visibility = View.VISIBLE
        } else {
            binding.tvOriginVipPkgPrice.visibility = View.GONE
        }
        // The line under the price gives the validity of the package.
        binding.tvVipPkgSubPrice.text = if (item.periodUnit == "MONTH") {
            context.getString(R.string.ui_main_validity_month, item.period)
        } else {
            context.getString(R.string.ui_main_validity_day, item.period)
        }
        val selected = position == this.position
        binding.clVipCard.isSelected = selected
        binding.ivVipPkgSelect.isSelected = selected
        binding.root.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION &&
                listener?.onItemClick(data[index], index) != false
            ) {
                val old = this.position
                this.position = if (index == old) -1 else index
                if (old >= 0) notifyItemChanged(old)
                notifyItemChanged(index)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
