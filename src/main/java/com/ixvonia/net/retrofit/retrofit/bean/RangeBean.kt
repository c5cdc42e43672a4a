package com.ixvonia.net.retrofit.retrofit.bean

/**
 * [position] 下标
 * [start] 起点
 * [end] 止点
 */
data class RangeBean(val position: Int, val start: Long, val end: Long)
