package com.ixvonia.sdk.db.data.pet.music

/**
 * 查询选定的系统歌单和导入的音乐列表的数量
 */
data class SelectedCountsEntity(var systemPlaylistCount: Int, var importedMusicCount: Int)
