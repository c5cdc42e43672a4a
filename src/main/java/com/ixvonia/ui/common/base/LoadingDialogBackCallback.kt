/*
 * Created enabled, so once registered it consumes back presses; it cancels the loading dialog only
 * when cancelByBack is true.
 */
package com.ixvonia.ui.common.base

import androidx.activity.OnBackPressedCallback

internal class LoadingDialogBackCallback(
    private val cancelByBack: Boolean,
    private val dialog: QRScanCommonActivity.LoadingDialog
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (cancelByBack) dialog.cancel()
    }
}
