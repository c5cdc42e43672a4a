/*
 * Fills the album header with the title, the description and a Glide-loaded cover, using the
 * playlist placeholder while loading or on failure. It then closes the loading indicator and the
 * new-album dialog.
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
