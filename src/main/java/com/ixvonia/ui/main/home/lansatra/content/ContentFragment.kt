/*
 * Hosts one child fragment in fl_home_content, chosen from the Int code that
 * ContentViewModel.state publishes. doBusiness sets up two observers. One listens to a sticky
 * networkState bus event and asks the view model to refresh the device when connectivity flips.
 * The other swaps in the Unbind, NetError, Price, Limit, Package or Basic screen. The view model's
 * polling timer starts in onResume and is asked to stop in onStop.
 */
package com.ixvonia.ui.main.home.lansatra.content

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.main.R
import com.ixvonia.ui.main.home.lansatra.connected.basic.BasicFragment
import com.ixvonia.ui.main.home.lansatra.connected.limit.LimitFragment
import com.ixvonia.ui.main.home.lansatra.connected.pkg.PackageFragment
import com.ixvonia.ui.main.home.lansatra.connected.price.PriceFragment
import com.ixvonia.ui.main.home.lansatra.net_error.NetErrorFragment
import com.ixvonia.ui.main.home.lansatra.unbind.UnbindFragment
import com.ixvonia.ui.main.home.lansatra.unbind.UnbindViewModel

@Route(path = "/main/connect/init")
class ContentFragment : BaseFragment() {

    private var viewModel: ContentViewModel? = null
    /**
     * Holds the simple class name of the screen last shown, so a repeated state value does not
     * rebuild it. The Unbind branch compares and stores UnbindViewModel's name, which still blocks
     * repeats because that branch always uses the same name.
     */
    private var currentFragment: String? = null
    /**
     * Starts true, so a first sticky value of true triggers no refresh, while a first false does.
     */
    var lastNetState = true

    override fun bindingLayout(): View? {
        return layoutInflater.inflate(R.layout.main_fragment_home_content, null)
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {}

    override fun bindViewModel(): BaseViewModel? {
        viewModel = ViewModelProviders.of(this).get(ContentViewModel::class.java)
        return viewModel
    }

    /**
     * Starting also cancels a pending delayed stop, so resuming within 3 s keeps the existing
     * timer.
     */
    override fun onResume() {
        viewModel?.startDeviceTimer()
        super.onResume()
    }

    /**
     * This only schedules the timer's cancellation 3 s later.
     */
    override fun onStop() {
        viewModel?.stopDeviceTimer()
        super.onStop()
    }

    override fun doBusiness() {
        // observeSticky delivers the last posted value at once. A sequence of true, false, true
        // causes two refreshes.
        LiveEventBus.get("networkState", Boolean::class.java).observeSticky(this, Observer {
            if(it != lastNetState){
                ULog.i("handleNetWork refreshNetFlag ")
                viewModel?.refreshDeviceState()
            }
            lastNetState = it
        })
        // If viewModel is still null here, no state observer is registered.
        viewModel?.state?.observe(this, Observer {
            ULog.i("replace connect fragment ContentViewModel.state $it")
            // Codes with no branch, such as SHOW_CONNECTED, leave the current child in place.
            when (it) {
                ContentViewModel.SHOW_UNBIND -> {
                    if (currentFragment != UnbindViewModel::class.java.simpleName) {
                        currentFragment = UnbindViewModel::class.java.simpleName
                        showFragment(UnbindFragment())
                    }
                }
                ContentViewModel.SHOW_UNCONNECTED_OR_NET_ERROR -> {
                    if (currentFragment != NetErrorFragment::class.java.simpleName) {
                        currentFragment = NetErrorFragment::class.java.simpleName
                        showFragment(NetErrorFragment())
                    }
                }
                ContentViewModel.SHOW_PRICE -> {
                    if (currentFragment != PriceFragment::class.java.simpleName) {
                        currentFragment = PriceFragment::class.java.simpleName
                        showFragment(PriceFragment())
                    }
                }
                ContentViewModel.SHOW_LIMIT -> {
                    if (currentFragment != LimitFragment::class.java.simpleName) {
                        currentFragment = LimitFragment::class.java.simpleName
                        showFragment(LimitFragment())
                    }
                }
                ContentViewModel.SHOW_PACKAGE -> {
                    if (currentFragment != PackageFragment::class.java.simpleName) {
                        currentFragment = PackageFragment::class.java.simpleName
                        showFragment(PackageFragment())
                    }
                }
                ContentViewModel.SHOW_BASIC -> {
                    if (currentFragment != BasicFragment::class.java.simpleName) {
                        currentFragment = BasicFragment::class.java.simpleName
                        showFragment(BasicFragment())
                    }
                }
            }
        })
    }

    /**
     * replace removes whatever child is in the container. commitAllowingStateLoss lets a state
     * change that arrives after state saving still swap the child, although that swap may not
     * survive a restore.
     */
    private fun showFragment(fg: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_home_content, fg)
            .commitAllowingStateLoss()
    }
}
