/*
 * Hosts a tabbed ViewPager2 of training fragments supplied by the view model, and first shows the
 * guide dialog while its stored open count is under the limit. Device IMEI and scene type come
 * from the intent. Loading starts in doBusiness through refresh, and error states reported by the
 * state manager retry through the same refresh. The first scene-device emission picks the starting
 * tab.
 */
package com.ixvonia.ui_tracker.ui.common.activity.training.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ActivityTrainingListBinding
import com.ixvonia.ui_tracker.ui.adapter.training.list.TrainingViewPagerAdapter
import com.ixvonia.ui_tracker.ui.common.activity.training.guide.GuideDialog

class TrainingListActivity : CommonActivity() {
    private var mStateManager: ViewStateManager? = null
    private val mPagerAdapter by lazy {
        TrainingViewPagerAdapter(
            this,
        )
    }
    private var mFirstInChooseItem = true
    private val mBinding: ActivityTrainingListBinding by lazy {
        ActivityTrainingListBinding.inflate(
            layoutInflater,
        )
    }

    override fun bindingLayout(): View {
        return mBinding.root
    }

    private val mViewModel: TrainingListViewModel by viewModels()
    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Returns false when the deviceImei extra is missing or empty; a missing SceneType falls back
     * to PET.
     */
    override fun initArgs(intent: Intent): Boolean {
        mViewModel.apply {
            mImei = intent.getStringExtra("deviceImei") ?: ""
            mSceneType = intent.getStringExtra("SceneType") ?: "PET"
        }
        return mViewModel.mImei.isNotEmpty()
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(R.string.tracker_training_list_activity_title)
        initGuideDialog()
        initPetTrainingViewPager()
    }

    /**
     * loadFragments must run before setNewData and before the mediator reads mFragments by
     * position. In each pair, first is the tab text and second is the fragment. Exceptions from
     * building or attaching the mediator are caught and dropped.
     */
    private fun initPetTrainingViewPager() {
        mBinding.vpTrainingContent.adapter = mPagerAdapter
        mViewModel.loadFragments()
        mPagerAdapter.setNewData(mViewModel.mFragments.map { it.second })
        try {
            TabLayoutMediator(mBinding.tbPetType, mBinding.vpTrainingContent) { tab, position ->
                tab.text = mViewModel.mFragments[position].first
            }.attach()
        } catch (e: Exception) {
        }
    }

    private fun initGuideDialog() {
        val cacheCount = KVUtils.getInstance().getInt("PET_TRAINING_GUIDE_OPEN_TIMES", 0)
        // The guide is shown while the count stays below 3, and the count only grows when the
        // guide's last-page button is tapped.
        if (cacheCount < PET_TRAINING_GUIDE_OPEN_MAX_TIMES) {
            GuideDialog.showDialog(this)
        }
    }

    override fun initData() {
        // Each of the three error states retries by calling refresh, and other states are ignored.
        mStateManager = ViewStateManager.Companion.builder(mContext)
            .overallView(mBinding.clRoot)
            .contentView(mBinding.llContent)
            .listener { viewState, _ ->
                when (viewState) {
                    "service_error" -> refresh()
                    "other_error" -> refresh()
                    "http_error" -> refresh()
                    else -> {}
                }
            }.bulid()

        mViewModel.mRefreshState.observe(this) {
            setStateManager(it, mStateManager)
        }

        mViewModel.mSceneDevice.observe(this) {
            mViewModel.queryPetVarietyChoiceInfo()
            firstInChooseItem(it)
        }
    }

    /**
     * Applies only on the first emission. Breed "cat" selects tab 1, and anything else, including
     * a null device, selects tab 0. Later emissions leave the user's chosen tab alone.
     */
    private fun firstInChooseItem(sceneDevice: SceneDeviceBean?) {
        if (mFirstInChooseItem) {
            if (sceneDevice?.breed == "cat") {
                mBinding.vpTrainingContent.currentItem = 1
            } else {
                mBinding.vpTrainingContent.currentItem = 0
            }
        }
        mFirstInChooseItem = false
    }

    private fun refresh() {
        mStateManager?.reset()

        mViewModel.queryVideoList()
        mViewModel.mFragments.forEach {
            it.second.refresh()
        }

        mViewModel.queryPetInfo(false)
    }

    override fun doBusiness() {
        refresh()
    }

    companion object {
        private const val PET_TRAINING_GUIDE_OPEN_MAX_TIMES = 3
    }
}
