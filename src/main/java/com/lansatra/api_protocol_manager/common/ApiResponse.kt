/*
 * Builds the response maps returned to callers. Each map carries a result code, a description and
 * a data map, plus the host app's version name when the Application held by
 * NativeReceiveMsgService is set. A success response uses an eight-zero code with an empty
 * description, and a failure uses code "1" with the error text and empty data.
 */
package com.lansatra.api_protocol_manager.common

import android.content.pm.PackageInfo
import com.lansatra.api_protocol_manager.message_channel.NativeReceiveMsgService

class ApiResponse {

    companion object {

        private const val SUCCESS_CODE = "00000000"

        private const val FAILED_CODE = "1"

        private const val CODE_KEY = "resultCode"

        private const val DATA_KEY = "data"

        private const val MSG_KEY = "resultDesc"

        private const val VERSION = "version"

        /**
         * A null args becomes an empty data map, so the data key is always present.
         */
        fun successRes(args: Map<String, Any>?): Map<String, Any> {
            val res = mutableMapOf<String, Any>()
            res[CODE_KEY] = SUCCESS_CODE
            res[MSG_KEY] = ""
            val app = NativeReceiveMsgService.application
            val packageManager = app?.packageManager
            // Looks up the app's own package; without an Application the version key is left out.
            val packageInfo: PackageInfo? =
                if (app != null && packageManager != null) packageManager.getPackageInfo(
                    NativeReceiveMsgService.application!!.packageName, 0
                ) else null
            if (packageInfo != null) {
                res[VERSION] = packageInfo.versionName!!
            }
            res[DATA_KEY] = args ?: mapOf<String, Any>()
            return res
        }

        /**
         * The version lookup repeats successRes's logic, so both response shapes carry the same
         * keys.
         */
        fun errorRes(error: String): Map<String, Any> {
            val res = mutableMapOf<String, Any>()
            res[CODE_KEY] = FAILED_CODE
            res[MSG_KEY] = error
            res[DATA_KEY] = mapOf<String, Any>()
            val app = NativeReceiveMsgService.application
            val packageManager = app?.packageManager
            val packageInfo: PackageInfo? =
                if (app != null && packageManager != null) packageManager.getPackageInfo(
                    NativeReceiveMsgService.application!!.packageName, 0
                ) else null
            if (packageInfo != null) {
                res[VERSION] = packageInfo.versionName!!
            }
            return res
        }
    }

}
