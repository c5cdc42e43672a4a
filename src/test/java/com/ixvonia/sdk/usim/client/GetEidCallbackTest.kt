package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.core.callback.SimCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetEidCallbackTest {

    /** On the cloud SIM, with no eid yet and no stored card for the local ICCID, the caller still gets an answer. */
    @Test
    fun anActiveClientWithoutAStoredCardAnswersTheEidRequest() {
        val client = GMSimClient()
        GMSimClient::class.java.getDeclaredField("cloudSim").apply { isAccessible = true }.setBoolean(client, true)
        client.localIccid = "89852000000000000099"
        val answers = mutableListOf<String>()
        runBlocking {
            client.getEidCallback(object : SimCallback<String?> {
                override fun onResult(code: String, msg: String?, data: String?) {
                    answers += code
                }
            })
        }
        assertEquals(listOf("13010000"), answers)
    }
}
