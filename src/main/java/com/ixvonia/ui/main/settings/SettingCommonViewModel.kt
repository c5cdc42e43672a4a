/*
 * Gives settings view models shared helpers. saveAndUpdate calls saveState and then
 * updateUService, and implementers supply both. The default methods store string flags in KVUtils
 * and map "true"/"false" to booleans, ON/OFF or 1/0.
 */
package com.ixvonia.ui.main.settings

import com.ixvonia.sdk.common.utils.KVUtils

/**
 * 保存设置以及更新服务
 */
interface SettingCommonViewModel{
    fun saveAndUpdate(value:String){
        saveState(value)
        updateUService(value)
    }
    fun saveState(value:String)

    fun saveItemState(key:String, value:String){
        KVUtils.getInstance().put(key,value)
    }
    fun getItemState(key:String,defaultValue:Boolean):Boolean{
        val value = KVUtils.getInstance().getString(key)
        // A missing key returns defaultValue; any stored string other than "true" reads as false.
        return if(value==null){
            defaultValue
        }else{
            valueToBoolean(value)
        }
    }

    fun updateUService(value:String)

    fun valueToOnOrOff(bool:String):String{
        return if(bool=="true"){
            "ON"
        }else if(bool=="false"){
            "OFF"
        }else{
            // Unrecognised strings pass through unchanged, whereas valueToBoolean and
            // valueToOneOrZero fall back to false and "0".
            bool
        }
    }

    fun valueToBoolean(value:String):Boolean{
        return if(value=="true"){
            true
        }else if(value=="false"){
            false
        }else{
            false
        }
    }

    fun valueToOneOrZero(value:String):String{
        return if(value=="true"){
            "1"
        }else if(value=="false"){
            "0"
        }else{
            "0"
        }
    }


}
