package com.ixvonia.ui.main.main.tourist.service

/**
 * 订购服务界面数据
 */
data class TouristServiceData(
    val type: Int? = null,//类型
    val title: String,//主标题
    val desc: String? = null,//副标题（描述）
    val list: List<TouristServiceData>? = null,// 子标题列表
)
