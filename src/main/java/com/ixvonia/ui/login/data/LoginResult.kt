package com.ixvonia.ui.login.data

/**
 * Authentication result.
 */
class LoginResult(
    result: Boolean = false,
    message: String? = null,
    resultCode: String? = null
) : BaseState(result, message, resultCode)
