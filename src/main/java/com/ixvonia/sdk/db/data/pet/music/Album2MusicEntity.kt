/*
 * Room row linking an album id to a music id, using an id the caller assigns.
 */
package com.ixvonia.sdk.db.data.pet.music

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "album2music")
data class Album2MusicEntity (
 @PrimaryKey(autoGenerate = false)
 var id: Long = 0,
 var albumId: Long? = 0,
 var musicId: Long? = 0
)
