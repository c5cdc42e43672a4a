package com.ixvonia.ui.main.common

import com.ixvonia.ui.main.common.universal.UniversalScanBindViewModel

/** The scan screens' view model: the universal scan's, which parses the scanned codes. */
typealias BaseQRScanBindViewModel = UniversalScanBindViewModel
