/*
 * Supplies the picker value lists and sends a chosen duration in minutes to the device looked up
 * by its id, reporting success or failure through setResult.
 */
package com.ixvonia.ui_tracker.ui.common.activity.airplane.mode.setting

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.ui.common.base.BaseViewModel

class AirplaneModeSettingViewModel: BaseViewModel(){
    var setResult = MutableLiveData<Boolean>()
    override fun start() {
    }

    /**
     * Hours run from 1 to 47, so with minutes 0 to 59 the duration ranges from 60 to 47*60+59 =
     * 2879 minutes.
     */
    fun getHourList(): List<String> {
        return (1..47).toList().map { it.toString() }.toList()
    }

    fun getMinuteList(): List<String> {
        return (0..59).toList().map { it.toString() }.toList()
    }
    fun setAirplaneTime(
        imei:String,
        airplaneTime:Int,
    ){
        showLoading()
        ULife.getDevice(imei)?.enableDeviceAirplaneMode(airplaneTime,{
            dismissLoading()
            setResult.postValue(true)
        }){
            dismissLoading()
            setResult.postValue(false)
        }
    }
}
