/*
 * Gathers AgreeAuthDialog's options through chained setters, each storing one value and returning
 * the same builder, and build passes them positionally to the dialog constructor.
 */
package com.ixvonia.ui.common.dialog.withraw

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixvonia.ui.common.dialog.tip.BtnBean

/**
 * Fluent builder for AgreeAuthDialog. Values never set stay null and keep the dialog defaults.
 */
class AgreeAuthDialogBuilder(private val context: Context) {
    private var title: String? = null
    private var content: String? = null
    private var selects: Array<BtnBean>? = null
    private var customView: View? = null
    /**
     * Unlike the other builders' callbacks, this one also receives a TextView along with the
     * dialog and an index.
     */
    private var click: ((AgreeAuthDialog, TextView, Int) -> Unit)? = null
    private var canceledOnTouchOutside: Boolean? = null
    private var cancelable: Boolean? = null
    /**
     * Callback only; it does not close anything itself.
     */
    private var dismiss: (() -> Unit)? = null

    fun build(): AgreeAuthDialog {
        // Positional arguments: title and content are both String?, so a swapped order would still
        // compile; keep it matching the constructor.
        return AgreeAuthDialog(context, title, content, selects, customView, click,
            canceledOnTouchOutside, cancelable, dismiss)
    }

    /**
     * Takes null, so passing null clears a title set earlier.
     */
    fun title(title: String?): AgreeAuthDialogBuilder {
        this.title = title
        return this
    }

    fun content(content: String?): AgreeAuthDialogBuilder {
        this.content = content
        return this
    }

    fun selects(vararg selects: BtnBean): AgreeAuthDialogBuilder {
        // Stored as a fresh array, separate from any array the caller spread into the call.
        this.selects = arrayOf(*selects)
        return this
    }

    fun customView(customView: View): AgreeAuthDialogBuilder {
        this.customView = customView
        return this
    }

    fun click(click: (AgreeAuthDialog, TextView, Int) -> Unit): AgreeAuthDialogBuilder {
        this.click = click
        return this
    }

    fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): AgreeAuthDialogBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun cancelable(cancelable: Boolean): AgreeAuthDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    /**
     * Only stores the callback; despite the name it does not close a dialog.
     */
    fun dismiss(dismiss: () -> Unit): AgreeAuthDialogBuilder {
        this.dismiss = dismiss
        return this
    }
}
