package com.lansatra.push

/**
 * Told when the active push channel changes.
 */
interface OnPushChannelStateChangeListener {
    fun onChange()
}
