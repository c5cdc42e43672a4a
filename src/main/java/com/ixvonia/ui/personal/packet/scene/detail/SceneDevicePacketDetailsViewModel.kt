package com.ixvonia.ui.personal.packet.scene.detail

import com.ixvonia.ui.common.base.BaseViewModel

/**
 * The package shown by SceneDevicePacketDetailsActivity, as its intent extras give it.
 */
class SceneDevicePacketDetailsViewModel : BaseViewModel() {
    var mRelationId: String? = null
    var imei: String? = null
    var goodsCode: String? = null
    var goodsType: String? = null
    var goodsName: String? = null
    var terminalType: String? = null
    var buyTerminalType: String? = null
    var remainTime: String? = null
    // -1 while no expiry time is known.
    var expiryTime: Long = -1L

    override fun start() {
    }
}
