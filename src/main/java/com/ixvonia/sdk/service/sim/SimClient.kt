package com.ixvonia.sdk.service.sim

import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.bss.entity.OnLineTerminalEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.TerminalActivationVo
import com.ixvonia.sdk.usim.core.bean.ActivateSimBean
import com.ixvonia.sdk.usim.core.bean.ActivationCodeBean
import com.ixvonia.sdk.usim.core.bean.DownLimitTimeBean
import com.ixvonia.sdk.client.sim.entity.ESimBean
import com.ixvonia.sdk.service.sim.entity.OtaSimListBean
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.sdk.service.util.ResponseUtil

/**
 * Every request builder here starts from getDefaultParams(), adds its own keys and POSTs to
 * BASE_URL plus a fixed path, with accessToken appended as a query parameter rather than placed in
 * the body.
 */
object SimClient {

    /**
     * Builds a new map on each call, so one request's keys never leak into another and each
     * request gets its own streamNo.
     */
    private fun getDefaultParams(): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>(
            "streamNo" to RequestUtil.getStreamNo(null)
        )
        // Each optional environment value is left out of the map when it is null, so the server
        // sees the key missing rather than holding null.
        ServiceEnvironment.CLIENTID?.let {
            map["clientId"] = it
        }
        ServiceEnvironment.CLIENTSECRET?.let {
            map["clientSecret"] = it
        }
        ServiceEnvironment.PARTNER_CODE?.let {
            map["partnerCode"] = it
            ULog.d("queryDeviceBindingInfo partnerCode = $it")
        }
        ServiceEnvironment.MVNO_CODE?.let {
            map["mvnoCode"] = it
        }
        ServiceEnvironment.ENTERPRISE_CODE?.let {
            map["enterpriseCode"] = it
        }

        // langType is the one value besides streamNo that is always present, whatever the
        // environment holds.
        map["langType"] = RequestUtil.getLangType()

        return map
    }

    fun queryDeviceBindingInfo(
        customerId: String,
        customerName: String,
        accessToken: String,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["customerName"] = customerName
        ULog.d("queryDeviceBindingInfo")
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/terminal/QueryDeviceBindingInfo?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, TerminalActivationVo::class.java)
            .success {
                // responseWithParams is nullable, so comparing with true treats null the same as
                // false. When true, the request map captured above is handed back with the
                // response so the caller can match a result to what was sent.
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    fun bindDevice(
        customerId: String,
        operateType: String,
        imei: String,
        password: String,
        forceFlag: Boolean,
        accessToken: String,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        // The same customerId fills both loginCustomerId and customerId.
        params["customerId"] = customerId
        params["operateType"] = operateType
        params["imei"] = imei
        params["forceFlag"] = forceFlag
        params["password"] = password
        ULog.d("queryDeviceBindingInfo")
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/terminal/HandleDeviceBinding?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, TerminalActivationVo::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    /**
     * responseWithParams has a default but comes before required parameters, so a caller that
     * omits it must pass the rest by name.
     */
    fun queryOnlineTerminal(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/terminal/QueryOnlineTerminal?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, OnLineTerminalEntity::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    /**
     * Defaults ask for page 1 with up to 1000 entries, so one call normally returns the whole
     * list. queryEmailRecordList uses different defaults (page 0, size 1), so the two page numbers
     * start differently.
     */
    fun queryOtaSims(
        customerId: String,
        userName: String,
        iccid: String?,
        currentPage: Int = 1,
        perPageCount: Int = 1000,
        accessToken: String,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["userName"] = userName
        params["reqSource"] = "LANSATRA_APP"
        // Without an iccid no filter key is sent; with one, only that card is asked for.
        iccid?.let {
            params["iccid"] = it
        }
        params["currentPage"] = currentPage
        params["perPageCount"] = perPageCount

        ULog.d("linkOtaSim")
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}mms/app/stksim/bind/bindedList?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, OtaSimListBean::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    fun linkOtaSim(
        customerId: String,
        userName: String,
        iccid: String,
        accessToken: String,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["userName"] = userName
        params["reqSource"] = "LANSATRA_APP"
        params["iccid"] = iccid
        ULog.d("linkOtaSim")
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}mms/app/stksim/bind/add?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    fun unLinkOtaSim(
        customerId: String,
        userName: String,
        iccid: String,
        accessToken: String,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["userName"] = userName
        params["reqSource"] = "LANSATRA_APP"
        params["iccid"] = iccid
        ULog.d("removeOtaSim")
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}mms/app/stksim/bind/remove?access_token=$accessToken")
            .params(params)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    /**
     * Unlike the other calls, the success callback here always gets the request params, and no
     * response type is set.
     */
    fun resendEmail(
        loginCustomerId: String,
        orderSN: String,
        accessToken: String,
        email: String,
        reqSource: String,
        applicationId: String?,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        // A null or empty applicationId leaves the key out, so an empty string is never sent.
        if (!applicationId.isNullOrEmpty()) {
            params["applicationId"] = applicationId
        }
        params["email"] = email
        params["reqSource"] = reqSource
        params["orderSN"] = orderSN
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}mms/app/order/esim/reSendEmail?access_token=$accessToken")
            .params(params)
            .success {
                // Params are always passed back, so the caller can tell which orderSN and email
                // the resend was for.
                ResponseUtil.doSuccess(it, params, success, error)
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    /**
     * isQueryFirst defaults to true with one entry per page, so a default call asks for a single
     * record.
     */
    fun queryEmailRecordList(
        loginCustomerId: String,
        orderSN: String,
        accessToken: String,
        reqSource: String,
        isQueryFirst: Boolean = true,
        currentPage: Int = 0,
        perPageCount: Int = 1,
        applicationId: String?,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        if (!applicationId.isNullOrEmpty()) {
            params["applicationId"] = applicationId
        }
        params["reqSource"] = reqSource
        params["orderSN"] = orderSN
        params["isQueryFirst"] = isQueryFirst
        params["currentPage"] = currentPage
        params["perPageCount"] = perPageCount
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}mms/app/order/esim/queryEmailRecordList?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, ESimBean::class.java)
            .success {
                // The request params are never passed back here, even though the map is built the
                // same way.
                ResponseUtil.doSuccess(it, success, error)
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    fun activateSim(
        accessToken: String,
        customerId: String,
        userName: String,
        iccid: String,
        relationId: String?,
        msgType: Int,
        message: String,
        osVersion: String,
        deviceModel: String?,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["userName"] = userName
        params["reqSource"] = "LANSATRA_APP"
        params["iccid"] = iccid
        // Only a null relationId is dropped here; an empty string is still sent. operationNotify
        // drops both.
        relationId?.let {
            params["relationId"] = it
        }
        params["msgType"] = msgType
        params["message"] = message
        // osType is always 0 for this call; the caller cannot change it.
        params["osType"] = 0
        params["osVersion"] = osVersion
        deviceModel?.let {
            params["deviceModel"] = it
        }
        // Client clock in epoch milliseconds, read while the map is built, just before postRaw()
        // sends it.
        params["operationTime"] = System.currentTimeMillis()
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}mms/app/sim/activate?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, ActivateSimBean::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    fun getActivationCode(
        accessToken: String,
        customerId: String,
        userName: String,
        iccid: String,
        relationId: String,
        transactionId: String,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["userName"] = userName
        params["reqSource"] = "LANSATRA_APP"
        params["iccid"] = iccid
        params["relationId"] = relationId
        params["transactionId"] = transactionId
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}mms/app/esim/getActivationCode?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, ActivationCodeBean::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    /**
     * Nullable arguments that default to null (errorCode, deviceModel, acCode, iccid, eid) are
     * sent only when given. esimIccid and esimResourceType are always sent. Since
     * responseWithParams sits among these, later arguments are best passed by name.
     */
    fun operationNotify(
        accessToken: String,
        customerId: String,
        userName: String,
        esimIccid: String,
        relationId: String?,
        operationType: Int,
        operationSuccess: Boolean,
        errorCode: String? = null,
        deviceModel: String? = null,
        responseWithParams: Boolean? = null,
        esimResourceType: Int,
        acCode: String? = null,
        iccid: String? = null,
        eid: String? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["userName"] = userName
        params["reqSource"] = "LANSATRA_APP"
        params["esimIccid"] = esimIccid
        // A null or empty relationId leaves the key out.
        if (!relationId.isNullOrEmpty()) {
            params["relationId"] = relationId
        }
        params["operationType"] = operationType
        params["operationSuccess"] = operationSuccess
        errorCode?.let {
            params["errorCode"] = it
        }
        params["esimResourceType"] = esimResourceType
        acCode?.let {
            params["acCode"] = it
        }
        iccid?.let {
            params["iccid"] = it
        }
        eid?.let {
            params["eid"] = it
        }

        // Set after all optional fields but before the request is built, so it marks when the
        // notification was prepared on the client.
        params["operationTime"] = System.currentTimeMillis()

        deviceModel?.let {
            params["deviceModel"] = it
        }
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}mms/app/esim/operationNotify?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    /**
     * Reads the download limit times for one iccid; the result is parsed as DownLimitTimeBean.
     */
    fun queryDownLimitTimes(
        accessToken: String,
        customerId: String,
        iccid: String,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["reqSource"] = "LANSATRA_APP"
        params["iccid"] = iccid
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}mms/app/esim/queryDownLimitTimes?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, DownLimitTimeBean::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }
}
