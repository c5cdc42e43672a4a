package com.ixvonia.sdk.usim

/**
 * @desc 操作类型定义
 */
object OperationType {
    /** 安装  */
    const val INSTALL = 0

    /** 禁用  */
    const val DISABLE = 1

    /** 删除  */
    const val DELETE = 2

    /** 启用/使能  */
    const val ENABLE = 3
}
