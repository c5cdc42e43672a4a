package com.ixvonia.ui.common.base.skin

/**
 * Maps a resource id to the id used by one skin mode. Every method returns -1 when there is no
 * replacement for the id.
 */
interface ISkinModeConverter {
    fun convertColors(colorId: Any): Int

    fun convertDrawable(drawableId: Any): Int

    fun convertColorStateList(colorStateListId: Any): Int
}
