package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.lanrotor.lansatra.R

/**
 * One answer of a repository's success callback. An answer with a value runs the onSuccess block,
 * an answer without one (the repositories pass null when the reply holds no data) runs onError
 * with the app's "operation failed" text as the message.
 * getResult gives the value as the wanted class: as it is when it already is one, as its JSON text
 * for String, else converted by a JSON round trip; the block runs only when that gives a value.
 */
class LiveDataResponse(private val value: Any?) {

    fun onSuccess(block: (LiveDataResponse) -> Unit): LiveDataResponse {
        if (value != null) {
            block(this)
        }
        return this
    }

    fun onError(block: (Throwable) -> Unit): LiveDataResponse {
        if (value == null) {
            block(IllegalStateException(MyApplication.instance.getString(R.string.gy_operation_fail)))
        }
        return this
    }

    fun <T> getResult(clazz: Class<T>, block: T.() -> Unit) {
        val any = value ?: return
        val result: T? = when {
            clazz.isInstance(any) -> clazz.cast(any)
            clazz == String::class.java -> clazz.cast(GsonUtils.toJson(any))
            else -> ClassConvertUtil.convert(any, clazz)
        }
        result?.block()
    }
}
