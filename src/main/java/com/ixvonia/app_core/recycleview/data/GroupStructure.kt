package com.ixvonia.app_core.recycleview.data

/**
 * Fields are var, so a group can be collapsed or resized in place without copying.
 */
data class GroupStructure(

//数据组是否需要头部
    var hasHeader:Boolean,
//数据组是否需要尾部
    var hasFooter:Boolean,
//数据组子项的个数
    var childCount:Int,
//是否展开 默认展开
    var isExpand:Boolean = true
)
