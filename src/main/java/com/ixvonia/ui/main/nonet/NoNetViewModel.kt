package com.ixvonia.ui.main.nonet

import com.ixvonia.ui.common.base.BaseViewModel

/** The no-network screen only opens the phone's settings; it has no state of its own. */
class NoNetViewModel : BaseViewModel()
