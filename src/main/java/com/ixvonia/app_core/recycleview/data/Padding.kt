package com.ixvonia.app_core.recycleview.data

import android.graphics.Color

/**
 * Every field has a default, so Padding() means no inset on white.
 */
data class Padding constructor(

//内容的左padding
    val left:Int = 0,
//内容的上padding
    val top:Int = 0,
//内容的右padding
    val right:Int = 0,
//内容的底padding
    val bottom:Int = 0,
//item的背景色 如有需要请设置此项
    val backgroundColor:Int = Color.WHITE
)
