/*
 * Checks under Robolectric that PhotoHelper.cropPhoto starts a crop activity whose output is a
 * content Uri the crop app may write. A bare FragmentActivity supplies the result launcher, and
 * the shared storage is pointed at a temp folder. The test then reads the intent Robolectric
 * recorded. Bytes written through the app's ContentResolver to that Uri must land in
 * PhotoHelper.mCropFileTempFile, which ties the Uri to the file the helper keeps.
 */
package com.ixvonia.ui_tracker.util.photo

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.lanrotor.lansatra.host.freshApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class PhotoHelperTest {

    /** The crop app is handed an output it may write: the app's own content Uri, granted for writing. */
    @Test
    fun theCropAppIsGrantedTheOutputItWrites() {
        // freshApp resets the singletons and stores left by earlier tests and reruns the app's
        // init, so the helper works against this test's Application.
        val app = freshApp()
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As on a phone, the public Pictures folder is inside the shared storage.
        val storage = Files.createTempDirectory("storage")
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        // The Pictures folder is created up front so that files can be made under it.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        // The callback is empty: only the start of the crop activity is checked, and no result is
        // ever delivered.
        val launcher = page.activityResultRegistry.register("crop", ActivityResultContracts.StartActivityForResult()) {}
        PhotoHelper.cropPhoto(page, Uri.parse("content://media/external/images/media/1"), object : ActivityResultHandler {
            override val mCutPhotoLauncher = launcher
            override fun cutPhotoComplete(uri: Uri) {}
        })

        val crop = shadowOf(page).nextStartedActivityForResult.intent
        val output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals("content", output.scheme)
        assertTrue(crop.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION != 0)
        // The platform grants URI permissions for Uris in the intent's data and clip data, so the
        // output Uri must also sit in clipData for the write grant to reach it.
        assertEquals(output, crop.clipData!!.getItemAt(0).uri)
        app.contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        // A length of 3 shows that the Uri resolves to the helper's temp file.
        assertEquals(3L, PhotoHelper.mCropFileTempFile!!.length())
    }
}
