/*
 * Runs the camera, album and crop flows for a screen that implements ActivityResultHandler.
 * takePhoto checks the camera permission, explaining and requesting it if needed, before
 * openCamera prepares a target file and launches the capture. cropPhoto defaults to the last
 * captured imageUri, and cutPhoto hands the crop result to cutPhotoComplete. imageUri, outputUri
 * and mCropFileTempFile live in this singleton and are overwritten on every run, so only one flow
 * can be in progress at a time.
 */
package com.ixvonia.ui_tracker.util.photo

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ixvonia.app_core.permission.callback.OnExplainListener
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.sdk.utils.UriUtils
import com.ixvonia.ui.common.util.PermissionManager
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.util.LaunchPhotoPickerHelper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 处理相机、从相册中选择图片的功能
 */
object PhotoHelper {
    private const val TAG = "PhotoHelper"

    private val mTakePhotoPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

    /**
     * Set by openCamera before the capture is launched, and used as cropPhoto's default source.
     */
    var imageUri: Uri? = null

    /**
     * Points at the crop output file. saveBitmap also reassigns it, so it holds whichever of the
     * two ran last.
     */
    var mCropFileTempFile: File? = null

    /**
     * The crop output Uri. cutPhoto falls back to it when the result Intent carries no Uri.
     */
    private var outputUri: Uri? = null

    fun takePhoto(activity: FragmentActivity, activityResultHandler: ActivityResultHandler) {
        // The only permission checked is CAMERA, and once granted the camera opens at once without
        // a dialog.
        if (XXPermissions.isGranted(activity, *mTakePhotoPermissions)) {
            openCamera(activity, activityResultHandler)
        } else {
            val title = StringUtils.getString(R.string.ui_desk_online_camera_permission_title)
            val message = StringUtils.getString(R.string.ui_track_camera_permission_description)
            // The first callback only logs a refusal, and the second opens the settings page. The
            // real permission request starts only when the explain listener reports start as true.
            PermissionManager.showExplainDialog(activity, mTakePhotoPermissions,
                title,
                message,
                {
                    ULog.d(TAG, "拒绝相机、读取图片等权限")
                },
                { activity, s ->
                    ULog.d(TAG, "拒绝相机、读取图片等权限，跳转至设置页面: $s")
                    PermissionManager.jumpSettingPageDialog(
                        activity as Activity,
                        Manifest.permission.CAMERA
                    )
                }, object : OnExplainListener.ShouldRequest {
                    override fun continueRequest(start: Boolean) {
                        if (start) {
                            requestTakePhotoPermission(activity, activityResultHandler)
                        }
                    }
                })
        }
    }

    fun openCamera(activity: FragmentActivity, activityResultHandler: ActivityResultHandler
    ) {
        // The file name is fixed, so each capture overwrites the previous image in the external
        // cache.
        val outputImage = File(activity.externalCacheDir, "output_image.jpg")
        try {
            if (!outputImage.exists()) {
                outputImage.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val imageUri = UriUtils.file2Uri(outputImage)
        PhotoHelper.imageUri = imageUri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // imageUri is already updated even if no take-photo launcher is provided and nothing is
        // launched.
        activityResultHandler.mTakePhotoLauncher?.launch(intent)
    }

    fun cropPhoto(
        activity: FragmentActivity,
        uri: Uri? = imageUri,
        activityResultHandler: ActivityResultHandler
    ) {

        // On SDK 30 and above the output goes to the public Pictures folder with a timestamped
        // name, so every crop gets a new file. Older versions reuse one fixed file in the external
        // cache.
        mCropFileTempFile =  if (Build.VERSION.SDK_INT > 29) { // 保存在公共目录
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "crop_image" + System.currentTimeMillis() + ".jpg")
        } else {
            File(activity.externalCacheDir, "crop_image.jpg")
        }
        try { if (!mCropFileTempFile!!.exists()) { mCropFileTempFile!!.createNewFile() } } catch (e: IOException) { e.printStackTrace() }
        // A content Uri from the app's FileProvider, which the crop activity may write through the
        // grant below.
        outputUri = UriUtils.file2Uri(
            mCropFileTempFile
        )

        // This action string is not a public SDK constant. The crop works only if an installed
        // activity handles it.
        val intent = Intent("com.android.camera.action.CROP")
        // Lets the crop activity read the source Uri it is given and write the output Uri, which is
        // also put in the ClipData so that the grant covers it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.clipData = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri)
        intent.setDataAndType(
            uri,
            "image/*"
        )
        // aspectX and aspectY both set to 1 ask for a square crop. return-data false asks the crop
        // activity to write to EXTRA_OUTPUT rather than return the bitmap in the extras.
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("crop", "true")
        intent.putExtra("scale", true)
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        intent.putExtra(
            "outputFormat",
            Bitmap.CompressFormat.JPEG.toString()
        )
        intent.putExtra("noFaceDetection", true)

        // With no crop launcher, no crop is started and cutPhoto is never reached.
        activityResultHandler.mCutPhotoLauncher?.launch(intent)

    }

    private fun requestTakePhotoPermission(
        activity: FragmentActivity,
        activityResultHandler: ActivityResultHandler
    ) {
        // The camera opens only when every requested permission is granted. A denial is only
        // logged.
        XXPermissions.with(activity)
            .permission(*mTakePhotoPermissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        openCamera(activity, activityResultHandler)
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    ULog.d(TAG, "拒绝权限:$permissions $doNotAskAgain")
                }
            })
    }

    fun cutPhoto(activity: FragmentActivity, result: ActivityResult?, activityResultHandler: ActivityResultHandler) {
        ULog.d(TAG, "mCutPhotoLauncher result: $result ${result?.data}")
        val data = result?.data
        if (data != null || result?.resultCode == Activity.RESULT_OK) {
            // A crop result without an Intent is ignored unless it succeeded. When there is no Uri,
            // the file passed to the crop activity as EXTRA_OUTPUT is used instead.
            val uri = data?.data ?: outputUri
            // uri is null only when the result carries no Uri and no cropPhoto call has set
            // outputUri in this process.
            if (uri != null) {
                activityResultHandler.cutPhotoComplete(uri)
            }
        }
    }

    fun selectFromAlbum(activity: FragmentActivity, activityResultHandler: ActivityResultHandler) {
        // The activity is not used. Picked images arrive through the callback registered with
        // mPickMultipleMedia.
        LaunchPhotoPickerHelper.launchPhotoPicker(activityResultHandler.mPickMultipleMedia)
    }

    /**
     * Reads uri.path as a filesystem path, so this works only for file Uris, such as those from
     * saveBitmap, whose path is a readable file.
     */
    fun decodeSampledBitmapFromUri(
        uri: Uri?,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        // 使用 Uri 解码 Bitmap
        val path = uri?.path

        // 先仅解码 Bitmap 的尺寸
        val options = BitmapFactory.Options().apply {
            // The first pass only fills outWidth and outHeight, without allocating pixels.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)

        // 计算 inSampleSize 值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // 使用新的 inSampleSize 值解码 Bitmap，并返回结果
        return BitmapFactory.decodeFile(path, options.apply {
            // Must be reset, or the second pass would again return only the bounds.
            inJustDecodeBounds = false
        })
    }

    /**
     * Halves repeatedly while both halved sides still reach the request. For example, a 4000x3000
     * image with a 500x500 request gives halves of 2000x1500, which pass at 1 and 2 and fail at 4
     * (375 < 500), so the result is 4 and the decode is 1000x750. If the bounds decode failed,
     * both sides are 0 and the result stays 1.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // 计算 inSampleSize，该值为 2 的次幂，
            // 并保证 Bitmap 的宽度和高度均不小于请求值
            while (halfHeight / inSampleSize >= reqHeight
                && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * 根据drawable的id，将Drawable保存为缓存目录中的图片文件并返回其Uri
     */
    fun saveDrawableById(activity: FragmentActivity, drawableId: Int, name: String = "temp.png"): Uri? {
        val drawable = activity.resources.getDrawable(drawableId)
        val bitmap: Bitmap? = drawableToBitmap(drawable)
        if (bitmap != null) {
            // PNG is lossless, which keeps the drawable's transparency.
            return saveBitmap(activity, bitmap, name, Bitmap.CompressFormat.PNG)
        }
        return null
    }


    /**
     * Drawable转换为Bitmap
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        // The resource must be a BitmapDrawable. Vector, shape or other drawables make this cast
        // throw ClassCastException.
        return (drawable as BitmapDrawable).bitmap
    }

    private fun saveBitmap(activity: FragmentActivity, bitmap: Bitmap, name: String, format: Bitmap.CompressFormat): Uri? {

        // 保存图片到沙盒中的文件夹
        val imageFile = File(activity.cacheDir, name)
        try {
            val fos = FileOutputStream(imageFile)
            bitmap.compress(format, 100, fos)
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // This replaces any crop output file reference set by cropPhoto.
        mCropFileTempFile = imageFile
        // Returns a plain file Uri, whose path decodeSampledBitmapFromUri can read directly.
        return Uri.fromFile(imageFile)

    }


}
