package com.ixvonia.ui.growing.message

import com.ixvonia.ui.common.base.BaseViewModel

/** The campaign page shows its web page only; it has no state of its own. */
class ActivitiesViewModel : BaseViewModel()
