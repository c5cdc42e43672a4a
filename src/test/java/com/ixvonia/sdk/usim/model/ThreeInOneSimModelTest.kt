package com.ixvonia.sdk.usim.model

import android.os.Looper
import com.ixvonia.sdk.uservice.CloudSimArgument
import com.ixvonia.sdk.uservice.CloudSimStatus
import com.ixvonia.sdk.uservice.UServiceManager
import com.lanrotor.lansatra.host.loopUntil
import com.lanrotor.lansatra.standin.UServiceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The soft-SIM / dual-SIM service, a separate app on the phone. The three-in-one SIM model
 * binds it; the cloud SIM of a card's order started on it comes up, and its progress reaches the
 * app as the cloud SIM's state.
 */
@RunWith(RobolectricTestRunner::class)
class ThreeInOneSimModelTest {

    private fun runUntil(what: String, done: () -> Boolean) =
        assertTrue(what, loopUntil(400, 50, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }, done))

    @Test
    fun theModelBindsTheServiceAndItsCloudSimComesUp() {
        val app = RuntimeEnvironment.getApplication()
        val service = UServiceStandIn.install(app)
        val model = ThreeInOneSimModel()

        model.initUService(app)
        runUntil("the service is bound and its callbacks registered") { UServiceManager.getInstance().isServiceRunning(app) }

        // what the model starts a card's order with (its packet read from the SIM database)
        UServiceManager.getInstance().startCloudsimService(CloudSimArgument("860000000025001", "89852000000000000037", "goods-25", 0L,
            "order-25", "robolectric", "BTSIM_0037", "1234", "", "", false, 0, "", 0, "310"))
        runUntil("the service runs the cloud SIM for the card's open-device IMEI") { service.account == "860000000025001" }
        runUntil("the app sees the cloud SIM up") { UServiceManager.getInstance().cloudSimState.replayCache.lastOrNull()?.status == CloudSimStatus.SUCCESS }
        assertEquals("order-25", UServiceManager.getInstance().cloudSimState.replayCache.last().orderId)
        assertEquals("89852000000000000037", UServiceManager.getInstance().cloudSim?.seediccid)
    }

    @Test
    fun aReleasedServiceIsBoundAgainAndRunsTheNextCloudSim() {
        val app = RuntimeEnvironment.getApplication()
        // as on a phone: unbinding does not call the connection's onServiceDisconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        UServiceStandIn.install(app)
        val model = ThreeInOneSimModel()
        model.initUService(app)
        runUntil("the service is bound") { UServiceManager.getInstance().isServiceRunning(app) }

        // leaving the cloud SIM releases the service; the service app comes back as a new process
        model.unbindUService(app)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val again = UServiceStandIn.install(app)
        model.initUService(app)
        runUntil("the service is bound again") { UServiceManager.getInstance().isServiceRunning(app) }
        UServiceManager.getInstance().startCloudsimService(CloudSimArgument("860000000025002", "89852000000000000038", "goods-25", 0L,
            "order-25b", "robolectric", "BTSIM_0038", "1234", "", "", false, 0, "", 0, "310"))
        runUntil("the new service runs the next cloud SIM") { again.account == "860000000025002" }
        model.unbindUService(app)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }
}
