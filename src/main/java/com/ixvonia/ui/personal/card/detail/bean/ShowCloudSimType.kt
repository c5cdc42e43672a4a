/*
 * String flags "0" and "1", so they are compared as text, not as numbers.
 */
package com.ixvonia.ui.personal.card.detail.bean

object ShowCloudSimType {
    const val TYPE_NOT_SHOW = "0"
    const val TYPE_SHOW_CLOUD = "1"
}
