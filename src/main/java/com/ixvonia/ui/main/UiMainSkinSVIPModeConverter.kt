package com.ixvonia.ui.main

import com.ixvonia.ui.common.base.skin.ISkinModeConverter

/**
 * The main module's SVIP resource swaps, which SkinSVIPModeConverter looks up by this name after the
 * personal module's. No main-module resource has an SVIP variant of its own here: every id answers
 * -1, so it keeps its normal look.
 */
class UiMainSkinSVIPModeConverter : ISkinModeConverter {
    override fun convertColors(colorId: Any): Int = -1

    override fun convertDrawable(drawableId: Any): Int = -1

    override fun convertColorStateList(colorStateListId: Any): Int = -1
}
