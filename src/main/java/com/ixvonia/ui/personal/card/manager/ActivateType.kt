package com.ixvonia.ui.personal.card.manager

/**
 * 激活的类型
 */
object ActivateType {
    /**
     * 后台激活
     */
    const val TYPE_BACKGROUND = 1

    /**
     * 详情激活道闸card
     */
    const val TYPE_DETAIL_BACKGROUND = 2

    //手动点击激活
    const val TYPE_MANUAL_CLICK_ACTIVATION = 3

    //网络修复
    const val TYPE_NETWORK_REPAIR = 4

    //第三方esim
    const val TYPE_THIRD_PARTY_ESIM = 5
}
