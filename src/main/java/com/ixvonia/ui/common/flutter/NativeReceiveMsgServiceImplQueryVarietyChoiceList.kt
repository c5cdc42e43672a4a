/*
 * Answers flutter's request for the pet varieties of one type in the current request language. It
 * reads them from the local pet type table and replies with a list of key/value maps under "data".
 */
package com.ixvonia.ui.common.flutter

import com.lansatra.api.common.ApiResponse
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.data.UiDataBase

/**
 * Returns the pet varieties of the requested type as key/value pairs.
 */
fun NativeReceiveMsgServiceImpl.queryVarietyChoiceList(call: Message, result: Result?) {
    val type = call.arguments["type"]
    // A missing or non-string type leaves the result uncompleted.
    if (type is String) {
        val langType = RequestUtil.langType
        val queryPetType = UiDataBase.getInstance().petTypeDao().queryPetType(type, langType)
        val list = mutableListOf<Map<String, String?>>()
        queryPetType.forEach {
            if (it != null) {
                // Null rows are skipped and a null value becomes an empty string, while the key is
                // passed as it is.
                list += mapOf("key" to it.petKey, "value" to (it.petValue ?: ""))
            }
        }
        val data = hashMapOf<String, Any>(
            "data" to list
        )
        ULog.d("flutter message : ${GsonUtils.toJson(data)}")
        result?.complete(ApiResponse.successRes(app, data))
    }
}
