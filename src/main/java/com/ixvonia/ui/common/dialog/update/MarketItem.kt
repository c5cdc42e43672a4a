/*
 * Plain data holder pairing an image id and an Int name with an optional market string.
 */
package com.ixvonia.ui.common.dialog.update

data class MarketItem(var imageId: Int = 0, val name: Int = 0, val market: String? = null)
