/*
 * Holds request paths as compile-time string constants, relative, with no leading slash or host.
 */
package com.ixvonia.sdk.service.midservice

object UrlPath {
    //横幅
    const val BANNER="webmps/marketing/banner/queryAll"


    //首页活动弹窗(插屏)
    const val HOME_ACT_DIALOG="webmps/marketing/interstitial/queryAll"

    // 查询第三方编码信息
    const val QUERY_ORG_CODE="webmps/user/device/queryOrgCode"
}
