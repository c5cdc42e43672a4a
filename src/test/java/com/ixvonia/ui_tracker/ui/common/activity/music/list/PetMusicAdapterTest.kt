/*
 * Tests PetMusicAdapter under Robolectric by driving one MusicViewHolder by hand rather than
 * through an attached RecyclerView. Each test starts a real FragmentActivity, builds songs with
 * the song helper, creates a holder with onCreateViewHolder and binds it itself. The first test
 * binds the same holder to two positions to catch text left over from the earlier song. The second
 * deletes the playing song through the row's "more" dialog, then sends the adapter a player status
 * and inspects the song list it was given.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ixvonia.sdk.db.data.pet.music.MusicAttr
import com.ixvonia.sdk.db.data.pet.music.MusicListEntity
import com.ixvonia.ui_tracker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PetMusicAdapterTest {

    /**
     * Only id, name, status and at most one "title" attribute are filled in; a null title gives an
     * empty attrList, so song(2, null) has no attributes at all.
     */
    private fun song(id: Long, title: String?, status: Int = 0) = MusicListEntity(
        id = id, attrList = listOfNotNull(title?.let { MusicAttr("title", it, 0, id, "en", id) }),
        createBy = null, createTimestamp = null, deleted = null, fileSecond = null, merchantId = null,
        merchantName = null, name = "song $id", sortNum = null, updateBy = null, updateTimestamp = null,
        url = null, status = status, lyricist = null, songWriter = null
    )

    /** A row reused for a song without a title no longer shows the title of the song it showed before. */
    @Test
    fun aReusedRowDoesNotKeepTheLastSongsTitle() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = PetMusicAdapter(page, 3, mutableListOf(song(1, "Low hum"), song(2, null)), playCallBack = {})
        val row = adapter.onCreateViewHolder(FrameLayout(page), 0) as PetMusicAdapter.MusicViewHolder
        // Binding position 0 and then position 1 onto the same holder is how RecyclerView reuses a
        // row; the empty payload list asks for a full bind.
        adapter.onBindViewHolder(row, 0, mutableListOf())
        adapter.onBindViewHolder(row, 1, mutableListOf())
        // Passes only if the bind clears tvName when the song has no title, since "Low hum" from
        // position 0 would otherwise still show.
        assertEquals("", row.tvName.text.toString())
    }

    /** After the user deletes the playing song, the player's next status leaves the song moved into its place alone. */
    @Test
    fun deletingThePlayingSongLeavesTheNextSongAlone() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The list is kept so the test can see what the adapter removed from it; the first song
        // starts with status 1.
        val songs = mutableListOf(song(1, "Low hum", status = 1), song(2, "Tide hum"))
        val adapter = PetMusicAdapter(page, 3, songs, playCallBack = {})
        val row = adapter.onCreateViewHolder(FrameLayout(page), 0) as PetMusicAdapter.MusicViewHolder
        adapter.onBindViewHolder(row, 0, mutableListOf())
        row.ivItemMore.performClick()
        // The delete entry is found in whichever dialog was shown last, which is the one the
        // "more" click opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_music_delete).performClick()

        adapter.notifyStatus(3)
        assertEquals(listOf(2L), songs.map { it.id })
        // Song 2 has moved to index 0, and its status must still be the 0 it was built with.
        assertEquals(0, songs[0].status)
    }
}
