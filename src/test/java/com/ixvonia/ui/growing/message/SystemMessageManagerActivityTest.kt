/*
 * Drives the message centre as a user would. The centre is reached by navigating the route
 * manager's message-centre route and then building the activity that navigation recorded as
 * started. The first test stores one push for the signed-in user, waits for the list to hold it,
 * lays out and taps its row, and then polls the details screen for the title and body. The second
 * test signs in with no pushes and waits for the empty-state tip text to be shown.
 */
package com.ixvonia.ui.growing.message

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.ixvonia.ui.common.MyApplication
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.host.texts
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The operator's pushes are listed in the message centre, and a row opens the message. */
@RunWith(RobolectricTestRunner::class)
class SystemMessageManagerActivityTest : MessagesTestBase() {

    @Test
    fun aPushIsListedInTheMessageCentreAndItsRowOpensIt() {
        val user = MessagesTestSupport.signIn()
        MessagesTestSupport.messages.push(user.userId, "Data plan", "1 GB left this month", "")

        // The home's message panel opens the message centre.
        TheRouter.build(MyApplication.getInstance().routeManager.messageCenterActivity).navigation()
        // Robolectric records activity starts instead of launching them, so the centre is built
        // from nextStartedActivity. That intent must come from the navigation just before; any
        // other start in between would be picked up instead.
        val centre = Robolectric.buildActivity(SystemMessageManagerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = centre.findViewById<RecyclerView>(R.id.rv_message)
        assertTrue("the push is listed", MessagesTestSupport.idleUntil { list.adapter?.itemCount == 1 })
        // Without a measure and layout pass the RecyclerView has no child views, so
        // findViewHolderForAdapterPosition(0) would return null. A 1080 by 1920 area leaves room
        // for the single row.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Data plan", row.findViewById<TextView>(R.id.tvTitle).text.toString())

        row.performClick()
        val details = Robolectric.buildActivity(MessageDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val title = details.findViewById<TextView>(R.id.tv_title)
        // The details screen fills its texts after it is set up, so the title and the content are
        // each polled rather than read once.
        assertTrue("the message shows", MessagesTestSupport.idleUntil { title.text.toString() == "Data plan" })
        assertTrue(MessagesTestSupport.idleUntil {
            details.findViewById<TextView>(R.id.tv_content).text.toString() == "1 GB left this month"
        })
    }

    @Test
    fun aCentreWithoutMessagesSaysSo() {
        MessagesTestSupport.signIn()
        TheRouter.build(MyApplication.getInstance().routeManager.messageCenterActivity).navigation()
        val centre = Robolectric.buildActivity(SystemMessageManagerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val tip = centre.getString(R.string.tv_tip)
        assertTrue("the empty state shows its word", MessagesTestSupport.idleUntil {
            centre.window.decorView.let { texts(it, shownOnly = true).contains(tip) }
        })
    }
}
