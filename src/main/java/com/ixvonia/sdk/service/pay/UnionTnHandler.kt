/*
 * Normalises a union transaction response and hands it to ResponseUtil.doSuccess. A string input
 * is first turned into UnionTnBase with Gson. Any UnionTnBase, parsed or passed in, is unwrapped
 * to its data field. No result code is checked here; that is left to doSuccess.
 */
package com.ixvonia.sdk.service.pay

import com.google.gson.Gson
import com.ixvonia.sdk.service.pay.entity.response.UnionTnBase
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

import java.util.HashMap

internal class UnionTnHandler(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any?>?,
    private val success: ((Any?) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        var response: Any = it

        if (it is String) {
            val unionTn = Gson().fromJson(it, UnionTnBase::class.java)
            // A null parse leaves response as the raw string, so the string itself is forwarded.
            if (unionTn != null) {
                response = unionTn
            }
        }

        // This also catches a UnionTnBase passed in directly, not only one just parsed.
        if (response is UnionTnBase) {
            response = response.data
        }

        // Only an explicit true also forwards params; null behaves like false.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(response, params, success, error)
        } else {
            ResponseUtil.doSuccess(response, success, error)
        }
    }
}
