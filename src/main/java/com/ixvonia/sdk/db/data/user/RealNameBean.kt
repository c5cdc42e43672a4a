package com.ixvonia.sdk.db.data.user

/**
 * Whether the user still has to pass real-name verification, the verify page to open and the
 * country (iso2) it applies to.
 */
class RealNameBean(isShow: Boolean, url: String?, countryCode: String? = null) {
    val needRealName: Boolean = isShow
    val realNameUrl: String? = url
    val ios2: String? = countryCode

    override fun toString(): String =
        "RealNameBean(needRealName=$needRealName, realNameUrl=$realNameUrl, ios2=$ios2)"
}
