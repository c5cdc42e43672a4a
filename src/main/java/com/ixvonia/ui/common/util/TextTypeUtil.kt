package com.ixvonia.ui.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface

/**
 * The DIN number typeface used for prices and figures, loaded once from the app's assets
 * (DIN_ASSET). keepApplicationContext must run first (BaseApplication does it); without the
 * context or the asset the default bold typeface is used.
 */
@SuppressLint("StaticFieldLeak")
object TextTypeUtil {

    private const val DIN_ASSET = "fonts/DIN-Medium.otf"

    private var context: Context? = null

    @Volatile
    private var din: Typeface? = null

    @JvmStatic
    fun keepApplicationContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    val typefaceDIN: Typeface
        @JvmName("typefaceDIN") get() = getTypefaceDIN()

    @JvmStatic
    fun getTypefaceDIN(): Typeface {
        din?.let { return it }
        val loaded = context?.let {
            try {
                Typeface.createFromAsset(it.assets, DIN_ASSET)
            } catch (e: RuntimeException) {
                null
            }
        }
        return if (loaded != null) {
            din = loaded
            loaded
        } else {
            Typeface.DEFAULT_BOLD
        }
    }
}
