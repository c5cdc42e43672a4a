/*
 * COMMAND_MTU has the value 1, the control id that BleDataHandler.unpackData matches directly.
 */
package com.ixvonia.sdk.common.socket.newbt.constant

object CommandId {

    /**
     * 旧版本commandId
     */
    const val COMMAND_OLD: Short = -1

    /**
     * 获取MTU
     */
    const val COMMAND_MTU: Short = 1
}
