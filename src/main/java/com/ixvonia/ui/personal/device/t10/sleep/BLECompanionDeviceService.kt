/*
 * Keeps an Android companion-device service that reacts to an associated device appearing or
 * disappearing by starting BleForegroundService, using a foreground start from API 26 onward. The
 * SensorManager is kept in mSensor, so the accelerometer listener registered by makeGSensor can be
 * removed by unGSensor when the service is unbound. Each accelerometer reading the listener
 * receives is shown as a toast that carries a formatted time.
 */
package com.ixvonia.ui.personal.device.t10.sleep

import android.annotation.SuppressLint
import android.companion.CompanionDeviceService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.widget.Toast
import android.window.SplashScreen
import androidx.annotation.RequiresApi

import com.ixvonia.log.ULog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BLECompanionDeviceService : CompanionDeviceService() {

    /**
     * The system calls this when an associated companion device comes into range. The address is
     * only logged, and a disappearance starts the same service.
     */
    override fun onDeviceAppeared(address: String) {
        ULog.d("onDeviceAppeared address = $address")
        startService()
    }

    override fun onDeviceDisappeared(address: String) {
        ULog.d("onDeviceDisappeared address =  $address")
        startService()
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
    }


    /**
     * The listener is an inner object of this service, so it is unregistered here before the
     * binding ends. If makeGSensor has not run, mSensor is null and nothing happens.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        unGSensor()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun startService() {
        // From API 26 onward, startForegroundService lets the target start while the app is in the
        // background. BleForegroundService must then call startForeground itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, BleForegroundService::class.java))
        } else {
            startService(Intent(this, BleForegroundService::class.java))
        }
    }

    private fun startActivity(){
        val agreement = Intent(this, SplashScreen::class.java)
        agreement.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(agreement)
    }

    private fun sendNotifiycation(){
    }

    private fun sendToast(text: String) {
        val ms = "test"
        val time = ms.toLong()
        val date = ms2Date(time)
        Toast.makeText(
            this,
            "BLECompanionDeviceService text = $text , time = $date",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * 时间戳转换成字符窜
     */
    @SuppressLint("SimpleDateFormat")
    private fun ms2Date(_ms: Long): String? {
        // Date takes epoch milliseconds, and the pattern formats in the default time zone. For
        // example, 0 in a UTC zone gives 1970-01-01 00:00:00.
        val date = Date(_ms)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return format.format(date)
    }

    private fun makeGSensor(){
        // The manager is kept in a field so that unGSensor unregisters from the same instance.
        mSensor = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        var sensors: Sensor? = null

        if (mSensor != null) {
            sensors = mSensor!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            mSensor!!.registerListener(listener, sensors, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    private fun unGSensor(){
        if (mSensor!=null)
            mSensor!!.unregisterListener(listener)
    }

    var mScreenReceiver: BroadcastReceiver? = null
    var mSensor: SensorManager? = null

    private val listener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // Other sensor types are ignored, so the three values below are always accelerometer
            // axes.
            if (Sensor.TYPE_ACCELEROMETER != event.sensor.type) {
                return
            }

            val values = event.values
            // Android reports acceleration along x, y and z in m/s², and gravity is included.
            val ax = values[0]
            val ay = values[1]
            val az = values[2]

            sendToast("makeGSensor ax = $ax, ay = $ay, az = $az, ")
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }

    }

}
