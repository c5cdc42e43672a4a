/*
 * Integer message codes: single activation or network-repair information.
 */
package com.ixvonia.ui.personal.card.manager

object MsgType {
    //激活一次
    const val MSG_ACTIVATE = 0

    //网络修复信息
    const val MSG_ONE_REPAIR = 1
}
