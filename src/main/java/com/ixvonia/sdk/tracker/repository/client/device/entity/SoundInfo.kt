package com.ixvonia.sdk.tracker.repository.client.device.entity

/**
 * 描述：终端音频
 */
data class SoundInfo(
        val id: Long,//id
        val url: String?,//音频url
        val soundSecond: Float,//音频时长（秒）
        var name: String?,//名称
        val merchantId: Long,//商户id
        val merchantName: String,
        val mac: String,//终端id
        val createTimestamp: Long,//创建时间
        val createBy: String,//创建人
        val updateTimestamp: Long,//更新时间
        val deleted: Int,//是否删除
        val playTime: String?,
        val playFlag: Int?,//0:点击播放； 1:自动播放
)
