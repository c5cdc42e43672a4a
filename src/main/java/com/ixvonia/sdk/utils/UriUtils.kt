package com.ixvonia.sdk.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * Turns files into Uris other apps may open: a content Uri through the app's file provider
 * (packageName + ".fileprovider") from Android N on, a file Uri before.
 */
object UriUtils {

    @JvmStatic
    fun file2Uri(file: File?): Uri? {
        if (file == null) return null
        val context: Context = Utils.getApp()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }
}
