/*
 * Shows benefit entries in a RecyclerView, one row each, with a title, a date range, and either a
 * collect button or a received label. Rows are read from the public data list. convert() stores
 * each row's position as its view tag. The collect button's click handler reads that tag back and
 * passes the index and bean to the optional clickListener.
 */
package com.ixvonia.ui.personal.card.benefit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.connect.databinding.UiPersonalViewSimBenefitItemBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.personal.card.benefit.bean.SimBenefitBean
import com.lanrotor.lansatra.R

class SimBenefitAdapter(
    val mContext: Context, clickListener: ((Int, SimBenefitBean) -> Unit)?
) :
    RecyclerView.Adapter<BaseViewHolder>() {
    val data = ArrayList<SimBenefitBean>()
    val clickListener = clickListener

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = UiPersonalViewSimBenefitItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_view_sim_benefit_item, parent, false))
        val holder = SimBenefitViewHolder(binding)
        holder.btnCollect.setOnClickListener {
            // The item's position is stored as the view tag in convert()
            val pos = holder.itemView.tag as Int
            // The tag holds the position from the last bind, and data is indexed with it directly.
            // If clickListener is null, the click does nothing.
            clickListener?.invoke(pos, data[pos])
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, data[position], position)

    }

    private fun convert(holder: BaseViewHolder, bean: SimBenefitBean?, position: Int) {
        ULog.i("SimBenefitBean convert  bean = " + bean + "  position= " + position)
        with(holder as SimBenefitViewHolder) {
            // The tag is set before the null check, so the click handler still finds an Int tag
            // when there is no bean.
            holder.itemView.tag = position

            bean ?: return
            bean?.let {
                // The title is written only when it is non-null. Otherwise the recycled view keeps
                // the text it already had.
                it.title?.let {
                    tvTitle.text = it
                }
                tvDate.text = it.date
                // The button and the label are never both visible. Claimed items show the label
                // and hide the button.
                btnCollect.visibility = if (it.isReceive) View.GONE else View.VISIBLE
                tvReceivedAlready.visibility = if (it.isReceive) View.VISIBLE else View.GONE
            }
        }
    }

    inner class SimBenefitViewHolder(binding: UiPersonalViewSimBenefitItemBinding) :
        BaseViewHolder(binding.root) {
        var btnCollect: Button = binding.btnCollect
        var tvTitle: TextView = binding.tvTitle
        var tvDate: TextView = binding.tvDate
        var tvReceivedAlready: TextView = binding.tvReceivedAlready
    }

}
