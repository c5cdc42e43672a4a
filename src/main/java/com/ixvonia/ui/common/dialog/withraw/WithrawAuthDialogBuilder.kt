/*
 * Gathers the settings of a WithrawAuthDialog one call at a time and passes them all to its
 * constructor in build(). Each setter returns the same builder, so calls can be chained in any
 * order. A repeated call to the same setter replaces the earlier value.
 */
package com.ixvonia.ui.common.dialog.withraw

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixvonia.ui.common.dialog.tip.BtnBean

/**
 * Fluent builder for WithrawAuthDialog. Values never set stay null and keep the dialog defaults.
 */
class WithrawAuthDialogBuilder(private val context: Context) {
    private var title: String? = null
    private var content: String? = null
    private var selects: Array<BtnBean>? = null
    private var customView: View? = null
    private var click: ((WithrawAuthDialog, TextView, Int) -> Unit)? = null
    private var canceledOnTouchOutside: Boolean? = null
    private var cancelable: Boolean? = null
    private var dismiss: (() -> Unit)? = null

    /**
     * Each call makes a new dialog from the values set so far. The builder keeps those values, so
     * a setter called after build() affects only later builds.
     */
    fun build(): WithrawAuthDialog {
        return WithrawAuthDialog(context, title, content, selects, customView, click,
            canceledOnTouchOutside, cancelable, dismiss)
    }

    fun title(title: String?): WithrawAuthDialogBuilder {
        this.title = title
        return this
    }

    fun content(content: String?): WithrawAuthDialogBuilder {
        this.content = content
        return this
    }

    fun selects(vararg selects: BtnBean): WithrawAuthDialogBuilder {
        // The spread copies the varargs into a new array. Calling it with no arguments stores an
        // empty array, not null.
        this.selects = arrayOf(*selects)
        return this
    }

    fun customView(customView: View): WithrawAuthDialogBuilder {
        this.customView = customView
        return this
    }

    fun click(click: (WithrawAuthDialog, TextView, Int) -> Unit): WithrawAuthDialogBuilder {
        this.click = click
        return this
    }

    fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): WithrawAuthDialogBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun cancelable(cancelable: Boolean): WithrawAuthDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    fun dismiss(dismiss: () -> Unit): WithrawAuthDialogBuilder {
        this.dismiss = dismiss
        return this
    }
}
