package com.ixvonia.sdk.client.device.entity

/**
 * Answer of queryMusicCollectionStatus: info is the collection status of the music.
 */
data class QueryMusicCollectionStatusEntity(val info: Int? = null)
