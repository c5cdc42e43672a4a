/*
 * Resumes a suspended coroutine with the bean's access token when code is "13010000" and data is
 * non-null, and with null otherwise.
 */
package com.ixvonia.sdk.usim.core

import com.ixvonia.sdk.usim.core.bean.AuthorizeBean
import com.ixvonia.sdk.usim.core.callback.SimCallback

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AuthorizeCallback(val continuation: CancellableContinuation<String?>) : SimCallback<AuthorizeBean> {
    override fun onResult(code: String, message: String?, data: AuthorizeBean?) {
        val bean = data as AuthorizeBean?
        val result = if (code == "13010000" && bean != null) {
            // Returning early on an inactive continuation avoids resuming one that was cancelled
            // or already resumed, which would throw.
            if (!continuation.isActive) return
            bean.accessToken
        } else {
            if (!continuation.isActive) return
            null
        }
        continuation.resume(result)
    }
}
