/*
 * Sends a set of marketing, device, upload and token requests, each built through the NetClient
 * builder with the raw result passed to ResponseUtil. Most methods gather a parameter map stamped
 * with a stream number and the current language. They send that same language as the
 * Accept-Language header and name a wrapper type plus an entity type for the builder to parse the
 * JSON into. On success the parsed result goes to ResponseUtil.doSuccess, which also receives the
 * sent parameters when responseWithParams is true, and failures go to ResponseUtil.doError. The
 * object keeps no state of its own and reads ServiceEnvironment and RequestUtil afresh on each
 * call.
 */
package com.ixvonia.sdk.service.midservice

import com.ixvonia.net.NetClient
import com.ixvonia.net.data.bean.UpLoadBean
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.BaseTrackDataResponse
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.response.UploadResp
import com.ixvonia.sdk.client.device.entity.DeviceToken
import com.ixvonia.sdk.client.mid.entity.Banner
import com.ixvonia.sdk.service.midservice.entity.GetGoodsImageEntity
import com.ixvonia.sdk.client.mid.entity.OrgCodeEntity
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.sdk.service.util.ResponseUtil
import java.io.File
import com.ixvonia.sdk.tracker.repository.client.bss.entity.UploadMp3Resp

object MidClient {
    /**
     * Fetches the banner list, parsed as an array of Banner inside BaseResponse.
     * responseWithParams is a nullable flag, but null and false act the same: only true selects
     * the doSuccess overload that also gets the parameter map.
     */
    fun queryBanner( responseWithParams: Boolean? =  null,regionCode:String ,channel_code:String ,orgCode:String  ,positionCode:String,mvnoCode:String,app_version:String?,os_version:String?,device_model:String?,userLevel:String ,section_id:String?,success:( (Any) -> Unit)? = null, error:( (ResponseThrowable) -> Unit)? = null): NetClient? {
        // The language is read once so the lang parameter and the Accept-Language header always
        // agree.
        val lang = RequestUtil.getLangType()
        val params = hashMapOf<String,Any>().apply {
            put("streamNo", RequestUtil.getStreamNo(null))
            put("region_code", regionCode)
            put("org_code", orgCode)
            put("lang", lang)
            put("channel_code", channel_code)
            put("position_code", positionCode)
            put("mvno_code", mvnoCode)
            // Optional fields are left out of the map when null rather than sent with a null
            // value, while userLevel and the other required strings are always put.
            app_version?.let {
                put("app_version", app_version)
            }
            os_version?.let {
                put("os_version", os_version)
            }
            device_model?.let {
                put("device_model", device_model)
            }
            put("userLevel", userLevel)
            section_id?.let {
                put("section_id", section_id)
            }
        }

        // The method returns whatever postRaw returns for the built client, and parsed results
        // reach the caller through the success and error callbacks.
        return NetClient.builder()
            .headers("Accept-Language", lang)
            .params(params) //服务参数
            .url(ServiceEnvironment.BASE_URL + "webmps/marketing/banner/queryAll") //接口地址
            .formJsonArray(BaseResponse::class.java, Banner::class.java)
            .success {
                // Comparing with true treats null like false, so a call such as
                // queryBanner(regionCode = ...) with no flag uses the doSuccess form without
                // parameters.
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error { ResponseUtil.doError(it, error) }
            .build().postRaw()
    }

    /**
     * Same request shape as queryBanner, but against the interstitial endpoint, reusing Banner as
     * the element type, adding three optional account identifiers and dropping section_id.
     */
    fun queryHomeActDialog( responseWithParams: Boolean? =  null,
                            orgId:String? =null,
                            mvnoId:String? =null,
                            loginCustomerId: String? = null, regionCode:String ,channel_code:String,orgCode:String,positionCode:String,mvnoCode:String,app_version:String?,os_version:String?,device_model:String?,userLevel:String ,success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null): NetClient? {
        val lang = RequestUtil.getLangType()
        // The map allows nullable values, yet every optional entry below is still skipped when
        // null, so no key ends up holding null.
        val params = hashMapOf<String,Any?>().apply {
            put("streamNo", RequestUtil.getStreamNo(null))
            put("region_code", regionCode)
            put("org_code", orgCode)
            put("lang", lang)
            put("channel_code", channel_code)
            put("position_code", positionCode)
            put("mvno_code", mvnoCode)
            orgId?.let {
                put("orgId", orgId)
            }
            mvnoId?.let {
                put("mvnoId", mvnoId)
            }
            loginCustomerId?.let {
                put("loginCustomerId", loginCustomerId)
            }
            app_version?.let {
                put("app_version", app_version)
            }
            os_version?.let {
                put("os_version", os_version)
            }
            device_model?.let {
                put("device_model", device_model)
            }
            put("userLevel", userLevel)
        }
        return NetClient.builder()
            .headers("Accept-Language", lang)
            .params(params) //服务参数
            .url(ServiceEnvironment.BASE_URL + "webmps/marketing/interstitial/queryAll") //接口地址
            .formJsonArray(BaseResponse::class.java, Banner::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error { ResponseUtil.doError(it, error) }
            .build().postRaw()
    }

    /**
     * Looks up the organisation code for a device by its IMEI, parsing a single OrgCodeEntity
     * object rather than an array.
     */
    fun queryOrgCode( responseWithParams: Boolean? =  null,imei: String, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null): NetClient? {
        val lang = RequestUtil.getLangType()
        val params = hashMapOf<String,Any>().apply {
            put("streamNo", RequestUtil.getStreamNo(null))
            put("imei", imei)
            put("lang", lang)
        }
        return  NetClient.builder()
            .headers("Accept-Language", lang)
            .params(params)
            .url(ServiceEnvironment.BASE_URL + "webmps/user/device/queryOrgCode")
            .formJsonObject(BaseResponse::class.java, OrgCodeEntity::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error { ResponseUtil.doError(it, error) }
            .build().postRaw()
    }

    /**
     * Here responseWithParams defaults to false, which behaves the same as null elsewhere, and the
     * host comes from MP_BASE_URL instead of BASE_URL.
     */
    fun getGoodsImage(
        goodsId: String,
        responseWithParams: Boolean? = false,
        success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient? {
        val lang = RequestUtil.getLangType()
        val params = HashMap<String, Any>().apply {
            put("goodsId",goodsId)
            // The mvno entry is added only while ServiceEnvironment.MVNO_CODE is non-null.
            ServiceEnvironment.MVNO_CODE?.let {
                put("mvno",it)
            }
            // This endpoint takes the language under the key "language" rather than "lang", and
            // getLangType is called a second time instead of reusing lang.
            put("language",RequestUtil.getLangType())
            put("streamNo", RequestUtil.getStreamNo(null))
        }
        return NetClient.builder()
            .url(ServiceEnvironment.MP_BASE_URL + "webmps/user/getGoodsImage")
            .params(params)
            .headers("Accept-Language", lang)
            .formJsonObject(BaseResponse::class.java, GetGoodsImageEntity::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }

            }
            .error { ResponseUtil.doError(it, error) }
            .build().postRaw()
    }

    /**
     * Fetches a static JSON config with a GET and no parameters. No entity type is named, and the
     * raw result and error go straight to the caller's callbacks without ResponseUtil, which is
     * why error is typed Any rather than ResponseThrowable.
     */
    fun updateLansatraConfig(
        success: ((Any) -> Unit)? = null, error: ((Any) -> Unit)? = null): NetClient? {
        val lang = RequestUtil.getLangType()
        return NetClient.builder()
            .url(ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/config/v2/android/config.json")
            .headers("Accept-Language", lang)
            .success { success?.invoke(it) } //请求成功回调
            .error { error?.invoke(it) }
            .build().get()
    }


    /**
     * Uploads one image file. Its identifiers travel in the URL query string instead of a
     * parameter map, and success always uses the plain doSuccess form because there is no
     * responseWithParams option.
     */
    fun upLoadFile(channel_code:String,loginCustomerId:String,access_token:String,file: File, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null): NetClient? {
        // Values are appended exactly as given, without URL encoding, and the stream number is
        // taken once when the URL is built.
        val uploadurl =ServiceEnvironment.BASE_URL +"webmps/app/auth/upload/images?streamNo=" + RequestUtil.getStreamNo(null)+ "&channel_code=" +channel_code +"&loginCustomerId="+  loginCustomerId + "&access_token=" +access_token
        val uplist = arrayListOf<UpLoadBean>()
        // The file is sent as the only part, named uploadFile, with null passed as the second
        // UpLoadBean argument.
        uplist.add(UpLoadBean(file, null, "uploadFile"))
        return NetClient.builder()
            .url(uploadurl)
            .headers("Accept-Language", RequestUtil.getLangType())
            .files(uplist)
            .formJsonObject(BaseResponse::class.java, UploadResp::class.java)
            .success { ResponseUtil.doSuccess(it, success, error) } //请求成功回调
            .error { ResponseUtil.doError(it, error) }
            .build().upload()
    }

    /**
     * Uploads a recorded sound (mp3) to the public store; the result is an UploadMp3Resp holding
     * the address of the stored file.
     */
    fun upLoadMp3File(channel_code: String, loginCustomerId: String, access_token: String, file: File, success: ((Any?) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null): NetClient {
        // Same public upload address as the sound upload of the tracker BSS interface.
        val uploadurl = ServiceEnvironment.BASE_URL + "webmps/common/s3/upload/public?streamNo=" + RequestUtil.getStreamNo(null) + "&channel_code=" + channel_code + "&loginCustomerId=" + loginCustomerId + "&access_token=" + access_token
        // Builds the same one-part list as upLoadFile, so the mp3 also goes out under the part
        // name uploadFile.
        val uplist = arrayListOf<UpLoadBean>()
        uplist.add(UpLoadBean(file, null, "uploadFile"))
        // The success callback here accepts Any?, so it is wrapped in a lambda before being passed
        // to doSuccess. When success is null the wrapper still exists and simply does nothing. The
        // declared return type is a non-null NetClient, unlike the other methods.
        return NetClient.builder()
            .url(uploadurl)
            .headers("Accept-Language", RequestUtil.getLangType())
            .files(uplist)
            .formJsonObject(BaseResponse::class.java, UploadMp3Resp::class.java)
            .success { ResponseUtil.doSuccess(it, { data -> success?.invoke(data) }, error) }
            .error { ResponseUtil.doError(it, error) }
            .build().upload()
    }


    /**
     * Creates a virtual device for a customer on a fixed host rather than one taken from
     * ServiceEnvironment. Both parse types are Any, so the payload reaches the callback without a
     * typed entity, and no stream number is sent.
     */
    fun creatVirtualDevice( responseWithParams: Boolean? =  null,mac:String, customerId: String, productKey: String, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null): NetClient? {
        val lang = RequestUtil.getLangType()
        // Only the device identifiers and the language go in the body, and mac, customerId and
        // productKey are all required strings.
        val params = hashMapOf<String,Any>().apply {
            put("mac",mac)
            put("customerId",customerId)
            put("productKey",productKey)
            put("lang", lang)
        }
        return  NetClient.builder()
            .headers("Accept-Language", lang)
            .params(params)
            .url("https://esim.service.example/ucl/esim/create/virtual/device")
            .formJsonObject(Any::class.java, Any::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error { ResponseUtil.doError(it, error) }
            .build().postRaw()
    }

    /**
     * Requests a device token on the same fixed host as creatVirtualDevice. The response is parsed
     * with BaseTrackDataResponse as the wrapper instead of BaseResponse, and DeviceToken as the
     * entity.
     */
    fun getToken( responseWithParams: Boolean? =  null,channel: String, clientId: String, responesType: String, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null): NetClient? {
        val lang = RequestUtil.getLangType()
        // The keys clientId, responesType and channel are sent spelled exactly as written here,
        // and like creatVirtualDevice no stream number is included.
        val params = hashMapOf<String,Any>().apply {
            put("clientId",clientId)
            put("responesType",responesType)
            put("channel",channel)
            put("lang", lang)
        }
        return  NetClient.builder()
            .headers("Accept-Language", lang)
            .params(params)
            .url("https://esim.service.example/ucl/esim/oauth2/grant/mobile")
            .formJsonObject(BaseTrackDataResponse::class.java, DeviceToken::class.java)
            .success {
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, params, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error { ResponseUtil.doError(it, error) }
            .build().postRaw()
    }
}
