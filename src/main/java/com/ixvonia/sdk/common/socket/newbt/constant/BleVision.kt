/*
 * With VERSION_OLD, BleDataHandler sends JSON without headers; other values get chunk headers.
 */
package com.ixvonia.sdk.common.socket.newbt.constant

object BleVision {
    /**
     * 旧版本
     */
    const val VERSION_OLD: Byte = -1

    /**
     * 第一个版本
     */
    const val VERSION_1: Byte = 1
}
