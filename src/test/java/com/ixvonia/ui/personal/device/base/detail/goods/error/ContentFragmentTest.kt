/*
 * Checks the state text a ContentFragment shows when it gets a network status with nothing in it.
 * The app is started before each test and finished after it. The Goods subclass is hosted in a
 * bare FragmentActivity and handed a default GetHomeInfoRsp. The test then reads tv_state in the
 * fragment's view.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.error

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixvonia.connect.databinding.UiDeviceFragmentGoodsSimBinding
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The device goods fragments' error text. */
@RunWith(RobolectricTestRunner::class)
class ContentFragmentTest {

    @Before
    fun setUp() {
        startApp()
    }

    @After
    fun tearDown() = finish()

    /**
     * Gives the base fragment the SIM goods layout and leaves every other hook empty, so only
     * ContentFragment's own status handling acts on the view.
     */
    class Goods : ContentFragment() {
        // Lazy, so the layout is inflated only when the base class asks for it, once the fragment
        // is attached and has a layoutInflater.
        private val goods by lazy { UiDeviceFragmentGoodsSimBinding.inflate(layoutInflater) }
        override fun bindingLayout(): View = goods.root
        override fun bindViewModel(): BaseViewModel? = null
        override fun initView(savedInstanceState: Bundle?, contentView: View) {}
        override fun initData() {}
        override fun doBusiness() {}
        override fun processNetworkStatusNoNet(isNotNet: Boolean) {}
    }

    @Test
    fun aDeviceWithoutNetworkShowsWhyInTheShownErrorLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Goods()
        // commitNow attaches the fragment and builds its view before the next line, so
        // updateNetworkStatus has a view to write into.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // A response built with no fields set, which the assertion expects to end in the
        // can't-obtain-network-status text.
        fragment.updateNetworkStatus(GetHomeInfoRsp())
        assertEquals(
            activity.getString(R.string.ui_personal_can_not_obtain_network_status),
            fragment.requireView().findViewById<TextView>(R.id.tv_state).text.toString()
        )
    }
}
