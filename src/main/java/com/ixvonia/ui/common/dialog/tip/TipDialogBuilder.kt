/*
 * Collects optional settings for a TipDialog through chained setters. Each setter stores one value
 * and returns the same builder, and build hands every value to the TipDialog constructor. Nothing
 * is checked or applied before build, so setters may be called in any order, and a repeated call
 * overwrites the earlier value. Unset fields stay null except the two defaults below. The builder
 * keeps its state, so build can be called more than once.
 */
package com.ixvonia.ui.common.dialog.tip

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.view.View

public class TipDialogBuilder(private val context: Context) {
    private var title: String? = null
    private var titleGravity: Int? = null
    /**
     * Starts at 0 rather than null, so build passes a concrete orientation even when the setter is
     * never called.
     */
    private var bottomSelectsOrientation: Int? = 0
    /**
     * Defaults to Typeface.NORMAL, unlike JpTipDialogBuilder, whose title typeface starts as null.
     */
    private var titleTypeface: Int? = Typeface.NORMAL
    private var spanTitle: SpannableString? = null
    private var content: String? = null
    private var charSequenceContent: CharSequence? = null
    private var contentGravity: Int? = null
    private var contentSize: Float? = null
    private var spanContent: SpannableString? = null
    private var imageId: Int? = null
    private var selects: Array<out BtnBean>? = null
    private var customView: View? = null
    private var noSpacing: Boolean? = null
    private var click: ((t: TipDialog, idx: Int) -> Unit?)? = null
    private var canceledOnTouchOutside: Boolean? = null
    private var cancelable: Boolean? = null
    private var dismiss: (() -> Unit)? = null

    /**
     * Arguments are positional and must follow TipDialog's constructor order; several neighbours
     * share a type (Int?, SpannableString?), so a swap would still compile.
     */
    fun build(): TipDialog {
        return TipDialog(context, title,titleGravity, titleTypeface, spanTitle,
            content, charSequenceContent, contentGravity, contentSize,spanContent, imageId, selects, customView
            , noSpacing, click, canceledOnTouchOutside, cancelable, dismiss, bottomSelectsOrientation)

    }

    fun title(title: String?): TipDialogBuilder {
        this.title = title
        return this
    }
    fun bottomSelectsOrientation(orientation: Int): TipDialogBuilder {
        this.bottomSelectsOrientation = orientation
        return this
    }
    fun titleGravity(gravity: Int): TipDialogBuilder {
        this.titleGravity = gravity
        return this
    }

    fun titleTypeface(titleTypeface: Int): TipDialogBuilder {
        this.titleTypeface = titleTypeface
        return this
    }

    fun spanTitle(spanTitle: SpannableString): TipDialogBuilder {
        this.spanTitle = spanTitle
        return this
    }

    fun imageId(imageId: Int): TipDialogBuilder {
        this.imageId = imageId
        return this
    }

    fun content(content: String?): TipDialogBuilder {
        this.content = content
        return this
    }

    /**
     * A String argument resolves to the content(String?) overload above, so only other
     * CharSequence values, such as spanned text, land here.
     */
    fun content(charSequence: CharSequence?): TipDialogBuilder {
        this.charSequenceContent = charSequence
        return this
    }

    fun contentGravity(gravity: Int): TipDialogBuilder {
        this.contentGravity = gravity
        return this
    }

    fun contentSize(size: Float): TipDialogBuilder {
        this.contentSize = size
        return this
    }

    fun spanContent(spanContent: SpannableString): TipDialogBuilder {
        this.spanContent = spanContent
        return this
    }

    /**
     * Stores the vararg array as given, so buttons keep the argument order; calling again replaces
     * the whole set.
     */
    fun selects(vararg selects: BtnBean): TipDialogBuilder {
        this.selects = selects
        return this
    }
    fun customView(customView: View): TipDialogBuilder {
        this.customView = customView
        return this
    }
    fun click(click: ((t: TipDialog, idx: Int) -> Unit?)): TipDialogBuilder {
        this.click = click
        return this
    }

    fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): TipDialogBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun cancelable(cancelable: Boolean): TipDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    fun noSpacing(noSpacing: Boolean): TipDialogBuilder {
        this.noSpacing = noSpacing
        return this
    }

    fun dismiss(d: () -> Unit): TipDialogBuilder {
        this.dismiss = d
        return this
    }
}
