package com.ixvonia.ui.personal.feedback.set

import com.ixvonia.ui.common.base.BaseViewModel

/** The feedback settings screen has no state of its own yet. */
class FeedBackSetViewModel : BaseViewModel()
