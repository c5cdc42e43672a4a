/*
 * Int status codes from 1 to 3, used by MyPacketBean.status.
 */
package com.ixvonia.ui.personal.card.allpacket.bean

object PacketStatus {
    //未激活
    const val STATUS_NOT_ACTIVATED: Int = 1

    //使用中
    const val STATUS_IN_USE: Int = 2

    //已激活
    const val STATUS_ACTIVATED: Int = 3
}
