/*
 * Builds and launches system intents for picking audio files, general files and images, then
 * checks a picked image. Each opener asks the PackageManager which candidate intents resolve and
 * collects the ones that do in priority order. It then either launches one resolved target or
 * wraps the first candidate in a chooser, with the rest as extra initial intents, all through the
 * caller's ActivityResultLauncher. Audio picking first checks a read permission that depends on
 * the SDK level, and returns after requesting it, so the caller must call again once it is
 * granted. Once a URI comes back, validateSelectedImage reads its name, size and MIME type and
 * returns an ImageSelectionResult.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.ixvonia.log.ULog
import com.ixvonia.ui_tracker.util.LaunchPhotoPickerHelper
import java.io.File
import java.io.FileNotFoundException

/**
 * 文件、音频与图片选择辅助工具
 */
object FilePickerHelper {
    
    /**
     * requestAudioStoragePermission uses this as its default request code, so the permission
     * request made by openAudioFilePicker reports back to onRequestPermissionsResult with this
     * value, not with an audio-specific code.
     */
    const val REQUEST_CODE_IMAGE = 1001
    /**
     * Passed to startActivityForResult by openSystemFileManager, so that result arrives in the
     * Activity's onActivityResult under this code instead of through an ActivityResultLauncher
     * callback.
     */
    const val REQUEST_CODE_AUDIO = 1003
    
    /**
     * 打开文件浏览器（适用于 Android 9+ 的兼容方案）
     * @param activity 当前 Activity
     * @param launcher ActivityResultLauncher
     * @return 是否成功打开文件浏览器
     */
    fun openFileBrowser(
        activity: android.app.Activity,
        launcher: ActivityResultLauncher<Intent>
    ): Boolean {
        // The candidate list is filled in priority order by one of two builders chosen by SDK
        // level. Exactly API 28 gets GET_CONTENT and OPEN_DOCUMENT variants plus explicit
        // third-party file manager components. Every other level gets OPEN_DOCUMENT followed by
        // GET_CONTENT.
        val packageManager = activity.packageManager
        val availableIntents = mutableListOf<Intent>()
        
        // Android 9 (API 28) 特殊处理
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // 添加 Android 9 兼容的 Intent
            addAndroid9FileBrowserIntents(availableIntents, packageManager)
        } else {
            // 其他版本使用标准 Intent
            addStandardFileBrowserIntents(availableIntents, packageManager)
        }
        
        // 如果找到可用的文件浏览器应用，启动它
        return try {
            // Returns false when no candidate resolved, so the caller decides the fallback. Unlike
            // openAudioFilePicker, the candidates are not de-duplicated or narrowed to a preferred
            // app here.
            if (availableIntents.isNotEmpty()) {
                // removeAt(0) makes the highest-priority candidate the chooser's target and
                // removes it from the list before the rest become initial intents, so it is not
                // offered twice. With [OPEN_DOCUMENT, GET_CONTENT], the chooser targets
                // OPEN_DOCUMENT and GET_CONTENT becomes the only extra entry.
                val chooserIntent = Intent.createChooser(availableIntents.removeAt(0), "浏览文件夹选择音乐")
                if (availableIntents.isNotEmpty()) {
                    // EXTRA_INITIAL_INTENTS lets the chooser list the remaining candidates as
                    // additional entries next to the activities that resolve the target intent.
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, availableIntents.toTypedArray())
                }
                launcher.launch(chooserIntent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // Any exception from building the chooser or from launch() is turned into false
            // instead of reaching the caller.
            false
        }
    }
    
    /**
     * 为 Android 9 添加专用的文件浏览器 Intent
     */
    private fun addAndroid9FileBrowserIntents(availableIntents: MutableList<Intent>, packageManager: PackageManager) {
        // 1. Android 9 兼容的标准 GET_CONTENT Intent
        val android9ContentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // The wildcard type accepts every MIME type. CATEGORY_OPENABLE limits results to URIs
            // that can be opened as streams through the ContentResolver.
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            // A false EXTRA_ALLOW_MULTIPLE asks the picker for a single item, so the result
            // carries one data URI instead of ClipData.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        }
        // A candidate is added only if some activity resolves it, so the list order is the order
        // of the checks that pass. Two of these candidates can resolve to the same app and both
        // stay in the list.
        if (isIntentAvailable(android9ContentIntent, packageManager)) {
            availableIntents.add(android9ContentIntent)
        }
        
        // 2. 简化的 GET_CONTENT
        val simpleContentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // Same as the first GET_CONTENT candidate but without the multiple-selection extra.
            // When both resolve, both are added.
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        if (isIntentAvailable(simpleContentIntent, packageManager)) {
            availableIntents.add(simpleContentIntent)
        }
        
        // 3. Android 9 的 OPEN_DOCUMENT Intent
        val android9DocumentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // OPEN_DOCUMENT goes through the system document picker and returns a document URI
            // instead of a raw content URI.
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        }
        if (isIntentAvailable(android9DocumentIntent, packageManager)) {
            availableIntents.add(android9DocumentIntent)
        }
        
        // 4. 尝试第三方文件管理器
        tryAddThirdPartyFileManagers(availableIntents, packageManager)
    }
    
    /**
     * 为其他 Android 版本添加标准文件浏览器 Intent
     */
    private fun addStandardFileBrowserIntents(availableIntents: MutableList<Intent>, packageManager: PackageManager) {
        // 优先级最高：OPEN_DOCUMENT (文件浏览器)
        val openDocumentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // First in priority, so on these SDK levels the chooser targets this intent whenever
            // it resolves.
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            // SHOW_ADVANCED and SHOW_FILESIZE are passed by raw string key. A picker that reads
            // neither key just carries them as unused extras.
            putExtra("android.content.extra.SHOW_ADVANCED", true)
            putExtra("android.provider.extra.SHOW_FILESIZE", true)
        }
        if (isIntentAvailable(openDocumentIntent, packageManager)) {
            availableIntents.add(openDocumentIntent)
        }
        
        // 备选方案：GET_CONTENT
        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // Added after OPEN_DOCUMENT when it resolves, so it becomes an extra chooser entry
            // unless it is the only candidate.
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        }
        if (isIntentAvailable(getContentIntent, packageManager)) {
            availableIntents.add(getContentIntent)
        }
    }
    
    /**
     * 尝试添加第三方文件管理器应用
     */
    private fun tryAddThirdPartyFileManagers(availableIntents: MutableList<Intent>, packageManager: PackageManager) {
        // ES文件浏览器
        val esFileExplorerIntent = Intent().apply {
            // setClassName turns this into an explicit intent. isIntentAvailable then resolves it
            // only when that exact package and activity are installed, so a missing app is skipped
            // silently.
            setClassName("com.estrongs.android.pop", "com.estrongs.android.pop.view.FileExplorerActivity")
            // CONTENT_TYPE is a plain string extra. Only the target app gives it any meaning.
            putExtra("CONTENT_TYPE", "*/*")
        }
        if (isIntentAvailable(esFileExplorerIntent, packageManager)) {
            availableIntents.add(esFileExplorerIntent)
        }
        
        // MI文件管理器
        val miFileExplorerIntent = Intent().apply {
            // Explicit component intent without action, type or extras. It is added only when the
            // named activity exists on the device.
            setClassName("com.mi.android.globalFileexplorer", "com.android.fileexplorer.FileExplorerTabActivity")
        }
        if (isIntentAvailable(miFileExplorerIntent, packageManager)) {
            availableIntents.add(miFileExplorerIntent)
        }
        
        // Android 系统文件管理器
        val systemFileExplorerIntent = Intent().apply {
            // Same explicit pattern as above for another package. The three checks are
            // independent, so anywhere from zero to three of these components are appended after
            // the standard intents.
            setClassName("com.android.fileexplorer", "com.android.fileexplorer.FileExplorerTabActivity")
        }
        if (isIntentAvailable(systemFileExplorerIntent, packageManager)) {
            availableIntents.add(systemFileExplorerIntent)
        }
    }
    
    /**
     * 启动音乐文件选择器
     * 优先打开音乐目录/文件浏览器，适用于 Android 不同版本
     * 
     * @param activity 当前 Activity
     * @param launcher ActivityResultLauncher
     * @param onNoAppAvailable 当没有可用应用时的回调
     */
    fun openAudioFilePicker(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        onNoAppAvailable: (() -> Unit)? = null
    ) {
        // 检查存储权限
        if (!checkAudioStoragePermission(activity)) {
            // 请求权限
            requestAudioStoragePermission(activity)
            // After the permission request the method returns without launching anything. The
            // grant arrives asynchronously in onRequestPermissionsResult, so the caller has to
            // invoke openAudioFilePicker again.
            ULog.i("请授予存储权限后重试")
            // Nothing after this point runs without the permission, not even the system file
            // manager fallback.
            return
        }

        // The list gets candidates from one of three builders. The Q check comes first, so API 29
        // and above use the modern set, exactly API 28 the Android 9 set, and everything lower the
        // legacy set.
        val packageManager = activity.packageManager
        val availableIntents = mutableListOf<Intent>()
        
        // 根据 Android 版本使用不同的策略
        when {
            // Branch order matters: with the P check first, API 29+ would fall into the legacy
            // branch, because only equality is tested for API 28.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                // Android 10+ (API 29+) 的现代化方案
                addModernIntents(availableIntents, packageManager)
            }
            Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> {
                // Android 9 (API 28) 特殊兼容方案
                addAndroid9CompatibleIntents(availableIntents, packageManager)
            }
            else -> {
                // Android 8 及以下的传统方案
                addLegacyIntents(availableIntents, packageManager)
            }
        }
        
        // 如果找到可用的 Intent，直接启动
        if (availableIntents.isNotEmpty()) {
            // Both the de-duplication and the launch run inside this try, so a failure in either
            // ends in handleNoAppAvailable and not in the system file manager fallback.
            try {
            // 去重并选择最合适的 Intent
            val uniqueIntents = removeDuplicateIntents(availableIntents, packageManager)
            // The preferred intent is launched only when exactly one unique intent remains. With
            // two or more, the chooser path below uses the unique list as it is and does not use
            // bestIntent.
            val bestIntent = getPreferredIntent(uniqueIntents, packageManager, isImagePicker = false)
            
            // Example: a device where only the documents UI resolves both OPEN_DOCUMENT candidates
            // gives a single unique intent bound to that activity, which launches directly without
            // a chooser.
            if (bestIntent != null && uniqueIntents.size == 1) {
                // 如果只有一个最佳选择，直接启动
                launcher.launch(bestIntent)
            } else if (uniqueIntents.isNotEmpty()) {
                // 有多个选择，显示选择器
                val chooserIntent = Intent.createChooser(uniqueIntents.removeAt(0), "选择音乐文件")
                // uniqueIntents is mutable, so removeAt in the chooser line leaves only the
                // remaining explicit intents to pass as initial intents.
                if (uniqueIntents.isNotEmpty()) {
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, uniqueIntents.toTypedArray())
                }
                launcher.launch(chooserIntent)
            } else {
                // 去重后没有可用的应用
                handleNoAppAvailable(activity, onNoAppAvailable)
            }
            } catch (e: SecurityException) {
                // 权限不足
                ULog.i("权限不足，无法打开文件选择器")
                // SecurityException is caught before the general Exception so it gets its own log
                // line. Both paths still end in the same no-app handling.
                handleNoAppAvailable(activity, onNoAppAvailable)
            } catch (e: Exception) {
                // 其他异常
                ULog.i("打开文件选择器时发生错误: ${e.message}")
                // Failures reach onNoAppAvailable when it is supplied. Otherwise they only produce
                // a log line.
                handleNoAppAvailable(activity, onNoAppAvailable)
            }
            // The early return keeps the system file manager fallback below for the case where no
            // candidate resolved at all.
            return
        }

        // 如果没有找到合适的应用，直接打开系统文件管理器
        openSystemFileManager(activity)
    }

    /**
     * Unlike the other openers, this uses startActivityForResult with REQUEST_CODE_AUDIO and not a
     * launcher, so its result must be handled in the Activity's onActivityResult. It restricts the
     * type to audio.
     */
    fun openSystemFileManager(context: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "audio/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        // No resolution check is made here. If nothing handles the chooser, startActivityForResult
        // throws to the caller.
        context.startActivityForResult(
            Intent.createChooser(intent, "请选择文件管理器"),
            REQUEST_CODE_AUDIO
        )
    }
    
    /**
     * 启动通用文件选择器（支持文件浏览）
     * 优先选择文件浏览功能
     * 
     * @param activity 当前 Activity
     * @param launcher ActivityResultLauncher
     * @param onNoAppAvailable 当没有可用应用时的回调
     */
    fun openFilePicker(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        onNoAppAvailable: (() -> Unit)? = null
    ) {
        // Three candidates in fixed order: OPEN_DOCUMENT, local-only GET_CONTENT, then PICK. There
        // is no permission check and no de-duplication, and the first one that resolves becomes
        // the chooser target.
        val packageManager = activity.packageManager
        val availableIntents = mutableListOf<Intent>()
        
        // 优先级1：OPEN_DOCUMENT (Android 4.4+ 文件浏览器)
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            putExtra("android.content.extra.SHOW_ADVANCED", true)
        }.also { intent ->
            if (isIntentAvailable(intent, packageManager)) {
                availableIntents.add(intent)
            }
        }
        
        // 优先级2：GET_CONTENT (通用文件选择)
        Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            // EXTRA_LOCAL_ONLY asks the picker to offer only data already on the device.
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }.also { intent ->
            if (isIntentAvailable(intent, packageManager)) {
                availableIntents.add(intent)
            }
        }
        
        // 优先级3：选择器形式的文件选择
        Intent(Intent.ACTION_PICK).apply {
            // ACTION_PICK is given only a type and no data URI, so it resolves to whatever apps
            // declare PICK for any MIME type.
            type = "*/*"
        }.also { intent ->
            if (isIntentAvailable(intent, packageManager)) {
                availableIntents.add(intent)
            }
        }
        
        // 如果找到可用的 Intent，启动选择器
        if (availableIntents.isNotEmpty()) {
            // A failure while building or launching the chooser is reported the same way as
            // finding no app.
            try {
                val chooserIntent = Intent.createChooser(availableIntents.removeAt(0), "选择文件")
                if (availableIntents.isNotEmpty()) {
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, availableIntents.toTypedArray())
                }
                launcher.launch(chooserIntent)
            } catch (e: Exception) {
                // The exception itself is discarded. Only the callback or the default log signals
                // the failure.
                handleNoAppAvailable(activity, onNoAppAvailable)
            }
            return
        }

        // 如果没有找到合适的应用，显示提示
        handleNoAppAvailable(activity, onNoAppAvailable)
    }
    
    /**
     * 创建媒体库音频选择器
     */
    private fun createAudioPickerIntent(): Intent {
        // Used only by the legacy (pre-API 28) audio path, as its last candidate after the
        // document and content pickers.
        return Intent(
            Intent.ACTION_PICK,
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        ).apply {
            type = "audio/*"
        }
    }

    /**
     * 创建仅本地音频的内容选择 Intent
     */
    private fun createMusicLibraryIntent(): Intent {
        // GET_CONTENT for audio restricted to on-device data through EXTRA_LOCAL_ONLY.
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "audio/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }
    }

    /**
     * The MIME types handed to the picker as EXTRA_MIME_TYPES by createAudioDocumentIntent. Its
     * order carries no priority.
     */
    fun supportMimetype(): Array<String> = arrayOf("audio/mpeg", "audio/mp4", "audio/wav", "audio/flac", "audio/x-wav")

    /**
     * Extensions are lowercase and without the dot, matching the form getFileExtension returns.
     * getFileExtension keeps the original case, so a name like "A.MP3" has to be lowercased before
     * comparing.
     */
    fun supportExtensions(): Array<String> = arrayOf("mp3", "m4a", "wav", "flac")

    fun getFileExtension(fileName: String?): String? {
        // Takes the text after the last dot, and turns an empty result into null. For example
        // "song.mp3" gives "mp3", "a.tar.gz" gives "gz", "README" and "name." give null, and a
        // null name gives null.
        return fileName?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
    }
    
    /**
     * 创建音乐文件选择Intent
     */
    private fun createAudioDocumentIntent(): Intent {
        // OPEN_DOCUMENT with a broad audio type narrowed by EXTRA_MIME_TYPES to the
        // supportMimetype list, single selection only.
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "audio/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)  // 只允许选择单个文件
            // 限制只能选择特定音频格式
            putExtra(Intent.EXTRA_MIME_TYPES, supportMimetype())
        }
    }
    
    /**
     * 带标题的音频文档选择 Intent
     */
    private fun createRestrictedAudioDocumentIntent(): Intent {
        // Accepts every MIME type. Audio is not enforced here, so a picked file's type has to be
        // checked after the result comes back.
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"  // 基础类型
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)  // 只允许单选
            putExtra("android.content.extra.SHOW_ADVANCED", true)
            putExtra("android.provider.extra.SHOW_FILESIZE", true)
            // 设置文件选择器标题
            putExtra(Intent.EXTRA_TITLE, "选择音频文件")
        }
    }
    
    /**
     * 创建音频内容Intent (兼容方案)
     */
    private fun createAudioContentIntent(): Intent {
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "audio/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)  // 只允许单选
        }
    }
    
    /**
     * 创建通用文件选择器Intent
     */
    private fun createGeneralFilePickerIntent(): Intent {
        // First candidate in all three audio strategies, so audio picking always starts from an
        // any-type document browser when one resolves.
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)  // 只允许单选
            // 显示高级选项和文件大小
            putExtra("android.content.extra.SHOW_ADVANCED", true)
            putExtra("android.provider.extra.SHOW_FILESIZE", true)
        }
    }
    
    /**
     * 创建 OPEN_DOCUMENT Intent (文件浏览器)
     */
    private fun createOpenDocumentIntent(): Intent {
        // Same configuration as the OPEN_DOCUMENT candidate that openFilePicker builds inline,
        // without the file-size extra.
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            putExtra("android.content.extra.SHOW_ADVANCED", true)
        }
    }
    
    /**
     * 创建 GET_CONTENT Intent (通用内容选择)
     */
    private fun createGetContentIntent(): Intent {
        // Same configuration as the local-only GET_CONTENT candidate in openFilePicker.
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }
    }
    
    /**
     * 创建 PICK Intent (选择器)
     */
    private fun createPickIntent(): Intent {
        // Bare PICK with a wildcard type and no data URI, like the third candidate in
        // openFilePicker.
        return Intent(Intent.ACTION_PICK).apply {
            type = "*/*"
        }
    }
    
    /**
     * 检查指定的 Intent 是否可用
     */
    private fun isIntentAvailable(intent: Intent, packageManager: PackageManager): Boolean {
        // resolveActivity returns the matching component or null. Any exception during resolution
        // also counts as unavailable, so callers only ever see a boolean.
        return try {
            intent.resolveActivity(packageManager) != null
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * 检查音频文件访问权限
     * @param activity 当前Activity
     * @return 是否有权限访问音频文件
     */
    fun checkAudioStoragePermission(activity: Activity): Boolean {
        // TIRAMISU is API 33, where READ_MEDIA_AUDIO takes over from READ_EXTERNAL_STORAGE for
        // reading audio. Below it the broader storage permission is checked.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 只需要音频文件权限
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Android 12 及以下需要外部存储权限
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 请求音频文件访问权限
     * @param activity 当前Activity
     * @param requestCode 请求码
     */
    fun requestAudioStoragePermission(activity: Activity, requestCode: Int = REQUEST_CODE_IMAGE) {
        // requestPermissions only shows the request. The outcome comes later through
        // onRequestPermissionsResult with requestCode, and openAudioFilePicker relies on the
        // caller repeating the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 请求音频文件权限
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_MEDIA_AUDIO),
                requestCode
            )
        } else {
            // Android 12 及以下请求外部存储权限
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                requestCode
            )
        }
    }

    /**
     * 安全地访问文件，处理异常
     * @param activity 当前Activity
     * @param uri 文件URI
     * @param operation 文件操作回调
     * @return 操作是否成功
     */
    private fun safeAccessUri(
        activity: Activity,
        uri: Uri,
        operation: (ContentResolver, Uri) -> Unit
    ): Boolean {
        // Returns true only if the operation finishes without throwing. The ContentResolver is
        // taken once and shared with the operation.
        return try {
            val contentResolver = activity.contentResolver
            
            // 检查URI permissions
            val hasPermission = activity.checkUriPermission(
                uri,
                android.os.Process.myPid(),
                android.os.Process.myUid(),
                android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
            ) == PackageManager.PERMISSION_GRANTED
            
            if (!hasPermission) {
                // 尝试获取持久化权限
                try {
                    // takePersistableUriPermission only succeeds when the URI was granted with a
                    // persistable flag, as OPEN_DOCUMENT results can be. It throws
                    // SecurityException otherwise, which is swallowed here.
                    contentResolver.takePersistableUriPermission(
                        uri,
                        android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                } catch (e: SecurityException) {
                    // 对于某些URI，持久化权限可能不可用，继续尝试访问
                }
            }
            
            // The operation runs even when neither check obtained access. A real access failure
            // then surfaces as an exception and is mapped to false by the catches below.
            operation(contentResolver, uri)
            true
        } catch (e: SecurityException) {
            // FileNotFoundException is not a SecurityException, so the catches are distinct. The
            // general Exception catch must stay last or the specific ones become unreachable.
            ULog.i("没有访问此文件的权限")
            false
        } catch (e: FileNotFoundException) {
            ULog.i("文件不存在或已被移动")
            false
        } catch (e: Exception) {
            ULog.i("访问文件时发生错误: ${e.message}")
            false
        }
    }
    
    /**
     * 移除重复的 Intent
     */
    private fun removeDuplicateIntents(
        availableIntents: List<Intent>,
        packageManager: PackageManager
    ): MutableList<Intent> {
        // Output list of explicit intents, one per input intent at most, in input order.
        val uniqueIntents = mutableListOf<Intent>()
        // Keys are "package.class" strings. For example package "a.b" with activity "a.b.Pick"
        // gives "a.b.a.b.Pick", so the same activity reached through two different intents counts
        // as a duplicate.
        val seenComponents = mutableSetOf<String>()
        
        // 屏蔽的应用包名列表（录音应用）
        val blockedPackages = setOf(
            "com.android.soundrecorder",          // 原生 Android 录音应用
            "com.huawei.soundrecorder",           // 华为录音
            "com.hihonor.soundrecorder",          // 荣耀录音
            "com.miui.soundrecorder",             // 小米录音
            "com.samsung.android.app.soundrecorder", // 三星录音
            "com.oppo.soundrecorder",             // OPPO 录音
            "com.vivo.soundrecorder",             // vivo 录音
            "com.oneplus.soundrecorder",          // OnePlus 录音
            "com.realme.soundrecorder"            // Realme 录音
        )
        
        for (intent in availableIntents) {
            // Flags of 0 return every matching activity. The order the system returns is kept, so
            // the first non-blocked, unseen entry is the one bound below.
            val resolveInfos = packageManager.queryIntentActivities(intent, 0)
            
            for (resolveInfo in resolveInfos) {
                val packageName = resolveInfo.activityInfo.packageName
                val className = resolveInfo.activityInfo.name
                val componentKey = "$packageName.$className"
                
                // 过滤录音应用
                if (packageName in blockedPackages) {
                    // Blocked packages are dropped before the seen check, so they never claim a
                    // key and never appear in the output.
                    continue
                }
                
                // If an intent's first activity was already taken by an earlier intent, the loop
                // moves on to its next activity. Example: inputs A and B both resolve to [X, Y],
                // giving A bound to X and B bound to Y.
                if (!seenComponents.contains(componentKey)) {
                    seenComponents.add(componentKey)
                    
                    // 创建具体的 Intent
                    val specificIntent = Intent(intent).apply {
                        // Setting the component makes the copy explicit, so launching it skips the
                        // disambiguation dialog.
                        component = ComponentName(packageName, className)
                    }
                    uniqueIntents.add(specificIntent)
                    // break stops after the first newly bound component, so an intent whose
                    // activities are all seen or blocked adds nothing.
                    break // 每个原始 Intent 只取第一个可用的组件
                }
            }
        }
        
        // Callers treat an empty result as "no app available" even when the raw candidates
        // resolved.
        return uniqueIntents
    }
    
    /**
     * 获取首选的 Intent（文件选择器优先，排除录音应用）
     */
    private fun getPreferredIntent(
        intents: List<Intent>,
        packageManager: PackageManager,
        isImagePicker: Boolean = false
    ): Intent? {
        // 优先级包名列表（文件选择器应用优先）
        val preferredPackages = if (isImagePicker) {
            // 图片选择器优先级
            listOf(
                "com.android.documentsui",       // Android 文档系统UI
                "com.google.android.documentsui", // Google 文档系统UI
                "com.android.gallery3d",         // AOSP 图库
                "com.google.android.apps.photos", // Google Photos
                "com.miui.gallery",              // 小米相册
                "com.samsung.android.gallery3d"   // 三星相册
            )
        } else {
            // 音频文件选择器优先级
            listOf(
                "com.android.documentsui",       // Android 文档系统UI
                "com.google.android.documentsui", // Google 文档系统UI
                "com.android.providers.downloads.ui", // 下载管理器
                "com.estrongs.android.pop",       // ES文件浏览器
                "com.mi.android.globalFileexplorer", // MI文件管理器
                "com.hihonor.filemanager"         // 荣耀文件管理器
            )
        }
        
        // 录音应用屏蔽名单
        val blockedAudioPackages = setOf(
            "com.android.soundrecorder",          // 原生 Android 录音应用
            "com.huawei.soundrecorder",           // 华为录音
            "com.hihonor.soundrecorder",          // 荣耀录音
            "com.miui.soundrecorder",             // 小米录音
            "com.samsung.android.app.soundrecorder", // 三星录音
            "com.oppo.soundrecorder",             // OPPO 录音
            "com.vivo.soundrecorder",             // vivo 录音
            "com.oneplus.soundrecorder",          // OnePlus 录音
            "com.realme.soundrecorder"            // Realme 录音
        )
        
        // 首先尝试找到首选的文件选择器（排除录音应用）
        for (intent in intents) {
            // Intents are the outer loop and packages the inner one, so the first intent that
            // reaches any preferred package wins. Example: if intent 1 resolves only to the
            // downloads UI and intent 2 to the documents UI, intent 1 bound to the downloads UI is
            // returned.
            val resolveInfos = packageManager.queryIntentActivities(intent, 0)
            
            for (preferredPackage in preferredPackages) {
                // Each preferred package is looked up in this intent's resolve list. When the
                // intent already has a component, the query lists just that activity, so this
                // matches against the intent's own target.
                val matchingResolve = resolveInfos.find { 
                    it.activityInfo.packageName == preferredPackage &&
                    it.activityInfo.packageName !in blockedAudioPackages
                }
                if (matchingResolve != null) {
                    // Returns a fresh explicit copy, so the caller's list entries are not changed.
                    val specificIntent = Intent(intent).apply {
                        component = ComponentName(
                            matchingResolve.activityInfo.packageName,
                            matchingResolve.activityInfo.name
                        )
                    }
                    return specificIntent
                }
            }
        }
        
        // 如果没有找到首选的文件选择器，选择第一个系统应用（排除录音应用）
        for (intent in intents) {
            val resolveInfos = packageManager.queryIntentActivities(intent, 0)
            // Second pass, used only when no intent reached a preferred package. It takes the
            // first system-flagged, non-blocked activity of the first intent that has one.
            val systemApp = resolveInfos.find { resolveInfo ->
                (resolveInfo.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 &&
                resolveInfo.activityInfo.packageName !in blockedAudioPackages
            }
            
            if (systemApp != null) {
                val specificIntent = Intent(intent).apply {
                    component = ComponentName(
                        systemApp.activityInfo.packageName,
                        systemApp.activityInfo.name
                    )
                }
                return specificIntent
            }
        }
        
        // 如果都没有找到系统应用，选择第一个可用的（排除录音应用）
        for (intent in intents) {
            // Last pass takes any non-blocked activity. If all three passes fail, the first input
            // intent is returned unchanged, and null comes back only for an empty list.
            val resolveInfos = packageManager.queryIntentActivities(intent, 0)
            val validApp = resolveInfos.find { 
                it.activityInfo.packageName !in blockedAudioPackages 
            }
            
            if (validApp != null) {
                val specificIntent = Intent(intent).apply {
                    component = ComponentName(
                        validApp.activityInfo.packageName,
                        validApp.activityInfo.name
                    )
                }
                return specificIntent
            }
        }
        
        // 如果所有应用都是录音应用，返回第一个 Intent
        return intents.firstOrNull()
    }
    
    /**
     * 处理没有可用应用的情况
     */
    private fun handleNoAppAvailable(activity: Activity, onNoAppAvailable: (() -> Unit)?) {
        // A supplied callback replaces the default log message entirely.
        if (onNoAppAvailable != null) {
            onNoAppAvailable()
        } else {
            // 默认行为：记录提示信息
            showDefaultNoAppMessage(activity)
        }
    }
    
    /**
     * 默认的无应用提示
     */
    private fun showDefaultNoAppMessage(activity: Activity) {
        // The default only writes to the log. Nothing is shown to the user.
        ULog.i("没有找到文件管理器应用，请安装文件管理器或使用其他方式选择文件")
    }
    
    /**
     * 启动图片选择器
     * @param activity 当前 Activity
     * @param launcher ActivityResultLauncher
     * @return 是否成功启动选择器
     */
    @Suppress("unused")
    fun openImagePicker(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>
    ): Boolean {
        // Uses PICK against the external images collection with no type set, and launches it
        // directly without a chooser or de-duplication.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        
        return try {
            val packageManager = activity.packageManager
            if (isIntentAvailable(intent, packageManager)) {
                // Returns true once launch() returns, which only means the picker was started. The
                // selection itself comes back through the launcher.
                launcher.launch(intent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * 启动相机拍照
     * 拍照需要通过uri参数指定输出位置
     * @param activity 当前 Activity
     * @param launcher ActivityResultLauncher
     * @param outputUri 拍照输出的URI
     * @return 是否成功启动相机
     */
    @Suppress("unused")
    fun openCamera(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        outputUri: Uri
    ): Boolean {
        // EXTRA_OUTPUT makes the camera app write the full-size photo to outputUri, for example
        // one from createImageUri, so the launcher's result carries no image data of its own.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        
        return try {
            val packageManager = activity.packageManager
            // Same resolve-then-launch pattern as openImagePicker. A missing camera app gives
            // false and not an exception.
            if (isIntentAvailable(intent, packageManager)) {
                launcher.launch(intent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * 获取设备上常见的文件管理器包名列表
     * @return 常见文件管理器的包名列表
     */
    @Suppress("unused")
    fun getCommonFileManagerApps(): List<String> {
        // Package names read only by hasFileManagerApp. The picker builders keep their own
        // separate lists.
        return listOf(
            "com.android.documentsui",           // Android 文档系统UI (AOSP)
            "com.google.android.documentsui",    // Google 文档系统UI
            "com.estrongs.android.pop",          // ES文件浏览器
            "com.alphainventor.filemanager",     // File Manager
            "com.mi.android.globalFileexplorer", // MI文件管理器
            "com.android.fileexplorer",          // 系统文件管理器
            "com.sec.android.app.myfiles",       // 三星文件管理器  
            "com.asus.filemanager",              // 华硕文件管理器
            "cn.wps.moffice_eng"                 // WPS (包含文件管理功能)
        )
    }
    
    /**
     * 检查设备是否安装了常见的文件管理器应用
     * @param activity 当前 Activity
     * @return 是否安装了文件管理器
     */
    @Suppress("unused")
    fun hasFileManagerApp(activity: Activity): Boolean {
        val packageManager = activity.packageManager
        val fileManagerPackages = getCommonFileManagerApps()
        
        // any stops at the first installed package. getPackageInfo throws NameNotFoundException
        // for a package it cannot find, which counts as not installed.
        return fileManagerPackages.any { packageName ->
            try {
                packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
    
    /**
     * 尝试打开应用商店搜索文件管理器
     * @param activity 当前 Activity
     */
    @Suppress("unused")
    fun openPlayStoreForFileManager(activity: Activity) {
        // The first attempt opens a market search bound to one store package through setPackage.
        // It returns only if that package resolves and starts.
        try {
            // 首先尝试打开Google Play商店
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://search?q=文件管理器")
                setPackage("com.android.vending") // Google Play
            }
            
            val packageManager = activity.packageManager
            if (isIntentAvailable(intent, packageManager)) {
                activity.startActivity(intent)
                return
            }
        } catch (e: Exception) {
        }
            
        // Reached when the store package did not resolve or the first attempt threw. It opens the
        // web search URL with any app that handles it, and a failure only logs.
        try {
            // 如果Google Play不可用，尝试通过网页打开
            val fallbackIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/search?q=文件管理器")
            }
            activity.startActivity(fallbackIntent)
            
        } catch (e: Exception) {
            ULog.i("无法打开应用商店，请手动搜索并安装文件管理器应用")
        }
    }
    
    /**
     * 为 Android 10+ 添加现代化的 Intent
     */
    private fun addModernIntents(availableIntents: MutableList<Intent>, packageManager: PackageManager) {
        // 1. 首先尝试通用文档选择器
        val generalDocumentIntent = createGeneralFilePickerIntent()
        // The first two candidates are both any-type OPEN_DOCUMENT intents and usually resolve to
        // the same picker. removeDuplicateIntents later binds them to different activities or
        // drops the second.
        if (isIntentAvailable(generalDocumentIntent, packageManager)) {
            availableIntents.add(generalDocumentIntent)
        }

        // 2. 带标题的音频文档选择器
        val androidHuaweiAudioDocumentIntent = createRestrictedAudioDocumentIntent()
        // Adds the title and advanced-view extras on top of the general document intent's
        // configuration.
        if (isIntentAvailable(androidHuaweiAudioDocumentIntent, packageManager))  {
            availableIntents.add(androidHuaweiAudioDocumentIntent)
        }
        
        // 3. 最后的兜底方案：GET_CONTENT（限制为音频）
        if (availableIntents.isEmpty()) {
            val audioContentIntent = createAudioContentIntent()
            if (isIntentAvailable(audioContentIntent, packageManager)) {
                availableIntents.add(audioContentIntent)
            }
        }
        
    }
    
    /**
     * 为 Android 9 添加兼容的 Intent
     */
    private fun addAndroid9CompatibleIntents(availableIntents: MutableList<Intent>, packageManager: PackageManager) {
        // 1. 首先尝试通用文档选择器
        val generalDocumentIntent = createGeneralFilePickerIntent()
        // API 28 collects up to four candidates, in order: any-type OPEN_DOCUMENT, audio
        // OPEN_DOCUMENT, audio GET_CONTENT, then the custom PICK_FILE action.
        if (isIntentAvailable(generalDocumentIntent, packageManager)) {
            availableIntents.add(generalDocumentIntent)
        }
        
        // 2. Android 9 专用的文档选择器
        val androidDocumentsIntent = createAndroid9DocumentsIntent()
        if (isIntentAvailable(androidDocumentsIntent, packageManager)) {
            availableIntents.add(androidDocumentsIntent)
        }
        
        // 3. Android 9 音频选择器
        val android9AudioIntent = createAndroid9AudioIntent()
        if (isIntentAvailable(android9AudioIntent, packageManager)) {
            availableIntents.add(android9AudioIntent)
        }
        
        // 4. 尝试系统文件管理器
        val getContentIntent = createAndroid9FileManagerIntent()
        // PICK_FILE is not a framework action, so this candidate is added only when some installed
        // app declares it.
        if (isIntentAvailable(getContentIntent, packageManager)) {
            availableIntents.add(getContentIntent)
        }
    }
    
    /**
     * 为更低版本添加传统 Intent
     */
    private fun addLegacyIntents(availableIntents: MutableList<Intent>, packageManager: PackageManager) {
        // 传统版本优先使用标准方式
        val generalDocumentIntent = createGeneralFilePickerIntent()
        // Below API 28, the order is any-type OPEN_DOCUMENT, audio GET_CONTENT, then PICK on the
        // audio collection.
        if (isIntentAvailable(generalDocumentIntent, packageManager)) {
            availableIntents.add(generalDocumentIntent)
        }
        
        // 音频内容选择器
        val audioContentIntent = createAudioContentIntent()
        if (isIntentAvailable(audioContentIntent, packageManager)) {
            availableIntents.add(audioContentIntent)
        }
        
        // 音频选择器
        val audioPickerIntent = createAudioPickerIntent()
        if (isIntentAvailable(audioPickerIntent, packageManager)) {
            availableIntents.add(audioPickerIntent)
        }
    }
    
    /**
     * Android 9 专用的文档选择器
     */
    private fun createAndroid9DocumentsIntent(): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "audio/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        }
    }
    
    /**
     * Android 9 专用的音频选择器
     */
    private fun createAndroid9AudioIntent(): Intent {
        // Same configuration as createAudioContentIntent.
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "audio/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        }
    }
    
    /**
     * Android 9 专用的文件管理器
     */
    private fun createAndroid9FileManagerIntent(): Intent {
        // A custom action string with a plain CONTENT_TYPE extra. CATEGORY_DEFAULT matches
        // activities that declare that action with the default category.
        return Intent("android.intent.action.PICK_FILE").apply {
            putExtra("CONTENT_TYPE", "audio/*")
            addCategory(Intent.CATEGORY_DEFAULT)
        }
    }
    
    /**
     * 创建图片URI用于相机拍照
     * @param activity 当前Activity
     * @return 图片URI，创建失败返回null
     */
    @Suppress("unused")
    fun createImageUri(activity: Activity): Uri? {
        // The timestamped name gives a distinct file per call within the app cache. Only the File
        // path is built, and nothing is written to disk here.
        return try {
            val imageFile = File(activity.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
            // The authority must equal the FileProvider declared in the manifest, and cacheDir
            // must be covered by its paths. Otherwise getUriForFile throws and the method returns
            // null.
            val authority = "${activity.packageName}.fileprovider"
            FileProvider.getUriForFile(activity, authority, imageFile)
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * 供对话框内部调用的图片选择方法
     * 
     * @param activity 当前Activity
     * @param filePickerLauncher 对话框内部的文件选择器
     */
    fun selectImageForDialog(
        activity: Activity,
        filePickerLauncher: ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest>,
        @Suppress("UNUSED_PARAMETER") requestCode: Int = 0
    ) {
        // 使用新的照片选择器
        LaunchPhotoPickerHelper.launchPhotoPicker(filePickerLauncher)
    }
    
    /**
     * 图片选择结果数据类
     */
    data class ImageSelectionResult(
        val isSuccess: Boolean,
        val uri: Uri? = null,
        val errorMessage: String? = null,
        val fileSizeBytes: Long = 0L,
        val fileSizeMB: Double = 0.0,
        val fileName: String? = null,
        val mimeType: String? = null
    )
    
    /**
     * 启动专门的图片选择器，支持详细验证
     * 
     * @param activity 当前 Activity
     * @param launcher ActivityResultLauncher
     * @param onResult 选择结果回调，包含验证信息
     */
    fun selectImage(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        onResult: ((ImageSelectionResult) -> Unit)? = null
    ) {
        /**
         * Three image candidates in priority order: OPEN_DOCUMENT limited to PNG and JPEG,
         * GET_CONTENT for any image, and PICK on the image collection.
         */
        val packageManager = activity.packageManager
        val availableIntents = mutableListOf<Intent>()
        
        // 优先级1：OPEN_DOCUMENT
        val openDocumentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"                          // 基础类型
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)  // 只允许选择单个图片
            // 只支持PNG和JPG格式
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/png", "image/jpeg", "image/jpg"))
        }
        /**
         * EXTRA_MIME_TYPES narrows what the document picker offers, but only validateSelectedImage
         * checks the type actually returned.
         */
        if (isIntentAvailable(openDocumentIntent, packageManager)) {
            availableIntents.add(openDocumentIntent)
        }
        
        // 优先级2：GET_CONTENT (备选方案)
        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"                          // 基础类型
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)  // 只允许选择单个图片
        }
        if (isIntentAvailable(getContentIntent, packageManager)) {
            availableIntents.add(getContentIntent)
        }
        
        // 优先级3：PICK (传统方案)
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"  // 基础类型
        }
        if (isIntentAvailable(pickIntent, packageManager)) {
            availableIntents.add(pickIntent)
        }
        
        // 如果找到可用的 Intent，启动选择器
        if (availableIntents.isNotEmpty()) {
            // Same de-duplicate-then-prefer flow as openAudioFilePicker, with isImagePicker true
            // selecting the image package list.
            try {
                // 首先尝试找到最佳的 Intent
                val uniqueIntents = removeDuplicateIntents(availableIntents, packageManager)
                val bestIntent = getPreferredIntent(uniqueIntents, packageManager, isImagePicker = true)
                
                // A single unique intent launches directly. Otherwise the first becomes the
                // chooser target and the rest become initial intents.
                if (bestIntent != null && uniqueIntents.size == 1) {
                    // 如果只有一个最佳选择，直接启动
                    launcher.launch(bestIntent)
                } else if (uniqueIntents.isNotEmpty()) {
                    // 有多个选择，显示选择器
                    val chooserIntent = Intent.createChooser(uniqueIntents.removeAt(0), "选择图片 (PNG/JPG, 最大10MB)")
                    // The chooser title repeats the PNG/JPG and 10 MB limits that
                    // validateSelectedImage enforces.
                    if (uniqueIntents.isNotEmpty()) {
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, uniqueIntents.toTypedArray())
                    }
                    // A successful launch does not call onResult. The picked URI arrives through
                    // the launcher's registered callback and can then be passed to
                    // validateSelectedImage.
                    launcher.launch(chooserIntent)
                } else {
                    // 去重后没有可用的应用
                    onResult?.invoke(ImageSelectionResult(
                        isSuccess = false,
                        errorMessage = "没有找到可用的图片选择应用"
                    ))
                }
            } catch (e: Exception) {
                // Failures report isSuccess false with only an error message, with no URI and zero
                // sizes.
                onResult?.invoke(ImageSelectionResult(
                    isSuccess = false,
                    errorMessage = "启动图片选择器失败: ${e.message}"
                ))
            }
            // The early return keeps the "no app found" result below for the case where no
            // candidate resolved before de-duplication.
            return
        }
        
        // 如果没有找到合适的应用
        onResult?.invoke(ImageSelectionResult(
            isSuccess = false,
            errorMessage = "没有找到可用的图片选择应用"
        ))
    }
    
    /**
     * 验证选中的图片URI并返回详细信息
     * @param activity 当前Activity
     * @param uri 图片URI
     * @return ImageSelectionResult 包含验证结果和详细信息
     */
    fun validateSelectedImage(activity: Activity, uri: Uri): ImageSelectionResult {
        // Written by the lambda passed to safeAccessUri. Each validation path sets it once and
        // returns. It stays null only if the lambda never assigns it, which triggers the final
        // fallback.
        var validationResult: ImageSelectionResult? = null
        
        safeAccessUri(activity, uri) { contentResolver, safeUri ->
            var fileName: String? = null
            // 0 marks the size as unknown and triggers the stream-based measurement below.
            var fileSizeBytes = 0L
            var mimeType: String? = null
            
            // 首先获取文件名和大小
            try {
                // A null projection returns all columns. use closes the cursor, and only the first
                // row is read. A null cursor leaves the name null and the size 0.
                contentResolver.query(safeUri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // getColumnIndex returns -1 for a missing column, so a provider without
                        // DISPLAY_NAME or SIZE yields a null name or a 0 size instead of an
                        // exception.
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        
                        fileName = if (nameIndex != -1) cursor.getString(nameIndex) else null
                        fileSizeBytes = if (sizeIndex != -1) cursor.getLong(sizeIndex) else 0L
                    }
                }
            } catch (e: Exception) {
                validationResult = ImageSelectionResult(
                    isSuccess = false,
                    uri = safeUri,
                    errorMessage = "验证图片时发生错误: ${e.message}"
                )
                // Returns only from the lambda. safeAccessUri still returns true, and the stored
                // failure result is what the method returns.
                return@safeAccessUri
            }
            
            // 如果查询方式获取不到大小，尝试直接通过InputStream获取
            var availableFailed = false
            // Runs only when the query gave no positive size. In that case the size becomes
            // whatever available() reports on a freshly opened stream.
            if (fileSizeBytes <= 0) {
                try {
                    // A null stream leaves the size at 0 without setting availableFailed, so
                    // validation continues with a 0 size.
                    contentResolver.openInputStream(safeUri)?.use { stream ->
                        // 尝试直接获取可用数据
                        fileSizeBytes = stream.available().toLong()
                    }
                    
                } catch (e: SecurityException) {
                    // A permission failure stops validation and keeps any name already found in
                    // the result.
                    validationResult = ImageSelectionResult(
                        isSuccess = false,
                        uri = safeUri,
                        errorMessage = "无法访问文件: 权限不足",
                        fileName = fileName
                    )
                    return@safeAccessUri
                } catch (e: Exception) {
                    // available()失败时改用完整读取方法
                    availableFailed = true
                }
            }
            
            // available()失败时，使用完整读取方法
            if (availableFailed) {
                // Reached only when the available() attempt threw for a reason other than
                // SecurityException. It reopens the stream, because the first one was closed by
                // use.
                try {
                    contentResolver.openInputStream(safeUri)?.use { stream ->
                        // 计算文件大小 - 读取所有字节
                        fileSizeBytes = 0L
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        
                        // Reads to end of stream in 8192-byte chunks, summing the counts. A
                        // 20000-byte file is read as 8192 + 8192 + 3616.
                        while (stream.read(buffer).also { bytesRead = it } != -1) {
                            fileSizeBytes += bytesRead
                        }
                    }
                    
                } catch (e: Exception) {
                    validationResult = ImageSelectionResult(
                        isSuccess = false,
                        uri = safeUri,
                        errorMessage = "无法获取文件大小: ${e.message}",
                        fileName = fileName
                    )
                    return@safeAccessUri
                }
            }
            
            // The type and size checks share one try, so any unexpected exception produces a
            // generic failure without size or name.
            try {
                // 获取MIME类型，获取不到时根据扩展名推断
                mimeType = contentResolver.getType(safeUri)
                if (mimeType == null) {
                    // Falls back to the extension only when the resolver gives no type.
                    // "Photo.JPG" lowercases to "jpg" and maps to image/jpeg, while "a.gif" maps
                    // to null and is rejected below.
                    mimeType = fileName?.let { name ->
                        val extension = name.substringAfterLast('.', "").lowercase()
                        when (extension) {
                            "jpg", "jpeg" -> "image/jpeg"
                            "png" -> "image/png"
                            else -> null
                        }
                    }
                }
                
                // 验证图片类型
                val validMimeTypes = listOf("image/png", "image/jpeg", "image/jpg")
                // Compared in lowercase, and "image/jpg" is accepted alongside the standard
                // "image/jpeg". A null type fails with the "unknown format" message.
                if (mimeType == null || !validMimeTypes.contains(mimeType.lowercase())) {
                    validationResult = ImageSelectionResult(
                        isSuccess = false,
                        uri = safeUri,
                        errorMessage = "不支持的图片格式: ${mimeType ?: "未知格式"}。只支持PNG和JPG格式。",
                        fileSizeBytes = fileSizeBytes,
                        fileSizeMB = fileSizeBytes / (1024.0 * 1024.0),
                        fileName = fileName,
                        mimeType = mimeType
                    )
                    return@safeAccessUri
                }
                
                // 验证文件大小（限制10MB）
                val fileSizeMB = fileSizeBytes / (1024.0 * 1024.0)
                val maxSizeMB = 10.0
                
                // The limit is 10 × 1024 × 1024 = 10485760 bytes and the test is strict, so
                // exactly 10 MB passes. An 11534336-byte file is 11.00 MB and is rejected. An
                // unknown size of 0 always passes.
                if (fileSizeBytes > (maxSizeMB * 1024 * 1024).toLong()) {
                    validationResult = ImageSelectionResult(
                        isSuccess = false,
                        uri = safeUri,
                        errorMessage = "图片大小超过限制。当前大小: ${String.format("%.2f", fileSizeMB)}MB，最大允许: 10MB",
                        fileSizeBytes = fileSizeBytes,
                        fileSizeMB = fileSizeMB,
                        fileName = fileName,
                        mimeType = mimeType
                    )
                    return@safeAccessUri
                }
                
                // 所有验证通过
                validationResult = ImageSelectionResult(
                    isSuccess = true,
                    uri = safeUri,
                    fileSizeBytes = fileSizeBytes,
                    fileSizeMB = fileSizeMB,
                    fileName = fileName,
                    mimeType = mimeType
                )
                
            } catch (e: Exception) {
                validationResult = ImageSelectionResult(
                    isSuccess = false,
                    uri = safeUri,
                    errorMessage = "验证图片时发生错误: ${e.message}"
                )
            }
        }
        
        // The fallback covers the case where the lambda never set a result.
        return validationResult ?: ImageSelectionResult(
            isSuccess = false,
            uri = uri,
            errorMessage = "无法访问文件: 权限不足或文件不存在"
        )
    }
    
    /**
     * 获取文件大小的人性化显示
     * @param sizeInBytes 文件大小（字节）
     * @return 返回一个Pair<Boolean, String>，第一个元素表示是否可读，第二个元素是格式化的大小字符串
     */
    fun getFormattedFileSize(sizeInBytes: Long): Pair<Boolean, String> {
        // Uses decimal units (1000) and pairs the text with a flag that is false above 20 MB.
        // Examples: 999 gives "999 B", 1500 gives "1.50 KB", and 25000000 gives "25.00 MB" with
        // false.
        return when {
            // Negative sizes also fall into this branch, for example -5 gives "-5 B" with true.
            sizeInBytes < 1000 -> {
                // 小于1KB，显示为字节
                Pair(true, "$sizeInBytes B")
            }
            sizeInBytes < 1000 * 1000 -> {
                // 小于1MB，显示为KB
                val sizeInKB = sizeInBytes / 1000.0
                // String.format uses the default locale, so the decimal separator can be a comma
                // on some devices.
                Pair(true, "${String.format("%.2f", sizeInKB)} KB")
            }
            sizeInBytes < 1000 * 1000 * 1000 -> {
                // 小于1GB，显示为MB
                val sizeInMB = sizeInBytes / (1000.0 * 1000.0)
                // The test is strictly greater, so 20000000 bytes ("20.00 MB") is still flagged
                // true.
                if (sizeInMB > 20.0) {
                    // 大文件标记为不可读
                    Pair(false, "${String.format("%.2f", sizeInMB)} MB")
                } else {
                    Pair(true, "${String.format("%.2f", sizeInMB)} MB")
                }
            }
            else -> {
                // 大于1GB，总是不可读
                val sizeInGB = sizeInBytes / (1000.0 * 1000.0 * 1000.0)
                // Everything at or above 10^9 bytes is reported in GB and flagged false.
                Pair(false, "${String.format("%.2f", sizeInGB)} GB")
            }
        }
    }
    
    /**
     * 提供一个简化的流程来选择和验证图片
     * 直接处理整个流程，提供详细的验证回调
     * 
     * @param activity 当前 Activity
     * @param launcher ActivityResultLauncher
     * @param onValidationResult 验证结果回调
     */
    fun selectAndValidateImage(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        onValidationResult: ((ImageSelectionResult) -> Unit)? = null
    ) {
        // Both branches forward the result unchanged. selectImage calls its callback only when
        // launching fails, so onValidationResult fires only on failure. A picked image must be
        // checked with validateSelectedImage from the launcher's callback.
        selectImage(activity, launcher) { selectionResult ->
            if (!selectionResult.isSuccess) {
                // 选择阶段就失败了
                onValidationResult?.invoke(selectionResult)
            } else {
                // 这里可以调用结果处理逻辑
                // 注意：实际的验证应该在 onActivityResult 中调用 validateSelectedImage
                onValidationResult?.invoke(selectionResult)
            }
        }
    }
    
    /**
     * 辅助方法：用于格式化存储显示
     */
    fun formatFileSize(bytes: Long): String {
        // Uses binary units (1024), unlike getFormattedFileSize, so the same byte count can read
        // differently. 1536 gives "1.50 KB" here but "1.54 KB" there. The largest constant,
        // 1073741824, still fits in Int.
        return when {
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> "${String.format("%.2f", bytes / 1024.0)} KB"
            bytes < 1024 * 1024 * 1024 -> "${String.format("%.2f", bytes / (1024.0 * 1024.0))} MB"
            else -> "${String.format("%.2f", bytes / (1024.0 * 1024.0 * 1024.0))} GB"
        }
    }
}
