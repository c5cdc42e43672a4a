package com.ixvonia.sdk.pay.unionpay

/**
 * Result slot that UnionPayActivity reports to. It reads and writes the callback registered by
 * UnionPayUtil.pay, so clearing it here clears the pending payment there too.
 */
internal object UnionPayImpl {

    var RESULT: ((String?) -> Unit)?
        get() = UnionPayUtil.RESULT?.let { callback -> { msg: String? -> callback(msg ?: "") } }
        set(value) {
            UnionPayUtil.RESULT = value?.let { callback -> { msg: String -> callback(msg) } }
        }
}
