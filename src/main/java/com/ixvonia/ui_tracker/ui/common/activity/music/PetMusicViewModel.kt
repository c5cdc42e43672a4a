/*
 * Holds the state behind a pet device's music screen: album and song queries, the collection list,
 * and playback on the device's audio engine. Every server call takes the current user's token and
 * id from UserRepository plus the imei field, goes to ClientManager's device or BSS client, and
 * hands its result back through caller callbacks. Playback follows one path. updatePlayList sets
 * currentPlayMusicList, and startAudioMixing checks the index, imei, connection and URL, marks the
 * entity's status, resolves a cached file and starts the engine. When no engine exists yet, it
 * creates one through initDeviceAudioPlay, which replays currentPlayIndex once creation succeeds.
 * updateAwsDeviceProps, sendHangUpParse and clearData reset the shared playback fields, and two
 * java.util.Timer instances run the wait and maximum-play timeouts on the main dispatcher.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.BaseTrackList2Response
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.client.device.entity.MyPlaylistEntity
import com.ixvonia.sdk.client.device.entity.QueryMusicCollectionStatusEntity
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.pet.music.Attr
import com.ixvonia.sdk.db.data.pet.music.AttrList
import com.ixvonia.sdk.db.data.pet.music.BuildNewAlbumEntity
import com.ixvonia.sdk.db.data.pet.music.CheckAddMusicEntity
import com.ixvonia.sdk.db.data.pet.music.MusicListEntity
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity
import com.ixvonia.sdk.db.data.pet.music.SelectedCountsEntity
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.petphone.audio.player.AudioPlayEngine
import com.ixvonia.sdk.tracker.bean.TrackerDeviceProps
import com.ixvonia.sdk.tracker.error.Error.AGORA_REMOTE_CALLING_ERROR
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.utils.RequestUtil.getLangType
import com.ixvonia.sdk.utils.RequestUtil.getStreamNo
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.FileCacheManager
import java.io.File
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import com.ixvonia.ui.common.repository.payloadOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen-scoped state and server access for music playback, albums and collections; the playback
 * fields below are read and written by several methods, so a change to one playback method usually
 * needs checking against the others.
 */
class PetMusicViewModel : BaseViewModel() {
    private val bannerRepository = BannerRepository()

    /**
     * Sent with every device-client request in this class; clearData resets it to an empty string,
     * and startAudioMixing checks its own imei parameter, which shadows this field inside that
     * method.
     */
    var imei = "" // 这里唯一标识为imei

    /**
     * Set by startPlayMaxTimer and cancelled and nulled by finishPlayMaxTimer.
     */
    private var playMaxTimer: Timer? = null

    /**
     * finishWaitPlayTimer cancels this timer but keeps the reference; the next startWaitPlayTimer
     * cancels it again, which java.util.Timer allows with no effect.
     */
    private var waitPlayTimer: Timer? = null

   /**
    * Timer tasks run on the Timer's own background thread, so this task only hands the timeout to
    * the main dispatcher and lets playWaitTimeoutAction handle it there.
    */
   private class WaitPlayTimerTask(
        private val viewModel: PetMusicViewModel,
        private val timeout: () -> Unit
    ) : java.util.TimerTask() {
        override fun run() {
            // Launched in viewModelScope, so a timer that fires after the ViewModel is cleared
            // starts a coroutine that is already cancelled.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.playWaitTimeoutAction(timeout)
            }
        }
    }

    private val mUserRepository = UserRepository()

    /**
     * Receives -1 when the device goes offline, when playback is requested while offline, or on
     * clearData, and AGORA_REMOTE_CALLING_ERROR.code when engine creation fails with that error.
     */
    var joinState = MutableLiveData<Int>()

    /**
     * Within this class it is only written by clearData, which posts -1.
     */
    var playResultCalLBack = MutableLiveData<Int>()

    /**
     * Mutable holder that updateAlbum posts to editAlbumLiveData before the server request, so
     * observers see the edited values whatever the request's outcome.
     */
    class EditAlbumData {
        var playlistId: Long = 0
        var title: String = ""
        var detailImage: String = ""
        var remark: String = ""
    }

    // 编辑专辑数据
    val editAlbumLiveData = MutableLiveData<EditAlbumData>()

    // 编辑专辑导航
    var navigateNew = MutableLiveData<Bundle?>()

    // 当前播放索引
    internal var currentPlayIndex = 0

    // 当前需要操作的专辑
    internal var currentAlbumName: String? = null

    /**
     * Stays null until setCurrentOpenAlbum is called; while null, updatePlayList posts nothing to
     * currentPlayAlbumLive.
     */
    private var currentOpenAlbum: PetPlayListEntity? = null

    // 当前音乐歌单总时长
    var musicTotalDuration = MutableLiveData<Pair<Int, String>>()

    fun setCurrentAlbumName(name: String) {
        currentAlbumName = name
    }

    fun getCurrentAlbumName(): String? {
        return currentAlbumName
    }

    fun setCurrentOpenAlbum(album: PetPlayListEntity) {
        currentOpenAlbum = album
    }

    // 当前歌单
    internal var currentPlayMusicList: List<MusicListEntity> = mutableListOf()

    // 收藏歌单
    var collectionMusicList = mutableListOf<MusicListEntity>()
        /**
         * Callers may change the contents but cannot reassign the list; updateCollectionList
         * replaces its contents in place, so any held reference sees the new items.
         */
        private set

    // 当前音乐类型 1:单曲循环 0-列表重复播放
    internal var currentPlayListType = 1

    // 当前播放音乐
    var currentPlayMusicEntity = MutableLiveData<MusicListEntity?>(null)
        /**
         * Only this class posts new values; its status field is what the playback paths set (0, 2
         * or 6) before posting.
         */
        private set

    // 当前音乐名
    internal var currentMusicName: String? = ""

    // 当前音乐头像
    internal var currentMusicHeadUrl: String? = null

    /**
     * Exposed through reloadMusicList(); queryMyPlaylist serves its cache only while this value is
     * false.
     */
    private val isReloadMusicList = MutableLiveData(false)

    // 当前播放音乐
    internal var currentPlayData: MusicListEntity? = null

    // 音乐引擎是否已经初始化,正在初始化中
    private var isInitAudioPlayEngine = false

    /**
     * In-memory copy of the last successful queryMyPlaylist response, cleared and refilled on each
     * fetch.
     */
    private val myPlayList = mutableListOf<MyPlaylistEntity>()

    var currentPlayAlbumLive = MutableLiveData<PetPlayListEntity?>()

    /**
     * Starts true and is changed only by updateAwsDeviceProps; startAudioMixing and the
     * engine-creation failure callback both check it before changing playback state.
     */
    internal var isDeviceIsConnect = true

    /**
     * Keyed by playlist id; queryMusicList stores only non-empty results here, and
     * clearMemoryCache and clearData empty it.
     */
    private var cacheMusicListEntityList = HashMap<Long, List<MusicListEntity>>()

    // 底部收藏歌单封面
    var collectionMusicCover = MutableLiveData<String?>()

    // 新建专辑更新列表
    var updateLoadImportLiveData = MutableLiveData<PetPlayListEntity>()

    // 播放回调
    internal var audioPlayListener: AudioPlayEngine? = null

    /**
     * startAudioMixing posts a zeroed PlayProgress here, carrying the resolved song name, each
     * time it gets as far as starting a track.
     */
    val notifyPlayProgress = MutableLiveData<PlayProgress>()

    fun reloadMusicList(): MutableLiveData<Boolean> {
        return isReloadMusicList
    }

    /**
     * Runs on the IO dispatcher. With no logged-in user, neither callback runs. A non-empty list
     * is cached under playListId and passed to onSuccess; a null list calls only onError.
     */
    fun queryMusicList(
        playListId: Long,
        onSuccess: (List<MusicListEntity>) -> Unit,
        onError: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            mUserRepository.user()?.let { user ->
                ClientManager.getDeviceClient().queryMusicList(
                    user.accessToken ?: "",
                    user.userId,
                    playListId,
                    getStreamNo(null),
                    getLangType(),
                    imei,
                    {
                        // The generic cast checks only the raw BaseTrackList2Response type;
                        // element types are not checked here.
                        val response = it as BaseTrackList2Response<MusicListEntity>
                        ULog.i(TAG, "查询音乐列表成功: ${response.list?.size}")
                        response.list?.let { list ->
                            if (list.isNotEmpty()) {
                                cacheMusicListEntityList[playListId] = list
                                onSuccess(list)
                            } else {
                                onSuccess(emptyList())
                            }
                            // An empty list reaches both callbacks, onSuccess(emptyList()) first
                            // and then onError, so callers must tolerate both running.
                            if (list.isEmpty()) {
                                onError()
                            }
                        } ?: onError()
                    },
                    {
                        onError()
                    }
                )
            }
        }
    }


    /**
     * Same pattern as the queries above: IO dispatcher, no callback without a user, and the result
     * cast to CheckAddMusicEntity. This client method takes the stream number before the user id.
     */
    fun checkAddMusic(
        playListId: Long,
        onSuccess:(CheckAddMusicEntity)->Unit,
        onError:()->Unit
    ){
        viewModelScope.launch(Dispatchers.IO) {
            mUserRepository.user()?.let { user ->
                ClientManager.getDeviceClient().checkAddMusic(
                    user.accessToken ?: "",
                    getStreamNo(null),
                    user.userId,
                    imei,
                    getLangType(),
                    playListId,
                    onSuccess ={
                        onSuccess.invoke(it as CheckAddMusicEntity)
                    },
                    onError = {
                        onError.invoke()
                    }
                )
            }
        }
    }

    /**
     * 查询专辑列表
     */
    fun queryAlbumList(
        category: String,
        onSuccess: (List<PetPlayListEntity>) -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        // Returns early with no callback when there is no user. A null list from the server
        // becomes an empty list passed to onSuccess.
        viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user() ?: return@launch
            ClientManager.getDeviceClient().queryPlayList(
                user.accessToken ?: "",
                user.userId,
                getStreamNo(null),
                getLangType(),
                imei,
                category,
                {
                    ULog.i(TAG, "查询音乐专辑列表成功: $it")
                    onSuccess.invoke((it as BaseTrackList2Response<PetPlayListEntity>).list ?: emptyList())
                },
                {
                    ULog.e(TAG, "查询音乐专辑列表失败: ")
                    // On failure the caller gets the localized empty-music text, not the server
                    // error.
                    onError.invoke(StringUtils.getString(R.string.tracker_pet_music_empty))
                }
            )
        }
    }


    fun queryDictionaryValueListInfoTabs(
        type: String,
        onSuccess: (List<DictionaryInfo>) -> Unit,
        onError: (String) -> Unit
    ) {
        // Unlike the other queries, this one launches no coroutine; the client call is made on the
        // caller's thread.
        ClientManager.getBssClient().queryDictionaryValueListInfo(
            null,
            type,
            null,
            null,
            null,
            null,
            { answer ->
                val it = payloadOf(answer)
                ULog.d("queryDictionaryValueListInfoTabs it=$it")
                // Only a non-empty List payload counts as success; a null, empty or non-list
                // payload gives the same empty-music message as a request failure.
                if (it is List<*> && it.isNotEmpty()) {
                    val list = it as List<DictionaryInfo>
                    // The mapped values are only logged; onSuccess receives the original list.
                    val values = list.map { info ->
                        info.value ?: ""
                    }
                    ULog.i(TAG, "音乐类型列表：$values")
                    onSuccess.invoke(list)
                } else {
                    onError.invoke(StringUtils.getString(R.string.tracker_pet_music_empty))
                }
            },
            {
                onError.invoke(StringUtils.getString(R.string.tracker_pet_music_empty))
            }
        )
    }

    /**
     *初始化设备音频播放器
     */
    private fun initDeviceAudioPlay(
        mImei: String,
        nameTemp: String,
        onSuccess: () -> Unit = {},
        onError: (ULifeError) -> Unit = {},
    ) {
        // Blocks a second creation while one is pending. The pending creation still plays the
        // latest request, because startAudioMixing updates currentPlayIndex before calling here.
        if (isInitAudioPlayEngine) {
            return
        }
        isInitAudioPlayEngine = true
        // Starting progress handed to the device listener, with both times at 00:00 and the name
        // that was passed in.
        val playTime = PlayProgress("00:00", "00:00", 0, 0, nameTemp, null)
        ULife.getDevice(mImei)?.createDeviceAudioPlay(
            null,
            DeviceAudioPlayListener(playTime, this),
            {
                // Clears the flag and stores the engine, then replays currentPlayIndex through
                // startAudioMixing. That call now finds a non-null engine and plays directly
                // instead of returning here.
                isInitAudioPlayEngine = false
                onSuccess()
                audioPlayListener = it
                // The list may have been replaced while creation was pending, so the index is
                // range-checked before use.
                if (currentPlayIndex < currentPlayMusicList.size && currentPlayIndex >= 0) {
                    val musicEntity = currentPlayMusicList[currentPlayIndex]
                    val url = musicEntity.url
                    ULog.i("${TAG} 初始化引擎，重新开始播放音乐  --->$url")
                    startAudioMixing(currentPlayIndex, url, imei, nameTemp)
                }
            },
            {
                // Any creation failure stops the wait timer and drops the engine. When the device
                // is offline, it returns with no status change and without calling onError.
                finishWaitPlayTimer()
                audioPlayListener = null
                isInitAudioPlayEngine = false
                ULog.e(TAG, "播放失败: ${it.code}")
                if (!isDeviceIsConnect) {  // 不在线点击不播放
                    return@createDeviceAudioPlay
                }
                when (it.code) {
                    // This error code sets the current entity's status to 0 and reports the code
                    // through joinState without calling onError; every other code sets status 6
                    // and calls onError.
                    AGORA_REMOTE_CALLING_ERROR.code -> {
                        currentPlayMusicEntity.value?.apply {
                            status = 0
                            // The modified entity is handed to postCurrentPlayEntity on the main
                            // dispatcher.
                            viewModelScope.launch(Dispatchers.Main) {
                                postCurrentPlayEntity(this@apply)
                            }
                        }
                        joinState.postValue(AGORA_REMOTE_CALLING_ERROR.code)
                    }

                    else -> {
                        currentPlayMusicEntity.value?.apply {
                            status = 6
                            viewModelScope.launch(Dispatchers.Main) {
                                postCurrentPlayEntity(this@apply)
                            }
                        }
                        onError.invoke(it)
                    }
                }
            }
        )
    }

    /**
     * Only stores the value; preAudioMixing and nextAudioMixing do not consult it.
     */
    fun updatePlayListType(type: Int) {
        ULog.i(TAG, "更新音乐列表类型：$type")
        currentPlayListType = type // 1: 单曲循环 0: 列表循环
    }

    fun getPlayListType(): Int {
        return currentPlayListType
    }

    /**
     * Replaces the list reference without resetting currentPlayIndex, so the index can point past
     * the new list; every indexed read in this class checks bounds first.
     */
    fun updatePlayList(list: List<MusicListEntity>) {
        ULog.i(TAG, "更播放列表，当前列表大小：${list.size}")
        currentPlayMusicList = list
        currentOpenAlbum?.apply {
            currentPlayAlbumLive.postValue(this)
        }
    }

    fun getPlayList(): List<MusicListEntity> {
        return currentPlayMusicList
    }


    /**
     * pauseAudioMixing, resumeAudioMixing and stopAudioMixing each do nothing while no engine
     * exists.
     */
    fun pauseAudioMixing() {
        audioPlayListener?.pauseAudioPlay()
    }

    fun resumeAudioMixing() {
        audioPlayListener?.resumeAudioPlay()
    }

    fun stopAudioMixing() {
        audioPlayListener?.stopAudioPlay()
    }

    /**
     * Steps back with wrap-around: on a 5-item list, index 0 becomes (0 - 1 + 5) % 5 = 4. Returns
     * true once a start is attempted, even if startAudioMixing then stops early because the device
     * is offline or the URL is empty.
     */
    fun preAudioMixing(): Boolean {
        if (currentPlayMusicList.isEmpty()) {
            ULog.e(TAG, "当前音乐列表为空，无法播放上一首音乐")
            return false
        }
        // Adding the size keeps the dividend non-negative for any index of 0 or more, including a
        // stale index; for example, index 7 on a 3-item list gives (7 - 1 + 3) % 3 = 0.
        currentPlayIndex =
            (currentPlayIndex - 1 + currentPlayMusicList.size) % currentPlayMusicList.size
        if (currentPlayIndex >= 0 && currentPlayIndex < currentPlayMusicList.size) {
            val musicEntity = currentPlayMusicList[currentPlayIndex]
            startAudioMixing(currentPlayIndex, musicEntity.url, imei, musicEntity.name)
            return true
        }
        return false
    }

    /**
     * Steps forward with wrap-around: on a 3-item list, index 2 becomes (2 + 1) % 3 = 0. The
     * return value means the same as in preAudioMixing.
     */
    fun nextAudioMixing(): Boolean {
        if (currentPlayMusicList.isEmpty()) {
            ULog.e(TAG, "当前音乐列表为空，无法播放下一首音乐")
            return false
        }
        currentPlayIndex =
            (currentPlayIndex + 1) % currentPlayMusicList.size
        if (currentPlayIndex >= 0 && currentPlayIndex < currentPlayMusicList.size) {
            val musicEntity = currentPlayMusicList[currentPlayIndex]
            startAudioMixing(currentPlayIndex, musicEntity.url, imei, musicEntity.name)
            return true
        }
        return false
    }

    // 失败对外暴露播放错误
    fun startAudioMixing(
        index: Int,
        url: String?,
        imei: String,
        nameTemp: String?,
        onSuccess: () -> Unit = {},
        onError: (ULifeError) -> Unit = {},
    ) {
        // Only the upper bound is tested; for example, index 3 on a 3-item list clears
        // currentPlayMusicEntity and returns with no error callback.
        if (currentPlayMusicList.size <= index) {
            ULog.e(TAG, "当前音乐列表为空，无法播放音乐")
            currentPlayMusicEntity.postValue(null)
            return
        }

        val musicListEntity = currentPlayMusicList[index]

        // Tests the imei parameter, not the field, and marks the entity status 6.
        if (imei.isEmpty()) {
            ULog.i(TAG, "设备IMEI不能为空，无法播放音乐")
            onError.invoke(
                ULifeError(
                    -1,
                    "设备IMEI不能为空",
                    Throwable(),
                    null
                )
            )
            musicListEntity.status = 6
            currentPlayMusicEntity.postValue(musicListEntity)
            return
        }

        // 设备不在线直接返回至待播放
        if (!isDeviceIsConnect) {
            // While offline, the entity goes back to status 0 and joinState gets -1, with no
            // onError call; currentPlayIndex is left unchanged.
            musicListEntity.status = 0
            currentPlayData = musicListEntity
            currentPlayMusicEntity.postValue(musicListEntity)
            joinState.postValue(-1)
            return
        }

        if (url.isNullOrEmpty()) {
            onError.invoke(
                ULifeError(
                    -1,
                    "音乐文件地址不能为空",
                    Throwable(),
                    null
                )
            )
            ULog.i(TAG, "音乐文件地址为空，无法播放")
            musicListEntity.status = 6
            currentPlayMusicEntity.postValue(musicListEntity)
            return
        }

        // Status 2 is set at once, while currentPlayData is assigned later on the main dispatcher.
        musicListEntity.status = 2
        viewModelScope.launch(Dispatchers.Main) {
            currentPlayData = musicListEntity
            currentPlayMusicEntity.postValue(musicListEntity)
        }
        // A title attribute overrides nameTemp and updates currentMusicName; a detailImage
        // attribute updates currentMusicHeadUrl. If either attribute is absent, the previous value
        // is kept.
        var name = nameTemp
        musicListEntity.attrList?.forEach { attr ->
            when (attr.attrCode) {
                TITLE -> {
                    name = attr.attrValue
                    currentMusicName = name
                }

                DETAIL_IMAGE -> {
                    currentMusicHeadUrl = attr.attrValue
                }
            }
        }
        val playTime = PlayProgress("00:00", "00:00", 0, 0, name ?: "", null)
        notifyPlayProgress.postValue(playTime)
        // Set before the engine check so that a lazily created engine replays this index.
        currentPlayIndex = index // 更新当前播放索引
        ULog.i("${TAG} 在线音乐文件地址：$url")
        var audioFilePath: File? = null
        // Called on the caller's thread. A non-null File is played from its absolute path; a null
        // result falls back to the remote URL.
        audioFilePath = FileCacheManager.downloadFile(url ?: "")
        val resultUrl: String
        if (audioFilePath != null) {
            resultUrl = audioFilePath.absolutePath
            ULog.i("${TAG} 获取到缓存音乐文件：$audioFilePath")
        } else {
            ULog.i("${TAG} 获取音乐缓存文件失败：$url")
            resultUrl = url ?: ""
        }
        ULog.i("${TAG} 开始播放音乐  --->$resultUrl")
        // Existing engine: starts the resolved path at once. No engine: creates one, passing the
        // caller's callbacks, and the track starts from the creation callback.
        audioPlayListener?.let {
            audioPlayListener?.startAudioPlay(
                resultUrl,
                1,
                0
            )
        } ?: run {
            ULog.e(
                TAG,
                "音频播放引擎未初始化,无法开始播放,重新开始初始化引擎"
            )
            initDeviceAudioPlay(imei, name ?: "", onSuccess, onError)
        }
    }


    fun currentPlayIndex(): Int {
        return currentPlayIndex
    }

    /**
     * The flag is reset before teardown so that the next startAudioMixing can create an engine
     * again.
     */
    fun sendHangUpParse(isDestory: Boolean) {
        isInitAudioPlayEngine = false
        ULog.i(TAG, "发送挂断指令,退出频道")
        // When isDestory is true, the entity's status is left as the caller set it.
        // updateAwsDeviceProps relies on this to keep status 0 instead of 6.
        if (!isDestory && currentPlayIndex < currentPlayMusicList.size && currentPlayIndex >= 0) {
            val musicListEntity = currentPlayMusicList[currentPlayIndex]
            musicListEntity.status = 6
            currentPlayMusicEntity.postValue(musicListEntity)
        }
        // The reference is dropped before destroyDeviceAudioPlay is called, and both of that
        // call's callbacks are empty, so its outcome is not observed here.
        audioPlayListener = null
        ULife.getDevice(imei)?.destroyDeviceAudioPlay({
        }, {
        })
    }

    /**
     * The result is read through petPhoneMusicTopBanner.
     */
    fun queryBanner() {
        bannerRepository.queryBanner(
            positionCode = "banner_petphone_music_top"
        )
    }

    /**
     * A custom getter, so the repository method is called again on every read of this property.
     */
    val petPhoneMusicTopBanner: LiveData<List<BannerBean>>
        get() = bannerRepository.createPetPhoneMusicTopBannerLiveData()

    //导航返回
    fun navigateToFragment(data: Bundle) {
        // A standalone CoroutineScope, not viewModelScope, so the launch is not cancelled when the
        // ViewModel is cleared.
        CoroutineScope(Dispatchers.Main).launch {
            navigateToFragmentAction(data)
        }
    }

    /**
     * 将毫秒转换为 mm:ss 格式
     */
    fun formatMilliseconds(milliseconds: Int): String {
        // Integer division truncates and minutes do not wrap into hours: 125999 ms gives 125 s and
        // "02:05", and 3725000 ms gives "62:05".
        val totalSeconds = milliseconds / 1000 // 将毫秒转换为秒
        val minutes = totalSeconds / 60        // 计算分钟数
        val seconds = totalSeconds % 60        // 计算剩余秒数
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * For example, 75 seconds gives "01:15"; values of an hour or more show minutes above 59.
     */
    fun formatTime(totalSeconds: Int): String {
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    fun formatTimeHMS(totalSeconds: Int): String {
        // For example, 3725 seconds gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 5 seconds, so
        // "01:02:05".
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Unlike the other resets, this assigns value directly, so LiveData requires it to be called
     * on the main thread.
     */
    fun clearMemoryCache() {
        currentPlayMusicEntity.value = null
        cacheMusicListEntityList.clear()
        currentPlayAlbumLive.postValue(null)
    }

    /**
     * java.util.Timer cannot take new tasks after cancel(), so every start builds a fresh Timer.
     * This runs on the caller's thread, so the old timer is replaced before this call returns.
     * Example: the timeout fires 30,000 ms (30 s) after scheduling.
     */
    fun startWaitPlayTimer(timeout: () -> Unit) {
        waitPlayTimer?.cancel() // 取消上一个定时器
        waitPlayTimer = Timer()
        waitPlayTimer?.schedule(WaitPlayTimerTask(this@PetMusicViewModel, timeout), 30_000L)
    }

    /**
     * Cancels without nulling; a cancelled Timer cannot be rescheduled, which is why
     * startWaitPlayTimer creates a new one each time.
     */
    fun finishWaitPlayTimer() {
        waitPlayTimer?.cancel()
    }

    /**
     * Like the wait timer, this one is replaced on the caller's thread. It fires after
     * PLAY_MAX_TIME.
     */
    fun startPlayMaxTimer(timeout: () -> Unit) {
        playMaxTimer?.cancel() // 取消上一个定时器
        playMaxTimer = Timer()
        // The anonymous task holds an implicit reference to this ViewModel until the Timer is
        // cancelled.
        playMaxTimer?.schedule(object : TimerTask() {
            override fun run() {
                viewModelScope.launch(Dispatchers.Main) {
                    playMaxTimeoutAction(timeout)
                }
            }
        }, PLAY_MAX_TIME)
    }

    /**
     * Unlike finishWaitPlayTimer, this also drops the reference.
     */
    fun finishPlayMaxTimer() {
        playMaxTimer?.cancel()
        playMaxTimer = null
    }

    /**
     * Resets the playback fields and drops the engine reference without calling
     * destroyDeviceAudioPlay. The play list, the collection list, myPlayList, the timers and
     * isDeviceIsConnect are left untouched.
     */
    fun clearData() {
        imei = ""
        audioPlayListener = null
        joinState.postValue(-1)
        playResultCalLBack.postValue(-1)
        navigateNew.postValue(null)
        currentPlayIndex = 0
        currentPlayListType = 1
        currentPlayMusicEntity.postValue(null)
        currentPlayData = null
        currentMusicName = ""
        currentMusicHeadUrl = null
        isInitAudioPlayEngine = false
        currentPlayAlbumLive.postValue(null)
        cacheMusicListEntityList.clear()
    }

    /**
     * Only online == true counts as connected; false and null both follow the offline path.
     */
    fun updateAwsDeviceProps(it: TrackerDeviceProps) {
        ULog.i("设备属性更新: $it")
        val online = it.online
        if (online == true) {
            isDeviceIsConnect = true
        } else {
            isDeviceIsConnect = false
            joinState.postValue(-1)
            // Sets status 0 and posts it before sendHangUpParse(true), which leaves that status in
            // place.
            if (currentPlayIndex < currentPlayMusicList.size && currentPlayIndex >= 0) {
                val musicEntity = currentPlayMusicList[currentPlayIndex]
                musicEntity.status = 0
                currentPlayMusicEntity.postValue(musicEntity)
            }
            sendHangUpParse(true)
        }
    }


    /**
     * 查询我的音乐专辑
     */
    fun queryMyPlaylist(onSuccess: (List<MyPlaylistEntity>?) -> Unit, onError: () -> Unit) {
        // 如果已经有缓存数据且不需要重新加载，则直接返回缓存数据
        if (myPlayList.isNotEmpty() && isReloadMusicList.value == false) {
            // The cache path calls onSuccess at once on the caller's thread. An empty cache always
            // fetches, even when the reload flag is false.
            onSuccess.invoke(myPlayList)
            return
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val user = mUserRepository.user() ?: return@launch
                ClientManager.getDeviceClient().queryMyPlaylist(
                    user.accessToken ?: "",
                    user.userId,
                    getStreamNo(null),
                    getLangType(),
                    imei,
                    {
                        val response = it as BaseTrackList2Response<MyPlaylistEntity>
                        // Replaces the cache contents; onSuccess still receives response.list
                        // itself, which may be null.
                        response.list.run {
                            myPlayList.clear()
                            myPlayList.addAll(response.list ?: emptyList())
                        }
                        onSuccess.invoke(response.list)
                    },
                    {
                        onError.invoke()
                        ULog.e(TAG, "查询我的音乐专辑失败: ")
                    }
                )
            }
        }
    }

    /**
     * 特定歌单内的音乐列表
     */
    fun queryMusicInPlaylist(
        playListId: Long,
        onSuccess: (List<MusicListEntity>) -> Unit,
        onError: () -> Unit
    ) {
        // Same request pattern as queryMusicList, but nothing is cached and an empty list calls
        // only onError.
        viewModelScope.launch(Dispatchers.IO) {
            mUserRepository.user()?.let { user ->
                ClientManager.getDeviceClient().queryMusicInPlaylist(
                    user.accessToken ?: "",
                    user.userId,
                    getStreamNo(null),
                    getLangType(),
                    imei,
                    playListId,
                    {
                        val response = it as BaseTrackList2Response<MusicListEntity>
                        ULog.i(TAG, "查询音乐列表成功: ${response.list?.size}")
                        response.list?.let { list ->
                            if (list.isNotEmpty()) {
                                onSuccess(list)
                            } else {
                                onError()
                            }
                        } ?: onError()
                    },
                    {
                        onError()
                    }
                )
            }
        }
    }


    /**
     * For status 1, the cover is posted from the first detailImage attribute before the request is
     * sent. The request's result is only logged, so the cover is not rolled back if the request
     * fails.
     */
    fun updateCollectionMusic(music: MusicListEntity, status: Int) {
        if (status == 1) {
            for (attr in music.attrList) {
                if (attr.attrCode == DETAIL_IMAGE) {
                    collectionMusicCover.postValue(attr.attrValue)
                    break
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            mUserRepository.user()?.let {
                ClientManager.getDeviceClient().updateMyPlaylistMusic(
                    it.accessToken ?: "",
                    it.userId,
                    getStreamNo(null),
                    getLangType(),
                    imei,
                    music.id,
                    null,
                    status,
                    onSuccess = {
                        ULog.i(TAG, "收藏/取消收藏 音乐成功")
                    },
                    onError = {
                        ULog.e(TAG, "收藏音乐失败")
                    }
                )
            }
        }
    }

    // 查询是否是收藏音乐
    fun queryMusicCollectionStatus(
        musicId: Long,
        onSuccess: (Int?) -> Unit,
        onError: (String?) -> Unit
    ) {
        // onSuccess receives the info field of the response, which may be null; onError receives
        // the throwable's message, or null.
        viewModelScope.launch(Dispatchers.IO) {
            mUserRepository.user()?.let {
                ClientManager.getDeviceClient().queryMusicCollectionStatus(
                    it.accessToken ?: "",
                    it.userId,
                    getStreamNo(null),
                    getLangType(),
                    imei,
                    musicId,
                    onSuccess = { status ->
                        val entity = status as QueryMusicCollectionStatusEntity
                        ULog.i(TAG, "查询收藏音乐状态成功: $status")
                        onSuccess.invoke(entity.info)
                    },
                    onError = { throwable ->
                        onError.invoke(throwable?.message)
                        ULog.i(TAG, "查询收藏音乐状态失败")
                    }
                )
            }
        }
    }

    /**
     * Whether this removes or adds depends on isCollection(), which checks currentPlayMusicEntity
     * rather than the entity argument. Returns the new state: false after removal, true after
     * adding.
     */
    fun updateCollectionStatus(entity: MusicListEntity): Boolean {
        if (isCollection()) {
            updateCollectionMusic(entity, 0)
            // 取消收藏 删除列表中的音乐,如果已经在列表中 则删除
            for (musicEntityMatch in collectionMusicList) {
                // Breaks right after removing, because continuing to iterate a list after removing
                // from it inside a for loop would throw ConcurrentModificationException.
                if (musicEntityMatch.id == entity.id) {
                    collectionMusicList.remove(musicEntityMatch)
                    break
                }
            }
            // A second removal by equality, after the removal by id above.
            collectionMusicList.remove(entity)
            // The cover falls back to the first remaining item's detailImage, or an empty string
            // when the list is now empty.
            collectionMusicCover.postValue(
                if (collectionMusicList.isEmpty()) "" else collectionMusicList[0].attrList.find { it.attrCode == DETAIL_IMAGE }?.attrValue ?: ""
            )
            return false
        } else {
            updateCollectionMusic(entity, 1)
            // 收藏
            collectionMusicList.add(0, entity)
            for (attr in entity.attrList) {
                if (attr.attrCode == DETAIL_IMAGE) {
                    collectionMusicCover.postValue(attr.attrValue)
                    break
                }
            }
            return true
        }
    }

    /**
     * Returns false when nothing is playing; entities are matched by id, not by reference.
     */
    fun isCollection(): Boolean {
        var isCollection = false
        currentPlayMusicEntity.value?.apply {
            for (musicEntityMatch in collectionMusicList) {
                if (musicEntityMatch.id == id) {
                    isCollection = true
                    break
                }
            }
        }
        return isCollection
    }

    fun updateCollectionList(list: List<MusicListEntity>) {
        collectionMusicList.clear()
        collectionMusicList.addAll(list)
    }

    /**
     * 计算音乐列表总时长
     */
    fun calculationTotalDuration(mMusicList: List<MusicListEntity>) {
        // Null fileSecond values count as 0.0, and toInt truncates the sum; for example, 120.6 and
        // 61.5 give 182.1, then 182 seconds, then "00:03:02".
        val totalTime =
            mMusicList.fold(0.0) { acc, entity ->
                val duration = entity?.fileSecond
                acc + (duration ?: 0.0)
            }

        val size = mMusicList.size

        // Posts the song count together with the formatted duration.
        musicTotalDuration.postValue(
            Pair(
                size,
                formatTimeHMS(totalTime.toInt())
            )
        )

    }

    /**
     * 更新我的专辑
     */
    fun updateLocalImportAlbum(entity: PetPlayListEntity) {
        updateLoadImportLiveData.postValue(entity)
    }

    /**
     * 计算两个列表差值
     */
    fun <T> getDiffLists(a: List<T>, b: List<T>): Pair<List<T>, List<T>> {
        // 求交集
        val inBoth = a.intersect(b.toSet())

        // 不同元素 = 差集1 + 差集2
        val difference1 = a.filter { !inBoth.contains(it) } // a独有
        val difference2 = b.filter { !inBoth.contains(it) } // b独有

        return Pair(difference1, difference2)
    }

    /**
     * 从歌单删除音乐
     */
    fun deleteMusicListEntity(albumId: Long, musicIds: List<Long>, onSuccess: () -> Unit) {
        // onSuccess runs on both success and failure. delMusicToPlaylist launches its own
        // coroutine, so this outer launch returns almost at once.
        CoroutineScope(Dispatchers.IO).launch {
            delMusicToPlaylist(albumId, musicIds, {
                ULog.i(TAG, "从歌单删除音乐成功")
                onSuccess()
            }, {
                onSuccess()
                ULog.e(TAG, "从歌单删除音乐失败")
            })
        }
    }

    fun clearAllMusicCache() {
        CoroutineScope(Dispatchers.IO).launch {
            // The fully qualified name calls the package-level function of the same name, not this
            // member, which avoids recursion.
            com.ixvonia.ui_tracker.ui.common.activity.music.clearAllMusicCache()
        }
    }

    /**
     * 插入数据库
     */
    fun insertNewPlaylist(it: PetPlayListEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            // Calls the package-level insertNewPlaylist in this package, not this member.
            com.ixvonia.ui_tracker.ui.common.activity.music.insertNewPlaylist(it)
        }
    }

    /**
     * Runs the DAO query synchronously on the calling thread; there is no dispatcher switch here.
     */
    fun queryNewPlaylistById(id: Long): PetPlayListEntity? {
        return UiDataBase.getInstance().petPlayListEntityDao().queryById(id)
    }


    /**
     * 从歌单删除音乐
     */
    fun deleteAlbum2MusicByMusicId(
        albumId: Long,
        musicIds: List<Long>,
        onSuccess: () -> Unit
    ) {
        // Behaves like deleteMusicListEntity: onSuccess runs on both success and failure.
        CoroutineScope(Dispatchers.IO).launch {
            delMusicToPlaylist(albumId, musicIds, {
                onSuccess()
                ULog.i(TAG, "从歌单删除音乐成功")
            }, {
                onSuccess()
                ULog.e(TAG, "从歌单删除音乐失败")
            })
        }
    }

    /**
     * 新建专辑
     */
    fun buildNewAlbum(
        title: String,
        detailImage: String,
        remark: String,
        onSuccess: (Long) -> Unit,
        onError: () -> Unit
    ) {
        // The returned playlistId is converted to Long for onSuccess. Without a user, neither
        // callback runs.
        CoroutineScope(Dispatchers.IO).launch {
            mUserRepository.user()?.let {
                ClientManager.getDeviceClient().buildNewAlbum(
                    it.accessToken ?: "",
                    getStreamNo(null),
                    it.userId,
                    imei,
                    getLangType(),
                    title,
                    detailImage,
                    remark,
                    onSuccess = { entity ->
                        onSuccess((entity as BuildNewAlbumEntity).playlistId.toLong())
                    },
                    onError = {
                        onError()
                    }
                )
            }
        }
    }


    /**
     * Result cast to SelectedCountsEntity; as elsewhere, no callback runs without a user.
     */
    fun querySelectedCounts(
        onSuccess: (SelectedCountsEntity) -> Unit,
        onError: () -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            mUserRepository.user()?.let {
                ClientManager.getDeviceClient().querySelectedCounts(
                    it.accessToken ?: "",
                    getStreamNo(null),
                    it.userId,
                    imei,
                    getLangType(),
                    onSuccess = { entity ->
                        onSuccess(entity as SelectedCountsEntity)
                    },
                    onError = {
                        onError()
                    }
                )
            }
        }
    }


    /**
     * 更新专辑信息
     */
    fun updateAlbum(
        playlistId: Long,
        title: String,
        detailImage: String,
        remark: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // 更新专辑信息
        editAlbumLiveData.postValue(EditAlbumData().apply {
            this.playlistId = playlistId
            this.title = title
            this.detailImage = detailImage
            this.remark = remark
        })

        CoroutineScope(Dispatchers.IO).launch {
            mUserRepository.user()?.let {
                ClientManager.getDeviceClient().updateAlbum(
                    it.accessToken ?: "",
                    getStreamNo(null),
                    it.userId,
                    imei,
                    getLangType(),
                    playlistId,
                    title,
                    detailImage,
                    remark,
                    onSuccess = {
                        onSuccess()
                    },
                    onError = {
                        onError()
                    }
                )
            }
        }
    }

    /**
     * 音乐添加到专辑
     */
    fun addMusicToPlaylist(
        playListId: Long,
        musicIdList: MutableList<Long>,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // The caller's mutable list is passed to the client as is.
        CoroutineScope(Dispatchers.IO).launch {
            mUserRepository.user()?.let {
                ClientManager.getDeviceClient().addMusicToPlaylist(
                    it.accessToken ?: "",
                    getStreamNo(null),
                    it.userId,
                    imei,
                    getLangType(),
                    playListId,
                    musicIdList,
                    onSuccess = {
                        onSuccess()
                    },
                    onError = {
                        onError()
                    }
                )
            }
        }
    }


    /**
     * 专辑删除音乐
     */
    fun delMusicToPlaylist(
        playListId: Long,
        musicIdList: List<Long>,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // Launches its own unbound IO scope, which is why the delete helpers above only trigger
        // it.
        CoroutineScope(Dispatchers.IO).launch {
            mUserRepository.user()?.let {
                ClientManager.getDeviceClient().delMusicToPlaylist(
                    it.accessToken ?: "",
                    getStreamNo(null),
                    it.userId,
                    imei,
                    getLangType(),
                    playListId,
                    musicIdList,
                    onSuccess = {
                        onSuccess()
                    },
                    onError = {
                        onError()
                    }
                )

            }
        }
    }

    /**
     * 本地音乐导入专辑
     */
    fun importMusicToPlaylist(
        url: String,
        fileSecond: Float,
        attrList: MutableList<AttrList>,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // Attributes here use the AttrList type, while updateImportMusicToPlaylist takes Attr.
        CoroutineScope(Dispatchers.IO).launch {
            mUserRepository.user()?.let {
                ClientManager.getDeviceClient().importMusicToPlaylist(
                    it.accessToken ?: "",
                    getStreamNo(null),
                    it.userId,
                    imei,
                    getLangType(),
                    url,
                    fileSecond,
                    attrList,
                    onSuccess = {
                        onSuccess()
                    },
                    onError = {
                        onError()
                    }
                )
            }
        }
    }

    /**
     * 编辑音乐
     */
    fun updateImportMusicToPlaylist(
        url: String,
        fileSecond: Float,
        attrList: MutableList<Attr>,
        id: Long,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // The client receives id before url, an order different from this method's own parameter
        // order.
        CoroutineScope(Dispatchers.IO).launch {
            mUserRepository.user()?.let {
                ClientManager.getDeviceClient().updateImportMusicToPlaylist(
                    it.accessToken ?: "",
                    getStreamNo(null),
                    it.userId,
                    imei,
                    getLangType(),
                    id,
                    url,
                    fileSecond,
                    attrList,
                    onSuccess = {
                        onSuccess()
                    },
                    onError = {
                        onError()
                    }
                )
            }
        }
    }

    /**
     * callBack gets the uploaded object's URL, or null on failure. With no user or no device for
     * imei, it is never called.
     */
    fun uploadFile(path: String, callBack: (String?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            mUserRepository.user()?.let {
                ULife.getDevice(imei)?.uploadSoundFile(
                    File(path),
                    { response ->
                        ULog.i("文件上传成功")
                        callBack(response.objectURL)
                    },
                    { error ->
                        ULog.e("文件上传失败: $error")
                        callBack(null)
                    }
                )
            }
        }
    }

    /**
     * Appends the name and a .png suffix to a fixed path under ServiceEnvironment.MP_BASE_URL,
     * without encoding the name.
     */
    fun getPictureUrl(pictureName: String): String {
        return "${ServiceEnvironment.MP_BASE_URL}appweb/sampleapp/app/device/func/music/${pictureName}.png"
    }

    /**
     * Required by BaseViewModel; this class does nothing here.
     */
    override fun start() {}

    /**
     * Mutable progress record; startAudioMixing and initDeviceAudioPlay create it with both times
     * at 00:00.
     */
    data class PlayProgress(
        var currentTime: String,
        var totalDuration: String,
        var totalTime: Int,
        var progress: Int,
        var name: String,
        var url: String? = null
    ) {
        /**
         * Prints only currentTime, totalTime and progress, under the label PlayTime.
         */
        override fun toString(): String {
            return "PlayTime(currentTime='$currentTime', totalTime='$totalTime', progress=$progress)"
        }
    }

    companion object {
        const val TAG = "PetMusicViewModel"
        /**
         * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
         */
        const val PLAY_MAX_TIME = 30 * 60 * 1000L
        /**
         * Same value as the literal -1 that this class posts to joinState.
         */
        const val DEVICE_OFFLINE = -1
        /**
         * currentPlayListType defaults to 1, equal to LOOP, and clearData restores that value.
         */
        const val SINGLE = 0 // 列表循环
        const val LOOP = 1 // 单曲循环

        const val MAX_IMPORT_MUSIC = 15


        // 属性信息
        const val FILE_NAME = "fileName"
        const val FILE_SIZE = "fileSize"
        const val COMPOSER = "composer"
        const val LYRICIST = "lyricist"
        const val REMARK = "remark"
        /**
         * TITLE and DETAIL_IMAGE are compared against attrCode in startAudioMixing and in the
         * collection methods.
         */
        const val TITLE = "title" // 音乐标题
        const val DETAIL_IMAGE = "detailImage" // 音乐详情图片
        const val TAG_MUSIC = "tag" // 音乐标签

    }


}
