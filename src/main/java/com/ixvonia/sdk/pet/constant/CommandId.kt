package com.ixvonia.sdk.pet.constant

/**
 * 透传命令 ID
 */
object CommandId {

    /**
     * 寻物蜂鸣器开启时长
     */
    const val COMMAND_RING_SECONDS = "9"

    /**
     * 寻物蜂鸣器，关闭
     */
    const val COMMAND_BELL_OFF = "10"
}
