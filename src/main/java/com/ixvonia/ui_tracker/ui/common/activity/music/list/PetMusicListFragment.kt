/*
 * Shows one music playlist inside the music activity, with header, buttons and row behaviour
 * chosen by the functionType of the PetPlayListEntity passed under the "entity" argument.
 * doBusiness loads the songs through the PetMusicViewModel shared with the activity, stores them
 * in mMusicList and calls updateAdapter, which builds a PetMusicAdapter whose callbacks play,
 * open, edit, delete or select songs. Playback goes through startPlayMusic, which arms the view
 * model's wait timer before starting audio mixing; initData observes play results so that certain
 * result codes stop that timer, end the adapter's playing state or call playError.
 * selectorMusicList holds the ids already in the playlist, loaded in doBusiness and
 * onHiddenChanged, and is compared with the adapter's selection when the complete button saves.
 * Navigation works by putting a "fragmentName" and its data in a Bundle and handing it to
 * viewModel.navigateToFragment.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.pet.music.CheckAddMusicEntity
import com.ixvonia.sdk.db.data.pet.music.MusicListEntity
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.FragmentMusicVpBinding
import com.ixvonia.ui_tracker.ui.common.activity.music.CurrentPlayData
import com.ixvonia.ui_tracker.ui.common.activity.music.MusicBaseFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicActivity
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicViewModel
import com.ixvonia.ui_tracker.ui.common.activity.music.buildplaylist.BuildNewAlbumDialog
import com.ixvonia.ui_tracker.ui.common.activity.music.home.AlbumTypeFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PetMusicListFragment : MusicBaseFragment() {

    companion object {
        /**
         * 創建 PetMusicListFragment 的實例
         */
        fun newInstance(bundle: Bundle): PetMusicListFragment {
            // The bundle is read later under keys such as "entity", "albumId" and "from", so it
            // must carry them before the fragment is shown.
            val fragment = PetMusicListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the hosting activity, so this fragment shares the play list, collection list,
     * totals and wait timer with every other fragment that uses activityViewModels.
     */
    internal val viewModel: PetMusicViewModel by activityViewModels()

    /**
     * Stays null until updateAdapter runs with a non-empty mMusicList; every use goes through ?.,
     * so calls made before that do nothing.
     */
    internal var adapter: PetMusicAdapter? = null

    /**
     * 2 收藏歌单
     * 3 导入音乐
     * 4 自建歌单
     * 5 购物车歌单
     */
    internal var listType: Int = 0
    /**
     * 列表显示音乐集合
     */
    internal var mMusicList: MutableList<MusicListEntity> = mutableListOf()

    /**
     * 选中的数据集合
     */
    private val selectorMusicList: MutableList<Long> = mutableListOf()

    /**
     * Inflated on first access from the fragment's layoutInflater; bindingLayout hands its root to
     * the base class, so this one binding backs every view reference below.
     */
    internal val binding by lazy {
        FragmentMusicVpBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun headTitle(): String {
        // Type 4 and type 3 each get their own title; any other type, or a missing entity, gets
        // the documents string. Without a context the title falls back to an empty string.
        return when (arguments?.getParcelable<PetPlayListEntity>("entity")?.functionType) {
            4 -> {
                safeContext()?.getString(R.string.tracker_build_new_play_list_title) ?: ""
            }

            3 -> {
                safeContext()?.getString(R.string.tracker_import_music_title) ?: ""
            }

            else -> {
                safeContext()?.getString(R.string.tracker_pet_music_documents) ?: ""
            }
        }
    }

    override fun isShowBottomPlayMusicStatus(): Boolean {
        // Only functionType 5 hides the bottom play bar; a missing entity gives null, which is not
        // 5, so the bar shows.
        return arguments?.getParcelable<PetPlayListEntity>("entity")?.functionType != 5
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Runs on show and hide transactions. Each call first has PetMusicActivity set its current
     * fragment, then refreshes data for types 2 and 4, and only when the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (this@PetMusicListFragment.activity as? PetMusicActivity)?.apply {
            setCurrentFragment()
        }
        val entity: PetPlayListEntity? = arguments?.getParcelable("entity")
        // For type 2 the rows come from viewModel.collectionMusicList, which other screens may
        // change while this one is hidden; a copy is taken so later edits to mMusicList leave the
        // shared list alone.
        if (entity != null && entity.functionType == 2 && !hidden) {
            if (viewModel.collectionMusicList.isEmpty()) {
                mMusicList = mutableListOf()
                binding.rvPetMusic.visibility = View.GONE
                binding.llMusicEmpty.visibility = View.VISIBLE
                initDuration()
                binding.tvEmptyTips.text =
                    safeContext()?.getString(R.string.ui_common_music_no_collection)
            } else {
                initDuration()
                viewModel.calculationTotalDuration(viewModel.collectionMusicList.toMutableList())
                mMusicList = viewModel.collectionMusicList.toMutableList()
                // If the first load built no adapter because mMusicList was empty then, one is
                // built now; otherwise the existing adapter just receives the new items.
                if (adapter == null) {
                    updateAdapter(entity.functionType!!)
                } else {
                    adapter?.update(viewModel.collectionMusicList)
                    binding.llMusicEmpty.visibility = View.GONE
                    binding.rvPetMusic.visibility = View.VISIBLE
                }
            }
        }
        if (entity != null && entity.functionType == 4 && !hidden) {
            // For type 4 the ids of songs already in the playlist are reloaded and the totals
            // recalculated; clearing first stops ids from piling up across repeated show events.
            selectorMusicList.clear()
            val musicEntities = mutableListOf<MusicListEntity>()
            viewModel.queryMusicList(
                entity.id, { musicList ->
                    musicList.forEach {
                        selectorMusicList.add(
                            it.id
                        )
                        musicEntities.add(it)
                    }
                    viewModel.calculationTotalDuration(musicEntities)
                    ULog.i("查詢收藏的音樂數量11 selectorMusicList size: ${selectorMusicList.size}")
                },
                { })
        }
        ULog.i(TAG, "PetMusicListFragment  onHiddenChanged: $hidden")
    }

    override fun popBackStackToTargetFragment(): String? {
        val from = arguments?.getString("from")
        // When the screen was reached from the add-to-album flow or an import, back goes straight
        // to AlbumTypeFragment; any other "from" value, or none, keeps the base behaviour.
        return if (from == "addMusicToBuildAlbum" || from == "Import") {
            //弹出到指定的Fragment
            AlbumTypeFragment::class.simpleName
        } else {
            super.popBackStackToTargetFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        /** 初始化歌單主打個數和時長 */
        viewModel.calculationTotalDuration(mutableListOf())
        var albumName: String? = ""
        var albumDesc: String? = ""
        val entity: PetPlayListEntity? = arguments?.getParcelable("entity")
        // getLong returns 0 when the key is missing, so albumId is null only when arguments itself
        // is null.
        val albumId = arguments?.getLong("albumId")
        // Type 4 shows the edit and add buttons, type 3 toggles import and complete by albumId,
        // type 5 shows only complete, and every other type hides all four.
        if (entity?.functionType == 4) {
            binding.ivEditAlbum.visibility = View.VISIBLE
            binding.ivAddMusicToPlaylist.visibility = View.VISIBLE
            binding.llImportLocalMusic.visibility = View.GONE
            binding.llCompleteBtn.visibility = View.GONE
        } else if (entity?.functionType == 3) {
            // For type 3 an albumId of -1 shows the local-import entry and hides the complete
            // button; any other id does the reverse.
            binding.llImportLocalMusic.visibility = if (albumId?.toInt() == -1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.llCompleteBtn.visibility = if (albumId?.toInt() == -1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else if (entity?.functionType == 5) {
            binding.llCompleteBtn.visibility = View.VISIBLE
            binding.ivEditAlbum.visibility = View.GONE
            binding.ivAddMusicToPlaylist.visibility = View.GONE
            binding.llImportLocalMusic.visibility = View.GONE
        } else {
            binding.llCompleteBtn.visibility = View.GONE
            binding.ivEditAlbum.visibility = View.GONE
            binding.llImportLocalMusic.visibility = View.GONE
            binding.ivAddMusicToPlaylist.visibility = View.GONE
        }

        if (entity?.functionType == 3) {
            binding.tvAlbumDesc.visibility = View.GONE
        } else {
            binding.tvAlbumDesc.visibility = View.VISIBLE
        }

        // The adapter's current selection and the ids loaded into selectorMusicList go through
        // getDiffLists: the pair's second is deleted from the album and its first is added. Delete
        // and add do not wait for each other, and only the add drives the loading dialog. A
        // successful add reopens this fragment with the reloaded playlist forced to functionType 4
        // and "from" set to addMusicToBuildAlbum, so back then returns to AlbumTypeFragment.
        ClickUtils.applySingleDebouncing(binding.btnComplete) {
            val currentList = arguments?.getLong("albumId")
            val selectorList = adapter?.selectorList?.toList() ?: emptyList()
            val list = viewModel.getDiffLists(selectorList, selectorMusicList)
            viewModel.delMusicToPlaylist(currentList ?: -1, list.second, {
                ULog.i("删除成功")
            }, {
                ULog.i("删除失败")
            })
            showLoading()
            viewModel.addMusicToPlaylist(currentList ?: -1, list.first.toMutableList(), {
                dismissLoading()
                ULog.i("添加成功")
                val bundle = Bundle()
                val entity = viewModel.queryNewPlaylistById(currentList ?: -1)
                entity?.functionType = 4
                bundle.putString("from", "addMusicToBuildAlbum")
                bundle.putParcelable("entity", entity)
                bundle.putString("fragmentName", "PetMusicListFragment")
                viewModel.navigateToFragment(bundle)
            }, {
                dismissLoading()
                ULog.i("添加失败")
            })
        }

        ClickUtils.applySingleDebouncing(binding.tvAlbumDesc) {
            MusicDescDialog.show(albumName ?: "", albumDesc ?: "", requireContext())
        }
        // Opens the album editor on the current entity. The callback receives the edited entity,
        // whose title, remark and detailImage are read from attrList, with any missing one
        // becoming an empty string.
        ClickUtils.applySingleDebouncing(binding.ivEditAlbum) {
            if (entity == null) return@applySingleDebouncing
            BuildNewAlbumDialog.showDialog(
                requireActivity() as AppCompatActivity,
                entity,
                (requireActivity() as PetMusicActivity).filePickerImageLauncher
            ) { it ->
                showLoading()
                val id = it.id
                val title = it.attrList.find { it.attrCode == "title" }?.attrValue ?: ""
                val remark = it.attrList.find { it.attrCode == "remark" }?.attrValue ?: ""
                var detailImage = it.attrList.find { it.attrCode == "detailImage" }?.attrValue ?: ""
                val url = entity.attrList.find { it.attrCode == "detailImage" }?.attrValue;
                // An image value equal to the old one and not an existing local file needs no
                // upload and is stored as it is; anything else is treated as a picked file,
                // uploaded, and the returned url is stored. Example: keeping an https cover gives
                // detailImage equal to url with no such file, so the album updates directly.
                if (detailImage == url && !File(detailImage).exists()) {
                    viewModel.updateAlbum(id, title, detailImage, remark, {
                        // View updates are posted to the main dispatcher because the success
                        // callback is not assumed to run on the main thread.
                        lifecycleScope.launch(Dispatchers.Main) {
                            ULog.i("updateAlbum onSuccess")
                            adapter?.refreshNotify()
                            dismissLoading()
                            binding.tvAlbumName.setText(title)
                            binding.tvAlbumDesc.setText(remark)
                            // Keeping albumName and albumDesc in step with the edit means the
                            // description dialog shows the new values.
                            albumName = title
                            albumDesc = remark
                        }

                    }, {
                        dismissLoading()
                        showToast(safeContext()?.getString(R.string.gy_network_error))
                        ULog.e(TAG, "updateAlbum error: $it")
                    })
                }else{
                    viewModel.uploadFile(detailImage) { url ->
                        if (url == null || url.isEmpty()) {
                            dismissLoading()
                            showToast(safeContext()?.getString(R.string.tracker_network_blocked_and_please_retry))
                            return@uploadFile
                        }
                        viewModel.updateAlbum(id, title, url, remark, {
                            lifecycleScope.launch(Dispatchers.Main) {
                                ULog.i("updateAlbum onSuccess")
                                adapter?.refreshNotify()
                                dismissLoading()
                                binding.tvAlbumName.setText(title)
                                binding.tvAlbumDesc.setText(remark)
                                albumName = title
                                albumDesc = remark
                                // Glide loads the local detailImage path, not the uploaded url, so
                                // the header shows the picked file straight away.
                                Glide.with(requireContext())
                                    .load(detailImage)
                                    .placeholder(R.drawable.bg_build_new_playlist)
                                    .error(R.drawable.bg_build_new_playlist)
                                    .into(binding.rivAlbumHead)
                            }

                        }, {
                            dismissLoading()
                            showToast(safeContext()?.getString(R.string.gy_network_error))
                            ULog.e(TAG, "updateAlbum error: $it")
                        })
                    }
                }
            }
        }

        // Debounced for 1500 ms. checkAddMusic decides the next step: addFlag 0 shows the
        // import-max toast, and any other value opens ImportLocalMusicFragment with this entity.
        ClickUtils.applySingleDebouncing(binding.llImportLocalMusic, 1500L) {
            // 跳轉到本地音樂導入界面
            showLoading()
            if (entity == null) return@applySingleDebouncing
            viewModel.checkAddMusic(entity.id, { addMusicData ->
                dismissLoading()
                if (addMusicData.addFlag == 0) {
                    showToast(safeContext()?.getString(R.string.tracker_music_import_music_max))
                } else {
                    val bundle = Bundle()
                    bundle.putParcelable("entity", entity)
                    bundle.putString("fragmentName", "ImportLocalMusicFragment")
                    viewModel.navigateToFragment(bundle)
                }
            }, {
                dismissLoading()
                ULog.e(TAG, "queryMusicList error: $entity")
            })
        }
        /**
         * 未添加的音乐集合
         */
        ClickUtils.applySingleDebouncing(binding.ivAddMusicToPlaylist) {
            showLoading()
            if (entity == null) return@applySingleDebouncing
            // Same check as the import entry, but a non-zero addFlag opens
            // NewBuildMusicListFragment, and a failed check shows the retry toast.
            viewModel.checkAddMusic(entity.id, {
                if (it.addFlag == 0) {
                    showToast(safeContext()?.getString(R.string.tracker_music_add_music_max))
                } else {
                    val bundle = Bundle()
                    bundle.putParcelable("entity", entity)
                    bundle.putString("fragmentName", "NewBuildMusicListFragment")
                    viewModel.navigateToFragment(bundle)
                }
                dismissLoading()
            }, {
                showToast(R.string.tracker_network_blocked_and_please_retry)
                dismissLoading()
            })
        }


        // The header is filled by type. Type 2 uses functionName and collectionCover. Type 3 uses
        // a fixed image and the title only. Other types read title, remark and detailImage from
        // attrList. albumName and albumDesc are read when tvAlbumDesc is clicked, so the values
        // assigned here, or by a later edit of the album, are the ones the dialog shows.
        entity?.let {
            if (it.functionType == 2) {
                binding.tvAlbumName.text = it.functionName
                Glide.with(requireContext())
                    .load(it.collectionCover)
                    .placeholder(R.drawable.bg_build_new_playlist)
                    .error(R.drawable.bg_build_new_playlist)
                    .into(binding.rivAlbumHead)
            } else if (entity.functionType == 3) {
                binding.rivAlbumHead.setImageResource(R.drawable.bg_import_music)

                entity.attrList.forEach { playListAttrBean ->
                    when (playListAttrBean.attrCode) {
                        "title" -> {
                            albumName = playListAttrBean.attrValue
                            binding.tvAlbumName.text = albumName
                        }
                    }
                }
            } else {
                entity.attrList.forEach { playListAttrBean ->
                    when (playListAttrBean.attrCode) {
                        "title" -> {
                            albumName = playListAttrBean.attrValue
                            binding.tvAlbumName.text = albumName
                        }

                        "remark" -> {
                            albumDesc = playListAttrBean.attrValue
                            binding.tvAlbumDesc.text = albumDesc
                        }

                        "detailImage" -> {
                            Glide.with(requireContext())
                                .load(playListAttrBean.attrValue)
                                .placeholder(R.drawable.bg_build_new_playlist)
                                .error(R.drawable.bg_build_new_playlist)
                                .into(binding.rivAlbumHead)
                        }
                    }
                }
            }
        }
        // The text and the icon both start the list from its first song.
        ClickUtils.applySingleDebouncing(binding.tvPlayAllMusic) {
            playFirstItem()
        }
        ClickUtils.applySingleDebouncing(binding.ivPlayAllMusic) {
            playFirstItem()
        }

        // Bound to viewLifecycleOwner, so updates stop with the view. The pair's first is the song
        // count; when it is 0 the second value is replaced by an empty string, so (0, x) shows a
        // count of 0 and no time.
        viewModel.musicTotalDuration.observe(viewLifecycleOwner) {
            safeContext()?.apply {
                binding.tvMusicCountTotal.text = String.format(getString(R.string.ui_common_music_collection_total), it.first, if (it.first == 0) "" else it.second)
            }
        }
    }

    private fun playFirstItem() {
        // Offline, this only shows a toast. Otherwise the view model's play list is replaced when
        // it differs by equals from mMusicList, so the device plays this list, and then the song
        // at index 0 starts; an empty list stops after that sync.
        val available = NetworkUtil.isAvailableNetwork()
        if (!available) {
            showToast(R.string.ui_common_error_network)
            return
        }
        if (mMusicList != viewModel.getPlayList()) {
            viewModel.updatePlayList(mMusicList)
        }
        if (mMusicList.isEmpty()) {
            return
        }
        startPlayMusic(CurrentPlayData(0, mMusicList[0]))
    }

    /**
     * Builds a new layout manager and adapter on each call instead of updating, so callers can run
     * it again after replacing mMusicList. selectorMusicList is copied so that later clears of it
     * leave the adapter's starting selection alone. Every caller here omits addMusicData, so the
     * adapter gets null.
     */
    fun updateAdapter(type: Int, addMusicData: CheckAddMusicEntity? = null) {
        val entity: PetPlayListEntity? = arguments?.getParcelable("entity")
        if (mMusicList.isNotEmpty()){
            val selectedIds = ArrayList<Long>(selectorMusicList)

            val layoutManager = LinearLayoutManager(context)
            binding.rvPetMusic.layoutManager = layoutManager
            // For the row play button the play list is synced first, then the row's status picks
            // the action: 2 starts the song, 3 pauses, 5 resumes, and any other status does
            // nothing.
            adapter = PetMusicAdapter(mContext, type, mMusicList, addMusicData, selectedIds, playCallBack = { currentPlayData ->
                if (mMusicList != viewModel.getPlayList()) {
                    viewModel.updatePlayList(mMusicList)
                }
                when (currentPlayData.entity.status) {
                    2 -> {
                        startPlayMusic(currentPlayData)
                    }

                    3 -> {
                        viewModel.pauseAudioMixing()
                    }

                    5 -> {
                        viewModel.resumeAudioMixing()
                    }
                }
            }, clickItemCallback = {musicList, index ->
                /** 没有网络的时候需要自己判断网络弹窗提示 */
                if (!NetworkUtil.isAvailableNetwork()) {
                    showToast(R.string.ui_common_error_network)
                    return@PetMusicAdapter
                }
                if (mMusicList != viewModel.getPlayList()) {
                    // A row tap syncs the play list, restarts the wait timer so playError runs if
                    // it expires before finishWaitPlayTimer is called, and opens PlayMusicFragment
                    // with the row's entity and the album name in the header.
                    viewModel.updatePlayList(mMusicList)
                }
                /** 清空定时 开始定时 */
                viewModel.startWaitPlayTimer {
                    playError()
                }
                val bundle = Bundle()
                bundle.putBoolean("isChangeAlbumName", true)
                bundle.putString("albumName", binding.tvAlbumName.text.toString())
                bundle.putParcelable("entity", musicList)
                bundle.putString("fragmentName", "PlayMusicFragment")
                viewModel.navigateToFragment(bundle)
            }, editCallback = {
                val bundle = Bundle()
                val entity: PetPlayListEntity? = arguments?.getParcelable("entity")
                if (entity != null) {
                    // Tags the song with this playlist's id before ImportLocalMusicFragment is
                    // opened with type 1.
                    it.albumId = entity.id
                }
                bundle.putParcelable("entity", it)
                bundle.putInt("type", 1)
                bundle.putString("fragmentName", "ImportLocalMusicFragment")
                viewModel.navigateToFragment(bundle)
            }, deleteCallback = {
                showLoading(false, false)
                val albumId = entity?.id ?: -1
                val musicId = arrayListOf(it.id)
                mMusicList.remove(it)
                initDuration()
                if (entity?.functionType == 4) {
                    // The row is removed from mMusicList and the totals recalculated before the
                    // server call, and the play list is updated right after without waiting for
                    // that call. Type 4 calls deleteAlbum2MusicByMusicId, type 3 calls
                    // deleteMusicListEntity, and for other types only the local list changes.
                    viewModel.deleteAlbum2MusicByMusicId(albumId, musicId) {
                        dismissLoading()
                        showToast(safeContext()?.getString(R.string.tracker_music_already_delete))
                    }
                } else if (entity?.functionType == 3) {
                    viewModel.deleteMusicListEntity(albumId, musicId) {
                        dismissLoading()
                        showToast(safeContext()?.getString(R.string.tracker_music_already_delete))
                    }
                }
                viewModel.updatePlayList(mMusicList)
                if (mMusicList.isEmpty()) {
                    // Deleting the last row swaps the list for the empty view; the tip text is set
                    // only when listType is 4.
                    binding.rvPetMusic.visibility = View.GONE
                    binding.llMusicEmpty.visibility = View.VISIBLE
                    if (listType == 4) {
                        binding.tvEmptyTips.text =
                            safeContext()?.getString(R.string.tracker_music_no_add_to_mylist)
                    }
                }
            }, selectorCallback = {list ->

                val result = viewModel.getDiffLists(list, selectorMusicList)
                if (result.first.isEmpty() && result.second.isEmpty()) {
                        // The complete button is unclickable, with the disabled background, while
                        // getDiffLists returns nothing on either side. It becomes clickable once
                        // there is something to add or remove.
                        binding.btnComplete.isClickable = false
                        binding.btnComplete.setBackgroundResource(R.drawable.ui_personal_shape_profile_disable_bg_20)
                    } else {
                        binding.btnComplete.isClickable = true
                        binding.btnComplete.setBackgroundResource(R.drawable.main_confirm_bg_round_60)
                    }
                })
            binding.rvPetMusic.adapter = this.adapter
            binding.llMusicEmpty.visibility = View.GONE
            binding.rvPetMusic.visibility = View.VISIBLE
        } else {
            // With no songs the loading dialog closes. Offline, both the list and the empty view
            // are hidden; online, the empty view shows and type 2 gets the no-collection tip.
            dismissLoading()
            if (!NetworkUtil.isAvailableNetwork()) {
                binding.rvPetMusic.visibility = View.GONE
                binding.llMusicEmpty.visibility = View.GONE
            } else {
                binding.rvPetMusic.visibility = View.GONE
                binding.llMusicEmpty.visibility = View.VISIBLE
                initDuration()
                if (listType == 2) {
                    binding.tvEmptyTips.text =
                        safeContext()?.getString(R.string.ui_common_music_no_collection)
                }
            }
        }
    }

    /** 播放音樂 */
    private fun startPlayMusic(currentPlayData: CurrentPlayData) {
        /** 清空定時 開始定時 */
        viewModel.startWaitPlayTimer {
            playError()
        }
        // The title is the value of the last attr with code "title", or stays empty if there is
        // none. It goes to startAudioMixing with the index, url and the view model's imei. Both
        // callbacks only log and close loading; the play outcome arrives separately through
        // playResultCalLBack.
        var title: String? = ""

        currentPlayData.entity.attrList.forEach { playListAttrBean ->
            when (playListAttrBean.attrCode) {
                "title" -> {
                    title = playListAttrBean.attrValue
                }
            }
        }
        viewModel.startAudioMixing(
            currentPlayData.index,
            currentPlayData.entity.url,
            viewModel.imei,
            title,
            {
                ULog.i(TAG, "initDeviceAudioPlay success")
                dismissLoading()
            },
            { error ->
                ULog.i(TAG, "initDeviceAudioPlay error: ${error.msg}")
                dismissLoading()
            })
    }

    /** 監聽播放狀態 */
    override fun initData() {
        // Both observers are registered on the main thread and tied to viewLifecycleOwner, so they
        // stop when the view is destroyed. currentPlayMusicEntity moves the adapter's playing
        // marker, and a null value is logged and ignored.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.playResultCalLBack.observe(viewLifecycleOwner) { status ->
                playResultCalLBack(status)
            }
            viewModel.currentPlayMusicEntity.observe(viewLifecycleOwner) { musicEntity ->
                if (musicEntity == null){
                    ULog.e(TAG, "Current play music entity is null")
                    return@observe
                }
                adapter?.updatePlayPosition(musicEntity)
            }
        }
    }

    /** 設備返回的播放結果碼 */
    private fun playResultCalLBack(status: Int) {
        // 710 stops the wait timer, 711 ends the adapter's playing state, and 714 and 13023002 go
        // to playError; other codes are ignored. Each action is posted to the main dispatcher.
        when (status) {
            710 -> lifecycleScope.launch(Dispatchers.Main) {
                viewModel.finishWaitPlayTimer()
            }

            711 -> lifecycleScope.launch(Dispatchers.Main) {
                adapter?.playOver()
            }

            714 -> lifecycleScope.launch(Dispatchers.Main) {
                playError()
            }

            13023002 -> lifecycleScope.launch(Dispatchers.Main) {
                playError()
            }
        }
    }

    /**
     * 播放出錯了
     */
    private fun playError() {
        // Reached from the wait timer and from result codes 714 and 13023002. It stops audio,
        // cancels the wait timer, resets the adapter's playing state and shows the error toast.
        viewModel.stopAudioMixing()
        viewModel.finishWaitPlayTimer()
        adapter?.playOver()
        showToast(R.string.tracker_pawtalk_music_play_error)
    }

    fun initDuration() {
        // Recomputes the count and duration from mMusicList; callers run it after each change to
        // that list so the header total matches the rows.
        viewModel.calculationTotalDuration(mMusicList)
    }

    override fun doBusiness() {
        showLoading()
        val albumId = arguments?.getLong("albumId")
        // listType is first taken from the playlist found for albumId (0 when missing) and is
        // later overwritten by the argument entity's type for lists other than type 2.
        val entity = viewModel.queryNewPlaylistById(albumId ?: 0)
        if (entity != null) {
            listType = entity.functionType!!
        }
        // Cleared before the query so repeated runs do not duplicate ids.
        selectorMusicList.clear()
        if (listType == 4) {
            viewModel.queryMusicList(
                albumId ?: -1, { musicList ->
                    musicList.forEach {
                        selectorMusicList.add(
                            it.id
                        )
                    }
                    // The ids and the songs load separately. updateAdapter copies
                    // selectorMusicList when it builds the adapter, and this call pushes the ids
                    // into an adapter that already exists, so the selection arrives whichever load
                    // finishes first.
                    adapter?.updateSelectorList(selectorMusicList)
                    ULog.i("查詢收藏的音樂數量2222222 selectorMusicList size: ${selectorMusicList.size}")
                },
                { })
        }

        arguments?.let { arg ->
            val bundleData: PetPlayListEntity? = arg.getParcelable("entity")
            if (bundleData != null) {
                // Type 2 loads its songs with queryMusicInPlaylist and other types with
                // queryMusicList. Both replace mMusicList on the main thread and then rebuild the
                // adapter and totals.
                if (bundleData.functionType == 2) {
                    viewModel.queryMusicInPlaylist(bundleData.id, {
                        lifecycleScope.launch(Dispatchers.Main) {
                            mMusicList = it.toMutableList()
                            updateAdapter(bundleData.functionType!!)
                            initDuration()
                            dismissLoading()
                        }
                    }, {
                        // A failed load shows the empty view with the no-collection tip and
                        // recalculates totals from the current mMusicList.
                        dismissLoading()
                        binding.rvPetMusic.visibility = View.GONE
                        binding.llMusicEmpty.visibility = View.VISIBLE
                        initDuration()
                        binding.tvEmptyTips.text =
                            safeContext()?.getString(R.string.ui_common_music_no_collection)

                        ULog.e(TAG, "Music list is null")
                    })
                } else {
                    val id = bundleData.id
                    listType = bundleData.functionType!!
                    viewModel.queryMusicList(id, { musicList ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            mMusicList = musicList.toMutableList()
                            updateAdapter(bundleData.functionType!!)
                            initDuration()
                            dismissLoading()
                        }
                    }, {
                        // A failed load shows the empty view and recalculates the totals; the tip
                        // text depends on listType.
                        dismissLoading()
                        binding.rvPetMusic.visibility = View.GONE
                        binding.llMusicEmpty.visibility = View.VISIBLE
                        initDuration()
                        if (listType == 2) {
                            binding.tvEmptyTips.text =
                                safeContext()?.getString(R.string.ui_common_music_no_collection)
                        }
                        ULog.e(TAG, "Music list is null")
                    })
                }
            }
        }
    }
}
