/*
 * Hosts the pet music screens for one device, whose IMEI arrives as an intent extra. It loads two
 * category dictionaries and then places fragments in a single container, each chosen by a bundle
 * that the shared view model emits through navigateNew. A bottom bar follows the view model's
 * currentPlayMusicEntity and handles pause, resume and start, plus a rotating loading icon. The
 * first entity with status 1 starts a foreground AudioCallService. Back presses walk the fragment
 * back stack and refresh the header and bottom bar after a 100 ms delay, while pause and resume
 * start and cancel a view-model timer whose callback tears down playback.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.pet.music.MusicListEntity
import com.ixvonia.sdk.tracker.bean.TrackerDeviceProps
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ActivityMusicBinding
import com.ixvonia.ui_tracker.ui.common.activity.music.buildplaylist.BuildNewAlbumDialog
import com.ixvonia.ui_tracker.ui.common.activity.music.buildplaylist.NewBuildMusicListFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.home.AlbumTypeFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.home.PetMusicHomeFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.importmusic.ImportLocalMusicFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.list.PetMusicListFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.play.PlayMusicFragment
import com.ixvonia.ui_tracker.ui.common.activity.service.AudioCallService
import com.ixvonia.ui_tracker.ui.common.activity.service.NotificationData
import com.ixvonia.ui_tracker.ui.common.activity.service.NotificationDataRepository
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.FileCacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * initView stores imei, which doBusiness and the refresh button later pass to loadData, and every
 * screen action goes through the single activity-scoped viewModel.
 */
class PetMusicActivity: CommonActivity() {

    /**
     * Lazy, so the layout is inflated on first use, after layoutInflater exists; bindingLayout and
     * every view access share this one instance.
     */
    private val binding: ActivityMusicBinding by lazy {
        ActivityMusicBinding.inflate(layoutInflater)
    }
    /**
     * Set only from the "deviceImei" extra. If the extra is missing, doBusiness and the refresh
     * button load nothing, while the view model receives an empty string.
     */
    private var imei: String? = null
    private val viewModel: PetMusicViewModel by viewModels()
    /**
     * Kept so that destroyEngin stops the same Intent that startRecordingService started; null
     * until the first start.
     */
    var intentService: Intent? = null
    /**
     * Makes repeated status-1 updates start the service only once; destroyEngin clears it, so a
     * later status-1 update starts the service again.
     */
    private var isStartService: Boolean = false
    /**
     * At most one rotation runs at a time, because startAnimator cancels the previous animator
     * before replacing it.
     */
    private  var rotationAnimator: ObjectAnimator? = null
    /**
     * Registered in a property initializer, so it exists before the activity is started, as the
     * Activity Result API requires. The picked URI is wrapped as the data of an empty Intent, so
     * BuildNewAlbumDialog consumes it through the same handleActivityResult path used for request
     * code 1001.
     */
    val filePickerImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                ULog.d("导入封面图片选择成功: $uri")

                val resultData = Intent().apply {
                    data = uri
                }
                BuildNewAlbumDialog.handleActivityResult(resultData, this)
            } else {
                ULog.d("导入封面图片选择取消")
            }
        }

    companion object {
        const val TAG = "PetMusicActivity"
    }

    /**
     * The loading indicator shown here stays until loadData, or one of its failure paths,
     * dismisses it. System back and both back views go through finishMusic, so back-stack handling
     * is the same for all three.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        showLoading()
        onBackPressedDispatcher.addCallback(this) { finishMusic() }
        binding.flMusicContainer.removeAllViews()
        imei = intent.getStringExtra("deviceImei")
        // The empty-string fallback keeps the view model's imei non-null even when the extra is
        // absent.
        viewModel.imei = imei ?: ""
        hideTop()
        ClickUtils.applySingleDebouncing(binding.ivMusicBack) {
            finishMusic()
        }
        ClickUtils.applySingleDebouncing(binding.tvMusicBack) {
            finishMusic()
        }
        // Opens PlayMusicFragment through the same navigateToFragment/navigateNew path the
        // fragments use. CurrentPlayData pairs the entity with currentPlayIndex, and nothing
        // happens while no entity is current.
        ClickUtils.applySingleDebouncing(binding.llPlayMusicBottom) {
            val mCurrentPlayMusicEntity = viewModel.currentPlayMusicEntity.value
            if (null != mCurrentPlayMusicEntity) {
                val bundle = Bundle()
                bundle.putParcelable(
                    "entity",
                    CurrentPlayData(viewModel.currentPlayIndex(), mCurrentPlayMusicEntity)
                )
                bundle.putString("fragmentName", PlayMusicFragment::class.simpleName)
                viewModel.navigateToFragment(bundle)
            }
        }
        // Passes this activity's show/dismiss loading calls to the dialog so it can drive the
        // indicator; the trailing callback does nothing here.
        ClickUtils.applySingleDebouncing(binding.ivVolumeUpFill) {
            AdjustVolumeDialog.showDialog(
                imei?:"",
                this,
                { showLoading() },
                { dismissLoading() },
            ) {
            }
        }
        // The network check comes first, so no playback call is made while offline. Status 1
        // pauses and status 3 resumes, and each swaps the icon right away rather than waiting for
        // the observer. Status 6 or 0 starts playback at the current index. Status 2, any other
        // value and a null status do nothing.
        ClickUtils.applySingleDebouncing(binding.ivPlayMusic) {
            if (!NetworkUtil.isAvailableNetwork()) {
                showToast(R.string.ui_common_error_network)
                return@applySingleDebouncing
            }
            viewModel.currentPlayMusicEntity.value?.let {
                if (it.status == 1) {
                    viewModel.pauseAudioMixing()
                    binding.ivPlayMusic.setImageResource(R.drawable.pause_music)
                } else if (it.status == 3) {
                    viewModel.resumeAudioMixing()
                    binding.ivPlayMusic.setImageResource(R.drawable.play_music)
                } else if (it.status == 6 || it.status == 0) {
                    startPlayMusic(it)
                } else if (it.status == 2) {
                    return@applySingleDebouncing
                }
            }
        }

        // Reloads with the stored IMEI; without one the tap has no effect.
        binding.icNoNetworkError.btnRefresh.setOnClickListener {
            imei?.let {
                showLoading()
                loadData(it)
            }
        }
    }

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun bindingLayout(): View = binding.root

    /**
     * Status-bar padding goes on this layout's root, and navigation-bar padding goes on the base
     * activity's root.
     */
    override fun enableTarget35EdgeToEdge() {
        setTopPaddingStatusBar(binding.root)
        setBottomPaddingNavigationBar(commActivityBaseBinding.root)
    }

    override fun initData() {
        // Clears the music cache before any observer is registered.
        viewModel.clearAllMusicCache()
        // The fragmentName picks the fragment class, and an unknown name adds nothing. isAnimal
        // defaults to false, and false is the case in which addFragmentToContainer applies the
        // slide animations. For ImportLocalMusicFragment, type 0 and type 1 both build the same
        // fragment, and any other type adds nothing.
        viewModel.navigateNew.observe(this) { bundle ->
            bundle?.let {
                val isAnimal = it.getBoolean("isAnimal", false)
                val fragmentName = it.getString("fragmentName")
                var currentFragment: MusicBaseFragment? = null
                if (fragmentName == "PetMusicListFragment") {
                    currentFragment = PetMusicListFragment.newInstance(it)
                    addFragmentToContainer(currentFragment, isAnimal)
                } else if (fragmentName == "PlayMusicFragment") {
                    currentFragment = PlayMusicFragment.newInstance(it)
                    addFragmentToContainer(currentFragment, isAnimal)
                } else if (fragmentName == "ImportLocalMusicFragment") {
                    when (it.getInt("type")) {
                        0 -> {
                            currentFragment = ImportLocalMusicFragment.newInstance(it)
                            addFragmentToContainer(currentFragment, isAnimal)
                        }
                        1 -> {
                            currentFragment = ImportLocalMusicFragment.newInstance(it)
                            addFragmentToContainer(currentFragment, isAnimal)
                        }
                    }
                } else if (fragmentName == "PetMusicHomeFragment") {
                    currentFragment = PetMusicHomeFragment.newInstance(it)
                    addFragmentToContainer(currentFragment, isAnimal)
                } else if (fragmentName == "NewBuildMusicListFragment") {
                    currentFragment = NewBuildMusicListFragment.newInstance(it)
                    addFragmentToContainer(currentFragment, isAnimal)
                }
                // The commit in addFragmentToContainer is asynchronous, so the 100 ms delay gives
                // it time to run before the new fragment's headTitle and bottom-bar flag are read.
                // If no fragment was created, nothing is refreshed.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(100)
                    currentFragment?.let {
                        showHead(it)
                        bottomPlayStatus(it)
                    }
                }
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // On each status-1 update the service is started, at most once per isStartService
            // cycle. The bottom bar then follows the container's top fragment: it is hidden when
            // that fragment opts out, redrawn from the entity otherwise, and hidden when the
            // entity is null.
            viewModel.currentPlayMusicEntity.observe(this@PetMusicActivity) { musicList ->
                if (null != musicList) {
                    //音乐播放中
                    if ((musicList.status ?: 0) == 1) {
                        if (!isStartService) {
                            startRecordingService(musicList)
                        }
                    }
                    val fragment = supportFragmentManager.findFragmentById(binding.flMusicContainer.id)
                    if (!(fragment as MusicBaseFragment).isShowBottomPlayMusicStatus()) {
                        binding.llPlayMusicBottom.setVisibility(View.GONE)
                    } else {
                        showBottomPlayStatus(musicList)
                    }

                } else {
                    binding.llPlayMusicBottom.setVisibility(View.GONE)
                }
            }
        }
        // Property updates arriving on the event bus are forwarded only when their IMEI matches
        // this screen's, so updates for other devices are ignored.
        LiveEventBus.get("AWS_DEVICE_PROPS", TrackerDeviceProps::class.java).observe(this) { props ->
            ULog.d("最新属性监听 props:${props}")
            if (props.imei == viewModel.imei) {
                viewModel.updateAwsDeviceProps(props)
            }
        }
        viewModel.joinState.observe(this, audioObserver)
    }
    /**
     * Every handled code dismisses loading. The remote-calling error also shows a toast, stops
     * mixing and ends the wait-play timer. A code of -1 shows the offline toast and ends the
     * timer, while -2 and 0 only dismiss loading. Any other code is ignored and leaves the
     * indicator as it was.
     */
    private val audioObserver = Observer<Int> { code ->
        when (code) {
            Error.AGORA_REMOTE_CALLING_ERROR.code -> {
                dismissLoading()
                CoroutineScope(Dispatchers.Main).launch {
                    showToast(R.string.tracker_pawtalk_call_other_use)
                    viewModel.stopAudioMixing()
                    viewModel.finishWaitPlayTimer()
                }
            }

            -1 -> {
                dismissLoading()
                showToast(R.string.gy_device_offline_tips)
                viewModel.finishWaitPlayTimer()
            }

            -2, 0 -> {
                dismissLoading()
            }
        }
    }

    fun setCurrentFragment() {
    }

    /**
     * Copies the fragment's headTitle into the back-label view, and an empty title clears the
     * label.
     */
    fun showHead(currentFragment: MusicBaseFragment) {
        val text = currentFragment.headTitle()
        if (text.isNotEmpty()) {
            binding.tvMusicBack.text = text
        } else {
            binding.tvMusicBack.text = ""
        }
    }

    /**
     * Applies the same rule as the entity observer, but is triggered by a fragment change: the bar
     * appears only if the fragment opts in and an entity is current.
     */
    fun bottomPlayStatus(currentFragment: MusicBaseFragment) {
        if (currentFragment.isShowBottomPlayMusicStatus()) {
            viewModel.currentPlayMusicEntity.value?.let {
                showBottomPlayStatus(it)
            } ?: binding.llPlayMusicBottom.setVisibility(View.GONE)
        } else {
            binding.llPlayMusicBottom.setVisibility(View.GONE)
        }
    }

    /**
     * Builds the notification data from attrList. Because the loop overwrites, the last "title"
     * and "detailImage" entries win, and a missing one leaves an empty string. The duration is
     * formatted only when fileSecond is positive; for example, 125.7 is truncated to 125 before
     * formatTime.
     */
    private fun updateNotification(musicEntity: MusicListEntity) {
        var trackDuration = ""
        var musicTitle = ""
        var detailImage = ""
        musicEntity.attrList.forEach {
            if (it.attrCode == "title") {
                musicTitle = it.attrValue
            }
            if (it.attrCode == "detailImage") {
                detailImage = it.attrValue
            }
        }
        if ((musicEntity.fileSecond ?: 0.0) > 0.0) {
            trackDuration = viewModel.formatTime(musicEntity.fileSecond?.toInt() ?: 0)
        }
        val data = NotificationData(
             musicTitle,
             detailImage,
             trackDuration
         )
         NotificationDataRepository.updateData(data)
    }


    /**
     * Makes the bar visible and resets the rotation first, so only status 2 leaves the loading
     * animation running. Status 1 shows play_music, and 3 or any other value shows pause_music,
     * with a null status treated as 0. With no attributes, the default cover is shown and the
     * method returns before tvMusicName, leaving the previous title in place.
     */
    private fun showBottomPlayStatus(musicEntity: MusicListEntity) {
        binding.llPlayMusicBottom.setVisibility(View.VISIBLE)
        stopAnimator(binding.ivPlayMusic)
        if ((musicEntity.status ?: 0) == 1) {
            binding.ivPlayMusic.setImageResource(R.drawable.play_music)
        } else if ((musicEntity.status ?: 0) == 3) {
            binding.ivPlayMusic.setImageResource(R.drawable.pause_music)
        }else if ((musicEntity.status ?: 0) == 2) {
            binding.ivPlayMusic.setImageResource(R.drawable.music_loading)
            startAnimator(binding.ivPlayMusic)
        }else{
            binding.ivPlayMusic.setImageResource(R.drawable.pause_music)
        }
        if(musicEntity.attrList.isNullOrEmpty()) {
            binding.ivMusicPlayHead.setImageResource(R.drawable.bg_build_new_playlist)
            return
        }
        // Takes the first matching attribute, unlike updateNotification. Glide shows the default
        // cover while loading and if the load fails.
        val imgUrl = musicEntity.attrList.find { it.attrCode == "detailImage" }?.attrValue
        val name = musicEntity.attrList.find { it.attrCode == "title" }?.attrValue ?: ""
        if (imgUrl.isNullOrEmpty()) {
            binding.ivMusicPlayHead.setImageResource(R.drawable.bg_build_new_playlist)
        } else {
            Glide.with(this)
                .load(imgUrl)
                .placeholder(R.drawable.bg_build_new_playlist)
                .error(R.drawable.bg_build_new_playlist)
                .into(binding.ivMusicPlayHead)
        }

        binding.tvMusicName.text = name
    }

    /**
     * Loads data only when an IMEI was supplied.
     */
    override fun doBusiness() {

      imei?.let { loadData(it) }
    }

    /**
     * The loading indicator is dismissed right after queryBanner is called, without waiting for
     * the queries. The limited-time-free query starts only after the recommend query succeeds, and
     * AlbumTypeFragment receives both results plus the IMEI. If either query fails, the no-network
     * view is shown and the container hidden. Each UI update is launched on Main in
     * lifecycleScope, so updates still pending when the activity is destroyed are dropped.
     */
    private fun loadData(imei: String) {
        viewModel.queryBanner()
        dismissLoading()
        binding.tvMusicBack.setText(getString(R.string.tracker_pet_music))
        //限时免费 和 推荐
        viewModel.queryDictionaryValueListInfoTabs(
            "PET_MUSIC_CATEGORY_RECOMMEND",{recommendDictionary ->
                viewModel.queryDictionaryValueListInfoTabs(
                    "PET_MUSIC_CATEGORY_LIMITEDTIMEFREE",{limitedDictionary->
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding.icNoNetworkError.root.setVisibility(View.GONE)
                            binding.flMusicContainer.setVisibility(View.VISIBLE)
                            val fragment = AlbumTypeFragment.newInstance(recommendDictionary,limitedDictionary,imei)
                            // Passing true skips the slide animation. This entry still goes on the
                            // back stack, and finishMusic closes the activity whenever
                            // AlbumTypeFragment is on top.
                            addFragmentToContainer(fragment,true)
                        }

                    },{
                        lifecycleScope.launch(Dispatchers.Main) {
                            dismissLoading()
                            binding.icNoNetworkError.root.setVisibility(View.VISIBLE)
                            binding.flMusicContainer.setVisibility(View.GONE)
                        }
                    }
                )
            },{
                lifecycleScope.launch(Dispatchers.Main) {
                    dismissLoading()
                    binding.icNoNetworkError.root.setVisibility(View.VISIBLE)
                    binding.flMusicContainer.setVisibility(View.GONE)
                }
            }
        )
    }


    /**
     * Hides the container's current fragment, then shows the target if it is added but hidden, or
     * adds it otherwise. An added target's back-stack entry is named by its simple class name,
     * which is what finishMusic compares against popBackStackToTargetFragment. When isAnimal is
     * false, the enter, exit, pop-enter and pop-exit slides are set.
     */
    private fun addFragmentToContainer(target: BaseFragment, isAnimal: Boolean = false, isAddTOBackStack: Boolean = true) {
        val currentFragment = supportFragmentManager.findFragmentById(binding.flMusicContainer.id)
        val transaction = supportFragmentManager.beginTransaction()

        if (!isAnimal) transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
        if (currentFragment != null) transaction.hide(currentFragment)
        if (target.isAdded && !target.isVisible) {
            transaction.show(target)
        } else {
            transaction.add(R.id.fl_music_container, target)
            if (isAddTOBackStack) {
                transaction.addToBackStack(target.javaClass.simpleName)
            }
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // at the cost of that transaction possibly not being restored.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * An empty back stack, or an AlbumTypeFragment on top, finishes the activity. A
     * MusicBaseFragment that is no longer added is left alone, and any other fragment type is
     * ignored; the loop below only logs the entry names.
     */
    private fun finishMusic() {
        val currentBackStackEntryCount = supportFragmentManager.backStackEntryCount
        if (currentBackStackEntryCount == 0) {
            finish()
            return
        }

        for (i in 0 until currentBackStackEntryCount) {
            val backStackEntry = supportFragmentManager.getBackStackEntryAt(i)
            ULog.d("BackStack", "Entry $i: ${backStackEntry.name}")
        }
        val currentFragment = supportFragmentManager.findFragmentById(binding.flMusicContainer.id)
        if (currentFragment is AlbumTypeFragment) {
            finish()
            return
        }
        if (currentFragment is MusicBaseFragment) {
            if (!currentFragment.isAdded) return
           // With a target name, popBackStack is called once for each entry above the target.
           // Without one, a single entry is popped.
           val targetFragmentName = currentFragment.popBackStackToTargetFragment()
           if (targetFragmentName != null) {
                // popBackStack is asynchronous, so the indexes read here still describe the
                // unpopped stack. Example: with [AlbumTypeFragment, PetMusicListFragment,
                // PlayMusicFragment] and target PetMusicListFragment, index 2 pops once and index
                // 1 matches, which leaves PetMusicListFragment on top. If no entry matches, one
                // pop is issued for every entry.
                for (i in currentBackStackEntryCount - 1 downTo 0) {
                    val backStackName = supportFragmentManager.getBackStackEntryAt(i).name
                    if (backStackName == targetFragmentName) {
                        // The 100 ms delay lets the queued pops run before the header and bottom
                        // bar read the fragment that is now on top.
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(100)
                            supportFragmentManager.findFragmentById(binding.flMusicContainer.id)?.let {
                                showHead(it as MusicBaseFragment)
                                bottomPlayStatus(it)
                            }
                        }
                        break
                    }else{
                        supportFragmentManager.popBackStack()
                    }
                }
            } else {
                supportFragmentManager.popBackStack()
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(100)
                    supportFragmentManager.findFragmentById(binding.flMusicContainer.id)?.let {
                        showHead(it as MusicBaseFragment)
                        bottomPlayStatus(it)
                    }
                }
            }
        }
    }

   override fun onPause() {
       super.onPause()
       // The timer runs only while the activity is paused, and its callback stops playback through
       // destroyEngin.
       viewModel.startPlayMaxTimer{
          ULog.i(TAG,"后台播放超过30分钟，自动关闭")
          destroyEngin()
       }
   }

    override fun onResume() {
        super.onResume()
        // Cancels the timer started in onPause, so returning to the screen keeps playback running.
        viewModel.finishPlayMaxTimer()
    }

    /**
     * The service intent carries callType 1, a localized "playing" label as musicName, and empty
     * url and duration extras. On API 26 and later, startForegroundService is used, which obliges
     * the service to call startForeground soon after starting.
     */
    private fun startRecordingService(musicEntity: MusicListEntity) {
        isStartService = true
        val name = getString(R.string.tracker_pet_phone_playing)
        intentService = Intent(this, AudioCallService::class.java).putExtra("callType", 1)
        intentService?.putExtra("musicName", name)
        intentService?.putExtra("musicUrl", "")
        intentService?.putExtra("duraction", "")
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(intentService)
        } else {
            startService(intentService)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.finishPlayMaxTimer()
        destroyEngin()
        // A fresh IO scope is used instead of lifecycleScope, so cache clearing is not cancelled
        // along with the destroyed activity.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.clearMemoryCache()
            FileCacheManager.clearAllTempCache()
        }
    }

    /**
     * Resets isStartService so a later status-1 update can start the service again; the service is
     * stopped only if an intent was ever created.
     */
    private fun destroyEngin() {
        isStartService = false
        viewModel.sendHangUpParse(true)
        intentService?.let {
            stopService(it)
        }
    }

    private fun startPlayMusic(entity: MusicListEntity) {
         // Restarts from the view model's current index using this entity's URL and name, plus the
         // screen's IMEI.
         viewModel.startAudioMixing(viewModel.currentPlayIndex(),entity.url,viewModel.imei,entity.name)
    }

     /**
      * Spins the view one full turn every 3000 ms, restarting from 0° indefinitely until
      * stopAnimator or another startAnimator call cancels it.
      */
     fun startAnimator(iv: ImageView) {
         rotationAnimator?.cancel()
         rotationAnimator = ObjectAnimator.ofFloat(iv, "rotation", 0f, 360f).apply {
            duration = 3000 // 动画时长
            repeatCount = ObjectAnimator.INFINITE // 无限循环
            repeatMode = ObjectAnimator.RESTART // 重新开始动画
            start()
        }
    }

     /**
      * Cancelling leaves the view at whatever angle it had reached, so rotation is reset to 0
      * explicitly.
      */
     fun stopAnimator(iv: ImageView) {
        rotationAnimator?.cancel()
        iv.setRotation(0f)
    }

    //监听弹窗结果
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only logs the result; handling is left to the superclass.
        ULog.i(PetMusicActivity.TAG, "onRequestPermissionsResult requestCode:${requestCode} permissions:${permissions.contentToString()} grantResults:${grantResults.contentToString()}")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            1001 -> {
                BuildNewAlbumDialog.handleActivityResult(data, this)
            }
            1002 -> {
                // 处理导入本地音乐页面的图片选择回调
                val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_music_container)
                if (currentFragment is ImportLocalMusicFragment) {
                    currentFragment.handleImportImageResult(data)
                }
            }
            1003 -> {
                // 处理导入本地音乐页面的音频选择回调
                val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_music_container)
                if (currentFragment is ImportLocalMusicFragment && data?.data != null) {
                    currentFragment.handleImportMusicResult(data.data!!)
                }
            }
        }
    }

}
