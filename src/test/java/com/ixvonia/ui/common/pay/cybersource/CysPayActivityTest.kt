/*
 * A Robolectric test opens CysPayActivity to buy two of one plan and waits for its pay info to
 * load. It then sets the result and reads the price handed to the next screen.
 */
package com.ixvonia.ui.common.pay.cybersource

import android.content.Intent
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.ShopTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The card payment's billing form. */
@RunWith(RobolectricTestRunner::class)
class CysPayActivityTest {

    @After
    fun cleanUp() = ShopTestSupport.cleanUp()

    @Test
    fun anOrderMadeForTwoPlansOpensItsResultWithTheirPrice() {
        ShopTestSupport.startApp()
        val sales = SalesBean("P1", "en-US", "US", goodsName = "USA 1GB 7 days", goodsPrice = 999.0, currencyType = "USD")
        val intent = Intent(RuntimeEnvironment.getApplication(), CysPayActivity::class.java)
            .putExtra("sales", sales).putExtra("type", "BUYPKG").putExtra("buyCount", 2).putExtra("pay_type", "CYBERSOURCE")
        val pay = Robolectric.buildActivity(CysPayActivity::class.java, intent).setup().get()
        // The result is set only after the pay info has loaded.
        assertTrue(ShopTestSupport.until { pay.cysViewModel.payInfoData.value != null })
        // the order is made and paid
        pay.cysViewModel.result.value = "O1"
        // The expected text implies the plan price counts hundredths: 999.0 × 2 = 1998, shown as
        // USD 19.98.
        assertEquals("USD 19.98", ShopTestSupport.awaitStarted()?.getStringExtra("price"))
    }
}
