/*
 * Keeps the signed-in user's local records and the account backend in step. It reads the cached
 * user, personal and VIP rows from UiDataBase. It sends login, registration, verification, binding
 * and query requests through ClientManager.getBssClient() and appends each returned handle to
 * netClients. A login picks its path from the configured loginMethod and resolves a device
 * identifier: the local IMEI, the device SN, or a device IMEI fetched by queryOpenDeviceImei. It
 * then sends a phone or email login, turns a User payload into a UserBean and stores it with
 * updateWithDelete. The device-based requests RSA-encrypt "mac|imei" into reqStr, sign it with
 * SHA-256 over the IMEI, the MAC and a hash of the app's signing certificate, and RSA-decrypt the
 * reply with the same embedded key.
 */
package com.ixvonia.ui.common.repository

import android.os.Build
import androidx.lifecycle.LiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.request.AliVO
import com.ixvonia.sdk.client.bss.entity.response.AuthInfoEntity
import com.ixvonia.sdk.client.bss.entity.response.CurrencyRate
import com.ixvonia.sdk.client.bss.entity.response.GetPicCodeEntity
import com.ixvonia.sdk.client.bss.entity.response.GoodsAgreement
import com.ixvonia.sdk.client.bss.entity.response.HkRealNameRecordInfo
import com.ixvonia.sdk.tracker.repository.client.bss.entity.InsideCommonLoginEntity
import com.ixvonia.sdk.client.bss.entity.response.IotRealNameBindInfoResponse
import com.ixvonia.sdk.client.bss.entity.response.RefreshTokenData
import com.ixvonia.sdk.client.bss.entity.response.RegisterResult
import com.ixvonia.sdk.client.bss.entity.response.SociaLoginData
import com.ixvonia.sdk.client.bss.entity.response.SyncIntegralToYouZanResp
import com.ixvonia.sdk.client.bss.entity.response.User
import com.ixvonia.sdk.service.bss.entity.response.VerCodeResult
import com.ixvonia.sdk.client.bss.entity.response.personal_info.AllPersonalInfo
import com.ixvonia.sdk.client.bss.entity.response.personal_info.PointsInfo
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.NoNetworkLoginInfo
import com.ixvonia.sdk.db.data.login.LoginBean
import com.ixvonia.sdk.db.data.personal.PersonalBean
import com.ixvonia.sdk.db.data.user.InsideCommonLoginBean
import com.ixvonia.sdk.db.data.user.LastUserBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.db.data.user.UserMap
import com.ixvonia.sdk.db.data.user.VipBean
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.utils.DeviceUtils
import com.ixvonia.sdk.utils.EncryptUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.config.MConfigManager
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.util.EncodeUtils
import com.ixvonia.ui.common.util.ImeiUtil
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import javax.crypto.Cipher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Each instance caches its own LiveData handles, so two instances query the DAOs separately. Some
 * callbacks run on GlobalScope coroutines, and others run on whatever thread the client uses for
 * its callbacks.
 */
class UserRepository : BaseRepository() {
    companion object {
        /**
         * These are the three user level strings, held as constants on the companion object.
         */
        const val USERLEVEL_GENERAL = "GENERAL"
        const val USERLEVEL_VIP = "VIP"
        const val USERLEVEL_VISITOR = "VISITOR"
        /**
         * These are the businessType codes for getVerCode. Besides being sent to the server, they
         * pick the tracking label recorded before the SMS request.
         */
        const val VERCODE_TYPE_NORMAL = 0
        const val VERCODE_TYPE_REGISTER = 1
        const val VERCODE_TYPE_RESET_PASSWORD = 2
    }

    /**
     * Each of these three fields is created by its accessor on first use and then reused. Repeated
     * calls on one instance therefore return the same observable.
     */
    private var userInfoLiveData:LiveData<PersonalBean>? = null
    private var userLiveData:LiveData<UserBean?>? = null
    private var vipInfoLiveData:LiveData<VipBean>? = null

    //欧洲版支持状态
    private var supportEuropean = false

    /**
     * The field is only assigned here and is not set back to null anywhere in this class. That is
     * why the !! after the null check cannot fail.
     */
    fun userLiveData(): LiveData<UserBean?>{
        if (userLiveData == null){
            userLiveData = UiDataBase.getInstance().userDao().queryLiveData()
        }
        return userLiveData!!
    }

    /**
     * Reads the stored user from userDao. It returns null when no row is present, for example
     * after logout() has deleted it.
     */
    suspend fun user(): UserBean? {
        return UiDataBase.getInstance().userDao().query()
    }

    /**
     * This class never writes the last-user table; it only reads it here. currentUserISO2 and
     * currentUserMvnoCode fall back to it when no current user is stored.
     */
    suspend fun lastUser(): LastUserBean? {
        return UiDataBase.getInstance().lastUserDao().query()
    }

    /**
     * Exposes the personal row that queryUserInfo replaces after each successful fetch.
     */
    fun userInfoLiveData(): LiveData<PersonalBean>{
        if (userInfoLiveData == null){
            userInfoLiveData = UiDataBase.getInstance().PersonalDao().queryLiveData()
        }
        return userInfoLiveData!!
    }

    /**
     * This is the one-shot read of the same personal row that userInfoLiveData observes.
     */
    suspend fun userInfo(): PersonalBean? {
        return UiDataBase.getInstance().PersonalDao().query()
    }

    /**
     * Overwrites the fields of the process-wide UserMap object. The password and social logins
     * call this with the new user's id and attributes, although the password logins skip it on
     * auto-login. logout() clears both fields.
     */
    fun updateUserMap(userId:String, custAttrValueList: List<Map<String, String>>? = null){
        ULog.d("updateUserMap userId = $userId, custAttrValueList = $custAttrValueList")
        UserMap.userId = userId
        UserMap.custAttrValueList = custAttrValueList
    }

    /**
     * Returns the UserMap object declaration itself, so callers observe every later update and
     * logout clearing.
     */
    fun getUserMap():UserMap{
        return UserMap
    }

    // 获取当前用户的ISO2
    suspend fun currentUserISO2() : String{
        // Resolution order is the stored user's registerCountry, then the last user's, then the
        // guest org info, and finally an empty string. Only null triggers a fallback, so an empty
        // registerCountry is returned as it is. Example: with no current user and a last user
        // whose country is "ID", the result is "ID" and guest info is never read.
        var user = user()
        if (user?.registerCountry != null) {
            return  (user?.registerCountry ?: "")
        }
        var lastUser = lastUser()
        if(lastUser?.registerCountry != null) {
            return  (lastUser?.registerCountry ?: "")
        }
        return BaseApplication.instance.getBackgroundManager().getGuestOrgInfo()?.iso2 ?: ""
    }

    /**
     * Uses the same null-only fallback chain as currentUserISO2, but for mvnoCode. The last step
     * calls getGuestOrgInfoAsync rather than getGuestOrgInfo.
     */
    suspend fun currentUserMvnoCode(): String{
        var user = user()
        if (user?.mvnoCode != null) {
            return  (user?.mvnoCode ?: "")
        }
        var lastUser = lastUser()
        if(lastUser?.mvnoCode != null) {
            return  (lastUser?.mvnoCode ?: "")
        }
        return BaseApplication.instance.getBackgroundManager().getGuestOrgInfoAsync()?.mvnoCode ?: ""
    }

    /**
     * Looks up the stored user on a GlobalScope coroutine and then requests personal info
     * asynchronously with needPkgFirstFlag set to true. When no user is stored, error receives
     * null instead of a ResponseThrowable. That call comes from the background coroutine.
     */
    fun queryUserInfo(success:((data: AllPersonalInfo?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)? = null){
        GlobalScope.launch {
            var user = UiDataBase.getInstance().userDao().query()
            if(user != null){
                // A null accessToken is sent as an empty string instead of stopping the call.
                queryUserInfo(true, user.userId, user.accessToken ?: "",true, success, error)
            }else{
                error?.invoke(null)
            }
        }
    }

    /**
     * On an AllPersonalInfo payload, this copies the profile into a PersonalBean and replaces the
     * cached row. It also stores pkgFirstFlag under "auto_switch_package" when present, and
     * whether basePayFlag is true under "traffic_account". Any other payload is reported as
     * success(null), not as an error.
     */
    private fun queryUserInfo(asynchronous: Boolean = true, loginCustomerId:String, accessToken:String,
                              needPkgFirstFlag: Boolean? = null,
                              success:((data: AllPersonalInfo?)->Unit)?,
                              error: ((e: ResponseThrowable?) -> Unit)? = null){
        netClients.add(ClientManager.getBssClient().queryUserInfo(asynchronous = asynchronous, loginCustomerId = loginCustomerId, accessToken = accessToken,
            needPkgFirstFlag = needPkgFirstFlag, success = {
                when (val it = payloadOf(it)){
                    is AllPersonalInfo -> {
                        // The PersonalBean constructor is called positionally. The argument order
                        // must match its parameter order, or fields end up in the wrong columns.
                        val personalBean = PersonalBean(
                            it.userCode, it.phone, it.email, it.nickname,
                            it.firstname, it.lastname, it.countryCode, it.identification, it.identificationType, it.gender,
                            it.countryName, it.province, it.city, it.area, it.street, it.address,
                            it.zipCode, it.company, it.basePayFlag,it.orgCode, it.orgId, it.orgName,
                            it.mvnoCode,it.mvnoId, it.mvnoName, it.enterpriseRemark, it.groupDiscFlag, it.pkgFirstFlag
                        )
                        // The database write runs in its own coroutine and is not awaited.
                        // Observers of userInfoLiveData may therefore update after the success
                        // callback has returned.
                        GlobalScope.launch {
                            UiDataBase.getInstance().PersonalDao().updateWithDelete(personalBean)
                        }
                        //套餐首次使用标志
                        it.pkgFirstFlag?.let{ flag ->
                            KVUtils.getInstance().put("auto_switch_package", flag)
                        }
                        //套餐支付方式
                        KVUtils.getInstance().put("traffic_account", it.basePayFlag == true)
                        // KVUtils is written before success runs, so the callback can already read
                        // both stored flags.
                        success?.invoke(it)
                    }
                    else -> {
                        success?.invoke(null)
                    }
                }
            }, error = { error?.invoke(it) }))
    }

    /**
     * Forwards the raw response without unwrapping it through payloadOf. A null response arrives
     * as success(null) rather than as an error.
     */
    fun queryUserRealnameVerify(asynchronous: Boolean = true, loginCustomerId:String, accessToken:String,
                                success:((data: Any?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)? = null){
        netClients.add(ClientManager.getBssClient().queryUserRealnameVerify(asynchronous, loginCustomerId = loginCustomerId, accessToken =  accessToken,
            success = {
                if(it != null){
                    success?.invoke(it)
                }else{
                    success?.invoke(null)
                }
            }, error = { error?.invoke(it) }))
    }

    /**
     * Unlike queryUserInfo, asynchronous defaults to false here, and source defaults to "APP". Any
     * payload that is not an HkRealNameRecordInfo is reported as success(null).
     */
    fun queryHkRealNameRecord(
        asynchronous: Boolean = false, loginCustomerId:String,
        source:String = "APP", accessToken:String, success:((data: HkRealNameRecordInfo?)->Unit)?,
        error: ((e: ResponseThrowable?) -> Unit)? = null){
        netClients.add(ClientManager.getBssClient().queryHkRealNameRecord(asynchronous=asynchronous, loginCustomerId = loginCustomerId, source=source, accessToken =  accessToken,
            success = {
                when (val it = payloadOf(it)){
                    is HkRealNameRecordInfo -> {
                        success?.invoke(it)
                    }
                    else -> {
                        success?.invoke(null)
                    }
                }
            }, error = { error?.invoke(it) }))
    }

    /**
     * asynchronous defaults to false. The iso2 and imei values are sent as given. A payload of any
     * other type is reported as success(null).
     */
    fun queryIotRealNameBindInfo(
        loginCustomerId:String, accessToken:String,
        asynchronous: Boolean = false, iso2: String, imei: String,
        success:((data: IotRealNameBindInfoResponse?)->Unit)?,
        error: ((e: ResponseThrowable?) -> Unit)? = null
    ){
        netClients.add(ClientManager.getBssClient().queryIotRealNameBindInfo(asynchronous=asynchronous, loginCustomerId = loginCustomerId, accessToken =  accessToken,
            iso2 = iso2, imei = imei,success = {
                when (val it = payloadOf(it)){
                    is IotRealNameBindInfoResponse -> {
                        success?.invoke(it)
                    }
                    else -> {
                        success?.invoke(null)
                    }
                }
            }, error = { error?.invoke(it) }))
    }

    /**
     * Sends the change with asynchronous set to true and passes the raw response through. It does
     * not touch the cached PersonalBean, so userInfoLiveData shows the edit only after a later
     * queryUserInfo.
     */
    fun updateUserInfo(loginCustomerId:String, accessToken:String, firstname:String?, lastname:String?,
                       nickname:String?, phone:String?, email:String?,
                              success:((data: Any?)->Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null){
        netClients.add(ClientManager.getBssClient().modifyPersonalInfo(true, loginCustomerId = loginCustomerId, accessToken = accessToken,
            firstname = firstname, lastname =  lastname, nickname =  nickname, phone = phone, email= email,
            success = {
                success?.invoke(it)
            }, error = { error?.invoke(it) }))

    }

    /**
     * This is the VIP counterpart of userLiveData. The cached row is written elsewhere, by
     * saveVipInfo after queryUserVipInfo.
     */
    fun vipInfoLiveData(): LiveData<VipBean>{
        if (vipInfoLiveData == null){
            vipInfoLiveData = UiDataBase.getInstance().vipDao().queryLiveData()
        }
        return vipInfoLiveData!!
    }

    /**
     * Returns null until a VIP row has been stored. logout() does not delete this row.
     */
    suspend fun vipInfo(): VipBean? {
        return UiDataBase.getInstance().vipDao().query()
    }

    //登录
    fun login(loginBean: LoginBean, msgCode:String? = null, uklOpenId:String? = null, asynchronous:Boolean? = null,
              randomId: String? = null, randomCode: String? = null, isAutoLogin: Boolean = false,
              success:((data: UserBean?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?) {
        // Both checks run before any request and report code 1000 synchronously. The first check
        // guarantees that loginBean.pwd!! below is non-null. Login type 1 (phone) requires
        // countryCode.
        if (loginBean.pwd.isNullOrEmpty()) {
            error?.invoke(ResponseThrowable(Throwable("Login password is null"), 1000, "Login password is null" ))
            return
        }
        // loginType 1: 手机号登录
        if (loginBean.loginType == 1 && loginBean.countryCode == null) {
            error?.invoke(ResponseThrowable(Throwable("Login with phone, but countryCode is null"), 1000, "Login with phone, but countryCode is null" ))
            return
        }

        // isAutoLogin only has an effect on the default path. The DEVICE_SN and OPEN_DEVICE_IMEI
        // paths pass false onward, so they always update UserMap on success.
        login(loginBean.countryCode, loginBean.account, loginBean.pwd!!, msgCode, uklOpenId, loginBean.loginType, asynchronous, randomId, randomCode, isAutoLogin, success, error)
    }

    /**
     * Dispatches on the remote config's loginMethod. "DEVICE_SN" and "OPEN_DEVICE_IMEI" choose the
     * device-specific paths. Any other value, including a null config or view state, goes to
     * defaultLogin.
     */
    fun login(countryCode:String? = null, userCode:String? = null, password:String, msgCode:String? = null, uklOpenId:String? = null,
              loginType:Int, asynchronous:Boolean? = null,
              randomId: String? = null, randomCode: String? = null, isAutoLogin: Boolean = false,
              success:((data: UserBean?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?) {
        var loginMethod = MConfigManager.getInstance().configBean?.viewState?.loginMethod
        ULog.d("user login loginMethod $loginMethod")
        when(loginMethod){
            "DEVICE_SN" ->{
                deviceSnLogin(countryCode, userCode, password, msgCode, uklOpenId,
                    loginType, asynchronous, randomId, randomCode,
                    success, error)
            }
            "OPEN_DEVICE_IMEI" ->{
                openDeviceImeiLogin(countryCode, userCode, password, msgCode, uklOpenId,
                    loginType, asynchronous, randomId, randomCode,
                    success, error)
            }
            else ->{ //默认登录方式
                defaultLogin(countryCode, userCode, password, msgCode, uklOpenId,
                    loginType, asynchronous, randomId, randomCode,
                    isAutoLogin, success, error)
            }
        }
    }

    /**
     * Logs in with no IMEI, imeiType 1 and the device SN as tmlDeviceSN. loginType 1 sends a phone
     * login, and every other value sends an email login that drops countryCode and msgCode.
     */
    fun deviceSnLogin(countryCode:String? = null, userCode:String? = null, password:String, msgCode:String? = null, uklOpenId:String? = null,
                      loginType:Int, asynchronous:Boolean? = null,
                      randomId: String? = null, randomCode: String? = null,
                      success:((data: UserBean?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?){
        if(loginType == 1){
            loginWithPhone(countryCode, userCode, password, msgCode, uklOpenId,
                null, 1, ImeiUtil.getTmlDeviceSN(), asynchronous,
                randomId, randomCode, false, success, error)
        }else{
            loginWithEmail(userCode, password, uklOpenId, null,
                1, ImeiUtil.getTmlDeviceSN(), asynchronous,
                randomId, randomCode, false, success, error)
        }
    }

    /**
     * When ImeiUtil already returns an IMEI, this simply behaves like defaultLogin. Otherwise it
     * exchanges the device SN for a server-issued device IMEI, caches that value with
     * putAbstractDeviceImei, and logs in with it as imei and imeiType 0. A null or empty SN fails
     * with an unknown throwable before any request.
     */
    fun openDeviceImeiLogin(countryCode:String? = null, userCode:String? = null, password:String, msgCode:String? = null, uklOpenId:String? = null,
                            loginType:Int, asynchronous:Boolean? = null,
                            randomId: String? = null, randomCode: String? = null,
                            success:((data: UserBean?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?){
        var abstractDeviceImei = ImeiUtil.getImei()
        ULog.d(" ImeiUtil.getAbstractDeviceImei() = $abstractDeviceImei")
        if(abstractDeviceImei.isNullOrEmpty()){
            val tmlDeviceSN = ImeiUtil.getTmlDeviceSN()
            if(!tmlDeviceSN.isNullOrEmpty()){
                // The SN is also passed as the imei argument, so it is the value encrypted into
                // reqStr and hashed into signatureStr.
                queryOpenDeviceImei(imei = tmlDeviceSN, mac = DeviceUtils.getMacAddress(),
                    tmlDeviceSN = ImeiUtil.getTmlDeviceSN(), asynchronous = asynchronous,
                    success = {
                        ULog.d("queryOpenDeviceImei result = $it")
                        ImeiUtil.putAbstractDeviceImei(it)
                        if(loginType == 1){
                            loginWithPhone(countryCode, userCode, password, msgCode, uklOpenId,
                                it, 0, null, asynchronous,
                                randomId, randomCode, false, success, error)
                        }else{
                            loginWithEmail(userCode, password, uklOpenId, it,
                                0, null, asynchronous,
                                randomId, randomCode, false, success, error)
                        }
                    } ,error = { error?.invoke(it) })
            }else{
                ULog.e("openDeviceImeiLogin tmlDeviceSN is null or empty")
                error?.invoke(createUnknownThrowable())
            }
        }else{
            defaultLogin(countryCode, userCode, password, msgCode, uklOpenId, loginType, asynchronous,
                randomId, randomCode, false, success, error)
        }
    }

    /**
     * For one specific package name, a fixed IMEI string replaces the device value. In every other
     * case ImeiUtil.getImei() is used. A null or empty result fails before any request is made.
     */
    fun defaultLogin(countryCode:String? = null, userCode:String? = null, password:String, msgCode:String? = null,
                     uklOpenId:String? = null, loginType:Int, asynchronous:Boolean? = null,
                     randomId: String? = null, randomCode: String? = null,
                     isAutoLogin: Boolean = false,
                     success:((data: UserBean?)->Unit)?,
                     error: ((e: ResponseThrowable?) -> Unit)?) {

        var imei : String?
        when {
            app.packageName == "com.lanrotor.lansatra" -> {
                imei = "000000000000000"
            }
            else -> imei = ImeiUtil.getImei()
        }
        // Both requests use imeiType 0 and no tmlDeviceSN, which is the reverse of deviceSnLogin's
        // imeiType 1 with an SN.
        if(!imei.isNullOrEmpty()){
            if(loginType == 1){
                loginWithPhone(countryCode,userCode,password,msgCode,uklOpenId, imei,0,
                    null,asynchronous, randomId, randomCode, isAutoLogin, success,error)
            }else{
                loginWithEmail(userCode,password,uklOpenId,imei, 0,null,asynchronous,
                    randomId, randomCode, isAutoLogin, success,error)
            }
        }else{
            error?.invoke(createUnknownThrowable())
        }
    }

    /**
     * The password is sent as the lowercased MD5 hex of the plain text; registration and password
     * reset use the same form. On a User payload, this starts guest handling and builds the
     * UserBean. It updates UserMap unless the login is automatic, caches a device IMEI and then
     * persists and reports. A non-User payload gives error(null). A null throwable from the client
     * never reaches the caller, because of it?.run.
     */
    private fun loginWithPhone(countryCode: String?, phone: String?, password: String, msgCode: String? = null,
                               uklOpenId:String? = null, imei: String? = null, imeiType:Int, tmlDeviceSN:String? = null,
                               asynchronous: Boolean? = null, randomId: String? = null,
                               randomCode: String? = null, isAutoLogin: Boolean = false,
                               success: ((data: UserBean) -> Unit)?, error: ((e: ResponseThrowable?) -> Unit)?) {
        netClients.add(
            ClientManager.getBssClient().login(
                loginType = "PHONE",
                countryCode = countryCode,
                account = phone,
                password = EncryptUtils.encryptMD5ToString(password).lowercase(Locale.US),
                msgCode = msgCode,
                imei = imei,
                imeiType = imeiType,
                tmlDeviceSN = tmlDeviceSN,
                uklOpenId = uklOpenId,
                asynchronous = asynchronous,
                randomId = randomId,
                randomCode = randomCode,
                success = { it ->
                    ULog.d("user login type is PHONE")
                    when (val it = payloadOf(it)) {
                        is User -> {
                            // Guest handling runs on Dispatchers.IO in parallel and is not awaited
                            // before the user row is saved.
                            handleGuestWhenLoginWithUser(it)
                            // registerCountry passes through getRegisterCountryIso2, so an empty
                            // value can be filled from mvnoCode. refreshToken is stored as null
                            // for this login.
                            val userBean = UserBean(
                                userId = it.userId, accessToken = it.accessToken, refreshToken = null, firstname = it.firstname, lastname = it.lastname,
                                registerCountry = getRegisterCountryIso2(it),
                                userCode = it.userCode, changImeiFlag = it.changImeiFlag, enterpriseRemark = it.enterpriseRemark,
                                orgCode = it.orgCode, orgName = it.orgName, orgId = it.orgId, mvnoCode = it.mvnoCode, mvnoId = it.mvnoId, mvnoName = it.mvnoName,
                                imei = it.imei, isBindPhone = it.isBindPhone, payType = it.payType, currencyType = it.currencyType,
                                custAttrValueList = it.custAttrValueList
                            )
                            // On auto-login, UserMap keeps whatever it already holds.
                            if (!isAutoLogin)
                                updateUserMap(userBean.userId, userBean.custAttrValueList)
                            ULog.d("login success ,imei = ${it.imei}")
                            // 判断是欧洲版还是android Q，保存AbstractDeviceImei
                            if(supportEuropean){
                                ULog.d("login result , type is europeanLogin , save AbstractDevice and add DEVICE_OPEN_ID config")
                                it.imei?.let { it1 ->
                                    ImeiUtil.putAbstractDeviceImei(it1)
                                }
                            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                                ULog.d("login result , type is android Q , save AbstractDevice and add DEVICE_OPEN_ID config")
                                ImeiUtil.getImei()?.let { it1 -> ImeiUtil.putAbstractDeviceImei(it1) }
                            }else{
                                ULog.d("login result normal , not need add DEVICE_OPEN_ID config")
                            }

                            // Only an explicit false writes the row on the client's callback
                            // thread before calling success. A null or true value launches a
                            // coroutine, so success then runs on a background dispatcher, after
                            // the write.
                            if (asynchronous == false) {
                                UiDataBase.getInstance().userDao().updateWithDelete(userBean)
                                success?.invoke(userBean)
                            } else {
                                GlobalScope.launch {
                                    UiDataBase.getInstance().userDao().updateWithDelete(userBean)
                                    success?.invoke(userBean)
                                }
                            }
                        }
                        else -> {
                            ULog.d("login error?.invoke(null)")
                            // The error callback receives null here, so callers cannot tell this
                            // case apart from other null-error paths by the throwable.
                            error?.invoke(null)
                        }
                    }

                },
                error = {
                    it?.run {
                        error?.invoke(it)
                    }
                }
            )
        )
    }

    /**
     * Both overloads reduce a login result to its orgId and userId for the shared guest handling.
     */
    private fun handleGuestWhenLoginWithUser(it: User) {
        handleGuestWhenLogin(it.orgId, it.userId)
    }

    private fun handleGuestWhenLoginWithUser(it: SociaLoginData) {
        handleGuestWhenLogin(it.orgId, it.userId)
    }

    /**
     * The call is fully qualified so that it reaches the package-level function and not this
     * two-argument member again. A null customer id is passed on as an empty string.
     */
    private fun handleGuestWhenLogin(orgId: String?, customerId: String?) {
        GlobalScope.launch(Dispatchers.IO) {
            com.ixvonia.ui.common.repository.handleGuestWhenLogin(orgId, customerId ?: "")
        }
    }

    /**
     * Mirrors loginWithPhone with loginType "EMAIL" and no countryCode or msgCode. Changes to the
     * post-login steps need to be made in both methods.
     */
    private fun loginWithEmail(email:String?, password:String, uklOpenId:String? = null, imei: String? = null, imeiType: Int,
                               tmlDeviceSN: String? = null, asynchronous:Boolean? = null,
                               randomId: String? = null, randomCode: String? = null, isAutoLogin: Boolean = false,
                               success:((data: UserBean?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?){
        netClients.add(
            ClientManager.getBssClient().login(
                loginType = "EMAIL",
                account = email,
                password = EncryptUtils.encryptMD5ToString(password).lowercase(Locale.US),
                imei = imei,
                imeiType = imeiType,
                tmlDeviceSN = tmlDeviceSN,
                uklOpenId = uklOpenId,
                asynchronous = asynchronous,
                randomId = randomId,
                randomCode = randomCode,
                success = {
                    ULog.d("user login type is EMAIL")
                    when (val it = payloadOf(it)) {
                        is User -> {
                            // Guest handling starts here, before the UserBean is built or saved,
                            // exactly as in the phone path.
                            handleGuestWhenLoginWithUser(it)
                            // registerCountry passes through getRegisterCountryIso2, and
                            // refreshToken is stored as null, the same as for a phone login.
                            val userBean = UserBean(
                                userId = it.userId, accessToken = it.accessToken, refreshToken = null, firstname = it.firstname, lastname = it.lastname, registerCountry = getRegisterCountryIso2(it),
                                userCode = it.userCode, changImeiFlag = it.changImeiFlag, enterpriseRemark = it.enterpriseRemark,
                                orgCode = it.orgCode, orgName = it.orgName, orgId = it.orgId, mvnoCode = it.mvnoCode, mvnoId = it.mvnoId, mvnoName = it.mvnoName,
                                imei = it.imei, payType = it.payType, isBindPhone = it.isBindPhone, currencyType = it.currencyType,
                                custAttrValueList = it.custAttrValueList
                            )
                            // Skipped on auto-login, like the phone path, so a stale UserMap can
                            // survive an automatic email login.
                            if (!isAutoLogin)
                                updateUserMap(userBean.userId, userBean.custAttrValueList)
                            ULog.d("login success ,imei = ${it.imei}")
                            // 判断是欧洲版还是android Q，保存AbstractDeviceImei
                            if(supportEuropean){
                                ULog.d("login result , type is europeanLogin , save AbstractDevice and add DEVICE_OPEN_ID config")
                                it.imei?.let { it1 ->
                                    ImeiUtil.putAbstractDeviceImei(it1)
                                }
                            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                                ULog.d("login result , type is android Q , save AbstractDevice and add DEVICE_OPEN_ID config")
                                ImeiUtil.getImei()?.let { it1 -> ImeiUtil.putAbstractDeviceImei(it1) }
                            }else{
                                ULog.d("login result normal , not need add DEVICE_OPEN_ID config")
                            }

                            // Uses the same explicit-false rule as the phone path: false writes
                            // inline before success, and anything else writes and reports from a
                            // coroutine.
                            if (asynchronous == false) {
                                UiDataBase.getInstance().userDao().updateWithDelete(userBean)
                                success?.invoke(userBean)
                            } else {
                                GlobalScope.launch {
                                    UiDataBase.getInstance().userDao().updateWithDelete(userBean)
                                    success?.invoke(userBean)
                                }

                            }
                        }
                        else -> {
                            // A payload other than User is reported as error(null).
                            ULog.d("login error?.invoke(null)")
                            error?.invoke(null)
                        }
                    }
                },
                error = {
                    it?.run {
                        // A null throwable from the client is dropped here, so neither callback
                        // fires in that case.
                        error?.invoke(it)
                    }
                }
            )
        )
    }

    /**
     * A non-empty registerCountry is returned unchanged. Otherwise three fixed mvnoCode values map
     * to fixed ISO2 codes. Anything else returns the original value, which may be null or empty.
     * Example: an empty registerCountry with one of the listed codes yields that code's country,
     * while an empty one with an unlisted code yields "".
     */
    private fun getRegisterCountryIso2(user: User): String? {
        if(!user.registerCountry.isNullOrEmpty()){
            return user.registerCountry!!
        }
        when(user.mvnoCode){
            "LansaTraUS" -> return "US"
            "LansaTraEU" -> return "DE"
            "LansaTraCN" -> return "CN"
        }
        return user.registerCountry
    }

    /**
     * Sends an EMAIL-type login with the password exactly as given, without the MD5 step the other
     * logins apply, plus imeiType 1 and the device SN. It does not save the UserBean, update
     * UserMap or run guest handling. It only reports the bean.
     */
    private fun noNetPreLogin(userCode: String?, password: String, uklOpenId: String? = null, tmlDeviceSN: String? = null,
                              randomId: String? = null, randomCode: String? = null,
                              success:((data: UserBean?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?){
        netClients.add(ClientManager.getBssClient().login(
            loginType = "EMAIL",
            countryCode = null,
            account = userCode,
            password=password,
            imeiType = 1,
            tmlDeviceSN = tmlDeviceSN,
            uklOpenId = uklOpenId,
            randomId = randomId,
            randomCode = randomCode,
            success = {
                when (val it = payloadOf(it)){
                    is User ->{
                        // The UserBean is built positionally here rather than with named
                        // arguments. The order must match the constructor, and custAttrValueList
                        // is not passed.
                        val userBean = UserBean(it.userId, it.accessToken, null, it.firstname,
                            it.lastname,it.userCode,it.changImeiFlag,it.registerCountry,
                            it.enterpriseRemark,it.orgCode,it.orgName,it.orgId,
                            it.mvnoCode,it.mvnoName,it.mvnoId,it.imei,it.payType,it.isBindPhone, currencyType = it.currencyType)
                        ULog.d("preLogin success ,imei = ${it.imei}")
                        // 判断是欧洲版还是android Q，保存AbstractDeviceImei
                        if(supportEuropean){
                            ULog.d("login result , type is europeanLogin , save AbstractDevice and add DEVICE_OPEN_ID config")
                            it.imei?.let { it1 ->
                                ImeiUtil.putAbstractDeviceImei(it1)
                            }
                        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                            ULog.d("login result , type is android Q , save AbstractDevice and add DEVICE_OPEN_ID config")
                            ImeiUtil.getImei()?.let { it1 -> ImeiUtil.putAbstractDeviceImei(it1) }
                        }else{
                            ULog.d("login result normal , not need add DEVICE_OPEN_ID config")
                        }
                        // success receives a UserBean that has not been persisted. The only caller
                        // in this class ignores it and builds its result from the
                        // insideCommonLogin data.
                        success?.invoke(userBean)
                    }
                    else -> error?.invoke(null)
                }
            },
            error = {
                it?.run{
                    error?.invoke(it)
                }
            }
        ))
    }

    //获取验证码
    fun getVerCode(countryCode:String, phone:String, businessType:Int,
                   randomId: String? = null, randomCode: String? = null,
                   success:((data: VerCodeResult?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?){
        //点击获取验证码打点
        var clickInfo = when (businessType) {
            // Any businessType outside 0 to 2 is tracked with the same label as a normal login,
            // but the raw value is still sent to the server.
            VERCODE_TYPE_NORMAL -> "登录"
            VERCODE_TYPE_REGISTER -> "注册"
            VERCODE_TYPE_RESET_PASSWORD -> "找回密码"
            else -> "登录"
        }
        // The click event is tracked before the SMS request, so it is counted even when the
        // request fails.
        StatisticsManagerImpl().track("GetCodeClick", JSONObject().apply { put("business_type", clickInfo); put("get_type", "手机号") })
        // A payload that is not a VerCodeResult is reported as success(null), not as an error.
        netClients.add(ClientManager.getBssClient().getVerCodeBySms(countryCode = countryCode,phone = phone,businessType = businessType,
            randomId = randomId, randomCode = randomCode, success = {
                when (val it = payloadOf(it)){
                    is VerCodeResult -> success?.invoke(it)
                    else -> success?.invoke(null)
                }
            },error = {
                it?.run{
                    error?.invoke(it)
                }
            } ))
    }

    //校验验证码
    fun verifyVerificationCode(countryCode:String, phone:String, businessType:Int, verCode:String,
                               success:((data: Any?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?){
        // The code entered by the user is sent as msgCode, and the raw response is passed through
        // unchanged.
        netClients.add(ClientManager.getBssClient().verifyVerificationCode(countryCode = countryCode,phone = phone,businessType = businessType,
            msgCode = verCode, success = {
                success?.invoke(it)
            },error = {
                it?.run{
                    error?.invoke(it)
                }
            } ))
    }

    //注册
    fun registerWithPhone(countryCode:String, phone:String, password:String, verCode:String,iso2:String,
                          randomId: String? = null, randomCode: String? = null,
                          success:((data: RegisterResult?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?){
        // Sends channelType "APP" and the same lowercased MD5 form of the password as the login
        // methods. A payload that is not a RegisterResult is reported as success(null).
        netClients.add(
            ClientManager.getBssClient().registerWithPhone(
                channelType = "APP",
                countryCode = countryCode,
                phone = phone,
                password = EncryptUtils.encryptMD5ToString(password).lowercase(Locale.US),
                verCode = verCode, iso2 = iso2,
                randomId = randomId,
                randomCode = randomCode,
                success = {
                    when (val it = payloadOf(it)) {
                        is RegisterResult->{
                            ULog.d("registerWithPhone register success")
                            success?.invoke(it)
                        }
                        else -> success?.invoke(null)
                    }
                },
                error = {
                    it?.run{
                        error?.invoke(it)
                    }
                }
            )
        )
    }

    /**
     * The email variant of registration, with the same password hashing and the same success(null)
     * rule for unexpected payloads.
     */
    fun registerWithEmail(email: String, password: String, iso2: String,
                          randomId: String? = null, randomCode: String? = null,
                          success:((data: RegisterResult?)->Unit)?,
                          error: ((e: ResponseThrowable?) -> Unit)?) {
        netClients.add(
            ClientManager.getBssClient().registerWithEmail(
                channelType = "APP", email = email,
                password = EncryptUtils.encryptMD5ToString(password).lowercase(Locale.US),
                iso2 = iso2, randomId = randomId,
                randomCode = randomCode,
                success = {
                    when (val it = payloadOf(it)) {
                        is RegisterResult->{
                            success?.invoke(it)
                        }
                        else -> success?.invoke(null)
                    }

                },
                error = {
                    it?.run{
                        error?.invoke(it)
                    }
                }
            )
        )
    }

    /**
     * Forwards the request and the raw response. queryPrimary is optional and is sent as given.
     */
    fun sendActivationEmail(email: String, customerId:String?, queryPrimary:String? = null,
                            success:((data: Any?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?) {
        netClients.add(
            ClientManager.getBssClient().sendActivationEmail(
                email = email, customerId = customerId,
                queryPrimary = queryPrimary,
                success = {
                           success?.invoke(it)
                },
                error = {
                    it?.run{
                        error?.invoke(it)
                    }
                }
            )
        )
    }

    /**
     * Forwards the email and the raw response. A null throwable is dropped by it?.run.
     */
    fun sendResetPasswordEmail(email: String, success:((data: Any?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?) {
        netClients.add(ClientManager.getBssClient().sendResetPasswordEmail(email = email,success = {
            success?.invoke(it)
        },error = {
            it?.run{
                error?.invoke(it)
            }
        }))
    }

    //找回密码
    fun resetUserPassword(countryCode:String, phone:String, password:String, verCode:String,
                          success:((data: Any?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?){
        // newPWD is given the same lowercased MD5 form as the login and registration passwords.
        netClients.add(
            ClientManager.getBssClient().resetUerPassword(
                countryCode = countryCode,
                phone = phone,
                newPWD = EncryptUtils.encryptMD5ToString(password).lowercase(Locale.US),
                verCode = verCode,
                success = {
                    success?.invoke(it)
                },
                error = {
                    it?.run{
                        error?.invoke(it)
                    }
                }
            )
        )
    }

    /**
     * Attaches the current IMEI from ImeiUtil, which may be null, to the bind request. success
     * carries no data.
     */
    fun bindPhone(accessToken: String, loginCustomerId: String, mobileNum: String, countryCode: String,
                  randomKey: String, remark: String?,
                  success: (() -> Unit)?, error: ((e: ResponseThrowable?) -> Unit)?){
        netClients.add(ClientManager.getBssClient().bindPhoneApp(accessToken = accessToken, loginCustomerId = loginCustomerId,
            mobileNum = mobileNum, countryCode = countryCode, randomKey = randomKey,
            remark = remark, imei = ImeiUtil.getImei(), success = {
                success?.invoke()
            }, error = { error?.invoke(it) }))
    }

    /**
     * Reads the stored user on a coroutine and delegates with its token and id; a null token is
     * sent as "". With no stored user, error(null) is called from the coroutine.
     */
    fun bindPhone(mobileNum: String, countryCode: String,
                  randomKey: String, remark: String?,
                  success: (() -> Unit)?, error: ((e: ResponseThrowable?) -> Unit)?) {
        GlobalScope.launch {
            val user = user()
            if (user != null) {
                bindPhone(user.accessToken ?: "", user.userId, mobileNum, countryCode, randomKey, remark, success, error)
            } else {
                error?.invoke(null)
            }
        }
    }

    //免登录
    fun getNoNetworkInfo(success: ((data: NoNetworkLoginInfo?) -> Unit)?, error: ((e: ResponseThrowable?) -> Unit)?) {
        // Each branch ends in a NoNetworkLoginInfo built from the decrypted credentials of
        // insideCommonLogin. The branch is chosen by the same loginMethod switch as login.
        var mac = DeviceUtils.getMacAddress()
        when (MConfigManager.getInstance().configBean?.viewState?.loginMethod) {
            "DEVICE_SN" -> {
                // DEVICE_SN branch: a device login with registerType "05" that uses the SN as the
                // imei, followed by noNetPreLogin. That call passes bean.uklOpenId as both the
                // account and the openId. The !! calls hold because the insideCommonLogin shown
                // here only calls success with a non-null bean. Its password is non-null whenever
                // customerId is.
                insideCommonLogin(imei=ImeiUtil.getTmlDeviceSN(), mac = mac, registerType = "05",
                    tmlDeviceSN = ImeiUtil.getTmlDeviceSN(), success = { bean ->
                        noNetPreLogin(bean?.uklOpenId, bean?.password!!, bean?.uklOpenId,
                            ImeiUtil.getTmlDeviceSN(), success = {
                                success?.invoke(NoNetworkLoginInfo(
                                    bean?.uklOpenId, bean?.password, bean!!.customerId, bean.accessToken, ImeiUtil.getImei()))
                            }, error = {
                                error?.invoke(it)
                            })
                    },
                    error = {
                        error?.invoke(it)
                    }
                )
            }
            "OPEN_DEVICE_IMEI" ->{
                // OPEN_DEVICE_IMEI branch: uses the local IMEI when it is present. Otherwise it
                // exchanges the device SN for a device IMEI, caches that value and logs in with
                // it. Only a null SN fails here. An empty SN goes on to queryOpenDeviceImei and is
                // rejected there.
                val imei = ImeiUtil.getImei()
                if (!imei.isNullOrEmpty()) {
                    insideCommonLogin(imei = imei, mac = mac, success = {
                        if (it != null) {
                            success?.invoke(NoNetworkLoginInfo(
                                it.uklOpenId, it.password, it.customerId, it.accessToken, imei))
                        } else {
                            success?.invoke(null)
                        }
                    }, error = {
                        error?.invoke(it)
                    })
                } else {
                    val tmlDeviceSN = ImeiUtil.getTmlDeviceSN()
                    if (tmlDeviceSN != null) {
                        queryOpenDeviceImei(
                            imei = tmlDeviceSN, mac = DeviceUtils.getMacAddress(),
                            tmlDeviceSN = ImeiUtil.getTmlDeviceSN(), asynchronous = null,
                            success = { deviceImei ->
                                ULog.d("queryOpenDeviceImei result = $deviceImei")
                                ImeiUtil.putAbstractDeviceImei(deviceImei)

                                insideCommonLogin(imei = deviceImei, mac = mac, success = { bean ->
                                    if (bean != null) {
                                        success?.invoke(NoNetworkLoginInfo(
                                            bean.uklOpenId, bean.password, bean.customerId, bean.accessToken, deviceImei))
                                    } else {
                                        success?.invoke(null)
                                    }
                                }, error = {
                                    error?.invoke(it)
                                })
                            }, error = {
                                error?.invoke(it)
                            })
                    } else {
                        error?.invoke(createUnknownThrowable())
                    }
                }
            }
            else -> {
                // Default branch: a device login using the SN as the imei. The result carries
                // username in the first slot, where the other branches put uklOpenId, and the
                // local IMEI.
                insideCommonLogin(imei=ImeiUtil.getTmlDeviceSN(), mac = mac, success = {
                    if (it != null) {
                        success?.invoke(NoNetworkLoginInfo(
                            it.username, it.password, it.customerId, it.accessToken, ImeiUtil.getImei()))
                    } else {
                        success?.invoke(null)
                    }

                },error = {
                    error?.invoke(it)
                }
                )
            }
        }
    }

    /**
     * Needs an IMEI. It uses the cached one if present, or otherwise asks asynGetAdvanImei and
     * fails with "Imei is null" when that returns nothing. registerCountry defaults to "ID".
     */
    fun advanLogin(mac: String, registerType: String? = null, registerCountry: String = "ID",
                   asynchronous:Boolean = true, openId: String? = "", userCode: String? = "",
                   success:((data: UserBean?)->Unit)?, error: ((e: ResponseThrowable?) -> Unit)?) {
        var imei = ImeiUtil.getImei()
        if(imei.isNullOrEmpty()){
                ImeiUtil.asynGetAdvanImei {
                    if (!it.isNullOrEmpty()) {
                        advanLogin(it, mac, registerType, registerCountry, asynchronous, openId, userCode, success, error)
                    } else {
                        error?.invoke(createUnknownThrowable("Imei is null"))
                    }
                }
        }else{
            advanLogin(imei, mac, registerType, registerCountry, asynchronous, openId, userCode, success, error)
        }
    }

    /**
     * Runs a device login with registerType "03" and no SN. It then fetches the profile and builds
     * the UserBean from it. setLogin stores the decrypted username and password with type 0 before
     * the id and token checks, so they are written even when this path fails afterwards.
     */
    private fun advanLogin(imei: String?, mac: String, registerType: String?, registerCountry: String,
                           asynchronous: Boolean, openId: String?, userCode: String?, success: ((data: UserBean?) -> Unit)?, error: ((e: ResponseThrowable?) -> Unit)?) {
        insideCommonLogin(imei = imei, mac = mac, registerType = "03", registerCountry = registerCountry,
            openId = null, userCode = null, tmlDeviceSN = null,
            asynchronous = asynchronous, success = {
                var loginRepository = LoginRepository()
                loginRepository.setLogin(null, it?.username, it?.password, 0)

                val customrId  = it?.customerId
                val accessToken = it?.accessToken
                if(customrId.isNullOrEmpty() || accessToken.isNullOrEmpty()){
                    ULog.d("advanLogin insideCommonLogin customrId is null or accessToken is null")
                    error?.invoke(createUnknownThrowable())
                    // This returns from the success lambda only, so nothing after it in the
                    // callback runs.
                    return@insideCommonLogin
                }
                queryUserInfo(asynchronous = asynchronous, loginCustomerId = customrId, accessToken = accessToken,
                    needPkgFirstFlag = null, success = {
                        if(it!=null){
                            // currencyType is fixed to "Rp". registerCountry comes from the caller
                            // rather than the profile, and imei is the value used for the device
                            // login.
                            var userBean = UserBean(
                                userId = customrId, accessToken = accessToken, refreshToken = null, firstname = it.firstname, lastname = it.lastname, registerCountry = registerCountry,
                                userCode = it.userCode, changImeiFlag = null, enterpriseRemark = it.enterpriseRemark,
                                orgCode = it.orgCode, orgName = it.orgName, orgId = it.orgId, mvnoCode = it.mvnoCode, mvnoId = it.mvnoId, mvnoName = it.mvnoName,
                                imei = imei, isBindPhone = it.isBindPhone, payType = null, currencyType = "Rp"
                            )
                            ULog.d("login result normal , not need add DEVICE_OPEN_ID config")
                            // Follows the inline-versus-coroutine pattern of the password logins,
                            // except that asynchronous here is a non-null Boolean.
                            if (!asynchronous) {
                                UiDataBase.getInstance().userDao().updateWithDelete(userBean)
                                ULog.d("advanLogin success ,imei = $imei")
                                success?.invoke(userBean)
                            } else {
                                GlobalScope.launch {
                                    UiDataBase.getInstance().userDao().updateWithDelete(userBean)
                                    ULog.d("advanLogin success ,imei = $imei")
                                    success?.invoke(userBean)
                                }
                            }
                        }else{
                            ULog.e("advanLogin queryPersonalInfo error")
                            // A null profile from queryUserInfo counts as a failure here, even
                            // though queryUserInfo reported it as success.
                            error?.invoke(createUnknownThrowable())
                        }
                    }, error = {
                        error?.invoke(it)
                    })
            }, error = {
                error?.invoke(it)
            }
        )
    }

    /**
     * A null imei leaves specialStr null, so the call fails before any request. registerCountry
     * defaults to "CN". success fires only after the base64 data field has been RSA-decrypted with
     * the embedded key and split on '|' into customerId, username and password with at least three
     * parts.
     */
    fun insideCommonLogin(imei: String?, mac: String, registerType: String? = null, registerCountry: String? = null,
                           openId: String? = "", userCode: String? = "", tmlDeviceSN: String? ="",
                          asynchronous: Boolean = true, success: ((data: InsideCommonLoginBean?) -> Unit)?,
                          error: ((e: ResponseThrowable?) -> Unit)?) {
        // 1.生成 reqStr
        val specialStr = imei?.let { getReqStr(mac, it) }
        if(specialStr.isNullOrEmpty()){
            ULog.d("insideCommonLogin", "insideCommonLogin reqStr result is null or empty")
            error?.invoke(createUnknownThrowable())
            return
        }
        // 2.生成 signatureStr
        val signatureStr = getSignatureStr(mac, imei)
        if(signatureStr.isNullOrEmpty()){
            ULog.d("insideCommonLogin", "insideCommonLogin signatureStr result is null or empty")
            error?.invoke(createUnknownThrowable())
            return
        }
        // 3.调用接口
        val reg = registerCountry ?: "CN"
        netClients.add(ClientManager.getBssClient().insideCommonLogin(_registerCountry = reg,
            reqStr = specialStr, _registerType = registerType, signatureStr = signatureStr, openId = openId,
            asynchronous = asynchronous, userCode = userCode, tmlDeviceSN = tmlDeviceSN,
            success = {
                if(it is InsideCommonLoginEntity){
                    ULog.d("insideLogin", "imei = $imei , mac = $mac , result = ${it.toString()}")
                    // rsa解密得到 customerId|username|password
                    val pubKey = EncodeUtils.base64Decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGRnlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0FYU9fSdlrTiWE5wIDAQAB")
                    val encryptData = EncodeUtils.base64Decode(it.data)
                    val decryptImei = decryptByPubKey(pubKey, encryptData)
                    var customerId : String? = null
                    var username : String? = null
                    var password : String? = null
                    if(decryptImei != null){
                        // Decodes the plaintext with the platform default charset.
                        // queryOpenDeviceImei uses Kotlin's String(bytes), which is UTF-8.
                        val result = String(decryptImei,Charset.defaultCharset())
                        // Example: "42|u1|pw" gives customerId "42", username "u1" and password
                        // "pw". Any parts after the third are ignored. "42|u1" leaves all three
                        // null and leads to the error branch.
                        var resultStrings : List<String> = result.split("|")
                        if(resultStrings.size >= 3){
                            customerId = resultStrings[0]
                            username = resultStrings[1]
                            password = resultStrings[2]
                        }else{
                            ULog.d("insideCommonLogin","insideLogin split result String size error , size = ${resultStrings.size}")
                        }
                        ULog.d("insideCommonLogin","insideLogin Result customerId = $customerId")
                    } else{
                        ULog.e("insideCommonLogin","insideLogin decryptByPubKey error , result is null")
                    }
                    if(customerId != null){
                        // When the response has no uklOpenId, the decrypted password text is
                        // stored in its place.
                        success?.invoke(InsideCommonLoginBean(it.accessToken, it.uklOpenId ?: password.toString(),
                            customerId, username, password))
                    }else{
                        ULog.d("insideCommonLogin customerId is null")
                        error?.invoke(createUnknownThrowable())
                    }

                }else{
                    ULog.d("insideCommonLogin InsideCommonLoginEntity is null")
                    error?.invoke(createUnknownThrowable())
                }
            },
            error = { error?.invoke(it) }
        ))
    }

    /**
     * Builds reqStr and signatureStr the same way as insideCommonLogin, but always targets "CN".
     * It rejects a blank tmlDeviceSN only after both values are computed. tmlType defaults to the
     * device model. A String response is base64-decoded and RSA-decrypted, and the plaintext is
     * passed to success as the device IMEI.
     */
    fun queryOpenDeviceImei(imei: String, mac: String, tmlDeviceSN: String?, tmlType: String?=null, asynchronous: Boolean? = null,
                            success: ((data: String) -> Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null) {
        // 1.生成 reqStr
        val specialStr = getReqStr(mac, imei)
        if(specialStr.isNullOrEmpty()){
            ULog.i("queryOpenDeviceImei reqStr result is null or empty")
            error?.invoke(createUnknownThrowable())
            return
        }
        // 2.生成 signatureStr
        val signatureStr = getSignatureStr(mac, imei)
        if(signatureStr.isNullOrEmpty()){
            ULog.i("queryOpenDeviceImei signatureStr result is null or empty")
            error?.invoke(createUnknownThrowable())
            return
        }
        // 3.调用接口
        if(tmlDeviceSN.isNullOrBlank()){
            ULog.i("queryOpenDeviceImei tmlDeviceSN is null or empty")
            error?.invoke(createUnknownThrowable())
            return
        }
        netClients.add(ClientManager.getBssClient().queryOpenDeviceImei(registerCountry = "CN",
                reqStr = specialStr, signatureStr = signatureStr, tmlDeviceSN = tmlDeviceSN,
                tmlType = tmlType ?: android.os.Build.MODEL, asynchronous = asynchronous,
                success = {
                    if(it is String){
                        //rsa解密得到deviceImei
                        val pubKey = EncodeUtils.base64Decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGRnlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0FYU9fSdlrTiWE5wIDAQAB")
                        // The response string must be base64 of ciphertext made with the matching
                        // private key. Anything else fails decryption and ends in an unknown
                        // throwable.
                        val encryptData = EncodeUtils.base64Decode(it)
                        val decryptImei = decryptByPubKey(pubKey, encryptData)
                        ULog.d("decryptByPubKey result size = ${decryptImei?.size}")
                        if(decryptImei != null){
                            val result = String(decryptImei)
                            // success runs before the log line, so an exception thrown from the
                            // callback skips that log.
                            success?.invoke(result)
                            ULog.d("queryOpenDeviceImei succcess,decryptImei = $result")
                        }else{
                            ULog.e("queryOpenDeviceImei error, result decrypt error")
                            error?.invoke(createUnknownThrowable())
                        }
                    }else{
                        ULog.e("queryOpenDeviceImei error, result is not String")
                        error?.invoke(createUnknownThrowable())
                    }
                }, error = { error?.invoke(it) })
        )
    }

    /**
     * Joins the MAC and IMEI with '|' and trims only the ends of the joined text. It encodes the
     * result as UTF-8, RSA-encrypts it under the embedded key and base64-encodes the ciphertext.
     * Example: MAC "aa:bb" and IMEI "123" encrypt "aa:bb|123".
     */
    private fun getReqStr(mac: String, imei: String) : String?{
        val originStr = "$mac|$imei".trim()
        val originByte = originStr.toByteArray()
        val pubKey = EncodeUtils.base64Decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGRnlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0FYU9fSdlrTiWE5wIDAQAB")
        // With a 1024-bit key and PKCS#1 v1.5 padding, at most 117 plaintext bytes fit. The key
        // size and padding must match what the server uses to decrypt reqStr.
        val encodeByte = EncryptUtils.encryptRSA(originByte, pubKey, 1024,"RSA/ECB/PKCS1Padding") // encryptData
        val specialStr = EncodeUtils.base64Encode2String(encodeByte)  //reqStr
        ULog.d("getReqStr : mac = $mac , imei = $imei reqStr = $specialStr")
        return specialStr
    }

    /**
     * Hashes this app's first signing certificate, in char-string form, with SHA-256 to a
     * lowercase romKey. It then returns the SHA-256 of imei + mac + romKey. The value therefore
     * depends on the signing certificate and on the order of concatenation. It returns null when
     * no signature is found, and both callers treat that as a failure.
     */
    private fun getSignatureStr(mac: String, imei: String?) : String?{
        // 1.获取App包名
        var appPackageName = BaseApplication.instance.packageName
        ULog.d("getSignatureStr appPackageName = $appPackageName")
        // 2.获取Sign
        val signatures = AppUtils.getAppSignatures(appPackageName)
        if(!signatures.isNullOrEmpty()){
            // Only the first signature is used. If the app has several signers, the order that
            // AppUtils returns decides the result.
            val appSignature = signatures[0].toCharsString()
            // sha256 of sign
            val romKey = EncryptUtils.encryptSHA256ToString(appSignature)!!.lowercase()
            ULog.d("getSignatureStr request before encrypt mac = $mac , imei = $imei , romKey =$romKey, appSignature = $appSignature")
            // The second hash is not explicitly lowercased, unlike romKey, so its case is whatever
            // encryptSHA256ToString produces.
            val signatureStr = EncryptUtils.encryptSHA256ToString(imei + mac + romKey)
            ULog.d("getSignatureStr request after encrypt  ,SHA256_SignatureStr = $signatureStr")
            return signatureStr
        }else{
            return null
        }
    }

    /**
     * Decrypts with the X.509-encoded public key in RSA/ECB/PKCS1Padding mode, which only succeeds
     * for data encrypted with the matching private key. Any exception, such as a bad key, null
     * input or a wrong ciphertext length, is logged and turned into null.
     */
    private fun decryptByPubKey(publicKeyByte: ByteArray, encryptData: ByteArray?): ByteArray? {
        return try {
            val keyFactory = KeyFactory.getInstance("RSA")
            // 用X509格式的字节数组创建公钥
            val x509KeySpec = X509EncodedKeySpec(publicKeyByte)
            // 产生公钥
            val key = keyFactory.generatePublic(x509KeySpec)
            // 数据解密
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, key)
            cipher.doFinal(encryptData)
        } catch (e:Exception) {
            ULog.d("PersonalRepository","decryptByPubKey error ,error = $e")
            e.printStackTrace()
            null
        }
    }

    /**
     * Forwards every argument, plus responseWithParams in its positional slot, and passes the raw
     * response through.
     */
    fun checkSocialUser(authCode: String? = null, openId: String? = null, email: String? = null,
                        socialType:String, thirdPartyKey: String? = null,
                        responseWithParams: Boolean? = false, success: ((user: Any?) -> Unit)? = null,
                        error: ((e: ResponseThrowable?) -> Unit)? = null){
        netClients.add(
            ClientManager.getBssClient().checkSocialUser(
                authCode = authCode,
                openId = openId,
                email = email,
                socialType = socialType,
                thirdPartyKey = thirdPartyKey,
                responseWithParams,
                success = {
                    success?.invoke(it)
                },
                error = { error?.invoke(it) }
            )
        )
    }

    /**
     * On SociaLoginData, the UserBean keeps refreshToken, unlike the password logins, and UserMap
     * is updated unconditionally. The returned password is RSA-decrypted and stored through
     * setLogin with type 2. The UserBean is reported but not written to userDao here.
     */
    fun socialLogin(token: String, socialType: String, nickName: String?, registerCountry: String?,
                    thirdPartyKey: String? = null, openId: String? = null, responseWithParams: Boolean? = false,
                    success: ((data: UserBean?) -> Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null){
        netClients.add(
            ClientManager.getBssClient().socialLogin(
                token = token,
                socialType = socialType,
                nickName = nickName,
                registerCountry = registerCountry,
                thirdPartyKey = thirdPartyKey,
                openId = openId,
                responseWithParams = responseWithParams,
                success = {
                    when (val it = payloadOf(it)){
                        is SociaLoginData -> {
                            handleGuestWhenLoginWithUser(it)
                            val userBean = UserBean(
                                userId = it.userId, accessToken = it.accessToken,
                                firstname = null, lastname = null, changImeiFlag = null,
                                registerCountry = it.registerCountry, userCode = it.username,
                                enterpriseRemark = it.enterpriseRemark,
                                orgCode = it.orgCode, orgName = it.orgName, orgId = it.orgId,
                                mvnoCode = it.mvnoCode, mvnoId = it.mvnoId, mvnoName = it.mvnoName,
                                imei = null, isBindPhone = null,
                                payType = it.payType, currencyType = it.currencyType,
                                refreshToken = it.refreshToken, custAttrValueList = it.custAttrValueList
                            )
                            updateUserMap(userBean.userId, userBean.custAttrValueList)
                            // 处理密码
                            val pubKey = EncodeUtils.base64Decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGRnlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0FYU9fSdlrTiWE5wIDAQAB")
                            // it.password is expected to be base64 RSA ciphertext. If decryption
                            // fails, setLogin is skipped, but success is still reported.
                            val encryptData = EncodeUtils.base64Decode(it.password)
                            val decryptImei = decryptByPubKey(pubKey, encryptData)
                            if(decryptImei != null){
                                val password = String(decryptImei)
                                val loginRepository = LoginRepository()
                                loginRepository.setLogin(null, it.username, password, 2)
                            }
                            success?.invoke(userBean)
                        }
                        else -> {
                            error?.invoke(null)
                        }
                    }

                },
                error = { error?.invoke(it) }
            )
        )
    }

    /**
     * A payload that is not an AuthInfoEntity is reported as error(null), unlike several queries
     * above that turn it into success(null).
     */
    fun getAuthInfo(socialType: String, thirdPartyKey: String, alipayVO: AliVO? = null, weixinVO: String? = null,
                    responseWithParams: Boolean? = false,
                    success: ((data: AuthInfoEntity?) -> Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null){
        netClients.add(ClientManager.getBssClient().getAuthInfo(socialType, thirdPartyKey, alipayVO, weixinVO,
            responseWithParams, success = {
            when (val it = payloadOf(it)) {
                is AuthInfoEntity -> {
                    success?.invoke(it)
                }
                else -> error?.invoke(null)
            }
        }, error = { error?.invoke(it) } ))
    }

    /**
     * On RefreshTokenData, saving and reporting are handed to refreshSocialTokenAndSave in a
     * GlobalScope coroutine, together with this repository. Any other payload gives error(null).
     */
    fun refreshSocialToken(accessToken: String, refreshToken: String, asynchronous: Boolean? = null,
                           isAutoLogin: Boolean = false,
                           success: ((data: UserBean?) -> Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null){
        netClients.add(ClientManager.getBssClient().socialRefreshToken(accessToken, refreshToken,
            asynchronous = asynchronous,
            success = {
                when (val it = payloadOf(it)) {
                    is RefreshTokenData -> {
                        GlobalScope.launch {
                            refreshSocialTokenAndSave(it, isAutoLogin, this@UserRepository, success, error)
                        }
                    }
                    else -> error?.invoke(null)
                }
            }, error = { error?.invoke(it) }))
    }


    fun queryAgreement(loginCustomerId:String, accessToken:String, imei: String? = null,
                       responseWithParams: Boolean? = false,
                       success:((data: GoodsAgreement?)->Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null){
        // The response is cast to ParamsEntity with as and its data field is checked. A
        // GoodsAgreement goes to success, and any other data goes to error(null).
        netClients.add(ClientManager.getBssClient().queryAgreement(
            responseWithParams,
            loginCustomerId,
            imei,
            accessToken,
            successCallback = {
                var data = (it as ParamsEntity<*>).data
                if(data is GoodsAgreement){
                    success?.run { this(data as GoodsAgreement) }

                }else{
                    error?.run { this(null) }
                }
            },errorCallback = {
                error?.invoke(it)
            } ))
    }

    /**
     * Forwards the ids and the raw response. payAgreeId is sent as a whole array in one request.
     */
    fun unbindAgreement(loginCustomerId:String, payAgreeId:Array<String>, goodsCode:String?,
                        accessToken:String, responseWithParams: Boolean? = false, success:((data: Any?)->Unit)? = null,
                        error: ((e: ResponseThrowable?) -> Unit)? = null){
        netClients.add(ClientManager.getBssClient().unbindAgreement(responseWithParams, loginCustomerId, payAgreeId, goodsCode,
            accessToken, successCallback = {
            success?.invoke(it)
        },errorCallback = {
            error?.invoke(it)
        } ))
    }

    /**
     * Forwards state and the raw response. The locally stored "auto_switch_package" value is not
     * changed here.
     */
    fun editPackageFirstUse(loginCustomerId:String, accessToken:String, state:Boolean,responseWithParams: Boolean? = false,
                            success:((data: Any?)->Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null){
        netClients.add(ClientManager.getBssClient().editPackageFirstUse(responseWithParams, loginCustomerId, accessToken,state, successCallback = {
            success?.invoke(it)
        },errorCallback = {
            error?.invoke(it)
        } ))
    }

    /**
     * Anything other than a GetPicCodeEntity is reported as success(null), so callers must check
     * for null themselves.
     */
    fun GetPicRandomCode(success:((data: GetPicCodeEntity?)->Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null){
        netClients.add(ClientManager.getBssClient().getPicRandomCode( successCallback = {
            if(it is GetPicCodeEntity){
                success?.run{ this(it) }
            }else{
                success?.run{ this(null) }
            }
        }, errorCallback = {
            error?.invoke(it)
        } ))
    }

    /**
     * Unwraps the response with payloadOf and sends asynchronous as true. A payload that is not
     * PointsInfo is reported as error(null).
     */
    fun queryUserPoint(accessToken:String, loginCustomerId:String,
                       success:((data: PointsInfo?)->Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null){
        netClients.add(ClientManager.getBssClient().queryUserPoint(accessToken, loginCustomerId, true,
            successCallback = {
                var data = payloadOf(it)
                if(data is PointsInfo){
                    success?.run { this(data as PointsInfo) }
                }else{
                    error?.run { this(null) }
                }
            },errorCallback = {
                error?.invoke(it)
            } ))
    }

    /**
     * Reads the user through a new UserRepository instance, which reads the same database as
     * user(). With no stored user, error(null) is called from the coroutine.
     */
    fun queryUserVipInfo(success:((data: VipBean?)->Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null){
        GlobalScope.launch {
            var user = UserRepository().user()
            if(user != null){
                queryUserVipInfo(user.accessToken ?: "", user.userId, success, error)
            }else{
                error?.invoke(null)
            }
        }
    }

    /**
     * The request is only sent when WebAppConfig.merberShip is true. Otherwise the method returns
     * without calling either callback. On a response, saveVipInfo runs in a coroutine to store the
     * row and report.
     */
    private fun queryUserVipInfo(accessToken:String, loginCustomerId:String,
                         success:((data: VipBean?)->Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null){
        if(WebAppConfig.merberShip) {
            netClients.add(ClientManager.getBssClient().queryUserVipInfo(accessToken, loginCustomerId, true, successCallback = {
                GlobalScope.launch {
                    saveVipInfo(it, error, loginCustomerId, success)
                }
            }, errorCallback = { error?.invoke(it) }))
        }
    }

    /**
     * Only the server is updated. The stored user's registerCountry, and so currentUserISO2, keep
     * the old value until the next login rewrites the row.
     */
    fun updateUserRegisterCountry(accessToken: String, loginCustomerId: String, registerCountry: String,
                                  success:((data: Any?)->Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null) {
        netClients.add(ClientManager.getBssClient().updateUserRegisterCountry(true, loginCustomerId, accessToken, registerCountry,
            success = {
                success?.invoke(it)
            },
            error = {
                error?.invoke(it)
            }
        ))
    }

    fun queryCurrencyRateInfo(loginCustomerId: String, accessToken: String, mvnoCode: String, sourceCurrency: String, targetCurrency: String,
                              success:((data: CurrencyRate?)->Unit)? = null, error: ((e: ResponseThrowable?) -> Unit)? = null) {
        // The response is cast to ParamsEntity. A CurrencyRate in its data field goes to success,
        // and anything else gives error(null).
        netClients.add(ClientManager.getBssClient().queryCurrencyRateInfo(true, loginCustomerId, accessToken, mvnoCode, sourceCurrency, targetCurrency,
            success = {
                var data = (it as ParamsEntity<*>).data
                if(data is CurrencyRate){
                    success?.invoke(data as CurrencyRate)
                } else{
                    error?.invoke(null)
                }
            },
            error = {
                error?.invoke(it)
            }
        ))
    }

    fun syncIntegralToYouZan(loginCustomerId: String?, accessToken: String?,
                             success:((data: SyncIntegralToYouZanResp?)->Unit)? = null,
                             error: ((e: ResponseThrowable?) -> Unit)? = null) {
        // A response of any other type becomes a success carrying a default response object built
        // with false and null, never an error.
        netClients.add(ClientManager.getBssClient().syncIntegralToYouZan(loginCustomerId, accessToken,
            success = {
                when(it){
                    is SyncIntegralToYouZanResp->{
                        success?.invoke(it)
                    }
                    else -> success?.invoke(SyncIntegralToYouZanResp(false, null))
                }
            },
            error = {
                error?.invoke(it)
            }
        ))
    }

    /**
     * Deletes the stored user row and clears UserMap. The personal and VIP rows, the last-user row
     * and the KVUtils values written by queryUserInfo are left in place.
     */
    suspend fun logout() {
        UiDataBase.getInstance().userDao().delete()
        UserMap.userId = null
        UserMap.custAttrValueList = null
    }

}
