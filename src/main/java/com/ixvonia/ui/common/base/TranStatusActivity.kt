package com.ixvonia.ui.common.base

import android.graphics.Color

/**
 * A CommonActivity whose content is laid out under a transparent status bar. Subclasses that put
 * their own toolbar at the top offset it by the status bar height themselves.
 */
abstract class TranStatusActivity : CommonActivity() {

    /**
     * The window flags are set first, so the status icon mode applied by setStatsBar afterwards
     * is kept.
     */
    override fun initWidows() {
        setWindowFullScreenAndStatusBarTransparent()
        super.initWidows()
    }

    override fun setStatusBarColor() {
        window.statusBarColor = Color.TRANSPARENT
    }
}
