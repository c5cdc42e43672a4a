package com.ixvonia.ui.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Images bundled in assets. */
object AssertsUtil {

    /** Decodes the asset [fileName]; null when it is missing or cannot be decoded. */
    @JvmStatic
    fun loadImageFromAsserts(context: Context, fileName: String): Bitmap? {
        return try {
            context.assets.open(fileName).use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }
}
