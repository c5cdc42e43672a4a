package com.ixvonia.ui.personal.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.personal.feedback.picture.PictureAdapter
import com.lanrotor.lansatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Feedback: a description with a picture reaches the server; an empty one cannot be sent. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest : MessagesTestBase() {

    @Before
    fun setUp() {
        MessagesTestSupport.signIn()
    }

    private fun open(): FeedbackActivity {
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Settled right after setup, so the page's start-up work is done before any view is read.
        MessagesTestSupport.settle()
        return page
    }

    @Test
    fun feedbackWithAPictureReachesTheServer() {
        val page = open()
        page.findViewById<EditText>(R.id.et_description).setText("The map does not load")
        // The add-picture cell opens the photo picker; a picture is picked.
        val list = page.findViewById<RecyclerView>(R.id.rv_picture)
        // Measure and layout are forced because a RecyclerView creates its holders only on layout;
        // without them findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 200)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_pic).performClick()
        // The picker started by the click is read back so its own intent can be answered with
        // RESULT_OK and a file Uri.
        val pick = shadowOf(page).nextStartedActivityForResult
        // 64 bytes are written so the picked file exists and is not empty.
        val picture = File(page.cacheDir, "screen.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        page.findViewById<Button>(R.id.tv_submit).performClick()
        val messages = MessagesTestSupport.messages
        // The submit click must first upload the picture and then post the feedback, so the
        // arrival is polled.
        assertTrue("the feedback arrives", MessagesTestSupport.idleUntil { messages.feedbacks.isNotEmpty() })
        val feedback = messages.feedbacks.single()
        assertEquals("The map does not load", feedback.content)
        assertEquals(1, feedback.picUrls.size)
        // The uploaded file is looked up by the last path segment of the picture URL, so the
        // upload must be stored under that name.
        assertTrue("its picture was uploaded first", messages.files.containsKey(feedback.picUrls[0].substringAfterLast('/')))
        assertTrue("the page closes", MessagesTestSupport.idleUntil { page.isFinishing })
    }

    @Test
    fun aPictureThatCannotBeCopiedIsReported() {
        val page = open()
        page.findViewById<EditText>(R.id.et_description).setText("The map does not load")
        val pictures = page.findViewById<RecyclerView>(R.id.rv_picture).adapter as PictureAdapter
        val picture = File(page.cacheDir, "screen.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Pictures are added straight to the adapter here, skipping the picker used in the first
        // test.
        pictures.addData(Intent().setData(Uri.fromFile(picture)))
        // The second picture's path has no extension, so it cannot be copied for upload.
        pictures.addData(Intent().setData(Uri.parse("file:///sdcard/screen")))

        page.findViewById<Button>(R.id.tv_submit).performClick()
        // The same owner as the page, so the provider returns the page's existing
        // FeedbackViewModel.
        val model = ViewModelProvider(page)[FeedbackViewModel::class.java]
        assertTrue("the user is told", MessagesTestSupport.idleUntil { model.status.value is SnackStatus })
    }

    @Test
    fun emptyFeedbackCannotBeSent() {
        val page = open()
        val submit = page.findViewById<Button>(R.id.tv_submit)
        // Enabled tracks the text on every change: off when empty, on after one character, off
        // again when cleared.
        assertFalse(submit.isEnabled)
        page.findViewById<EditText>(R.id.et_description).setText("x")
        assertTrue(submit.isEnabled)
        page.findViewById<EditText>(R.id.et_description).setText("")
        assertFalse(submit.isEnabled)
    }
}
