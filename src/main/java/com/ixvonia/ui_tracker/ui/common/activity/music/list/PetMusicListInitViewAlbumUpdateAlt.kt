/*
 * Puts the title and remark in the album header and loads the cover from imgUrl through Glide with
 * a placeholder. It then dismisses loading and the new-album dialog.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

import com.bumptech.glide.Glide
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.activity.music.buildplaylist.BuildNewAlbumDialog

private fun PetMusicListFragment.updateAlbumInfo(title: String, remark: String, imgUrl: String) {
    binding.tvAlbumName.text = title
    binding.tvAlbumDesc.text = remark
    Glide.with(requireContext())
        .load(imgUrl)
        .placeholder(R.drawable.bg_build_new_playlist)
        .error(R.drawable.bg_build_new_playlist)
        .into(binding.rivAlbumHead)
    dismissLoading()
    BuildNewAlbumDialog.dismiss()
}
