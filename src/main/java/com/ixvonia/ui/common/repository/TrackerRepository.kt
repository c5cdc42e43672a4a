/*
 * Wraps the tracker-device features behind callback-style methods. Most methods send a request
 * through a client from ClientManager (device, BSS or mid), add the returned handle to the
 * inherited netClients, and pass the result to optional success and error callbacks, often
 * narrowing the untyped result to a typed list, null or an empty list. Several methods first load
 * the logged-in user from userRepository and do nothing when there is none. The oauth pair also
 * stores the token in TrackTokenManager and connection details in SharedPreferences under
 * imei-suffixed keys. The call-log methods read and write the trackerCallLogDao of UiDataBase
 * instead of the network.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData

import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.BaseTrackList2Response
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.client.bss.entity.response.emergency.CheckBuyEmergencyEntity
import com.ixvonia.sdk.client.bss.entity.response.emergency.EmergencyNetEntity
import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity
import com.ixvonia.sdk.client.bss.entity.response.tracker.share.group.GetTerminalQrCodeVO
import com.ixvonia.sdk.client.bss.entity.response.tracker.share.group.ShareGroupBean
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthRequest
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetSearchPetInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.SoundInfo
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceAttr
import com.ixvonia.sdk.tracker.repository.client.device.entity.FriendInfo as TrackerFriend
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionListResponse
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLog
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.token.TrackTokenManager

import java.io.File

import org.json.JSONObject

class TrackerRepository : BaseRepository() {

    /**
     * Each TrackerRepository builds its own UserRepository and DeviceRepository. The user it
     * returns supplies the userId and accessToken that several methods below send, so those
     * methods act only for whoever is logged in there.
     */
    val userRepository = UserRepository()
    val deviceRepository = DeviceRepository()

    /**
     * 追踪器到期时间查询
     */
    suspend fun queryTrackerExpireTime(
        imei: String?,
        success: ((obj: Any?) -> Unit)? = null,
        error: ((Any?) -> Unit)? = null
    ) {
        // If no user is stored, this method returns without calling either callback, so callers
        // waiting on a callback get no signal.
        val user = userRepository.user()
        if (user != null){
            // A fresh GoodsRepository is created for each call. A null accessToken is sent as an
            // empty string, and the six nulls leave the remaining query arguments unset.
            GoodsRepository().queryGoods(
                user.registerCountry,
                user.userId,
                user.accessToken ?: "",
                imei,
                null,
                null,
                null,
                null,
                null,
                null,
                { goodsEntity ->
                    var maxExpiryTime = 0L
                    // Keeps the goods entry with the largest expiryTime. For expiry times 100,
                    // null and 250, the result is 250 with the third entry. The comparison is
                    // strict, so on a tie the earlier entry is kept. A null expiry counts as 0 and
                    // can never win because the maximum starts at 0.
                    var packageData: GoodsData? = null
                    goodsEntity?.dataList?.forEach {
                        if (maxExpiryTime < (it.expiryTime ?: 0L)) {
                            maxExpiryTime = it.expiryTime ?: 0L
                            packageData = it
                        }
                    }
                    // With a null or empty dataList, or no positive expiry, packageData stays null
                    // and expiryTime is 0. org.json's put with a null value removes the key, so
                    // goodsCode is then absent from the object instead of being null.
                    val obj = JSONObject()
                    obj.put("goodsCode", packageData?.goodsCode)
                    obj.put("expiryTime", maxExpiryTime)
                    success?.invoke(obj)
                },
                { error?.invoke(it) })
        }
    }

    /**
     * 追踪器套餐列表查询
     */
    suspend fun queryTrackerPackageList(
        imei: String?,
        extendValueMap: Map<String, String>?,
        sectionId: String? = null,
        success: ((List<SalesBean>?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Unlike the user-gated methods, this one goes ahead without a user. A null imei is looked
        // up as an empty string, and a missing device or user sends a null terminalType or
        // country.
        val device = deviceRepository.queryLocalDeviceInfo(imei ?: "")
        val user = userRepository.user()

        // Only the first page of at most 100 offers is requested, and offers beyond that are not
        // fetched. A null error is replaced by createUnknownThrowable so the error callback
        // receives a non-null value.
        SalesRepository().queryOfferList(
            iso2 = user?.registerCountry,
            terminalType = device?.type,
            extendValueMap = extendValueMap,
            goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_SERVICE_TYPE,
            section_id = sectionId,
            perPageCount = 100,
            currentPage = 1,
            success = { success?.invoke(it) },
            error = { error?.invoke(it ?: createUnknownThrowable()) })
    }

    /**
     * 用户移除终端
     */
    suspend fun removeTerminal(
        imei: String?,
        success: ((Any?) -> Unit)? = null,
        error: ((Any?) -> Unit)? = null
    ) {
        val user = userRepository.user()
        // Nothing runs and no callback fires without a user. The user's accessToken must be
        // non-null because `!!` throws otherwise, and a null imei is sent as an empty string.
        if (user != null) {
            deviceRepository.deleteGroup(user.userId, imei ?: "", user.accessToken!!, {
                success?.invoke(it)
            }, {
                error?.invoke(it)
            })
        }
    }

    /**
     * 平台令牌获取
     */
    fun oauth(
        imei:String,
        deviceIdentifier: String,
        loginCustomerId: String,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // The request carries deviceIdentifier in its imei field and loginCustomerId as nickName.
        // The imei argument only serves as the suffix of the SharedPreferences keys written below.
        val request = OauthRequest()
        request.imei = deviceIdentifier
        request.nickName = loginCustomerId
        netClients.add(ClientManager.getDeviceClient().getToken(request, {
            // A success result that is not an OauthResponse is reported as success(null), so
            // callers must treat null as "no token".
            if (it is OauthResponse){
                //保存令牌及连接信息
                it.granwin_token?.let { token -> TrackTokenManager.instance.putToken(deviceIdentifier, token) }
                SharedPreferencesUtil.saveString(BaseApplication.getInstance(),"IDENTITYID$imei",it.pool?.identityId)
                SharedPreferencesUtil.saveString(BaseApplication.getInstance(),"ENDPOINT$imei",it?.endpoint)
                SharedPreferencesUtil.saveString(BaseApplication.getInstance(),"POOLTOKEN$imei",it.pool?.token)
                SharedPreferencesUtil.saveString(BaseApplication.getInstance(),"IDENTIFIER$imei",it.pool?.identifier)
                SharedPreferencesUtil.saveString(BaseApplication.getInstance(),"IDENTIFIERPOOLID$imei",it.pool?.identityPoolId)
                SharedPreferencesUtil.saveString(BaseApplication.getInstance(),"REGION$imei",it?.region)
                success?.invoke(it)
            }else{
                success?.invoke(null)
            }
        }, {
            error?.invoke(it)
        }))
    }
    /**
     * Synchronous counterpart of oauth. It returns the response directly, sets no nickName, and
     * adds nothing to netClients.
     */
    fun oauthSynchronize(
        imei:String,
        deviceIdentifier: String,
    ):com.ixvonia.sdk.tracker.repository.client.device.entity.OauthResponse? {
        val request = OauthRequest()
        request.imei = deviceIdentifier
        val response =  ClientManager.getDeviceClient().getTokenSynchronize(request)

        // When the client returns null, nothing is saved and null is returned. Otherwise the token
        // and the same six imei-suffixed preference keys are written as in oauth.
        if (response != null) {
            //保存令牌及连接信息
            response.granwin_token?.let { token -> TrackTokenManager.instance.putToken(deviceIdentifier, token) }
            SharedPreferencesUtil.saveString(BaseApplication.getInstance(),"IDENTITYID$imei",response.pool?.identityId)
            SharedPreferencesUtil.saveString(BaseApplication.getInstance(),"ENDPOINT$imei",response?.endpoint)
            SharedPreferencesUtil.saveString(BaseApplication.getInstance(),"POOLTOKEN$imei",response.pool?.token)
            SharedPreferencesUtil.saveString(BaseApplication.getInstance(),"IDENTIFIER$imei",response.pool?.identifier)
            SharedPreferencesUtil.saveString(BaseApplication.getInstance(),"IDENTIFIERPOOLID$imei",response.pool?.identityPoolId)
            SharedPreferencesUtil.saveString(BaseApplication.getInstance(),"REGION$imei",response?.region)
        }
        return response
    }

    suspend fun bindDevice(
        token: String?,
        imei: String?,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Null token or imei are sent as empty strings, and the untyped result is passed to
        // success unchanged. The same pattern holds for the pet-info, device-props, detail and
        // position queries below.
        netClients.add(ClientManager.getDeviceClient().bindDevice(token ?: "",imei ?: "",false,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }

    suspend fun queryPetInfo(
        token: String?,
        imei: String?,
        scene: String?,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // scene is forwarded as-is, possibly null, while token and imei fall back to empty
        // strings.
        netClients.add(ClientManager.getDeviceClient().queryPetInfo(token ?: "",imei ?: "",scene,false,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }

    suspend fun queryDeviceProps(
        token:String?,
        imei:String?,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        netClients.add(ClientManager.getDeviceClient().queryDeviceProps(token ?: "",imei ?: "",false,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }

    fun updateDeviceProps(
        props: Map<String, Any?>?,
        type: Int = 1,
        imei: String,
        token: String,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // props is cast to the client's Map<String, Any>? type without filtering its entries. type
        // defaults to 1, and imei and token must be non-null here.
        netClients.add(ClientManager.getDeviceClient().updateDeviceProps(props as Map<String, Any>?,type,imei,token,false,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }

    fun getFences(
        imei:String,
        token:String,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Fences are requested with the non-null imei and token given. The result is not
        // inspected.
        netClients.add(ClientManager.getDeviceClient().getFences(imei,token,false,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }

    suspend fun getdeviceDetail(
        imei: String?,
        token: String?,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Passes the token before the imei, which is the reverse of this method's parameter order.
        netClients.add(ClientManager.getDeviceClient().getdeviceDetail(token ?: "",imei ?: "",false,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }

    suspend fun queryDevicePosition(
        imei: String?,
        lang:String?,
        token: String?,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // A null lang is sent as an empty string, along with the token and imei fallbacks.
        netClients.add(ClientManager.getDeviceClient().queryDevicePosition(token ?: "",imei ?: "",lang ?: "",false,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }

    fun getDeviceList(accessToken: String,
                      imeiList: MutableList<String>,
                      scene: String,
                      queryPosition: String = "0",
                      queryPet: String = "0",
                      queryProperty: String = "0",
                      queryFence: String = "0",
                      success: ((List<TrackDeviceAggregationInfo>?) -> Unit)? = null,
                      error: ((ResponseThrowable) -> Unit)? = null) {
        // Flags such as queryPosition are string switches defaulting to "0". An empty list and a
        // non-list result both become success(null), so callers cannot tell "no devices" from an
        // unexpected payload.
        netClients.add(ClientManager.getDeviceClient().getDeviceList(accessToken,imeiList,scene,queryPosition,queryPet,queryProperty,queryFence,false,{
            if(it is List<*>){
                if(it.isNotEmpty()){
                    success?.invoke(it as List<TrackDeviceAggregationInfo>?)
                }else{
                    success?.invoke(null)
                }
            }else{
                success?.invoke(null)
            }
        },{
            error?.invoke(it)
        }))
    }

    /**
     * 首页查询设备列表
     */
    suspend fun getHomeDeviceList(
        scene: String? = null,
        imeiList: MutableList<String>?,
        queryPosition: String? = "0",
        queryPet: String? = "0",
        queryProperty: String? = "0",
        success: ((List<TrackDeviceAggregationInfo>?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Does nothing without a user, and the user's accessToken must be non-null. A null
        // imeiList is sent as an empty list. Unlike getDeviceList, the client handle is not added
        // to netClients.
        val user = userRepository.user()
        if (user != null) {
            ClientManager.getDeviceClient().getHomeDeviceList(
                accessToken = user.accessToken!!,
                loginCustomerId = user.userId,
                imeiList = imeiList ?: emptyList(),
                queryPosition = queryPosition,
                queryPet = queryPet,
                queryProperty = queryProperty,
                false,
                success = {
                    if (it is List<*>) {
                        // Same narrowing as getDeviceList: a non-empty list is passed on, and
                        // anything else becomes null.
                        if (it.isNotEmpty()) {
                            success?.invoke(it as List<TrackDeviceAggregationInfo>?)
                        } else {
                            success?.invoke(null)
                        }
                    } else {
                        success?.invoke(null)
                    }
                },
                error = {
                    error?.invoke(it)
                })
        }
    }
    
    /**
     * 获取功能项列表
     */
    suspend fun queryFunctionList(
        imei: String?,
        groupFlag: String? = null,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        val user = userRepository.user()
        // Requests are only sent for a logged-in user with a non-null accessToken. A null imei
        // becomes an empty string.
        if (user != null){
            netClients.add(ClientManager.getDeviceClient().queryFunctionList(
                customerId = user.userId,
                imei = imei ?: "",
                accessToken = user.accessToken!!,
                success = {
                    success?.invoke(it)
                },
                error = {
                    error?.invoke(it)
                }
            ))
        }
    }

    /**
     * 查询追踪器紧急功能剩余时间
     */
    suspend fun queryEmergencyOnlineTime(
        imei: String?,
        asynchronous: Boolean = true,
        success: ((EmergencyNetEntity?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // A missing user is not checked here, so a null userId and accessToken are sent as they
        // are.
        val user = userRepository.user()
        // The success value is unwrapped with payloadOf and cast with a non-nullable `as`, so a
        // payload that is null or of another type throws inside the callback instead of reaching
        // success.
        netClients.add(ClientManager.getDeviceClient().queryEmergencyOnlineTime(
            loginCustomerId = user?.userId,
            imei = imei,
            accessToken = user?.accessToken,
            asynchronous = asynchronous,
            success = {
                success?.invoke(payloadOf(it) as EmergencyNetEntity)
            },
            error = {
                error?.invoke(it)
            }))
    }

    /**
     * 查询是否购买紧急追踪
     */
    suspend fun checkBuyEmergency(
        imei: String?,
        asynchronous: Boolean = true,
        success: ((CheckBuyEmergencyEntity?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Same flow as queryEmergencyOnlineTime. The payload must be a CheckBuyEmergencyEntity, or
        // the cast throws.
        val user = userRepository.user()
        netClients.add(ClientManager.getDeviceClient().checkBuyEmergency(
            loginCustomerId = user?.userId,
            imei = imei,
            accessToken = user?.accessToken,
            asynchronous = asynchronous,
            success = {
                success?.invoke(payloadOf(it) as CheckBuyEmergencyEntity)
            },
            error = {
                error?.invoke(it)
            }))
    }

    /**
     * 检查是否可以预加入活动
     */
    fun queryPreJoinAct(
        user: UserBean?,
        imei: String?,
        eventCode: String?,
        actType: String = "getAdvance",
        asynchronous: Boolean = true,
        success: ((PreJoinActEntity?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // The caller supplies the user, and a null user sends null ids. actType defaults to
        // "getAdvance", and the payload must be a PreJoinActEntity, or the cast throws.
        netClients.add(ClientManager.getDeviceClient().queryPreJoinAct(
            loginCustomerId = user?.userId,
            imei = imei,
            eventCode = eventCode,
            actType = actType,
            accessToken = user?.accessToken,
            asynchronous = asynchronous,
            success = {
                success?.invoke(payloadOf(it) as PreJoinActEntity)
            },
            error = {
                error?.invoke(it)
            }))
    }

    /**
     * 参与活动
     */
    fun joinInActivity(
        imei: String?,
        actCode: String?,
        loginCustomerId: String?,
        eventCode: String?,
        accessToken: String?,
        asynchronous: Boolean = true,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // The second positional argument is passed as null. A non-empty list is handed on
        // unchanged, and an empty list or any other result becomes success(null).
        netClients.add(ClientManager.getDeviceClient().joinInActivity(imei,
            null,
            accessToken,
            actCode,
            loginCustomerId,
            eventCode,
            asynchronous,
            success = {
                if (it is List<*>){
                    if (it.isNotEmpty()){
                        success?.invoke(it)
                    }else{
                        success?.invoke(null)
                    }
                }else{
                    success?.invoke(null)
                }
            },
            error = {
                error?.invoke(it)
            }))
    }

    /**
     * 修改追踪器位置信息
     */
    fun updateTrackerLocation(
        accessToken:String,
        mac:String,
        latitude: Double,
        longitude: Double,
        responseWithParams:Boolean?=null,
        success: ((r:Any?) -> Unit)?=null,
        error: ((ResponseThrowable) -> Unit)?=null,
    ) {
        // Callbacks are handed straight to the client without wrapping, so success receives
        // whatever the client produces.
        netClients.add(ClientManager.getDeviceClient().updateTrackerLocation(accessToken, mac, latitude, longitude,
            responseWithParams,
            success,
            error))
    }

    /**
     * 修改追踪器信息
     */
    fun updateTrackerInfo(
        petId: String,
        petName: String?,
        breed: String?,
        age: String?,
        weight: String?,
        sex: String?,
        avatar: String?,
        birthTimestamp: Long? = null,
        breedType: String? =null,
        loginCustomerId: String?,
        accessToken: String?,
        token: String,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // All arguments and both callbacks pass straight through in this method's own parameter
        // order.
        netClients.add(
            ClientManager.getDeviceClient().updateTrackerInfo(
                petId,
                petName,
                breed,
                age,
                weight,
                sex,
                avatar,
                birthTimestamp,
                breedType,
                loginCustomerId,
                accessToken,
                token,
                success,
                error
            )
        )
    }

    /**
     * 添加追踪器信息
     */
    fun addTrackerInfo(
        name: String?,
        breed: String?,
        avatar: String?,
        sex: String?,
        weight: String?,
        age: String?,
        birthTimestamp: Long? = null,
        breedType: String? =null,
        mac: String,
        scene: String?,
        loginCustomerId: String?,
        accessToken: String?,
        token: String,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Arguments are positional, and mac is placed after age and ahead of birthTimestamp, which
        // differs from this method's parameter order. Keep the client's order when editing.
        netClients.add(
            ClientManager.getDeviceClient().addTrackerInfo(
                name,
                breed,
                avatar,
                sex,
                weight,
                age,
                mac,
                birthTimestamp,
                breedType,
                scene,
                loginCustomerId,
                accessToken,
                token,
                success,
                error
            )
        )
    }

    /**
     * 获取上传图片地址
     */
    fun getTrackerUploadImageAddress(
        fileName: String,
        token: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Pass-through: the upload address arrives in success untyped, exactly as the client
        // returns it.
        netClients.add(
            ClientManager.getDeviceClient().getTrackerUploadImageAddress(
                fileName,
                token,
                success,
                error
            )
        )
    }


    /**
     * 新增追踪器电子围栏
     */
    fun addTrackerFence(
        imei: String? = null,
        fenceName: String? = null,
        longitude: String? = null,
        latitude: String? = null,
        radius: String? = null,
        address: String? = null,
        coordinateType: String? = null,
        token: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Every fence field is an optional string, and nulls are forwarded unchanged. Only token
        // is required.
        netClients.add(
            ClientManager.getDeviceClient().addTrackerFence(
                imei,
                fenceName,
                longitude,
                latitude,
                radius,
                address,
                coordinateType,
                token,
                success,
                error
            )
        )
    }

    /**
     * 更新追踪器电子围栏
     */
    fun updateTrackerFence(
        imei: String? = null,
        fenceId: String? = null,
        fenceName: String? = null,
        longitude: String? = null,
        latitude: String? = null,
        radius: String? = null,
        address: String? = null,
        coordinateType: String? = null,
        token: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Same as addTrackerFence plus fenceId, forwarded in the same positional order.
        netClients.add(
            ClientManager.getDeviceClient().updateTrackerFence(
                imei,
                fenceId,
                fenceName,
                longitude,
                latitude,
                radius,
                address,
                coordinateType,
                token,
                success,
                error
            )
        )
    }

    /**
     * 删除追踪器电子围栏
     */
    fun deleteTrackerFence(
        fenceId: String,
        token: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Pass-through delete by fenceId. Both callbacks go directly to the client.
        netClients.add(
            ClientManager.getDeviceClient().deleteTrackerFence(
                fenceId,
                token,
                success,
                error
            )
        )
    }

    fun getTrackerHistoryPosition(
        mac: String,
        startTime: String,
        endTime: String,
        pageSize: String = "200",
        token: String,
        success: ((TrackerHistoryPositionListResponse?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // pageSize is a string defaulting to "200". A result that is not a
        // TrackerHistoryPositionListResponse becomes null through the safe cast instead of
        // throwing.
        netClients.add(
            ClientManager.getDeviceClient().getTrackerHistoryPosition(
                mac,
                startTime,
                endTime,
                pageSize,
                token,
                { success?.invoke(it as? TrackerHistoryPositionListResponse) },
                error
            )
        )
    }


    /**
     * 添加音频
     */
    fun addSound(
        loginCustomerId: String?,
        mac: String?,
        soundSecond: Float?,
        soundName: String?,
        url: String?,
        accessToken: String?,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Pass-through: soundSecond and the other fields are forwarded as given, with callbacks
        // unwrapped.
        netClients.add(ClientManager.getDeviceClient().addSound(loginCustomerId,mac,soundSecond,soundName,url,accessToken,success,error))
    }

    /**
     * 获取音频列表
     */
    fun querySoundList(
        loginCustomerId: String?,
        mac: String?,
        accessToken: String?,
        success: ((List<SoundInfo>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Each result is logged first. A non-empty list is passed on and `return@querySoundList`
        // leaves only this lambda. An empty list or a non-list result falls through to an empty
        // list, not null.
        netClients.add(ClientManager.getDeviceClient().querySoundList(loginCustomerId,mac,accessToken,{
            ULog.d("声音获取结果: $it")
            if (it is List<*>) {
                if (it.isNotEmpty()) {
                    success?.invoke(it as List<SoundInfo>?)
                    return@querySoundList
                }

            }

            success?.invoke(emptyList())
        },error))
    }

    /**
     * 修改音频
     */
    @Deprecated(message = "Use modifySound() instead")
    fun modifySoundName(
        loginCustomerId: String?,
        mac: String?,
        name: String?,
        id: Long?,
        accessToken: String?,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Kept for existing callers. It forwards name and id to the client's modifySoundName
        // unchanged.
        netClients.add(ClientManager.getDeviceClient().modifySoundName(loginCustomerId,mac,name,id,accessToken,success,error))
    }

    /**
     * 修改音频
     *
     * @param mac tracker MAC
     * @param extParams 更多参数
     */
    fun modifySound(
        loginCustomerId: String?,
        mac: String?,
        id: Long?,
        extParams: Map<String, Any?>,
        accessToken: String?,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // extParams is forwarded as-is and may hold null values. Any field change beyond the name
        // goes through this map.
        netClients.add(ClientManager.getDeviceClient().modifySound(
            loginCustomerId,
            mac,
            id,
            extParams,
            accessToken,
            success,
            error
        ))
    }

    /**
     * 删除音频
     */
    fun delSound(
        loginCustomerId: String?,
        mac: String?,
        id: Long?,
        accessToken: String?,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Pass-through delete of one sound by id, with callbacks given directly to the client.
        netClients.add(ClientManager.getDeviceClient().delSound(loginCustomerId,mac,id,accessToken,success,error))
    }

    /**
     * 上传声音文件
     */
    fun upLoadMp3File(
        channel_code: String,
        loginCustomerId: String,
        access_token: String,
        file: File,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // The upload goes through the mid client rather than the device client, and all arguments
        // are required.
        netClients.add(ClientManager.getMidClient().upLoadMp3File(channel_code,loginCustomerId,access_token,file,success,error))
    }

    /**
     * 查询设备计划列表
     */
    fun queryPlanList(
        access_token: String,
        loginCustomerId: String,
        mac: String,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // The untyped result is passed to success unchanged, with the same `false` flag as the
        // other device queries.
        netClients.add(ClientManager.getDeviceClient().queryPlanList(access_token,loginCustomerId, mac,false,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }

    /**
     * 查询当前设备的计划
     */
    fun queryPlanDevice(
        access_token: String,
        loginCustomerId: String,
        mac: String,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Same shape as queryPlanList, for the current device's plan.
        netClients.add(ClientManager.getDeviceClient().queryPlanDevice(access_token,loginCustomerId, mac,false,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }
    /**
     * 查询宠物品种
     */
    fun queryVarietyChoiceList(
        type: String,
        success: ((List<DictionaryInfo>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Dictionary values are looked up by type alone, with every other filter null. The answer
        // is unwrapped with payloadOf, and an empty list or non-list result yields null.
        netClients.add(ClientManager.getBssClient().queryDictionaryValueListInfo(null,type,null,null,null,null,{ answer ->
            val it = payloadOf(answer)
            if (it is List<*>){
                if(it.isNotEmpty()){
                    success?.invoke(it as List<DictionaryInfo>?)
                }else{
                    success?.invoke(null)
                }
            }else{
                success?.invoke(null)
            }
        },{
            error?.invoke(it)
        }))
    }

    /**
     * The call-log methods below forward to the DAO of the same name. The suspend variants return
     * one snapshot, while the LiveData variants return an observable result.
     */
    suspend fun queryAllTrackerCallLogList(imei: String?, userId: String?): List<TrackerCallLog> {
        return UiDataBase.getInstance().trackerCallLogDao().queryAllTrackerCallLogList(imei,userId)
    }

    fun queryAllTrackerCallLogListLiveData(imei: String?, userId: String?): LiveData<List<TrackerCallLog>> {
        return UiDataBase.getInstance().trackerCallLogDao().queryAllTrackerCallLogListLiveData(imei,userId)
    }

    /**
     * Filters by callType as well as by imei and userId. The matching LiveData variant follows.
     */
    suspend fun queryTrackerCallLogListByType(callType: Int, imei: String?, userId: String?): List<TrackerCallLog> {
        return UiDataBase.getInstance().trackerCallLogDao().queryTrackerCallLogListByType(callType,imei,userId)
    }

    fun queryTrackerCallLogListByTypeLiveData(callType: Int, imei: String?, userId: String?): LiveData<List<TrackerCallLog>> {
        return UiDataBase.getInstance().trackerCallLogDao().queryTrackerCallLogListByTypeLiveData(callType,imei,userId)
    }

    /**
     * callType is logged before the row is handed to the DAO's insert.
     */
    suspend fun insertCallLog(callLog: TrackerCallLog) {
        ULog.i("insert callLog callType："+callLog.callType)
        UiDataBase.getInstance().trackerCallLogDao().insert(callLog)
    }

    /**
     * Looks up a single log by its time value. Null is returned when the DAO finds none.
     */
    suspend fun queryTrackerCallLogByTime(time: Long): TrackerCallLog? {
        return UiDataBase.getInstance().trackerCallLogDao().queryTrackerCallLogByTime(time)
    }

    /**
     * The whole object is passed to the DAO's update, so it should be one loaded earlier.
     */
    suspend fun updateTrackerCallLog(trackerCallLog:TrackerCallLog) {
        UiDataBase.getInstance().trackerCallLogDao().updateTrackerCallLog(trackerCallLog)
    }

    /**
     * Delegates to the DAO's deleteAllTrackerCllLog with no imei or user filter passed.
     */
    suspend fun deleteAllTrackerCllLog(){
        UiDataBase.getInstance().trackerCallLogDao().deleteAllTrackerCllLog()
    }

    /**
     * 通讯录数据
     */
    fun getFriendList(
        loginCustomerId: String,
        mac: String,
        friendType: Int,
        accessToken: String,
        success: ((List<TrackerFriend>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // The raw response is checked without payloadOf: it must be a BaseTrackList2Response with
        // a non-null list. Any other result, including a null list, yields an empty list.
        netClients.add(ClientManager.getDeviceClient().getFriendList(loginCustomerId,mac,friendType,accessToken,{
            ULog.d("getFriendList result: $it")
            if (it is BaseTrackList2Response<*> && it.list != null) {
                success?.invoke(it.list as List<TrackerFriend>)
            } else {
                success?.invoke(emptyList())
            }
        },error))
    }


    /**
     * Same narrowing as getFriendList: the list of a BaseTrackList2Response is passed on, and
     * anything else becomes an empty list.
     */
    fun getDeviceAttrList(
        loginCustomerId: String,
        mac: String,
        codeList: List<String>,
        accessToken: String,
        success: ((List<TrackerDeviceAttr>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(
            ClientManager.getDeviceClient().getDeviceAttrList(
                loginCustomerId, mac, codeList, accessToken,
                {
                    ULog.d("getDeviceAttrList result: $it")
                    if (it is BaseTrackList2Response<*> && it.list != null) {
                        success?.invoke(it.list as List<TrackerDeviceAttr>)
                    } else {
                        success?.invoke(emptyList())
                    }
                },
                error
            )
        )
    }

    /**
     * 查询训练视频url
     */
    fun queryTrainingVideoList(
        key: String,
        mvnoCode: String?,
        success: ((String?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // The config key joins the two values with an underscore, for example mvnoCode "ab" and
        // key "video" give "ab_video". A null mvnoCode becomes the text "null", giving
        // "null_video".
        val configKey = mvnoCode + "_" + key
        netClients.add(ClientManager.getBssClient().queryGuestConfig(null,configKey,null,null,null,{ answer ->
            // Only the first entry of the answer's data is read, and it must be a DictionaryInfo or
            // the cast throws. An empty or non-list result yields an empty string rather than null,
            // while the value itself may still be null.
            val it = payloadOf(answer)
            if (it is List<*> && it.isNotEmpty()){
                val result = it[0]
                val url = (result as DictionaryInfo).value
                success?.invoke(url)
            }else {
                success?.invoke("")
            }
        },{
            error?.invoke(it)
        }))
    }

    /**
     * 添加好友
     */
    fun petAddFriend(
        accessToken: String,
        loginCustomerId: String,
        mac: String,
        friendMac: String,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Pass-through: the untyped result goes to success unchanged.
        netClients.add(ClientManager.getDeviceClient().petAddFriend(accessToken,loginCustomerId, mac, friendMac,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }

    /**
     * 搜索宠物好友
     */
    fun petFriendSearch(
        accessToken: String,
        loginCustomerId: String,
        mac: String,
        macList: List<String>,
        success: ((List<PetSearchPetInfo>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // A non-empty list is passed on and the labelled return leaves only the lambda. Any other
        // result becomes an empty list.
        netClients.add(ClientManager.getDeviceClient().petFriendSearch(accessToken,loginCustomerId,mac,macList,{
            if (it is List<*>) {
                if (it.isNotEmpty()) {
                    success?.invoke(it as List<PetSearchPetInfo>?)
                    return@petFriendSearch
                }

            }

            success?.invoke(emptyList())
        },{
            error?.invoke(it)
        }))
    }

    /**
     * 查询共享群组列表
     */
    fun queryShareGroupList(accessToken:String?,loginCustomerId:String,imei:String,deleted:String?,
                            success:((List<ShareGroupBean>?)->Unit)?,error:((ResponseThrowable)->Unit)?) {
        // The answer is unwrapped with payloadOf. Both the empty-list and non-list branches yield
        // an empty list, so success never receives null here.
        netClients.add(ClientManager.getDeviceClient().queryShareGroupList(accessToken,loginCustomerId,imei,deleted,{ answer ->
            val it = payloadOf(answer)
            if(it is List<*>){
                if(it.isNotEmpty()){
                    success?.invoke(it as List<ShareGroupBean>?)
                }else{
                    success?.invoke(emptyList())
                }
            }else{
                success?.invoke(emptyList())
            }
        },{
            error?.invoke(it)
        }))
    }

    /**
     * 新增群成员
     */
    fun addShareGroup(accessToken:String?,loginCustomerId:String,imei:String,
                      mainCustomerId:String,qrCode:String?,
                      success:((Any?)->Unit)?,error:((ResponseThrowable)->Unit)?) {
        // qrCode may be null and is forwarded as given. The untyped result goes to success
        // unchanged.
        netClients.add(ClientManager.getDeviceClient().addShareGroup(accessToken,loginCustomerId,imei,mainCustomerId,qrCode,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }

    /**
     * 移除群成员
     */
    fun deleteShareGroup(accessToken:String?,loginCustomerId:String,imei:String,
                         memberCustomerId:String,
                         success:((Any?)->Unit)?,error:((ResponseThrowable)->Unit)?) {
        // Removes memberCustomerId from the imei's group, and the result is not inspected.
        netClients.add(ClientManager.getDeviceClient().deleteShareGroup(accessToken,loginCustomerId,imei,memberCustomerId,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }

    /**
     * 查询终端二维码信息
     */
    fun getTerminalQrCode(accessToken:String?,loginCustomerId:String,imei:String,
                          success:((GetTerminalQrCodeVO?)->Unit)?,error:((ResponseThrowable)->Unit)?) {
        // The unwrapped payload is passed on only when it is a GetTerminalQrCodeVO. Anything else
        // becomes null.
        netClients.add(ClientManager.getDeviceClient().getTerminalQrCode(accessToken,loginCustomerId,imei,{ answer ->
            val it = payloadOf(answer)
            if(it is GetTerminalQrCodeVO){
                success?.invoke(it)
            }else{
                success?.invoke(null)
            }

        },{
            error?.invoke(it)
        }))
    }
}
