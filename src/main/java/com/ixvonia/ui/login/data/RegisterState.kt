/*
 * Holds the outcome of a registration. Its registerInfo is the sdk.db.data.login type, not the
 * RegisterInfo declared in this package.
 */
package com.ixvonia.ui.login.data

import com.ixvonia.sdk.db.data.login.RegisterInfo

class RegisterState(
    var registerInfo: RegisterInfo, var registerType: String,
    var customerId: String? = null,
    result: Boolean = false,
    message: String? = null,
    resultCode: String? = null
) : BaseState(result, message, resultCode) {
    /**
     * Lists only this class's own fields; registerInfo is shown through its own toString.
     */
    override fun toString(): String {
        return "RegisterState(registerInfo=$registerInfo, registerType=$registerType, customerId=$customerId)"
    }

}
