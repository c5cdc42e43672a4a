/*
 * Shows NavigationBean entries as a list of text rows, with the selected row drawn in the accent
 * colour on a highlighted background. Callers fill the public data list directly and must notify
 * the adapter themselves. Tapping a row clears every select flag, marks only the tapped entry and
 * rebuilds the whole list. It then passes that entry's tagValueKey to the listener registered
 * through setOnClickItemListener.
 */
package com.ixvonia.ui.main.mall.goods.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.MainItemMallNavigationBinding
import com.ixvonia.ui.common.skin.SkinManager
import com.lanrotor.lansatra.R

class NavigationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by position in onBindViewHolder, so its size must match what the adapter
     * was last notified of.
     */
    val data = ArrayList<NavigationBean>()

    private var click: ((String) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: MainItemMallNavigationBinding =
            MainItemMallNavigationBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.main_item_mall_navigation, parent, false
                )
            )
        return ContentHolder(binding)
    }

    inner class ContentHolder(
        val binding: MainItemMallNavigationBinding
    ) : RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // 背景
        if (item.select) {
            // 选中字色
            (holder as ContentHolder).binding.tvContent.setTextColor(
                SkinManager.getInstance().getColor(R.color.colorAccent)
            )
            // 选中背景
            holder.binding.root.setBackgroundColor(
                SkinManager.getInstance().getColor(R.color.color_bg_mall_navigation_card_select)
            )
        } else {
            // Recycled holders may have carried the selected background, so unselected rows clear
            // it explicitly.
            holder.itemView.background = null
            // 黑色字
            (holder as ContentHolder).binding.tvContent.setTextColor(
                SkinManager.getInstance().getColor(R.color.color_text_black_2)
            )
        }
        // 文本内容
        holder.binding.tvContent.text = item.content
        /**
         * The captured position stays correct because every click calls notifyDataSetChanged,
         * which rebinds each row with its current position.
         */
        holder.itemView.setOnClickListener {
            data.forEach {
                it.select = false
            }
            data[position].select = true
            // A full refresh is needed because the previously selected row can be anywhere in the
            // list.
            notifyDataSetChanged()
            // Runs after the selection is updated; if no listener was set, only the highlight
            // changes.
            click?.invoke(item.tagValueKey)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnClickItemListener(
        click: (String) -> Unit
    ) {
        this.click = click
    }

}
