/*
 * Loads a collection playlist into the fragment: it marks which track is playing, refreshes the
 * view model's collection and total duration, then fills the adapter. For function type 5 it first
 * asks for the added-music count and passes the result to updateAdapter, or null on error.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.pet.music.MusicListEntity
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity

internal fun PetMusicListFragment.doBusinessCollection(
    musicList: List<MusicListEntity>,
    entity: PetPlayListEntity
) {
    mMusicList = musicList.toMutableList()
    viewModel.currentPlayMusicEntity.let { currentEntity ->
        mMusicList.forEach {
            // Only the track whose id matches the current entity keeps that entity's status,
            // defaulting to 0; every other track is set to 0.
            it.status = if (it.id == currentEntity.value?.id) (currentEntity.value?.status
                ?: 0) else 0
        }

        viewModel.updateCollectionList(musicList)
        viewModel.calculationTotalDuration(mMusicList)
        // The type is read from the "entity" argument, not the parameter; with no arguments it is
        // null and the else branch runs.
        val type = arguments?.getParcelable<PetPlayListEntity>("entity")?.functionType
        // Function type 5 first asks how much music has already been added
        if (type == 5) {
            viewModel.checkAddMusic(entity.id, { selectorResp ->
                ULog.i("\u67e5\u8be2\u6536\u85cf\u7684\u97f3\u4e50\u6570\u91cf selectorMusicList size: ${selectorResp.currentNum}")
                updateAdapter(type, selectorResp)
            }, {
                ULog.e(TAG, "queryMusicList error: $musicList")
                updateAdapter(type, null)
            })
        } else {
            updateAdapter(entity.functionType)
        }
    }
    dismissLoading()
}
