/*
 * Builds the SDK's requests to the bss endpoints under ServiceEnvironment.BASE_URL: unbinding
 * checks, open-device lookup, inside login, dictionary queries, lookup by IMEI and sound-file
 * upload. Each request method starts from the parameter map of getDefaultParams, adds its own
 * fields, and points a NetClient builder at an endpoint path. It then wires success and error to
 * ResponseUtil, which hands results to the caller's callbacks. Most methods finish through
 * RawPostHelper.buildPost with NetConfiguratorHolder, while upLoadSoundFile sets the net
 * configurator itself and calls upload.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.net.NetClient
import com.ixvonia.net.data.bean.UpLoadBean
import com.ixvonia.sdk.tracker.base.BaseResponse
import com.ixvonia.sdk.tracker.base.ServiceEnvironment
import com.ixvonia.sdk.tracker.error.ResponseThrowable
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.repository.client.bss.BssInterface
import com.ixvonia.sdk.tracker.repository.client.bss.entity.DictionaryInfo
import com.ixvonia.sdk.tracker.repository.client.bss.entity.InsideCommonLoginEntity
import com.ixvonia.sdk.tracker.repository.client.bss.entity.UploadMp3Resp
import com.ixvonia.sdk.tracker.repository.client.device.entity.GoodsCheckUnbinding
import com.ixvonia.sdk.tracker.util.RequestUtil
import com.ixvonia.sdk.tracker.util.ResponseUtil
import java.io.File

class BssInterfaceImpl : BssInterface {
    /**
     * Every request method except upLoadSoundFile starts from this map. A new HashMap is built on
     * each call, so one request's added keys never leak into another's. streamNo is fetched again
     * each time. Each ServiceEnvironment value is added only when non-null, so a null clientSecret
     * means no clientSecret key at all, not an empty one.
     */
    override fun getDefaultParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>().apply {
            put("streamNo", RequestUtil.getStreamNo(null))
            ServiceEnvironment.CLIENTID?.let {
                put("clientId", it)
            }
            ServiceEnvironment.CLIENTSECRET?.let {
                put("clientSecret", it)
            }
            ServiceEnvironment.PARTNER_CODE?.let {
                put("partnerCode", it)
            }
            ServiceEnvironment.MVNO_CODE?.let {
                put("mvnoCode", it)
            }
            ServiceEnvironment.ENTERPRISE_CODE?.let {
                put("enterpriseCode", it)
            }
            // TrackerSdkConfig.language wins whenever it is set, and RequestUtil.getLangType is
            // consulted only when it is null; for example, a language of "de" gives langType "de".
            val language = TrackerSdkConfig.language
            if(language != null) {
                put("langType", language)
            } else {
                put("langType", RequestUtil.getLangType())
            }
        }
        return params
    }

    /**
     * Differs from getDefaultParams in two ways: mvnoCode is never added, and langType always
     * comes from RequestUtil, ignoring TrackerSdkConfig's language.
     */
    override fun getBaseParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>().apply {
            put("streamNo", RequestUtil.getStreamNo(null))
            ServiceEnvironment.CLIENTID?.let {
                put("clientId", it)
            }
            ServiceEnvironment.CLIENTSECRET?.let {
                put("clientSecret", it)
            }
            ServiceEnvironment.PARTNER_CODE?.let {
                put("partnerCode", it)
            }
            ServiceEnvironment.ENTERPRISE_CODE?.let {
                put("enterpriseCode", it)
            }
            put("langType", RequestUtil.getLangType())
        }
        return params
    }

    /**
     * loginCustomerId and imei go in the request params, and the access token goes in the URL
     * query. When responseWithParams is true, ResponseUtil also receives the request params; false
     * and null both take the plain path.
     */
    override fun checkDeviceUnbinding(
        responseWithParams: Boolean?,
        loginCustomerId: String,
        accessToken: String,
        imei: String,
        success: (Any) -> Unit,
        error: (ResponseThrowable) -> Unit
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["imei"] = imei

        // The response is parsed as a BaseResponse wrapping a GoodsCheckUnbinding object.
        val url = NetClient.builder().url(
            "${ServiceEnvironment.BASE_URL}bss/app/terminal/checkDeviceUnbinding?access_token=$accessToken"
        ).params(params).formJsonObject(BaseResponse::class.java, GoodsCheckUnbinding::class.java)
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
        // The NetClient returned is whatever RawPostHelper.buildPost produces from this builder
        // and NetConfiguratorHolder.
        return RawPostHelper.buildPost(NetConfiguratorHolder, url)
    }


    /**
     * Uses a noauth endpoint, so no access token is attached; reqStr, signatureStr and tmlDeviceSN
     * travel in the params instead.
     */
    override fun queryOpenDeviceImei(
        responseWithParams: Boolean?, registerCountry: String?, reqStr: String, signatureStr: String, tmlDeviceSN: String,
        tmlType: String?, asynchronous: Boolean?, success: (Any) -> Unit,
        error: (ResponseThrowable) -> Unit
    ): NetClient {
        // If registerCountry and TrackerSdkConfig.registerCountry are both null, the !! throws
        // NullPointerException before any builder exists.
        val params = getDefaultParams().apply {
            // Only a null registerCountry falls back to TrackerSdkConfig; an empty string is sent as
            // given. insideCommonLogin instead treats empty the same as null.
            put("registerCountry", registerCountry ?: TrackerSdkConfig.registerCountry!!)
            put("reqStr", reqStr)
            put("signatureStr", signatureStr)
            put("tmlDeviceSN", tmlDeviceSN)
            // A null or empty tmlType is left out of the params with only an INFO log, and the
            // request is still built.
            if (tmlType.isNullOrEmpty()) {
                TagLogger.log(BssInterfaceImpl::class.java, LogLevel.INFO, "queryOpenDeviceImei tmlType is null or empty")
            }else{
                put("tmlType", tmlType)
            }
        }
        val url = NetClient.builder().url(
            "${ServiceEnvironment.BASE_URL}bss/noauth/inside/getOpenDevice"
        ).params(params).asynchronous(asynchronous!=false)
            .formJsonObject(BaseResponse::class.java, String::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }.error {
                ResponseUtil.doError(it, error)
            }
        return RawPostHelper.buildPost(NetConfiguratorHolder, url)
    }

    override fun insideCommonLogin(
        registerCountry: String?,
        reqStr: String,
        registerType: String?,
        signatureStr: String,
        postfix: String?,
        openId: String?,
        asynchronous: Boolean,
        userCode: String?,
        tmlDeviceSN: String?,
        success: (Any) -> Unit,
        error: (ResponseThrowable) -> Unit
    ): NetClient {
        val params = getDefaultParams()
        var currentRegisterType = registerType
        // A null or empty registerType becomes "04", which has no required field in the check
        // below.
        if (currentRegisterType.isNullOrEmpty()) {
            currentRegisterType = "04"
        }
        var isWrongfulData = false
        // Only types "01", "02" and "05" are checked, and each needs one field: openId, userCode
        // and tmlDeviceSN respectively. For example, registerType "02" with userCode "" sets
        // isWrongfulData.
        when (currentRegisterType) {
            "01" -> {
                isWrongfulData = openId.isNullOrEmpty()
            }

            "02" -> {
                isWrongfulData = userCode.isNullOrEmpty()
            }

            "05" -> {
                isWrongfulData = tmlDeviceSN.isNullOrEmpty()
            }
        }
        // Invalid data is only logged at ERROR; the request is still built with whatever fields
        // are present.
        if (isWrongfulData) {
            TagLogger.log(BssInterfaceImpl::class.java, LogLevel.ERROR, "insideCommonLogin error , data is Wrongful")
        }
        // postfix defaults to "01" when null or empty. registerCountry must resolve to non-null,
        // or the !! below throws NullPointerException.
        val currentRegisterCountry = if (registerCountry.isNullOrEmpty()) TrackerSdkConfig.registerCountry else registerCountry
        val currentPostfix = if (postfix.isNullOrEmpty()) "01" else postfix
        val paramsMap = params.apply {
            put("postfix", currentPostfix)
            put("registerCountry", currentRegisterCountry!!)
            put("registerType", currentRegisterType)
            put("reqStr", reqStr)
            put("signatureStr", signatureStr)
            // Each optional identifier goes in whenever it is non-empty, whatever the
            // registerType, so a type "01" login may also carry userCode.
            if (!openId.isNullOrEmpty()) {
                put("openId", openId)
            }else{
                TagLogger.log(BssInterfaceImpl::class.java, LogLevel.INFO, "openId isNullOrEmpty")
            }
            if (!userCode.isNullOrEmpty()) {
                put("userCode", userCode)
            }else{
                TagLogger.log(BssInterfaceImpl::class.java, LogLevel.INFO, "userCode isNullOrEmpty")
            }
            if (!tmlDeviceSN.isNullOrEmpty()) {
                put("tmlDeviceSN", tmlDeviceSN)
            }else{
                TagLogger.log(BssInterfaceImpl::class.java, LogLevel.INFO, "tmlDeviceSN isNullOrEmpty")
            }
        }
        val url = NetClient.builder().url(
            "${ServiceEnvironment.BASE_URL}bss/noauth/inside/InsideCommonLogin"
        ).params(paramsMap).formJsonObject(BaseResponse::class.java, InsideCommonLoginEntity::class.java).asynchronous(asynchronous)
            .success {
                // This method has no responseWithParams option, so success never receives the
                // request params.
                ResponseUtil.doSuccess(it, success, error)
            }
            .error {
                ResponseUtil.doError(it, error)
            }
        return RawPostHelper.buildPost(NetConfiguratorHolder, url)
    }

    override fun queryDictionaryValueListInfo(
        responseWithParams: Boolean?,
        type: String,
        key: String?,
        loginCustomerId: String?,
        section_id: String?,
        langType: String?,
        success: (Any) -> Unit,
        error: (ResponseThrowable) -> Unit
    ): NetClient {
        val params = getDefaultParams().apply {
            put("type", type)
            key?.let {
                put("key", it)
            }
            // section_id goes in only while ServiceEnvironment.isOpenSensorsUpload() is true and
            // is dropped otherwise, even when given.
            if (ServiceEnvironment.isOpenSensorsUpload()) {
                section_id?.let {
                    put("section_id", it)
                }
            }
            loginCustomerId?.let {
                put("loginCustomerId", it)
            }

            // A non-null langType replaces the one from getDefaultParams, because HashMap.put
            // overwrites. For example, config language "en" with argument "fr" sends "fr".
            langType?.let {
                put("langType", it)
            }
        }
        // formJsonArray parses data as a list of DictionaryInfo rather than a single object.
        val url = NetClient.builder().url(
            "${ServiceEnvironment.BASE_URL}bss/app/noauth/dictionary/QueryDictionaryValueListInfo"
        ).params(params).formJsonArray(
                BaseResponse::class.java,
                DictionaryInfo::class.java
            )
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
        return RawPostHelper.buildPost(NetConfiguratorHolder, url)
    }

	override fun getByImei(
		accessToken: String?,
		imei: String?,
		success: (Any) -> Unit,
		error: (ResponseThrowable) -> Unit
	): NetClient {
		val params = getDefaultParams().apply {
			imei?.let {
				put("imei", it)
			}
            // A non-null accessToken appears twice, as accessToken in the params and as
            // access_token in the URL query. A null one omits both, and the URL then has no query
            // string.
            accessToken?.let {
                put("accessToken", it)
            }
		}
		val url = NetClient.builder().url(
			"${ServiceEnvironment.BASE_URL}bss/router/terminalActivation/getByImei" + (accessToken?.let { "?access_token=$it" } ?: "")
		).params(params).success {
			ResponseUtil.doSuccess(it, success, error)
		}.error {
			ResponseUtil.doError(it, error)
		}
		return RawPostHelper.buildPost(NetConfiguratorHolder, url)
	}

    override fun upLoadSoundFile(
        channelCode: String,
        loginCustomerId: String,
        accessToken: String,
        file: File,
        success: (Any) -> Unit,
        error: (ResponseThrowable) -> Unit
    ): NetClient {
        var baseUrl = ServiceEnvironment.BASE_URL
        // streamNo, channel_code and loginCustomerId travel in the URL query. getDefaultParams is
        // not used, so none of its client, partner or language fields go with this request.
        var url =
            "webmps/common/s3/upload/public?streamNo=${RequestUtil.getStreamNo(null)}&channel_code=${channelCode}&loginCustomerId=$loginCustomerId"
        // The single file is attached under the form-data key "uploadFile".
        val uploadFile = UpLoadBean(
            file = file,
            formDataKey = "uploadFile",
        )
        val files = mutableListOf<UpLoadBean>().apply {
            add(uploadFile)
        }
        // The language travels as an Accept-Language header rather than as a langType parameter.
        val upLoadImage = NetClient.builder().url(baseUrl + url + "&access_token=$accessToken").headers("Accept-Language",RequestUtil.getLangType()).files(files)
            .formJsonObject(BaseResponse::class.java, UploadMp3Resp::class.java)
            .success {
                ResponseUtil.doSuccess(it, success, error)
            }.error {
                ResponseUtil.doError(it, error)
            }
        // Unlike the other methods, this sets the net configurator directly, builds, and returns
        // the NetClient from upload() without RawPostHelper.
        return upLoadImage.setNetConfig(NetConfiguratorHolder.getNetConfigurator()).build().upload()
    }
}
