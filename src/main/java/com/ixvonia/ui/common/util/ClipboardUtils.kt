package com.ixvonia.ui.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.ixvonia.ui.common.app

/**
 * 剪贴板工具
 */
object ClipboardUtils {

    /**
     * Puts text on the clipboard as plain text; null copies an empty string.
     */
    @JvmStatic
    fun copyText(text: CharSequence?) {
        val cm = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(app.packageName, text ?: ""))
    }
}
