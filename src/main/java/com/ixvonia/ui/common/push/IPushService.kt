/*
 * Contract for checking and recording whether the main UI has opened.
 */
package com.ixvonia.ui.common.push

interface IPushService {

    fun isMainUIOpened(): Boolean

    fun notifyMainUIOpened()
}
