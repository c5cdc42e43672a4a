/*
 * Keeps the latest volume per IMEI in memory, returning 0 for unknown ones, and posts every new
 * value to one LiveData shared by all IMEIs.
 */
package com.ixvonia.ui_tracker.util

import androidx.lifecycle.MutableLiveData

object VolumeUtils {
    val volumeLiveData :MutableLiveData<Int> = MutableLiveData()
    private val volumeMaps = HashMap<String,Int>()

    fun putVolume(imei :String, volume:Int){
        volumeMaps[imei] = volume
        volumeLiveData.postValue(volume)
    }

    fun getVolume(imei:String) :Int{
        return volumeMaps[imei] ?:0
    }
}
