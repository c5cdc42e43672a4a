package com.ixvonia.ui.main.guide

/** One device guide card: the link it opens, its image and the activity code added to the link. */
data class DeviceItem(val link: String?, val imageId: String?, val actCode: String?)
