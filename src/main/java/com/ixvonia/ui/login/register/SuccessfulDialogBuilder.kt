/*
 * Stores an optional title and, on build, passes it with the context to a new SuccessfulDialog.
 */
package com.ixvonia.ui.login.register

import android.content.Context

/**
 * Builds a [SuccessfulDialog]: builder(context).title(...).build().
 */
class SuccessfulDialogBuilder(private val context: Context) {
    private var title: String? = null

    fun title(title: String?): SuccessfulDialogBuilder {
        this.title = title
        return this
    }

    fun build(): SuccessfulDialog {
        return SuccessfulDialog(context, title)
    }
}
