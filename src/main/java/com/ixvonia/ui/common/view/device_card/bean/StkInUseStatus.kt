/*
 * Two integer codes, 0 and 1, for a logged-out state.
 */
package com.ixvonia.ui.common.view.device_card.bean

object StkInUseStatus {
    const val NOT_LOGGED_OUT = 0          //未注销
    const val LOGGED_OUT = 1        //已注销
}
