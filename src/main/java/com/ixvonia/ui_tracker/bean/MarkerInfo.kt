/*
 * Holds a marker's Baidu map position, header image URL and online flag, all nullable.
 */
package com.ixvonia.ui_tracker.bean

import com.baidu.mapapi.model.LatLng

data class MarkerInfo(val latLng: LatLng?, val headerUrl: String?, val online: Boolean?) {

}
