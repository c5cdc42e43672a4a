/*
 * Collects the options for CustomDialog through chained setters, then build passes them to its
 * constructor.
 */
package com.ixvonia.ui.common.dialog.custom

import android.content.Context
import android.view.View

class CustomDialogBuilder constructor(private val context: Context) {

    /**
     * build throws UninitializedPropertyAccessException if customView was never called first.
     */
    private lateinit var customView: View
    /**
     * A value left null here is not applied, so the dialog keeps its default behaviour.
     */
    private var canceledOnTouchOutside: Boolean? = null
    private var cancelable: Boolean? = null
    private var dismiss: (()-> Unit)? = null

    /**
     * Each call creates a new dialog from the values set so far.
     */
    fun build(): CustomDialog {
        return CustomDialog(context,customView,canceledOnTouchOutside,cancelable,dismiss)
    }

    fun customView(customView: View): CustomDialogBuilder{
        this.customView = customView
        return this
    }

    fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): CustomDialogBuilder{
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun cancelable(cancelable: Boolean): CustomDialogBuilder{
        this.cancelable = cancelable
        return this
    }
    fun dismiss(d: (()-> Unit)): CustomDialogBuilder{
        this.dismiss = d
         return this
     }

}
