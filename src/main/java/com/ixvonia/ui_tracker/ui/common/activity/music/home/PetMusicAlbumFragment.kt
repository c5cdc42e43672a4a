/*
 * Shows the albums of one category in a two-column grid and lets the user play, open, import into
 * or create albums from it. On first visibility, loadData reads the "dictionaryinfo" argument and
 * queryAlbumList fetches that category's albums. queryCustomPlayList then appends the optional
 * smart-selection entry, the collection header and the user's own playlists from queryMyPlaylist,
 * and hands the result to the adapter. The adapter callbacks and the LiveData observers in
 * initData all act through the activity-scoped PetMusicViewModel. The shared playList is the one
 * list that loading, observers and adapter updates read and rewrite.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.db.data.pet.music.Attr
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.FragmentMusicAlbumBinding
import com.ixvonia.ui_tracker.ui.common.activity.music.CurrentPlayData
import com.ixvonia.ui_tracker.ui.common.activity.music.MusicBaseFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicActivity
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicViewModel
import com.ixvonia.ui_tracker.ui.common.activity.music.buildplaylist.BuildNewAlbumDialog
import com.ixvonia.ui_tracker.ui.common.activity.music.importmusic.ImportLocalMusicFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.list.PetMusicListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 宠物分类专辑、自定义专辑、本地导入专辑、最爱合集专辑
 */
class PetMusicAlbumFragment : MusicBaseFragment() {

    /**
     * Inflated once on first access, so every call to bindingLayout returns the same root view.
     */
    val binding by lazy { FragmentMusicAlbumBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View = binding.root
    /**
     * Created in initData; the span lookup, observers and callbacks reach it through safe calls,
     * so work done before initData runs simply skips the adapter.
     */
    var adapter: PetMusicAlbumAdapter? = null

    /**
     * Scoped to the activity, so the current album and current track are shared with the other
     * music fragments and survive switching between them.
     */
    private val viewModel: PetMusicViewModel by activityViewModels()

    /**
     * Set only in queryMyPlaylist when a playlist of type 1 arrives; until then it stays 0, and a
     * tap on the import entry passes 0 to checkAddMusic and the import page.
     */
    private var localImportAlbumId: Long = 0L

    companion object {
        /**
         * Arguments read later are "dictionaryinfo", "is_show_local_music", "isLimitSelect" and
         * "entity".
         */
        fun newInstance(bundle: Bundle): PetMusicAlbumFragment {
            val fragment = PetMusicAlbumFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds, in order, the category albums, then the optional smart-selection entry, the
     * collection header and the user's playlists; loadData clears it before each load.
     */
    val playList = mutableListOf<PetPlayListEntity>()

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun initData() {
        // Inserts the posted album directly after the first entry with functionType 1, the header
        // built by initCollectionTitle; e.g. a header at index 3 puts the new album at 4.
        // Returning right after the insert ends the loop, which matters because playList was just
        // changed while being iterated. Without a header nothing is added.
        viewModel.updateLoadImportLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            playList.forEachIndexed { index, item ->
                ULog.d("导入新的音乐","item id: " + item.id + "  entity id: " + it.id + " funcType: " + item.functionType + " entityType")
                if (item.functionType == 1) {
                    playList.add(index + 1, it)
                    adapter?.updateData(playList)
                    return@observe
                }
            }
        }
        // The activity must be a PetMusicActivity, because its filePickerImageLauncher is handed
        // to the adapter.
        adapter = PetMusicAlbumAdapter(
            requireActivity() as AppCompatActivity, (activity as PetMusicActivity).filePickerImageLauncher,
            playCallBack = {
                val playState = viewModel.currentPlayAlbumLive.value
                if (playState != null) {
                    // A tap on the album already in play toggles it by the current track's status:
                    // 1 pauses, 6 or 0 restarts that same track at index 0, and any other status,
                    // including no track at all, resumes.
                    if (playState.id == it.id) {//点击的是当前专辑
                        val mp = viewModel.currentPlayMusicEntity.value
                        if (mp != null && mp.status == 1) {//正在播放
                            viewModel.pauseAudioMixing()
                            ULog.d("PetMusicAlbumFragment", "Paused music: ${mp.name}")
                        } else if (mp?.status == 6 || mp?.status == 0) {//播放失败
                            //重新播放
                            startPlayMusic(CurrentPlayData(0, mp))
                        } else { //暂停
                            viewModel.resumeAudioMixing()
                            ULog.d("PetMusicAlbumFragment", "Resumed music: ${mp?.name}")
                        }
                    } else { //点击的是其他专辑
                        // A different album, or the first play ever, starts that album from its
                        // first track.
                        playFirstMusic(it)
                    }
                } else {//首次播放

                    playFirstMusic(it)
                }
            },
            clickAlbumCallBack = {
                when (it.functionType) {
                    // The smart-selection entry from initSmartSelection only shows a toast and
                    // opens nothing.
                    7 -> {
                        showToast(safeContext()?.getString(R.string.tracker_music_smart_selection))
                    }

                    6 -> {//弹出本地导入选择页面
                        showLoading()
                        // checkAddMusic is asked about the import album first; addFlag 0 stops
                        // here with the import-limit toast and opens no page.
                        viewModel.checkAddMusic( localImportAlbumId,{ music ->
                            if (music.addFlag == 0) {
                                dismissLoading()
                                showToast(safeContext()?.getString(R.string.tracker_music_import_music_max))
                                return@checkAddMusic
                            }
                            val musicBundle = Bundle()
                            // The tapped entry itself is rewritten into the import album (its id,
                            // a single title attr, functionType 3), and these changes stay on the
                            // same object inside playList.
                            it.id = localImportAlbumId
                            val albumName = safeContext()?.getString(R.string.tracker_import_music_title).orEmpty()
                            it.attrList = arrayListOf(Attr("title", albumName, 0))
                            it.functionType = 3
                            musicBundle.putParcelable("entity", it)
                            musicBundle.putInt("type", 0)
                            musicBundle.putString(
                                    "fragmentName",
                                    ImportLocalMusicFragment::class.simpleName
                            )
                            dismissLoading()
                            viewModel.navigateToFragment(musicBundle)
                        },{
                            dismissLoading()
                        })

                    }

                    else -> {
                        // Any other entry opens PetMusicListFragment. When the fragment's own
                        // "entity" argument has functionType 5, the tapped album takes that type.
                        // albumId is that argument's id, or -1 when the argument is absent.
                        viewModel.setCurrentOpenAlbum(it)
                        val entity = arguments?.getParcelable<PetPlayListEntity>("entity")
                        if (entity != null) {
                            if (entity.functionType == 5) {
                                it.functionType = entity.functionType
                            }
                        }
                        val musicBundle = Bundle()
                        musicBundle.putLong("albumId", entity?.id ?: -1L)
                        musicBundle.putParcelable("entity", it)
                        musicBundle.putString("fragmentName", PetMusicListFragment::class.simpleName)
                        viewModel.navigateToFragment(musicBundle)
                    }
                }
            },
            newBuildPlayListCallBack = {
                showLoading()
                var detail = ""
                var remark = ""
                it.attrList.forEach { attr ->
                    if (attr.attrCode == "detailImage") {
                        // If several attrs share a code, the last one wins for both detail and
                        // remark.
                        detail = attr.attrValue
                    }
                    else if (attr.attrCode == "remark") {
                        remark = attr.attrValue
                    }
                }
                if (detail.isNotEmpty() && !detail.contains("https://")) {
                    viewModel.uploadFile(detail) { url ->
                        ULog.i("上传成功。。。。。。$url")
                        // A null URL means the upload gave no address, so no album is created and
                        // the loading state ends with a network toast.
                        if (url == null) {
                            dismissLoading()
                            showToast(safeContext()?.getString(R.string.tracker_network_blocked_and_please_retry))
                            return@uploadFile
                        }
                        viewModel.buildNewAlbum(it.functionName?: "", detailImage = url, remark = remark,{albumId ->
                            dismissLoading()
                            BuildNewAlbumDialog.dismiss()
                            ULog.e("新建上传成功")
                            it.attrList.forEach { attr ->
                                if (attr.attrCode == "detailImage") {
                                    attr.attrValue = url
                                }
                            }
                            // The server's new album id replaces the local one before the entry
                            // goes to the adapter and the local store. Posting true to
                            // reloadMusicList then asks for a list refresh.
                            it.id = albumId
                            adapter?.addNewBuildAlbum(it)
                            viewModel.insertNewPlaylist(it)
                            viewModel.reloadMusicList().postValue(true)
                        },{
                            dismissLoading()
                            showToast(safeContext()?.getString(R.string.tracker_network_blocked_and_please_retry))
                            ULog.e("新建上传失败")
                        })
                    }
                } else {
                    viewModel.buildNewAlbum(it.functionName?: "", detailImage = detail, remark = remark,{albumId ->
                        dismissLoading()
                        ULog.e("新建上传成功")
                        it.id = albumId
                        viewModel.insertNewPlaylist(it)
                        adapter?.addNewBuildAlbum(it)
                        BuildNewAlbumDialog.dismiss()
                        viewModel.reloadMusicList().postValue(true)
                    },{
                        dismissLoading()
                        showToast(R.string.tracker_network_blocked_and_please_retry)
                        ULog.e("新建上传失败")
                    })
                }
            }
        )

        // Two columns: items whose view type is 1 span both columns, all others take one, so
        // header rows fill the width while albums sit two per row.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2,
                RecyclerView.VERTICAL, false).apply {
            //设置它横跨几格，viewType为1的时候独占一行
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter?.getItemViewType(position) == 1) 2 else 1
                }
            }
        }
        // With no item animator, the frequent status refreshes from setCurrentPlayAlbum redraw
        // items in place without change animations.
        binding.rvPetAlbum.itemAnimator = null
        binding.rvPetAlbum.setItemViewCacheSize(20)
        binding.rvPetAlbum.layoutManager = gridLayoutManager
        // set RecyclerView.adapter
        binding.rvPetAlbum.adapter = adapter

        // Copies the current track's status onto the current album and redraws it. A null track
        // counts as a playback error, and status 6 calls playError. Statuses 0 to 3 are copied as
        // they are, and any other status is ignored. Nothing happens while no album is current.
        viewModel.currentPlayMusicEntity.observe(viewLifecycleOwner) { musicInfo ->
            if (musicInfo == null) {
                viewModel.currentPlayAlbumLive.value?.let { playError(it) }
                return@observe
            }
            val playState = viewModel.currentPlayAlbumLive.value ?: return@observe
            when (musicInfo.status) {
                3 -> {
                    playState.status = 3
                    adapter?.setCurrentPlayAlbum(playState)
                }

                0 -> {
                    playState.status = 0
                    adapter?.setCurrentPlayAlbum(playState)
                }

                2 -> {
                    playState.status = 2
                    adapter?.setCurrentPlayAlbum(playState)
                }

                1 -> {
                    playState.status = 1
                    adapter?.setCurrentPlayAlbum(playState)
                }

                6 -> {
                    playError(playState)
                }

            }
        }
        // Finds the album whose id equals playlistId, updates its name and its title, remark and
        // detailImage attrs, and moves it to the end of playList; e.g. editing A in [A,B,C] gives
        // [B,C,A]. With no match, neither the list nor the adapter changes.
        viewModel.editAlbumLiveData.observe(viewLifecycleOwner) {
            var needEdit: PetPlayListEntity? = null
            val iterator = playList.iterator()
            while (iterator.hasNext()) {
                val playListEntity = iterator.next()
                if (playListEntity.id == it.playlistId) {
                    needEdit = playListEntity
                    playListEntity.functionName = it.title
                    playListEntity.attrList.forEach { attr ->
                        if (attr.attrCode == "title") {
                            attr.attrValue = it.title
                        }
                        if (attr.attrCode == "remark") {
                            attr.attrValue = it.remark
                        }
                        if (attr.attrCode == "detailImage") {
                            attr.attrValue = it.detailImage
                        }
                    }
                    iterator.remove()
                    break
                }
            }
            if (needEdit != null) {
                playList.add(needEdit)
                adapter?.updateData(playList)
            }
        }
    }

    //播放该专辑下的第一首歌
    private fun playFirstMusic(entity: PetPlayListEntity) {
        viewModel.setCurrentOpenAlbum(entity)

        // Albums with functionType 2 load through queryMusicInPlaylist and also refresh the
        // collection list. All other albums load through queryMusicList, and an empty result there
        // is treated as a playback error.
        if (entity.functionType == 2) {
            viewModel.queryMusicInPlaylist(entity.id, { musicList ->
                viewModel.updatePlayList(musicList)
                viewModel.updateCollectionList(musicList)
                startPlayMusic(CurrentPlayData(0, musicList[0]))
            }, {
                playError(entity)
            })
        } else {
            viewModel.queryMusicList(
                    entity.id,
                    { musicList ->
                        if (musicList.isEmpty()) {
                            playError(entity)
                        } else {
                            viewModel.updatePlayList(musicList)
                            startPlayMusic(CurrentPlayData(0, musicList[0]))
                        }
                    },
                    {
                        playError(entity)
                    }
            )
        }

    }

    /**
     * The callback given to startWaitPlayTimer reports a playback error on whichever album is
     * current when it runs.
     */
    private fun startPlayMusic(data: CurrentPlayData) {
        viewModel.startWaitPlayTimer {
            viewModel.currentPlayAlbumLive.value?.let { playError(it) }
        }

        // Both callbacks only end the loading state; the album's play status changes only through
        // the currentPlayMusicEntity observer.
        viewModel.startAudioMixing(
            data.index,
            data.entity.url,
            viewModel.imei,
            data.entity.name,
            onSuccess = {
                ULog.i(
                    TAG,
                    "initDeviceAudioPlay success"
                )
                dismissLoading()
            },
            onError = {
                ULog.i(
                    TAG,
                    "initDeviceAudioPlay error: ${it.msg}"
                )
                dismissLoading()
            })
    }

    /**
     * Stops the mixer and the wait timer, shows the album as stopped with status 0, and tells the
     * user with a toast.
     */
    private fun playError(it: PetPlayListEntity) {
        viewModel.stopAudioMixing()
        viewModel.finishWaitPlayTimer()
        it.status = 0
        adapter?.setCurrentPlayAlbum(it)
        showToast(R.string.tracker_pawtalk_music_play_error)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {

    }

    override fun doBusiness() {

    }

    /**
     * Only true clears isLoaded, so the next onVisible or onResume reloads the whole list; false
     * leaves the current list in place.
     */
    override fun isRefreshMusicList(isRefresh: Boolean) {
        if (isRefresh) {
            isLoaded = false
        }
    }

    /**
     * Set after a load starts. It is reset by isRefreshMusicList and by a failed or empty
     * queryMyPlaylist, so the next visibility check tries again.
     */
    private var isLoaded = false

    override fun onVisible() {
        // Both onVisible and onResume route here; isLoaded keeps the load itself to once until
        // something resets the flag.
        checkLazyLoad()
    }

    override fun onInvisible() {

    }

    override fun onResume() {
        super.onResume()
        checkLazyLoad()
    }

    private fun checkLazyLoad() {
        // Loads only once the lifecycle is at least STARTED. Otherwise, or once loaded, it syncs
        // the current album's status with the track's status, using 0 when there is no track, and
        // pushes that album to the adapter.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !isLoaded) {
            lazyLoad()
            isLoaded = true
        } else {
            val playState = viewModel.currentPlayAlbumLive.value
            playState?.status = viewModel.currentPlayMusicEntity.value?.status ?: 0
            adapter?.notifyStatus(playState)
        }
    }

    private fun lazyLoad() {
        loadData()
    }

    private fun loadData() {
        // Clearing first keeps a reload from appending a second copy of every entry.
        playList.clear()
        showLoading()
        val category = arguments?.getParcelable<DictionaryInfo>("dictionaryinfo")
        // Without a category argument, the empty view is shown and no query is made.
        if (category == null) {
            dismissLoading()
            binding.rvPetAlbum.visibility = View.GONE
            binding.llAlbumEmpty.visibility = View.VISIBLE
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            queryAlbumList(category)
        }
    }

    private fun queryAlbumList(category: DictionaryInfo) {
        // Every category album is set to functionType 0. Its status is copied from the current
        // album when the ids match, otherwise set to 0; e.g. with album 12 current at status 1,
        // item 12 shows 1 and the rest show 0. An empty result or a failure still goes on to the
        // custom playlists.
        viewModel.queryAlbumList(category.key, {
            ULog.i("nima", "category :$category  ====>queryAlbumList size: ${it.size}" )
            if (it.isEmpty()) {
                playList.clear()
                queryCustomPlayList()
            } else {
                binding.rvPetAlbum.visibility = View.VISIBLE
                binding.llAlbumEmpty.visibility = View.GONE
                val currentPlayAlbum = viewModel.currentPlayAlbumLive.value
                if (currentPlayAlbum != null) {
                    it.forEach { item ->
                        item.functionType = 0
                        if (item.id == currentPlayAlbum.id) {
                            item.status = currentPlayAlbum.status
                        } else {
                            item.status = 0
                        }
                        playList.add(item)
                    }
                } else {
                    it.forEach { item ->
                        item.functionType = 0
                        item.status = 0
                        playList.add(item)
                    }
                }

                queryCustomPlayList()
            }
        },{
            queryCustomPlayList()
        })
    }

    private fun queryCustomPlayList() {
        val isShowLocalMusic = arguments?.getBoolean("is_show_local_music")
        // The smart-selection entry is added only when the "isLimitSelect" argument is true.
        if (arguments != null && requireArguments().getBoolean("isLimitSelect")) {
            playList.add(initSmartSelection())
        }
        if (isShowLocalMusic == true) {
            // The collection header goes in before the user's playlists, so it is the anchor the
            // import observer inserts after.
            playList.add(initCollectionTitle())
            queryMyPlaylist {
                // The list, the adapter and the view visibility are updated in a coroutine on the
                // main dispatcher.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (playList.size + it.size == 0) {
                        dismissLoading()
                        binding.rvPetAlbum.visibility = View.GONE
                        binding.llAlbumEmpty.visibility = View.VISIBLE
                    } else {
                        playList.addAll(it)
                        adapter?.updateData(playList)
                        dismissLoading()
                        binding.rvPetAlbum.visibility = View.VISIBLE
                        binding.llAlbumEmpty.visibility = View.GONE
                    }
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                if (playList.isEmpty()) {
                    dismissLoading()
                    binding.rvPetAlbum.visibility = View.GONE
                    binding.llAlbumEmpty.visibility = View.VISIBLE
                } else {
                    adapter?.updateData(playList)
                    dismissLoading()
                    binding.rvPetAlbum.visibility = View.VISIBLE
                    binding.llAlbumEmpty.visibility = View.GONE
                }
            }
        }
    }

    private fun queryMyPlaylist(onSuccess: (List<PetPlayListEntity>) -> Unit) {
        val playlist = mutableListOf<PetPlayListEntity>()
        // Turns each playlist from the server into a PetPlayListEntity, copying its attrs, stores
        // it through insertNewPlaylist, and returns the whole batch at once.
        viewModel.queryMyPlaylist({
            if (it != null) {
                for (i in it) {
                    val title = i.attrList.firstOrNull { it.attrCode == "title" }?.attrValue
                    val detail = i.attrList.firstOrNull { it.attrCode == "detailImage" }?.attrValue
                    val attrList = mutableListOf<Attr>()
                    i.attrList.forEach {
                        attrList.add(Attr(it.attrCode, it.attrValue, it.id))
                    }
                    // Server type 1 becomes functionType 3, with an added title and an empty
                    // detailImage, and records localImportAlbumId. Type 2 becomes 4, with a
                    // repeated detailImage that is empty when missing. All other types become 0.
                    val functionType = when(i.type){
                        1-> {//添加导入音乐专辑
                            val albumName = safeContext()?.getString(R.string.tracker_import_music_title).orEmpty()
                            attrList.add(Attr("title", albumName, 0))
                            attrList.add(Attr("detailImage", "", 0))
                            localImportAlbumId = i.id
                            3
                        }
                        2->{//添加收藏合集
                            val detail = i.attrList.firstOrNull { it.attrCode == "detailImage" }?.attrValue
                            if (detail != null) {
                                attrList.add(Attr("detailImage", detail, 0))
                            } else {
                                attrList.add(Attr("detailImage", "", 0))
                            }
                            4
                        }
                        else -> {//其余都作为自定义专辑
                            0
                        }
                    }
                    // Both timestamps are the current time, and functionName is the first "title"
                    // attr, or null when there is none.
                    val playListEntity = PetPlayListEntity(i.id,
                            attrList,
                            System.currentTimeMillis(),
                            0f,
                            System.currentTimeMillis(),
                            0,
                            functionType = functionType,
                            functionName = title,
                            detail)
                    viewModel.insertNewPlaylist(playListEntity)
                    playlist.add(playListEntity)

                }
                onSuccess.invoke(playlist)
            } else {
                // A null result or a failure both give an empty list, clear isLoaded for a later
                // retry, and show the empty view.
                onSuccess.invoke(emptyList())
                isLoaded = false
                binding.rvPetAlbum.visibility = View.GONE
                binding.llAlbumEmpty.visibility = View.VISIBLE
            }
        }, {
            onSuccess.invoke(emptyList())
            isLoaded = false
            binding.rvPetAlbum.visibility = View.GONE
            binding.llAlbumEmpty.visibility = View.VISIBLE
        })
    }

    /**
     * The header row, with id 0, no attrs and functionType 1, is named from a string resource.
     */
    fun initCollectionTitle(): PetPlayListEntity {
        return PetPlayListEntity(
            0,
            mutableListOf(),
            System.currentTimeMillis(),
            0f,
            System.currentTimeMillis(),
            0,
            functionType = 1,
            functionName = safeContext()?.getString(R.string.ui_common_music_collection_title),
        )
    }

    /**
     * The smart-selection entry, with id 0, a title attr and an empty detailImage attr, uses
     * functionType 7, which the click handler answers with a toast only.
     */
    fun initSmartSelection(): PetPlayListEntity {
        val albumName = safeContext()?.getString(R.string.tracker_music_smart_selection)
            .orEmpty()
        val attrList = mutableListOf<Attr>()
        attrList.add(Attr("title", albumName, 0))
        attrList.add(Attr("detailImage", "", 0))
        return PetPlayListEntity(
            0,
            attrList,
            System.currentTimeMillis(),
            0f,
            System.currentTimeMillis(),
            0,
            functionType = 7,
            functionName = safeContext()?.getString(R.string.tracker_music_smart_selection),
        )
    }
}
