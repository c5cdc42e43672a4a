/*
 * Shows the scene bound to one device and lets the user switch it. showFragment puts the fragment
 * in a container with the scene type and IMEI as arguments, and initArgs reads them back;
 * bindLayout, initView and initData all depend on those fields. initData asks SceneInfoVM for the
 * function list. doBusiness then observes two LiveData streams: one toggles the switch button, the
 * other handles the result of a switch. The user picks a new scene in SwitchSceneTip, whose
 * callback calls updateScene.
 */
package com.ixvonia.ui.personal.device.scene

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.page.conf.SceneType
import com.ixvonia.ui.personal.device.page.fragment.BaseBindVMFragment
import com.lanrotor.lansatra.R

class SceneInfoFragment : BaseBindVMFragment<SceneInfoVM>() {

    companion object {

        /**
         * Returns early if the manager already holds any SceneInfoFragment, so a restored fragment
         * is kept rather than replaced by a second one.
         */
        fun showFragment(
            containerId: Int,
            imei: String,
            sceneType: String,
            parentFragmentManager: FragmentManager
        ) {
            val sceneFragment = parentFragmentManager.fragments.find {
                // 恢复的页面也是 SceneInfoFragment，不需要再次添加
                it is SceneInfoFragment
            }
            if (sceneFragment != null) {
                ULog.d("页面恢复，不创建 SceneInfoFragment：$sceneFragment")
                return
            }
            // These keys must match the ones initArgs reads.
            val bundle = Bundle().apply {
                putString("bind_scene_type", sceneType)
                putString("deviceImei", imei)
            }
            val sceneInfoFragment = SceneInfoFragment().apply {
                arguments = bundle
            }
            // commitAllowingStateLoss lets the commit go through after state is saved, but the
            // change can be lost if the activity is then restored.
            parentFragmentManager.beginTransaction()
                .replace(containerId, sceneInfoFragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Stays null if the argument is missing; initData fails in that case, and bindLayout picks the
     * track layout.
     */
    private var sceneType: String? = null
    var imei : String? = null


    private var switchSceneTip: SwitchSceneTip? = null

    /**
     * The tip is built once and reused; its callback sends the chosen item's type together with
     * the current imei to updateScene.
     */
    private fun showSwitchSceneTip() {
        if (switchSceneTip == null) {
            switchSceneTip = SwitchSceneTip(requireActivity()) {
                viewModel.updateScene(imei, it.type)
            }
        }

        switchSceneTip?.let {
            // Nothing is shown while the view model has not loaded sceneList.
            val sceneList = viewModel.sceneList ?: return
            // updateData may return null, and then no tip is shown.
            val sceneSwitchTip = it.updateData(sceneList)
            sceneSwitchTip?.show()
        }

    }

    override fun getViewModelClass(): Class<SceneInfoVM> {
        return SceneInfoVM::class.java
    }

    override fun createViewModel(): SceneInfoVM {
        return SceneInfoVM()
    }

    /**
     * Only TYPE_FLOW uses item_scene_info; every other value, including null, gets the track
     * layout.
     */
    override fun bindLayout(): Int {
        return if (sceneType == SceneType.TYPE_FLOW) {
            R.layout.item_scene_info
        } else {
            R.layout.item_track_scene_info
        }
    }

    override fun initArgs(args: Bundle?) {
        super.initArgs(args)
        sceneType = args?.getString("bind_scene_type")
        imei = args?.getString("deviceImei")
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // Debouncing keeps rapid taps from opening the tip more than once.
        ClickUtils.applySingleDebouncing(requireView().findViewById<FrameLayout>(com.ixvonia.connect.R.id.fl_switch)) {
            showSwitchSceneTip()
        }
        requireView().findViewById<TextView>(com.ixvonia.connect.R.id.tv_scene_name).text = SceneType.translateSceneType(sceneType, requireActivity())
    }

    override fun initData() {
        // checkNotNull throws IllegalStateException when bind_scene_type was not supplied.
        viewModel.queryFunctionList(imei, checkNotNull(sceneType))
    }

    override fun doBusiness() {
        // true hides the switch button and false shows it.
        viewModel.displaySceneSwitchLiveData.observe(this) {
            if (it) {
                requireView().findViewById<FrameLayout>(com.ixvonia.connect.R.id.fl_switch).visibility = View.GONE
            } else {
                requireView().findViewById<FrameLayout>(com.ixvonia.connect.R.id.fl_switch).visibility = View.VISIBLE
            }
        }
        viewModel.sceneSwitchResultLiveData.observe(this) {
            if (it) {
                // After a successful switch this opens the home activity with item position 1 and
                // switch result 1; a failure only shows a toast.
                val path = MyApplication.instance.routeManager.homeActivity
                TheRouter.build(path)
                    .withInt("home_page_item_position", 1)
                    .withInt("switch_scene_result", 1)
                    .navigation()
            } else {
                showToast(getString(R.string.ui_personal_scene_switch_failed_tips))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the tip if it was ever created.
        switchSceneTip?.dismiss()
    }

}
