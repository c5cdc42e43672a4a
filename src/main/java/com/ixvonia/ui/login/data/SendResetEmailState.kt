/*
 * Carries the email with status fields; code goes to BaseState positionally.
 */
package com.ixvonia.ui.login.data

class SendResetEmailState(
    val email: String,
    result: Boolean = false,
    message: String? = null,
    code: String? = null
) : BaseState(result, message, code)
