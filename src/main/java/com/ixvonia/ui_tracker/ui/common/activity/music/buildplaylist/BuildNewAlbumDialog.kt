/*
 * Shows one shared dialog for creating or editing a playlist entity. The current binding, dialog,
 * cover path and edited entity live in object-level fields, so only one dialog's state exists at a
 * time. showDialog resets that state, inflates the layout, wires listeners through initView and
 * prefills fields from an existing entity's attributes. The cover picker's result must be routed
 * by the host to handleActivityResult, which validates the image, copies it into the cache and
 * previews it. Confirming with a non-empty title hands an updated or new entity, carrying
 * detailImage, title and remark attributes, to the callback.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.buildplaylist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.pet.music.Attr
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.DialogBuildNewPlaylistBinding
import com.ixvonia.ui_tracker.ui.common.activity.music.EmojiLengthFilter
import com.ixvonia.ui_tracker.ui.common.activity.music.FilePickerHelper
import java.io.File
import java.io.FileOutputStream

object BuildNewAlbumDialog {
    /**
     * Maximum lengths given to EmojiLengthFilter for the title and description inputs.
     */
    private const val INPUT_TEXT_TITLE_COUNT = 50
    private const val INPUT_DESCRIPTION_COUNT = 300
    private var binding: DialogBuildNewPlaylistBinding? = null

    private var isSelectorImage: Boolean = false
    private var dialog: CustomDialog? = null
    /**
     * Empty means no cover. Otherwise it holds either the stored detailImage value of the edited
     * entity or the path of a copy in the cache directory, and it is written into the detailImage
     * attribute on confirm.
     */
    private var imageUri: String = ""
    /**
     * Playlist being edited, or null when building a new one; on confirm it is changed in place
     * rather than copied.
     */
    private var entity: PetPlayListEntity? = null

    /**
     * Request code passed to FilePickerHelper.selectImageForDialog when the cover picker is
     * launched.
     */
    const val IMAGE_PICKER_REQUEST_CODE = 1001
    fun showDialog(
        activity: AppCompatActivity?,
        entity: PetPlayListEntity?,
        launcher: ActivityResultLauncher<PickVisualMediaRequest>?,
        callBack: ((entity: PetPlayListEntity) -> Unit)? = null,
    ) {
        val layoutInflater =
            activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Clears the cover left by a previous showing, since these fields outlive each dialog.
        isSelectorImage = false
        imageUri = ""
        BuildNewAlbumDialog.entity = entity
        binding = DialogBuildNewPlaylistBinding.bind(DialogBuildNewPlaylistBinding.inflate(layoutInflater).root)
        binding?.root?.let {
            dialog = CustomDialog(activity, it, false, false) {

            }
            // Runs after the dialog is assigned, because the cancel listener set up in initView
            // dismisses the dialog through that field.
            initView(activity = activity, launcher = launcher, callBack = callBack)
        }
        // Edit mode switches the heading and prefills the inputs by attrCode. Unrecognised codes
        // are ignored, and if a code repeats, the last occurrence wins.
        entity?.let {
            binding?.tvNewBuildPlaylistTitle?.text =
                activity!!.getString(R.string.tracker_edit_music_title)
            BuildNewAlbumDialog.entity = entity

            for (attr in it.attrList) {
                when (attr.attrCode) {
                    "title" -> {
                        binding?.etPlaylistTitle?.setText(attr.attrValue)
                    }

                    "remark" -> {
                        binding?.etPlaylistDescription?.setText(attr.attrValue)
                    }

                    "detailImage" -> {
                        // An empty stored cover leaves the add-cover state. Otherwise the stored
                        // value becomes imageUri, so confirming without touching the cover keeps
                        // it, and the button turns into a delete icon.
                        if (attr.attrValue.isNotEmpty()) {
                            binding?.let { viewBinding ->
                                isSelectorImage = true
                                imageUri = attr.attrValue
                                binding?.ivPlaylistAddCoverBg?.visibility = View.VISIBLE
                                binding?.ivPlaylistAddCover?.setImageResource(R.drawable.icon_delete_white)
                                Glide.with(activity)
                                    .load(attr.attrValue)
                                    .centerCrop()
                                    .placeholder(R.drawable.comm_banner_default_bg)
                                    .error(R.drawable.comm_banner_default_bg)
                                    .into(viewBinding.ivPlaylistAddCoverBg)
                            }
                        }
                    }
                }
            }
        }
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * A missing result or URI is only logged and leaves the current cover as it was.
     */
    fun handleActivityResult(data: Intent?, activity: Activity) {
        val selectedUri = data?.data
        if (selectedUri != null) {
            val validationResult =
                FilePickerHelper.validateSelectedImage(activity, selectedUri)
            handleImageValidationResult(activity, validationResult)
        } else {
            ULog.e("BuildNewAlbumDialog", "Image selection failed: URI is null")
        }

    }


    private fun initView(
        activity: Activity?,
        launcher: ActivityResultLauncher<PickVisualMediaRequest>?,
        callBack: ((entity: PetPlayListEntity) -> Unit)?,
    ) {
        binding?.etPlaylistTitle?.filters =
            arrayOf(EmojiLengthFilter(INPUT_TEXT_TITLE_COUNT))
        binding?.etPlaylistDescription?.filters =
            arrayOf(EmojiLengthFilter(INPUT_DESCRIPTION_COUNT))
        // The cover button toggles. While a preview is visible, a click clears the cover and
        // returns. Otherwise it opens the picker, but only when both activity and launcher were
        // supplied.
        binding?.ivPlaylistAddCover?.setOnClickListener {
            binding?.let {
                if (it.ivPlaylistAddCoverBg.visibility == View.VISIBLE) {
                    isSelectorImage = false
                    imageUri = ""
                    binding?.ivPlaylistAddCoverBg?.visibility = View.GONE
                    binding?.ivPlaylistAddCover?.setImageResource(R.drawable.icon_build_new_playlist_cover)
                    return@setOnClickListener
                }
            }
            if (activity != null && launcher != null) {
                FilePickerHelper.selectImageForDialog(
                    activity = activity,
                    filePickerLauncher = launcher,
                    requestCode = IMAGE_PICKER_REQUEST_CODE
                )
            }
        }
        binding?.tvCancelBuild?.setOnClickListener {
            dialog?.dismiss()
        }
        binding?.tvConfirmBuild?.setOnClickListener {
            // The title is the only required input; the description may be empty.
            if (binding?.etPlaylistTitle?.text?.isNotEmpty() == true) {
                // Attributes are always built in the order detailImage, title, remark, each with
                // id 0, and they replace the whole existing attribute list.
                val attrList = arrayListOf(
                    Attr(
                        attrCode = "detailImage",
                        attrValue = imageUri,
                        id = 0,
                    ),
                    Attr(
                        attrCode = "title",
                        attrValue = binding?.etPlaylistTitle?.text.toString(),
                        id = 0,
                    ),
                    Attr(
                        attrCode = "remark",
                        attrValue = binding?.etPlaylistDescription?.text.toString(),
                        id = 0,
                    )
                )
                // An existing entity is updated in place: functionName receives the title text and
                // collectionCover receives the description text, exactly as assigned here. With no
                // entity, a new one is built from the same attributes and texts, with the current
                // time in two positions.
                callBack?.invoke(
                    entity?.apply {
                        this.attrList = attrList
                        this.updateTimestamp = System.currentTimeMillis()
                        this.functionName = binding?.etPlaylistTitle?.text.toString()
                        this.collectionCover = binding?.etPlaylistDescription?.text.toString()
                    } ?: PetPlayListEntity(
                        0L,
                        attrList,
                        System.currentTimeMillis(),
                        0.0F,
                        System.currentTimeMillis(),
                        0,
                        4,
                        binding?.etPlaylistTitle?.text.toString(),
                        binding?.etPlaylistDescription?.text.toString()
                    )
                )
            } else {
                // An empty title marks the title label red and skips the callback, so no entity is
                // produced.
                binding?.tvInputTitle?.setTextColor(Color.RED)
            }
        }
    }

    private fun handleImageValidationResult(
        activity: Activity,
        result: FilePickerHelper.ImageSelectionResult,
    ) {
        if (result.isSuccess) {
            // A success with a null uri does nothing.
            result.uri?.let { uri ->
                isSelectorImage = true
                val fileName = getFileName(activity, uri)
                // The picked content is copied into the app cache, and its file path, not the
                // content URI, becomes the cover value.
                val copiedFile = copyFileToCache(activity, uri, fileName)
                imageUri = copiedFile.path
                binding?.ivPlaylistAddCoverBg?.visibility = View.VISIBLE
                dialog?.context?.let {
                    Glide.with(it)
                        .load(imageUri)
                        .centerCrop()
                        .into(binding?.ivPlaylistAddCoverBg ?: return)
                    binding?.ivPlaylistAddCover?.setImageResource(R.drawable.icon_delete_white)
                }

            }
        } else {
            // A failed validation hides the preview, marks the cover subtitle red and restores the
            // add-cover icon.
            binding?.ivPlaylistAddCoverBg?.visibility = View.GONE
            binding?.tvPlaylistCoverSubTitle?.setTextColor(Color.RED)
            binding?.ivPlaylistAddCover?.setImageResource(R.drawable.icon_build_new_playlist_cover)

        }
    }

    /**
     * 获取文件名
     */
    private fun getFileName(activity: Activity, uri: Uri): String {
        // Timestamped fallback used when the query returns no cursor, no rows, no DISPLAY_NAME
        // column or a null name.
        var fileName: String = "unknown_file_${System.currentTimeMillis()}"

        activity.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val displayNameIndex =
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (displayNameIndex >= 0) {
                    fileName = cursor.getString(displayNameIndex) ?: fileName
                }
            }
        }

        return fileName
    }

    /**
     * 将Uri对应的文件复制到缓存目录
     */
    private fun copyFileToCache(activity: Activity, uri: Uri, fileName: String): File {
        // Subfolder of the cache directory, created on first use.
        val tempDir = File(activity.cacheDir, "upload_files")
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }

        // Keeps only the last path segment of the display name, so "a/b/cover.jpg" becomes
        // "cover.jpg". An empty name, "." or ".." falls back to a timestamped name.
        val baseName = File(fileName).name.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: "unknown_file_${System.currentTimeMillis()}"
        // A later pick with the same name writes to the same file, and FileOutputStream replaces
        // its earlier contents.
        val tempFile = File(tempDir, baseName)

        // When no input stream can be opened, nothing is copied, yet the File is still returned
        // and its path is used.
        activity.contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(tempFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }

        return tempFile
    }

}
