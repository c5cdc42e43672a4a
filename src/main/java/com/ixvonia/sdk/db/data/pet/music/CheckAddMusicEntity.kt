/*
 * Holds three integer counts returned by a check on adding music.
 */
package com.ixvonia.sdk.db.data.pet.music

data class CheckAddMusicEntity(
    val addFlag: Int,
    val addTotalNum: Int,
    val currentNum: Int,
)
