package com.ixvonia.ui.personal.card.benefit

import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.ui.personal.card.SimTestSupport
import com.ixvonia.ui.personal.card.SimTestSupport.await
import com.ixvonia.ui.personal.card.benefit.model.SimBenefitViewModel
import com.ixvonia.ui.personal.card.benefit.bean.ReceiveResult
import com.ixvonia.ui.personal.card.benefit.bean.SimBenefitBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A SIM adapter card's benefits: one claim each, only for a linked card. */
@RunWith(RobolectricTestRunner::class)
class SimBenefitActivityTest {

    private val iccid = "89852000000000000037"
    /**
     * The card expires 30 days from now: 30 * SimArea_DAY = 2,592,000,000 ms added to the current
     * time.
     */
    private val card = OtaSimBean(iccid, System.currentTimeMillis() + 30 * SimArea_DAY, false, 3,
        "89049032000000000000000000000037", 0, "LSIM-0037", "123456", null)

    @get:Rule
    val signedIn = SimTestSupport.SignedIn(iccid)

    @Test
    fun aBenefitIsClaimedOnceAndOnlyForALinkedCard() {
        val vm = SimBenefitViewModel().also { it.otaSimInfo = card }
        val results = mutableListOf<ReceiveResult>()
        // observeForever needs no lifecycle owner, so every answer lands in results: index 0 is
        // the first claim, index 1 the second.
        vm.receiveSimState.observeForever { results += it }
        val bean = SimBenefitBean("Welcome data 1GB", "", false, 1, "WELCOME_0037")
        vm.receiveSimBenefit(bean)
        await("claimed") { results.size == 1 }
        assertEquals(ReceiveResult.Success, results[0])

        // Same bean and benefit id again, so the server must refuse it.
        vm.receiveSimBenefit(bean)
        await("refused") { results.size == 2 }
        assertTrue(results[1] is ReceiveResult.Failure)

        // With the card no longer linked, the list query must fail.
        SimTestSupport.sim.links.remove(iccid)
        vm.getSimBenefit(false)
        await("the list fails") { vm.refreshState.value?.status?.name == "FAILED" }
        // Exactly one package stays on the card after two claims and the failed list.
        assertEquals(1, SimTestSupport.sim.packages.count { it.iccid == iccid })
    }

    private companion object {
        /**
         * 24 * 60 * 60 * 1000 = 86,400,000 ms in a day.
         */
        const val SimArea_DAY = 24L * 60 * 60 * 1000
    }
}
