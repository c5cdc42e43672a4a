/*
 * Assembles raw command frames as byte arrays and reads the mode flag from the first byte of a
 * response.
 */
package com.ixvonia.sdk.usim.core

import android.util.Log

import java.io.ByteArrayOutputStream

object BtSimCommandUtils {

    /**
     * Each Int is written as its low 8 bits, and null optional bytes are left out. For example,
     * one=10, two=20, three=four=null, data=[7,8] and five=5 give [10,20,2,7,8,5]. With empty
     * data, neither the length byte nor the data is written.
     */
    fun buildCommand(one: Int, two: Int, three: Int?, four: Int?, five:Int?, data: ByteArray): ByteArray {
        val outputStream = ByteArrayOutputStream()
        //cmd的格式是 one two [three] [four] dataLen data [five]
        outputStream.write(one)
        outputStream.write(two)
        three?.let { outputStream.write(it) }
        four?.let { outputStream.write(it) }
        if(data.isNotEmpty()){
            outputStream.write(data.size)
            outputStream.write(data)
        }
        five?.let { outputStream.write(it) }
        return outputStream.toByteArray()
    }

    /**
     * 判断是否为云卡模式：数据首字节为1时返回true
     */
    fun isCloudSimMode(data:ByteArray?):Boolean{
        if(data==null) return false
        // A first byte of 0, or any value other than 1, reads as false, the same as null or empty
        // input.
        return if(data.isNotEmpty()){
            val isCloudSimMode: Boolean = data[0].toInt()==1
            Log.d("BTSim-CMD","isCloudSimMode:$isCloudSimMode")
            isCloudSimMode
        }else{
            Log.d("BTSim-CMD","isCloudSimMode:false")
            false
        }
    }


}
