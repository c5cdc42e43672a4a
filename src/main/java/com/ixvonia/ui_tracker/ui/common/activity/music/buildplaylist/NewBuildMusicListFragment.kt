/*
 * Shows a page with two tiles: one opens recommended system music and one imports local music.
 * doBusiness runs two queries through the activity-scoped PetMusicViewModel. One fills each tile's
 * title, count and picture. The other appends the recommended categories to dictionaryInfos. The
 * recommended tile's click handler does nothing until that list has entries. Both tiles navigate
 * by handing a Bundle to viewModel.navigateToFragment, and each marks the entity it passes with
 * functionType 5.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.buildplaylist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.db.data.pet.music.Attr
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.FragmentNewBuildMusicListBinding
import com.ixvonia.ui_tracker.ui.common.activity.music.MusicBaseFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicViewModel
import com.ixvonia.ui_tracker.ui.common.activity.music.home.PetMusicHomeFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.list.PetMusicListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 新建歌单页面
 */
class NewBuildMusicListFragment : MusicBaseFragment() {

    /**
     * Builds the fragment with the caller's Bundle as arguments; initView reads an optional
     * "entity" from it.
     */
    companion object {
        fun newInstance(bundle: Bundle): NewBuildMusicListFragment {
            return NewBuildMusicListFragment().apply {
                arguments = bundle
            }
        }
    }

    private val binding by lazy {
        FragmentNewBuildMusicListBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the activity, so other music fragments in the same activity share this instance
     * and its navigation.
     */
    private val viewModel by activityViewModels<PetMusicViewModel>()


    override fun headTitle(): String {
        // Falls back to an empty title when safeContext() yields null.
        return safeContext()?.getString(R.string.tracker_music_import_music_title).orEmpty()
    }

    override fun initData() {

    }

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // Stays null when no "entity" argument was given; the recommended-music Bundle then
        // carries a null entity.
        var entity = arguments?.getParcelable<PetPlayListEntity>("entity")?.copy()
        entity?.functionType = 5

        ClickUtils.applySingleDebouncing(binding.iRecommandMusic.root, 1500L) {
            //新建歌单
            if(dictionaryInfos.isNotEmpty()){
                // Passes the category list loaded in doBusiness to PetMusicHomeFragment, with the
                // local-music option off and the head title shown.
                val bundle = Bundle().apply {
                    putParcelable("entity", entity)
                    putBoolean("is_show_local_music", false)
                    putBoolean("isShowHeadTitle", true)
                    putParcelableArrayList("array", dictionaryInfos)
                    putString("fragmentName", PetMusicHomeFragment::class.simpleName)
                }
                viewModel.navigateToFragment(bundle)
            }
        }
        ClickUtils.applySingleDebouncing(binding.iLocalImportMusic.root, 1500L) {
            showLoading()
            // Both callbacks dismiss the loading shown above; on failure a network-error toast
            // appears and no navigation happens.
            viewModel.queryMyPlaylist({
                dismissLoading()
                // -1 means no type-1 playlist was found; if several match, the last one wins.
                var id = -1L
                val attr = arrayListOf<Attr>()
                it?.forEach {
                    // type 1 marks the playlist of imported music
                    if(it.type == 1){
                        id = it.id
                    }
                }
                // With no imported playlist, a title attribute is prepared so that a newly built
                // entity still has a name.
                if(id == -1L){
                    attr.add(Attr("title",
                        safeContext()?.getString(R.string.tracker_import_music_title).orEmpty(),0))
                }
                // Moves to the main thread for the view-model lookup and navigation, tied to the
                // fragment's lifecycle.
                lifecycleScope.launch(Dispatchers.Main) {
                    val bundle = Bundle().apply {
                        // Carries the id of the entity from the arguments, or -1 when no entity
                        // was given.
                        putLong("albumId", entity?.id?:-1)
                    }
                    // Shadows the outer entity. For example, if id stays -1 and the lookup returns
                    // null, a fresh entity with id 0 is built, carrying the single title attribute
                    // and the current time.
                    val entity = viewModel.queryNewPlaylistById(id)
                        ?: PetPlayListEntity(0L, attr, System.currentTimeMillis(), 0f,
                            System.currentTimeMillis(), 0).apply { this.id = 0L }
                    entity.functionType = 5
                    bundle.putParcelable("entity", entity)
                    bundle.putBoolean("isAddFromLocal", true)
                    bundle.putString("fragmentName", PetMusicListFragment::class.simpleName ?: "")
                    viewModel.navigateToFragment(bundle)
                }
            }, {
                dismissLoading()
                safeContext()?.getString(R.string.gy_network_error).showToast()
            })


        }
    }

    /**
     * Shows the loading indicator once; the callbacks of both queries below dismiss it.
     */
    override fun doBusiness() {
        showLoading()
        // Each tile's count string is formatted with its own figure: systemPlaylistCount for the
        // recommended tile and importedMusicCount for the import tile.
        viewModel.querySelectedCounts(onSuccess = { counts ->
            lifecycleScope.launch(Dispatchers.Main) {
                binding.iRecommandMusic.tvMusicItemTitle.setText(safeContext()?.getString(R.string.tracker_add_sys_music_title))
                safeContext()?.let {
                    binding.iRecommandMusic.tvMusicItemCount.text =
                        it.getString(R.string.tracker_add_sys_music_number).format(counts.systemPlaylistCount.toString())
                }
                safeContext()?.let {
                    val url = viewModel.getPictureUrl("music_playlist_recommend")
                    // Glide's memory and disk caches are both skipped, so the picture is fetched
                    // again on every load; the same drawable covers both loading and failure.
                    Glide.with(it).load(url).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.bg_build_new_playlist)
                        .error(R.drawable.bg_build_new_playlist)
                        .into(binding.iRecommandMusic.rivMusicItemIcon)
                }

                binding.iLocalImportMusic.tvMusicItemTitle.setText(safeContext()?.getString(R.string.tracker_import_music_title1))
                safeContext()?.let {
                    binding.iLocalImportMusic.tvMusicItemCount.text =
                        it.getString(R.string.tracker_add_local_music_number)
                            .format(counts.importedMusicCount.toString())
                }
                safeContext()?.let {
                    val url = viewModel.getPictureUrl("music_import")
                    Glide.with(it).load(url).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.bg_build_new_playlist)
                        .error(R.drawable.bg_build_new_playlist)
                        .into(binding.iLocalImportMusic.rivMusicItemIcon)
                }
                dismissLoading()
            }
        }, onError = {
            dismissLoading()
            safeContext()?.getString(R.string.gy_network_error).showToast()
        })


        // Results are appended on the main thread, and the click handler in initView reads this
        // list.
        viewModel.queryDictionaryValueListInfoTabs("PET_MUSIC_CATEGORY_RECOMMEND", {
            lifecycleScope.launch(Dispatchers.Main) {
                dictionaryInfos.addAll(it)
                dismissLoading()
            }
        }, {
            lifecycleScope.launch(Dispatchers.Main) {
                dismissLoading()
            }
        })
    }

    /**
     * Filled only by the dictionary query in doBusiness and passed to PetMusicHomeFragment as
     * "array".
     */
    var dictionaryInfos = arrayListOf<DictionaryInfo>()
}
