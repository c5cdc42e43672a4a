/*
 * Tests the pet music page of a T20 in Robolectric against the test server's catalogue, playlists
 * and songs. openMusic binds the tracker, waits for its authorisation, opens the page through the
 * router and waits for the catalogue's album to show. Every later step finds views with find,
 * which searches the shown view tree, and waits through await because lists and dialogs fill
 * asynchronously. Two tests build a playlist through the playlist dialog, open it and rename it,
 * then check the server's playlists or the description dialog. The third walks the import path:
 * the terms links, the terms page's JavaScript bridge call, a document picker result for a
 * temporary file, then naming and confirming. It ends by comparing the uploaded bytes with the
 * file.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import android.Manifest
import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui.main.privacy_agreement.PrivacyAndAgreementActivity
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.lanrotor.lansatra.host.DocumentPicker
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.standin.TrackerArea
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files
import com.ixvonia.ui_tracker.R

/**
 * Pet music shows the albums of the server's catalogue, and an album its songs; a playlist
 * the user builds can be renamed; a song the user imports from the phone is uploaded.
 */
@RunWith(RobolectricTestRunner::class)
class PetMusicActivityTest {

    /**
     * The T20 for which every test binds the tracker and opens pet music.
     */
    private val imei = "860000000000049"

    @After
    fun finish() = TrackerServiceTesting.finish()

    /** Pet music of the user's T20, its home showing the catalogue's album. */
    private fun openMusic(email: String): PetMusicActivity {
        TrackerServiceTesting.startApp()
        TrackerServiceTesting.bindTracker(TrackerServiceTesting.signIn(email), TrackerArea.Tracker(imei, "T20", "Rex"))
        TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, imei, "T20", "PET")
        // Pet music is only opened after the pet/position request shows the tracker is authorised.
        await("the tracker is authorised") { TrackerServiceTesting.server.received.any { it.path.endsWith("uclgwapp/pet/position") } }

        TheRouter.build(BaseApplication.getInstance().routeManager.petMusic).withString("deviceImei", imei).navigation()
        val page = TrackerServiceTesting.next(PetMusicActivity::class.java)
        // Waits for the catalogue's album name among the page's shown texts.
        await("the album of the catalogue shows") { "Calm evening" in texts(page.window.decorView, shownOnly = true) }
        return page
    }

    @Test
    fun theCataloguesAlbumsShowAndABuiltPlaylistIsRenamed() {
        val page = openMusic("music@example.com")

        // The user opens the album: its songs are listed.
        var item: View = find(page.window.decorView) { it is TextView && it.text.toString() == "Calm evening" }!!
        // Climbs to the view whose parent is the RecyclerView, which is the row that takes the
        // click; a label outside any RecyclerView would end in a failed cast at the top of the
        // tree.
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        await("the album's first song shows") { "Low hum" in texts(page.window.decorView, shownOnly = true) }
        // Only checks that the total count's text contains a 2.
        assertTrue(page.findViewById<TextView>(com.ixvonia.ui_tracker.R.id.tv_music_count_total).text.contains("2"))

        // Back on the home page, the user builds a playlist, opens it and renames it.
        fun nameAndConfirm(name: String) {
            // Waits for a showing dialog that has the playlist title field, then fills the newest
            // such dialog; both building and renaming are answered through a dialog with this
            // field.
            await("the playlist dialog shows") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.et_playlist_title) != null } }
            val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.et_playlist_title) != null }
            dialog.findViewById<TextView>(R.id.et_playlist_title).text = name
            dialog.findViewById<View>(R.id.tv_confirm_build).performClick()
        }
        // Back leaves the album for the home page, where the build button is.
        page.onBackPressedDispatcher.onBackPressed()
        await("the home page shows again") { find(page.window.decorView) { it.id == R.id.iv_build_new_playlist } != null }
        find(page.window.decorView) { it.id == R.id.iv_build_new_playlist }!!.performClick()
        nameAndConfirm("Walks")
        await("the built playlist is listed") { "Walks" in texts(page.window.decorView, shownOnly = true) }
        item = find(page.window.decorView) { it is TextView && it.text.toString() == "Walks" }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        // Opens the built playlist, whose page has the edit button.
        item.performClick()
        await("the playlist opens") { find(page.window.decorView) { it.id == R.id.iv_edit_album } != null }
        find(page.window.decorView) { it.id == R.id.iv_edit_album }!!.performClick()
        nameAndConfirm("Long walks")
        await("the new name shows") { find(page.window.decorView) { it.id == R.id.tv_album_name && (it as TextView).text.toString() == "Long walks" } != null }
        // The rename must also reach the server's playlists.
        assertTrue(TrackerServiceTesting.area.playlists.any { it.title == "Long walks" })
    }

    /** After the user renames a built playlist, its description dialog shows the new name and description. */
    @Test
    fun aRenamedPlaylistsDescriptionShowsTheNewText() {
        val page = openMusic("describe@example.com")
        fun nameAndConfirm(name: String, description: String) {
            await("the playlist dialog shows") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.et_playlist_title) != null } }
            val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.et_playlist_title) != null }
            dialog.findViewById<TextView>(R.id.et_playlist_title).text = name
            // This test also sets the description, which the description dialog must show after
            // the rename.
            dialog.findViewById<TextView>(R.id.et_playlist_description).text = description
            dialog.findViewById<View>(R.id.tv_confirm_build).performClick()
        }
        find(page.window.decorView) { it.id == R.id.iv_build_new_playlist }!!.performClick()
        nameAndConfirm("Walks", "Morning")
        await("the built playlist is listed") { "Walks" in texts(page.window.decorView, shownOnly = true) }
        var item: View = find(page.window.decorView) { it is TextView && it.text.toString() == "Walks" }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        await("the playlist opens") { find(page.window.decorView) { it.id == R.id.iv_edit_album } != null }
        find(page.window.decorView) { it.id == R.id.iv_edit_album }!!.performClick()
        nameAndConfirm("Long walks", "Evening")
        await("the new name shows") { find(page.window.decorView) { it.id == R.id.tv_album_name && (it as TextView).text.toString() == "Long walks" } != null }

        // The description dialog shows the title in its tip view and the description in its
        // content view.
        find(page.window.decorView) { it.id == R.id.tv_album_desc }!!.performClick()
        await("the description dialog shows") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tv_music_album_desc_tip) != null } }
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.tv_music_album_desc_tip) != null }
        assertEquals("Long walks", dialog.findViewById<TextView>(R.id.tv_music_album_desc_tip).text.toString())
        assertEquals("Evening", dialog.findViewById<TextView>(R.id.tv_music_album_desc_content).text.toString())
    }

    /**
     * The user imports a song: agrees to the upload terms on their web page, picks the file in the
     * phone's document picker, names it and confirms; the file is uploaded and the song is added to
     * the user's imported songs at the server.
     */
    @Test
    fun anImportedSongIsUploadedAndAdded() {
        val page = openMusic("songs@example.com")
        find(page.window.decorView) { it.id == R.id.ll_import_local_music }!!.performClick()
        await("the import page shows") { find(page.window.decorView) { it.id == R.id.iv_import_music_content } != null }

        // The terms' link, the dialog's link to their page, and the page's agree (it calls the app's bridge).
        fun tapLink(text: TextView) = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).last().onClick(text) }
        tapLink(find(page.window.decorView) { it.id == R.id.tv_import_music_agreement } as TextView)
        await("the terms dialog shows") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tv_import_music_agreement) != null } }
        // The terms dialog's own link opens the terms page.
        tapLink(ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById(R.id.tv_import_music_agreement))
        val terms = TrackerServiceTesting.next(PrivacyAndAgreementActivity::class.java)
        // Calls the page's JavaScript interface as the web page's agree button would, with the
        // upload music type.
        terms.JSApi().agreeTerms("""{"type":"uploadMusic"}""")

        // The user picks the song in the phone's document picker.
        val song = File(Files.createTempDirectory("music").toFile(), "Tide hum.mp3").apply { writeBytes(ByteArray(4096) { (it % 251).toByte() }) }
        shadowOf(page.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // DocumentPicker is given the song for this activity; pickedFile below gives the result
        // intent that carries it.
        DocumentPicker.install(page, song)
        find(page.window.decorView) { it.id == R.id.iv_import_music_content }!!.performClick()
        // The picker the page started for a result; receiveResult answers it with RESULT_OK, as if
        // the user had picked the song.
        val picker = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, DocumentPicker.pickedFile())
        await("the picked file shows") { "Tide hum.mp3" in texts(page.window.decorView, shownOnly = true) }

        page.findViewById<TextView>(R.id.et_input_music_name).text = "Tide hum"
        // The agreement checkbox is ticked before confirm.
        page.findViewById<View>(R.id.cb_import_music_agreement).performClick()
        page.findViewById<View>(R.id.btn_confirm).performClick()
        await("the song is added") { TrackerServiceTesting.area.songs.values.any { it.name == "Tide hum" } }
        val added = TrackerServiceTesting.area.songs.values.single { it.name == "Tide hum" }
        // The song's URL ends in the numeric id of the stored file, so the upload's bytes are
        // looked up by that id and must equal the file's; toLong throws if that segment is not a
        // number.
        assertArrayEquals(song.readBytes(), TrackerServiceTesting.area.files.getValue(added.url.substringAfterLast('/').toLong()).bytes)
    }

    /**
     * Depth-first search in child order for the first shown view that matches; it does not check
     * width, so a shown view not yet measured can match.
     */
    private fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view) && view.isShown) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }
}
