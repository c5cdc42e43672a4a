package com.ixvonia.ui.personal.card.manager

/**
 * 操作取反使用(针对disable取反请使用 disable != disablePlatform)
 */
object OperationType {
    //停用
    const val DISABLE = 1

    //删除
    const val DELETE = 2

    //启用
    const val ENABLE = 3

    //安装
    const val INSTALL = 0
}
