/*
 * Backs eSIM and OTA SIM operations in a ViewModel. Server queries, activation and operation
 * reports go to SimRepository with the credentials in authorizeBean, read at the moment of each
 * call. Callback APIs become suspend functions through suspendCancellableCoroutine, and every
 * resume is guarded by isActive so only the first outcome counts. The location payload for
 * activation comes from the network operator's mcc and mnc; when there is none, it falls back to
 * GPS, then Baidu location, then reverse geocoding, each with its own timeout. Local SIM, packet
 * and profile tables are read to find bound cards and unknown enabled profiles.
 */
package com.ixvonia.sdk.usim.model

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.core.database.sim.ThirdPartyEsimBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.core.bean.ActivateSimBean
import com.ixvonia.sdk.usim.core.bean.ActivationCodeBean
import com.ixvonia.sdk.service.sim.SimClient
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.client.sim.entity.OtaSimListBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.usim.GeocodeCountryListener
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.BaiduCountryCodeCallback
import com.ixvonia.sdk.usim.BaiduLocationCallback
import com.ixvonia.sdk.usim.EffectiveTimeComparator
import com.ixvonia.sdk.usim.MccCountryTable
import com.ixvonia.sdk.usim.OneShotLocationListener
import com.ixvonia.sdk.usim.OtaSimListCallback
import com.ixvonia.sdk.usim.OtaSimListResumer
import com.ixvonia.sdk.usim.QuerySimListCallback
import com.ixvonia.sdk.usim.QuerySimListErrorCallback
import com.ixvonia.sdk.usim.bean.ActivateBean
import com.ixvonia.sdk.usim.bean.SimServerResult
import com.ixvonia.sdk.usim.client.ActivateSimErrorHandler
import com.ixvonia.sdk.usim.client.ActivateSimInvoker
import com.ixvonia.sdk.usim.client.ExpiredSimHandler
import com.ixvonia.sdk.usim.core.bean.AuthorizeBean
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean
import com.ixvonia.sdk.usim.repository.SimRepository
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import com.ixvonia.sdk.utils.TimeUtils
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient

class TwoInOneSimModel: ViewModel() {
    private val logTag = "TwoInOneSimClient"
    /**
     * Token, userId and userCode come from here for each server call and are read when the method
     * runs. A null bean therefore sends null credentials instead of failing. The exceptions are
     * queryOtaSimListSync and getActivationCode, which check for null first.
     */
    var authorizeBean: AuthorizeBean? = null
    val stateHolder = MccCountryTable()

    private val repository = SimRepository()

    /**
     * Callback form of the sales-offer query for one iccid. A null errorCallback drops errors
     * silently. The suspend wrappers queryOtaSimSalesSync and queryOtaSimOfferList share the same
     * repository call but map its outcome themselves.
     */
    fun queryOtaSimSalesOffers(
        iccid: String,
        success: (List<QueryOtaSimSalesVO>?) -> Unit,
        errorCallback: ((ResponseThrowable?) -> Unit)?
    ) {
        val authorizationToken = authorizeBean?.accessToken
        val mDongId = authorizeBean?.userId
        repository.queryOtaSimOfferList(
            iccid, authorizationToken, mDongId,
            { success.invoke(it) },
            { errorCallback?.invoke(it) }
        )
    }

    /**
     * Null uuid and eid become empty strings before the repository call. Every other nullable
     * argument is passed through unchanged. reportHistory is the caller in this class, and it
     * fills these positions from its own parameters.
     */
    fun operationNotify(
        uuid: String?,
        eid: String?,
        operateType: Int,
        result: Boolean,
        iccid: String?,
        deviceModel: String?,
        networkType: Int,
        errorCode: String?,
        activateType: String?,
        activateFail: String,
        onSuccess: ((Any?) -> Unit)?,
        onError: ((ResponseThrowable?) -> Unit)?
    ) {
        val authorizationToken = authorizeBean?.accessToken
        val mDongId = authorizeBean?.userId
        val mAccount = authorizeBean?.userCode
        repository.operationNotify(
            uuid ?: "", eid ?: "", operateType, result, iccid, deviceModel, networkType, errorCode, activateType,
            activateFail, authorizationToken, mDongId, mAccount,
            { onSuccess?.invoke(it) },
            { onError?.invoke(it) }
        )
    }

    /**
     * Lists the user's OTA SIMs. Every caller in this class passes null for esimIccid. With null
     * callbacks, the result or error is discarded.
     */
    fun queryOtaSims(
        esimIccid: String?,
        successCallback: ((OtaSimListBean?) -> Unit)?,
        errorCallback: ((ResponseThrowable?) -> Unit)?
    ) {
        val authorizationToken = authorizeBean?.accessToken
        val mDongId = authorizeBean?.userId
        val mAccount = authorizeBean?.userCode
        repository.queryOtaSims(
            esimIccid, authorizationToken, mDongId, mAccount,
            { successCallback?.invoke(it) },
            { errorCallback?.invoke(it) })
    }

    /**
     * 清除授权信息
     */
    fun clearAuthorizeBean() {
        // Once this runs, later calls send null credentials. getActivationCode then answers
        // error(null) at once, and queryOtaSimListSync resumes with the "13011001" failure without
        // calling the server.
        authorizeBean = null
    }

    /**
     * The errorCode argument is not sent to the server; it is only copied into the error states
     * emitted on failure. On failure the success callback is not called, so a caller that waits
     * only on success also has to watch the flow.
     */
    internal fun queryInvalidOtaSimOfferList(
        iccid: String,
        errorCode: Int,
        mSimStateiveData: MutableSharedFlow<in SimState>,
        success: (List<QueryOtaSimSalesVO>?) -> Unit
    ) {
        val authorizationToken = authorizeBean?.accessToken
        val mDongId = authorizeBean?.userId
        repository.queryInvalidOtaSimOfferList(iccid, authorizationToken, mDongId,
            {
                ULog.d(logTag, "TwoInOneSimClient queryInvalidOtaSimOfferList size = ${it?.size}")
                success.invoke(it)
            },
            {
                ULog.i(logTag, "TwoInOneSimClient queryInvalidOtaSimOfferList error,message = ${it?.msg} subCode=${it?.subCode} sim end")
                // Error mapping works as follows. subCode "20000007" emits nothing. A null code,
                // or one other than ERROR_CODE, emits ActivateSimErrorData, and ERROR_CODE emits
                // DeactivateErrorData; both use code as text when subCode is null. A null
                // error emits ActivateSimErrorData with "13011020". Emission is launched in
                // viewModelScope because the callback cannot suspend.
                it?.let { error ->
                    if (error.subCode != "20000007") {
                        if (null == error.code || ERROR_CODE != error.code?.toInt()) {
                            viewModelScope.launch {
                                mSimStateiveData.emit(ActivateSimErrorData(error.subCode ?: error.code.toString(), error.msg, false, errorCode))
                            }
                        } else {
                            viewModelScope.launch {
                                mSimStateiveData.emit(DeactivateErrorData(error.subCode ?: error.code.toString(), error.msg ?: "", errorCode))
                            }
                        }
                    }
                } ?: viewModelScope.launch {
                    // For a non-null error, let yields the launched Job or Unit, never null. So
                    // this elvis branch runs only when the error itself is null.
                    mSimStateiveData.emit(
                        ActivateSimErrorData(
                            "13011020",
                            null,
                            false,
                            errorCode
                        )
                    )
                }
            })
    }

    /**
     * Passes the handlers' invoke into the repository's success and error lambdas. A null handler
     * drops that outcome.
     */
    internal fun activateSim(
        activateBean: ActivateBean,
        successCallback: ActivateSimInvoker?,
        errorCallback: ActivateSimErrorHandler?
    ) {
        val authorizationToken = authorizeBean?.accessToken
        val mDongId = authorizeBean?.userId
        val mAccount = authorizeBean?.userCode
        val onSuccess: (ActivateSimBean) -> Unit = { activateSimBean ->
            successCallback?.invoke(activateSimBean)
        }
        val onError: (ResponseThrowable?) -> Unit = {
            errorCallback?.invoke(it)
        }
        repository.activateSim(
            activateBean, authorizationToken,mDongId, mAccount, onSuccess, onError
        )
    }

    /**
     * Creates a context with no key managers, the given trust manager and a fresh SecureRandom.
     * Any failure is rethrown wrapped in RuntimeException, so the caller's catch decides what
     * happens next.
     */
    private fun createSocketFactory(trustManager: X509TrustManager) : SSLSocketFactory{
        try {
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            return sslContext.getSocketFactory()
        } catch (e: Exception) {
            throw RuntimeException(e)

        }
    }

    init {
        OkHttpClient.Builder().apply {
            connectTimeout(15000, TimeUnit.MILLISECONDS)
            readTimeout(15000, TimeUnit.MILLISECONDS)
            writeTimeout(15000, TimeUnit.MILLISECONDS)

            try {
                getDefaultTrustManager()?.let {
                    sslSocketFactory(createSocketFactory(it), it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.build()
    }

    /**
     * Passing a null KeyStore makes the factory load the platform's default trust store. Any
     * exception is printed and turned into a null return.
     */
    private fun getDefaultTrustManager(): X509TrustManager? {
        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // Passes only when exactly one manager comes back and it is an X509TrustManager.
            // Otherwise check throws IllegalStateException, the catch below handles it, and the
            // method returns null.
            check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
                "Unexpected default trust managers:" + Arrays.toString(
                    trustManagers
                )
            }
            return trustManagers[0] as X509TrustManager
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Asks GPS for one fix and resumes with whatever OneShotLocationListener delivers. It resumes
     * with null on timeout, on missing permission or on any exception. The result is typed Any?,
     * so callers cast with as? Location.
     */
    private suspend fun getLocation(): Any? = suspendCancellableCoroutine { conti ->
        try {
            var locationJob: Job? = null
            // 协程超时自动取消
            // gps定位使用
            locationJob = CoroutineScope(Dispatchers.IO).launch {
                // After 10 000 ms without a fix, the caller resumes with null. The job runs in its
                // own CoroutineScope rather than viewModelScope, so it stops only when it
                // completes or is cancelled on one of the paths below.
                delay(10000)
                if (conti.isActive) { // 检查协程是否仍然活跃
                    ULog.d("TwoInOneSimClient getLocation getCountryCodeJob timeout")
                    conti.resume(null) // 恢复协程，返回 null
                }
            }

            val locationManager =
                Utils.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // 设置位置监听器，只监听一次
            val locationListener = OneShotLocationListener(locationManager, locationJob, conti)
            // The listener is removed whenever the timeout job ends, including on cancellation.
            locationJob.invokeOnCompletion { locationManager.removeUpdates(locationListener) }
            // If the caller is cancelled, the timeout job is cancelled too, and its completion
            // hook then removes the listener.
            conti.invokeOnCancellation { locationJob?.cancel() }

            // 检查权限
            if (ActivityCompat.checkSelfPermission(Utils.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED&&
                ActivityCompat.checkSelfPermission(Utils.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，恢复协程并返回 null
                if (locationJob.isActive) {
                    // Cancelling here also fires the completion hook. That calls removeUpdates for
                    // a listener that was never registered.
                    locationJob.cancel() // 取消超时协程
                }
                if (conti.isActive) { // 检查协程是否仍然活跃
                    conti.resume(null) // 恢复协程，返回 null
                }
            } else {
                // Registered on Main because this requestLocationUpdates overload uses the calling
                // thread's Looper, and the IO threads have none. Both parameters are 0, so the
                // first GPS fix is reported as soon as it arrives.
                viewModelScope.launch(Dispatchers.Main) {
                    try {
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, // 使用 GPS 提供者
                            0L, // 无最小时间间隔
                            0f, // 无最小距离间隔
                            locationListener // 添加位置监听器
                        )
                    } catch (ex: SecurityException) {
                        // The permission check above passes when only coarse permission is
                        // granted. A GPS request can still throw SecurityException in that case,
                        // and the caller then resumes with null.
                        ULog.d("TwoInOneSimClient getLocation error=${ex}")
                        // Cancelling the timeout job also triggers removeUpdates through the
                        // completion hook registered above.
                        locationJob?.cancel()
                        if (conti.isActive) {
                            conti.resume(null)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // This covers failures thrown while setting up, such as getting the location service.
            // If the timeout job is already running, its later resume does nothing because the
            // continuation is no longer active.
            ULog.d("TwoInOneSimClient getLocation error=${ex}")
            if (conti.isActive) { // 检查协程是否仍然活跃
                conti.resume(null)
            }
        }
    }

    // 先用系统定位，失败时改用百度定位，再把经纬度转换为国家码
    private suspend fun mccSuspend(): String? {
        // Returns a country code from a geocoder, not the telephony mcc. The GPS path is tried
        // first and then Baidu location. Worst case: GPS waits up to 10 s, then Baidu location up
        // to 5 s and Baidu reverse geocoding up to 5 s, so null can take about 20 s.
        val location = getLocation() as? Location
        return if (location != null) {
            queryCountryCode(location.latitude, location.longitude)
        } else {
            val bdLocation = queryBaiduLocation() as? BDLocation
            bdLocation?.let { queryBaiduCountryCode(it.latitude, it.longitude) }
        }
    }

    /**
     * Builds the payload from TelephonyManager's networkOperator. For example, "12345" gives mcc
     * "123" and mnc "45", padded to "45F", so the mcc/mnc field reads "12345F". With no usable
     * mcc, mccSuspend supplies the value and mnc becomes "FFF". The method returns null when no
     * mcc is found at all.
     */
    suspend fun buildLocalLocation(currentIccid: String): String? {
        ULog.d("TwoInOneSimClient getLocation iccid=$currentIccid")
        val tm = Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // 获取 MCC 和 MNC
        val networkOperator = tm.networkOperator
        // An empty networkOperator, which a device without network service can report, leaves mcc
        // null and leads to the location fallback below.
        var mcc = if (networkOperator != null && networkOperator.length >= 3) networkOperator.substring(0, 3) else null
        var mnc = if (networkOperator != null && networkOperator.length >= 5) networkOperator.substring(3) else null
        if(mcc.isNullOrEmpty()){
            // mccSuspend runs in viewModelScope on IO, and its result resumes this caller.
            // Whatever that result is, mnc is then set to "FFF".
            mcc = suspendCancellableCoroutine { conti ->
                // 调用suspend函数，切换到IO线程
                viewModelScope.launch(Dispatchers.IO) {
                    val result = mccSuspend()
                    if (conti.isActive) { // 检查协程是否仍然活跃
                        conti.resume(result) // 返回结果
                    }
                }
            }
            mnc = "FFF"
        }
        // Pads a short mnc with "F" up to three characters. "5" runs the loop twice and becomes
        // "5FF". "45" becomes "45F", and "456" is left as it is.
        if(!mnc.isNullOrEmpty() && mnc.length < 3){
            for(_i in 1..3 - mnc.length){
                mnc += "F"
            }
        }
        ULog.d("TwoInOneSimClient getLocation mcc=${mcc} mnc=${mnc}")
        if(!mcc.isNullOrEmpty()){
        val iccid = currentIccid
        // Assigning the GMT calendar to the formatter makes the timestamp use GMT instead of the
        // device's time zone.
        val gmtTime: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val dateFormat = TimeUtils.getCompactTimestampFormat().apply {
            calendar = gmtTime
        }
        val gmtTimeStr = dateFormat.format(gmtTime.time)

        // Fields are joined by "*" and the payload ends with "##". With the constants at the end
        // of the class, and mcc "123", mnc "45F", it starts "*0C*12345F*FFFFFFFFFFFFFFF*" and
        // continues with the iccid, "03", "FFFF", "FFFFFFFF" and the GMT time.
        val payload = "*$typeCode*$mcc$mnc*$iccidPadding*$iccid*$subType*$reservedCode*$paddingCode*${gmtTimeStr}##"
        ULog.d("TwoInOneSimClient getLocation local=${payload}")
        return payload
        }else{
            return null
        }
    }

    /**
     * Returns null only for null or empty input. Input with no "*" is returned unchanged. Only a
     * payload whose third section is "000000" triggers the location fallback; any other input
     * comes back as it was.
     */
    suspend fun getLocationMcc(location: String?): String? {
        return if(location.isNullOrEmpty()){
            null
        }else{
            if(!location.contains("*")){
               location
            }else{
                val sections = location.split("*")
                // Because the payload starts with "*", splitting "*0C*000000*..." gives "", "0C",
                // "000000", so index 2 is the mcc/mnc field.
                if((sections.size >= 3) && (sections[2] == "000000")){
                    val mcc: String? = suspendCancellableCoroutine { conti ->
                        // 调用suspend函数，切换到IO线程
                        viewModelScope.launch(Dispatchers.IO) {
                            val result = mccSuspend()
                            if (conti.isActive) { // 检查协程是否仍然活跃
                                conti.resume(result) // 返回结果
                            }
                        }
                    }
                    if(!mcc.isNullOrEmpty()){
                        val newMcc = if(mcc.length==3){
                            "${mcc}FFF"
                        }else{
                            mcc
                        }
                        // A three-character code "ABC" becomes "ABCFFF". Codes of any other length
                        // replace "000000" as they are. replaceFirst swaps only the first "000000"
                        // in the whole string, and the text is literal, not a regex.
                        val newMassage = location.replaceFirst("000000", newMcc)
                        ULog.d("TwoInOneSimClient getLocationMcc newMassage=$newMassage")
                        newMassage
                    }else{
                        location
                    }
                }else{
                    location
                }
            }
        }
    }

    /**
     * Works on text only and never looks up a location. For "*0C*12345F*..." it returns "123". A
     * third section shorter than three characters is returned whole.
     */
    fun getMccFromLocation(location: String?): String {
        if (!location.isNullOrEmpty() && location.contains("*")) {
            val sections = location.split("*")
            if (sections.size >= 3) {
                // Takes up to three characters of the third section, as in payloads from
                // buildLocalLocation. Input with no "*" or fewer than three sections gives "".
                return sections[2].take(3)
            }
        }
        return ""
    }

    /**
     * Suspend form of the sales-offer query. Any error resumes with null, so callers cannot tell a
     * failure from a server reply carrying a null list.
     */
    suspend fun queryOtaSimSalesSync(iccid: String): List<QueryOtaSimSalesVO>? = suspendCancellableCoroutine { conti ->
        val authorizationToken = authorizeBean?.accessToken
        val mDongId = authorizeBean?.userId
        repository.queryOtaSimOfferList(iccid, authorizationToken, mDongId,
            {
                if (conti.isActive) {
                    conti.resume(it)
                }
            },
            {
                if (conti.isActive) {
                    conti.resume(null)
                }
            })
    }

    /**
     * Resumes true whenever the invalid-offer query succeeds, even with an empty list. It resumes
     * false on any error. Unlike queryInvalidOtaSimOfferList, it emits nothing to a state flow.
     */
    suspend fun invalidOtaSimOfferList(iccid: String): Boolean = suspendCancellableCoroutine { conti ->
        val authorizationToken = authorizeBean?.accessToken
        val mDongId = authorizeBean?.userId
        repository.queryInvalidOtaSimOfferList(iccid, authorizationToken, mDongId,
            {
                if (conti.isActive) {
                    conti.resume(true)
                }
            },
            {
                if (conti.isActive) {
                    conti.resume(false)
                }
            })
    }

    /**
     * Calls the repository directly with a null esimIccid. The eid and the continuation go to
     * QuerySimListCallback and QuerySimListErrorCallback, which decide what this resumes with.
     */
    internal suspend fun querySimList(eid: String): SimServerResult<OtaSimBean?> = suspendCancellableCoroutine { conti ->
        val authorizationToken = authorizeBean?.accessToken
        val mDongId = authorizeBean?.userId
        val mAccount = authorizeBean?.userCode
        repository.queryOtaSims(
            null, authorizationToken, mDongId, mAccount,
            QuerySimListCallback(this, conti, eid), QuerySimListErrorCallback(this, conti)
        )
    }

    /**
     * With no authorizeBean it resumes at once and makes no server call. When nothing in the list
     * matches, result is null. A null iccid can match only a bean whose iccid is also null.
     */
    suspend fun queryOtaSimListSync(iccid: String?): SimServerResult<Any?> = suspendCancellableCoroutine { conti ->
        if (authorizeBean == null) {
            if (conti.isActive) {
                conti.resume(SimServerResult(false, false, "13011001", "authorize error"))
            }
        } else {
            // The SIM of the list with this iccid, or a failure carrying the server's code.
            queryOtaSims(null, { if (conti.isActive) conti.resume(SimServerResult(true, result = it?.dataList?.find { bean -> bean.iccid == iccid })) },
                { if (conti.isActive) conti.resume(SimServerResult(false, true, it?.subCode ?: "13011020", it?.msg)) })
        }
    }

    /**
     * Every branch resumes with rows read from the local sim card table, not with the server's
     * list. The server call only decides when that read happens. After a success the read runs on
     * the callback's thread; after an error, or with no network, it runs on IO in viewModelScope.
     */
    suspend fun queryThreeInOneSimSync(): List<OtaSimBean> = suspendCancellableCoroutine { conti ->
        if (NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            queryOtaSims(null,
                {
                    if (conti.isActive) {
                        conti.resume(querySimCardsFromDb())
                    }
                },
                {
                    viewModelScope.launch(Dispatchers.IO) {
                        if (conti.isActive) {
                            conti.resume(querySimCardsFromDb())
                        }
                    }
                })
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                if (conti.isActive) {
                    conti.resume(querySimCardsFromDb())
                }
            }
        }
    }

    // 从本地数据库读取已绑定的 SIM 卡
    private fun querySimCardsFromDb(): List<OtaSimBean> =
        DataBaseDaoManager.getInstance().getSimCardDao().queryAll()?.map {
            // Maps each row field by field into OtaSimBean. A null result from queryAll gives an
            // empty list.
            OtaSimBean(
                it.iccid, it.expireTime, it.expired, it.stkSimType, it.eid, it.stkInUseStatus,
                it.btName, it.pin, it.rootKey
            )
        } ?: emptyList()

    /**
     * Suspend form of the offer query, with error handling different from
     * queryInvalidOtaSimOfferList. Here subCode "20000007" resumes a failure carrying that
     * subCode. An empty subCode, not only a null one, falls back to the code's text. Every error
     * path resumes a SimServerResult instead of emitting to a flow.
     */
    suspend fun queryOtaSimOfferList(
        eid: String,
    ): SimServerResult<List<QueryOtaSimSalesVO>?> = suspendCancellableCoroutine { conti ->
        queryOtaSimSalesOffers(eid,
            success = {
                ULog.d(logTag, "TwoInOneSimClient queryOtaSimOfferList size = ${it?.size}")
                if (conti.isActive) { // 检查协程是否仍然活跃
                    conti.resume(
                        SimServerResult(
                            true,
                            false,
                            null,
                            null,
                            it
                        )
                    )
                }
            },
            errorCallback = {
                ULog.i(logTag, "TwoInOneSimClient queryOtaSimOfferList error,message = ${it?.msg} subCode=${it?.subCode} sim end")
                it?.let { error ->
                    if (error.subCode != "20000007") {
                        if (null == error.code || ERROR_CODE!= error.code?.toInt()) {
                            if (conti.isActive) { // 检查协程是否仍然活跃
                                conti.resume(
                                    SimServerResult(
                                        false,
                                        true,
                                        if(error.subCode.isNullOrEmpty()){
                                            error.code.toString()
                                        } else{ error.subCode},
                                        error.msg,
                                        null
                                    )
                                )
                            }
                        } else {
                            // When code equals ERROR_CODE, the error's cause must be a
                            // ServiceException. Its resultDesc, not error.msg, becomes the failure
                            // message.
                            val serviceException = error.cause as ServiceException
                            if (conti.isActive) { // 检查协程是否仍然活跃
                                conti.resume(
                                    SimServerResult(
                                        false,
                                        true,
                                        if(error.subCode.isNullOrEmpty()){
                                            error.code.toString()
                                        } else{ error.subCode},
                                        serviceException.resultDesc,
                                        null
                                    )
                                )
                            }
                        }
                    } else if (conti.isActive) {
                        conti.resume(SimServerResult(false, true, error.subCode, error.msg, null))
                    }
                } ?: {
                    // The lambda after ?: is built and called at once, so this runs only for a
                    // null error. It resumes a failure carrying "13011020".
                    if (conti.isActive) { // 检查协程是否仍然活跃
                        conti.resume(
                            SimServerResult(
                                false,
                                true,
                                "13011020"
                            )
                        )
                    }
                }.invoke()
            }
        )
    }

    /**
     * A profile is unknown when its eSIMIccid matches neither a valid packet nor one of the three
     * expired packets selected above. The result is true when any unknown profile has state "01".
     * For example, profile A ("01") is in the valid packets and profile B ("00") is in neither
     * list. Only B is unknown, and the result is false.
     */
    fun hasInvalidEnabledProfile(
        mProfileInfos: CopyOnWriteArrayList<ProfileInfo>,
        iccid: String,
        eid: String?,
        saveInvalidProfile: Boolean = false
    ): Boolean {
        val validPackets = SimDataBase.getInstance().simPacketDao().queryAllValidPacket()
        // 最近过期的三个套餐
        val expiredTopThree = SimDataBase.getInstance().simPacketDao().queryAllExpiredPacket()
            ?.sortedWith(EffectiveTimeComparator<SimPacketBean>())?.take(3)
        var hasEnabledProfile = false
        for (info in mProfileInfos) {
            // Packets with a null or empty esimIccid never match. A profile with an empty
            // eSIMIccid therefore always counts as unknown.
            val inValidPackets = !validPackets.isNullOrEmpty() && validPackets.any {
                !it.esimIccid.isNullOrEmpty() && it.esimIccid == info.eSIMIccid
            }
            val inExpiredPackets = !expiredTopThree.isNullOrEmpty() && expiredTopThree.any {
                !it.esimIccid.isNullOrEmpty() && it.esimIccid == info.eSIMIccid
            }
            // With saveInvalidProfile set, each unknown profile is inserted whatever its state.
            // The same profile is inserted again on every call.
            if (!inValidPackets && !inExpiredPackets) {
                if (saveInvalidProfile) {
                    DataBaseDaoManager.getInstance().getThirdPartyEsimDao().insert(
                        ThirdPartyEsimBean(null, eid, iccid, info.eSIMIccid, 1)
                    )
                }
                if (info.profileState == "01") {
                    hasEnabledProfile = true
                }
            }
        }
        if (saveInvalidProfile) {
            ULog.d("TwoInOneSimClient invalidOtaSimSalesTopThree esimiccid=${expiredTopThree?.joinToString(", ") { it.esimIccid ?: "null" }}")
        }
        return hasEnabledProfile
    }

    /**
     * Null database fields fall back to defaults: esimIccid "", profileState "00" and service
     * provider "". No rows, or a null query result, gives an empty list.
     */
    fun queryProfileInfos(iccid: String): ArrayList<ProfileInfo> {
        val list = ArrayList<ProfileInfo>()
        SimDataBase.getInstance().profileDao().queryByIccid(iccid)?.forEach { bean ->
            list.add(
                ProfileInfo(
                    bean.esimIccid ?: "",
                    bean.profileNickName,
                    bean.profileState ?: "00",
                    bean.serviceproviderName ?: "",
                    "",
                    null,
                    null,
                    bean.profileClass,
                    null,
                    bean.profileOwner,
                    bean.dpProprietaryData,
                    null,
                    bean.isdPAid
                )
            )
        }
        return list
    }

    /**
     * Only the first row with this eid is checked, because the loop breaks after it. It returns a
     * bean only when that row's expireTime is at least the current time and its iccid is non-null.
     * A row that expired one millisecond ago gives null, even though the log shows hasSim=true.
     */
    fun hasBindingSim(eid: String, isActivate: Boolean): OtaSimBean? {
        val simCards = DataBaseDaoManager.getInstance().getSimCardDao().queryAll()
        var expireTime: Long? = null
        if (simCards != null) {
            var hasSim = false
            var otaSimBean: OtaSimBean? = null
            for (simCard in simCards) {
                if (simCard.eid != eid) {
                    continue
                }
                expireTime = simCard.expireTime
                hasSim = true
                // Both sides use System.currentTimeMillis, so expireTime is taken to be epoch
                // milliseconds.
                if (simCard.expireTime != null && simCard.expireTime!! >= System.currentTimeMillis()) {
                    val bean = OtaSimBean(
                        simCard.iccid, simCard.expireTime, simCard.expired, simCard.stkSimType, simCard.eid,
                        simCard.stkInUseStatus, simCard.btName, simCard.pin, simCard.rootKey
                    )
                    if (simCard.iccid != null) {
                        otaSimBean = bean
                    }
                }
                break
            }
            ULog.i(logTag, "TwoInOneSimClient hasBindingSim isActivate=$isActivate hasSim=$hasSim eid=$eid expireTime=$expireTime currentTime=${System.currentTimeMillis()}")
            return otaSimBean
        }
        ULog.i(logTag, "TwoInOneSimClient hasBindingSim querySimList isActivate=$isActivate eid=$eid")
        return null
    }

    /**
     * Logs the call and returns at once. The report runs later on IO in viewModelScope, so it is
     * dropped if the model is cleared first. The errorCode passed on is always null.
     */
    fun reportsHistotyData(
        operationType: Int,
        operationSuccess: Boolean,
        esimIccid: String?,
        mRelationId: String?,
        simErrorCode: String?,
        activateType: Int?,
        iccid: String?,
        acCode: String?,
        eid: String?
    ) {
        ULog.d(logTag, "TwoInOneSimClient reportsHistotyData esimIccid=$esimIccid operationType=:$operationType errorCode=null mRelationId=$mRelationId simErrorCode=$simErrorCode operationSuccess=$operationSuccess activateType=$activateType iccid=$iccid acCode=$acCode eid=$eid")
        viewModelScope.launch(Dispatchers.IO) {
            reportHistory(operationType, null, activateType, mRelationId, esimIccid, simErrorCode, iccid, acCode, eid, operationSuccess)
        }
    }

    private fun reportHistory(
        operationType: Int,
        errorCode: Int?,
        activateType: Int?,
        relationId: String?,
        esimIccid: String?,
        simErrorCode: String?,
        iccid: String?,
        acCode: String?,
        eid: String?,
        operationSuccess: Boolean
    ) {
        // activateType 5 gives 1. Any other value, including null, gives 0. simErrorCode is sent
        // only when the operation failed.
        val activateFlag = if (activateType == 5) 1 else 0
        operationNotify(
            esimIccid, relationId, operationType, operationSuccess,
            if (!operationSuccess) simErrorCode else null,
            Build.MODEL, activateFlag, acCode, iccid, eid ?: "",
            {
                ULog.i(logTag, "TwoInOneSimClient reportsHistotyData operationType=$operationType operationSuccess=$operationSuccess esimIccid=$esimIccid mActivateType=$activateType errorCode=$errorCode success sim end")
            },
            {
                ULog.i(logTag, "TwoInOneSimClient reportsHistotyData error operationType=$operationType operationSuccess=$operationSuccess error,message = ${it?.msg} subCode=${it?.subCode} errorCode=$errorCode esimIccid=$esimIccid operationType=$operationType sim end")
            })
    }

    /**
     * Starts a Baidu LocationClient and resumes with what BaiduLocationCallback delivers, or null
     * after 5 000 ms or on an exception. The result is typed Any?, so mccSuspend casts it with as?
     * BDLocation.
     */
    internal suspend fun queryBaiduLocation(): Any? = suspendCancellableCoroutine { conti ->
        try {
            var baiduCountryCodeJob: Job? = null
            // 协程超时自动取消
            // 百度定位使用
            baiduCountryCodeJob = CoroutineScope(Dispatchers.IO).launch {
                delay(5000)
                if (conti.isActive) { // 检查协程是否仍然活跃
                    ULog.d("TwoInOneSimClient getBaiduLocation getBaiduCountryCodeJob timeout")
                    conti.resume(null) // 恢复协程，返回 null
                }
            }

            val mlocationClient = LocationClient(Utils.getContext())
            // 注册监听函数
            mlocationClient.registerLocationListener(BaiduLocationCallback(mlocationClient,baiduCountryCodeJob, conti))

            // The client's own timeout, 10 000 ms, is longer than the 5 000 ms coroutine timeout
            // above. So on a slow fix the coroutine timeout resumes first, with null.
            val option = LocationClientOption().also {
                it.setScanSpan(1000)
                it.setTimeOut(10000)
                it.setOpenGnss(true)
                it.setLocationNotify(true)
            }
            mlocationClient.setLocOption(option)
            mlocationClient.start()
        } catch (e: Exception) {
            ULog.d("TwoInOneSimClient getBaiduLocation error=${e}")
            if (conti.isActive) { // 检查协程是否仍然活跃
                conti.resume(null)
            }
        }
    }

    /**
     * From API 33 the geocoder answers asynchronously through GeocodeCountryListener, with the 5 s
     * timeout as a bound. Below that the call blocks the caller's thread; mccSuspend reaches it on
     * IO. The first address's countryCode is the result, and null comes back for no address or any
     * exception.
     */
    internal suspend fun queryCountryCode(latitude: Double,
                                              longitude: Double): String? = suspendCancellableCoroutine { conti ->
        try {
            var baiduCountryCodeJob: Job? = null
            // 协程超时自动取消
            baiduCountryCodeJob = CoroutineScope(Dispatchers.IO).launch {
                delay(5000)
                if (conti.isActive) { // 检查协程是否仍然活跃
                    ULog.d("TwoInOneSimClient getCountryCode getCountryCodeJob timeout")
                    conti.resume(null) // 恢复协程，返回 null
                }
            }
            // 使用 Geocoder 将经纬度转换为国家码
            val geocoder = Geocoder(Utils.getContext(), Locale.getDefault())
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                geocoder.getFromLocation(latitude, longitude, 1, GeocodeCountryListener(baiduCountryCodeJob, conti))
            }else{
                // 注意：Geocoder 不能在主线程中执行
                if (baiduCountryCodeJob.isActive) {
                    // The blocking call below resumes the continuation itself, so the 5 s timeout
                    // is dropped. Only the geocoder's own duration then applies.
                    baiduCountryCodeJob.cancel()
                }
                @Suppress("DEPRECATION")
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                if (!addresses.isNullOrEmpty()) {
                    val address = addresses[0]
                    ULog.d("TwoInOneSimClient getCountryCode address=${address.countryCode}")
                    if (conti.isActive) { // 检查协程是否仍然活跃
                        conti.resume(address.countryCode)
                    }
                } else {
                    ULog.d("TwoInOneSimClient getCountryCode address=null")
                    if (conti.isActive) { // 检查协程是否仍然活跃
                        conti.resume(null) // 恢复协程，返回 null
                    }
                }
            }
        } catch (e: Exception) {
            ULog.d("TwoInOneSimClient getMCCSuspend error=${e}")
            if (conti.isActive) { // 检查协程是否仍然活跃
                conti.resume(null)
            }
        }
    }

    /**
     * Reverse-geocodes through Baidu's GeoCoder and resumes with what BaiduCountryCodeCallback
     * delivers. It gives null after 5 000 ms or when setup throws.
     */
    internal suspend fun queryBaiduCountryCode(latitude: Double,
                                                longitude: Double): String? = suspendCancellableCoroutine { conti ->
        try {
            var baiduCountryCodeJob: Job? = null
            // 协程超时自动取消
            // 百度定位使用
            baiduCountryCodeJob = CoroutineScope(Dispatchers.IO).launch {
                delay(5000)
                if (conti.isActive) { // 检查协程是否仍然活跃
                    ULog.d("TwoInOneSimClient getBaiduCountryCode getBaiduCountryCodeJob timeout")
                    conti.resume(null) // 恢复协程，返回 null
                }
            }

            val latLng = LatLng(latitude, longitude)
            val geoCoder = GeoCoder.newInstance()
            geoCoder?.setOnGetGeoCodeResultListener(BaiduCountryCodeCallback(baiduCountryCodeJob, conti, geoCoder))

            // Searches within a 500 radius of the point and uses the option's newVersion(1) mode.
            geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(latLng).newVersion(1).radius(500))
        } catch (e: Exception) {
            ULog.d("TwoInOneSimClient getBaiduCountryCode error=${e}")
            if (conti.isActive) { // 检查协程是否仍然活跃
                conti.resume(null)
            }
        }
    }

    // State of the current SIM operation, read and written by the clients that own this model.
    var isActivating = false
    /**
     * Read by queryOtaToFlow, which passes it as the errorCode carried in emitted error states. It
     * defaults to 1.
     */
    var activateType: Int = 1
    var esimIccid: String = ""
    var localIccid: String = ""
    var localEid: String = ""
    var iccid: String = ""
    var hasPendingQuery = false
    var inProgress = false
    var busy = false
    var isProcessing = false
    var otaActivating = false
    var isEsimMode = false
    var simActive = false
    var hasProfile = false
    var activateState: Int = 0
    var slotType: Int? = null
    var esimMode: Int? = null
    var operId: String? = null
    var operCount: Int = 0
    var isCardType = false
    var carrierName: String = ""
    var modelStatus: com.ixvonia.sdk.usim.ModelStatus = com.ixvonia.sdk.usim.ModelStatus.InitialStatus

    fun getLogTag(): String = logTag

    /** Clears what one download left in the model, so the next one starts clean. */
    fun reset() {
        operId = null
        operCount = 0
        hasProfile = false
    }

    fun refresh() = reset()

    /**
     * The iccid property already creates a JVM setter named setIccid, so this function needs its
     * own JVM name to avoid a signature clash.
     */
    @JvmName("setIccidOf")
    fun setIccid(iccid: String?) {
        this.iccid = iccid ?: ""
    }

    /**
     * A null iccid is stored as an empty string, as with updateEsimIccid.
     */
    fun updateIccid(iccid: String?) = setIccid(iccid)

    fun updateEsimIccid(esimIccid: String?) {
        this.esimIccid = esimIccid ?: ""
    }

    // The bound OTA SIM for an eid, read from the local sim card table.
    fun findOtaSim(eid: String, isActivate: Boolean): OtaSimBean? = hasBindingSim(eid, isActivate)
    /**
     * These are the same lookup under other names. Each returns exactly what hasBindingSim returns
     * for the given eid.
     */
    fun queryOtaSim(eid: String, isActivate: Boolean): OtaSimBean? = hasBindingSim(eid, isActivate)
    fun findBindingSim(eid: String, isActivate: Boolean): OtaSimBean? = hasBindingSim(eid, isActivate)
    fun getLocalOtaSim(eid: String, isActivate: Boolean): OtaSimBean? = hasBindingSim(eid, isActivate)

    // Location payload for activation: built from the network operator (or a location fix), or
    // completed with an mcc when it carries the "000000" placeholder.
    suspend fun queryLocation(iccid: String): String? = buildLocalLocation(iccid)
    /**
     * GPS only, with no Baidu fallback. It gives null on timeout, on missing permission, or when
     * the listener's result is not a Location.
     */
    internal suspend fun queryLocation(): Location? = getLocation() as? Location
    suspend fun fetchLocation(iccid: String): String? = buildLocalLocation(iccid)
    /**
     * Forwards the payload to getLocationMcc and returns its result.
     */
    suspend fun queryBindingSim(location: String?): String? = getLocationMcc(location)
    suspend fun formatLocation(location: String?): String? = getLocationMcc(location)
    /**
     * The message is non-null, so getLocationMcc returns null only for an empty string. The empty
     * string is then returned as it is.
     */
    suspend fun fillMccPlaceholder(message: String): String = getLocationMcc(message) ?: message
    fun extractMccFromMessage(location: String?): String = getMccFromLocation(location)

    /**
     * Calls the check with saveInvalidProfile false, so nothing is written to the third-party eSIM
     * table.
     */
    fun isEffective(profiles: CopyOnWriteArrayList<ProfileInfo>, iccid: String, eid: String?): Boolean =
        hasInvalidEnabledProfile(profiles, iccid, eid)

    fun hasEnabledProfile(
        profiles: CopyOnWriteArrayList<ProfileInfo>, iccid: String, eid: String?, saveInvalidProfile: Boolean
    ): Boolean = hasInvalidEnabledProfile(profiles, iccid, eid, saveInvalidProfile)

    suspend fun queryOtaSimSales(iccid: String): List<QueryOtaSimSalesVO>? = queryOtaSimSalesSync(iccid)

    /**
     * Forwards to invalidOtaSimOfferList: true whenever the server answers, false on any error.
     */
    suspend fun queryActivationStatus(iccid: String): Boolean = invalidOtaSimOfferList(iccid)

    /**
     * True when the server lists no offer of this iccid with an order relation in use, so the
     * enabled profile is not one of ours; a failed query also answers true.
     */
    suspend fun queryOrderRelationInUsing(iccid: String): Boolean {
        val offers = queryOtaSimSalesSync(iccid)
        // For offers whose relationIds are null and "", none has one, so the result is true. One
        // offer with relationId "r1" makes it false.
        return offers.isNullOrEmpty() || offers.none { !it.relationId.isNullOrEmpty() }
    }

    /**
     * Forwards to queryOtaSimSalesOffers. With the default null errorCallback, errors are
     * discarded.
     */
    fun queryOtaStatus(
        iccid: String,
        userInfo: String?,
        success: (List<QueryOtaSimSalesVO>?) -> Unit,
        errorCallback: ((ResponseThrowable?) -> Unit)? = null
    ) = queryOtaSimSalesOffers(iccid, success, errorCallback)

    /**
     * Always lists OTA SIMs with a null esimIccid.
     */
    fun queryOtaSimList(
        userInfo: String?,
        successCallback: ((OtaSimListBean?) -> Unit)?,
        errorCallback: ((ResponseThrowable?) -> Unit)?
    ) = queryOtaSims(null, successCallback, errorCallback)

    // Expired offers of the iccid; errors are emitted to the given state stream.
    internal fun checkSimStatus(
        iccid: String, activateType: Int, stateFlow: MutableSharedFlow<in SimState>,
        success: (List<QueryOtaSimSalesVO>?) -> Unit
    ) = queryInvalidOtaSimOfferList(iccid, activateType, stateFlow, success)

    /**
     * Same as checkSimStatus, except the value carried in error states is this model's
     * activateType field rather than a parameter.
     */
    internal fun queryOtaToFlow(
        iccid: String, userInfo: String?, stateFlow: MutableSharedFlow<in SimState>,
        success: (List<QueryOtaSimSalesVO>?) -> Unit
    ) = queryInvalidOtaSimOfferList(iccid, activateType, stateFlow, success)

    /**
     * Same repository call as activateSim, but takes plain lambdas instead of the invoker and
     * handler types.
     */
    internal fun activate(
        activateBean: ActivateBean,
        successCallback: ((ActivateSimBean) -> Unit)?,
        errorCallback: ((ResponseThrowable?) -> Unit)?
    ) {
        val authorizationToken = authorizeBean?.accessToken
        val mDongId = authorizeBean?.userId
        val mAccount = authorizeBean?.userCode
        repository.activateSim(activateBean, authorizationToken, mDongId, mAccount,
            { successCallback?.invoke(it) }, { errorCallback?.invoke(it) })
    }

    // The activation code (simInfo) of a pending eSIM activation; error(null) when nobody is logged in.
    fun getActivationCode(
        iccid: String, relationId: String, transactionId: String, userInfo: String?,
        success: (ActivationCodeBean) -> Unit, error: (ResponseThrowable?) -> Unit
    ) {
        // With no token, error(null) is called and the method returns without contacting the
        // server.
        val authorizationToken = authorizeBean?.accessToken ?: return error(null)
        // A null userId or userCode is sent as an empty string. The success payload is cast to
        // ActivationCodeBean, so any other type throws inside the success callback.
        SimClient.getActivationCode(authorizationToken, authorizeBean?.userId ?: "", authorizeBean?.userCode ?: "",
            iccid, relationId, transactionId, success = { success(it as ActivationCodeBean) }, error = { error(it) })
    }

    /**
     * Forwards to reportsHistotyData, which returns at once and reports on IO.
     */
    fun reportOperation(
        operationType: Int, operationSuccess: Boolean, esimIccid: String?, relationId: String?,
        simErrorCode: String?, activateType: Int?, iccid: String?, acCode: String?, eid: String?,
        userInfo: String?
    ) = reportsHistotyData(operationType, operationSuccess, esimIccid, relationId, simErrorCode, activateType, iccid, acCode, eid)

    companion object{
        // Compared with error.code in both error mappings. When they are equal, the deactivate
        // state or the ServiceException message is used.
        const val ERROR_CODE = 1006
    }

    /**
     * Fixed fields of the payload from buildLocalLocation, in the order they appear. They are
     * declared after init, which does not read them, and they are set before any method can use
     * them.
     */
    private val typeCode = "0C"
    private val iccidPadding = "FFFFFFFFFFFFFFF"
    private val subType = "03"
    private val reservedCode = "FFFF"
    private val paddingCode = "FFFFFFFF"
}
