/*
 * Supplies device identifiers for the app: an abstract IMEI, a real IMEI, per-SIM abstract IMEIs
 * and a device SN. Values are cached in KVUtils under fixed keys. When no cached value exists, the
 * real IMEI and the device SN fall back to UServiceManager or DeviceUtil lookups, and only
 * non-empty results are stored. The abstract device IMEI has to be set through
 * putAbstractDeviceImei, which also pushes it to UServiceManager.
 */
package com.ixvonia.ui.common.util

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.ixvonia.log.ULog
import com.ixvonia.sdk.uservice.UServiceManager
import com.ixvonia.sdk.uservice.utils.ConfigUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseApplication

 object ImeiUtil{
    //方舟获取的imei 自定义或获取的都放在这里
    private fun getLocalDeviceSN():String?{
        return KVUtils.getInstance().getString("lansatra_device_sn")
    }

    /**
     * 保存deviceSN到本地
     */
    private fun putLocalDeviceSN(deviceSN: String?) {
        if (!deviceSN.isNullOrEmpty()) {
            KVUtils.getInstance().put("lansatra_device_sn", deviceSN)
            ULog.i("ImeiUtil putLansatraDeviceId")
        }
    }

    /**
     * Android 10及以上的非advan设备使用抽象imei, 其余使用real imei
     */
    fun getImei(): String? {
        // The abstract branch only reads the value saved by putAbstractDeviceImei and makes no
        // lookup of its own.
        if (Build.VERSION.SDK_INT >= 29 && !DeviceUtil.isAdvanDevice()) {
            return getAbstractDeviceImei().also {
                ULog.d("getImei getAbstractDeviceImei = $it")
            }
        } else {
            return getRealImei().also {
                ULog.d("getImei getRealImei = $it")
            }
        }
    }

    /**
     * Lansatra devices use the real IMEI. Other devices use the persisted SN, falling back first
     * to ConfigUtils and then to DeviceUtil. Only a non-empty result is persisted, so a failed
     * lookup is retried on the next call.
     */
    fun getTmlDeviceSN(): String? {
        if (DeviceUtil.isLansatraDevice()) {
            return getRealImei()
        } else {
            var deviceSN = getLocalDeviceSN()
            if (deviceSN == null) {
                // setDeviceSN
                deviceSN = ConfigUtils.getDeviceId()
                if (deviceSN == null) {
                    deviceSN = DeviceUtil.getDeviceID(BaseApplication.getInstance())
                }
                // update
                putLocalDeviceSN(deviceSN)
            }
            ULog.i("getTmlDeviceSN deviceSN:$deviceSN")
            return deviceSN
        }
    }

    /**
     * Writes a non-empty answer to the same key that getRealImei reads first, so later synchronous
     * calls hit the cache; a null answer reaches the callback as an empty string.
     */
    fun asynGetAdvanImei(result: (String) -> Unit) {
        UServiceManager.getInstance().queryConfig(
            "GET_DEFAULT_IMEI")
        { x ->
            if (!x.isNullOrEmpty()) {
                KVUtils.getInstance().put("lansatra_device_real_imei", x)
            }
            result(x.orEmpty())
        }
    }

    internal fun getRealImei(): String? {
        // Only devices where isAdvanNewDevice() is true can yield a real IMEI. The cache is
        // checked first, then a direct UService query runs, and its non-empty result is cached.
        if (DeviceUtil.isAdvanNewDevice()) {
            var imei = KVUtils.getInstance().getString("lansatra_device_real_imei")
            if (!imei.isNullOrEmpty()) {
                return imei
            }
            imei = UServiceManager.getInstance().directQueryConfig("GET_DEFAULT_IMEI")
            if (!imei.isNullOrEmpty()) {
                KVUtils.getInstance().put("lansatra_device_real_imei", imei)
            }
            return imei
        } else {
            // This branch always returns null; the permission check only logs when
            // READ_PHONE_STATE is missing.
            if (ActivityCompat.checkSelfPermission(
                    BaseApplication.getInstance(),
                    android.Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ULog.i("No permission READ_PHONE_STATE")
            }
            return null
        }
    }

    fun hideImei(imei:String?):String{
        // Indices 4 to 10 are replaced by seven asterisks, keeping the length, so
        // "123456789012345" becomes "1234*******2345"; null or shorter input gives an empty
        // string.
        return if (!imei.isNullOrEmpty() && imei.length >=15){
            imei.replaceRange(4..10,"*******")
        }else{
            return ""
        }
    }

    fun getAbstractDeviceImei(): String? {
        val imei = KVUtils.getInstance().getString("abstract_device_imei")
        ULog.d("getAbstractDeviceImei:$imei")
        return imei
    }

    fun putAbstractDeviceImei(imei: String?) {
        // The local copy is written even when it is empty, but only a non-empty value is sent as
        // DEVICE_OPEN_ID; errors from addConfig are logged and not rethrown.
        KVUtils.getInstance().put("abstract_device_imei", imei)
       // set to uservice
        try {
            if (!imei.isNullOrEmpty()) {
                UServiceManager.getInstance().addConfig(
                    "DEVICE_OPEN_ID",
                    imei
                    ) { ret ->
                        ULog.i("ImeiUtil set AbstractDeviceImei:$imei to Uservice result:$ret")
                    }
            } else {
                ULog.e("ImeiUtil putAbstractDeviceImei but imei is null")
            }
        } catch (e: Exception) {
            ULog.e("putAbstractDeviceImei addConfig error : $e")
        }
    }

    /*
     *  abstract sim user id & iccid -> imei
    */
    fun getAbstractSimImei(userId: String, iccid: String): String? {
        // The key is the prefix with userId and iccid appended directly, so putAbstractSimImei
        // must be given the same pair for this lookup to find the value.
        val imei = KVUtils.getInstance().getString("abstract_sim_imei" + userId + iccid)
        ULog.d("getAbstractSimImei:$imei")
        return imei
    }

    fun putAbstractSimImei(userId: String, iccid: String, imei: String?) {
        KVUtils.getInstance().put("abstract_sim_imei" + userId + iccid, imei)
    }

    fun putRealImei(imei: String) {
        // Fills the cache that getRealImei checks before it queries UServiceManager.
        KVUtils.getInstance().put("lansatra_device_real_imei", imei)
    }
}
