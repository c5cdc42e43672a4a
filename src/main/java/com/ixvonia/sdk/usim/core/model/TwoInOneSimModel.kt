/*
 * Resolves the device's mobile country code (MCC), builds location messages for SIM and eSIM work,
 * and forwards login, activation-code, offer-list, operation-report, dictionary and PSK requests
 * to SimRepository along with the shared logger. Location comes first from the platform
 * LocationManager and, only when that yields nothing, from the Baidu location client. The
 * coordinates then go to Baidu reverse geocoding and, as a fallback, to the platform Geocoder to
 * get an ISO country code, which UCLMccTable turns into an MCC. The callback-based lookups are
 * wrapped in suspendCancellableCoroutine, and each catch block here resumes with null, so callers
 * see a missing value rather than an exception.
 */
package com.ixvonia.sdk.usim.core.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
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
import com.ixvonia.sdk.usim.core.BaiduLocationListener
import com.ixvonia.sdk.usim.core.GeoCodeCallback
import com.ixvonia.sdk.usim.core.GeocodeCountryListener
import com.ixvonia.sdk.usim.core.HandleResult
import com.ixvonia.sdk.usim.core.GpsLocationListener
import com.ixvonia.sdk.usim.core.PskCallback
import com.ixvonia.sdk.usim.core.RsaCodeDecryptor
import com.ixvonia.sdk.usim.core.SimLogger
import com.ixvonia.sdk.usim.core.SimResultErrorHandler
import com.ixvonia.sdk.usim.core.bean.ActivationCodeBean
import com.ixvonia.sdk.usim.core.bean.DictionaryInfo
import com.ixvonia.sdk.usim.core.bean.InsideCommonLoginBean
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.core.bean.QueryPskVO
import com.ixvonia.sdk.usim.core.exception.ResponseThrowable
import com.ixvonia.sdk.usim.core.handle.HandleDownloadESim
import com.ixvonia.sdk.usim.core.repository.SimRepository
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.sdk.usim.core.util.UCLMccTable
import com.ixvonia.sdk.tracker.util.Utils

import java.math.BigInteger
import java.security.MessageDigest
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no request state beyond the repository, the logger and the MCC table. Each public method
 * either returns a suspend result or reports through the callbacks it is given.
 */
class TwoInOneSimModel : ViewModel() {
    /**
     * A single repository instance serves every request method here. Its internal visibility lets
     * code in the same module call it directly.
     */
    internal val repository = SimRepository()

    /**
     * Every use of the logger goes through a safe call. A null logger therefore silences logging,
     * and it also makes userLogin derive the country code from the network MCC.
     */
    @JvmField var logger: SimLogger? = null

    /**
     * 国家码与MCC对照表
     */
    private val mccTable = UCLMccTable()

    companion object {
        // Used to pick the first Geocoder result. Because the lookup asks for at most one address,
        // this is the only result.
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * 挂起函数请求百度地图经纬度获取地图国家码
     */
    private suspend fun getBaiduCountryCode(lat: Double, lng: Double): String? =
        suspendCancellableCoroutine<String?> { continuation ->
            try {
                // The continuation and the coder are both handed to GeoCodeCallback. This block
                // itself resumes only when an exception is thrown, so resuming with a result is
                // left to that listener. The lookup radius is 500.
                var mCoder: GeoCoder? = null
                mCoder = GeoCoder.newInstance()
                mCoder?.setOnGetGeoCodeResultListener(GeoCodeCallback(this, continuation, mCoder))
                mCoder!!.reverseGeoCode(
                    ReverseGeoCodeOption().location(LatLng(lat, lng)).newVersion(1)
                        .radius(500)
                )
            } catch (e: Exception) {
                logger?.log("TwoInOneSimClient getBaiduCountryCode error=$e", android.util.Log.INFO, false)
                // The isActive check avoids resuming a continuation that a listener or a
                // cancellation has already completed; resuming a finished continuation a second
                // time would throw.
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }

    /**
     * 挂起函数通过经纬度获取国家码
     */
    private suspend fun getGeocoderCountryCode(
        latitude: Double,
        longitude: Double
    ): String? = suspendCancellableCoroutine<String?> { continuation ->
        try {
            val geocoder = Geocoder(Utils.getContext(), Locale.getDefault())
            // From API 33 the result arrives through GeocodeCountryListener. Below 33,
            // getFromLocation blocks and returns the list directly, so the continuation is resumed
            // inside this block.
            if (Build.VERSION.SDK_INT >= 33) {
                // Android 13 (API 33) 及以上版本使用回调方式
                geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1, // 最大结果数
                    GeocodeCountryListener(this, continuation)
                )
            } else {

                // This is a blocking call. getMCCSuspend reaches it from a Dispatchers.IO
                // coroutine, so the wait stays off the main thread.
                val addresses: MutableList<Address>? =
                    geocoder.getFromLocation(latitude, longitude, 1)
                // A null or empty list resumes with null. Otherwise the single address's
                // countryCode is returned, and that value may itself be null.
                if (!addresses.isNullOrEmpty()) {
                    val address = addresses[DEFAULT_INDEX]
                    logger?.log("TwoInOneSimClient getCountryCode address=" + address.countryCode, android.util.Log.INFO, false)
                    if (continuation.isActive) {
                        continuation.resume(address.countryCode) //国家码
                    }
                } else {
                    logger?.log("TwoInOneSimClient getCountryCode address=null", android.util.Log.INFO, false)
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }
        } catch (e: Exception) {
            logger?.log("TwoInOneSimClient getMCCSuspend error=$e", android.util.Log.ERROR, false)
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

    /**
     * 通过系统定位获取位置, 10秒超时或无定位权限时返回null
     */
    @SuppressLint("MissingPermission")
    private suspend fun getLocation(): Location? = suspendCancellableCoroutine<Location?> { continuation ->
        try {
            // A ten-second watchdog runs on its own IO scope, outside viewModelScope. If nothing
            // has resumed the continuation by then, it resumes with null.
            val getLocationScope = CoroutineScope(Dispatchers.IO).launch {
                delay(10000L)
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
            val locationManager =
                Utils.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The listener receives the LocationManager, the watchdog job and the continuation.
            val locationListener =
                GpsLocationListener(this, locationManager, getLocationScope, continuation)
            // The listener is removed whenever the timeout job ends, including on cancellation.
            getLocationScope.invokeOnCompletion { locationManager.removeUpdates(locationListener) }
            // Cancelling the caller cancels the watchdog. The watchdog's completion handler above
            // then unregisters the listener, so the listener is also removed on timeout and on
            // cancellation.
            continuation.invokeOnCancellation { getLocationScope.cancel() }
            // The request goes ahead if either fine or coarse location is granted. Only when both
            // are denied does the method give up at once: it cancels the watchdog, which also
            // unregisters the listener, and resumes with null.
            if (ActivityCompat.checkSelfPermission(
                    Utils.getContext(),
                    "android.permission.ACCESS_FINE_LOCATION"
                ) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                    Utils.getContext(),
                    "android.permission.ACCESS_COARSE_LOCATION"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (getLocationScope.isActive) {
                    getLocationScope.cancel()
                }
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            } else {
                // requestLocationUpdates without an explicit Looper needs a thread that has one,
                // so registration runs on Dispatchers.Main.
                viewModelScope.launch(Dispatchers.Main) {
                    logger?.log("TwoInOneSimClient getLocation requestLocationUpdates", android.util.Log.INFO, false)
                    try {
                        // An interval of 0 ms and a distance of 0 m ask for updates as often as
                        // the provider gives them. A GPS failure is only logged, and the network
                        // provider below is still registered.
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, locationListener)
                    } catch (e: Exception) {
                        logger?.log("TwoInOneSimClient getLocation gps error=$e", android.util.Log.ERROR, false)
                    }
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, locationListener)
                }
            }
        } catch (e: Exception) {
            // Any exception during setup, for example from the system service lookup, resumes with
            // null.
            logger?.log("TwoInOneSimClient getLocation error=$e", android.util.Log.ERROR, false)
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

    /**
     * 通过百度定位获取位置, 10秒超时返回null
     */
    private suspend fun getBaiduLocation(): BDLocation? = suspendCancellableCoroutine<BDLocation?> { continuation ->
        try {
            // This is the same ten-second watchdog as in the platform lookup. It resumes with null
            // if no Baidu result has arrived by then.
            val getLocationScope = CoroutineScope(Dispatchers.IO).launch {
                delay(10000L)
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
            // A new LocationClient is created on each call. The listener receives the client, the
            // watchdog job and the continuation, and this block never stops the client itself.
            val locationClient = LocationClient(Utils.getContext())
            locationClient.registerLocationListener(
                BaiduLocationListener(locationClient, this, getLocationScope, continuation)
            )
            // The client scans every 1000 ms with a 10000 ms timeout, which matches the watchdog.
            // GNSS is enabled and location notify is set.
            val option = LocationClientOption()
            option.setScanSpan(1000)
            option.setTimeOut(10000)
            option.setOpenGnss(true)
            option.setLocationNotify(true)
            locationClient.setLocOption(option)
            locationClient.start()
        } catch (e: Exception) {
            logger?.log("TwoInOneSimClient getBaiduLocation error=$e", android.util.Log.ERROR, false)
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

    /**
     * 根据当前位置换算国家码, 再查出对应的mcc
     */
    private suspend fun getMCCSuspend(): String? = suspendCancellableCoroutine<String?> { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            // The lookup runs on a viewModelScope IO coroutine and hands its result back through
            // the outer continuation. Clearing the view model therefore cancels the work in
            // progress.
            logger?.log("TwoInOneSimClient getMCCSuspend location", android.util.Log.INFO, false)
            // The platform location is tried first, for up to ten seconds. Only a null result
            // starts the Baidu client, so the worst case is about twenty seconds of waiting before
            // geocoding begins.
            val location = getLocation()
            var longitude = location?.longitude
            var latitude = location?.latitude
            if (location == null) {
                val bdLocation = getBaiduLocation()
                longitude = bdLocation?.longitude
                latitude = bdLocation?.latitude
            }
            logger?.log(
                "TwoInOneSimClient getMCCSuspend bdLocation Longitude,Latitude=$longitude,$latitude",
                android.util.Log.INFO,
                false
            )
            // If either coordinate is missing, the lookup ends with null and geocoding is not
            // attempted.
            if (longitude == null || latitude == null) {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
                return@launch
            }
            try {
                // Baidu reverse geocoding is tried first. A null or empty country code falls back
                // to the platform Geocoder.
                var countryCode = getBaiduCountryCode(latitude, longitude)
                if (countryCode.isNullOrEmpty()) {
                    countryCode = getGeocoderCountryCode(latitude, longitude)
                }
                if (countryCode.isNullOrEmpty()) {
                    logger?.log("TwoInOneSimClient getMCCSuspend countryCode=null", android.util.Log.INFO, false)
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                    return@launch
                }
                // A country code the table does not know yields null, and that null is passed on
                // to the caller. A known code is returned as the MCC's string form.
                val mcc = mccTable.getMcc(countryCode)
                if (mcc == null) {
                    logger?.log("TwoInOneSimClient getMCCSuspend mcc=null", android.util.Log.INFO, false)
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                } else {
                    if (continuation.isActive) {
                        continuation.resume(mcc.toString())
                    }
                }
            } catch (e: Exception) {
                // Exceptions from either geocoder or from the table lookup end the lookup with
                // null.
                logger?.log("TwoInOneSimClient getMCCSuspend e=$e", android.util.Log.ERROR, false)
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * 请求登录接口
     */
    fun userLogin(
        userCode: String,
        onSuccess: ((InsideCommonLoginBean) -> Unit)?,
        onError: ((ResponseThrowable?) -> Unit)?
    ) {
        // networkOperator holds the registered network's MCC followed by its MNC. It can be empty
        // when the device is not registered on a network.
        val tm = Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // 取网络运营商编码的前三位(mcc)
        val mnc: String? = tm?.networkOperator?.let {
            // A string shorter than three characters, such as an empty one, leaves the value null,
            // so no MCC-based country code is tried.
            if (it.length >= 3) {
                it.substring(0, 3)
            } else {
                null
            }
        }
        //获取国家区号
        var countryCode = logger?.getCountryCode()
        // The country code is chosen in this order: the logger's value first, then the region the
        // MCC table maps the network MCC to (if non-empty), and finally "CN".
        if (countryCode == null) {
            countryCode = mnc?.let { mccTable.countryOrRegionCodeForMcc(it) }
                ?.takeIf { it.isNotEmpty() }
                ?: run {
                    "CN"
                }
        }
        // userCode 经 SHA-256 生成登录号
        val encryptedPhone =
            MessageDigest.getInstance("SHA-256").digest(userCode.toByteArray())
        // The 32-byte digest is read as a positive integer, which gives a decimal string of up to
        // 78 digits. Only the first 20 digits are kept, and padStart adds leading zeros only when
        // the number has fewer than 20.
        val phoneNumber = BigInteger(1, encryptedPhone)
            .toString()
            .take(20)
            .padStart(20, '0')
        val firstPart = phoneNumber.substring(0, 15)
        val secondPart = phoneNumber.substring(5)
        val loginPhone = (firstPart + secondPart).take(15)
        // A leading zero is replaced by 1, so the 15-digit login number never starts with 0. For
        // example, 012345678901234 becomes 112345678901234.
        val uLoginPhone = when {
            loginPhone[0] == '0' -> {
                "1" + loginPhone.substring(1)
            }

            else -> {
                loginPhone
            }
        }
        // The code is upper-cased, so a logger-supplied "cn" is sent as "CN".
        val countryUpCode = countryCode.uppercase()
        // The hashed number, the raw userCode, the literal fields and an email built from userCode
        // are passed positionally. The callbacks are wrapped so that null handlers simply drop the
        // result.
        repository.insideCommonLogin(
            logger,
            uLoginPhone,
            userCode,
            "02",
            countryUpCode,
            "01",
            null,
            "$userCode@USim.com",
            null,
            { onSuccess?.invoke(it) },
            { onError?.invoke(it) },
            true
        )
    }



    /**
     * 下载ESIM
     */
    fun downloadESim(
        iccid: String,
        relationId: String, transactionId: String,
        success: ((ActivationCodeBean) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        // The three identifiers are forwarded with the logger. A null success or error handler
        // makes that outcome a no-op.
        repository.getActivationCode(
            iccid,
            relationId,
            transactionId,
            logger,
            {
                success?.invoke(it)
            }, {
                error?.invoke(it)
            }
        )
    }

    /**
     * 拼装location
     *
     */
    suspend fun getLocation(sim: String?): String? {

        // Builds the location message for the given iccid, using the network's MCC and MNC when
        // they are available.
        logger?.log("TwoInOneSimClient getLocation iccid=$sim", android.util.Log.INFO, false)
        val tm = Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // A string of three or four characters yields an mcc but no mnc. Five or more characters
        // yield both.
        val mncString = tm?.networkOperator

        //mcc
        var mcc = if (mncString == null || mncString.length < 3) null else mncString.substring(
            0,
            3
        )
        //mnc
        var mnc = if (mncString == null || mncString.length < 5) null else mncString.substring(
            3
        )

        // Without a network MCC, the location-derived MCC is used instead, and it may be null. The
        // mnc is then fixed to FFF.
        if (mcc == null || mcc.isEmpty()) {
            mcc = getMCCSuspend()
            mnc = "FFF"
        }
        // A two-digit MNC is padded with F up to three characters, e.g. networkOperator "46001"
        // gives mcc "460" and mnc "01F". A six-digit operator such as "310260" keeps its
        // three-digit mnc "260". The fallback "FFF" is already three characters and is not
        // touched.
        if (mnc != null && mnc.isNotEmpty() && mnc.length < 3) { //3位数MNC补满
            val length = mnc.length
            for (i in 0..<(3 - length)) {
                mnc += "F"
            }
        }

        logger?.log("TwoInOneSimClient getLocation mcc=$mcc mnc=$mnc", android.util.Log.INFO, false)

        val n = when {
            // A message is produced only when there is a non-empty mcc; otherwise the method
            // returns null.
            mcc != null && mcc.isNotEmpty() -> {
                //日期
                val instance = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                val dateFormat = Utils.getCompactTimestampFormat()
                dateFormat.calendar = instance
                val date = dateFormat.format(instance.time)

                // 拼装location报文
                val message = "*0C*$mcc$mnc*FFFFFFFFFFFFFFF*$sim*03*FFFF*FFFFFFFF*$date##"
                logger?.log("TwoInOneSimClient getLocation local=$message", android.util.Log.INFO, false)
                message
            }
            else -> {
                null
            }
        }

        return n
    }

    /**
     * 替换Location中的mcc, mnc
     *
     * */
    suspend fun getLocationMcc(localProfilesChanged: String?): String? {
        // Null or empty input returns null. Text without "*" is returned unchanged.
        if (localProfilesChanged.isNullOrEmpty()) {
            return null
        }
        if (!localProfilesChanged.contains("*")) {
            return localProfilesChanged
        }
        // A leading "*" makes the first split element empty. For example, "*A*000000*B" splits
        // into "", "A", "000000", "B", so index 2 is the second field. Only the exact value 000000
        // there triggers a replacement.
        val split = localProfilesChanged.split("*")
        if (split.size < 3 || split[2] != "000000") {
            return localProfilesChanged
        }

        // Despite its name, this variable holds the MCC from getMCCSuspend. If there is no result,
        // the input is returned unchanged.
        var countryCode: String? = getMCCSuspend()
        if (countryCode.isNullOrEmpty()) {
            return localProfilesChanged
        }
        // 处理3位数的mcc
        if (countryCode.length == 3) {
            // A three-digit MCC is padded to six characters, for example 310 becomes 310FFF. A
            // value of any other length is inserted as it is.
            countryCode += "FFF"
        }

        // replaceFirst swaps the first occurrence of 000000 in the whole text for the MCC value.
        val newLocalProfilesChanged =
            localProfilesChanged.replaceFirst("000000", countryCode)
        logger?.log("TwoInOneSimClient getLocationMcc newMassage=$newLocalProfilesChanged", android.util.Log.INFO, false)
        return newLocalProfilesChanged
    }

    /**
     * Sends the activation request; the answer resumes through success or error.
     */
    internal fun activateSim(
        activateBean: com.ixvonia.sdk.usim.core.bean.ActivateBean,
        success: com.ixvonia.sdk.usim.core.ActivateSimResumer?,
        error: com.ixvonia.sdk.usim.core.ActivateSimErrorHandler?
    ) {
        // The bean and both handlers are passed straight through with the logger; nothing is
        // checked here.
        repository.activateSim(activateBean, logger, success, error)
    }

    /**
     * 请求查询套餐列表接口
     */
    fun queryOtaSalesInfo(
        iccid: String,
        success: (List<QueryOtaSimSalesVO>?) -> Unit,
        onError: ((ResponseThrowable?) -> Unit)?
    ) {
        // success is required and is called directly with the possibly null list. A null onError
        // drops failures.
        repository.queryOtaSimOfferList(iccid, logger,
            { success(it) },
            { onError?.invoke(it) })
    }

    /**
     * 上报操作结果接口
     */
    fun reportSimOperation(
        categoryCode: String?,
        operation: String?,
        sourceType: Int,
        productFlag: Boolean,
        eid: String?,
        bizType: String?,
        activateType: Int,
        opnLog: String?,
        email: String?,
        userId: String?,
        onSuccess: ((Any?) -> Unit)?,
        onError: ((ResponseThrowable?) -> Unit)?
    ) {
        // Arguments reach operationNotify in this same order, with the logger placed before the
        // callbacks. reportHistoryData fills these parameters by position, so reordering them
        // changes what it sends.
        repository.operationNotify(
            categoryCode, operation, sourceType, productFlag, eid,
            bizType, activateType, opnLog, email, userId, logger,
            { onSuccess?.invoke(it) },
            { onError?.invoke(it) },
        )
    }

    /**
     * 获取字典列表
     */
    fun queryDictionary(
        onSuccess: ((List<DictionaryInfo>?)-> Unit)?,
        onError: ((ResponseThrowable?) -> Unit)?
    ) {
        // The dictionary list comes from repository.queryOtaUpdatePatchUrl and is handed to
        // onSuccess as it is.
        repository.queryOtaUpdatePatchUrl(logger,
            { onSuccess?.invoke(it) },
            { onError?.invoke(it)},
        )
    }
    /**
     * 获取psk
     */
    fun getPsk(
        eid: String?,
        onSuccess: PskCallback?,
        onError: SimResultErrorHandler?,
    ) {
        // The cache key is built per eid. A null eid produces "upsk_null", so all calls with a
        // null eid share one entry.
        val key = "upsk_$eid"
        val get = SPUtils.getInstance().getString(key, null)
        // A missing or empty cached value triggers the network query. Otherwise the cached value
        // is decrypted without contacting the server.
        if (get.isNullOrEmpty()) {
            repository.queryPSK(eid, logger, {
                // The response is cast safely. A wrong type, or an empty psk, is reported as a
                // failed HandleResult through onSuccess; onError receives only request failures.
                val upskBean = it as? QueryPskVO
                if (upskBean == null || upskBean.psk.isNullOrEmpty()) {
                    logger?.log("TwoInOneSimClient get psk failed", android.util.Log.ERROR, false)
                    val failed =
                        HandleResult(false, "13011021", "TwoInOneSimClient get psk failed", 0, null)
                    onSuccess?.invoke(failed)
                } else {
                    //存储upsk数据
                    SPUtils.getInstance().put(key, upskBean.psk, true)
                    //对psk解密
                    val decodePsk: String? =
                        RsaCodeDecryptor.decryptVerifiedField(eid, upskBean.psk)
                    // The encrypted psk is cached before decryption, so a later call reuses it
                    // even when this decryption fails.
                    if (decodePsk == null) {
                        logger?.log("TwoInOneSimClient get psk failed", android.util.Log.ERROR, false)
                        val failed = HandleResult(
                            false,
                            "13011021",
                            "TwoInOneSimClient get psk failed",
                            0,
                            null
                        )
                        onSuccess?.invoke(failed)
                    } else {
                        // On success, the decrypted psk is carried as the last HandleResult
                        // argument.
                        onSuccess?.invoke(HandleResult(true, null, null, 0, decodePsk))
                    }
                }
            }, {
                // A request failure is logged with its message and subCode, then passed to onError
                // unchanged.
                logger?.log("TwoInOneSimClient get psk failed error=${it?.msg} subCode=${it?.subCode}", android.util.Log.ERROR, false)
                onError?.invoke(it)
            })
        } else {
            //对psk解密
            val decodePsk = RsaCodeDecryptor.decryptVerifiedField(eid, get)
            // A cached value that fails decryption is reported as the same failed HandleResult
            // through onSuccess. The cache entry is not cleared.
            if (decodePsk == null) {
                logger?.log("TwoInOneSimClient get psk failed", android.util.Log.ERROR, false)
                val failed = HandleResult(false, "13011021", "TwoInOneSimClient get psk failed", 0, null)
                onSuccess?.invoke(failed)
            } else {
                onSuccess?.invoke(HandleResult(true, null, null, 0, decodePsk))
            }
        }
    }

    /**
     * Maps report fields onto reportSimOperation by position: esimIccid goes in as categoryCode,
     * relationId as operation, operationType as sourceType, operationSuccess as productFlag,
     * simErrorCode (only on failure) as eid, Build.MODEL as bizType, the 0/1 flag as activateType,
     * acCode as opnLog, iccid as email, and eid (or "" when null) as userId. errorCode appears
     * only in log text.
     */
    private fun reportHistoryData(
        operationType: Int,
        errorCode: Int?,
        activateType: Int?,
        relationId: String,
        esimIccid: String?,
        simErrorCode: String?,
        iccid: String?,
        acCode: String?,
        eid: String?,
        operationSuccess: Boolean
    ) {
        // An activateType of 5 gives 1. Any other value, including null, gives 0.
        val isActivate = if (activateType == 5) {
            1
        } else {
            0
        }
        reportSimOperation(
            esimIccid, relationId, operationType, operationSuccess,
            if (!operationSuccess) simErrorCode else null,
            Build.MODEL, isActivate, acCode, iccid, eid ?: "",
            {
                // Both outcomes are only logged; nothing is retried or returned to the caller.
                logger?.log(
                    "TwoInOneSimClient reports histoty Data operationType=$operationType operationSuccess=$operationSuccess" +
                            " esimIccid=$esimIccid errorCode=$errorCode success sim end",
                    android.util.Log.INFO, false
                )
            },
            {
                logger?.log(
                    "TwoInOneSimClient reports histoty Data error operationType=$operationType operationSuccess=$operationSuccess" +
                            " error,message = ${it?.msg} subCode=${it?.subCode} errorCode=$errorCode" +
                            " esimIccid=$esimIccid operationType=$operationType sim end",
                    android.util.Log.ERROR, false
                )
            }
        )

    }

    /**
     * 上报历史操作数据:
     * 有relationId时直接上报; 否则activateType为5时以空relationId上报,
     * 有网络时按iccid查询套餐列表, 找到esimIccid对应的relationId后上报
     * */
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
        // errorCode is always null here and is passed along only for logging.
        val errorCode: Int? = null
        logger?.log("TwoInOneSimClient reportsHistotyData esimIccid=$esimIccid operationType=:$operationType errorCode=" +
                "$errorCode mRelationId=$mRelationId simErrorCode=$simErrorCode operationSuccess=$operationSuccess activateType=$activateType iccid=$iccid acCode=$acCode eid=$eid", android.util.Log.INFO, false)
        // Runs on viewModelScope with IO, so clearing the view model cancels work still pending in
        // this coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            // A known relationId is reported immediately, without checking the network.
            if (!mRelationId.isNullOrEmpty()) {
                reportHistoryData(
                    operationType, errorCode, activateType, mRelationId, esimIccid,
                    simErrorCode, iccid, acCode, eid, operationSuccess
                )
            } else {
                val isNetworkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
                logger?.log("TwoInOneSimClient reportsHistotyData mRelationId isNullOrEmpty isNetworkAvailable=$isNetworkAvailable activateType=$activateType operationType=$operationType iccid=$iccid", android.util.Log.INFO, false)
                // Without a relationId, an activateType of 5 is reported at once with an empty
                // relationId, and the offer lookup is skipped.
                if (activateType == 5) {
                    reportHistoryData(
                        operationType, errorCode, activateType, "", esimIccid,
                        simErrorCode, iccid, acCode, eid, operationSuccess
                    )
                    return@launch
                }
                // Otherwise the report needs both a network connection and a non-null iccid. If
                // either is missing, nothing is sent and only the log above records the attempt.
                if (isNetworkAvailable) {
                    if (iccid != null) {
                        // The offer list for iccid is searched for the entry whose esimIccid
                        // matches. Query errors go to the empty handler and are dropped.
                        queryOtaSalesInfo(iccid, { list ->
                            if (list != null) {
                                for (vo in list) {
                                    logger?.log(
                                        "TwoInOneSimClient reportsHistotyData mRelationId isNullOrEmpty esimIccid=$esimIccid" +
                                                " it.iccid=${vo?.iccid} relationId=${vo?.relationId}",
                                        android.util.Log.INFO, false
                                    )
                                    // The first matching entry ends the loop. It is reported only
                                    // when its relationId is non-empty, so a match with a blank
                                    // relationId sends nothing.
                                    if (vo?.esimIccid == esimIccid) {
                                        if (!vo?.relationId.isNullOrEmpty()) {
                                            reportHistoryData(
                                                operationType, errorCode, activateType, vo?.relationId!!,
                                                esimIccid, simErrorCode, iccid, acCode, eid, operationSuccess
                                            )
                                        }
                                        break
                                    }
                                }
                            }
                        }, { })
                    }
                }
            }

        }
    }
}
