/*
 * Plain holder of the resource ids and style flags for one dialog button; subclasses fix the
 * colours.
 */
package com.ixvonia.ui.common.dialog.tip

open class BtnBean(
    val stringId: Int,
    val colorId: Int,
    var backgroundDrawable: Int? = null, // 默认没给的话，就不设置背景图
    val isBold: Boolean = false,
    var leftDrawable: Int? = null
)
