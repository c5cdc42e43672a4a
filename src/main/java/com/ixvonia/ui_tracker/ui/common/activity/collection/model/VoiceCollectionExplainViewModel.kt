/*
 * Holds mImei, a nullable video URL and a training type of 1; start is empty.
 */
package com.ixvonia.ui_tracker.ui.common.activity.collection.model

import com.ixvonia.ui.common.base.BaseViewModel

class VoiceCollectionExplainViewModel : BaseViewModel() {

    var mImei = ""
    var mVideoUrl: String? = null
    var mTrainingType = 1

    override fun start() {
    }

}
