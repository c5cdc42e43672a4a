package com.lanrotor.lansatra.host

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The phone's document picker (the system's Files app) with one file on the phone: the file the
 * user picks (the start runner's `-Dstart.pick`, or a test's). The picker answers
 * ACTION_OPEN_DOCUMENT and ACTION_GET_CONTENT; what it hands back ([pickedFile]) is the file's
 * document Uri, which the app reads through its ContentResolver (name, size and bytes), as from
 * the system's external storage provider.
 */
object DocumentPicker {
    const val AUTHORITY = "com.android.externalstorage.documents"
    val component = ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity")
    var file: File? = null

    /** Puts the picker on the phone with [picked] as the file the user picks. */
    fun install(context: Context, picked: File) {
        file = picked
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(component)
            for (action in listOf(Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_GET_CONTENT)) {
                addIntentFilterForActivity(component, IntentFilter(action).apply {
                    addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("*/*")
                })
            }
        }
        Robolectric.buildContentProvider(PickedFileProvider::class.java).create(AUTHORITY)
    }

    /** Whether [intent] asks the picker for a file (directly or through the system's chooser). */
    fun asks(intent: Intent): Boolean {
        @Suppress("DEPRECATION")
        val asked = if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) else intent
        return asked?.action == Intent.ACTION_OPEN_DOCUMENT || asked?.action == Intent.ACTION_GET_CONTENT
    }

    /** The picker's result: the picked file's document Uri, readable by the app. */
    fun pickedFile(): Intent = Intent()
        .setData(DocumentsContract.buildDocumentUri(AUTHORITY, "primary:Download/${file!!.name}"))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    /** The external storage provider's side for the picked file: its name, size and bytes. */
    class PickedFileProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(file!!.name, file!!.length())) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
