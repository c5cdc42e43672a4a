package com.ixvonia.ui.common.skin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/**
 * Resource lookups that follow the current skin. The app wraps its implementation in a dynamic
 * proxy (SkinResProxy) that swaps the resource id by skin mode before the call reaches it, so each
 * lookup takes the resource id as its only argument.
 */
interface ISkinRes {
    /** The context the resources come from; the proxy passes this call through unchanged. */
    fun getContext(): Context

    fun getColor(resId: Int): Int

    fun getDrawable(resId: Int): Drawable?

    fun getVectorDrawable(resId: Int): Drawable?

    fun convertToColorStateList(resId: Int): ColorStateList?
}
