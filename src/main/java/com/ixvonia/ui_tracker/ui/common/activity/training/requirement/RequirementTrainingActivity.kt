/*
 * Shows a tracker's training videos as a swipeable pager of covers with a linked tab strip, and
 * lets the user open a video or flip a per-video switch. initArgs copies the intent extras into
 * the view model. initData then waits for the scene device to decide whether the device supports
 * training. The first device emission parses the video list, whose observer builds the pager and
 * tabs. Adapter callbacks either open the player or send a switch command, and switchFailDeal or
 * onActivityResult write isCheck back into the shared list and push it to the adapter.
 */
package com.ixvonia.ui_tracker.ui.common.activity.training.requirement

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.training.TrainingVideoBean
import com.ixvonia.ui_tracker.databinding.ActivityRequirementTrainingBinding
import com.ixvonia.ui_tracker.ui.adapter.training.RequirementTrainingAdapter
import com.ixvonia.ui_tracker.ui.common.activity.training.utils.ParseSwitchCmd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RequirementTrainingActivity : CommonActivity() {
    private val mBinding by lazy { ActivityRequirementTrainingBinding.inflate(layoutInflater) }
    internal val mViewModel by viewModels<RequirementTrainingViewModel>()

    override fun bindingLayout() = mBinding.root
    override fun bindViewModel() = mViewModel
    override fun initArgs(intent: Intent): Boolean {
        // Defaults to 1 when absent; initView treats only 3 as emotional training and every other
        // value as requirement training.
        mViewModel.mTrainingType = intent.getIntExtra("training_type", 1)
        mViewModel.mImei = intent.getStringExtra("deviceImei") ?: ""
        mViewModel.mSceneType =
            intent.getStringExtra("SceneType")
                ?: "PET"
        mViewModel.mTrainingPetType =
            intent.getStringExtra("intent_key_tracker_training_pet_type")
                ?: "dog"
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        if (mViewModel.mTrainingType == 3) {
            setHeadline(R.string.tracker_emotional_training)
        } else {
            setHeadline(R.string.tracker_requirement_training)
        }
    }

    override fun initData() {
        mViewModel.mVideoList.observe(this) {
            it ?: return@observe
            // The pager must get its adapter before initTab, because TabLayoutMediator.attach
            // needs the ViewPager2 adapter to be set.
            lifecycleScope.launch(Dispatchers.Main) {
                initViewPager(it)
                initTab(it)
            }
        }
        mViewModel.mSceneDevice.observe(this) {
            // Support requires the device breed and the requested pet type to agree. Breed "cat"
            // needs type "cat", and any other breed, including a null device, needs "dog". For
            // example, breed "dog" with type "cat" gives false.
            mViewModel.mSupportTraining = if (it?.breed == "cat") {
                mViewModel.mTrainingPetType == "cat"
            } else {
                mViewModel.mTrainingPetType == "dog"
            }

            // Only the first emission parses the intent JSON, and that then triggers the pager
            // build. Later emissions just hand the new support flag to the existing adapter, so
            // the pager is not rebuilt.
            if (mViewModel.mVideoList.value == null) {
                mViewModel.parseVideoList(intent.getStringExtra("training_video_list_json"))
            } else {
                val adapter = mBinding.vpVideoCover.adapter
                if (adapter is RequirementTrainingAdapter) {
                    adapter.setSupportTraining(mViewModel.mSupportTraining)
                }
            }
        }
    }

    override fun doBusiness() {
        showLoading()
        ParseSwitchCmd.queryDeviceDnd(mViewModel.mImei) { result, _ ->
            dismissLoading()
            // Redraws every cover once the query returns, then passes the query result on to the
            // view model.
            mBinding.vpVideoCover.adapter?.notifyDataSetChanged()
            mViewModel.refreshPetInfoWhenPetTypeMismatch(result)
        }
    }

    internal fun initViewPager(trainingList: List<TrainingVideoBean>) {
        mBinding.vpVideoCover.adapter = RequirementTrainingAdapter(this,
            mViewModel.mSupportTraining,
            mViewModel.mTrainingPetType,
            trainingList,
            { videoUrl, videoTag ->
                mViewModel.jump2PlayVideo(this, videoUrl, videoTag)
            }, { willOpen, videoTag, videoUrl, isVideo ->
                //开始视频、动画播放，倒计时结束后，跳转到视频播放页面，但是还未发指令，开关还是关的，需要在播放页面返回结果中判断发指令
                if (isVideo) {//视频开启视频链接跳转
                    ULog.i("RequirementTrainingAdapter", "自动播放 $videoTag 视频训练")
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading()
                        // Keeps the loading indicator up for one second before opening the player,
                        // matching the countdown described above.
                        delay(1000)
                        mViewModel.jump2PlayVideo(this@RequirementTrainingActivity, videoUrl, videoTag)
                        dismissLoading()
                    }
                } else {//开关发指令，失败时回退
                    // The switch callback receives a tag and state, and switchFailDeal writes them
                    // back so the UI matches.
                    showLoading()
                    mViewModel.sendRequirementTrainingSwitch(willOpen, videoTag) { videoTag, onOff ->
                        switchFailDeal(videoTag, onOff)
                    }
                }
            }, mViewModel.mImei
        )
    }

    /**
     * Sets isCheck on every item whose tag matches, then pushes the whole list to the adapter. The
     * cast assumes initViewPager has already installed a RequirementTrainingAdapter.
     */
    fun switchFailDeal(videoTag: String, onOff: Boolean) {
        mViewModel.mVideoList.value?.let { videoList ->
            videoList.forEach {
                if (it.videoTag == videoTag) {
                    it.isCheck = onOff
                    (mBinding.vpVideoCover.adapter as RequirementTrainingAdapter).updateData(videoList)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When training is unsupported, no player result is acted on and no guide toast is shown.
        if (!mViewModel.mSupportTraining) {
            ULog.d("设备不支持需求训练，返回")
            return
        }
        val videoTag = data?.getStringExtra("intent_key_video_tag")
        // Request code 0 with RESULT_OK turns the switch on before the command's outcome is known,
        // but only if it is still off. The callback resets isCheck to false.
        if (requestCode == 0 && resultCode == RESULT_OK
        ) {
            videoTag?.let { tag ->
                mViewModel.mVideoList.value?.let { videoList ->
                    videoList.forEach {
                        if (it.videoTag == tag && !it.isCheck) {
                            mBinding.vpVideoCover.post { showLoading() }
                            it.isCheck = true
                            (mBinding.vpVideoCover.adapter as RequirementTrainingAdapter).updateData(videoList)
                            mViewModel.sendRequirementTrainingSwitch(true, tag) { _, _ ->
                                it.isCheck = false
                                (mBinding.vpVideoCover.adapter as RequirementTrainingAdapter).updateData(videoList)
                            }
                        }
                    }
                }
            }
        } else {
            // Any other result shows the guide toast after one second, unless a stored flag keyed
            // by the tag is true. A missing tag uses an empty key.
            if (!SPUtils.getInstance().getBoolean(videoTag ?: "", false)) {
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1000L)
                    showToast(R.string.tracker_training_guide_tip)
                }
            }
        }
    }

    /**
     * The listener bolds the text of the selected tab and sets unselected tabs back to normal. The
     * mediator gives each position the custom tab layout.
     */
    internal fun initTab(trainingList: List<TrainingVideoBean>) {
        mBinding.tabRequirement.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabTypeface(tab)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //未选中
                setTabTypeface(tab, Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            private fun setTabTypeface(
                tab: TabLayout.Tab?,
                typeface: Int = Typeface.BOLD
            ) {
                // Selection callbacks can deliver a null tab, and nothing is restyled in that
                // case.
                val tabLayout = tab ?: return
                tabLayout.customView?.findViewById<TextView>(R.id.tv_tab)
                    ?.setTypeface(null, typeface)
            }
        })
        TabLayoutMediator(
            mBinding.tabRequirement,
            mBinding.vpVideoCover
        ) { tab, position ->
            tab.setCustomView(R.layout.item_requirement_training_tab)
            // Tab titles come from trainingList by position, so this list must be the same one
            // given to the pager adapter.
            tab.view.findViewById<TextView>(R.id.tv_tab)?.text =
                trainingList[position].videoName
        }.attach()
    }

}
