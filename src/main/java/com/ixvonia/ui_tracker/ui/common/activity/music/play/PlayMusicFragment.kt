/*
 * Shows the track that is currently playing in a pet music player, using a view model shared with
 * the host activity. The click handlers set up in initView call that view model to change play
 * mode, play or pause, skip, or mark a favorite. The observers in initData redraw the cover, the
 * text, the progress bar and the play icon whenever the view model publishes a change. doBusiness
 * starts playback of the CurrentPlayData passed under "entity", unless it matches the track
 * already current. The loading overlay shown at start is dismissed by the observer or by a start
 * failure, and the cover's rotation animator runs only while the status is 1.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.play

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.pet.music.MusicListEntity
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.FragmentPlayMusicBinding
import com.ixvonia.ui_tracker.ui.common.activity.music.CurrentPlayData
import com.ixvonia.ui_tracker.ui.common.activity.music.MusicBaseFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicActivity
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayMusicFragment : MusicBaseFragment() {

    /**
     * One animator is reused across status updates: it is resumed if paused, otherwise rebuilt;
     * onDestroyView cancels it and clears it.
     */
    private var rotationAnimator: ObjectAnimator? = null

    // 当前歌曲收藏的状态
    private var currentMusicCollectionStatus = 0
    /**
     * Inflated lazily from layoutInflater on first access; bindingLayout hands its root to the
     * base class.
     */
    val binding by lazy {
        FragmentPlayMusicBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so the playlist, the current entity and the play state are shared
     * with the activity's other fragments and outlive this one.
     */
    private val viewModel by activityViewModels<PetMusicViewModel>()

    companion object {
        const val PLAYMUSICFRAGMENT_TAG = "PlayMusicFragment"
        // The bundle is read later: "entity" by doBusiness, and "isChangeAlbumName" and
        // "albumName" by headTitle.
        fun newInstance(bundle: Bundle): PlayMusicFragment {
            val fragment = PlayMusicFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel =
        viewModel

    /**
     * When the flag is true and "albumName" exists, that name is saved in the view model and
     * returned. When the flag is false, the saved name is used. A true flag without "albumName"
     * falls through to "" without consulting the saved name.
     */
    override fun headTitle(): String {

        if (arguments?.getBoolean("isChangeAlbumName") == true) {
            arguments
                ?.getString("albumName")?.let {
                    viewModel.currentAlbumName = it
                    return it
                }
        } else {
            if (viewModel.currentAlbumName != null) {
                return viewModel.currentAlbumName!!
            }
        }
        return ""
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // 初始化加载
        showLoading()
        // Toggles the mode: 0 becomes 1 with the cycle icon and the loop toast, and any other
        // value becomes 0 with the once icon. The icon always shows the newly chosen mode.
        ClickUtils.applySingleDebouncing(binding.ivPlayMusicModel) {
            val playType = if (viewModel.getPlayListType() == 0) {
                binding.ivPlayMusicModel.setImageResource(R.drawable.icon_play_music_cycle_normal)
                showToast(R.string.tracker_pet_music_loop)
                1
            } else {
                binding.ivPlayMusicModel.setImageResource(R.drawable.ico_play_music_once_normal)
                showToast(R.string.tracker_pet_music_signal)
                0
            }
            viewModel.updatePlayListType(playType)
        }
        // Does nothing when there is no current entity. Status 1 pauses, status 6 or 0 restarts
        // the track from currentPlayIndex with loading shown, and any other status resumes.
        ClickUtils.applySingleDebouncing(binding.ivPlayMusicStatus) {
            // 当前播放状态  1 : 播放中
            if(!NetworkUtil.isAvailableNetwork()) {
                showToast(R.string.ui_common_error_network)
                return@applySingleDebouncing
            }
            viewModel.currentPlayMusicEntity.value?.let { it ->
                when(it.status) {
                    1 -> {
                        viewModel.pauseAudioMixing()
                    }
                    6,0-> {
                        showLoading()
                        startPlayMusic(CurrentPlayData(viewModel.currentPlayIndex(), it))
                    }
                    else -> {
                        viewModel.resumeAudioMixing()
                    }
                }
            }
        }

        // 播放上一首
        ClickUtils.applySingleDebouncing(binding.ivPlayMusicPre) {
            if(!NetworkUtil.isAvailableNetwork()) {
                showToast(R.string.ui_common_error_network)
                return@applySingleDebouncing
            }
            // An empty playlist returns before the progress is reset or loading is shown, so the
            // UI is left as it is.
            if(viewModel.getPlayList().isEmpty()){
                return@applySingleDebouncing
            }
            // Progress and the icon are reset before switching. Loading is dismissed here only
            // when preAudioMixing returns false; otherwise the entity observer dismisses it once
            // the status is not 2.
            initProgress()
            showLoading()
            if(!viewModel.preAudioMixing()){
                dismissLoading()
            }
        }

        // 播放下一首
        ClickUtils.applySingleDebouncing(binding.ivPlayMusicNext) {
            if(!NetworkUtil.isAvailableNetwork()) {
                showToast(R.string.ui_common_error_network)
                return@applySingleDebouncing
            }

            if(viewModel.getPlayList().isEmpty()){
                return@applySingleDebouncing
            }
            // Same order as the previous-track handler: reset, show loading, and dismiss it only
            // if nextAudioMixing reports false.
            initProgress()
            showLoading()
            if(!viewModel.nextAudioMixing()){
                dismissLoading()
            }
        }

        ClickUtils.applySingleDebouncing(binding.ivPlayMusicFavorite) {
            if(!NetworkUtil.isAvailableNetwork()) {
                showToast(R.string.ui_common_error_network)
                return@applySingleDebouncing
            }

            // With an empty collectionMusicList, the local flag is toggled and the icon and toast
            // change before updateCollectionMusic is called. For example, a flag of 0 becomes 1
            // with the selected icon. With a non-empty list, the boolean from
            // updateCollectionStatus decides: true selects the icon, false clears it.
            if(viewModel.collectionMusicList.isEmpty()){
                if (currentMusicCollectionStatus == 1) {
                    currentMusicCollectionStatus = 0
                    binding.ivPlayMusicFavorite.setImageResource(R.drawable.ic_music_collection_n)
                    showToast(R.string.ui_common_music_collection_cancel)
                } else {
                    currentMusicCollectionStatus = 1
                    binding.ivPlayMusicFavorite.setImageResource(R.drawable.ic_music_collection_s)
                    showToast(R.string.ui_common_music_collection_success)
                }
                viewModel.currentPlayMusicEntity.value?.let {
                    viewModel.updateCollectionMusic(it,currentMusicCollectionStatus)
                }
            }else{
                viewModel.currentPlayMusicEntity.value?.let {
                    if(viewModel.updateCollectionStatus(it)){
                        binding.ivPlayMusicFavorite.setImageResource(R.drawable.ic_music_collection_s)
                        showToast(R.string.ui_common_music_collection_success)
                    }else{
                        binding.ivPlayMusicFavorite.setImageResource(R.drawable.ic_music_collection_n)
                        showToast(R.string.ui_common_music_collection_cancel)
                    }
                }
            }
        }
        // The initial icon follows the same mapping as the toggle: 0 shows once, and anything else
        // shows cycle.
        if(viewModel.getPlayListType() == 0 ) {
            binding.ivPlayMusicModel.setImageResource(R.drawable.ico_play_music_once_normal)
        } else {
            binding.ivPlayMusicModel.setImageResource(R.drawable.icon_play_music_cycle_normal)
        }
        // In right-to-left layouts the drawables are swapped so the arrows point the right way on
        // screen, while each button keeps its previous or next click handler.
        if (isRtl()) {
            binding.ivPlayMusicNext.setImageResource(R.drawable.ico_play_music_pre)
            binding.ivPlayMusicPre.setImageResource(R.drawable.ico_play_music_next)
        } else {
            binding.ivPlayMusicNext.setImageResource(R.drawable.ico_play_music_next)
            binding.ivPlayMusicPre.setImageResource(R.drawable.ico_play_music_pre)
        }
    }

    /**
     * Shows zero elapsed and total time through the view model's formatters, empties the bar and
     * shows the paused icon. Both the skip handlers and doBusiness call this.
     */
    private fun initProgress(){
        binding.pbMusicProgress.progress = 0
        binding.tvMusicProgressTime.text = viewModel.formatMilliseconds(0)
        binding.tvMusicTotalTime.text = viewModel.formatTime(0)
        binding.ivPlayMusicStatus.setImageResource(R.drawable.icon_play_music_pause)
    }

    /**
     * Logs the direction on every call, before comparing it with right-to-left.
     */
    fun isRtl(): Boolean {
        val direction = resources.configuration.layoutDirection
        ULog.i(PLAYMUSICFRAGMENT_TAG, "Layout direction: $direction")
        return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    override fun initData() {
        lifecycleScope.launch(context = Dispatchers.Main){
            // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
            // re-added with the next view.
            viewModel.currentPlayMusicEntity.observe(viewLifecycleOwner) {
                // A null entity resets progress and leaves the icon paused; the header and the
                // animator are left untouched.
                if (it == null) {
                    ULog.e(PLAYMUSICFRAGMENT_TAG,"Current play music entity is null")
                    initProgress()
                    binding.ivPlayMusicStatus.setImageResource(R.drawable.icon_play_music_pause)
                    return@observe
                }
                // Any status other than 2, null included, ends loading.
                if (it.status ==null||it.status != 2) {
                    dismissLoading()
                }
                // The header update is posted as its own coroutine on Main, so it runs after this
                // observer callback returns.
                lifecycleScope.launch(Dispatchers.Main) {
                    updateImageHeadAndTitle(it)
                }
                // Only status 1 spins the cover and shows the playing icon; any other value, null
                // included, pauses the rotation.
                if (it.status == null||it.status != 1) {
                    pauseAnimator(binding.rivMusicHead)
                    binding.ivPlayMusicStatus.setImageResource(R.drawable.icon_play_music_pause)
                } else {
                    startLoading(binding.rivMusicHead)
                    binding.ivPlayMusicStatus.setImageResource(R.drawable.icon_play_music_playing)
                }
            }
        }

        viewModel.notifyPlayProgress.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.tvMusicTotalTime.text = it.totalDuration
                // max is assigned before progress because ProgressBar clamps progress to the
                // current max. With an old max of 100 and new values of 150 of 200, setting
                // progress first would leave it at 100.
                binding.pbMusicProgress.max = it.totalTime
                binding.tvMusicProgressTime.text = it.currentTime
                binding.pbMusicProgress.progress = it.progress
            }
        }
    }

    /**
     * The activity is notified on every hide and every show, not only when this fragment becomes
     * visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (activity as? PetMusicActivity)?.setCurrentFragment()
    }

    override fun doBusiness() {
        showLoading()
        arguments?.getParcelable<CurrentPlayData>("entity")?.let { it ->
            //控制已经播放的歌曲
            if(it.entity.id == viewModel.currentPlayMusicEntity.value?.id){
                if (viewModel.currentPlayMusicEntity.value?.status == 1) {
                    dismissLoading()
                }
                //未播发start播放
            }else{
                // The cover and text are drawn from the argument at once, before the view model
                // publishes the new entity.
                initHeadImage(it.entity)
                startPlayMusic(it)
            }
        }
        // Runs in both branches, so the bar shows zero until the next notifyPlayProgress value
        // arrives.
        initProgress()
    }

    private fun initHeadImage(entity: MusicListEntity) {
        updateImageHeadAndTitle(entity)
    }

    /**
     * Walks attrList once. For repeated codes the last title, image, lyricist or composer wins,
     * while tags accumulate. A "tag" entry with a null value throws. If the list has no "title",
     * the name keeps its previous text.
     */
    fun updateImageHeadAndTitle(entity: MusicListEntity) {
        val tag = arrayListOf<String>()
        binding.tvMusicName.isSelected = true
        if(!entity.attrList.isNullOrEmpty())
        {
            var detailImage: String? = null
            var lyricist: String? = null
            var composer: String? = null
            for (attrDTOList in entity.attrList) {
                when(attrDTOList.attrCode) {
                    "title"-> binding.tvMusicName.text = attrDTOList.attrValue
                    "detailImage"-> detailImage = attrDTOList.attrValue
                    "lyricist"-> lyricist = attrDTOList.attrValue
                    "composer"-> composer = attrDTOList.attrValue
                    "tag"-> tag.add(attrDTOList.attrValue!!)
                }
            }
            // A missing image shows the same drawable that Glide uses as placeholder and error
            // image.
            detailImage?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    Glide.with(this@PlayMusicFragment)
                        .load(it)
                        .placeholder(R.drawable.bg_build_new_playlist)
                        .error(R.drawable.bg_build_new_playlist)
                        .into(binding.rivMusicHead)
                }
            } ?: run {
                binding.rivMusicHead.setImageResource(R.drawable.bg_build_new_playlist)
            }
            // The lyricist row is shown only for a non-empty value, prefixed with the localized
            // label; both null and "" hide it.
            lyricist?.let {
                if (it.isNotEmpty()) {
                    binding.tvMusicLyricist.visibility = View.VISIBLE
                    binding.tvMusicLyricist.text = StringBuilder().append(safeContext()?.getString(R.string.tracker_music_lyricis)).append(it).toString()
                } else {
                    binding.tvMusicLyricist.visibility = View.GONE
                }
            } ?: run {
                binding.tvMusicLyricist.visibility = View.GONE
            }
            // Follows the same visibility rule as the lyricist row.
            composer?.let {
                if (it.isNotEmpty()) {
                    binding.tvMusicComposer.visibility = View.VISIBLE
                    binding.tvMusicComposer.text = StringBuilder().append(safeContext()?.getString(R.string.tracker_music_composer)).append(it).toString()
                } else {
                    binding.tvMusicComposer.visibility = View.GONE
                }
            } ?: run {
                binding.tvMusicComposer.visibility = View.GONE
            }
            if(tag.isNotEmpty()){
                binding.clvLabel.visibility = View.VISIBLE
                // Cleared before the labels are added, so redrawing for another track does not
                // append to the old tags.
                binding.clvLabel.clearLabels()
                   binding.clvLabel.run {
                       setDisplayMode(0) // 设置显示模式
                    setLabelTextColor(getContext().getColor(R.color.color_subsidiary)) // 设置标签文本颜色
                       setLabelBackground(getContext().getDrawable(R.drawable.bg_music_label_round_3)) // 设置标签背景
                       setLabelTextSize(12f) // 设置标签文本大小
                     setLabelMargin(8f) // 设置标签之间的间距
                       addLabels(tag) // 添加标签
                       setLabelPaddingLTRB(4f, 2f, 4f, 2f)
                }
            }else{
                binding.clvLabel.visibility = View.GONE
            }
        }else{
            // An entity with no attributes clears every text, hides the optional rows and shows
            // the default cover.
            binding.tvMusicName.text = ""
            binding.tvMusicComposer.visibility = View.GONE
            binding.tvMusicLyricist.visibility = View.GONE
            binding.clvLabel.isSelected = false
            binding.clvLabel.visibility = View.GONE
            binding.rivMusicHead.setImageResource(R.drawable.bg_build_new_playlist)
        }
    }

    /**
     * A paused animator is resumed from its current angle. Otherwise any running one is cancelled
     * and a new one starts at 0°, turning once every 6000 ms with no end. A null view leaves no
     * animator running.
     */
    private fun startLoading(iv: ImageView?) {
        rotationAnimator?.let {
            if (it.isPaused) { // 如果Animator是暂停状态，则继续播放
                it.resume()
                return
            }
        }
        rotationAnimator?.cancel() // 取消上一个动画
        iv?.let {
            rotationAnimator = ObjectAnimator.ofFloat(iv, "rotation", 0f, 360f)
            rotationAnimator?.duration = 6000 // 设置动画时长
            rotationAnimator?.repeatCount = ValueAnimator.INFINITE // 设置无限循环
            rotationAnimator?.interpolator = LinearInterpolator() // 线性
            rotationAnimator?.repeatMode = ValueAnimator.RESTART // 重复模式为重新开始
            rotationAnimator?.start() // 启动旋转动画
        }
    }

    /**
     * The view argument is unused; whichever animator exists is paused, and nothing happens if
     * none does.
     */
    private fun pauseAnimator(iv: ImageView?) {
        rotationAnimator?.pause()
    }

    /**
     * The index, URL, view model imei and name go to the view model. Only the failure callback
     * dismisses loading; after success the entity observer dismisses it.
     */
    private fun startPlayMusic(data: CurrentPlayData){
        viewModel.startAudioMixing(
            data.index,
            data.entity.url,
            viewModel.imei,
            data.entity.name,
            {
                ULog.i(PLAYMUSICFRAGMENT_TAG,"initDeviceAudioPlay success")
            },{
                ULog.i(PLAYMUSICFRAGMENT_TAG,"initDeviceAudioPlay error: ${it.msg}")
                dismissLoading()
            })
    }

    /**
     * The animator is cancelled before super so that it stops driving a view that is being torn
     * down.
     */
    override fun onDestroyView() {
        rotationAnimator?.cancel()
        rotationAnimator = null
        super.onDestroyView()
    }

    override fun isShowBottomPlayMusicStatus(): Boolean = false
}
