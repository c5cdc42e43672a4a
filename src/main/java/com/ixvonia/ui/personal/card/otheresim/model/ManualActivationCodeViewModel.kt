/*
 * A plain holder for manual activation-code entry: an ICCID, a confirmation-code flag and an
 * ActivationCodeBean, with an empty start.
 */
package com.ixvonia.ui.personal.card.otheresim.model

import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.main.scan.ActivationCodeBean

class ManualActivationCodeViewModel : BaseViewModel() {
    var mIccid: String? = null
    var hasConfirmationCode = false
    var mActivationCodeBean: ActivationCodeBean? = null
    override fun start() {
    }
}
