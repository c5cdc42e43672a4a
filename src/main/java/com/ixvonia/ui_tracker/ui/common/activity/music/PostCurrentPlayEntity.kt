/*
 * Extension that publishes the given track, or null, to the view model's currentPlayMusicEntity
 * through postValue.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import com.ixvonia.sdk.db.data.pet.music.MusicListEntity

/**
 * 发布当前播放的音乐
 * @param musicListEntity MusicListEntity?
 */
suspend fun PetMusicViewModel.postCurrentPlayEntity(musicListEntity: MusicListEntity?)
{
    currentPlayMusicEntity.postValue(musicListEntity)
}
