/*
 * Builds and sends POST requests to the service for device binding, online terminals, SIM and eSIM
 * activation, linking and unlinking otaSIM cards, order email records and benefit activities.
 * Every public method starts from the map returned by getDefaultParams and adds its own fields. It
 * then builds the URL from ServiceEnvironment.BASE_URL with the access token in the query string,
 * sends the request through NetClient's builder and postRaw, and returns that NetClient. Replies
 * go to ResponseUtil: failures through doError with the caller's error callback, and successes
 * through doSuccess. In most methods, responseWithParams decides whether doSuccess also receives
 * the request map. No state is kept between calls, and ServiceEnvironment is read again on each
 * call.
 */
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
import com.ixvonia.sdk.client.sim.entity.EsimResourceForActivateBean
import com.ixvonia.sdk.client.sim.entity.GetActDetailBean
import com.ixvonia.sdk.client.sim.entity.JoinInActivityBean
import com.ixvonia.sdk.client.sim.entity.OrderRelationUsingBean

/**
 * A stateless singleton. Each call gets its own fresh parameter map from getDefaultParams, so two
 * requests in flight never share or change each other's fields.
 */
object SimClient {

    /**
     * Returns a new HashMap on each call, which the caller then extends and may overwrite.
     * Environment values that are null are skipped, so their keys are missing rather than sent as
     * null. For example, with CLIENTID null and PARTNER_CODE "P1", the map holds only streamNo,
     * partnerCode and langType, plus any other codes that are set.
     */
    private fun getDefaultParams(): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>(
            "streamNo" to RequestUtil.getStreamNo(null)
        )
        // clientId and clientSecret are added independently, so a request can carry one without
        // the other if only one is configured.
        ServiceEnvironment.CLIENTID?.let {
            map["clientId"] = it
        }
        ServiceEnvironment.CLIENTSECRET?.let {
            map["clientSecret"] = it
        }
        ServiceEnvironment.PARTNER_CODE?.let {
            map["partnerCode"] = it
            // This log line uses the queryDeviceBindingInfo tag for every method that calls
            // getDefaultParams, not only that one.
            ULog.d("queryDeviceBindingInfo partnerCode = $it")
        }
        // The MVNO and enterprise codes follow the same rule: they are present only while
        // ServiceEnvironment holds a non-null value.
        ServiceEnvironment.MVNO_CODE?.let {
            map["mvnoCode"] = it
        }
        ServiceEnvironment.ENTERPRISE_CODE?.let {
            map["enterpriseCode"] = it
        }

        // Set unconditionally and last, so langType is the one field besides streamNo that every
        // request carries.
        map["langType"] = RequestUtil.getLangType()

        return map
    }

    /**
     * Queries binding information for the logged-in customer. customerId goes out as
     * loginCustomerId next to customerName, and the reply is read as a TerminalActivationVo inside
     * BaseResponse.
     */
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
        // The access token travels in the URL query string and is never placed in the params map,
        // so ResponseUtil never sees it even when the map is handed over.
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/terminal/QueryDeviceBindingInfo?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, TerminalActivationVo::class.java)
            .success {
                // The comparison is with true because responseWithParams is nullable: both null
                // (the default) and false take the branch that does not pass params.
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                // Every transport or parsing failure is routed to ResponseUtil.doError, which
                // receives the caller's error callback. That callback may be null.
                ResponseUtil.doError(it, error)
            }
            .build()
        // postRaw sends the built request, and the same NetClient is returned so the caller keeps
        // a handle to it.
        return client.postRaw()
    }

    /**
     * Binds or changes a device binding, with the kind of action chosen by operateType and passed
     * through unchanged. forceFlag is stored as a Boolean, not a string, and the password travels
     * in the request body.
     */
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
        // The same customerId is sent under two keys, loginCustomerId and customerId.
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
     * Lists online terminals for loginCustomerId. responseWithParams comes first here but has a
     * default, so callers that skip it must name the arguments that follow.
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
     * Pages through the otaSIM cards bound to the customer, 1000 per page starting at page 1 by
     * default. A null iccid leaves the iccid key out entirely instead of sending an empty filter.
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
        // reqSource is a fixed literal in this method and in the other SIM methods. resendEmail
        // and queryEmailRecordList take it from the caller instead.
        params["reqSource"] = "LANSATRA_APP"
        iccid?.let {
            params["iccid"] = it
        }
        // Paging values are sent as Int exactly as given. No range check is done here, so 0 or
        // negative values reach the server unchanged.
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

    /**
     * Links one otaSIM card by iccid. The reply body is read as Any, so the success payload is not
     * mapped to a specific bean.
     */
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

    /**
     * Posts to the bind/remove endpoint with the same fields as linkOtaSim. The builder gets no
     * formJsonObject step here, so no response class is declared for this request.
     */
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
     * Asks the service to resend the eSIM email for orderSN to the given address. There is no
     * responseWithParams flag, and success always goes through the doSuccess overload that
     * receives the request map. No response class is declared.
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
        // isNullOrEmpty drops both null and "" for applicationId, so an empty id is never sent.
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
                ResponseUtil.doSuccess(it, params, success, error)
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    /**
     * Reads the email record list of an order. The defaults are isQueryFirst true, page 0 and one
     * record per page, which fetch a single record. Success always uses the doSuccess overload
     * without params, and the reply is read as ESimBean.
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
                ResponseUtil.doSuccess(it, success, error)
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
        return client.postRaw()
    }

    /**
     * Reports a SIM activation attempt with the message type and message, the OS version and an
     * optional device model. The optional device and network fields are added only when they are
     * non-null. The reply is read as ActivateSimBean.
     */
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
        error: ((ResponseThrowable) -> Unit)? = null,
        deviceType: Int? = null,
        useCloudSim: Int? = null,
        improveNetExperience: String? = null,
        improveNetExperienceCauseDesc: String? = null
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["userName"] = userName
        params["reqSource"] = "LANSATRA_APP"
        params["iccid"] = iccid
        // Sent only when given; the keys are the callers' argument names (value not given by the tree).
        deviceType?.let { params["deviceType"] = it }
        useCloudSim?.let { params["useCloudSim"] = it }
        improveNetExperience?.let { params["improveNetExperience"] = it }
        improveNetExperienceCauseDesc?.let { params["improveNetExperienceCauseDesc"] = it }
        // relationId is dropped only when null; an empty string is still sent. This differs from
        // operationNotify, which also drops "".
        relationId?.let {
            params["relationId"] = it
        }
        params["msgType"] = msgType
        params["message"] = message
        // osType is the fixed integer 0 on every activateSim call. Callers cannot change it.
        params["osType"] = 0
        params["osVersion"] = osVersion
        deviceModel?.let {
            params["deviceModel"] = it
        }
        // operationTime is epoch milliseconds from the device clock, taken while the map is built
        // rather than when the server receives the request.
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

    /**
     * Fetches the activation code for one eSIM. iccid, relationId and transactionId are all
     * required non-null and passed through unchanged. The reply is read as ActivationCodeBean.
     */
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
     * Reports the outcome of an eSIM operation: the type, success flag, optional error code and
     * resource type. esimIccid is always sent. The optional iccid is a separate key and is added
     * only when non-null, so both can appear in one request.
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
        // Only relationId is filtered with isNullOrEmpty. errorCode, acCode, iccid and eid are
        // skipped only when null, so with relationId "" and errorCode "" the request omits
        // relationId but sends errorCode as "".
        if (!relationId.isNullOrEmpty()) {
            params["relationId"] = relationId
        }
        params["operationType"] = operationType
        // operationSuccess is sent as a Boolean, and operationType and esimResourceType as Int,
        // with no mapping done here.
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

        // The map is a HashMap, so adding operationTime before deviceModel has no effect on the
        // order of fields in the request.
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
     * Queries the download limit times of one iccid for the customer. The reply is read as
     * DownLimitTimeBean.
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

    /**
     * Links an otaSIM, also telling whether the card is matched to the device's eid (isMatchEID)
     * and, when it is not, the local eid to link with.
     */
    fun linkOtaSim(
        customerId: String,
        userName: String,
        iccid: String,
        imei: String?,
        isMatchEID: Int?,
        eid: String?,
        accessToken: String,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // This overload posts to the same bind/add endpoint as the shorter linkOtaSim. With imei,
        // isMatchEID and eid all null it builds an identical body, and each non-null value adds
        // only its own key.
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["userName"] = userName
        params["reqSource"] = "LANSATRA_APP"
        params["iccid"] = iccid
        imei?.let { params["imei"] = it } // value not given by the tree
        isMatchEID?.let { params["isMatchEID"] = it } // value not given by the tree
        eid?.let { params["eid"] = it } // value not given by the tree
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

    /**
     * The eSIM resource (activation QR code) of one order relation.
     */
    fun queryEsimResourceActivate(
        accessToken: String,
        customerId: String,
        orderSN: String,
        relationId: String,
        isDSDA: String,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Fetches the eSIM resource for activating one order relation. isDSDA is a String and is
        // sent unchanged. The reply is read as EsimResourceForActivateBean.
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["reqSource"] = "LANSATRA_APP"
        params["orderSN"] = orderSN
        params["relationId"] = relationId
        params["isDSDA"] = isDSDA // value not given by the tree
        val client = NetClient.builder()
            // value not given by the tree (path follows queryDownLimitTimes)
            .url("${ServiceEnvironment.BASE_URL}mms/app/esim/queryEsimResourceActivate?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, EsimResourceForActivateBean::class.java)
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
     * 申领权益查询: the benefits (activities) the user may claim for a device or card in a claim
     * scenario; extendMap adds further request fields (e.g. goods code and id).
     */
    fun queryGetActDetailList(
        accessToken: String,
        customerId: String,
        imei: String? = null,
        iccid: String? = null,
        claimScenario: String? = null,
        extendMap: Map<String, Any?>? = null,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // imei, iccid and claimScenario are each optional and are sent only when non-null.
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        imei?.let { params["imei"] = it }
        iccid?.let { params["iccid"] = it }
        claimScenario?.let { params["claimScenario"] = it } // value not given by the tree
        // extendMap entries are merged into the top level after the default and fixed fields, so a
        // key such as langType or loginCustomerId in extendMap overwrites them. Null values are
        // skipped: {"goodsCode" to "A", "x" to null} adds goodsCode only.
        extendMap?.forEach { (k, v) -> if (v != null) params[k] = v }
        val client = NetClient.builder()
            // value not given by the tree (path follows joinInActivity's bss/app/act/)
            .url("${ServiceEnvironment.BASE_URL}bss/app/act/getActDetailList?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java, GetActDetailBean::class.java)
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
     * 权益主动领取: joins (claims) one activity; actParam carries the activity's own fields.
     */
    fun joinInActivity(
        accessToken: String,
        customerId: String,
        eventCode: String? = null,
        actCode: String? = null,
        actParam: Map<String, Any?>? = null,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Claims one activity, identified by optional eventCode and actCode. The reply is read as
        // an array of JoinInActivityBean.
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        eventCode?.let { params["eventCode"] = it }
        actCode?.let { params["actCode"] = it }
        // Unlike extendMap in queryGetActDetailList, actParam is nested as a single value under
        // the actParam key and is not merged. Null entries inside it are kept as given.
        actParam?.let { params["actParam"] = it }
        val client = NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/act/joinInActivity?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java, JoinInActivityBean::class.java)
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
     * 查询orderrelation正在使用的: the package a card is using now.
     */
    fun queryOrderRelationInUsing(
        accessToken: String,
        userId: String,
        iccid: String,
        responseWithParams: Boolean? = null,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Reads the package that an iccid is using now. The userId parameter is sent as
        // loginCustomerId, and the reply is read as OrderRelationUsingBean.
        val params = getDefaultParams()
        params["loginCustomerId"] = userId
        params["reqSource"] = "LANSATRA_APP"
        params["iccid"] = iccid
        val client = NetClient.builder()
            // value not given by the tree (path follows QueryInvalidOtaSimOfferList's bss/app/orderRelation/)
            .url("${ServiceEnvironment.BASE_URL}bss/app/orderRelation/QueryOrderRelationInUsing?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, OrderRelationUsingBean::class.java)
            .success {
                // The success callback here accepts Any?, so callers must handle a null payload.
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
