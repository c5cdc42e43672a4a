/*
 * Runs the family sharing round trip in Robolectric with two accounts on the same test app. The
 * owner opens the group page, adds a member and reads the sharing code straight from the share
 * page's view model. The app then signs in as a second account, whose scanner gets that code
 * through a system property and whose invitation page joins the group. With the owner signed back
 * in, a fresh group page must list the friend, and deleting that row must empty both the list and
 * the server's share members.
 */
package com.ixvonia.ui_tracker.ui.common.activity.family

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.main.common.universal.UniversalScanActivity
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.TrackerServiceTesting.server
import com.ixvonia.ui_tracker.ui.common.activity.family.group.FamilyGroupActivity
import com.ixvonia.ui_tracker.ui.common.activity.family.invitation.FamilyInvitationActivity
import com.ixvonia.ui_tracker.ui.common.activity.family.share.FamilyShareActivity
import com.ixvonia.ui_tracker.ui.common.activity.family.share.FamilyShareViewModel
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The owner shares a tracker by its code, the one who scans it with the app's scanner joins, the owner removes them. */
@RunWith(RobolectricTestRunner::class)
class FamilySharingTest {

    /**
     * The tracker whose group is shared; both group pages are opened for it.
     */
    private val imei = "866100000000050"

    @After
    fun tearDown() = TrackerServiceTesting.finish()

    /**
     * Opens the group page through the router as the app does and returns the activity that
     * starts; it is called again after the account switch so the list loads for the owner.
     */
    private fun familyGroup(): FamilyGroupActivity {
        TheRouter.build(BaseApplication.getInstance().routeManager.trackerFamilyGroupActivity)
            .withString("deviceImei", imei)
            .navigation()
        return TrackerServiceTesting.next(FamilyGroupActivity::class.java)
    }

    @Test
    fun theOwnerSharesTheTrackerAndRemovesWhoJoined() {
        TrackerServiceTesting.startApp()
        val owner = TrackerServiceTesting.signIn("owner@example.com")
        val group = familyGroup()
        await("nobody shares the tracker yet") { group.findViewById<View>(R.id.group_no_family_group).visibility == View.VISIBLE }
        group.findViewById<View>(R.id.iv_add_family_group).performClick()
        val share = TrackerServiceTesting.next(FamilyShareActivity::class.java)
        // The code is taken from the view model's LiveData instead of reading the QR image.
        val codes = ViewModelProvider(share)[FamilyShareViewModel::class.java].mTerminalQrCode
        await("the sharing code shows") { codes.value?.qrCode != null }
        val code = codes.value!!.qrCode!!

        // The other account's scanner (its camera allowed) reads the code and joins.
        TrackerServiceTesting.signIn("friend@example.com", firstname = "Robin")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The scanned content is given through this property; the finally clears it even when the
        // join fails, so later tests start without it.
        System.setProperty("lansatra.scanCode", code)
        try {
            TheRouter.build(BaseApplication.getInstance().routeManager.universalScanActivity).navigation()
            TrackerServiceTesting.next(UniversalScanActivity::class.java)
            val invitation = TrackerServiceTesting.next(FamilyInvitationActivity::class.java)
            invitation.findViewById<View>(R.id.tv_join).performClick()
        } finally {
            System.clearProperty("lansatra.scanCode")
        }
        // Both the addShareGroup request and exactly one member on the server are needed.
        await("the friend is in the group") { server.received.any { it.path.endsWith("addShareGroup") } && TrackerServiceTesting.area.shareMembers[imei]?.size == 1 }

        // Switches back to the owner using the user code of the first sign-in.
        TrackerServiceTesting.signIn(owner.userCode!!)
        val again = familyGroup()
        val rows = again.findViewById<RecyclerView>(R.id.rv_family_group)
        await("the friend is listed") { rows.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Robin", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_family_name).text.toString())
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ensure).performClick()
        await("the list is empty again") { again.findViewById<View>(R.id.group_no_family_group).visibility == View.VISIBLE }
        // orEmpty treats a missing entry for the tracker as no members.
        assertEquals(emptyList<String>(), TrackerServiceTesting.area.shareMembers[imei].orEmpty())
    }
}
