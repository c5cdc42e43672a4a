package com.ixvonia.ui.main.settings

import com.ixvonia.ui.common.base.BaseViewModel

/** The theme page's view model: the page switches the skin itself and only shows loading through it. */
class ThemeSwitchViewModel : BaseViewModel()
