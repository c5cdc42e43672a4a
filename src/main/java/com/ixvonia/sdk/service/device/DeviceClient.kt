/*
 * Builds and posts the HTTP requests for trackers, pet devices, trust Wi-Fi entries, fences,
 * sounds, share groups and music playlists. Each method turns its arguments into a parameter map
 * and a URL under ServiceEnvironment.BASE_URL. Most maps start from getDefaultParams; the music
 * calls start from musicParams, which calls it too. The token travels as an access_token query
 * value, a "token" header or both, depending on the endpoint. On success most methods pass the
 * callback the answer's data through dataOf, or a Pair of the sent map and that data;
 * getTokenSynchronize instead runs one blocking OkHttp call and returns its result.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.net.util.parse_util.ParseUtil
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.BaseTrackListResponse
import com.ixvonia.sdk.service.BaseTrackResponse
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.bss.entity.OnLineTerminalEntity
import com.ixvonia.sdk.client.bss.entity.response.emergency.CheckBuyEmergencyEntity
import com.ixvonia.sdk.client.bss.entity.response.emergency.EmergencyNetEntity
import com.ixvonia.sdk.client.bss.entity.response.tracker.ActivityResEntity
import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity
import com.ixvonia.sdk.service.device.entity.BindDeviceResponse
import com.ixvonia.sdk.service.device.entity.DeviceDetail
import com.ixvonia.sdk.service.device.entity.DeviceLocation
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.client.bss.UrlPath
import com.ixvonia.sdk.client.device.entity.ESimInstallResult
import com.ixvonia.sdk.client.device.entity.DeviceCmdResult
import com.ixvonia.sdk.client.device.entity.FunctionInfo
import com.ixvonia.sdk.client.device.entity.RemainderTimeResponse
import com.ixvonia.sdk.client.device.entity.TrustWifiInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthRequest
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthResponse
import com.ixvonia.sdk.client.device.entity.Scene
import com.ixvonia.sdk.tracker.repository.client.device.entity.TerminalActivationVo
import com.ixvonia.sdk.client.device.entity.TerminalGroupVO
import com.ixvonia.sdk.service.device.entity.TerminalPositionBean
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.sdk.service.util.ResponseUtil
import com.ixvonia.sdk.client.device.entity.MyPlaylistEntity
import com.ixvonia.sdk.client.device.entity.QueryMusicCollectionStatusEntity
import com.ixvonia.sdk.db.data.pet.music.Attr
import com.ixvonia.sdk.db.data.pet.music.AttrList
import com.ixvonia.sdk.db.data.pet.music.BuildNewAlbumEntity
import com.ixvonia.sdk.db.data.pet.music.CheckAddMusicEntity
import com.ixvonia.sdk.db.data.pet.music.MusicListEntity
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity
import com.ixvonia.sdk.db.data.pet.music.SelectedCountsEntity
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.tracker.base.BaseTrackList2Response
import com.ixvonia.sdk.tracker.repository.client.device.entity.FriendInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetSearchPetInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.SoundInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceAttr
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionListResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.UploadImageAddressResponse
import com.ixvonia.sdk.client.bss.entity.response.tracker.share.group.GetTerminalQrCodeVO
import com.ixvonia.sdk.client.bss.entity.response.tracker.share.group.ShareGroupBean
import com.ixvonia.sdk.client.device.entity.PetPlanDeviceInfo
import com.ixvonia.sdk.client.device.entity.PetPlanInfo

import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

 /**
  * A singleton with no mutable fields, so every method builds a fresh map per call, and the only
  * shared inputs are ServiceEnvironment and RequestUtil. Paths that start with bss/app parse into
  * a BaseResponse envelope and carry the token in the query string. Many uclgwapp paths use
  * BaseTrackResponse or BaseTrackListResponse and send it as a "token" header instead. Methods
  * built on UrlPath constants choose per call.
  */
 object DeviceClient {
     /**
      * What the callers of this client read: the data of a BaseResponse, BaseTrackResponse or
      * BaseTrackListResponse answer (as ResponseUtil.doSuccess hands it on); other answers whole.
      */
     private fun dataOf(answer: Any): Any? = when (answer) {
         is BaseResponse<*> -> answer.data
         is BaseTrackResponse<*> -> answer.data
         is BaseTrackListResponse<*> -> answer.data
         else -> answer
     }

     /**
      * Returns a new HashMap on every call, so a caller can add or overwrite keys without touching
      * any other request. Each environment code is put only when it is non-null. A null
      * CLIENTSECRET, for example, leaves the clientSecret key out instead of sending a null value.
      * Only streamNo and langType are present in every map this returns.
      */
     private fun getDefaultParams(): HashMap<String, Any> {
         val params = HashMap<String, Any>()
         // The stream number is fetched from RequestUtil on each call rather than kept here, so
         // two requests built one after the other each ask for their own value.
         params["streamNo"] = RequestUtil.getStreamNo()
         ServiceEnvironment.CLIENTID?.run {
             params["clientId"] = this
         }
         ServiceEnvironment.CLIENTSECRET?.run {
             params["clientSecret"] = this
         }
         ServiceEnvironment.PARTNER_CODE?.run {
             params["partnerCode"] = this
             // This log runs for every caller of getDefaultParams, whatever request is being
             // built, and it fires only when PARTNER_CODE is non-null.
             ULog.d("queryDeviceBindingInfo partnerCode = $this")
         }
         ServiceEnvironment.MVNO_CODE?.run {
             params["mvnoCode"] = this
         }
         ServiceEnvironment.ENTERPRISE_CODE?.run {
             params["enterpriseCode"] = this
         }
         // Set last and unconditionally, so even with every environment code null the map still
         // holds exactly streamNo and langType.
         params["langType"] = RequestUtil.getLangType()
         return params
     }

     /**
      * 查询用户绑定设备信息
      * @param customerId 用户id
      * @param accessToken 密钥
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun queryDeviceBindingInfo(
         customerId: String,
         customerName: String,
         accessToken: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // The user keys are added after the defaults inside apply. A key set here with the same
         // name as a default would therefore replace it. None of these two does.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = customerId
             this["customerName"] = customerName
         }
         ULog.d("queryDeviceBindingInfo")
         // The token goes into the query string, not a header. The answer is parsed as a
         // BaseResponse whose data is a single TerminalActivationVo.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/terminal/QueryDeviceBindingInfo?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, TerminalActivationVo::class.java)
             .success {
                 // Only an explicit true selects the pair; null and false both send the bare data.
                 // With true, success receives Pair(map, data), where the map is the same object
                 // given to params and holds streamNo, langType, loginCustomerId and customerName.
                 // A caller with several requests in flight can use it to match each answer to the
                 // request that produced it.
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 绑定设备
      * @param customerId 用户id
      * @param accessToken 密钥
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun bindDevice(
         customerId: String,
         operateType: String,
         imei: String,
         password: String,
         forceFlag: Boolean,
         accessToken: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // The same customerId is sent twice, once as loginCustomerId and once as customerId.
         // forceFlag goes in as a Boolean value, while password and operateType are passed through
         // as given strings.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = customerId
             this["customerId"] = customerId
             this["operateType"] = operateType
             this["imei"] = imei
             this["forceFlag"] = forceFlag
             this["password"] = password
         }
         ULog.d("queryDeviceBindingInfo")
         // The path is HandleDeviceBinding, but the answer is parsed into the same
         // TerminalActivationVo data as queryDeviceBindingInfo. A caller can therefore read both
         // results with one type.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/terminal/HandleDeviceBinding?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, TerminalActivationVo::class.java)
             .success {
                 // Same selection as in queryDeviceBindingInfo. With true, the pair's map also
                 // shows the operateType, imei and forceFlag that were sent.
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 获取在线终端信息
      * */
     fun queryOnlineTerminal(
         responseWithParams: Boolean? = null,
         loginCustomerId: String,
         accessToken: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Only loginCustomerId is added to the defaults; no device code is sent, so the answer
         // covers whatever the server returns for that user.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
         }
         // The token is in the query string. Answer data is one OnLineTerminalEntity.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/terminal/QueryOnlineTerminal?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, OnLineTerminalEntity::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * get group list
      * */
     fun queryDeviceGroupList(
         responseWithParams: Boolean? = null,
         loginCustomerId: String,
         onlineFlag: Boolean,
         queryOnlineFlag: String,
         accessToken: String,
         queryServiceExpiryFlag: String? = null,
         queryUsingGoodFlag: String? = null,
         queryShareGroup: String? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // onlineFlag and queryOnlineFlag are always sent, the first as a Boolean and the second
         // as a String. The three optional flags appear only when non-null, so passing null leaves
         // the key out, which differs from passing an empty string.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
             this["onlineFlag"] = onlineFlag

             queryServiceExpiryFlag?.let {
                 this["queryServiceExpiryFlag"] = it
             }

             queryUsingGoodFlag?.let {
                 this["queryUsingGoodFlag"] = it
             }

             queryShareGroup?.let {
                 this["queryShareGroup"] = it
             }

             // Set last, but no earlier key shares this name, so its position in the block does
             // not change the map.
             this["queryOnlineFlag"] = queryOnlineFlag
         }
         // formJsonArray is used here, so the answer's data is parsed as a list of TerminalGroupVO
         // rather than a single object.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/group/QueryGroupList?access_token=$accessToken")
             .params(params)
             .formJsonArray(BaseResponse::class.java, TerminalGroupVO::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * query device verification
      * */
     fun QueryVerify(
         customerId: String,
         imei: String,
         mvnoCode: String,
         accessToken: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // The mvnoCode argument replaces any MVNO_CODE the defaults already put in, because apply
         // runs after getDefaultParams has filled the map. If the environment holds X and the
         // caller passes Y, the request carries Y.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = customerId
             this["imei"] = imei
             this["mvnoCode"] = mvnoCode
         }
         // Parsed as a list of TerminalGroupVO, the same shape and item class that
         // queryDeviceGroupList uses.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/terminal/QueryVerify?access_token=$accessToken")
             .params(params)
             .formJsonArray(BaseResponse::class.java, TerminalGroupVO::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * get terminal position
      * */
     fun queryTerminalPosition(
         customerId: String,
         imei: String,
         accessToken: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Only the user and device codes are added to the defaults.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = customerId
             this["imei"] = imei
         }
         // Answer data is one TerminalPositionBean; the token is in the query string.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/terminal/queryTerminalPosition?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, TerminalPositionBean::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * get device location
      * */
     fun getDeviceLocation(
         imei: String,
         lang: String,
         accessToken: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // A plain map without defaults, so no streamNo, langType or environment code is sent. The
         // device code goes under the key mac even though the parameter is named imei, and lang is
         // sent exactly as the caller gives it.
         val params = HashMap<String, Any>().apply {
             this["mac"] = imei
             this["lang"] = lang
         }
         // Same path as queryDevicePosition, but the answer is parsed into DeviceLocation. There
         // is no responseWithParams option, so success always gets the bare data.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/pet/position")
             .params(params)
             .headers("token", accessToken)
             .formJsonObject(BaseTrackResponse::class.java, DeviceLocation::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * set device props
      * */
     fun setDeviceProps(
         imei: String,
         type: Int,
         data: Map<String, Any>,
         accessToken: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // type is sent as an Int, and data is put in as a nested map under a single key rather
         // than flattened into the top level.
         val params = HashMap<String, Any>().apply {
             this["mac"] = imei
             this["type"] = type
             this["data"] = data
         }
         // Same path as updateDeviceProps. Here the envelope is BaseTrackResponse and data is
         // always present. updateDeviceProps uses BaseTrackListResponse and leaves data out when
         // its map is null.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/device/v3/update")
             .params(params)
             .headers("token", accessToken)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * get device props
      * */
     fun getDeviceProps(
         imei: String,
         accessToken: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Only the device code, under mac, is sent; no defaults.
         val params = HashMap<String, Any>().apply {
             this["mac"] = imei
         }
         // Shares its path with queryDeviceProps. Here the data is parsed as Any; there it is
         // parsed as Map and responseWithParams is offered.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/device/property/query")
             .params(params)
             .headers("token", accessToken)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 获取 token
      * */
     fun getToken(
         request: OauthRequest,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // identity is filled from request.imei as well, so imei and identity always carry the
         // same value. The keys are spelled as written, including responesType. Renaming one here
         // changes what is sent, and getTokenSynchronize builds the same keys separately.
         val params = HashMap<String, Any>().apply {
             this["imei"] = request.imei
             this["clientId"] = request.clientId
             this["channel"] = request.channel
             this["responesType"] = request.responesType
             this["identity"] = request.imei
             this["nickName"] = request.nickName
         }
         // No token header and no access_token query value are sent with this request, and no
         // defaults are added. Answer data is one OauthResponse.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/oauth2/grant/mobile")
             .params(params)
             .formJsonObject(BaseTrackResponse::class.java, OauthResponse::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 获取 token
      * */
     fun getTokenSynchronize(request: OauthRequest): OauthResponse? {
         // The same keys and values as getToken, built independently. The two requests stay
         // identical only if both blocks are changed together.
         val params = HashMap<String, Any>().apply {
             this["imei"] = request.imei
             this["clientId"] = request.clientId
             this["channel"] = request.channel
             this["responesType"] = request.responesType
             this["identity"] = request.imei
             this["nickName"] = request.nickName
         }
         // The map is serialized with GsonUtils into a JSON string. That string becomes the body,
         // with a UTF-8 JSON media type.
         val bodyJson = GsonUtils.toJson(params)
         try {
             val body: RequestBody = bodyJson.toRequestBody("application/json;charset=utf-8".toMediaType())
             // This local request shadows the OauthRequest parameter of the same name. The map
             // above was already built from the parameter, and nothing below reads it again.
             val request = Request.Builder()
                 .url(ServiceEnvironment.BASE_URL + "uclgwapp/oauth2/grant/mobile")
                 .post(body)
                 .build()
             // A new OkHttpClient is built on every call, with 20-second connect, read and write
             // limits. A server that stalls in any of those phases therefore ends in an exception,
             // which the catch below turns into null.
             val okHttpClient = OkHttpClient.Builder()
                 .connectTimeout(20L, TimeUnit.SECONDS)
                 .readTimeout(20L, TimeUnit.SECONDS)
                 .writeTimeout(20L, TimeUnit.SECONDS)
                 .build()
             val call = okHttpClient.newCall(request)
             // execute() is OkHttp's blocking call: the calling thread waits for the whole
             // exchange. On Android that rules out the main thread.
             val response = call.execute()
             // The body is read whatever the HTTP status is. The code is only logged, and the
             // body's text alone decides the result.
             val result = response.body?.string()
             ULog.d("getTokenSynchronize code=${response.code}")
             // An absent or empty body gives null without any parsing attempt.
             if(result.isNullOrEmpty()) {
                 return null
             }
             // Parsed with the same envelope and item classes that getToken gives to NetClient, so
             // both paths produce the same OauthResponse shape.
             val parsedResponse = ParseUtil.fromJsonObject(
                 result,
                 BaseTrackResponse::class.java,
                 OauthResponse::class.java
             ) as BaseTrackResponse<OauthResponse>
             ULog.d("getTokenSynchronize hasData=${parsedResponse.data != null}")
             // If data is null, this cast to a non-null type throws, and the catch below turns
             // that into null. Callers therefore see null both for a failure and for an answer
             // without data.
             return parsedResponse.data as OauthResponse
         } catch (e: Exception) {
             // Any Exception, whether from the network, JSON parsing or the casts, is logged and
             // swallowed, so none reaches the caller; the method's only failure signal is a null
             // return.
             ULog.d("getTokenSynchronize Exception= $e")
             return null
         }
     }

     /**
      * 添加设备
      * @param customerId 用户id
      * @param accessToken 密钥
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun addGroup(
         customerId: String,
         imei: String,
         password: String,
         forceFlag: Boolean,
         accessToken: String,
         responseWithParams: Boolean? = null,
         scene: String? = null,
         profitOrgCode: String? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null,
         useRelatedCloudFun: Boolean? = null,
         useRelatedIcoudDayFlow: Boolean? = null,
         remark: String? = null
     ): NetClient {
         // Each optional value is added only when non-null. A null useRelatedCloudFun, for
         // example, leaves the key out rather than sending false. forceFlag is set last but shares
         // no key with the earlier puts.
         val params = getDefaultParams().apply {
             // Sent only when given; the keys are the callers' argument names (value not given by the tree).
             useRelatedCloudFun?.let { this["useRelatedCloudFun"] = it }
             useRelatedIcoudDayFlow?.let { this["useRelatedIcoudDayFlow"] = it }
             remark?.let { this["remark"] = it }
             this["loginCustomerId"] = customerId
             this["imei"] = imei
             this["password"] = password
             scene?.let {
                 this["scene"] = it
             }
             profitOrgCode?.let {
                 this["profitOrgCode"] = it
             }
             this["forceFlag"] = forceFlag
         }
         ULog.d("queryDeviceBindingInfo")
         // The token is in the query string. Answer data is one Scene object.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/group/AddGroup?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, Scene::class.java)
             .success {
                 // Same choice as elsewhere: only true wraps the data in a Pair with the map. That
                 // map then also shows which optional keys were actually sent.
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 删除设备
      * @param customerId 用户id
      * @param accessToken 密钥
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun deleteGroup(
         customerId: String,
         imei: String,
         accessToken: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Only the user and device codes are added to the defaults; the device is named by imei
         // alone.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = customerId
             this["imei"] = imei
         }
         ULog.d("queryDeviceBindingInfo")
         // Neither formJsonObject nor formJsonArray is set here, so no answer class is declared.
         // Success passes on through dataOf whatever NetClient hands over.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/group/DeleteGroup?access_token=$accessToken")
             .params(params)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 修改设备信息
      * @param customerId 用户id
      * @param accessToken 密钥
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun modifyGroupName(
         customerId: String,
         imei: String,
         nickName: String,
         accessToken: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // nickName is sent as given. An empty string is still put in, because only null values
         // are ever skipped in these maps, and this one is non-nullable.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = customerId
             this["imei"] = imei
             this["nickName"] = nickName
         }
         ULog.d("queryDeviceBindingInfo")
         // Like deleteGroup, no answer class is declared, so the callback gets whatever NetClient
         // produces, after dataOf.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/group/ModifyGroupName?access_token=$accessToken")
             .params(params)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 从网关查询设备 IMEI 与 WAN 连接信息
      * @param gateway 网关地址
      * @param success 成功回调
      * @param error 失败回调
      * */
     fun queryDeviceFAQ(
         gateway: String = "192.168.43.1",
         success: ((Any?) -> Unit)? = null,
         error: ((Any?) -> Unit)? = null
     ) {
         // A GET to a fixed page on the given host over plain http, with no parameters, token or
         // answer class. The method returns nothing, so callers cannot hold the request object.
         // Its error callback takes Any? rather than ResponseThrowable.
         NetClient.builder()
             .url("http://$gateway/goform/getImeiAndWanLink")
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .get()

     }

     /**
      * 查询功能信息
      * @param customerId 用户id
      * @param imei 设备码
      * @param accessToken 密钥
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun queryFunctionList(
         customerId: String,
         imei: String,
         accessToken: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Only the user and device codes are added to the defaults.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = customerId
             this["imei"] = imei
         }
         ULog.d("queryFunctionList")
         // Answer data is one FunctionListEntity. The path is written out literally here, whereas
         // queryFunctionInfo takes its path from UrlPath.DEVICE.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/orderRelation/QueryFunctionList?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, FunctionListEntity::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * set scenes
      * @param customerId 用户id
      * @param accessToken 密钥
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun updateScene(
         customerId: String,
         imei: String,
         sceneList: List<String>,
         accessToken: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // sceneList is sent as a list under one key. An empty list is still sent as an empty
         // list, not left out.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = customerId
             this["imei"] = imei
             this["sceneList"] = sceneList
         }
         // There is no responseWithParams option here, so success always gets the bare data,
         // parsed with Any as the item class.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/terminal/updateScene?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * get emergency time flow
      * @param loginCustomerId 用户id
      * @param imei 设备码
      * @param accessToken 密钥
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun queryEmergencyOnlineTime(
         loginCustomerId: String?,
         imei: String?,
         responseWithParams: Boolean? = false,
         accessToken: String?,
         asynchronous: Boolean = true,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // A null user or device code is left out of the map rather than sent as null. The token
         // is nullable too and is templated straight into the URL, so a null token appears there
         // as the text null.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             imei?.let { this["imei"] = it }
         }
         // asynchronous defaults to true and is handed to the builder unchanged; it is the only
         // difference in how this request is built compared with the calls above.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/orderRelation/QueryEmergencyOnlineTime?access_token=$accessToken")
             .params(params)
             .asynchronous(asynchronous)
             .formJsonObject(BaseResponse::class.java, EmergencyNetEntity::class.java)
             .success {
                 // responseWithParams defaults to false here rather than null, which selects the
                 // same branch: the bare data.
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }
     /**
      * get CheckBuyEmergency
      * @param loginCustomerId 用户id
      * @param imei 设备码
      * @param accessToken 密钥
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun checkBuyEmergency(
         loginCustomerId: String?,
         imei: String?,
         responseWithParams: Boolean? = false,
         accessToken: String?,
         asynchronous: Boolean = true,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // As in queryEmergencyOnlineTime, null user or device values are left out, and a null
         // token becomes the text null in the URL.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             imei?.let { this["imei"] = it }
         }
         // The path is under bss/app/order. Answer data is one CheckBuyEmergencyEntity, and
         // asynchronous is passed on as given.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/order/CheckBuyEmergency?access_token=$accessToken")
             .params(params)
             .asynchronous(asynchronous)
             .formJsonObject(BaseResponse::class.java, CheckBuyEmergencyEntity::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }
     /**
      * queryPreJoinAct
      * @param loginCustomerId 用户id
      * @param imei 设备码
      * @param accessToken 密钥
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun queryPreJoinAct(
         loginCustomerId: String?,
         imei: String?,
         eventCode: String?,
         actType: String? = null,
         responseWithParams: Boolean? = false,
         accessToken: String?,
         asynchronous: Boolean = true,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // The device code is wrapped in a nested map under actParam, so imei "A" gives actParam =
         // {imei: "A"}. With a null imei there is no actParam key at all. actType, unlike in
         // joinInActivity, is a top-level key and is sent only when non-null.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             imei?.let { this["actParam"] = mutableMapOf("imei" to it) }
             actType?.let { this["actType"] = it }
             eventCode?.let { this["eventCode"] = it }
         }
         // Answer data is one PreJoinActEntity; the token is in the query string.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/act/preJoinAct?access_token=$accessToken")
             .params(params)
             .asynchronous(asynchronous)
             .formJsonObject(BaseResponse::class.java, PreJoinActEntity::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }
     /**
      * joinInActivity
      * @param loginCustomerId 用户id
      * @param imei 设备码
      * @param actCode 活动码
      * @param eventCode 事件码
      * @param accessToken 密钥
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun joinInActivity(
         imei: String?,
         responseWithParams: Boolean? = false,
         accessToken: String?,
         actCode: String?,
         loginCustomerId: String?,
         eventCode: String?,
         asynchronous: Boolean = true,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // actParam carries both the device code and a fixed actType of getAdvance, and it exists
         // only when imei is non-null. With imei null, the getAdvance value is not sent either.
         // actCode and eventCode are top-level keys, each left out when null.
         val params = getDefaultParams().apply {
             imei?.let { this["actParam"] = mutableMapOf("imei" to it,"actType" to "getAdvance") }
             loginCustomerId?.let { this["loginCustomerId"] = it }
             actCode?.let { this["actCode"] = it }
             eventCode?.let { this["eventCode"] = it }
         }
         // formJsonArray: the answer's data is parsed as a list of ActivityResEntity rather than
         // one object.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "bss/app/act/joinInActivity?access_token=$accessToken")
             .params(params)
             .asynchronous(asynchronous)
             .formJsonArray(BaseResponse::class.java,ActivityResEntity::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 绑定设备
      * @param mac 设备码
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun bindDevice(
         accessToken: String,
         mac: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // An overload of bindDevice, chosen by its shorter argument list (token and mac). It
         // sends only mac, with no defaults, to a uclgwapp path, and the token goes in a header.
         val params = HashMap<String, Any>().apply {
             this["mac"] = mac
         }
         ULog.d("bindDevice")
         // Answer data is one BindDeviceResponse.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/user/device/phone/mobile/bind")
             .params(params)
             .headers("token", accessToken)
             .formJsonObject(
                 BaseTrackResponse::class.java,
                 BindDeviceResponse::class.java
             )
             .success {
                 // Only true wraps the data in a Pair with the map, which here holds nothing but
                 // mac.
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 获取宠物详情
      * @param accessToken 密钥
      * @param mac 设备码
      * @param scene 场景代码
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun queryPetInfo(
         accessToken: String,
         mac: String,
         scene: String? = null,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // scene is optional and is left out when null, so the map holds either mac alone or mac
         // and scene.
         val params = HashMap<String, Any>().apply {
             this["mac"] = mac
             scene?.let {
                 this["scene"] = it
             }
         }
         ULog.d("queryPetInfo")
         // Answer data is one TrackerDeviceInfo; the token goes as a header.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/pet/info/get")
             .params(params)
             .headers("token", accessToken)
             .formJsonObject(
                 BaseTrackResponse::class.java,
                 TrackerDeviceInfo::class.java
             )
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 查询设备属性
      * @param accessToken 密钥
      * @param mac 设备码
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun queryDeviceProps(
         accessToken: String,
         mac: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Only mac is sent; no defaults and no type selector.
         val params = HashMap<String, Any>().apply {
             this["mac"] = mac

         }
         ULog.d("queryDeviceProps")
         // Data is parsed as a Map, so callers get raw key-value pairs rather than a typed object.
         // getDeviceProps posts the same path but parses the data as Any.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/device/property/query")
             .params(params)
             .headers("token", accessToken)
             .formJsonObject(BaseTrackResponse::class.java, Map::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 更新设备属性
      * @param props 属性
      * @param type 类型
      * @param imei 设备码
      * @param accessToken 密钥
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun updateDeviceProps(
         props: Map<String,Any>?,
         type: Int,
         imei: String,
         accessToken: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // With props null the data key is left out entirely, so the request carries only mac and
         // type. A non-null empty map is still sent under data.
         val params = HashMap<String, Any>().apply {
             this["mac"] = imei
             this["type"] = type
             if(props!=null){
                 this["data"] = props
             }

         }
         ULog.d("updateDeviceProps")
         // Uses the list envelope BaseTrackListResponse, which dataOf also unwraps. setDeviceProps
         // posts the same path with BaseTrackResponse.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/device/v3/update")
             .params(params)
             .headers("token", accessToken)
             .formJsonObject(BaseTrackListResponse::class.java, Any::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 获取电子围栏列表
      * @param accessToken 密钥
      * @param imei 设备码
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun getFences(
         imei: String,
         accessToken: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Fences are requested by device code only, under mac.
         val params = HashMap<String, Any>().apply {
             this["mac"] = imei
         }
         ULog.d("getFences")
         // List envelope with FenceInfo items; dataOf hands on its data.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/pet/fence/list")
             .params(params)
             .headers("token", accessToken)
             .formJsonObject(BaseTrackListResponse::class.java, FenceInfo::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 获取设备位置
      * @param accessToken 密钥
      * @param mac 设备码
      * @param lang 语言代码
      * @param success 成功回调
      * @param error 失败回调
      *
      * @return 请求对象
      * */
     fun queryDevicePosition(
         accessToken: String,
         mac: String,
         lang: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // lang is the caller's string here, not RequestUtil.getLangType(); no defaults are added.
         val params = HashMap<String, Any>().apply {
             this["mac"] = mac
             this["lang"] = lang
         }
         ULog.d("queryDevicePosition")
         // Answer data is one DevicePostion. getDeviceLocation posts the same path but parses the
         // data into DeviceLocation.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/pet/position")
             .params(params)
             .headers("token", accessToken)
             .formJsonObject(BaseTrackResponse::class.java, DevicePostion::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * get device list
      * */
     fun getDeviceList(
         accessToken: String,
         imeiList: List<String>,
         scene: String,
         queryPosition: String? = null,
         queryPet: String? = null,
         queryProperty: String? = null,
         queryFence: String? = null,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Built by hand instead of from getDefaultParams. Only streamNo, scene, imeiList, lang
         // and the non-null query flags are sent, and no environment codes. The language goes
         // under lang rather than langType. imeiList is sent even when empty.
         val params = HashMap<String, Any>().apply {
             this["streamNo"] = RequestUtil.getStreamNo()
             this["scene"] = scene
             this["imeiList"] = imeiList
             queryPosition?.let { this["queryPosition"] = it }
             queryPet?.let { this["queryPet"] = it }
             queryProperty?.let { this["queryProperty"] = it }
             queryFence?.let { this["queryFence"] = it }
             this["lang"] = RequestUtil.getLangType()
         }
         ULog.d("getDeviceList")
         // Token in the header. Data is parsed as a list of TrackDeviceAggregationInfo.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/pet/device/list")
             .params(params)
             .headers("token", accessToken)
             .formJsonArray(BaseTrackResponse::class.java, TrackDeviceAggregationInfo::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * get device list
      * */
     fun getHomeDeviceList(
         accessToken: String,
         loginCustomerId : String?,
         imeiList: List<String>,
         queryPosition : String?,
         queryPet : String?,
         queryProperty : String?,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Starts from the defaults and adds lang as well, so the language is sent twice, under
         // langType and under lang, each read from RequestUtil.getLangType(). The three query
         // flags are sent only when non-null.
         val params = getDefaultParams().apply {
             this["imeiList"] = imeiList
             this["lang"] = RequestUtil.getLangType()
             loginCustomerId?.let {
                 this["loginCustomerId"] = it
             }
             queryPosition?.let {
                 this["queryPosition"] = it
             }
             queryPet?.let {
                 this["queryPet"] = it
             }
             queryProperty?.let {
                 this["queryProperty"] = it
             }
         }
         ULog.d("getHomeDeviceList")
         // Same path and answer type as getDeviceList, but the token rides in the query string and
         // no header is set.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/pet/device/list?access_token=$accessToken")
             .params(params)
             .formJsonArray(BaseTrackResponse::class.java, TrackDeviceAggregationInfo::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * Reads one device's detail by mac, with the token as a header and no defaults. Answer data
      * is one DeviceDetail, or a Pair with the sent map when responseWithParams is true.
      */
     fun getdeviceDetail(
         accessToken: String,
         mac: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         val params = HashMap<String, Any>().apply {
             this["mac"] = mac
         }
         ULog.d("getdeviceDetail")
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/user/device/detail")
             .params(params)
             .headers("token", accessToken)
             .formJsonObject(BaseTrackResponse::class.java, DeviceDetail::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * Sends a position for one device. latitude and longitude go as Double values, whereas the
      * trust Wi-Fi methods send them as strings. The answer's data is untyped, parsed with Any as
      * the item class.
      */
     fun updateTrackerLocation(
         accessToken: String,
         mac: String,
         latitude: Double,
         longitude: Double,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         val params = HashMap<String, Any>().apply {
             this["mac"] = mac
             this["latitude"] = latitude
             this["longitude"] = longitude
         }
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + "uclgwapp/pet/updatePosition")
             .params(params)
             .headers("token", accessToken)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

 

     /**
      * 查询设备剩余时长
      * */
     fun queryRemainderTime(
         loginCustomerId: String?,
         imei: String?,
         accessToken: String?,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Null user or device values are left out rather than sent as null.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             imei?.let { this["imei"] = it }
         }
         // The path comes from UrlPath.DEVICE and the token is appended as a query value. Data is
         // parsed as a list of RemainderTimeResponse.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.DEVICE.QUERY_REMAINDER_TIME + "?access_token=$accessToken")
             .params(params)
             .formJsonArray(BaseResponse::class.java, RemainderTimeResponse::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 上传头像, url is used as given and the token goes in the "token" header
      * */
     fun uploadHeaderImage(
         url: String,
         requestBody: RequestBody,
         token: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // There is no params map: the supplied RequestBody is the whole payload, and no default
         // keys are added. The answer class is not declared, so success passes on whatever
         // NetClient produces, after dataOf.
         return NetClient.builder()
             .url(url)
             .headers("token", token)
             .requestBody(requestBody)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 查询设备功能信息
      * */
     fun queryFunctionInfo(
         accessToken: String?,
         loginCustomerId: String?,
         imei: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // imei is required here, while loginCustomerId is left out when null.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             this["imei"] = imei
         }
         // Answer data is one FunctionInfo; the path comes from UrlPath.DEVICE.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.DEVICE.QUERY_FUNCTION_INFO + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, FunctionInfo::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 透传指令到终端
      * */
     fun sendCmdToDevice(
         accessToken: String?,
         loginCustomerId: String?,
         subCmd: Int,
         content: String,
         imei: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // subCmd goes as an Int. content is sent exactly as given under one key, alongside the
         // device code.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             this["subCmd"] = subCmd
             this["content"] = content
             this["imei"] = imei
         }
         // Success is routed through ResponseUtil.doSuccess with both callbacks instead of calling
         // success with dataOf. What reaches success or error is decided there. Apart from this
         // method, only the music calls built on postMusicInfo use it.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.DEVICE.PASS_THROUGH_CMD_TO_TML + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, DeviceCmdResult::class.java)
             .success { ResponseUtil.doSuccess(it, success, error) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 查询eSIM安装结果
      * */
     fun queryESimInstallResult(
         accessToken: String?,
         loginCustomerId: String?,
         imei: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // As in queryFunctionInfo, only imei is required.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             this["imei"] = imei
         }
         // Answer data is one ESimInstallResult.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.DEVICE.QUERY_ESIM_INSTALL_INFO + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, ESimInstallResult::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 添加信任wifi; the imei is sent under the key "mac"
      * */
     fun addTrustWifi(
         accessToken: String?,
         loginCustomerId: String,
         imei: String,
         ssid: String,
         macAddress: String?,
         address: String,
         latitude: String,
         longitude: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // macAddress is optional and left out when null; every other value is always sent. The
         // device code goes under mac and is separate from macAddress. latitude and longitude are
         // strings here.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
             this["ssid"] = ssid
             macAddress?.let { this["macAddress"] = it }
             this["address"] = address
             this["mac"] = imei
             this["latitude"] = latitude
             this["longitude"] = longitude
         }
         // Token in the query string. The envelope is BaseTrackResponse, with untyped data.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.ADD_TRUST_WIFI + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 删除信任wifi
      * */
     fun deleteTrustWifi(
         accessToken: String?,
         loginCustomerId: String,
         imei: String,
         id: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Built by hand, so only streamNo and langType come from RequestUtil. No environment code
         // such as clientId or partnerCode is sent, while the add, update and list trust Wi-Fi
         // calls all start from getDefaultParams.
         val params = HashMap<String, Any>().apply {
             this["streamNo"] = RequestUtil.getStreamNo()
             this["langType"] = RequestUtil.getLangType()
             this["loginCustomerId"] = loginCustomerId
             this["mac"] = imei
             this["id"] = id
         }
         // Same envelope and untyped data as addTrustWifi; the entry is named by id.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.DEL_TRUST_WIFI + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 修改信任wifi
      * */
     fun updateTrustWifi(
         accessToken: String?,
         loginCustomerId: String,
         imei: String,
         id: String,
         ssid: String,
         macAddress: String?,
         address: String,
         latitude: String,
         longitude: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Same keys as addTrustWifi, plus id for the entry being changed. macAddress is still
         // left out when null.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
             this["id"] = id
             this["ssid"] = ssid
             macAddress?.let { this["macAddress"] = it }
             this["address"] = address
             this["mac"] = imei
             this["latitude"] = latitude
             this["longitude"] = longitude
         }
         // Token in the query string; untyped data in a BaseTrackResponse envelope.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.UPDATE_TRUST_WIFI + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 查询全部信任wifi
      * */
     fun getTrustAllWifi(
         accessToken: String?,
         loginCustomerId: String,
         imei: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Only the user and the device code, under mac, are added to the defaults.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
             this["mac"] = imei
         }
         // List envelope with TrustWifiInfo items, which dataOf unwraps to the list data.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.GET_ALL_TRUST_WIFI + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackListResponse::class.java, TrustWifiInfo::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 修改追踪器信息; petId is always sent, other null fields are left out. Both the URL token
      * and the "token" header are used.
      * */
     fun updateTrackerInfo(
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
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // No defaults are used. birthTimestamp goes as a Long and the other optional fields as
         // strings. With every optional value null, the map holds petId alone.
         val params = HashMap<String, Any>().apply {
             this["petId"] = petId
             petName?.let { this["petName"] = it }
             breed?.let { this["breed"] = it }
             age?.let { this["age"] = it }
             weight?.let { this["weight"] = it }
             sex?.let { this["sex"] = it }
             avatar?.let { this["avatar"] = it }
             birthTimestamp?.let { this["birthTimestamp"] = it }
             breedType?.let { this["breedType"] = it }
             loginCustomerId?.let { this["loginCustomerId"] = it }
         }
         // accessToken fills the query value and token fills the header. They are separate
         // arguments and nothing here ties them to the same value.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.UPDATE_INFO + "?access_token=$accessToken")
             .params(params)
             .headers("token", token)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 添加追踪器信息; mac is always sent, other null fields are left out. name goes under "petName".
      * */
     fun addTrackerInfo(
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
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // No defaults are used, and only mac is required. scene is optional here, whereas
         // getDeviceList requires one.
         val params = HashMap<String, Any>().apply {
             name?.let { this["petName"] = it }
             breed?.let { this["breed"] = it }
             avatar?.let { this["avatar"] = it }
             sex?.let { this["sex"] = it }
             weight?.let { this["weight"] = it }
             age?.let { this["age"] = it }
             birthTimestamp?.let { this["birthTimestamp"] = it }
             breedType?.let { this["breedType"] = it }
             this["mac"] = mac
             scene?.let { this["scene"] = it }
             loginCustomerId?.let { this["loginCustomerId"] = it }
         }
         // Like updateTrackerInfo, accessToken goes into the query string and token into the
         // header.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.ADD_INFO + "?access_token=$accessToken")
             .params(params)
             .headers("token", token)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 获取上传图片地址; the path already carries its own fileName query value
      * */
     fun getTrackerUploadImageAddress(
         fileName: String,
         token: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // The fileName argument is also put into the body map, and only a header token is sent;
         // no access_token query value is appended.
         val params = HashMap<String, Any>().apply {
             this["fileName"] = fileName
         }
         // Answer data is one UploadImageAddressResponse.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.GET_UPLOAD_IMAGE_ADDRESS)
             .params(params)
             .headers("token", token)
             .formJsonObject(BaseTrackResponse::class.java, UploadImageAddressResponse::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 新增追踪器电子围栏; null fields are left out, the imei goes under "mac", "lang" is always sent
      * */
     fun addTrackerFence(
         imei: String?,
         fenceName: String?,
         longitude: String?,
         latitude: String?,
         radius: String?,
         address: String?,
         coordinateType: String?,
         token: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Longitude, latitude and radius are strings here. For example, imei null with a name,
         // coordinates and a radius gives fenceName, longitude, latitude, radius and lang, plus
         // address and coordinateType if given, and no mac key.
         val params = HashMap<String, Any>().apply {
             imei?.let { this["mac"] = it }
             fenceName?.let { this["fenceName"] = it }
             longitude?.let { this["longitude"] = it }
             latitude?.let { this["latitude"] = it }
             radius?.let { this["radius"] = it }
             address?.let { this["address"] = it }
             coordinateType?.let { this["coordinateType"] = it }
             this["lang"] = RequestUtil.getLangType()
         }
         // Header token only; the answer's data is untyped.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.ADD_FENCE)
             .params(params)
             .headers("token", token)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 更新追踪器电子围栏; same optional-field rule as addTrackerFence plus fenceId, no "lang"
      * */
     fun updateTrackerFence(
         imei: String?,
         fenceId: String?,
         fenceName: String?,
         longitude: String?,
         latitude: String?,
         radius: String?,
         address: String?,
         coordinateType: String?,
         token: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // A null fenceId sends no fenceId key, so the map then names no fence to update.
         val params = HashMap<String, Any>().apply {
             imei?.let { this["mac"] = it }
             fenceId?.let { this["fenceId"] = it }
             fenceName?.let { this["fenceName"] = it }
             longitude?.let { this["longitude"] = it }
             latitude?.let { this["latitude"] = it }
             radius?.let { this["radius"] = it }
             address?.let { this["address"] = it }
             coordinateType?.let { this["coordinateType"] = it }
         }
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.UPDATE_FENCE)
             .params(params)
             .headers("token", token)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 删除追踪器电子围栏
      * */
     fun deleteTrackerFence(
         fenceId: String,
         token: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Only the fence id and the header token identify what to delete; no device code is sent.
         val params = HashMap<String, Any>().apply {
             this["fenceId"] = fenceId
         }
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.DELETE_FENCE)
             .params(params)
             .headers("token", token)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 获取设备历史轨迹; a null pageSize sends "200"
      * */
     fun getTrackerHistoryPosition(
         mac: String,
         startTime: String,
         endTime: String,
         pageSize: String?,
         token: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // startTime and endTime are passed through as strings exactly as given, and pageSize is
         // also sent as a string, not a number.
         val params = HashMap<String, Any>().apply {
             this["mac"] = mac
             this["startTime"] = startTime
             this["endTime"] = endTime
             this["pageSize"] = pageSize ?: "200"
         }
         // Answer data is one TrackerHistoryPositionListResponse object, parsed with
         // formJsonObject, not a list envelope.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.GET_HISTORY_POSITION)
             .params(params)
             .headers("token", token)
             .formJsonObject(BaseTrackResponse::class.java, TrackerHistoryPositionListResponse::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 添加音频; soundName goes under "name"
      * */
     fun addSound(
         loginCustomerId: String?,
         mac: String?,
         soundSecond: Float?,
         soundName: String?,
         url: String?,
         accessToken: String?,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Every value is optional and left out when null. soundSecond is sent as a Float, for
         // example 3.5 for a sound three and a half seconds long.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             mac?.let { this["mac"] = it }
             soundName?.let { this["name"] = it }
             soundSecond?.let { this["soundSecond"] = it }
             url?.let { this["url"] = it }
         }
         // Token in the query string; untyped data in a BaseTrackResponse envelope.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.ADD_SOUND + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 获取音频列表
      * */
     fun querySoundList(
         loginCustomerId: String?,
         mac: String?,
         accessToken: String?,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Null user or device values are left out.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             mac?.let { this["mac"] = it }
         }
         // List envelope with SoundInfo items, unwrapped by dataOf.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.SOUND_LIST + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackListResponse::class.java, SoundInfo::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 修改音频名称; same update path as modifySound but only the name can change
      * */
     @Deprecated("use modifySound api")
     fun modifySoundName(
         loginCustomerId: String?,
         mac: String?,
         name: String?,
         id: Long?,
         accessToken: String?,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Each of the four values is left out when null, so a call with only id and name set
         // sends just those on top of the defaults.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             mac?.let { this["mac"] = it }
             name?.let { this["name"] = it }
             id?.let { this["id"] = it }
         }
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.SOUND_UPDATE + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 修改音频; extParams replace earlier keys, a non-null id is put last and wins
      * */
     fun modifySound(
         loginCustomerId: String?,
         mac: String?,
         id: Long?,
         extParams: Map<String, Any?>,
         accessToken: String?,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // For example, mac "A" with extParams {mac: "B", name: "N"} sends mac "B" and name "N".
         // id 7 with extParams {id: 5} sends 7, and id null sends 5. extParams can also replace
         // default keys such as streamNo or langType.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             mac?.let { this["mac"] = it }
             // The cast is unchecked, so a null value in extParams is copied into the map as null
             // despite its declared non-null value type.
             @Suppress("UNCHECKED_CAST")
             putAll(extParams as Map<String, Any>)
             id?.let { this["id"] = it }
         }
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.SOUND_UPDATE + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 删除音频
      * */
     fun delSound(
         loginCustomerId: String?,
         mac: String?,
         id: Long?,
         accessToken: String?,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // With id null no id key is sent, so the request then names no sound.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             mac?.let { this["mac"] = it }
             id?.let { this["id"] = it }
         }
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.SOUND_DEL + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 通讯录数据; friendType is sent only when non-null, the reply keeps its list wrapper
      * */
     fun getFriendList(
         loginCustomerId: String,
         mac: String,
         friendType: Int?,
         accessToken: String?,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // loginCustomerId and mac are required; friendType is an Int when present.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
             friendType?.let { this["friendType"] = it }
             this["mac"] = mac
         }
         // dataOf has no case for BaseTrackList2Response, so its else branch hands the whole
         // parsed object to success.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.FRIEND_LIST + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackList2Response::class.java, FriendInfo::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 查询宠物设备支持属性功能列表; the reply keeps its list wrapper
      * */
     fun getDeviceAttrList(
         loginCustomerId: String,
         mac: String,
         codeList: List<String>,
         accessToken: String?,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // codeList is sent as a list under one key, even when empty.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
             this["codeList"] = codeList
             this["mac"] = mac
         }
         // Same envelope as getFriendList, so dataOf again passes the whole parsed object on.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.DEVICEATTR_LIST + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackList2Response::class.java, TrackerDeviceAttr::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 添加好友
      * */
     fun petAddFriend(
         accessToken: String?,
         loginCustomerId: String?,
         mac: String,
         friendMac: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Both device codes, the own under mac and the other under friendMac, are required; only
         // loginCustomerId may be null.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             this["mac"] = mac
             this["friendMac"] = friendMac
         }
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.PET_ADD_FRIEND + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 搜索宠物好友; macList is sent even when empty
      * */
     fun petFriendSearch(
         accessToken: String?,
         loginCustomerId: String?,
         mac: String,
         macList: List<String>,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // loginCustomerId is left out when null, while mac is always sent.
         val params = getDefaultParams().apply {
             loginCustomerId?.let { this["loginCustomerId"] = it }
             this["mac"] = mac
             this["macList"] = macList
         }
         // List envelope with PetSearchPetInfo items, unwrapped by dataOf.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.PET_FRIEND_SEARCH + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackListResponse::class.java, PetSearchPetInfo::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 养宠计划列表
      * */
     fun queryPlanList(
         accessToken: String?,
         loginCustomerId: String,
         mac: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Only the user and the device code, under mac, are added to the defaults.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
             this["mac"] = mac
         }
         // List envelope with PetPlanInfo items.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.PLAN_LIST + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackListResponse::class.java, PetPlanInfo::class.java)
             .success {
                 // Only true wraps the data in a Pair with the sent map.
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 建议养宠方案 (当前设备的计划)
      * */
     fun queryPlanDevice(
         accessToken: String?,
         loginCustomerId: String,
         mac: String,
         responseWithParams: Boolean? = null,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Same keys as queryPlanList; only the path and the item class differ.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
             this["mac"] = mac
         }
         // List envelope with PetPlanDeviceInfo items.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.PLAN_DEVICE + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseTrackListResponse::class.java, PetPlanDeviceInfo::class.java)
             .success {
                 if (responseWithParams == true) success?.invoke(Pair(params, dataOf(it))) else success?.invoke(dataOf(it))
             }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 查询共享设备群列表; deleted is sent only when non-null
      * */
     fun queryShareGroupList(
         accessToken: String?,
         loginCustomerId: String,
         imei: String,
         deleted: String?,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // deleted is a String value, sent only when non-null.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
             this["imei"] = imei
             deleted?.let { this["deleted"] = it }
         }
         // A BaseResponse envelope whose data is a list of ShareGroupBean. The neighbouring
         // UrlPath.Track calls use the track envelopes instead.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.QUERY_SHARE_GROUP_LIST + "?access_token=$accessToken")
             .params(params)
             .formJsonArray(BaseResponse::class.java, ShareGroupBean::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 创建共享设备群 (加入); qrCode is sent only when non-null
      * */
     fun addShareGroup(
         accessToken: String?,
         loginCustomerId: String,
         imei: String,
         mainCustomerId: String,
         qrCode: String?,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // mainCustomerId is always sent alongside the requesting user's loginCustomerId.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
             this["imei"] = imei
             this["mainCustomerId"] = mainCustomerId
             qrCode?.let { this["qrCode"] = it }
         }
         // BaseResponse envelope with untyped data.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.ADD_SHARE_GROUP + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 删除共享设备群成员
      * */
     fun deleteShareGroup(
         accessToken: String?,
         loginCustomerId: String,
         imei: String,
         memberCustomerId: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // All three identifiers are required and sent together with the defaults.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
             this["imei"] = imei
             this["memberCustomerId"] = memberCustomerId
         }
         // BaseResponse envelope with untyped data, as in addShareGroup.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.DELETE_SHARE_GROUP + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, Any::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * 获取终端二维码信息
      * */
     fun getTerminalQrCode(
         accessToken: String?,
         loginCustomerId: String,
         imei: String,
         success: ((Any?) -> Unit)? = null,
         error: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Only the user and device codes are added to the defaults.
         val params = getDefaultParams().apply {
             this["loginCustomerId"] = loginCustomerId
             this["imei"] = imei
         }
         // Answer data is one GetTerminalQrCodeVO.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.GET_TERMINAL_QRCODE + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(BaseResponse::class.java, GetTerminalQrCodeVO::class.java)
             .success { success?.invoke(dataOf(it)) }
             .error { error?.invoke(it) }
             .build()
             .postRaw()
     }

     /**
      * The keys every music request carries; streamNo and langType come from the caller and
      * replace the defaults.
      */
     private fun musicParams(loginCustomerId: String, mac: String, streamNo: String, langType: String): HashMap<String, Any> =
         getDefaultParams().apply {
             // These puts overwrite the streamNo and langType that getDefaultParams has just set,
             // so the caller's values are what is sent. Environment codes such as clientId stay as
             // the defaults left them.
             this["streamNo"] = streamNo
             this["langType"] = langType
             this["loginCustomerId"] = loginCustomerId
             this["mac"] = mac
         }

     /** Posts a music request whose answer is a list (BaseTrackList2Response, handed on whole). */
     private fun <D> postMusicList(
         path: String, accessToken: String, params: HashMap<String, Any>, item: Class<D>,
         onSuccess: ((Any) -> Unit)?, onError: ((ResponseThrowable) -> Unit)?
     ): NetClient = NetClient.builder()
         .url(ServiceEnvironment.BASE_URL + path + "?access_token=$accessToken")
         .params(params)
         .formJsonObject(BaseTrackList2Response::class.java, item)
         .success { onSuccess?.invoke(it) }
         .error { onError?.invoke(it) }
         .build()
         .postRaw()

     /** Posts a music request whose answer is one object (BaseTrackResponse, its info handed on). */
     private fun <D> postMusicInfo(
         path: String, accessToken: String, params: HashMap<String, Any>, item: Class<D>,
         onSuccess: ((Any) -> Unit)?, onError: ((ResponseThrowable) -> Unit)?
     ): NetClient = NetClient.builder()
         .url(ServiceEnvironment.BASE_URL + path + "?access_token=$accessToken")
         .params(params)
         .formJsonObject(BaseTrackResponse::class.java, item)
         .success { ResponseUtil.doSuccess(it, onSuccess, onError) }
         .error { ResponseUtil.doError(it, onError) }
         .build()
         .postRaw()

     /** 查询歌曲列表: the songs of one playlist. */
     fun queryMusicList(
         accessToken: String, loginCustomerId: String, playListId: Long, streamNo: String, langType: String, mac: String,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // The argument playListId is sent under the key playlistId.
         val params = musicParams(loginCustomerId, mac, streamNo, langType).apply { this["playlistId"] = playListId }
         // postMusicList hands onSuccess the whole parsed BaseTrackList2Response rather than its
         // data, and passes failures straight to onError.
         return postMusicList(UrlPath.Track.MUSIC_LIST, accessToken, params, MusicListEntity::class.java, onSuccess, onError)
     }

     /** 校验能否添加音乐: whether more songs may be added to a playlist. */
     fun checkAddMusic(
         accessToken: String, streamNo: String, loginCustomerId: String, mac: String, langType: String, playListId: Long,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Sends the playlist id on top of the common music keys, under the same playlistId key
         // used by queryMusicList.
         val params = musicParams(loginCustomerId, mac, streamNo, langType).apply {
             this["playlistId"] = playListId // value not given by the tree (key as in queryList)
         }
         // postMusicInfo routes success through ResponseUtil.doSuccess and failure through
         // ResponseUtil.doError, both given onError, instead of calling the callbacks directly.
         // The item class here is CheckAddMusicEntity.
         return postMusicInfo(UrlPath.Track.CHECK_ADD_MUSIC, accessToken, params, CheckAddMusicEntity::class.java, onSuccess, onError)
     }

     /** 查询播放列表: the albums of one category. */
     fun queryPlayList(
         accessToken: String, loginCustomerId: String, streamNo: String, langType: String, mac: String, category: String,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // category is sent exactly as given; it is the only key added to the common music map.
         val params = musicParams(loginCustomerId, mac, streamNo, langType).apply { this["category"] = category }
         // List envelope with PetPlayListEntity items, handed on whole.
         return postMusicList(UrlPath.Track.PLAY_LIST, accessToken, params, PetPlayListEntity::class.java, onSuccess, onError)
     }

     /** 查询我创建的专辑 */
     fun queryMyPlaylist(
         accessToken: String, loginCustomerId: String, streamNo: String, langType: String, mac: String,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // No keys beyond the common music map.
         val params = musicParams(loginCustomerId, mac, streamNo, langType)
         // List envelope with MyPlaylistEntity items, handed on whole.
         return postMusicList(UrlPath.Track.QUERY_MY_PLAYLIST, accessToken, params, MyPlaylistEntity::class.java, onSuccess, onError)
     }

     /** 查询歌单中的歌曲 */
     fun queryMusicInPlaylist(
         accessToken: String, loginCustomerId: String, streamNo: String, langType: String, mac: String, playListId: Long,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Same key for the playlist as in queryMusicList, but a different path.
         val params = musicParams(loginCustomerId, mac, streamNo, langType).apply {
             this["playlistId"] = playListId // value not given by the tree (key as in queryList)
         }
         // Parsed with the same MusicListEntity items as queryMusicList.
         return postMusicList(UrlPath.Track.QUERY_MUSIC_IN_PLAYLIST, accessToken, params, MusicListEntity::class.java, onSuccess, onError)
     }

     /** 更新我的歌单中的歌曲: status 1 collects the song, 0 uncollects it. */
     fun updateMyPlaylistMusic(
         accessToken: String, loginCustomerId: String, streamNo: String, langType: String, mac: String,
         musicId: Long, playListId: Long?, status: Int,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // musicId and status are always sent. playListId is optional, and when it is null no
         // playlistId key is sent.
         val params = musicParams(loginCustomerId, mac, streamNo, langType).apply {
             this["musicId"] = musicId // value not given by the tree
             playListId?.let { this["playlistId"] = it } // value not given by the tree (key as in queryList)
             this["status"] = status // value not given by the tree
         }
         // Untyped item class; the result goes through ResponseUtil as in every postMusicInfo
         // call.
         return postMusicInfo(UrlPath.Track.UPDATE_MY_PLAYLIST_MUSIC, accessToken, params, Any::class.java, onSuccess, onError)
     }

     /** 查询音乐是否已收藏: the answer's info is the status. */
     fun queryMusicCollectionStatus(
         accessToken: String, loginCustomerId: String, streamNo: String, langType: String, mac: String, musicId: Long,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // musicId is the only key added to the common music map.
         val params = musicParams(loginCustomerId, mac, streamNo, langType).apply {
             this["musicId"] = musicId // value not given by the tree
         }
         // This call uses neither helper. It names only QueryMusicCollectionStatusEntity as the
         // answer class, with no envelope, and hands onSuccess whatever NetClient produces.
         // Failures go straight to onError.
         return NetClient.builder()
             .url(ServiceEnvironment.BASE_URL + UrlPath.Track.QUERY_MUSIC_COLLECTION_STATUS + "?access_token=$accessToken")
             .params(params)
             .formJsonObject(QueryMusicCollectionStatusEntity::class.java)
             .success { onSuccess?.invoke(it) }
             .error { onError?.invoke(it) }
             .build()
             .postRaw()
     }

     /** 新建专辑 */
     fun buildNewAlbum(
         accessToken: String, streamNo: String, loginCustomerId: String, mac: String, langType: String,
         title: String, detailImage: String, remark: String,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // title, detailImage and remark are all required strings, and each is sent even when
         // empty.
         val params = musicParams(loginCustomerId, mac, streamNo, langType).apply {
             this["title"] = title // value not given by the tree
             this["detailImage"] = detailImage // value not given by the tree
             this["remark"] = remark // value not given by the tree
         }
         // Through postMusicInfo, with BuildNewAlbumEntity as the item class.
         return postMusicInfo(UrlPath.Track.NEW_BUILD_ALBUM, accessToken, params, BuildNewAlbumEntity::class.java, onSuccess, onError)
     }

     /** 查询选中数量: how many system albums and imported songs the user has. */
     fun querySelectedCounts(
         accessToken: String, streamNo: String, loginCustomerId: String, mac: String, langType: String,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // No keys beyond the common music map.
         val params = musicParams(loginCustomerId, mac, streamNo, langType)
         // Through postMusicInfo, with SelectedCountsEntity as the item class.
         return postMusicInfo(UrlPath.Track.QUERY_SELECTED_COUNTS, accessToken, params, SelectedCountsEntity::class.java, onSuccess, onError)
     }

     /** 更新专辑 */
     fun updateAlbum(
         accessToken: String, streamNo: String, loginCustomerId: String, mac: String, langType: String,
         playListId: Long, title: String, detailImage: String, remark: String,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Same keys as buildNewAlbum, plus the playlist id of the album being changed.
         val params = musicParams(loginCustomerId, mac, streamNo, langType).apply {
             this["playlistId"] = playListId // value not given by the tree (key as in queryList)
             this["title"] = title // value not given by the tree
             this["detailImage"] = detailImage // value not given by the tree
             this["remark"] = remark // value not given by the tree
         }
         // Untyped item class through postMusicInfo.
         return postMusicInfo(UrlPath.Track.UPDATE_ALBUM, accessToken, params, Any::class.java, onSuccess, onError)
     }

     /** 添加收藏: adds songs to a playlist. */
     fun addMusicToPlaylist(
         accessToken: String, streamNo: String, loginCustomerId: String, mac: String, langType: String,
         playListId: Long, musicIdList: List<Long>,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // musicIdList is sent as a list of Long values under one key, even when empty.
         val params = musicParams(loginCustomerId, mac, streamNo, langType).apply {
             this["playlistId"] = playListId // value not given by the tree (key as in queryList)
             this["musicIdList"] = musicIdList // value not given by the tree
         }
         return postMusicInfo(UrlPath.Track.ADD_MUSIC_TO_PLAYLIST, accessToken, params, Any::class.java, onSuccess, onError)
     }

     /** 删除收藏音乐: removes songs from a playlist. */
     fun delMusicToPlaylist(
         accessToken: String, streamNo: String, loginCustomerId: String, mac: String, langType: String,
         playListId: Long, musicIdList: List<Long>,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // Same keys as addMusicToPlaylist; only the path differs.
         val params = musicParams(loginCustomerId, mac, streamNo, langType).apply {
             this["playlistId"] = playListId // value not given by the tree (key as in queryList)
             this["musicIdList"] = musicIdList // value not given by the tree
         }
         // Untyped item class through postMusicInfo.
         return postMusicInfo(UrlPath.Track.DEL_MUSIC_TO_PLAYLIST, accessToken, params, Any::class.java, onSuccess, onError)
     }

     /** 导入本地音乐: registers an uploaded song (its address, length in seconds and attributes). */
     fun importMusicToPlaylist(
         accessToken: String, streamNo: String, loginCustomerId: String, mac: String, langType: String,
         url: String, fileSecond: Float, attrList: List<AttrList>,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // fileSecond is a Float. attrList items here are AttrList, while
         // updateImportMusicToPlaylist takes Attr items.
         val params = musicParams(loginCustomerId, mac, streamNo, langType).apply {
             this["url"] = url // value not given by the tree
             this["fileSecond"] = fileSecond // value not given by the tree
             this["attrList"] = attrList // value not given by the tree
         }
         // Untyped item class through postMusicInfo.
         return postMusicInfo(UrlPath.Track.IMPORT_LOCAL_MUSIC, accessToken, params, Any::class.java, onSuccess, onError)
     }

     /** 编辑用户导入的歌曲 */
     fun updateImportMusicToPlaylist(
         accessToken: String, streamNo: String, loginCustomerId: String, mac: String, langType: String,
         id: Long, url: String, fileSecond: Float, attrList: List<Attr>,
         onSuccess: ((Any) -> Unit)? = null, onError: ((ResponseThrowable) -> Unit)? = null
     ): NetClient {
         // id picks the imported song to edit. The other keys match importMusicToPlaylist, apart
         // from the attribute item type.
         val params = musicParams(loginCustomerId, mac, streamNo, langType).apply {
             this["id"] = id // value not given by the tree
             this["url"] = url // value not given by the tree
             this["fileSecond"] = fileSecond // value not given by the tree
             this["attrList"] = attrList // value not given by the tree
         }
         // Untyped item class through postMusicInfo; the path differs from the import call.
         return postMusicInfo(UrlPath.Track.UPDATE_IMPORT_LOCAL_MUSIC, accessToken, params, Any::class.java, onSuccess, onError)
     }
 }
