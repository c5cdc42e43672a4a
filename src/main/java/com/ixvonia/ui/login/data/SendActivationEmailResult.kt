/*
 * Carries the email and an optional customerId with the status fields passed to BaseState.
 */
package com.ixvonia.ui.login.data

class SendActivationEmailResult(
    val  email: String,
    val customerId: String?,
    result: Boolean = false,
    message: String? = null,
    code: String? = null
) : BaseState(result, message, code){
    /**
     * Shows only the email and customerId; the inherited status fields are left out.
     */
    override fun toString(): String {
        return "SendActivationEmailResult(email='$email', customerId=$customerId)"
    }
}
