/*
 * Shows the cloud SIM page for the device whose IMEI arrives in the "imei" extra. The page has
 * shortcut rows that route to other screens and a container whose fragment follows the view
 * model's goods state. initData starts the goods query and the balance refresh. doBusiness
 * observes goodsState to swap the fragment in fl_pkg, the available-goods list to show a count,
 * and the balance to show an amount with its currency. Without an IMEI no goods query runs and no
 * count observer is attached, so the container stays empty and only the balance updates.
 */
package com.ixvonia.ui.personal.device.u5.cloud_sim

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.PersonalAcCloudSimBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.personal.device.u5.cloud_sim.data.BasicFragment
import com.ixvonia.ui.personal.device.u5.cloud_sim.data.DefaultFragment
import com.ixvonia.ui.personal.device.u5.cloud_sim.data.InitFragment
import com.ixvonia.ui.personal.device.u5.cloud_sim.data.PackageFragment
import com.ixvonia.ui.personal.device.u5.cloud_sim.data.PriceFragment
import com.lanrotor.lansatra.R

class CloudSimActivity : TranStatusActivity() {
    private val viewModel: CloudSimViewModel by viewModels()
    private val binding by lazy {
        PersonalAcCloudSimBinding.inflate(layoutInflater)
    }
    /**
     * Read once in initView; null when the extra is absent, and every IMEI-dependent call below is
     * skipped in that case.
     */
    private var bindImei: String? = null
    /**
     * Tag of the fragment now in fl_pkg, compared before each replace so a repeated or equivalent
     * state does not recreate the same fragment; being a plain field, it starts as null in every
     * new activity instance.
     */
    private var currentFragment: String? = null
    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel = viewModel


    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        bindImei = intent.getStringExtra("imei")
        hideTop()
        binding.apply {
            ivBack.setOnClickListener {
                finish()
            }
            // The view model updates the mall device on a background coroutine, and the navigation
            // here is not sequenced after that update, so the home screen may open before the
            // device row is written.
            rlGoStore.setOnClickListener {
                viewModel.updateMallDevice()
                TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                    .withInt("home_page_item_position", 3)
                    .navigation()
            }
            rlPayAsYouGo.setOnClickListener {
                TheRouter.build(
                    MyApplication.instance.routeManager.getCommonWebActivity()
                ).withInt("url_type", 6)
                    .withString("device_imei", bindImei)
                    .navigation()
            }
            rlNetworkOptimization.setOnClickListener {
                TheRouter.build(
                    MyApplication.instance.myRouteManager.networkOptimizationActivity).navigation()
            }
            llGoods.setOnClickListener {
                TheRouter.build(MyApplication.instance.routeManager.myPacketActivity)
                    .withString("imei", bindImei)
                    .navigation()
            }
            llBalance.setOnClickListener {
                TheRouter.build(MyApplication.instance.routeManager.balanceActivity).navigation()
            }
            tvDataUsage.setOnClickListener {
                TheRouter.build(MyApplication.instance.routeManager.trafficStatisticsActivity)
                    .withString("imei", bindImei)
                    .navigation()
            }
        }
    }

    /**
     * The goods query posts SHOW_INIT at once and a final state later, so the loading fragment
     * normally appears before the real one.
     */
    override fun initData() {
        bindImei?.let {
            viewModel.queryUsingGoods(it)
        }
        viewModel.refreshBalance()
    }

    override fun doBusiness() {
        // The six constants map to five fragments; each branch replaces only when the tag differs,
        // so a later SHOW_PACKAGE after SHOW_LIMIT keeps the existing PackageFragment.
        viewModel.goodsState.observe(this) {
            when (it) {
                CloudSimViewModel.SHOW_PRICE -> {
                    if (currentFragment != "PriceFragment") {
                        currentFragment = "PriceFragment"
                        showFragment(PriceFragment())
                    }
                }
                // Both limited and unlimited package states share PackageFragment, so switching
                // between them never triggers a replace.
                CloudSimViewModel.SHOW_LIMIT, CloudSimViewModel.SHOW_PACKAGE -> {
                    if (currentFragment != "PackageFragment") {
                        currentFragment = "PackageFragment"
                        showFragment(PackageFragment())
                    }
                }
                CloudSimViewModel.SHOW_DEFAULT -> {
                    if (currentFragment != "DefaultFragment") {
                        currentFragment = "DefaultFragment"
                        showFragment(DefaultFragment())
                    }
                }
                CloudSimViewModel.SHOW_INIT -> {
                    if (currentFragment != "InitFragment") {
                        currentFragment = "InitFragment"
                        showFragment(InitFragment())
                    }
                }
                CloudSimViewModel.SHOW_BASIC -> {
                    if (currentFragment != "BasicFragment") {
                        currentFragment = "BasicFragment"
                        showFragment(BasicFragment())
                    }
                }
            }
        }

        // Each call returns a fresh LiveData from a new repository, and this observer is attached
        // once per doBusiness run.
        bindImei?.let {imei->
            viewModel.getGoodsLiveData(imei)?.observe(this) { list ->
                binding.apply {
                    // A null list is shown as 0 rather than left blank.
                    tvGoodsCount.text = "${list?.size ?: 0}"
                }
            }
        }

        viewModel.getBalanceLiveData().observe(this) { bean ->
            val balance = bean?.balance
            // A missing bean or balance shows "--" and leaves the unit label unchanged.
            if (balance == null) {
                binding.tvBalance.text = "--"
            } else {
                binding.tvBalanceUnit.text = getString(R.string.ui_personal_u5_balance, bean.currencyType)
                // The stored value is divided by 100 before formatting, so 1234 reaches
                // formatBalance as 1234 / 100.
                binding.tvBalance.text = String.format(PriceUtil.formatBalance(balance / 100))
            }
        }
    }

    /**
     * commitAllowingStateLoss lets the replace run even after state has been saved, at the cost
     * that this change can be lost if the activity is later restored from that state.
     */
    private fun showFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_pkg, fragment)
            .commitAllowingStateLoss()
    }
}
