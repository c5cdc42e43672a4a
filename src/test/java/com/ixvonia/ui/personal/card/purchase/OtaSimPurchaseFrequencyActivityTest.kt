/*
 * Walks a signed-in user from the card's detail through its package list to the purchase page and
 * checks the one download offer shown there. Each screen is built with Robolectric from what
 * started returns for the screen before it, so the steps have to run in this order.
 */
package com.ixvonia.ui.personal.card.purchase

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.personal.card.SimTestSupport
import com.ixvonia.ui.personal.card.SimTestSupport.await
import com.ixvonia.ui.personal.card.SimTestSupport.layout
import com.ixvonia.ui.personal.card.SimTestSupport.started
import com.ixvonia.ui.personal.card.allpacket.AllPacketActivity
import com.lanrotor.lansatra.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Buying more eSIM downloads for a linked card, from its packages: the downloads on sale are offered with their count and price. */
@RunWith(RobolectricTestRunner::class)
class OtaSimPurchaseFrequencyActivityTest {

    private val iccid = "89852000000000000011"

    @get:Rule
    val signedIn = SimTestSupport.SignedIn(iccid)

    @Test
    fun theDownloadsOnSaleAreOffered() {
        val detail = SimTestSupport.openDetail()
        detail.findViewById<View>(R.id.tv_package_title).performClick()
        val all = Robolectric.buildActivity(AllPacketActivity::class.java, started(detail)).setup().get()
        all.findViewById<View>(R.id.tv_purchase_frequency).performClick()
        val buy = Robolectric.buildActivity(OtaSimPurchaseFrequencyActivity::class.java, started(all)).setup().get()
        val rows = buy.findViewById<RecyclerView>(R.id.rv_pkg_extension)
        // layout(rows) runs on every check before childCount is read; the wait ends only when
        // exactly one row is drawn, so a second offer would make it time out.
        await("the downloads are offered") { layout(rows); rows.childCount == 1 }
        val row = rows.getChildAt(0)
        // The row reads the number 5, a space, then the localized unit string, e.g. "5 " followed
        // by the text of ui_common_ota_sim_number_of_times.
        assertEquals("5 " + buy.getString(R.string.ui_common_ota_sim_number_of_times), row.findViewById<TextView>(R.id.tv_purchase_frequency).text.toString())
        // the first one is chosen: its price is the one to pay
        assertEquals(row.findViewById<TextView>(R.id.tv_purchase_frequency_price).text.toString(), buy.findViewById<TextView>(R.id.tv_extension_real_price).text.toString())
    }
}
