/*
 * Integer view-type ids for the guest main card sections; they run 1 to 6, and each must stay
 * distinct.
 */
package com.ixvonia.ui.main.main.guest.bean

object MainGuestType {
    /**
     * 主卡头部的预留区域
     */
    const val HEADER_VIEW_TYPE = 0x1
    /**
     * 主卡头部的banner
     */
    const val BANNER_HEADER_VIEW_TYPE = 0x02
    /**
     * 轮播图
     */
    const val BANNER_VIEW_TYPE = 0x03
    /**
     * 轮播图下面的视图区域
     */
    const val BANNER_BOTTOM_VIEW_TYPE = 0x04
    /**
     * 我的esim卡
     */
    const val MY_ESIM_VIEW_TYPE = 0x05
    /**
     * 品牌合作
     */
    const val COOPERATE_VIEW_TYPE = 0x6

}
