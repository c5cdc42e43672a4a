/*
 * Empty view model for ConnectingFragment; start() has no work.
 */
package com.ixvonia.ui.main.home.lansatra.connecting

import com.ixvonia.ui.common.base.BaseViewModel

class ConnectingViewModel : BaseViewModel() {

    override fun start() {
    }
}
