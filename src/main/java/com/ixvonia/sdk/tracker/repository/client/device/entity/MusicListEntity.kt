/*
 * Holds a music track with non-null metadata and two mutable playback fields. status takes the
 * companion codes and starts at DEFAULT, and currentTime starts at 0.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class MusicListEntity(
    val id: Long,
    val url: String,
    val fileSecond: Float,
    val merchantId: Long,
    val merchantName:String,
    val createTimestamp: Long,
    val createBy: String,
    val updateTimestamp: Long,
    val updateBy: String,
    val name: String,
    val sortNum:Float,
    //0:默认 1:播放中 2:加载中 3:暂停
    var status: Int?=DEFAULT,
    var currentTime:Int=0){
    /**
     * These values match MusicInfosEntity's constants, so a status code copied between the two
     * classes keeps its meaning.
     */
    companion object{
        const val DEFAULT=0
        const val PLAYING=1
        const val LOADING=2
        const val PAUSE=3
    }
}
