/*
 * Manages a device's trusted home Wi-Fi. It scans nearby networks through a lazily created Scanner
 * and adds, lists, updates and deletes entries through DeviceRequests. init must run first. It
 * stores the repository and the access token, customer id and imei that every repository call
 * sends, and it initializes the scanner for the tracker. Each operation reports through success
 * and error callbacks, and Process turns network failures and null results into a ULifeError.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.petphone.bean.ScanResult
import com.ixvonia.sdk.petphone.trust_wifi.Scanner
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrustWifiInfo
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice

class TrustWifiManager {

    /**
     * The Scanner is created on first access, which init triggers, so scans reuse that initialized
     * instance.
     */
    private val scanner: Lazy<Scanner> = lazy { Scanner() }

    private var repository: DeviceRequests? = null

    private var accessToken = ""

    private var customerId = ""

    private var imei = ""


    fun init(
        tracker: ITrackerDevice?,
        repository: DeviceRequests?,
        accessToken: String,
        customerId: String,
        imei: String
    ) {
        this.repository = repository
        this.accessToken = accessToken
        this.customerId = customerId
        this.imei = imei
        scanner.value.init(tracker, imei)
    }

    fun requestWifiScan(
        sn: String,
        onWifiScanCompleted: (ScanResult) -> Unit,
        onSuccess: (Scanner?) -> Unit,
        onError: (ULifeError) -> Unit
    ) {
        // onSuccess receives the Scanner this manager holds, so the caller can keep working with
        // the same instance.
        scanner.value.requestDeviceSearchWiFis(sn, onWifiScanCompleted, { onSuccess(scanner.value) }, onError)
    }

    fun addHouseWifi(
        ssid: String,
        macAddress: String?,
        latitude: String,
        longitude: String,
        address: String,
        onSuccess: () -> Unit,
        onError: (ULifeError) -> Unit
    ) {
        // If the repository is null, because init was never called or was given null, this and the
        // other repository calls do nothing and no callback fires.
        repository?.addTrustWifi(
            accessToken, customerId, imei, ssid, macAddress, address, latitude, longitude,
            success = { onSuccess() },
            error = { Process.processNetworkError(it, "add house wifi error", onError) }
        )
    }

    fun deleteHouseWifi(id: String, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        repository?.deleteTrustWifi(
            accessToken, customerId, imei, id,
            success = { onSuccess() },
            error = { Process.processNetworkError(it, "delete house wifi error", onError) }
        )
    }

    fun getHouseWifiList(onSuccess: (List<TrustWifiInfo>) -> Unit, onError: (ULifeError) -> Unit) {
        repository?.getAllTrustWifi(
            accessToken, customerId, imei,
            success = {
                if (it != null) {
                    onSuccess(it)
                } else {
                    // A null list counts as a failure, so callers of onSuccess always get a
                    // non-null list.
                    Process.processNullPoint("get house wifi list error", onError)
                }
            },
            error = { Process.processNetworkError(it, "get house wifi list error", onError) }
        )
    }

    fun updateHouseWifi(
        id: String,
        ssid: String,
        macAddress: String?,
        latitude: String,
        longitude: String,
        address: String,
        onSuccess: () -> Unit,
        onError: (ULifeError) -> Unit
    ) {
        repository?.updateTrustWifi(
            accessToken, customerId, imei, id, ssid, macAddress, address, latitude, longitude,
            success = { onSuccess() },
            error = { Process.processNetworkError(it, "update house wifi error", onError) }
        )
    }
}
