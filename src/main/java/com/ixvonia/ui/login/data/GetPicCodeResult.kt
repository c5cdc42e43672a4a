/*
 * Carries a picture-code entity, which may be null, and an optional callback, with status fields
 * passed to BaseState.
 */
package com.ixvonia.ui.login.data

import com.ixvonia.sdk.client.bss.entity.response.GetPicCodeEntity

/**
 * onVerifySuccess defaults to null, so callers must check it before invoking it.
 */
class GetPicCodeResult(
    val getPicCodeEntity: GetPicCodeEntity?,
    val onVerifySuccess: (() -> Unit)? = null,
    result: Boolean = false,
    message: String? = null,
    resultCode: String? = null
) : BaseState(result, message, resultCode)
