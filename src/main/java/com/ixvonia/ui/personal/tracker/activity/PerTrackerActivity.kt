/*
 * Shows one tracker scene for a device. It reads the IMEI and scene type from the launching
 * intent, loads the device name and info off the main thread, then adds a lost-and-found, pet or
 * person fragment to cl_content with those values as arguments. After recreation it reuses the
 * restored DeviceDetailFragment instead of adding another. A ViewStateManager wraps the content,
 * and error states make the current fragment refresh.
 */
package com.ixvonia.ui.personal.tracker.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.StatusBarUtil
import com.ixvonia.ui.personal.tracker.fragment.LostFoundFragment
import com.ixvonia.ui.personal.tracker.fragment.person.SearchPersonFragment
import com.ixvonia.ui.personal.tracker.fragment.pet.PetTrackFragment
import com.ixvonia.ui.personal.tracker.viewmodel.PerTrackerViewModel
import com.ixvonia.ui.tracker.ui.fragment.DeviceDetailFragment
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PerTrackerActivity : CommonActivity() {

    companion object {
        const val START_EMERGENCY_NET_REQUEST_CODE: Int = 0x10
    }


    private lateinit var viewModel: PerTrackerViewModel
    var stateManager: ViewStateManager? = null

    override fun bindViewModel(): BaseViewModel {
        // viewModel is lateinit, so it must be assigned here before the coroutine in initView
        // reads it.
        viewModel = ViewModelProvider(this).get(PerTrackerViewModel::class.java)
        return viewModel
    }

    override fun bindLayout(): Int {
        return R.layout.common_activity_per_tracker
    }

    override fun initWidows() {
        setWindowFullScreenAndStatusBarTransparent()
        StatusBarUtil.setStatusIconColor(this,isLightColor = true)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()

        // The IMEI may be null; it is passed on unchanged to the view model and the arguments.
        val imei = intent.getStringExtra("deviceImei")
        // 2 = 物品, 3 = 宠物, 4 = 人
        val type = intent.getIntExtra("SceneType", 2)
        //屏幕旋转重现Activity时，Fragment会被系统销毁重建，所以通过这个判断是否存在Fragment
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments
        var savedFragment: Fragment? = null
        // Only the first DeviceDetailFragment found is kept as the restored scene.
        for (fragment in fragments) {
            if (fragment is DeviceDetailFragment) {
                savedFragment = fragment
                break
            }
        }
        if (savedFragment!=null){
            //页面恢复
            mFragment = savedFragment
            ULog.d("页面销毁后恢复，已存在场景fragment：${mFragment}")
            // Returning here skips loading, so no second fragment is stacked over the restored
            // one.
            return
        }

        val fragmentTransaction = fragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putString("deviceImei", imei)
        // Both lookups run on IO; the arguments are filled and the fragment is committed back on
        // Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val name = viewModel.getDeviceName(imei)
            //获取设备信息
            val deviceInfo = viewModel.getDeviceInfo(imei)
            withContext(Dispatchers.Main) {
                bundle.putString("deviceName", name)
                // If deviceInfo is null, the iso2 and type keys are left out entirely; a null
                // field inside it becomes an empty string.
                deviceInfo?.let {
                    bundle.putString("deviceIso2", deviceInfo.iso2 ?: "")
                    bundle.putString("deviceType", deviceInfo.type ?: "")
                }
                // The default of 2 makes a missing extra show the item scene. Any value other than
                // 2, 3 or 4 adds nothing and leaves mFragment null. For example, SceneType 3 adds
                // PetTrackFragment with SCENE_TYPE "PET".
                when (type) {
                    2 -> {
                        mFragment =
                            LostFoundFragment()
                        bundle.putString("SCENE_TYPE", "ITEM")
                        mFragment?.setArguments(bundle)
                        mFragment?.let {
                            // The coroutine can finish after the activity has saved its state,
                            // where a plain commit would throw, so state loss is allowed.
                            fragmentTransaction.add(R.id.cl_content, it)
                                .commitAllowingStateLoss()
                        }
                    }

                    3 -> {
                        mFragment =
                            PetTrackFragment()
                        bundle.putString("SCENE_TYPE", "PET")
                        mFragment?.setArguments(bundle)
                        mFragment?.let {
                            fragmentTransaction.add(R.id.cl_content, it)
                                .commitAllowingStateLoss()
                        }
                    }

                    4 -> {
                        mFragment =
                            SearchPersonFragment()
                        bundle.putString("SCENE_TYPE", "HUMAN")
                        mFragment?.setArguments(bundle)
                        mFragment?.let {
                            fragmentTransaction.add(R.id.cl_content, it)
                                .commitAllowingStateLoss()
                        }
                    }

                }
            }
        }

    }

    override fun initData() {
        //初始化状态管理类，传入正常状态View和点击监听
        stateManager = ViewStateManager.builder(mContext)
            .overallView(findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.parentView) as ViewGroup)
            .contentView(findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_content) as View)
            .listener { status, _ ->
                when (status) {
                    "http_error", "service_error", "other_error" -> {
                        // Only these three error statuses trigger a retry; any other status is
                        // ignored.
                        refresh()
                    }
                }
            }
            .bulid()
    }

    /**
     * The fragment is chosen by concrete type, so any other fragment type gets no refresh, but the
     * state views are still reset.
     */
    private fun refresh() {
        //有异常在调整重试接口时要使异常状态View全部重置
        if (mFragment is LostFoundFragment) {
            (mFragment as LostFoundFragment).refresh()
        } else if (mFragment is SearchPersonFragment) {
            (mFragment as SearchPersonFragment).refresh()
        } else if (mFragment is PetTrackFragment) {
            (mFragment as PetTrackFragment).refresh()
        }

        stateManager?.reset()
    }


    /**
     * Null until initView either restores a fragment or its coroutine adds one, so refresh and
     * back handling may see null early on.
     */
    var mFragment: Fragment? = null

    override fun doBusiness() {

    }

    override fun onBackPressed() {
        if(mFragment is DeviceDetailFragment){
            // A true result means the fragment consumed the back press; otherwise the activity's
            // default handling runs.
            if((mFragment as DeviceDetailFragment).onBackPressed()){
                return
            }
        }
        super.onBackPressed()
    }
}
