package com.ixvonia.ui.personal.adapter.packet

import com.ixvonia.sdk.service.bss.entity.response.UserServiceListEntity

/**
 * description :流量包管理页数据
 */
data class PacketBean(
    var userServiceListEntity: UserServiceListEntity? = null,
    var itemType : Int = 258,//显示Item ，默认Item
    var createTime : Long = 0 //创建时间
){
}
