package com.ixvonia.ui.personal.packet

import com.ixvonia.sdk.exception.ResponseThrowable

/**
 * What the packet list adapter asks of the view model behind it.
 */
interface IPacket {
    /**
     * Reloads the packet list.
     */
    fun refresh()

    /**
     * Pins the package of relationId to the top of the device's list.
     */
    fun updateTopPackage(
        relationId: String?,
        goodsType: String?,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    )
}
