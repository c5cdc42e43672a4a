/*
 * Reads colours, drawables and colour state lists straight from the given context's resources,
 * with no skin mapping of its own. getVectorDrawable goes through AppCompatResources, which can
 * also inflate vector drawables, while getDrawable uses ContextCompat.
 */
package com.ixvonia.ui.common.skin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/**
 * Skin resources read straight from the app's own resources through the given context.
 */
class SkinResImpl(private val context: Context) : ISkinRes {

    override fun getContext(): Context = context

    override fun getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

    override fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    override fun getVectorDrawable(resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    override fun convertToColorStateList(resId: Int): ColorStateList? = ContextCompat.getColorStateList(context, resId)
}
