package com.ixvonia.sdk.usim.core.bean

//获取订阅限制次数
data class DownLimitTimeBean(
    val iccid: String?,
    val totalNum: Int,
    val remainNum: Int,
    val useful: String = "0",

)
