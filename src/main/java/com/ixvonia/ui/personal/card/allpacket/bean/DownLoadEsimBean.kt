package com.ixvonia.ui.personal.card.allpacket.bean

/**
 * 下载esim 底部操作框实体
 * @param esimNum 已下载个数
 * @param total 最多下载个数
 * @param isAddEsimButtomEnable 添加按钮是否可用 (大于等于3个esim包不允许下载esim)
 */
data class DownLoadEsimBean(
    val esimNum: Int = 0,
    val total: Int = 3,
    var isAddEsimButtomEnable: Boolean
)
