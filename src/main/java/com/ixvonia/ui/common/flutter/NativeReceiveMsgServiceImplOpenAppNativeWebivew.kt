package com.ixvonia.ui.common.flutter

import com.lansatra.api.common.Message
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.util.BannerUtil

/**
 * Opens the native page described by the flutter arguments as a banner jump.
 */
fun NativeReceiveMsgServiceImpl.openAppNativeWebivew(call: Message) {
    // The argument map is turned into a BannerBean by a JSON round trip; a null parse result
    // throws at the !! below.
    val json = GsonUtils.toJson(call.arguments)
    val bannerBean = GsonUtils.fromJson(json, BannerBean::class.java)
    BannerUtil.handleSkip(bannerBean!!, false)
}
