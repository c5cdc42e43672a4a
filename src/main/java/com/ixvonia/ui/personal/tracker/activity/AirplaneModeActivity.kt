/*
 * Shows the airplane-mode countdown for one device and closes when the mode ends. initArgs reads
 * the total minutes, the start time in seconds and the device id. initView subtracts the elapsed
 * minutes and renders the rest. After that, the view model's remainingTime redraws the text and
 * isAirplaneModeFinish closes the page. Event-bus messages for this device with status 2 close it
 * too.
 */
package com.ixvonia.ui.personal.tracker.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.personal.tracker.viewmodel.AirplaneViewModel
import com.lanrotor.lansatra.R

import org.json.JSONObject

class AirplaneModeActivity : CommonActivity() {

    private lateinit var viewModel: AirplaneViewModel
    /**
     * Duration in minutes, which updateTime splits into hours and minutes.
     */
    private var airplaneTime = 0
    private var imei: String? = null

    private val tag = "飞行模式#"

    /**
     * 秒为单位
     */
    private var startAirplaneTime = -1L

    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProvider(this).get(AirplaneViewModel::class.java)
        return viewModel
    }

    override fun initArgs(intent: Intent): Boolean {
        airplaneTime = intent.getIntExtra("airplane_time",0)
        // A default of -1 means no start time, so initView shows the full duration unchanged.
        startAirplaneTime = intent.getLongExtra("airplane_start_time",-1)
        imei = intent.getStringExtra("device_imei")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_device_airplane_mode)
        ULog.d(tag+" startAirplaneTime = $startAirplaneTime")
        if(startAirplaneTime>0){
            // Converts milliseconds to seconds to match startAirplaneTime.
            val currentTime = System.currentTimeMillis()/1000
            var costAirplaneTime = currentTime - startAirplaneTime
            // A start time later than the device clock would give a negative elapsed time, which
            // is clamped to zero.
            if(costAirplaneTime<0){
                costAirplaneTime = 0
            }
            // Integer division drops partial minutes; for example, 90 minutes total with 1830 s
            // elapsed gives 90 - 30 = 60.
            var restTime = airplaneTime - (costAirplaneTime/60)
            if(restTime<0){
                restTime = 0
            }
            ULog.d(tag+" airplaneTime = $airplaneTime, currentTime = $currentTime, costAirplaneTime = $costAirplaneTime, restTime = $restTime")
            // restTime lies between 0 and the original airplaneTime, so the conversion to Int
            // keeps its value.
            airplaneTime = restTime.toInt()
        }

        updateTime(airplaneTime)
    }

    override fun initData() {
        viewModel.remainingTime.observe(this){
            updateTime(it)
        }

        viewModel.isAirplaneModeFinish.observe(this) {
            if (it) {
                finish()
            }
        }

        // Messages for every device arrive on this key, so each is matched against this page's
        // imei by its mac field.
        LiveEventBus.get(
            "airplane_mode", JSONObject::class.java)
            .observe(this) {
                ULog.d(tag+" 当前设备: $imei, 收到飞行模式数据："+it)
                val data = it?.optJSONObject("data")
                val imeiBle = it?.optString("mac")
                if(imeiBle!=imei){
                    return@observe
                }
                //设置返回状态（一组逗号分隔，一次返回一条显示）
                val propsStr = data?.optString("17")
                // A comma-separated value is a batch and is skipped; only a single value is
                // parsed.
                if(propsStr?.contains(",") == true){
                    return@observe
                }
                // A missing key or a non-numeric value becomes -1, which closes nothing.
                val status = try {
                    propsStr?.toInt() ?: -1
                }catch (e: Exception){
                    -1
                }
                ULog.d(tag+" 收到飞行模式状态："+status)
                // Only status 2 finishes the page; other values are just logged.
                if (status == 2) {
                    finish()
                }
            }
    }

    private fun updateTime(remainingTime: Int) {

        // For example, 125 minutes shows as 2h 5m.
        val hours = remainingTime / 60
        val minutes = remainingTime % 60

        SpanUtils.with(findViewById<TextView>(com.ixvonia.connect.R.id.tv_airplane_mode_remaining_time))
            .append(hours.toString()).setFontSize(32, true)
            .append("h ").setFontSize(20, true)
            .append(minutes.toString()).setFontSize(32, true)
            .append("m").setFontSize(20, true)
            .create()
    }

    /**
     * Skips the first onResume, so properties are re-queried only when the user comes back to the
     * page.
     */
    private var isInit = true
    override fun onResume() {
        super.onResume()
        if(isInit){
            isInit = false
            return
        }
        imei?.let { viewModel.queryDevicePropsInfo(it) }
    }

    override fun doBusiness() {
        // Passes the current airplaneTime, which initView may already have reduced by the elapsed
        // time.
        viewModel.checkRemainingTime(airplaneTime)
    }

    override fun bindLayout(): Int = R.layout.activity_airplane_mode
}
