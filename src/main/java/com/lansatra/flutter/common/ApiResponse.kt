/*
 * Builds the reply maps that handlers complete with. Each map has resultCode, resultDesc and data,
 * plus version when package info can be read. successRes uses the success code and given data;
 * errorRes uses the failure code, the error text and empty data.
 */
package com.lansatra.flutter.common

import com.lansatra.api_protocol_manager.message_channel.NativeReceiveMsgService

class ApiResponse {

    companion object {
        private const val SUCCESS_CODE = "00000000"
        private const val FAILED_CODE = "1"
        private const val CODE_KEY = "resultCode"
        private const val DATA_KEY = "data"
        private const val MSG_KEY = "resultDesc"
        private const val VERSION = "version"

        fun successRes(args: Map<String,Any>?): Map<String,Any> {

            val resultMap = mutableMapOf<String, Any>()
            resultMap[CODE_KEY] = SUCCESS_CODE
            resultMap[MSG_KEY] = ""
            // If application is null, the safe-call chain yields null before the !! argument is
            // evaluated. In that case no version key is added and nothing throws.
            val packageInfo = NativeReceiveMsgService.application?.packageManager?.getPackageInfo(NativeReceiveMsgService.application!!.packageName, 0)
            packageInfo?.let {packageInfo->
                resultMap[VERSION] = packageInfo.versionName
            }
            // A null args becomes an empty map, so successRes(null) gives data = {} rather than
            // leaving the key out.
            resultMap[DATA_KEY] = args ?: emptyMap<String, Any>()
            return resultMap
        }
    
        fun errorRes(error: String): Map<String,Any> {

            val resultMap = mutableMapOf<String, Any>()
            resultMap[CODE_KEY] = FAILED_CODE
            resultMap[MSG_KEY] = error
            resultMap[DATA_KEY] = emptyMap<String, Any>()
            val packageInfo = NativeReceiveMsgService.application?.packageManager?.getPackageInfo(NativeReceiveMsgService.application!!.packageName, 0)
            packageInfo?.let {packageInfo->
                resultMap[VERSION] = packageInfo.versionName
            }
            return resultMap
        }
    }
}
