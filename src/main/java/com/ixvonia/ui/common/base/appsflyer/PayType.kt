/*
 * Maps each payment kind to a string code: Balance is "0", Online is "1".
 */
package com.ixvonia.ui.common.base.appsflyer

enum class PayType(val value: String) {
    Balance("0"),
    Online("1")
}
