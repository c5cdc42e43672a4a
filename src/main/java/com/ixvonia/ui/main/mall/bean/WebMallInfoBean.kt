/*
 * Data holder for mall-page context: mcc, area type, terminal type, country, channel and extra
 * params; areaType defaults to -1 and isLansatra to false.
 */
package com.ixvonia.ui.main.mall.bean

import androidx.annotation.Keep

@Keep
data class WebMallInfoBean
constructor(
    val mcc: String?,
    val mccFlag: String?,
    val areaType: Int = -1,
    val terminalType: String?,
    val countryName: String?,
    val isLansatra: Boolean = false,
    val channel: String?,
    val params: HashMap<String, Any>?
)
