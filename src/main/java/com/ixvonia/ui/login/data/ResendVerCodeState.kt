/*
 * Status for a resent code; code fills BaseState's third slot, which resultCode fills elsewhere.
 */
package com.ixvonia.ui.login.data

class ResendVerCodeState(
    result: Boolean = false,
    message: String? = null,
    code: String? = null
) : BaseState(result, message, code)
