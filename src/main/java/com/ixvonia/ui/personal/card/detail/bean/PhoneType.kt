/*
 * Three distinct hexadecimal Int codes, 0x01 to 0x03, for phone categories.
 */
package com.ixvonia.ui.personal.card.detail.bean

object PhoneType {
    const val TYPE_NOT_SUPPORT = 0x01
    const val TYPE_DUAL_CARD_DUAL_PASS = 0x02
    const val TYPE_DUAL_CARD_DUAL_PASS_ESIM = 0x03
}
