/*
 * Holds the session values that SimLogger exposes. It obtains an AuthorizeBean either from a UCL
 * access token in the customer map or by logging in through TwoInOneSimModel.userLogin. Each
 * SimLogger getter returns one private field, several under a name unlike the field's own. The
 * properties enterpriseCode, partnerCode and reqSource read and write those same fields. log may
 * encrypt a message and then hands it to logCallback.
 */
package com.ixvonia.sdk.usim.core

import android.util.Log
import com.ixvonia.sdk.usim.core.bean.AuthorizeBean
import com.ixvonia.sdk.usim.core.bean.InsideCommonLoginBean
import com.ixvonia.sdk.usim.core.callback.LogCallback
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.client.AuthorizeCallbackAdapter
import com.ixvonia.sdk.usim.core.exception.ResponseThrowable
import com.ixvonia.sdk.usim.core.model.TwoInOneSimModel
import com.ixvonia.sdk.usim.core.util.LogEncrypt

class TwoInOneSimAuthorizer constructor(private val simModel: TwoInOneSimModel) : SimLogger {
    private var token: String? = null
    internal var logCallback: LogCallback? = null
    private var enabled: Boolean = false
    private var statusCode: String? = null
    private var esimIccid: String? = null
    private var authorizeBean: AuthorizeBean? = null
    private var userCode: String? = null
    private var customerId: String? = null
    private var uklOpenId: String? = null
    internal var registerCountry: String? = null
    internal var appName: String? = null
    internal var useExternalConfig: Boolean = false

    /** enterpriseCode is what getUserId reports, partnerCode what getAppKey reports, reqSource what getAppSecret reports. */
    internal var enterpriseCode: String?
        get() = statusCode
        set(value) { statusCode = value }
    internal var partnerCode: String?
        get() = token
        set(value) { token = value }
    internal var reqSource: String?
        get() = customerId
        set(value) { customerId = value }

    override fun getCountryCode(): String? = registerCountry

    override fun getAuthorizeBean(): AuthorizeBean? {
        return authorizeBean
    }

    /**
     * Returns the same value as enterpriseCode, which also decides whether log encrypts.
     */
    override fun getUserId(): String? {
        return statusCode
    }

    override fun isDebugMode(): Boolean {
        return enabled
    }

    override fun getToken(): String? {
        return esimIccid
    }

    override fun getAppKey(): String? {
        return token
    }

    override fun getUid(): String? {
        return uklOpenId
    }

    override fun getAppSecret(): String? {
        return customerId
    }

    /**
     * userCode is stored by authorize, so this returns null until authorize has run.
     */
    override fun getDeviceId(): String? {
        return userCode
    }

    override fun log(logInfo: String, logLevel: Int, fromUser: Boolean) {
        var logInfo: String? = logInfo
        // Messages from the user are never encrypted; all others are, unless statusCode is
        // EA00000004 or EA00000484. For example, with statusCode null, an SDK message is passed
        // through LogEncrypt.rc4LogEncrypt.
        if (statusCode != "EA00000004" && statusCode != "EA00000484" && !fromUser) {
            logInfo = LogEncrypt.rc4LogEncrypt(logInfo)
        }
        // Nothing is emitted while logCallback is null.
        logCallback?.onLog(logLevel, logInfo)
    }

    /**
     * Success reports code 13010000 with the stored bean. A login failure reports the error's
     * subCode, else its code, else 13011001, together with a null bean.
     */
    internal fun authorize(userCode: String, customer: Map<String, Any?>?, callback: AuthorizeCallbackAdapter) {
        this.userCode = userCode
        // A non-empty UCL_ACCESS_TOKEN entry skips the login request. The bean then gets null as
        // its second field and UCL_USER_ID as its third, and a value that is not a CharSequence
        // fails the cast.
        if (customer != null && !customer.isEmpty() && customer.containsKey("UCL_ACCESS_TOKEN")) {
            val token = customer["UCL_ACCESS_TOKEN"] as CharSequence?
            if (token.isNullOrEmpty().not()) {
                authorizeBean = AuthorizeBean(
                    customer["UCL_ACCESS_TOKEN"] as String?,
                    null,
                    customer["UCL_USER_ID"] as String?,
                    userCode
                )
                callback.onResult("13010000", "authorize success", authorizeBean)
            } else {
                // A key that is present but null or empty falls back to the same login as the
                // branch without the key.
                simModel.userLogin(userCode, {
                    // A null customerId becomes an empty string, while accessToken and uklOpenId
                    // may stay null.
                    this.authorizeBean = AuthorizeBean(it?.accessToken, it?.uklOpenId, it?.customerId ?: "", userCode)
                    log("TwoInOneSimClient authorize success", Log.INFO, false)
                    callback.onResult("13010000", "authorize success", this.authorizeBean)
                }, {
                    log("TwoInOneSimClient authorize error=$it", Log.ERROR, false)
                    // For example, an error with a null subCode and code 1006 reports "1006". A
                    // null error reports 13011001 with the message "authorize error".
                    callback.onResult(it?.subCode ?: (it?.code ?: "13011001").toString(), it?.msg ?: "authorize error", null)
                })
            }
        } else {
            simModel.userLogin(userCode, {
                this.authorizeBean = AuthorizeBean(it?.accessToken, it?.uklOpenId, it?.customerId ?: "", userCode)
                log("TwoInOneSimClient authorize success", Log.INFO, false)
                callback.onResult("13010000", "authorize success", authorizeBean)
            }, {
                log("TwoInOneSimClient authorize error=$it", Log.ERROR, false)
                callback.onResult(it?.subCode ?: (it?.code ?: "13011001").toString(), it?.msg ?: "authorize error", null)
            })
        }
    }
}
