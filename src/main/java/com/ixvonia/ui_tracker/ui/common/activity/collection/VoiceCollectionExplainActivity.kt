/*
 * Shows an explanation screen before voice collection and passes the device IMEI, training type
 * and video URL from its intent to the collection screen. The values are copied into the view
 * model first, then read back when the start button is pressed. Both buttons are debounced and
 * report the click to Sensors analytics. This screen does not finish itself after starting
 * collection, so cancelling there returns here.
 */
package com.ixvonia.ui_tracker.ui.common.activity.collection

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.databinding.ActivityVoiceCollectionExplainBinding
import com.ixvonia.ui_tracker.ui.common.activity.collection.model.VoiceCollectionExplainViewModel

class VoiceCollectionExplainActivity : CommonActivity() {
    private val mViewModel by viewModels<VoiceCollectionExplainViewModel>()
    private val mBinding by lazy { ActivityVoiceCollectionExplainBinding.inflate(layoutInflater) }

    override fun initData() {

    }

    override fun bindingLayout(): View = mBinding.root

    override fun bindViewModel(): BaseViewModel = mViewModel

    override fun initArgs(intent: Intent): Boolean {
        // Missing strings become empty and training_type defaults to 1, matching the defaults the
        // collection screen applies.
        mViewModel.mImei = intent.getStringExtra("deviceImei").orEmpty()
        mViewModel.mVideoUrl = intent.getStringExtra("video_url").orEmpty()
        mViewModel.mTrainingType = intent.getIntExtra("training_type", 1)
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // applySingleDebouncing drops rapid repeat taps, which keeps a double tap from running the
        // action twice.
        ClickUtils.applySingleDebouncing(mBinding.tvPrevious) { view ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The extras are forwarded unchanged under the same keys the collection screen reads in
        // its initArgs.
        ClickUtils.applySingleDebouncing(mBinding.btnStartCollection) { view ->
            TheRouter.build(BaseApplication.instance.routeManager.trackerVoiceCollectionActivity)
                .withString("deviceImei", mViewModel.mImei)
                .withInt("training_type", mViewModel.mTrainingType)
                .withString("video_url", mViewModel.mVideoUrl)
                .navigation()
            // The click is reported to analytics after navigation has been requested.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun doBusiness() {

    }
}
