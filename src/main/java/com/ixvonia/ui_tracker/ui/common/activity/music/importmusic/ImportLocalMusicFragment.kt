package com.ixvonia.ui_tracker.ui.common.activity.music.importmusic

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.pet.music.Attr
import com.ixvonia.sdk.db.data.pet.music.AttrList
import com.ixvonia.sdk.db.data.pet.music.MusicListEntity
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.FragmentImportMusicBinding
import com.ixvonia.ui_tracker.ui.common.activity.music.EmojiLengthFilter
import com.ixvonia.ui_tracker.ui.common.activity.music.FilePickerHelper
import com.ixvonia.ui_tracker.ui.common.activity.music.MusicBaseFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicActivity
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicViewModel
import java.io.File
import java.io.FileOutputStream

class ImportLocalMusicFragment: MusicBaseFragment() {
    /**
     * Inflated on first access; bindingLayout hands out this root, so every view access in the
     * fragment uses this one instance.
     */
    private val binding by lazy { FragmentImportMusicBinding.inflate(layoutInflater) }
    /**
     * Scoped to the host activity, so uploads, playlist queries, list reloads and navigation all
     * go through the instance shared with the other music fragments.
     */
    private val viewModel: PetMusicViewModel by activityViewModels()
    /**
     * True while a cover is shown, from a local pick or from an edited entry's URL; it turns the
     * cover button into a delete button and, at confirm, decides between keeping the old cover and
     * sending an empty one.
     */
    private var isSelectCoverImage = false
    /**
     * True once a music file has been picked or an edited entry has a URL; it feeds the confirm
     * button's enabled state and turns the music button into a delete button.
     */
    private var isSelectImportMusic = false
    private var importCoverImageFile: String? = null
    // 音乐文件
    private var importMusicFile: String? = null
    // 音乐文件时长 单位是秒
    private var importMusicDuration: Double? = 0.0
    companion object {
        /**
         * Passed to FilePickerHelper when the image picker opens; the result itself comes back
         * through filePickerImageLauncher, not through onActivityResult.
         */
        const val IMAGE_PICKER_REQUEST_CODE_IMPORT = 1002
        /**
         * Maximum length given to EmojiLengthFilter for the name, lyricist and songwriter fields.
         */
        const val INPUT_EDIT_COUNT = 50
        /**
         * KVUtils key that must read true before the confirm button is enabled and before a submit
         * goes ahead; a missing value reads as false.
         */
        const val UPLOAD_MUSIC_AGREE_TERMS = "uploadMusicAgreeTerms"
        // 创建Fragment实例时传入参数
        fun newInstance(bundle: Bundle?): ImportLocalMusicFragment {
            val fragment = ImportLocalMusicFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // 选择音乐文件
    private val filePickerLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK with a non-null data URI reaches the handler; a cancelled pick or a
            // result without a URI is dropped.
            result.data?.data?.let { uri ->
                handleImportMusicResult(uri)
            }
        }
    }
    // 选择封面图片
    private val filePickerImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let {
            ULog.d("导入封面图片选择成功: $it")
            // The URI is wrapped in an Intent so this picker shares handleImportImageResult, which
            // takes an Intent.
            val intent = Intent().apply {
                data = uri
            }
            handleImportImageResult(intent)
        } ?: run {
            ULog.d("导入封面图片选择取消")
            // 用户取消选择
        }
    }

    override fun bindingLayout(): View {
       return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun headTitle(): String {
        // 判断进入是编辑还是导入
        return if (arguments?.getInt("type") == 1) {
            // Bundle.getInt returns 0 for a missing key, so a fragment created without "type"
            // shows the import title; both branches fall back to "" when no context is available.
            safeContext()?.getString(R.string.tracker_pet_music_edit) ?: ""
        } else {
            safeContext()?.getString(R.string.tracker_import_local_music_title) ?: ""
        }
    }
    override fun initView(
        savedInstanceState: Bundle?,
        contentView: View
    ) {

        // All three text fields share the same length limit.
        binding.etImportMusicLyricist.filters = arrayOf(EmojiLengthFilter(INPUT_EDIT_COUNT))
        binding.etImportMusicSongWriter.filters = arrayOf(EmojiLengthFilter(INPUT_EDIT_COUNT))
        binding.etInputMusicName.filters = arrayOf(EmojiLengthFilter(INPUT_EDIT_COUNT))

        // Acts as a toggle: with a cover selected it clears the selection and the path, otherwise
        // it opens the image picker.
        binding.ivImportAddCover.setOnClickListener {
            if (isSelectCoverImage) {
                isSelectCoverImage = false
                importCoverImageFile = null
                resetCoverImageView()
            } else {
                FilePickerHelper.selectImageForDialog(requireActivity(),filePickerImageLauncher,
                    IMAGE_PICKER_REQUEST_CODE_IMPORT)
            }
        }

        // Clearing the music passes false as the selection state, so the confirm button is
        // disabled whatever the checkbox shows.
        binding.ivImportMusicContent.setOnClickListener {
            if (isSelectImportMusic) {
                resetImportMusicView()
                isSelectImportMusic = false
                importMusicFile = null
                // 修改完成按钮状态
                btnCompleteStatus(binding.cbImportMusicAgreement.isChecked, false, false)
            } else {
                // The error callback only logs, so the form stays unchanged if the audio picker
                // cannot open.
                FilePickerHelper.openAudioFilePicker(requireActivity(),filePickerLauncher){
                    ULog.d("音乐文件导入错误")
                }
            }
        }

        // 添加点击事件监听
        ClickUtils.applySingleDebouncing(binding.btnConfirm, 2000) { view ->
            // 编辑进入时会传递 type 和 entity 两个参数
            val isEdit =  arguments?.getInt("type") == 1
            // 编辑进入的
            val entity = if(isEdit) arguments?.getParcelable<MusicListEntity>("entity") else null
            // 音乐原有地址
            val url = entity?.url
            // 封面图片原有地址
            val coverImage =  entity?.attrList?.find { it.attrCode == "detailImage" }?.attrValue
            // Checks run in this order and stop at the first failure: checkbox, name, music file,
            // stored agreement. An unchecked box returns silently, and the others color a title
            // red or show a toast. entity, url and coverImage are read only for type 1, so all
            // three are null on import.
            if(!binding.cbImportMusicAgreement.isChecked) {
                return@applySingleDebouncing
            }

            // 校验音乐名称是否为空
            if (binding.etInputMusicName.text.toString().isEmpty()) {
                // The red title color stays until another action resets it; this branch does not
                // clear it.
                binding.tvImportMusicTitle.setTextColor(Color.RED)
                safeContext()?.getString(R.string.tracker_import_music_title_error).showToast()
                return@applySingleDebouncing
            }
            // 检查音乐文件是否存在
            if(importMusicFile == null) {
                // In edit mode initData has already put the entry's URL here, so this passes
                // unless the user removed the music.
                binding.tvImportMusicOpusTitle.setTextColor(Color.RED)
                safeContext()?.getString(R.string.tracker_import_music_error).showToast()
                return@applySingleDebouncing
            }
            // 检查音乐文件是否可用：本地选中的文件，或编辑时的原有地址
            if(importMusicFile == null && url == null) {
                binding.tvImportMusicOpusTitle.setTextColor(Color.RED)
                safeContext()?.getString(R.string.tracker_import_music_error).showToast()
                return@applySingleDebouncing
            }
            // 检查是否同意音乐协议
            if(!KVUtils.getInstance().getBoolean(UPLOAD_MUSIC_AGREE_TERMS)) {
                // The stored agreement flag is checked separately from the checkbox, and both must
                // be set for a submit.
                safeContext()?.getString(R.string.tracker_import_music_agreement_error).showToast()
                return@applySingleDebouncing
            }
            // 显示loading
            showLoading(false)
            // 封面是否上传完成的标记位
            var uploadFileComplete = false
            // 音乐文件是否上传完成的标记位
            var uploadMusicComplete = false
            // 音乐文件的上传结果 uri
            var musicRealUrl = ""
            // ------------------ 准备上传参数-----------------------------------
            // 准备音乐文件的属性列表
            val attrList= ArrayList<AttrList>()
            // Text attributes are tagged "en-US", while fileName and fileSize are tagged "ALL";
            // the request receives them in the order they are added.
            attrList.add(AttrList("title",binding.etInputMusicName.text.toString() , "en-US"))
            attrList.add(AttrList("lyricist", binding.etImportMusicLyricist.text.toString(), "en-US"))
            attrList.add(AttrList("composer", binding.etImportMusicSongWriter.text.toString(), "en-US"))
            // Taken from the name label, which displayAudioInfo fills from the picker's display
            // name or initData fills from the edited entry.
            attrList.add(AttrList("fileName", binding.tvImportMusicName.text.toString(), "ALL"))
            // 本地文件不存在时使用原有的文件大小
            if(importMusicFile != null) {
                File(importMusicFile).let {
                    if(!it.exists()) {
                        entity?.attrList?.find { it.attrCode == "fileSize" }?.let { sizeAttr ->
                            attrList.add(AttrList("fileSize", sizeAttr.attrValue, "ALL"))
                        }
                    } else {
                        attrList.add(AttrList("fileSize",  it.length().toString(), "ALL"))
                    }
                }
            }
            // 追加封面地址，默认给个空
            attrList.add(AttrList("detailImage", "", "ALL"))

            if(!importMusicFile.isNullOrEmpty() && !importMusicFile!!.contains("https://")) {
                // 上传文件，获取真实url
                ULog.i("上传音乐文件：$importMusicFile")
                // A null callback value means the upload failed: loading is dismissed and a toast
                // shown, and uploadMusicComplete stays false, so this branch never triggers the
                // request.
                viewModel.uploadFile(importMusicFile ?: "") {
                    if(it == null) {
                        // 上传失败
                        dismissLoading()
                        safeContext()?.getString(R.string.tracker_network_blocked_and_please_retry).showToast()
                        return@uploadFile
                    }
                    ULog.i("音乐文件上传完成：$view")
                    // Kotlin lambdas capture these local vars by reference, so values set here are
                    // seen by the cover callback, and whichever branch sees both flags true
                    // performs the request.
                    musicRealUrl = it
                    uploadMusicComplete = true
                    // 判断上传是否全部完成完成后进行业务接口调用
                    checkUploadComplete(uploadFileComplete, uploadMusicComplete, musicRealUrl,attrList)
                }
            } else {
                ULog.i("音乐文件无需上传，使用原有地址：$url")
                // 直接使用原地址
                musicRealUrl = url ?: ""
                // uploadFileComplete is still false here because the cover branch below has not
                // run yet, so the request is started later by the cover branch or by its upload
                // callback.
                uploadMusicComplete = true
                // 判断上传是否全部完成完成后进行业务接口调用
                checkUploadComplete(uploadFileComplete, uploadMusicComplete, musicRealUrl,attrList)
            }

            if(importCoverImageFile != null && importCoverImageFile!!.isNotEmpty() && !importCoverImageFile!!.contains("https://")) {
                // 封面图片上传后添加到属性列表
                ULog.i("上传封面图片：$importCoverImageFile")
                // 上传文件，获取真实url
                viewModel.uploadFile(importCoverImageFile ?: "") {
                    if(it == null) {
                        // 上传失败
                        dismissLoading()
                        safeContext()?.getString(R.string.tracker_network_blocked_and_please_retry).showToast()
                        return@uploadFile
                    }
                    ULog.i("封面图片上传完成：$it")
                    uploadFileComplete = true
                    // 追加或者修改
                    attrList.removeAll { it.attrCode == "detailImage" }
                    attrList.add(AttrList("detailImage", it, "ALL"))
                    // 判断上传是否全部完成完成后进行业务接口调用
                    checkUploadComplete(uploadFileComplete, uploadMusicComplete, musicRealUrl, attrList)
                }
            } else  {
                ULog.i("封面图片无需上传，使用原有地址：$coverImage")
                // Example: editing with the old cover still shown sends the entity's detailImage.
                // A removed cover sends "", and an import with no cover also sends "". If a cover
                // is marked selected but the entity has none, the default empty entry stays.
                if(isSelectCoverImage) {
                    coverImage?.let {
                        // 使用原地址并且追加
                        attrList.removeAll { it.attrCode == "detailImage" }
                        attrList.add(AttrList("detailImage", coverImage, "ALL"))
                    }
                } else {
                    // 清除旧的地址
                    attrList.removeAll { it.attrCode == "detailImage" }
                    attrList.add(AttrList("detailImage", "", "ALL"))
                }
                uploadFileComplete = true
                // 判断上传是否全部完成完成后进行业务接口调用
                checkUploadComplete(uploadFileComplete, uploadMusicComplete, musicRealUrl, attrList)
            }
        }

        // 协议文本，点击弹出协议弹窗
        SpanUtils.with(binding.tvImportMusicAgreement)
            .append(safeContext()?.getString(R.string.tracker_import_local_music_argeement_title) ?: "")
            .append(safeContext()?.getString(R.string.tracker_import_local_music_argeement_content) ?: "")
            .setClickSpan(
                object : ClickableSpan() {
                    // Ignores taps less than 1000 ms after the previous one, using the
                    // lastClickTime field declared below initView.
                    override fun onClick(widget: View) {
                        val currentTime = System.currentTimeMillis()
                        // 防止重复点击
                        if (currentTime - lastClickTime < 1000L) return
                        lastClickTime = currentTime
                        safeContext()?.let {
                            ImportMusicAgreementDialog.show(it) {
                                ULog.i("取消导入音乐协议弹窗")
                            }
                        }

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Link color comes from the skin manager, so it follows the current skin
                        // rather than a fixed resource value.
                        ds.color = SkinManager.getInstance().getColor(R.color.color_main)
                        ds.isUnderlineText = false // 去除下划线
                    }
                }).create()

        // 监听协议的选择器 cb_import_music_agreement
        binding.cbImportMusicAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            // 修改完成按钮状态
            btnCompleteStatus(isChecked, isSelectImportMusic, true)
        }
    }

    // 防止快速点击
    private var lastClickTime: Long = 0L

    /**
     * 修改完成按钮状态
     * @param isChecked 协议是否勾选
     * @param isSelector 是否已选择音乐文件
     * @param isShowToast 未同意音乐协议时是否提示
     */
    private fun btnCompleteStatus(isChecked: Boolean, isSelector: Boolean, isShowToast: Boolean) {
        // 是否同意了音乐协议
        val isAgree = KVUtils.getInstance().getBoolean(UPLOAD_MUSIC_AGREE_TERMS, false)
        // The stored agreement overrides everything else. Setting isChecked from code fires the
        // checked-change listener from initView again, which calls back here with false and leaves
        // the button disabled.
        if(!isAgree) {
            binding.cbImportMusicAgreement.isChecked = false
            binding.btnConfirm.isClickable = false
            binding.btnConfirm.setBackgroundResource(R.drawable.ui_personal_shape_profile_disable_bg_20)
            if (isShowToast) {
                safeContext()?.getString(R.string.tracker_import_music_agreement_error).showToast()
            }
            return
        }
        // 是否导入了音乐
        if(isChecked && isSelector) {
            binding.btnConfirm.isClickable = true
            binding.btnConfirm.setBackgroundResource(R.drawable.main_confirm_bg_round_60)
        } else {
            binding.btnConfirm.isClickable = false
            binding.btnConfirm.setBackgroundResource(R.drawable.ui_personal_shape_profile_disable_bg_20)
        }
    }


    /**
     * 判断上传是否全部完成
     *  封面图片上传是否完成
     *  音乐文件上传是否完成 都完成了 调用业务接口调用
     */
    private fun checkUploadComplete(uploadFile: Boolean,uploadMusic: Boolean, uploadUrl: String,attrList: ArrayList<AttrList>){
        // Runs only when both flags are true. A type of 0, which a missing key also gives, takes
        // the import path; any other value takes the edit path.
        if(uploadFile && uploadMusic) {
            // type = 0 走导入逻辑，否则走编辑逻辑
            if (arguments?.getInt("type") == 0) {
                // Under the same "entity" key, import mode reads a PetPlayListEntity while edit
                // mode reads a MusicListEntity.
                val entityGe = arguments?.getParcelable<PetPlayListEntity>("entity")
                // The duration goes out in seconds as a Float, 0f when it is null.
                viewModel.importMusicToPlaylist(uploadUrl, importMusicDuration?.toFloat() ?: 0f,
                    attrList,{
                        // 导入成功
                        ULog.i("导入成功  $entityGe  --> ${entityGe?.id}   ---> ${entityGe?.id == 0L}")
                        // id 为 0 时重新请求我的歌单列表
                        if(entityGe?.id == 0L) {
                            // A playlist id of 0 triggers a fresh query of the user's playlists; a
                            // detail entity is built, stored and navigated to for each returned
                            // item of type 1.
                            ULog.i("导入成功，id ==0 ,代表第一次导入，重新请求导入的歌单列表id")
                            viewModel.queryMyPlaylist({
                                it?.forEach { data ->
                                    val title = data.attrList.find { it.attrCode == "title" }?.attrValue
                                    val coverUrl = data.attrList.find { it.attrCode == "detailImage" }?.attrValue
                                    // Copies the item's attributes and then appends title and
                                    // detailImage entries with id 0. find returns the first match,
                                    // so the appended cover repeats a copied detailImage value,
                                    // for example "x", or is "" when the item has none.
                                    val attrList = ArrayList<com.ixvonia.sdk.db.data.pet.music.Attr>()
                                    data.attrList.forEach { attr ->
                                        attrList.add(Attr(attr.attrCode, attr.attrValue, attr.id))
                                    }
                                    // type == 1 为导入音乐播放列表
                                    if(data.type == 1) {
                                        // 设置"title"
                                        attrList.add(Attr("title", safeContext()?.getString(R.string.tracker_import_music_title) ?: "", 0 ))
                                        // 设置封面图片
                                        attrList.add(
                                            Attr(
                                                "detailImage",
                                                attrList.find { attr -> attr.attrCode == "detailImage" }?.attrValue ?: "",
                                                0
                                            )
                                        )

                                        // Both timestamps are taken at build time, and title and
                                        // coverUrl come from the item's original attributes, not
                                        // from the appended entries.
                                        val newEntity = PetPlayListEntity(
                                            data.id,
                                            attrList,
                                            System.currentTimeMillis(),
                                            0f,
                                            System.currentTimeMillis(),
                                            0,
                                            3,
                                            title,
                                            coverUrl
                                        )
                                        // Loading is dismissed and local storage updated before
                                        // navigation, and reloadMusicList is posted so observers
                                        // refresh their list.
                                        dismissLoading()
                                        val bundle = Bundle()
                                        // 传递一个可识别的 id
                                        bundle.putLong("albumId", -1L)
                                        bundle.putParcelable("entity",newEntity )
                                        // 从那里跳转过来的
                                        bundle.putString("from", "Import")
                                        // 目标fragment 的名称
                                        bundle.putString("fragmentName", "PetMusicListFragment")
                                        // 更新本地数据库
                                        viewModel.updateLocalImportAlbum(newEntity)
                                        // 更新数据库
                                        viewModel.insertNewPlaylist(newEntity)

                                        // 刷新列表
                                        viewModel.reloadMusicList().postValue(true)
                                        // 跳转到歌单详情页
                                        viewModel.navigateToFragment(bundle)

                                    }
                                }
                                // Also covers a query that returns null or no item of type 1:
                                // loading is dismissed without navigating.
                                dismissLoading()
                            }, {
                                dismissLoading()
                                safeContext()?.getString(R.string.gy_opr_fail).showToast()
                            })

                        } else {
                            // A non-zero id navigates with the playlist entity that was passed in,
                            // without any further query.
                            dismissLoading()
                            val bundle = Bundle()
                            // 传递一个可识别的 id
                            bundle.putLong("albumId", -1L)
                            bundle.putParcelable("entity", entityGe)
                            // 从那里跳转过来的
                            bundle.putString("from", "Import")
                            // 目标fragment 的名称
                            bundle.putString("fragmentName", "PetMusicListFragment")
                            ULog.i("跳转到歌单详情页面22222222")
                            // 跳转到歌单详情页
                            viewModel.navigateToFragment(bundle)
                        }
                    },{
                        // 失败之后的逻辑
                        ULog.i("导入失败")
                        dismissLoading()
                        safeContext()?.getString(R.string.gy_opr_fail).showToast()
                    })
                } else {
                // 编辑：更新音乐信息后，跳转到 albumId 对应的歌单详情页
                val getAlbumEntity = arguments?.getParcelable<MusicListEntity>("entity")
                // Looks up the playlist by the entry's albumId, or -1 when it is missing; whatever
                // it returns is sent to the detail fragment after a successful update.
                val newEntity = viewModel.queryNewPlaylistById(getAlbumEntity?.albumId ?: -1)
                // 加载之前的内容
                val newAttrList = ArrayList<Attr>()
                // Only attribute codes already on the entry are sent. The listed codes take the
                // form or upload values, and any other code keeps its old value. A code the entry
                // lacks, such as a missing detailImage, is not added even when attrList has it.
                getAlbumEntity?.attrList?.forEach {
                    val attr = Attr(it.attrCode, it.attrValue, it.id)
                    // 针对更新的字段修改
                    when(it.attrCode){
                        "fileName" -> {
                            attr.attrValue = binding.tvImportMusicName.text.toString()
                        }
                        "fileSize" -> {
                            attr.attrValue = attrList.find { attr -> attr.attrCode == "fileSize" }?.attrValue ?: ""
                        }
                        "title" -> {
                            attr.attrValue = binding.etInputMusicName.text.toString()
                        }
                        "lyricist" -> {
                            attr.attrValue = binding.etImportMusicLyricist.text.toString()
                        }
                        "composer" -> {
                            attr.attrValue = binding.etImportMusicSongWriter.text.toString()
                        }
                        "detailImage" -> {
                            // 封面图片，直接取attrList 里的地址，默认给个空地址
                            attr.attrValue = attrList.find { attr -> attr.attrCode == "detailImage" }?.attrValue ?: ""
                        }
                    }
                    newAttrList.add(attr)
                }
                // 更新参数
                viewModel.updateImportMusicToPlaylist(uploadUrl, importMusicDuration?.toFloat() ?: 0f,
                    newAttrList,
                    getAlbumEntity?.id ?: -1, {
                            // On success the bundle uses the same albumId, from and fragmentName
                            // values as the import path; only the entity differs.
                            ULog.i("编辑导入音乐信息成功")
                        dismissLoading()
                        val bundle = Bundle()
                        // 传递一个可识别的 id
                        bundle.putLong("albumId", -1L)
                        bundle.putParcelable("entity", newEntity)
                        // 从那里跳转过来的
                        bundle.putString("from", "Import")
                        // 目标fragment 的名称
                        bundle.putString("fragmentName", "PetMusicListFragment")
                        // 跳转到歌单详情页
                        viewModel.navigateToFragment(bundle)
                    },{
                            ULog.i("编辑导入音乐信息失败")
                        dismissLoading()
                        safeContext()?.getString(R.string.gy_opr_fail).showToast()
                    })
            }
        }
    }

    // 重置音乐文件的ui样式
    private fun resetImportMusicView() {
        // Restores the unselected music look and blanks the name and size labels that the confirm
        // step reads for fileName.
        binding.ivImportMusicContentBg.visibility = View.GONE
        binding.tvImportMusicOpusSubTitle.setTextColor(Color.BLACK)
        binding.ivImportMusicContent.setImageResource(com.ixvonia.ui_tracker.R.drawable.icon_music_import)
        binding.ivImportMusicContent.setBackgroundResource(com.ixvonia.ui_tracker.R.drawable.bg_tracker_white_round_card_radius_8)

        binding.tvImportMusicName.text = ""
        binding.tvImportMusicSize.text = ""
    }

    // 重置封面图片的ui样式
    private fun resetCoverImageView() {
        // Restores the unselected cover look; it does not touch importCoverImageFile, so callers
        // clear it themselves.
        binding.ivImportAddCoverBg.visibility = View.GONE
        binding.tvImportMusicCoverSubTitle.setTextColor(Color.BLACK)
        binding.ivImportAddCover.setImageResource(com.ixvonia.ui_tracker.R.drawable.icon_build_new_playlist)
        binding.ivImportAddCover.setBackgroundResource(com.ixvonia.ui_tracker.R.drawable.bg_tracker_white_round_card_radius_8)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each visibility change asks the host PetMusicActivity, when it is one, to run
        // setCurrentFragment again.
        ULog.d("ImportLocalMusicFragment onHiddenChanged: $hidden")
        (activity as? PetMusicActivity)?.setCurrentFragment()
    }

    // 处理导入图片的返回结果
    fun handleImportImageResult(data: Intent?) {
        // 获取选中的图片 Uri
        if (data == null || data.data == null) {
            // A null Intent or an Intent with no data URI is only logged, and the current cover
            // state is left as it was.
            ULog.e("导入的图片数据为空")
            return
        }

        // 校验选中的图片
        val result = FilePickerHelper.validateSelectedImage(requireActivity(), data.data!!)
        // The helper returns success plus a URI; the cover flag is set on success even when that
        // URI is null and no copy is made.
        if (result.isSuccess) {
            isSelectCoverImage = true
            binding.tvImportMusicCoverSubTitle.setTextColor(Color.BLACK)


            // The copy reads the validated URI but takes its name from the original one; a later
            // pick with the same display name overwrites the earlier cached file.
            val imageUri = result.uri
            if (imageUri != null) {
                // 复制到缓存目录后显示在封面预览控件
                val cacheImageFile = copyFileToCache(imageUri,  getFileName(data.data!!))
                binding.ivImportAddCoverBg.visibility = View.VISIBLE
                // 使用 Glide 加载并显示到 ImageView
                Glide.with(requireActivity())
                    .load(cacheImageFile.path)
                    .centerCrop()
                    .into(binding.ivImportAddCoverBg)
                // 上传的时候取这个地址
                importCoverImageFile = cacheImageFile.path
                ULog.d("选择的封面图片路径：$importCoverImageFile")
            }
            // Switches the cover button to its delete look, so the next tap goes through the
            // clearing branch in initView.
            binding.ivImportAddCover.setImageResource(com.ixvonia.ui_tracker.R.drawable.icon_delete_white)
            binding.ivImportAddCover.setBackgroundResource(com.ixvonia.ui_tracker.R.drawable.comm_bg_55000000_round_12)

        } else {
            // A rejected image shows a toast, hides the preview, colors the subtitle red and
            // restores the add icon.
            safeContext()?.getString(R.string.tracker_import_cover_error).showToast()
            isSelectCoverImage = false
            binding.ivImportAddCoverBg.visibility = View.GONE
            binding.tvImportMusicCoverSubTitle.setTextColor(Color.RED)
            binding.ivImportAddCover.setImageResource(R.drawable.icon_build_new_playlist)
            binding.ivImportAddCover.setBackgroundResource(com.ixvonia.ui_tracker.R.drawable.bg_tracker_white_round_card_radius_8)
            return
        }
    }

    // 处理导入音乐文件的返回结果
    fun handleImportMusicResult(uri: Uri) {
        // The selection flag is set before any checks, and a later size or type rejection leaves
        // it true; the confirm step still blocks, because importMusicFile is cleared on rejection.
        isSelectImportMusic = true
        binding.tvImportMusicOpusSubTitle.setTextColor(requireActivity().getColor(R.color.color_black_50))
        // 选择完成音乐文件之后，需要判断是否已经勾选了协议
        btnCompleteStatus(binding.cbImportMusicAgreement.isChecked, true, false)
        binding.tvImportMusicOpusTitle.setTextColor(requireActivity().getColor(R.color.black))
        // 文件名称
        val fileName = getFileName(uri)
        ULog.d("选择的音乐文件名：$fileName")
        // 选择完成之后 需要复制到APP的缓存目录去
        val file = copyFileToCache(uri,  fileName)
        importMusicFile = file.path
        // The helper returns a pair: first tells whether the size is allowed, second is the
        // formatted text shown in the size label either way.
        val fileSize = FilePickerHelper.getFormattedFileSize(file.length())
        ULog.d("选择的音乐文件大小：${fileSize.second}")
        if(!fileSize.first) {
            importMusicFile = null
            // 文件大小不符合要求则不允许上传
            safeContext()?.getString(R.string.tracker_import_music_error).showToast()
            binding.tvImportMusicOpusSubTitle.setTextColor(Color.RED)
        } else {
            binding.tvImportMusicOpusSubTitle.setTextColor(requireActivity().getColor(R.color.color_black_50))
        }
        binding.tvImportMusicSize.text = fileSize.second
        // ui 做修改
        binding.ivImportMusicContentBg.visibility = View.VISIBLE
        // Even a rejected file gets the selected look and its size shown, with only the red
        // subtitle marking the rejection.
        binding.ivImportMusicContent.setImageResource(com.ixvonia.ui_tracker.R.drawable.icon_delete_white)
        binding.ivImportMusicContent.setBackgroundResource(com.ixvonia.ui_tracker.R.drawable.bg_build_new_playlist)
        // 提取音乐信息
        displayAudioInfo(uri, File(fileName))
    }

    // 将文件复制到应用缓存目录
    private fun copyFileToCache(uri: Uri,fileName: String): File {
        // Every picked file lands in the same "upload_files" folder, which is created the first
        // time it is needed.
        val cacheDir = File(requireActivity().cacheDir, "upload_files")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // Only the last path segment is kept, so "../x.mp3" becomes "x.mp3"; an empty name, "." or
        // ".." gets a timestamped name instead.
        val baseName = File(fileName).name
        val destName = if (baseName.isEmpty() || baseName == "." || baseName == "..") {
            "unknown_file_${System.currentTimeMillis()}"
        } else {
            baseName
        }
        val destFile = File(cacheDir, destName)
        // When the resolver returns no stream, nothing is written and the returned File may be
        // missing or still hold an earlier copy.
        requireActivity().contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(destFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        return destFile
    }

    private fun getFileName(uri: Uri): String {
        // This timestamped default is kept when the query returns no cursor or no rows, when
        // DISPLAY_NAME is absent, or when it is null.
        var fileName: String = "unknown_file_${System.currentTimeMillis()}"
        requireActivity().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex >= 0) {
                    fileName = cursor.getString(nameIndex) ?: fileName
                }
            }
        }
        return fileName
    }

    // 提取并展示音乐信息
    private fun displayAudioInfo(uri: Uri,file: File) {
        // Any exception from setDataSource or extraction rejects the file by clearing
        // importMusicFile.
        // 创建MediaMetadataRetriever对象
        val retriever = MediaMetadataRetriever()
        // The retriever is released on both the normal and the exception path.
        try {

            // 设置数据源
            retriever.setDataSource(requireActivity(), uri)

            // 获取音乐元数据
            // 时长
            val duration: Long = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L
            // A missing or non-numeric duration becomes 0, so the duration sent is 0.0 seconds.
            importMusicDuration = duration.toDouble() / 1000 // 转换为秒
            // 歌名
            val title: String? =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)?.apply {
                    // Metadata fills a field only when it is blank, so text the user or initData
                    // has already entered is kept; the composer and lyricist blocks below follow
                    // the same rule.
                    if(!isNullOrBlank() && binding.etInputMusicName.text.isNullOrBlank()) {
                        binding.etInputMusicName.setText(this)
                    }
                }
            // 作曲者
            val composer: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER)?.apply {
                if(!isNullOrBlank() && binding.etImportMusicSongWriter.text.isNullOrBlank()) {
                    binding.etImportMusicSongWriter.setText(this)
                }
            }
            // 获取作词者
            val lyricist: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_WRITER)
                ?.apply {
                    if(!isNullOrBlank() && binding.etImportMusicLyricist.text.isNullOrBlank()) {
                        binding.etImportMusicLyricist.setText(this)
                    }
                }
            // 检测MIME类型
            val mimeType: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)?.apply {
                if(!isNullOrBlank()) {
                    // 不支持的 MIME 类型或扩展名不允许上传
                    val suffix = FilePickerHelper.getFileExtension(file.name)
                    // For example "audio/mpeg" splits into two parts, so the check applies. The
                    // file is rejected when the full MIME string is not in the supported list or
                    // its extension is not supported. A MIME value without "/" skips the check.
                    val type = this.split("/")
                    if(type.size >= 2 && (!FilePickerHelper.supportMimetype().contains(this) || !FilePickerHelper.supportExtensions().contains(suffix))) {
                        importMusicFile = null
                        safeContext()?.getString(R.string.tracker_import_music_error).showToast()
                        binding.tvImportMusicOpusSubTitle.setTextColor(Color.RED)
                    }
                }
            }

            // 更新UI
            binding.tvImportMusicName.text = file.name

            // 释放资源
            retriever.release()

        } catch (e: Exception) {
            retriever.release()
            importMusicFile = null
            safeContext()?.getString(R.string.tracker_import_music_error).showToast()
            binding.tvImportMusicOpusSubTitle.setTextColor(Color.RED)
        }
    }

    override fun initData() {
        // Edit mode fills the form from the passed MusicListEntity; with any other type the form
        // starts empty.
        if(arguments?.getInt("type") == 1) {
            // 切换为了编辑模式
            val entity = arguments?.getParcelable<MusicListEntity>("entity")
            entity?.let { music ->
                ULog.d("导入音乐页面，编辑音乐信息")
                var coverUrl = ""
                music.attrList.forEach {
                    when(it.attrCode){
                        "fileName" -> {
                            binding.tvImportMusicName.text = it.attrValue
                        }
                        "fileSize" -> {
                            it .attrValue?.toLongOrNull()?.let { size ->
                                binding.tvImportMusicSize.text = FilePickerHelper.getFormattedFileSize(
                                    size
                                ).second
                            }
                        }
                        "title" -> {
                            // The title is set only when the field is blank, while lyricist and
                            // composer overwrite whatever the fields hold.
                            if(binding.etInputMusicName.text.isNullOrBlank()) {
                                binding.etInputMusicName.setText(it.attrValue)
                            }
                        }
                        "lyricist" ->{
                            binding.etImportMusicLyricist.setText(it.attrValue)
                        }
                        "composer" ->{
                            binding.etImportMusicSongWriter.setText(it.attrValue)
                        }
                        "detailImage" ->{
                            coverUrl = it.attrValue ?: ""
                        }
                    }
                }
                // 编辑图片展示
                if(!coverUrl.isNullOrEmpty()) {
                    // Storing the remote URL here means the confirm step skips the cover upload
                    // and, while the cover stays selected, resends the entity's detailImage.
                    isSelectCoverImage = true
                    importCoverImageFile = coverUrl
                    // 显示在封面预览控件
                    binding.ivImportAddCoverBg.visibility = View.VISIBLE
                    // 使用 Glide 加载并显示到 ImageView
                    Glide.with(requireActivity())
                        .load(coverUrl)
                        .centerCrop()
                        .into(binding.ivImportAddCoverBg)

                    binding.ivImportAddCover.setImageResource(com.ixvonia.ui_tracker.R.drawable.icon_delete_white)
                    binding.ivImportAddCover.setBackgroundResource(com.ixvonia.ui_tracker.R.drawable.comm_bg_55000000_round_12)
                }
                // 查看是否有文件
                importMusicFile = music.url
                if(!importMusicFile.isNullOrEmpty()) {
                    isSelectImportMusic = true
                }
                // The entry's stored duration is kept, because no new metadata is read unless
                // another file is picked.
                importMusicDuration = music.fileSecond
                // 有文件地址时展示已选择状态
                if(importMusicFile != null) {
                    // The selected look is shown whenever the URL is non-null, even when it is
                    // empty and isSelectImportMusic stays false.
                    binding.ivImportMusicContentBg.visibility = View.VISIBLE
                    binding.ivImportMusicContent.setImageResource(com.ixvonia.ui_tracker.R.drawable.icon_delete_white)
                    binding.ivImportMusicContent.setBackgroundResource(com.ixvonia.ui_tracker.R.drawable.bg_build_new_playlist)

                }

            }
        }
    }

    override fun doBusiness() {
    }

    override fun isShowBottomPlayMusicStatus(): Boolean  = false
}
