package com.ixvonia.ui.personal.device.t10.search.item.vm

import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The two ends of fetchToken's oauth request. Success resumes with the platform token and keeps it
 * as the view model's oAuthToken; a reply without a token, or a failure, resumes with "".
 */
internal fun getTokenSuccessCallback(
    continuation: Continuation<String>,
    viewModel: ItemDeviceMapsViewModel
): (Any?) -> Unit = { result ->
    val token = (result as? OauthResponse)?.granwin_token ?: ""
    if (token.isNotEmpty()) viewModel.oAuthToken = token
    continuation.resume(token)
}

internal fun getTokenFailureCallback(continuation: Continuation<String>): (ResponseThrowable) -> Unit = {
    continuation.resume("")
}
