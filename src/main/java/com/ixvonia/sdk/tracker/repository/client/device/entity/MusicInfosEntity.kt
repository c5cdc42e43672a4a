/*
 * Holds one music track's metadata, with every field nullable. The only mutable field is status,
 * which starts at 0, equal to DEFAULT, and takes the companion codes.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class MusicInfosEntity(
    val attrList: List<SongAttr>?,
    val createBy: String?,
    val createTimestamp: Long?,
    val deleted: Int?,
    val fileSecond: Double?,
    val id: Long?,
    val merchantId: Long?,
    val merchantName: String?,
    val name: String?,
    val sortNum: Int?,
    val updateBy: String?,
    val updateTimestamp: Long?,
    val url: String?,
    var status: Int? = 0
){
    /**
     * Codes for status. Because status is a var, it can move, for example, from LOADING (2) to
     * PLAYING (1) after construction.
     */
    companion object{
        const val DEFAULT=0
        const val PLAYING=1
        const val LOADING=2
        const val PAUSE=3
    }
}
