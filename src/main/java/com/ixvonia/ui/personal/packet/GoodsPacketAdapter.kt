package com.ixvonia.ui.personal.packet

import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.personal.adapter.packet.PacketAdapter

/**
 * The row types of a device's packet list, as the packet list ([PacketAdapter]) shows them: a
 * package in force is "enjoy" (DISC goods) or "normal", any other one "invalid".
 */
class GoodsPacketAdapter(val device: DeviceBean?, val isUnlink: Boolean, val isClickRefresh: Boolean) {

    fun getItemViewType(item: GoodsData): Int = when (item.status) {
        "VALID", "IN_USING", "NOT_ACTIVATED" ->
            if (item.goodsType == "DISC") PacketAdapter.ViewType.TYPE_PKG_ENJOY else PacketAdapter.ViewType.TYPE_PKG_NORMAL
        else -> PacketAdapter.ViewType.TYPE_PKG_INVALID
    }

    companion object {
        /** The list's closing row. */
        const val ITEM_TYPE_SIGNAL_51 = PacketAdapter.ViewType.TYPE_FOOTER
        /** The "no package" row. */
        const val ITEM_TYPE_SIGNAL_52 = PacketAdapter.ViewType.TYPE_EMPTY
    }
}
