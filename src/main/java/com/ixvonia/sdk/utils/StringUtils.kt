package com.ixvonia.sdk.utils

import androidx.annotation.StringRes

object StringUtils {

    /** The app's string resource, formatted with formatArgs when there are any. */
    @JvmStatic
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String {
        val res = Utils.getApp().resources
        return if (formatArgs.isEmpty()) res.getString(id) else res.getString(id, *formatArgs)
    }

    /**
     * Length in English units ("按英文长度来算"): an ASCII char counts 1, any other char (Chinese
     * and other full-width text) counts 2. Null counts 0.
     */
    @JvmStatic
    fun calculateLength(text: CharSequence?): Int {
        if (text == null) return 0
        var length = 0
        for (c in text) {
            length += if (c.code < 0x80) 1 else 2
        }
        return length
    }
}
