/*
 * Distinct integer codes from -1 to 10, grouped in one object so callers compare a display state
 * against named constants rather than raw numbers.
 */
package com.ixvonia.ui.personal.card.detail.bean

object CloudSimStatus {
    const val SHOW_PRE_START = -1
    const val SHOW_INIT = 0
    const val SHOW_START = 1
    const val SHOW_SETUP_ONE = 2
    const val SHOW_SETUP_TWO = 3
    const val SHOW_SUCCESS = 4
    const val SHOW_STOP = 5
    const val SHOW_FAIL = 6
    const val SHOW_PRICE = 7
    const val SHOW_LIMIT = 8
    const val SHOW_PACKAGE = 9
    const val SHOW_BASIC=10
}
