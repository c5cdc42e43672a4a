/*
 * Builds the response maps that native handlers pass to a Result callback. Both builders fill a
 * LinkedHashMap, so keys keep their insertion order. Each adds the app's version name only when a
 * Context is given.
 */
package com.lansatra.api.common

import android.content.Context

class ApiResponse {
    companion object {
        private const val SUCCESS_CODE = "00000000"
        private const val FAILED_CODE = "1"

        private const val CODE_KEY = "resultCode"
        private const val DATA_KEY = "data"
        private const val MSG_KEY = "resultDesc"
        private const val VERSION = "version"

        /**
         * With null args the data entry becomes an empty map, so it is always present. For
         * example, successRes(null, null) gives {resultCode=00000000, resultDesc=, data={}} with
         * no version key.
         */
        fun successRes(context: Context?, args:Map<String, Any>?):Map<String, Any>{
            val res: MutableMap<String, Any> = LinkedHashMap()
            res[CODE_KEY] = SUCCESS_CODE
            res[MSG_KEY] = ""
            val packageInfo = context?.packageManager?.getPackageInfo(context.packageName, 0)
            if (packageInfo != null) {
                res[VERSION] = packageInfo.versionName
            }
            res[DATA_KEY] = args ?: emptyMap<String, Any>()
            return res
        }

        /**
         * Data is always empty here, and version is inserted after data, unlike in successRes.
         */
        fun errorRes(context: Context?, error: String):Map<String, Any>{
            val res: MutableMap<String, Any> = LinkedHashMap()
            res[CODE_KEY] = FAILED_CODE
            res[MSG_KEY] = error
            res[DATA_KEY] = emptyMap<String, Any>()
            val packageInfo = context?.packageManager?.getPackageInfo(context.packageName, 0)
            if (packageInfo != null) {
                res[VERSION] = packageInfo.versionName
            }
            return res
        }
    }
}
