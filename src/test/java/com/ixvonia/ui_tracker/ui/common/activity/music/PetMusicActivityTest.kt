package com.ixvonia.ui_tracker.ui.common.activity.music

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.standin.TrackerArea
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.ixvonia.ui_tracker.R

/**
 * Job 49: pet music shows the albums of the server's catalogue, and an album its songs; a playlist
 * the user builds can be renamed.
 */
@RunWith(RobolectricTestRunner::class)
class PetMusicActivityTest {

    private val imei = "860000000000049"

    @After
    fun finish() = TrackerServiceTesting.finish()

    @Test
    fun theCataloguesAlbumsShowAndABuiltPlaylistIsRenamed() {
        TrackerServiceTesting.startApp()
        TrackerServiceTesting.bindTracker(TrackerServiceTesting.signIn("music@example.com"), TrackerArea.Tracker(imei, "T20", "Rex"))
        TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, imei, "T20", "PET")
        await("the tracker is authorised") { TrackerServiceTesting.server.received.any { it.path.endsWith("uclgwapp/pet/position") } }

        TheRouter.build(BaseApplication.getInstance().routeManager.petMusic).withString("deviceImei", imei).navigation()
        val page = TrackerServiceTesting.next(PetMusicActivity::class.java)
        await("the album of the catalogue shows") { "Calm evening" in texts(page.window.decorView, shownOnly = true) }

        // The user opens the album: its songs are listed.
        var item: View = find(page.window.decorView) { it is TextView && it.text.toString() == "Calm evening" }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        await("the album's first song shows") { "Low hum" in texts(page.window.decorView, shownOnly = true) }
        assertTrue(page.findViewById<TextView>(com.ixvonia.ui_tracker.R.id.tv_music_count_total).text.contains("2"))

        // Back on the home page, the user builds a playlist, opens it and renames it.
        fun nameAndConfirm(name: String) {
            await("the playlist dialog shows") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.et_playlist_title) != null } }
            val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.et_playlist_title) != null }
            dialog.findViewById<TextView>(R.id.et_playlist_title).text = name
            dialog.findViewById<View>(R.id.tv_confirm_build).performClick()
        }
        page.onBackPressedDispatcher.onBackPressed()
        await("the home page shows again") { find(page.window.decorView) { it.id == R.id.iv_build_new_playlist } != null }
        find(page.window.decorView) { it.id == R.id.iv_build_new_playlist }!!.performClick()
        nameAndConfirm("Walks")
        await("the built playlist is listed") { "Walks" in texts(page.window.decorView, shownOnly = true) }
        item = find(page.window.decorView) { it is TextView && it.text.toString() == "Walks" }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        await("the playlist opens") { find(page.window.decorView) { it.id == R.id.iv_edit_album } != null }
        find(page.window.decorView) { it.id == R.id.iv_edit_album }!!.performClick()
        nameAndConfirm("Long walks")
        await("the new name shows") { find(page.window.decorView) { it.id == R.id.tv_album_name && (it as TextView).text.toString() == "Long walks" } != null }
        assertTrue(TrackerServiceTesting.area.playlists.any { it.title == "Long walks" })
    }

    private fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view) && view.isShown) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }
}
