/*
 * Bundles one packet-list item: its type, optional sale, download and profile beans, and flags.
 */
package com.ixvonia.ui.personal.card.allpacket.bean

import com.ixvonia.ui.personal.card.detail.bean.ProfileBean

/**
 * Only status and isSelected can change after construction; status starts as
 * PacketStatus.STATUS_NOT_ACTIVATED.
 */
class MyPacketBean(
    val viewType: Int,
    val packetType: PacketType = PacketType.PACKET_TYPE_NORMAL,
    val salesData: SimSaleBean? = null,
    val downLoadEsimBean: DownLoadEsimBean? = null,
    val profileBean: ProfileBean? = null,
    var status: Int = PacketStatus.STATUS_NOT_ACTIVATED, // 状态为使用中、未生效、已生效、已失效
    var isSelected: Boolean = false, // 判断是否已选中当前卡
    val isNewMessage: Boolean = false// 通过Esim下载已激活的卡有新消息，需要提示用户激活
)
