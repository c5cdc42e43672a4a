package com.ixvonia.sdk.usim.core.result

import com.ixvonia.sdk.usim.core.bean.ActivateSimBean
import com.ixvonia.sdk.usim.core.exception.ResponseThrowable

/**
 * 开通结果对象
 *
 *
 */
data class ActivateSimResult(
        val isSuccess: Boolean,
        val activateSimBean: ActivateSimBean? = null,
        val responseThrowable: ResponseThrowable? = null,
)
