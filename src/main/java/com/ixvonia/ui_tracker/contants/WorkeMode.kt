/*
 * Integer work modes of the device: normal (1), hunting and cat chasing (2), and following the pet
 * (3).
 */
package com.ixvonia.ui_tracker.contants

object WorkeMode {

    const val MODE_NORMAL = 1 //普通模式
    const val MODE_HUNTING = 2 //狩猎追猫模式
    const val MODE_TRACK = 3 //跟宠模式
}
