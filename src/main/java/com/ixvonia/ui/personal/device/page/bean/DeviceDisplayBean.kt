/*
 * Pairs a display type code with an optional payload of any kind, defaulting to null.
 */
package com.ixvonia.ui.personal.device.page.bean

data class DeviceDisplayBean(val deviceDisplayType:Int, val data: Any? = null) {


}
