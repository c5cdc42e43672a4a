/*
 * Gives each child of a GroupAdapter a card background, chosen by whether the child is first or
 * last in its group.
 */
package com.ixvonia.app_core.recycleview.adapter

import android.content.Context
import androidx.annotation.DrawableRes
import com.ixvonia.app_core.recycleview.holder.BaseViewHolder

/**
 * 卡片样式的分组列表：每组的子项连成一张卡片，由子类按首/尾位置给出背景（圆角）。
 */
abstract class GroupCardAdapter(context: Context) : GroupAdapter(context) {

    /**
     * @param isTopItem 是否为组内第一个子项
     * @param isBottomItem 是否为组内最后一个子项
     * @return 子项背景的 drawable 资源，0 或负数表示不设置
     */
    @DrawableRes
    protected abstract fun getCardBackGround(groupPosition: Int, isTopItem: Boolean, isBottomItem: Boolean): Int

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        super.onBindChildViewHolder(holder, groupPosition, childPosition)
        // A group with one child passes true for both flags. The last index comes from
        // getChildCount(), not from the cached structure.
        val background = getCardBackGround(
            groupPosition,
            childPosition == 0,
            childPosition == getChildCount(groupPosition) - 1
        )
        // Non-positive ids leave the view's current background, which may be left over from an
        // earlier bind of the recycled holder.
        if (background > 0) {
            holder.itemView.setBackgroundResource(background)
        }
    }
}
