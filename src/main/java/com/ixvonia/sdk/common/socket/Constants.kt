/*
 * A process-wide flag asking for Bluetooth to reopen after it next turns off.
 */
package com.ixvonia.sdk.common.socket

object Constants {

    private var reStartBt = false
    public fun setReStartBt(reStartBt: Boolean) {
        this.reStartBt = reStartBt
    }

    fun getReStartBt(): Boolean {
        return reStartBt
    }
}
