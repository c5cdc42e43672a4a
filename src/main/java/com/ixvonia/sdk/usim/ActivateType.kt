package com.ixvonia.sdk.usim

/**
 * @desc 网络激活类型
 */
object ActivateType {

    /**
     * 三方eSIM激活
     */
    const val TYPE_THIRD_PARTY_ESIM = 5

    /**
     * 手动点击联网激活
     */
    const val TYPE_MANUAL_CLICK_ACTIVATION = 3

    /**
     * 详情页背景轮询激活
     */
    const val TYPE_DETAIL_BACKGROUND = 2

    /**
     * 网络保障激活
     */
    const val TYPE_NETWORK_REPAIR = 4

    /**
     * 背景激活
     */
    const val TYPE_BACKGROUND = 1
}
