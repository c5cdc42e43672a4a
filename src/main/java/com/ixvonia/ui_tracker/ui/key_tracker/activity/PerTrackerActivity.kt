/*
 * Hosts one scene fragment for a single device inside cl_content, picked by the "SceneType" intent
 * extra. On a fresh start, initView loads the device name and info on the IO dispatcher, fills an
 * argument bundle, and adds the fragment on the main thread. If the fragment manager already holds
 * a DeviceDetailFragment after recreation, that fragment is kept and nothing new is added.
 * initData wraps the content in a ViewStateManager, and its error keys call refresh(), which
 * reloads the current fragment and resets the state view.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.StatusBarUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.CommonActivityPerTrackerBinding
import com.ixvonia.ui_tracker.ui.key_tracker.activity.main.PerTrackerViewModel
import com.ixvonia.ui_tracker.ui.key_tracker.fragment.device.DeviceDetailFragment
import com.ixvonia.ui_tracker.ui.key_tracker.fragment.lost_found.LostFoundFragment
import com.ixvonia.ui_tracker.ui.key_tracker.fragment.person.SearchPersonFragment
import com.ixvonia.ui_tracker.ui.key_tracker.fragment.pet.PetTrackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * desc: 个人追踪
 */
class PerTrackerActivity : CommonActivity() {
    companion object {
        const val START_EMERGENCY_NET_REQUEST_CODE = 0x10
    }

    private val binding: CommonActivityPerTrackerBinding by lazy {
        CommonActivityPerTrackerBinding.inflate(layoutInflater)
    }

    /**
     * This is assigned in bindViewModel, and the coroutine in initView reads it, so bindViewModel
     * must run before that coroutine does.
     */
    private lateinit var viewModel: PerTrackerViewModel

    /**
     * This stays null until initData builds it, which is why refresh() calls reset through a safe
     * call.
     */
    var stateManager: ViewStateManager? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProvider(this).get(PerTrackerViewModel::class.java)
        return viewModel
    }

    override fun initWidows() {
        setWindowFullScreenAndStatusBarTransparent()
        StatusBarUtil.setStatusIconColor(this, true)
    }

    /**
     * This holds the fragment currently shown, and refresh() picks which refresh method to call
     * from its type.
     */
    var mFragment: Fragment? = null
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        hideTop()
        val deviceImei = intent.getStringExtra("deviceImei")
        val SCENE_TYPE = intent.getStringExtra("SceneType")

        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is DeviceDetailFragment) {
                mFragment = fragment
                break
            }
        }
        if (mFragment != null) {
            ULog.d("页面销毁后恢复，已存在场景fragment：$mFragment")
            return
        }
        // The transaction is opened here on the main thread but only committed later, inside the
        // coroutine's main-thread block.
        val beginTransaction = fragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putString("deviceImei", deviceImei)

        // deviceImei can be null if the extra is missing, and it is passed to both lookups
        // unchanged.
        lifecycleScope.launch(Dispatchers.IO) {
            val deviceName = viewModel.getDeviceName(deviceImei)
            val deviceInfo = viewModel.getDeviceInfo(deviceImei)

            withContext(Dispatchers.Main) {
                bundle.putString("deviceName", deviceName)
                if (deviceInfo != null) {
                    // A null iso2 or type is stored as an empty string; if deviceInfo itself is
                    // null, neither key is written.
                    bundle.putString("deviceIso2", (deviceInfo.iso2 ?: ""))
                    bundle.putString("deviceType", (deviceInfo.type ?: ""))
                }

                // "FLOW" and "ITEM" both open LostFoundFragment. A null or unlisted SceneType
                // matches no branch, so nothing is added, the transaction is never committed, and
                // mFragment stays null.
                when (SCENE_TYPE) {
                    "HUMAN" -> {
                        mFragment = SearchPersonFragment()
                        bundle.putString("SCENE_TYPE", SCENE_TYPE)
                        mFragment!!.arguments = bundle
                        beginTransaction.add(
                            R.id.cl_content,
                            mFragment!!
                        )
                        // The commit happens after async IO work, possibly after the activity has
                        // saved its state, and commitAllowingStateLoss does not throw in that
                        // case.
                        beginTransaction.commitAllowingStateLoss()
                    }

                    "FLOW", "ITEM" -> {
                        mFragment = LostFoundFragment()
                        bundle.putString("SCENE_TYPE", SCENE_TYPE)
                        mFragment!!.arguments = bundle
                        beginTransaction.add(
                            R.id.cl_content,
                            mFragment!!
                        )
                        beginTransaction.commitAllowingStateLoss()
                    }

                    "PET" -> {
                        mFragment = PetTrackFragment()
                        bundle.putString("SCENE_TYPE", SCENE_TYPE)
                        mFragment!!.arguments = bundle
                        beginTransaction.add(
                            R.id.cl_content,
                            mFragment!!
                        )
                        beginTransaction.commitAllowingStateLoss()
                    }
                }
            }
        }

    }

    override fun initData() {
        // The listener ignores code, and only the three error keys trigger a refresh.
        stateManager =
            ViewStateManager.builder(mContext)
                .overallView(binding.parentView as ViewGroup)
                .contentView(binding.clContent)
                .listener { key, code ->
                    when (key) {
                        "service_error", "other_error", "http_error" -> {
                            refresh()
                        }
                    }
                }
                .bulid()
    }

    /**
     * If mFragment is null or a DeviceDetailFragment, no branch matches and only the state view is
     * reset.
     */
    private fun refresh() {
        when (mFragment) {
            is SearchPersonFragment -> (mFragment as SearchPersonFragment).refresh()
            is LostFoundFragment -> (mFragment as LostFoundFragment).refresh()
            is PetTrackFragment -> (mFragment as PetTrackFragment).refresh()
        }
        // This runs after the fragment's refresh call, so the error view is cleared even while the
        // fragment reloads.
        stateManager?.reset()
    }

    override fun doBusiness() {

    }


}
