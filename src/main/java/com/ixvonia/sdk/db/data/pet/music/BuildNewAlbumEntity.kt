/*
 * Single-field holder that carries a playlist id as a string.
 */
package com.ixvonia.sdk.db.data.pet.music

data class BuildNewAlbumEntity (
	var playlistId : String
)
