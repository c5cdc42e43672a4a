package com.ixvonia.ui.common.dialog.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.ixvonia.log.ULog

/**
 * Opens the app's page in an app store, or a download link in the browser.
 */
object UpdateFromMarketUtil {

    object MarketUtil {

        /**
         * Opens the store page of [appPkg]. A non-empty [marketPkg] sends it to that store; an
         * empty one lets the system choose.
         */
        @JvmStatic
        fun launchAppDetail(context: Context, appPkg: String, marketPkg: String?) {
            if (TextUtils.isEmpty(appPkg)) return
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPkg"))
                if (!TextUtils.isEmpty(marketPkg)) intent.setPackage(marketPkg)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                ULog.e("UpdateFromMarketUtil", "launchAppDetail error: $e")
            }
        }

        /** Opens [url] in the system browser. */
        @JvmStatic
        fun openLinkBySystem(context: Context, url: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                ULog.e("UpdateFromMarketUtil", "openLinkBySystem error: $e")
            }
        }
    }
}
