/*
 * Runs as a WorkManager job that takes a single fused location fix and stores it locally when it
 * belongs to the device that is currently connected. doWork checks for Google Play services, then
 * getLocation checks location permission and requests the current location. The work reports
 * success as soon as the request is registered. When the task completes, a coroutine on the IO
 * dispatcher loads the current device, checks its type against
 * WebAppConfig.supportBleTerminalTypes and its IMEI against the BLE or socket channel's device id,
 * and then writes the coordinates and time through LocationRepository.
 */
package com.ixvonia.ui.common.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.socket.SocketClientWrap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LocationWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    val deviceRepository = DeviceRepository()
    val locationRepository = LocationRepository()


    /**
     * Returns success in every case: services missing, permission denied, a thrown exception, or a
     * fix that is still pending. WorkManager therefore never retries a run because of the outcome
     * here.
     */
    override fun doWork(): Result {
        ULog.d("doWork  report current location")
        if (isSupportGoogle()) {
            try {
                getLocation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Result.success()
    }

    /**
     * Replaced with a new client on every getLocation call.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null


    private fun isSupportGoogle(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val isSupportGoogleResult = googleApiAvailability.isGooglePlayServicesAvailable(BaseApplication.getInstance())
        // Only SUCCESS counts; any other availability status skips the location request entirely.
        return isSupportGoogleResult == ConnectionResult.SUCCESS
    }

    fun getLocation() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(app)
        ULog.d("getLocation fusedLocationProviderClient = $fusedLocationProviderClient")
        // Either fine or coarse permission is enough; the method returns before any request only
        // when both are denied.
        if (ActivityCompat.checkSelfPermission(
                app,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                app,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ULog.d("getLocation fail permission PERMISSION_DENIED")
            return
        }
        val request = CurrentLocationRequest.Builder().build()
        val task =
            fusedLocationProviderClient?.getCurrentLocation(request, object : CancellationToken() {
                override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken =
                    CancellationTokenSource().token

                override fun isCancellationRequested(): Boolean = false
            })
        task?.addOnCompleteListener {
            try {
                val curLatitude = task.result?.latitude
                val curLongitude = task.result?.longitude
                ULog.d("getLocation curLatitude = $curLatitude + curLongitude = $curLongitude")
                ULog.d("getLocation addOnCompleteListener task result = ${it.isSuccessful}")
                if (!it.isSuccessful) {
                    return@addOnCompleteListener
                }
                // A successful task can still yield a null location when no fix is available;
                // nothing is stored then.
                val result = it.result ?: kotlin.run {
                    ULog.d("getLocation addOnCompleteListener result is null")
                    return@addOnCompleteListener
                }


                // Task listeners run on the main thread by default, so the database and socket
                // lookups are moved onto IO here.
                GlobalScope.launch(Dispatchers.IO) {
                    // When the supported type list is null, the block is skipped and nothing is
                    // stored.
                    WebAppConfig.supportBleTerminalTypes?.apply {
                        // 当前连接的终端信息（从数据库中获取）
                        val curDevice = deviceRepository.queryCurrentDevice()
                        // A null current device compares its null type against the list, so it
                        // passes only if the list holds a null entry.
                        if (any { it == curDevice?.type }) {
                            // 当前连接的蓝牙连接信息（从蓝牙连接类获取）
                            val bleDeviceId = SocketClientWrap.getDeviceId("BLE_CHANNEL_LOCAL")
                            val isBleConnected = SocketClientWrap.isConnected("BLE_CHANNEL_LOCAL")

                            // 当前连接的socket连接信息（从socket连接类获取）
                            val socketDeviceId = SocketClientWrap.getDeviceId("SOCKET_CHANNEL_LOCAL")
                            val isSocketConnected = SocketClientWrap.isConnected("SOCKET_CHANNEL_LOCAL")

                            ULog.e("getLocation addOnCompleteListener curDevice imei =${curDevice?.imei} ,bleDeviceId = $bleDeviceId  ,isBleConnected = $isBleConnected  ,socketDeviceId = $socketDeviceId ,isSocketConnected = $isSocketConnected  curLatitude = ${result.latitude} + curLongitude = ${result.longitude}")
                            // For example, a device with IMEI "A" is stored when BLE is connected
                            // with id "A". It is skipped when BLE is down and the socket is
                            // connected with id "B".
                            if ((isBleConnected && curDevice?.imei == bleDeviceId) || (isSocketConnected && curDevice?.imei == socketDeviceId)) {
                                curDevice?.imei?.let { imei ->
                                    locationRepository.updateLocationLocal(imei, result.latitude, result.longitude, System.currentTimeMillis())
                                }
                            }
                        }
                    }
                }

                // This logs right after launching the coroutine, usually before the location has
                // been written.
                ULog.d("getLocation addOnCompleteListener curLatitude = ${result.latitude} + curLongitude = ${result.longitude}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // These listeners only log and run separately from the completion listener above.
        task?.addOnSuccessListener {
            ULog.d("getLocation addOnSuccessListener task location = $it")
        }
        task?.addOnFailureListener {
            ULog.e("getLocation addOnFailureListener task exception = $it")
        }
    }
}
