package com.ixvonia.sdk.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import java.io.File

/**
 * Builders of common system intents; each is flagged NEW_TASK so it can start from any context.
 */
object IntentUtils {

    /**
     * Opens url in a browser.
     */
    @JvmStatic
    fun getOpenBrowserIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * Opens the system app-details settings page of pkgName.
     */
    @JvmStatic
    fun getLaunchAppDetailsSettingsIntent(pkgName: String): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.parse("package:$pkgName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * Shares the image at imagePath, read through the app's file provider.
     */
    @JvmStatic
    fun getShareImageIntent(imagePath: String): Intent {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        UriUtils.file2Uri(File(imagePath))?.let { intent.putExtra(Intent.EXTRA_STREAM, it) }
        return intent
    }
}
