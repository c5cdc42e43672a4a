/*
 * Backs the unbind card: start does nothing, and toBindView only writes an info log.
 */
package com.ixvonia.ui.main.home.lansatra.unbind

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseViewModel

class UnbindViewModel : BaseViewModel() {
    override fun start() {

    }

    fun toBindView() {
        ULog.i("start toBindView")
    }
}
