package com.ixvonia.ui.personal.device.vpn.detail

import com.ixvonia.ui.common.util.SpanUtils

/** The countries where the package works, by continent, in the package's expandable area text. */
suspend fun showCountryList(activity: VPNDetailActivity, iso2List: List<String>) {
    val area = activity.binding.tvExpandArea
    activity.queryCountryByIso2List(SpanUtils.with(area), iso2List).create()
}
