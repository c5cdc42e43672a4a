/*
 * Turns a layout attribute name and the resource id it refers to into a SkinAttr subclass that can
 * set that value on a view again. get records the resource's entry and type names, and at apply
 * time the type name picks whether a colour or a drawable is fetched from SkinManager. Each
 * subclass checks the view type it needs and leaves other views untouched.
 */
package com.ixvonia.ui.common.skin.entity

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixvonia.ui.common.skin.SkinManager

/**
 * Makes the skin attribute for an attribute name and the resource it refers to. The values are
 * resolved through SkinManager, so they follow the current skin.
 */
object AttrFactory {

    const val BACKGROUND = "background"
    const val TEXT_COLOR = "textColor"
    const val SRC = "src"
    const val NAVIGATION_ICON = "navigationIcon"

    @JvmStatic
    fun isSupportedAttr(attrName: String?): Boolean {
        // Only these four names, compared exactly, count; the inflater factory ignores every other
        // attribute.
        return attrName == BACKGROUND || attrName == TEXT_COLOR || attrName == SRC || attrName == NAVIGATION_ICON
    }

    /**
     * Null when the attribute is not skinnable or the id names no resource.
     */
    @JvmStatic
    fun get(attrName: String, attrValueRefId: Int, context: Context): SkinAttr? {
        val attr: SkinAttr = when (attrName) {
            BACKGROUND -> BackgroundAttr()
            TEXT_COLOR -> TextColorAttr()
            SRC -> SrcAttr()
            NAVIGATION_ICON -> NavigationIconAttr()
            else -> return null
        }
        // Resources throws NotFoundException for an id that names no resource, and that case
        // becomes a null result.
        try {
            attr.attrValueRefName = context.resources.getResourceEntryName(attrValueRefId)
            attr.attrValueTypeName = context.resources.getResourceTypeName(attrValueRefId)
        } catch (e: Exception) {
            return null
        }
        attr.attrName = attrName
        attr.attrValueRefId = attrValueRefId
        return attr
    }

    /**
     * Only the type name "color" marks a colour resource; every other type takes the drawable
     * route.
     */
    private fun SkinAttr.isColor() = attrValueTypeName == "color"

    /** A colour resource is drawn as a plain colour, anything else as a drawable. */
    private fun SkinAttr.drawable(): Drawable? {
        return if (isColor()) ColorDrawable(SkinManager.getInstance().getColor(attrValueRefId))
        else SkinManager.getInstance().getDrawable(attrValueRefId)
    }

    private class BackgroundAttr : SkinAttr() {
        override fun apply(view: View) {
            if (isColor()) {
                // A colour resource is set as a solid colour, and any other resource is fetched as
                // a drawable instead.
                view.setBackgroundColor(SkinManager.getInstance().getColor(attrValueRefId))
            } else {
                view.background = SkinManager.getInstance().getDrawable(attrValueRefId)
            }
        }
    }

    private class TextColorAttr : SkinAttr() {
        override fun apply(view: View) {
            // Non-text views and references that are not colours are left unchanged.
            if (view !is TextView || !isColor()) return
            // A colour state list keeps per-state colours such as pressed or disabled; a single
            // colour is the fallback when none comes back.
            val colors = SkinManager.getInstance().convertToColorStateList(attrValueRefId)
            if (colors != null) {
                view.setTextColor(colors)
            } else {
                view.setTextColor(SkinManager.getInstance().getColor(attrValueRefId))
            }
        }
    }

    private class SrcAttr : SkinAttr() {
        override fun apply(view: View) {
            if (view is ImageView) view.setImageDrawable(drawable())
        }
    }

    private class NavigationIconAttr : SkinAttr() {
        override fun apply(view: View) {
            if (view is Toolbar) view.navigationIcon = drawable()
        }
    }
}
