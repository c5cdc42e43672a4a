package com.ixvonia.ui.login.data

/**
 * Data validation state of the login form.
 */
class LoginFormState(
    val loginFormState: Int? = null,
    result: Boolean = false,
    message: String? = null,
    resultCode: String? = null
) : BaseState(result, message, resultCode)
