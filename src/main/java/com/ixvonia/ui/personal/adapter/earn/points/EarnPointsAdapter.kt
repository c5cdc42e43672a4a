/*
 * Shows EarnPointBean items in a RecyclerView as rows with a Glide-loaded icon and a name. The
 * adapter keeps its own mutable list, which updateData refills before a full rebind. Each bound
 * row passes clicks to the optional callback and then reports them to the Sensors tracking helper.
 */
package com.ixvonia.ui.personal.adapter.earn.points

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.UiPersonalItemEarnPointsBinding
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.personal.data.EarnPointBean
import com.lanrotor.lansatra.R

class EarnPointsAdapter(
    private var mData:MutableList<EarnPointBean> = mutableListOf(),
    val onItemClickListener: ((EarnPointBean) -> Unit)? = null
): RecyclerView.Adapter<EarnPointsAdapter.EarnPointsViewHolder>() {


    inner class EarnPointsViewHolder(
        val binding: UiPersonalItemEarnPointsBinding
    ): RecyclerView.ViewHolder(binding.root){

        fun bindData(data:EarnPointBean){
            // Skin mode 2 selects svipIconUrl and any other mode selects normalIconUrl; the chosen
            // value becomes the receiver of run and is the URL loaded below.
            if (SkinUtil.getSkinMode() == 2){
                data.svipIconUrl
            } else {
                data.normalIconUrl
            }.run {
                Glide.with(binding.ivEarnPoints)
                    .load(this)
                    .placeholder(R.drawable.main_icon_region_default)
                    .error(R.drawable.main_icon_region_default)
                    .into(binding.ivEarnPoints)
            }
            binding.tvEarnPointsName.text = data.name
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows, not one bound earlier.
            binding.root.setOnClickListener { view ->
                onItemClickListener?.invoke(data)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarnPointsViewHolder {
        val binding = UiPersonalItemEarnPointsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EarnPointsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mData.count()
    }

    override fun onBindViewHolder(holder: EarnPointsViewHolder, position: Int) {
        holder.bindData(mData[position])
    }

    /**
     * Clearing first means a null newData leaves the list empty. Because no diff is computed,
     * notifyDataSetChanged rebinds every row.
     */
    fun updateData(newData:List<EarnPointBean>?){
        mData.clear()
        newData?.apply { mData.addAll(this) }
        notifyDataSetChanged()
    }

}
