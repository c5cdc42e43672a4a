package com.ixvonia.ui.personal.card.manager

/**
 * 下载资源的类型
 */
object EsimResourceType {

    /**
     * 手动激活
     */
    const val ACTION_TYPE_MANUAL_ACTIVATION = 0

    /**
     * 道闸激活
     */
    const val ACTION_TYPE_DEDUCTIONS = 1

}
