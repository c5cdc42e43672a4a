/*
 * Long-press callback for a child row of a GroupAdapter, given the row's group and child indices.
 */
package com.ixvonia.app_core.recycleview.listener

import com.ixvonia.app_core.recycleview.adapter.GroupAdapter
import com.ixvonia.app_core.recycleview.holder.BaseViewHolder

/**
 * 分组列表子项的长按回调，返回 true 表示已消费
 */
fun interface OnChildLongClickListener {
    fun onChildLongClick(groupAdapter: GroupAdapter, viewHolder: BaseViewHolder, groupPosition: Int, childPosition: Int): Boolean
}
