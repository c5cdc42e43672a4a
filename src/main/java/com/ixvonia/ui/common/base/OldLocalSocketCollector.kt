/*
 * Forwards non-null values of any type from the old local socket to a suspend callback, dropping
 * nulls.
 */
package com.ixvonia.ui.common.base

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集旧版本地socket返回的消息
 */
internal class OldLocalSocketCollector(
    private val processor: suspend (Any) -> Unit
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != null) {
            processor(value)
        }
    }
}
