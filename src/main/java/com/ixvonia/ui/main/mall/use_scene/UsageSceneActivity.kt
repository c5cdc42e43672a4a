/*
 * Shows two two-column grids of scene entries, and each tap opens a tourist device page, a tourist
 * service page or a web product page, depending on the entry's type. doBusiness and every error
 * retry call queryGuestData. Each time mGuestConfig emits, the observer calls getUIData and
 * re-attaches both grids. mRefreshState is passed to the view state manager. Every route started
 * here, other than the web product page, carries the current guest config as a parcelable.
 */
package com.ixvonia.ui.main.mall.use_scene

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.ActivityUsageSceneBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.main.main.guest.SeamlessAdapter
import com.lanrotor.lansatra.R

class UsageSceneActivity : CommonActivity() {


    /**
     * Created lazily on first access, which is bindingLayout, so the same binding backs every
     * later view lookup.
     */
    private val binding by lazy {
        ActivityUsageSceneBinding.inflate(layoutInflater)
    }

    private var mStateManager: ViewStateManager? = null

    private val mViewModel by viewModels<UsageSceneViewModel>()

    /**
     * Built the first time initSeamlessRecyclerView runs, which is inside the config observer
     * after getUIData. It is reused on later emissions rather than rebuilt.
     */
    private val mSeamlessAdapter by lazy {
        SeamlessAdapter(mViewModel.mSeamlessData) {
            when (it.type) {
                // Types 4 and 6 open the device page with the item's title
                4, 6 -> {
                    TheRouter.build(MyApplication.instance.routeManager.touristDeviceActivity)
                        .withInt("INTENT_KEY_TOURIST_SERVICE", it.type)
                        .withString(
                            "INTENT_KEY_TOURIST_DEVICE_TITLE",
                            it.title
                        )
                        .withParcelable(
                            "INTENT_KEY_GUEST_DATA",
                            mViewModel.mGuestConfig.value
                        )
                        .navigation()
                }
                else -> {
                    // Any other type opens the service page with the type only and no title.
                    TheRouter.build(MyApplication.instance.routeManager.touristServiceActivity)
                        .withInt("INTENT_KEY_TOURIST_SERVICE", it.type)
                        .withParcelable(
                            "INTENT_KEY_GUEST_DATA",
                            mViewModel.mGuestConfig.value
                        )
                        .navigation()
                }
            }
        }
    }

    private val mLifeAdapter by lazy {
        // Routing here differs from the seamless grid: 7 goes to the service page, 8 and 10 go to
        // a web page whose URL comes from guideDeviceInfo, and every other type goes to the device
        // page with its title.
        SeamlessAdapter(mViewModel.mLifeData) {
            when (it.type) {
                7 -> {
                    TheRouter.build(MyApplication.instance.routeManager.touristServiceActivity)
                        .withInt("INTENT_KEY_TOURIST_SERVICE", it.type)
                        .withParcelable(
                            "INTENT_KEY_GUEST_DATA",
                            mViewModel.mGuestConfig.value
                        )
                        .navigation()
                }
                8 -> {
                    // Product page URL comes from the guest config
                    mViewModel.mGuestConfig.value?.guideDeviceInfo?.get("sos")?.url?.let { url ->
                        jump2ProductIntroduction(
                            url, it.title
                        )
                    }
                }
                10 -> {
                    // Same as type 8, but reads the "aWallet" entry, so a missing entry also makes
                    // the tap a no-op.
                    mViewModel.mGuestConfig.value?.guideDeviceInfo?.get("aWallet")?.url?.let { url->jump2ProductIntroduction(url,it.title) }
                }
                else -> {
                    TheRouter.build(MyApplication.instance.routeManager.touristDeviceActivity)
                        .withInt("INTENT_KEY_TOURIST_SERVICE", it.type)
                        .withString(
                            "INTENT_KEY_TOURIST_DEVICE_TITLE",
                            it.title
                        )
                        .withParcelable(
                            "INTENT_KEY_GUEST_DATA",
                            mViewModel.mGuestConfig.value
                        )
                        .navigation()
                }
            }
        }
    }

    override fun bindingLayout(): View? {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return mViewModel
    }

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        setHeadline(R.string.ui_main_new_mall_usage_scene)
    }


    override fun initData() {

        // Wraps nsvUsageScene inside llUsageSceneRoot. It is assigned before the observers are
        // registered, so setStateManager receives this manager rather than null.
        mStateManager = ViewStateManager.builder(mContext)
            .overallView(binding.llUsageSceneRoot as ViewGroup?)
            .contentView(binding.nsvUsageScene)
            .listener { viewState, _ ->
                // Retry loading on any error state
                when (viewState) {
                    "service_error" -> {
                        refresh()
                    }
                    "other_error" -> {
                        refresh()
                    }
                    "http_error" -> {
                        refresh()
                    }
                }
            }
            .bulid()

        // Runs on every config emission. Each run calls getUIData again and gives both grids a new
        // GridLayoutManager, while the lazy adapters stay the same instances.
        mViewModel.mGuestConfig.observe(this) {
            mViewModel.getUIData()

            initSeamlessRecyclerView()
            initLifeRecyclerView()
        }

        mViewModel.mRefreshState.observe(this) {
            setStateManager(it, mStateManager)
        }
    }

    private fun refresh() {
        // Resets the state manager before querying again, so the new load starts from the reset
        // state instead of the error view that triggered the retry.
        mStateManager?.reset()
        mViewModel.queryGuestData()
    }

    override fun doBusiness() {
        // Only starts the query. Its results reach the screen solely through the observers
        // registered in initData.
        mViewModel.queryGuestData()
    }

    private fun initSeamlessRecyclerView() {
        // Two spans, so entries sit two per row.
        val manager = GridLayoutManager(this, 2)
        binding.rvSeamless.run {
            layoutManager = manager
            adapter = mSeamlessAdapter
        }
    }

    private fun initLifeRecyclerView() {
        val manager = GridLayoutManager(this, 2)
        binding.rvLife.run {
            layoutManager = manager
            adapter = mLifeAdapter
        }
    }


    private fun jump2ProductIntroduction(fullUrl: String, title: String?) {
        // url_type is always 22 here. The title may be null and is passed on unchanged.
        TheRouter.build(MyApplication.instance.routeManager.getFlutterWebActivity())
            .withInt("url_type", 22)
            .withString("full_url", fullUrl)
            .withString("url_title", title)
            .navigation()
    }
}
