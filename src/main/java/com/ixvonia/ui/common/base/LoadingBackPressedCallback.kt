/*
 * Back-press handler for a loading dialog: it cancels the dialog only when cancelByBack is set,
 * and otherwise just consumes the press.
 */
package com.ixvonia.ui.common.base

import androidx.activity.OnBackPressedCallback

class LoadingBackPressedCallback(
    private val cancelByBack: Boolean,
    private val loadingDialog: LoadingDialog
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (cancelByBack) {
            loadingDialog.cancel()
        }
    }
}
