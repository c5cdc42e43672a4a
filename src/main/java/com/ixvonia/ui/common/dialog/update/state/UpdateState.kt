/*
 * Base for the update dialog's states: each subclass redraws the owning UpdateDialog in updateUi,
 * and can read the app's label through appName.
 */
package com.ixvonia.ui.common.dialog.update.state

import com.ixvonia.ui.common.dialog.update.UpdateDialog

abstract class UpdateState(val updateDialog: UpdateDialog) {
    /**
     * 刷新ui
     */
    abstract fun updateUi()

    val appName: String
        get() {
            // Resolves the label through its resource id from this app's own package info, rather
            // than through the loaded label text.
            val packageManager = updateDialog.context.packageManager
            val applicationInfo =
                packageManager.getPackageInfo(updateDialog.context.packageName, 0).applicationInfo
            val stringId = applicationInfo?.labelRes ?: 0
            return updateDialog.context.resources.getString(stringId)

        }
}
