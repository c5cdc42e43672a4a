package com.ixvonia.sdk.client.device.entity

/**
 * One playlist of the queryMyPlaylist answer. type 1 is the imported-music playlist, type 2 the
 * collection; the title and cover are carried in attrList.
 */
data class MyPlaylistEntity(
    val id: Long = 0,
    val type: Int = 0,
    val attrList: List<Attr> = emptyList()
)
