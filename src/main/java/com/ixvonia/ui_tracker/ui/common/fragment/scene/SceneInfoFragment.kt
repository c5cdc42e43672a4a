/*
 * Shows a device's scene name and a debounced switch button, using one of two layouts depending on
 * whether the scene type is "FLOW". showFragment puts the IMEI and scene type into the arguments
 * and replaces the container's content with a new instance. initArgs reads those values back, and
 * they then choose the layout, set the header text and drive the function-list query on
 * SceneInfoVM. Observers show or hide the switch, and after a switch attempt they either route to
 * the home activity or show a failure toast. The switch popup is built on the first click and
 * dismissed in onDestroy.
 */
package com.ixvonia.ui_tracker.ui.common.fragment.scene

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.contants.SceneType
import com.ixvonia.ui_tracker.databinding.ItemBaseSceneInfoBinding
import com.ixvonia.ui_tracker.databinding.ItemSceneInfoBinding
import com.ixvonia.ui_tracker.databinding.ItemTrackSceneInfoBinding

/**
 * 显示设备场景相关UI
 */
class SceneInfoFragment : BaseFragment() {

    /**
     * Read from the arguments; "FLOW" selects the item layout, and any other value, including
     * null, selects the track layout.
     */
    private var sceneType: String? = null
    private var switchSceneTip: SwitchSceneTip? = null
    private var imei: String? = null
    private val viewModel: SceneInfoVM by viewModels()

    override fun bindViewModel(): BaseViewModel {
        return this.viewModel
    }

    /**
     * Holds the shared base sub-binding of whichever layout bindingLayout chose; it is null before
     * that, so later uses go through safe calls.
     */
    private var binding: ItemBaseSceneInfoBinding? = null

    /**
     * Both bindings are lazy, so only the layout that bindingLayout picks is inflated.
     */
    private val bindingItem by lazy {
        ItemSceneInfoBinding.inflate(layoutInflater)
    }

    private val bindingTrack by lazy {
        ItemTrackSceneInfoBinding.inflate(layoutInflater)
    }

    /**
     * sceneType must be set before this runs, and both branches test it the same way so the stored
     * binding and the returned root come from one layout.
     */
    override fun bindingLayout(): View {
        binding = if (sceneType == "FLOW") {
            bindingItem.itemBaseSceneInfo
        } else {
            bindingTrack.itemBaseSceneInfo
        }
        return if (sceneType == "FLOW") {
            bindingItem.root
        } else {
            bindingTrack.root
        }
    }

    override fun initArgs(args: Bundle?) {
        super.initArgs(args)
        sceneType = args?.getString(SCENE_TYPE_KEY)
        imei = args?.getString(IMEI_KEY)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        ClickUtils.applySingleDebouncing(binding?.flSwitch) {
            if (switchSceneTip == null) {
                // Built once and reused on later clicks; the callback passes the chosen item's
                // type, with this fragment's imei, to updateScene.
                switchSceneTip = SwitchSceneTip(requireActivity()) {
                    viewModel.updateScene(imei, it.type)
                }
            }
            // Nothing is shown while the scene list is still null when the switch is clicked.
            viewModel.sceneList?.let { list ->
                switchSceneTip?.updateData(list)?.apply {
                    show()
                }
            }
        }
        binding?.tvSceneName?.setText(SceneType.translateSceneType(sceneType, requireActivity()))
    }

    override fun initData() {
        // Throws if the arguments had no scene type.
        viewModel.queryFunctionList(imei,sceneType!!)
    }

    override fun doBusiness() {
        // true hides the switch and false shows it.
        viewModel.displaySceneSwitchLiveData.observe(this) {
            if (it) {
                binding?.flSwitch?.visibility = View.GONE
            } else {
                binding?.flSwitch?.visibility = View.VISIBLE
            }
        }
        viewModel.sceneSwitchResultLiveData.observe(this) {
            if (it) {
                // On success, opens the home activity with position 1 and switch result 1.
                TheRouter.build(BaseApplication.instance.routeManager.getHomeActivity())
                    .withInt("home_page_item_position", 1)
                    .withInt("switch_scene_result", 1)
                    .navigation()
            } else {
                showToast(R.string.ui_personal_scene_switch_failed_tips)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        switchSceneTip?.dismiss()
    }

    companion object {
        private const val SCENE_TYPE_KEY = "bind_scene_type"
        private const val IMEI_KEY = "deviceImei"

        fun showFragment(
            containerId: Int,
            imei: String,
            sceneType: String,
            parentFragmentManager: FragmentManager
        ) {
            // If the manager already holds any SceneInfoFragment, no new one is added, even when
            // imei or sceneType differ.
            val fragment = parentFragmentManager.fragments.firstOrNull { it is SceneInfoFragment }
            if (fragment != null) {
                ULog.d("页面恢复，不创建 SceneInfoFragment：$fragment")
                return
            }
            val bundle = Bundle().apply {
                putString(SCENE_TYPE_KEY, sceneType)
                putString(IMEI_KEY, imei)
            }
            val sceneInfoFragment = SceneInfoFragment().apply {
                arguments = bundle
            }
            // commitAllowingStateLoss still commits after the manager has saved its state, but the
            // change can then be lost on restore.
            parentFragmentManager.beginTransaction().replace(containerId, sceneInfoFragment)
                .commitAllowingStateLoss()
        }
    }

}
