package com.ixvonia.ui.personal.card.list

import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.personal.card.SimTestSupport
import com.ixvonia.ui.personal.card.SimTestSupport.await
import com.ixvonia.ui.personal.card.SimTestSupport.layout
import com.ixvonia.ui.personal.card.SimTestSupport.texts
import com.ixvonia.ui.personal.card.bind.OtaSimManualLinkViewModel
import com.ixvonia.ui.personal.card.bind.bean.BindState
import com.lanrotor.lansatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The OTA SIM list and linking a SIM. */
@RunWith(RobolectricTestRunner::class)
class OtaSimActivityTest {

    @get:Rule
    val signedIn = SimTestSupport.SignedIn()

    /**
     * The iccid is set before linkSim so the request carries it.
     */
    private fun link(iccid: String): OtaSimManualLinkViewModel =
        OtaSimManualLinkViewModel().also { it.iccid = iccid; it.linkSim() }

    @Test
    fun linkedSimsShowInTheList() {
        val cards = listOf("89852000000000000011", "89852000000000000029")
        // Each link is awaited and checked before the next starts.
        cards.forEach { iccid ->
            val vm = link(iccid)
            await("the link finishes") { vm.finishLiveData.value != null }
            assertEquals(true, vm.finishLiveData.value?.first)
        }

        // The personal center's "SIM card" entry opens the list through this route; a row is as high as its card, so both show.
        val list = SimTestSupport.openList()
        val rv = list.findViewById<RecyclerView>(R.id.rvOtaSim)
        // A row's ICCID text may hold more than the number, so each card is matched by substring.
        await("the list shows both cards") {
            layout(rv); cards.all { iccid -> texts(rv, R.id.tv_ota_sim_iccid).any { it.contains(iccid) } }
        }
    }

    @Test
    fun anUnknownIccidIsRefusedAndACardOfAnotherAccountStaysTheirs() {
        val unknown = link("89852000000000009999")
        await("the server answers") { unknown.boundStateLiveData.value != null }
        assertEquals(BindState.ICCID_INVALID, unknown.boundStateLiveData.value?.bindState)

        // Mapping the card to another account id makes it already taken.
        SimTestSupport.sim.links["89852000000000000029"] = "someone else"
        val taken = link("89852000000000000029")
        await("the server answers") { taken.finishLiveData.value != null }
        assertEquals(false, taken.finishLiveData.value?.first)
        // The refused link leaves its owner as it was.
        assertEquals("someone else", SimTestSupport.sim.links["89852000000000000029"])
        // The refused unknown ICCID was not added to the links either.
        assertTrue(SimTestSupport.sim.links.keys.none { it.endsWith("9999") })
    }
}
