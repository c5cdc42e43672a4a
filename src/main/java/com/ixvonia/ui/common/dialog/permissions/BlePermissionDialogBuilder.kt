/*
 * Gathers the permission dialog's options through chained setters, each storing one value and
 * returning the same builder, and build hands every stored value by name to the
 * BlePermissionDialog constructor.
 */
package com.ixvonia.ui.common.dialog.permissions

import android.content.Context
import android.view.View
import com.ixvonia.ui.common.dialog.tip.BtnBean

/**
 * Fluent builder for BlePermissionDialog. Values never set stay null and keep the dialog defaults.
 */
class BlePermissionDialogBuilder(private val context: Context) {
    private var title: String? = null
    private var content: String? = null
    private var selects: Array<BtnBean>? = null
    private var customView: View? = null
    private var click: ((BlePermissionDialog, Int) -> Unit)? = null
    /**
     * Nullable so there are three states: null means never set, while true and false were asked
     * for explicitly.
     */
    private var canceledOnTouchOutside: Boolean? = null
    private var cancelable: Boolean? = null

    /**
     * Each call makes a new dialog from the values stored at that moment, so setters called
     * afterwards affect only later builds.
     */
    fun build(): BlePermissionDialog {
        return BlePermissionDialog(
            context,
            title = title,
            content = content,
            selects = selects,
            customView = customView,
            click = click,
            canceledOnTouchOutside = canceledOnTouchOutside,
            cancelable = cancelable
        )
    }

    /**
     * Takes null, so passing null clears a title set earlier.
     */
    fun title(title: String?): BlePermissionDialogBuilder {
        this.title = title
        return this
    }

    fun content(content: String?): BlePermissionDialogBuilder {
        this.content = content
        return this
    }

    /**
     * Non-null parameter, so once a custom view is set this builder cannot clear it.
     */
    fun customView(customView: View): BlePermissionDialogBuilder {
        this.customView = customView
        return this
    }

    fun selects(vararg selects: BtnBean): BlePermissionDialogBuilder {
        // Stored as a fresh array, separate from any array the caller spread into the call.
        this.selects = arrayOf(*selects)
        return this
    }

    fun click(click: (BlePermissionDialog, Int) -> Unit): BlePermissionDialogBuilder {
        this.click = click
        return this
    }

    fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): BlePermissionDialogBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun cancelable(cancelable: Boolean): BlePermissionDialogBuilder {
        this.cancelable = cancelable
        return this
    }
}
