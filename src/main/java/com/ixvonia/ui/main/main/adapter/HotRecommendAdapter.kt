/*
 * Thumbnail strip whose checked index follows the carousel above it: the page calls
 * updateCheckPosition when the carousel moves, and a tap checks the row and passes its index to
 * itemClick. mCheckIndex is the only state shared between the two directions. setSaleList calls no
 * notify method, so the caller must refresh the list after it.
 */
package com.ixvonia.ui.main.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonia.connect.databinding.MainFragmentMainItemHotRecommendBinding
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

/**
 * 热门推荐的缩略图列表，与上方轮播同步：选中项显示选中框。
 * 点击某项时先选中它，再把下标交给 itemClick（由页面切换轮播）。
 */
class HotRecommendAdapter(
    private val context: Context?,
    private val itemClick: ((Int) -> Unit)? = null,
) : RecyclerView.Adapter<HotRecommendAdapter.ViewHolder>() {

    private var saleList: List<SalesBean> = arrayListOf()

    // 当前选中的下标
    var mCheckIndex = 0
        private set

    private val mDefaultResourceId = R.drawable.comm_banner_default_bg

    fun setSaleList(list: List<SalesBean>) {
        saleList = list
        // 列表变短时选中项回到第一项
        if (mCheckIndex >= list.size) mCheckIndex = 0
    }

    fun updateCheckPosition(position: Int) {
        val old = mCheckIndex
        // Rebinds only the rows at the old and new index; moving from 2 to 4 redraws rows 2 and 4.
        mCheckIndex = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MainFragmentMainItemHotRecommendBinding.inflate(
            LayoutInflater.from(context ?: parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = saleList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val salesBean = saleList[position]
        holder.binding.ivCheck.visibility = if (position == mCheckIndex) View.VISIBLE else View.GONE
        // 与轮播相同，取第一个有值的 listImageSquare 作为图片
        val url = salesBean.extendValVos
            ?.firstOrNull { it.attrCode == "listImageSquare" && !it.attrValueList.isNullOrEmpty() }
            ?.attrValueList?.get(0)
        // Placeholder and error use the same default drawable, so a goods with no listImageSquare
        // value shows that default.
        Glide.with(holder.binding.ivGoods)
            .load(url)
            .placeholder(mDefaultResourceId)
            .error(mDefaultResourceId)
            .into(holder.binding.ivGoods)
        // The goods name is the image's content description for screen readers.
        holder.binding.ivGoods.contentDescription = salesBean.goodsName
        ClickUtils.applySingleDebouncing(holder.itemView) {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@applySingleDebouncing
            // A tap on the row already checked skips the redraw but still calls itemClick.
            if (index != mCheckIndex) updateCheckPosition(index)
            itemClick?.invoke(index)
        }
    }

    class ViewHolder(val binding: MainFragmentMainItemHotRecommendBinding) :
        RecyclerView.ViewHolder(binding.root)
}
