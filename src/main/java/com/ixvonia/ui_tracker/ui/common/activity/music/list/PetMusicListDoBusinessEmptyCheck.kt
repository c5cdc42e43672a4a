/*
 * Shows either an empty-state tip or the music list. Loading is dismissed first. When
 * isAddFromLocal is set, the cover becomes the import image. A non-empty list has its play
 * statuses set and its total duration computed before updateAdapter runs.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

import com.ixvonia.sdk.db.data.pet.music.MusicListEntity
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity
import com.ixvonia.ui_tracker.R

internal fun PetMusicListFragment.doBusinessEmptyCheck(
    musicList: List<MusicListEntity>,
    entity: PetPlayListEntity
) {
    dismissLoading()
    arguments?.apply {
        val isAddFromLocal = getBoolean("isAddFromLocal")
        if (isAddFromLocal) {
            binding.rivAlbumHead.setImageResource(com.ixvonia.ui_tracker.R.drawable.bg_import_music)
        }
    }
    if (musicList.isEmpty()) {
        binding.tvEmptyTips.run {
            // listType 4 shows the not-added-to-my-list tip, and any other type shows the generic
            // empty tip. A null context sets the text to null.
            this.text =
                if (listType == 4) safeContext()?.getString(R.string.tracker_music_no_add_to_mylist)
                else safeContext()?.getString(R.string.tracker_pet_music_empty)
        }
    } else {
        mMusicList = musicList.toMutableList()
        viewModel.currentPlayMusicEntity.let { currentEntity ->
            mMusicList.forEach {
                it.status = if (it.id == currentEntity.value?.id) (currentEntity.value?.status
                    ?: 0) else 0
            }
        }

        viewModel.calculationTotalDuration(mMusicList)
        val type = arguments?.getParcelable<PetPlayListEntity>("entity")?.functionType
        // Unlike the collection path, type 5 calls updateAdapter directly without asking for the
        // added-music count.
        if (type == 5) {
            updateAdapter(type)
        } else {
            updateAdapter(entity.functionType)
        }
    }

}
