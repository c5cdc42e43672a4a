package com.ixvonia.sdk.service.device.entity

import java.io.Serializable

/**
 * @Description:宠物信息
 */
data class TrackerDeviceInfo(
        var age: Int = 0, //宠物年龄
        var avatar: String? = null, //头像
        var breed: String? = null, //宠物品种名称
        var createTime: Long = 0, //创建时间
        var deviceId: Long = 0, //绑定跟踪器的 deviceId
        var petId: Long = 0, //记录 ID
        var petName: String? = null, //昵称
        var sex: String? = null, //性别
        var userId: Long = 0, //用户id
        var weight: String? = null
) : Serializable
