/*
 * Holds string command values; currently only the one that switches the buzzer off.
 */
package com.ixvonia.sdk.pet.constant

object CommandValue {
    /**
     * 寻物蜂鸣器，关闭
     */
    const val COMMAND_VALUE_BELL_OFF = "0"
}
