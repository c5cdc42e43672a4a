package com.ixvonia.ui.personal.card.allpacket.bean

/**
 * 类型为 普通印卡  第三方esimk卡
 */
enum class PacketType {
    /**
     * MyPacketBean.packetType falls back to this value when none is passed.
     */
    PACKET_TYPE_NORMAL,
    PACKET_TYPE_THIRD_ESIM
}
