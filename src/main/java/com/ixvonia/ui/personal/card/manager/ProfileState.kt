package com.ixvonia.ui.personal.card.manager

/**
 * 云平台使用的状态字段－和SIMDriver的定义有些区别
 */
object ProfileState {

    /**
     * 停用状态
     */
    const val STATE_DISABLE = "00"
    /**
     * 启用状态
     */
    const val STATE_ENABLE = "01"
}
