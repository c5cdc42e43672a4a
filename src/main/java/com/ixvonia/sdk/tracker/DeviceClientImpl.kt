/*
 * Builds the tracker SDK's requests for devices, pets, fences, friends, trusted Wi-Fi, sounds and
 * music, one method per backend endpoint, and routes each reply into the caller's callbacks. Most
 * methods follow the same path. They fill a HashMap of request fields, often starting from
 * getDefaultParams, and pick one of two URL builders. They name the response envelope and data
 * class to parse into, then hand the builder to RawPostHelper.buildPost with
 * NetConfiguratorHolder. Authentication goes either in a "token" header or as the value given
 * after an access_token= marker in the path, and a few calls carry both. Replies go through
 * ResponseUtil.doSuccess or doError; queryDeviceFAQ and uploadHeaderImage build a NetClient
 * directly, and getTokenSynchronize makes a blocking OkHttp call instead.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.net.NetClient
import com.ixvonia.net.util.parse_util.ParseUtil
import com.ixvonia.sdk.tracker.base.BaseResponse
import com.ixvonia.sdk.tracker.base.BaseTrackList2Response
import com.ixvonia.sdk.tracker.base.BaseTrackListResponse
import com.ixvonia.sdk.tracker.base.BaseTrackResponse
import com.ixvonia.sdk.tracker.base.ServiceEnvironment
import com.ixvonia.sdk.tracker.error.ResponseThrowable
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.repository.client.device.DeviceClientInterface
import com.ixvonia.sdk.tracker.repository.client.device.entity.AgoraTokenEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.BindDeviceResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.DeviceDetail
import com.ixvonia.sdk.tracker.repository.client.device.entity.DeviceLocation
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.FriendInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.FriendLogInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.MusicInfosEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.MusicListEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.MusicPlayEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthRequest
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetSearchPetInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.SoundInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TerminalActivationVo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TerminalPositionBean
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceAttr
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionListResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrustWifiInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.UploadImageAddressResponse
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.tracker.util.RequestUtil
import com.ixvonia.sdk.tracker.util.ResponseUtil
import com.ixvonia.sdk.tracker.UrlBuilderHelper.buildUrl
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no fields of its own. Everything a request needs comes from the method arguments or from
 * the shared ServiceEnvironment, TrackerSdkConfig and NetConfiguratorHolder objects, so one
 * instance can serve any number of calls. The methods need no particular call order. The one link
 * between them is that many seed their field map from getDefaultParams.
 */
class DeviceClientImpl : DeviceClientInterface {

    /**
     * Binds a terminal by IMEI and password for a customer, with the access token given after the
     * access_token= marker in the path. The same customerId is sent twice, as loginCustomerId and
     * as customerId, on top of the defaults from getDefaultParams. forceFlag goes in as a Boolean,
     * not a string. The reply is parsed as a BaseResponse envelope around TerminalActivationVo.
     */
    override fun bindDevice(
        customerId: String,
        operateType: String,
        imei: String,
        password: String,
        forceFlag: Boolean,
        accessToken: String,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) : NetClient{
        // Each call gets a fresh map, so keys added here never reach another request. A later put
        // replaces any default of the same name.
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["customerId"] = customerId
        params["operateType"] = operateType
        params["imei"] = imei
        params["forceFlag"] = forceFlag
        params["password"] = password
        "queryDeviceBindingInfo accessToken = ***".apply {
            // The message holds a fixed "***" where the access token would be, so the token itself
            // never reaches the log. apply hands the literal to TagLogger as this.
            TagLogger.log(
                DeviceClientImpl::class.java.simpleName,
                LogLevel.DEBUG,
                this
            )
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "bss/app/terminal/HandleDeviceBinding?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseResponse::class.java,
                    TerminalActivationVo::class.java
                )
                .success {
                    // Only an explicit true selects the overload that also receives params. Null
                    // and false both take the plain branch, so a caller that omits the flag gets
                    // the reply alone.
                    if (responseWithParams == true) {
                        ResponseUtil.doSuccess(it, params, success, error)
                    } else {
                        ResponseUtil.doSuccess(it, success, error)
                    }
                }
                .error {
                    // Transport failures reach the caller's error callback through
                    // ResponseUtil.doError, which receives the nullable callback exactly as passed
                    // in.
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Fetches a customer's binding records, keyed by loginCustomerId and customerName on top of
     * the defaults. It shares bindDevice's path prefix, BaseResponse envelope and
     * TerminalActivationVo data class. It differs in sending no IMEI, password or force flag.
     */
    override fun queryDeviceBindingInfo(
        customerId: String,
        customerName: String,
        accessToken: String,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["customerName"] = customerName
        "queryDeviceBindingInfo accessToken = ***".apply {
            TagLogger.log(
                DeviceClientImpl::class.java.simpleName,
                LogLevel.DEBUG,
                this
            )
        }
        // Same builder chain as bindDevice: buildUrl takes the token, then params attaches the
        // map, and the same map is captured by the success lambda for the optional echo.
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "bss/app/terminal/QueryDeviceBindingInfo?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseResponse::class.java,
                    TerminalActivationVo::class.java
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
        )
    }

    /**
     * Asks for a terminal's position by IMEI, with the defaults plus loginCustomerId. Unlike the
     * two binding calls above, it writes no log line before posting. The reply data is parsed into
     * TerminalPositionBean inside a BaseResponse envelope.
     */
    override fun queryTerminalPosition(
        customerId: String,
        imei: String,
        accessToken: String,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["imei"] = imei
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "bss/app/terminal/queryTerminalPosition?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseResponse::class.java,
                    TerminalPositionBean::class.java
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
        )
    }

    /**
     * Reads a device's properties by MAC. The map holds only "mac", with no streamNo, client
     * credentials or language from getDefaultParams. The data class is MutableMap, so a successful
     * reply carries an untyped key-value map rather than an entity.
     */
    override fun queryDeviceProps(
        accessToken: String,
        mac: String,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("mac", mac)
        }
        "queryDeviceProps accessToken = ***".apply {
            TagLogger.log(
                DeviceClientImpl::class.java.simpleName,
                LogLevel.DEBUG,
                this
            )
        }
        // This is the other URL style. ParamsUrlBuilder.buildUrlWithParams takes the field map
        // directly, and the token travels in a "token" header instead of after an access_token=
        // marker.
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/device/property/query", params)
                .headers("token", accessToken)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    MutableMap::class.java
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
        )
    }

    /**
     * Posts mac and lang to the same pet position path that getDeviceLocation uses. It parses the
     * data as DevicePosition rather than DeviceLocation and can echo params through
     * responseWithParams. lang is sent exactly as given, with no fallback when it is empty.
     */
    override fun queryDevicePosition(
        accessToken: String,
        mac: String,
        lang: String,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("mac", mac)
            put("lang", lang)
        }
        "queryDevicePosition accessToken = ***".apply {
            TagLogger.log(
                DeviceClientImpl::class.java.simpleName,
                LogLevel.DEBUG,
                this
            )
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/pet/position", params)
                .headers("token", accessToken)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    DevicePosition::class.java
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
        )
    }

    /**
     * Builds the base fields that many methods start from. streamNo is fetched anew from
     * RequestUtil.getStreamNo(null) on every call. clientId, clientSecret, partnerCode, mvnoCode
     * and enterpriseCode are each added only when the matching ServiceEnvironment value is
     * non-null, so an unset value leaves the key out instead of sending null.
     */
    override fun getDefaultParams(): HashMap<String, Any> {
        val param = HashMap<String, Any>().apply {
            put("streamNo", RequestUtil.getStreamNo(null))
            ServiceEnvironment.CLIENTID?.apply { put("clientId", this) }
            ServiceEnvironment.CLIENTSECRET?.apply { put("clientSecret", this) }
            // partnerCode is the only default that is also logged, in plain text at DEBUG level,
            // each time this map is built with it set.
            ServiceEnvironment.PARTNER_CODE?.apply {
                put("partnerCode", this)
                "queryDeviceBindingInfo partnerCode = $this".apply {
                    TagLogger.log(
                        DeviceClientImpl::class.java.simpleName,
                        LogLevel.DEBUG,
                        this
                    )
                }
            }
            ServiceEnvironment.MVNO_CODE?.apply { put("mvnoCode", this) }
            ServiceEnvironment.ENTERPRISE_CODE?.apply { put("enterpriseCode", this) }
            // langType prefers TrackerSdkConfig.language and falls back to
            // RequestUtil.getLangType() only when that is null. Setting language on
            // TrackerSdkConfig therefore changes langType for every request that starts from these
            // defaults.
            put(
                "langType", TrackerSdkConfig.language ?: RequestUtil.getLangType()
            )


        }
        return param
    }

    /**
     * Requests an OAuth token without blocking. The fields come from the OauthRequest. The IMEI
     * goes out twice, under "imei" and "identity", and the response type is keyed "responesType",
     * the same spelling getTokenSynchronize uses. No token header or access_token is attached.
     */
    override fun getToken(
        request: OauthRequest,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("imei", request.imei)
            put("clientId", request.clientId)
            put("channel", request.channel)
            put("responesType", request.responesType)
            put("identity", request.imei)
            put("nickName", request.nickName)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/oauth2/grant/mobile", params)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    OauthResponse::class.java
                )
                .success {
                    // Only the plain doSuccess overload is used, so the success callback receives
                    // the parsed OauthResponse envelope result and never the request fields.
                    ResponseUtil.doSuccess(it, success, error)

                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Sends the same fields as getToken but blocks until the reply arrives, so it belongs on a
     * thread that may wait. It returns the parsed OauthResponse. It returns null when the body is
     * null or empty, when data is missing, or when any Exception is thrown along the way, and each
     * of these paths is logged.
     */
    override fun getTokenSynchronize(request: OauthRequest): OauthResponse? {
        val params = HashMap<String, Any>().apply {
            put("imei", request.imei)
            put("clientId", request.clientId)
            put("channel", request.channel)
            put("responesType", request.responesType)
            put("identity", request.imei)
            put("nickName", request.nickName)
        }
        // GsonUtils.toJson turns the field map into the JSON body. If it returns null, the !!
        // below throws inside the try, and the catch turns that into a null result.
        val content = GsonUtils.toJson(params)
        try {
            val body: RequestBody =
                content!!.toRequestBody("application/json;charset=utf-8".toMediaType())
            // The URL is plain concatenation of ServiceEnvironment.BASE_URL and a path with no
            // leading slash, so BASE_URL must end with "/" for the two to join. None of the
            // NetConfiguratorHolder settings used by the other calls apply here.
            val httpRequest = Request.Builder()
                .url(ServiceEnvironment.BASE_URL + "uclgwapp/oauth2/grant/mobile")
                .post(body)
                .build()
            // A new OkHttpClient with 20-second connect, read and write timeouts is built on each
            // call. These limits are independent of whatever NetConfiguratorHolder sets for the
            // other requests.
            val client = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build()
            // execute() runs on the calling thread. Network failures and timeouts surface as
            // IOException, which the catch below logs and turns into a null return.
            val responseResult = client.newCall(httpRequest).execute()
            // The body is read once into a string. The log line that follows records only its
            // length and the HTTP status code, never the content.
            val result = responseResult.body?.string()
            "getTokenSynchronize result length= ${result?.length} code=${responseResult.code}".apply {
                log(LogLevel.DEBUG, DeviceClientImpl::class.java.simpleName, this)
            }
            // The status code is not checked. Any non-empty body goes on to parsing, and only a
            // null or empty body skips to the null return.
            if (result?.isNotEmpty() == true) {
                val resultOj: BaseTrackResponse<OauthResponse> =
                    ParseUtil.fromJsonObject(
                        result,
                        BaseTrackResponse::class.java,
                        OauthResponse::class.java
                    )
                "getTokenSynchronize resultOj hasData=${resultOj?.data != null}".apply {
                    log(LogLevel.DEBUG, DeviceClientImpl::class.java.simpleName, this)
                }
                // If data is null, the cast to the non-null OauthResponse type throws. The catch
                // logs it and the method returns null.
                return resultOj.data as OauthResponse
            }
        } catch (e: java.lang.Exception) {
            "getTokenSynchronize Exception= $e".apply {
                log(LogLevel.ERROR, DeviceClientImpl::class.java.simpleName, this, e)
            }
        }
        return null
    }

    /**
     * Binds a device to the current user by MAC alone, with the token in a header and no default
     * fields. Kotlin tells this overload apart from the customer-and-IMEI bindDevice above by its
     * parameter list. This one parses BindDeviceResponse inside BaseTrackResponse.
     */
    override fun bindDevice(
        accessToken: String,
        mac: String,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) : NetClient{
        val params = HashMap<String, Any>().apply {
            put("mac", mac)
        }
        "bindDevice accessToken = ***".apply {
            TagLogger.log(
                DeviceClientImpl::class.java.simpleName,
                LogLevel.DEBUG,
                this
            )
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/user/device/phone/mobile/bind", params)
                .headers("token", accessToken)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    BindDeviceResponse::class.java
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
        )
    }

    /**
     * Loads one device's detail by MAC, with header auth and no default fields. The reply data
     * becomes DeviceDetail, and params can be echoed back on request.
     */
    override fun getdeviceDetail(
        accessToken: String,
        mac: String,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("mac", mac)
        }
        "getdeviceDetail accessToken = ***".apply {
            TagLogger.log(
                DeviceClientImpl::class.java.simpleName,
                LogLevel.DEBUG,
                this
            )
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/user/device/detail", params)
                .headers("token", accessToken)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    DeviceDetail::class.java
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
        )
    }

    /**
     * Lists devices by IMEI list and scene without getDefaultParams. It adds its own streamNo and
     * takes "lang" from RequestUtil.getLangType(), so TrackerSdkConfig.language has no effect here
     * and no client credentials are sent. The reply is parsed with formJsonArray, using
     * TrackDeviceAggregationInfo as the element class.
     */
    override fun getDeviceList(
        accessToken: String,
        imeiList: List<String>,
        scene: String,
        queryPosition: String?,
        queryPet: String?,
        queryProperty: String?,
        queryFence: String?,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("streamNo", RequestUtil.getStreamNo(null))
            put("scene", scene)
            // imeiList is stored as a List object, so its final encoding is left to the URL
            // builder. An empty list is still sent rather than skipping the call.
            put("imeiList", imeiList)
            // Each query flag is put only when non-null. For example, queryPosition = "1" with the
            // other three flags null adds just one extra key to the map.
            queryPosition?.apply {
                put("queryPosition", queryPosition)
            }
            queryPet?.apply {
                put("queryPet", queryPet)
            }
            queryProperty?.apply {
                put("queryProperty", queryProperty)
            }
            queryFence?.apply {
                put("queryFence", queryFence)
            }
            // The language goes under "lang" here, not "langType", the key getDefaultParams uses.
            put("lang",RequestUtil.getLangType())
        }

        "getDeviceList accessToken = ***".apply {
            TagLogger.log(
                DeviceClientImpl::class.java.simpleName,
                LogLevel.DEBUG,
                this
            )
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/pet/device/list", params)
                .headers("token", accessToken)
                .formJsonArray(
                    BaseTrackResponse::class.java,
                    TrackDeviceAggregationInfo::class.java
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
        )
    }

    /**
     * Uses the same device list path as getDeviceList but starts from getDefaultParams and puts
     * the token after access_token= instead of in a header. When TrackerSdkConfig.language is set,
     * the map carries langType from that setting and lang from RequestUtil.getLangType(), and the
     * two can differ. There is no scene or queryFence parameter here.
     */
    override fun getHomeDeviceList(
        accessToken: String,
        loginCustomerId: String?,
        imeiList: List<String>,
        queryPosition: String?,
        queryPet: String?,
        queryProperty: String?,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("imeiList", imeiList)
            put("lang", RequestUtil.getLangType())
            loginCustomerId?.let {
                put("loginCustomerId", loginCustomerId)
            }
            queryPosition?.let {
                put("queryPosition", queryPosition)
            }
            queryPet?.let {
                put("queryPet", queryPet)
            }
            queryProperty?.let {
                put("queryProperty", queryProperty)
            }
        }
        "getHomeDeviceList accessToken = ***".apply {
            TagLogger.log(
                DeviceClientImpl::class.java.simpleName,
                LogLevel.DEBUG,
                this
            )
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/device/list?access_token=", accessToken)
                .params(params)
                .formJsonArray(
                    BaseTrackResponse::class.java,
                    TrackDeviceAggregationInfo::class.java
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
        )
    }

    /**
     * Reads a device's position with header auth, sending the imei argument under the "mac" key.
     * Unlike queryDevicePosition on the same path, it parses the data as DeviceLocation and never
     * echoes params.
     */
    override fun getDeviceLocation(
        imei: String,
        lang: String,
        accessToken: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("mac", imei)
            put("lang",lang)
        }

        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/pet/position", params)
                .headers("token", accessToken)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    DeviceLocation::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Reads device properties on the same path as queryDeviceProps, sending imei as "mac". The
     * data class is Any, so the callback gets whatever the parser produces for an untyped target,
     * not a MutableMap-typed result.
     */
    override fun getDeviceProps(
        imei: String,
        accessToken: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("mac", imei)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/device/property/query", params)
                .headers("token", accessToken)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Writes device properties by posting mac, a numeric type and the whole data map to the v3
     * update path with header auth. Here data is required. updateDeviceProps is the variant that
     * lets it be absent.
     */
    override fun setDeviceProps(
        imei: String,
        type: Int,
        data: Map<String, Any>,
        accessToken: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("mac", imei)
            put("type", type)
            put("data", data)
        }

        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/device/v3/update", params)
                .headers("token", accessToken)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Posts to the same v3 update path as setDeviceProps but parses with BaseTrackListResponse
     * instead of BaseTrackResponse, and it can echo params back. For example, props = null with
     * type = 2 sends only mac and type.
     */
    override fun updateDeviceProps(
        props: Map<String, Any>?,
        type: Int,
        imei: String,
        accessToken: String,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("mac", imei)
            put("type", type)
            // When props is null, the "data" key is left out entirely rather than sent empty. The
            // map's value type does not allow null anyway.
            props?.let { put("data", it) }
        }
        "updateDeviceProps accessToken = ***".apply {
            TagLogger.log(
                DeviceClientImpl::class.java.simpleName,
                LogLevel.DEBUG,
                this
            )
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/device/v3/update", params)
                .headers("token", accessToken)
                .formJsonObject(
                    BaseTrackListResponse::class.java,
                    Any::class.java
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
        )
    }

    /**
     * Lists device attributes for the given codes on top of the defaults. accessToken may be null
     * and is passed to buildUrl unchanged. The reply uses the BaseTrackList2Response envelope
     * around TrackerDeviceAttr.
     */
    override fun getDeviceAttrList(
        loginCustomerId: String,
        mac: String,
        codeList: List<String>,
        accessToken: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("codeList", codeList)
            put("mac", mac)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/deviceAttr/list?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackList2Response::class.java,
                    TrackerDeviceAttr::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Queries a local gateway over plain HTTP GET, with the host taken straight from the gateway
     * argument instead of ServiceEnvironment. It returns nothing, and both callbacks are typed Any
     * and invoked directly. Neither results nor errors pass through ResponseUtil.
     */
    override fun queryDeviceFAQ(gateway: String, success: ((Any) -> Unit)?, error: ((Any) -> Unit)?) {
        val client = NetClient.builder()
            .url("http://$gateway/goform/getImeiAndWanLink")
            .success {
                success?.invoke(it)
            }.error {
                error?.invoke(it)
            }
        // The shared net configuration is applied before build(), and get() issues the request.
        // Since nothing is returned, the caller keeps no handle on this client.
        client.setNetConfig(NetConfiguratorHolder.getNetConfigurator()).build().get()
    }

    /**
     * Asks the server for an upload address, with header auth, and parses
     * UploadImageAddressResponse. The path already carries a fixed fileName query value, and the
     * caller's fileName is also added through params.
     */
    override fun getTrackerUploadImageAddress(
        fileName: String,
        token: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("fileName", fileName)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/file/info/upload?fileName=avatar.png", params)
                .headers("token", token)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    UploadImageAddressResponse::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Sends requestBody to a caller-supplied url, used as is, with the token header. It uses
     * NetClient.builder directly rather than RawPostHelper. No envelope or data class is named, so
     * doSuccess receives the reply in whatever form the client delivers it.
     */
    override fun uploadHeaderImage(url: String, requestBody: RequestBody, token: String, success: ((Any) -> Unit)?, error: ((ResponseThrowable) -> Unit)?): NetClient {
        val builder = NetClient.builder()
            .url(url)
            .headers("token", token)
            .requestBody(requestBody)
            .success {
                ResponseUtil.doSuccess(it, success, error)
            }.error {
                ResponseUtil.doError(it, error)
            }
        // The call is issued through request(4), and the built client is returned to the caller,
        // unlike in queryDeviceFAQ.
        return builder.setNetConfig(NetConfiguratorHolder.getNetConfigurator())
            .build()
            .request(4)
    }

    /**
     * Creates a fence for a device using header auth and no default fields. Each argument is
     * optional and left out when null, except "lang", which is always added from
     * RequestUtil.getLangType(). Coordinates and radius are sent as the strings given.
     */
    override fun addTrackerFence(
        imei: String?,
        fenceName: String?,
        longitude: String?,
        latitude: String?,
        radius: String?,
        address: String?,
        coordinateType: String?,
        token: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            imei?.let {
                put("mac", imei)
            }
            fenceName?.let {
                put("fenceName", fenceName)
            }
            longitude?.let {
                put("longitude", longitude)
            }
            latitude?.let {
                put("latitude", latitude)
            }
            radius?.let {
                put("radius", radius)
            }
            address?.let {
                put("address", address)
            }
            coordinateType?.let {
                put("coordinateType", coordinateType)
            }
            put("lang", RequestUtil.getLangType())
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/pet/fence/add", params)
                .headers("token", token)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Updates a fence with the same optional fields as addTrackerFence plus fenceId, each left out
     * when null. No "lang" is added here. For example, passing only fenceId and radius sends a
     * two-key map holding just those two.
     */
    override fun updateTrackerFence(
        imei: String?,
        fenceId: String?,
        fenceName: String?,
        longitude: String?,
        latitude: String?,
        radius: String?,
        address: String?,
        coordinateType: String?,
        token: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            imei?.let {
                put("mac", imei)
            }
            fenceId?.let {
                put("fenceId", fenceId)
            }
            fenceName?.let {
                put("fenceName", fenceName)
            }
            longitude?.let {
                put("longitude", longitude)
            }
            latitude?.let {
                put("latitude", latitude)
            }
            radius?.let {
                put("radius", radius)
            }
            address?.let {
                put("address", address)
            }
            coordinateType?.let {
                put("coordinateType", coordinateType)
            }
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/pet/fence/update", params)
                .headers("token", token)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Deletes a fence with header auth, sending only "fenceId". No device identifier or default
     * fields are included.
     */
    override fun deleteTrackerFence(
        fenceId: String,
        token: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("fenceId", fenceId)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/pet/fence/del", params)
                .headers("token", token)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Lists a device's fences, sending imei as "mac" with header auth. It parses with
     * BaseTrackListResponse around FenceInfo, and params can be echoed back.
     */
    override fun getFences(
        imei: String,
        accessToken: String,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("mac", imei)
        }

        "getFences accessToken = ***".apply {
            TagLogger.log(
                DeviceClientImpl::class.java.simpleName,
                LogLevel.DEBUG,
                this
            )
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/pet/fence/list", params)
                .headers("token", accessToken)
                .formJsonObject(
                    BaseTrackListResponse::class.java,
                    FenceInfo::class.java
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
        )
    }

    /**
     * Adds a pet profile to a device. It carries both auth forms: accessToken after access_token=
     * in the URL and token as a header. Every field except mac is added only when non-null, and no
     * default fields are used.
     */
    override fun addPetInfo(
        name: String?,
        breed: String?,
        avatar: String?,
        sex: String?,
        weight: String?,
        age: String?,
        mac: String,
        birthTimestamp: Long?,
        breedType: String?,
        scene: String?,
        loginCustomerId: String?,
        accessToken: String?,
        token: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {

            name?.let {
                // The name argument is sent under the key "petName".
                put("petName", name)
            }
            breed?.let {
                put("breed", breed)
            }
            avatar?.let {
                put("avatar", avatar)
            }
            sex?.let {
                put("sex", sex)
            }
            weight?.let {
                put("weight", weight)
            }
            age?.let {
                put("age", age)
            }
            birthTimestamp?.let {
                // birthTimestamp stays a Long in the map. It is not formatted into a date string
                // here.
                put("birthTimestamp", birthTimestamp)
            }
            breedType?.let {
                put("breedType", breedType)
            }
            // mac is the only field put unconditionally, so it is always present even when every
            // other argument is null.
            put("mac", mac)
            scene?.let {
                put("scene", scene)
            }
            loginCustomerId?.let {
                put("loginCustomerId", loginCustomerId)
            }
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/info/add?access_token=", accessToken)
                .params(params)
                .headers("token", token)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Fetches a device's position history between startTime and endTime with header auth and
     * parses TrackerHistoryPositionListResponse. Both times are forwarded as given, so their
     * format is up to the caller.
     */
    override fun getDeviceHistoryPosition(
        mac: String,
        startTime: String,
        endTime: String,
        pageSize: String?,
        token: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("mac", mac)
            put("startTime", startTime)
            put("endTime", endTime)
            // A null pageSize falls back to the string "200". Any other value, including an empty
            // string, passes through unchanged.
            put("pageSize", pageSize ?: "200")
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/user/device/device/position/get", params)
                .headers("token", token)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    TrackerHistoryPositionListResponse::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Reports a new position for a device with header auth. Latitude and longitude go in as
     * Doubles, unlike the fence and Wi-Fi calls, which take them as strings. The data class is
     * Any, and params can be echoed.
     */
    override fun updateTrackerLocation(
        accessToken: String,
        mac: String,
        latitude: Double,
        longitude: Double,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) : NetClient{
        val params = HashMap<String, Any>().apply {
            put("mac", mac)
            put("latitude", latitude)
            put("longitude", longitude)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/pet/updatePosition", params)
                .headers("token", accessToken)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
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
        )
    }

    /**
     * Searches candidate pets for a device: the defaults plus mac and the macList to look up, with
     * loginCustomerId added only when given. The reply is PetSearchPetInfo inside
     * BaseTrackListResponse.
     */
    override fun petFriendSearch(
        accessToken: String?,
        loginCustomerId: String?,
        mac: String,
        macList: List<String>,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            loginCustomerId?.let {
                put("loginCustomerId", loginCustomerId)
            }
            put("mac", mac)
            put("macList", macList)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/friend/friendTypeList?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackListResponse::class.java,
                    PetSearchPetInfo::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Sends a friend request from mac to friendMac on the friendLog add path, on top of the
     * defaults. loginCustomerId is optional, and the reply data is untyped.
     */
    override fun petAddFriend(
        accessToken: String?,
        loginCustomerId: String?,
        mac: String,
        friendMac: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            loginCustomerId?.let {
                put("loginCustomerId", loginCustomerId)
            }
            put("mac", mac)
            put("friendMac", friendMac)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/friendLog/add?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Posts an audit answer with id and auditResult, both kept numeric (Long and Int). The reply
     * is FriendInfo inside a BaseResponse envelope, not the BaseTrackResponse most pet calls use.
     */
    override fun acceptFriendRequest(
        accessToken: String?,
        loginCustomerId: String,
        id: Long,
        auditResult: Int,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("id", id)
            put("auditResult", auditResult)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/friendLog/audit?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseResponse::class.java,
                    FriendInfo::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Removes a friend. friendId is sent under the "id" key, the same key acceptFriendRequest and
     * updateFriendStatus use. The reply uses the BaseResponse envelope with untyped data.
     */
    override fun deleteFriend(
        accessToken: String?,
        loginCustomerId: String,
        friendId: Long,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("id", friendId)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/friend/del?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Lists a device's friends as FriendInfo inside BaseTrackList2Response. friendType is added
     * only when non-null, so passing null leaves the key out of the request.
     */
    override fun getFriendList(
        loginCustomerId: String,
        mac: String,
        friendType: Int?,
        accessToken: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            friendType?.let {
                put("friendType", it)
            }
            put("mac", mac)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/friend/list?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackList2Response::class.java,
                    FriendInfo::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Lists friend-log records for a device as FriendLogInfo inside BaseTrackListResponse. Both
     * loginCustomerId and mac are required and are added on top of the defaults.
     */
    override fun getFriendLogList(
        accessToken: String?,
        loginCustomerId: String,
        mac: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("mac", mac)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/friendLog/query?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackListResponse::class.java,
                    FriendLogInfo::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Reads pet info for selectedMac as seen from the device mac, sending both MACs. The reply is
     * PetInfo inside a BaseResponse envelope.
     */
    override fun queryFriendInfo(
        accessToken: String?,
        loginCustomerId: String,
        mac: String,
        selectedMac: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("mac", mac)
            put("selectedMac", selectedMac)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/friend/friendTypeInfo?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseResponse::class.java,
                    PetInfo::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Updates a pet profile. Like addPetInfo, it carries both access_token in the URL and the
     * token header and skips the default fields. Every field other than petId is included only
     * when non-null, so a null argument leaves that field out of the request.
     */
    override fun updatePetInfo(
        petId: String,
        petName: String?,
        breed: String?,
        age: String?,
        weight: String?,
        sex: String?,
        avatar: String?,
        birthTimestamp: Long?,
        breedType: String?,
        loginCustomerId: String?,
        accessToken: String?,
        token: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            // petId is put first and unconditionally, so it is always present whatever the other
            // arguments are.
            put("petId", petId)
            petName?.let {
                put("petName", petName)
            }
            breed?.let {
                put("breed", breed)
            }
            age?.let {
                put("age", age)
            }
            weight?.let {
                put("weight", weight)
            }

            sex?.let {
                put("sex",sex)
            }
            avatar?.let {
                put("avatar",avatar)
            }
            birthTimestamp?.let {
                put("birthTimestamp", birthTimestamp)
            }
            breedType?.let {
                put("breedType", breedType)
            }
            loginCustomerId?.let {
                put("loginCustomerId", loginCustomerId)
            }
        }
        "getFences accessToken = ***".apply {
            TagLogger.log(
                DeviceClientImpl::class.java.simpleName,
                LogLevel.DEBUG,
                this
            )
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/info/update?access_token=", accessToken)
                .params(params)
                .headers("token", token)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Changes a friend entry, sending friendId under "id" together with friendMac and operateType
     * as given, on top of the defaults. The reply data is untyped inside BaseResponse.
     */
    override fun updateFriendStatus(
        accessToken: String?,
        loginCustomerId: String,
        friendId: Long,
        friendMac: String,
        operateType: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("id", friendId)
            put("friendMac", friendMac)
            put("operateType", operateType)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/friend/update?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Lists a device's trusted Wi-Fi entries, sending imei as "mac". The reply is TrustWifiInfo
     * inside BaseTrackListResponse.
     */
    override fun getAllTrustWifi(
        accessToken: String?,
        loginCustomerId: String,
        imei: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("mac", imei)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/houseWifi/list?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackListResponse::class.java,
                    TrustWifiInfo::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Adds a trusted Wi-Fi entry on top of the defaults. "macAddress" is a separate key from
     * "mac", which carries imei, and it is left out when null. Address, latitude and longitude are
     * required strings.
     */
    override fun addTrustWifi(
        accessToken: String?,
        loginCustomerId: String,
        imei: String,
        ssid: String,
        macAddress: String?,
        address: String,
        latitude: String,
        longitude: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("ssid", ssid)
            macAddress?.let {
                put("macAddress", it)
            }
            put("address", address)
            put("mac", imei)
            put("latitude", latitude)
            put("longitude", longitude)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/houseWifi/add?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Sends the same fields as addTrustWifi plus the entry id, posted to the update path.
     * macAddress is again the only optional field.
     */
    override fun updateTrustWifi(
        accessToken: String?,
        loginCustomerId: String,
        imei: String,
        id: String,
        ssid: String,
        macAddress: String?,
        address: String,
        latitude: String,
        longitude: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("id", id)
            put("ssid", ssid)
            macAddress?.let {
                put("macAddress", macAddress)
            }
            put("address", address)
            put("mac", imei)
            put("latitude", latitude)
            put("longitude", longitude)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/houseWifi/update?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Deletes a trusted Wi-Fi entry using its own map instead of getDefaultParams. streamNo and
     * langType come from RequestUtil alone, so no client credentials or partner codes are sent and
     * TrackerSdkConfig.language is ignored here.
     */
    override fun deleteTrustWifi(
        accessToken: String?,
        loginCustomerId: String,
        imei: String,
        id: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("streamNo", RequestUtil.getStreamNo(null))
            put("langType", RequestUtil.getLangType())
            put("loginCustomerId", loginCustomerId)
            put("mac", imei)
            put("id", id)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/houseWifi/del?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Adds a sound record, with every field optional and left out when null. soundName is sent
     * under "name" and soundSecond as a Float, and url is sent as given.
     */
    override fun addSound(
        loginCustomerId: String?,
        mac: String?,
        soundSecond: Float?,
        soundName: String?,
        url: String?,
        accessToken: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            loginCustomerId?.let {
                put("loginCustomerId", loginCustomerId)
            }
            mac?.let {
                put("mac", mac)
            }
            soundName?.let {
                put("name", soundName)
            }
            soundSecond?.let {
                put("soundSecond", soundSecond)
            }
            url?.let {
                put("url", url)
            }
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/sound/add?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Deprecated in favour of modifySound, which posts to the same sound update path. Besides the
     * defaults, this form sends only loginCustomerId, mac, name and id, each left out when null.
     */
    @Deprecated("use modifySound api")
    override fun modifySoundName(
        loginCustomerId: String?,
        mac: String?,
        name: String?,
        id: Long?,
        accessToken: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            loginCustomerId?.let {
                put("loginCustomerId", loginCustomerId)
            }
            mac?.let {
                put("mac", mac)
            }
            name?.let {
                put("name", name)
            }
            id?.let {
                put("id", id)
            }
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/sound/update?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Updates a sound with any caller-chosen fields passed in extParams, on top of the defaults,
     * loginCustomerId and mac.
     */
    override fun modifySound(
        loginCustomerId: String?,
        mac: String?,
        id: Long?,
        extParams: Map<String, Any>,
        accessToken: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            loginCustomerId?.let {
                put("loginCustomerId", loginCustomerId)
            }
            mac?.let {
                put("mac", mac)
            }
            // Order matters here. extParams is merged after the defaults, loginCustomerId and mac,
            // so any of those keys inside extParams wins. id is put last and overrides an "id" in
            // extParams. For example, extParams {"name":"bark","id":9} with id = 3 sends id 3, and
            // with id = null it sends id 9.
            putAll(extParams)
            id?.let {
                put("id", id)
            }
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/sound/update?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Deletes a sound, with loginCustomerId, mac and id each optional. A call with all three null
     * still posts the default fields on their own.
     */
    override fun delSound(
        loginCustomerId: String?,
        mac: String?,
        id: Long?,
        accessToken: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            loginCustomerId?.let {
                put("loginCustomerId", loginCustomerId)
            }
            mac?.let {
                put("mac", mac)
            }
            id?.let {
                put("id", id)
            }
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/sound/del?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    Any::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Lists a device's sounds as SoundInfo inside BaseTrackListResponse, with loginCustomerId and
     * mac each added only when non-null.
     */
    override fun querySoundList(
        loginCustomerId: String?,
        mac: String?,
        accessToken: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            loginCustomerId?.let {
                put("loginCustomerId", loginCustomerId)
            }
            mac?.let {
                put("mac", mac)
            }
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/sound/list?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackListResponse::class.java,
                    SoundInfo::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Fetches the play lists for a category as MusicPlayEntity inside BaseTrackList2Response.
     */
    override fun getDefaultMusicPlayList(
        accessToken: String?,
        loginCustomerId: String,
        imei: String,
        category: String,
        langType: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("mac", imei)
            put("category", category)
            // The caller's langType is put after the defaults, so it replaces the langType from
            // getDefaultParams. For example, if the defaults hold one language and the caller
            // passes "en", the request sends "en".
            put("langType", langType)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/music/queryPlayList?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackList2Response::class.java,
                    MusicPlayEntity::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Lists the songs of one play list as MusicInfosEntity. playListId goes out under the key
     * "playlistId" as a Long, and langType again overrides the default.
     */
    override fun getSongsByPlayListId(
        accessToken: String?,
        loginCustomerId: String,
        imei: String,
        playListId: Long,
        langType: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("mac", imei)
            put("playlistId", playListId)
            put("langType", langType)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/music/queryList?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackList2Response::class.java,
                    MusicInfosEntity::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Lists music for a device without getDefaultParams. The caller supplies streamNo and langType
     * directly, and no client credentials or partner codes are added. All four fields are
     * required.
     */
    override fun queryMusicList(
        accessToken: String,
        loginCustomerId: String,
        streamNo: String,
        langType: String,
        mac: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("loginCustomerId", loginCustomerId)
            put("streamNo", streamNo)
            put("langType", langType)
            put("mac", mac)
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/music/list?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackList2Response::class.java,
                    MusicListEntity::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }

    /**
     * Reads pet info for a device by mac, adding scene only when non-null. It uses header auth,
     * parses TrackerDeviceInfo, and can echo params.
     */
    override fun queryPetInfo(
        accessToken: String,
        mac: String,
        scene: String?,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            put("mac", mac)
            scene?.let {
                put("scene", scene)
            }
        }
        "queryPetInfo accessToken = ***".apply {
            TagLogger.log(
                DeviceClientImpl::class.java.simpleName,
                LogLevel.DEBUG,
                this
            )
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            ParamsUrlBuilder.buildUrlWithParams(ServiceEnvironment, "uclgwapp/pet/info/get", params)
                .headers("token", accessToken)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    TrackerDeviceInfo::class.java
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
        )
    }

    /**
     * Fetches an Agora token for a device. Every input is optional and left out when null, and
     * neither default fields nor a generated streamNo are added, so a call with all four null
     * posts an empty map. The reply data is AgoraTokenEntity.
     */
    override fun queryAgoraToken(
        accessToken: String?,
        loginCustomerId: String?,
        streamNo: String?,
        mac: String?,
        langType: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        val params = HashMap<String, Any>().apply {
            loginCustomerId?.let {
                put("loginCustomerId", it)
            }
            streamNo?.let {
                put("streamNo", it)
            }
            mac?.let {
                put("mac", it)
            }
            langType?.let {
                put("langType", it)
            }
        }
        return RawPostHelper.buildPost(
            NetConfiguratorHolder,
            buildUrl(ServiceEnvironment, "uclgwapp/pet/agora/getToken?access_token=", accessToken)
                .params(params)
                .formJsonObject(
                    BaseTrackResponse::class.java,
                    AgoraTokenEntity::class.java
                )
                .success {
                    ResponseUtil.doSuccess(it, success, error)
                }
                .error {
                    ResponseUtil.doError(it, error)
                }
        )
    }
}
