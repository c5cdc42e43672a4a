/*
 * Click callback that GroupAdapter's default child binding calls with the adapter, the holder and
 * the group and child indices.
 */
package com.ixvonia.app_core.recycleview.listener

import com.ixvonia.app_core.recycleview.adapter.GroupAdapter
import com.ixvonia.app_core.recycleview.holder.BaseViewHolder

/**
 * 分组列表子项的点击回调
 */
fun interface OnChildClickListener {
    fun onChildClick(groupAdapter: GroupAdapter, viewHolder: BaseViewHolder, groupPosition: Int, childPosition: Int)
}
