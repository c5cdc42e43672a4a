package com.ixvonia.ui.login.data

/**
 * Common outcome of a login-screen request: whether it succeeded, the message to show and the server's result code.
 */
open class BaseState(
    val result: Boolean = false,
    val message: String? = null,
    val resultCode: String? = null
)
