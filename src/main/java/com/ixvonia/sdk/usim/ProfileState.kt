/*
 * Two-character string codes for a profile's disabled and enabled states.
 */
package com.ixvonia.sdk.usim

object ProfileState {
    /** 禁用 */
    const val STATE_DISABLE = "00"

    /** 启用/使能  */
    const val STATE_ENABLE = "01"
}
