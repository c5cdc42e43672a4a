/*
 * Holds the flag, ICCID and bean that initArgs stores and the Next handler reads; start does
 * nothing.
 */
package com.ixvonia.ui.personal.card.two_in_one

import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.card.two_in_one.bean.ActivationCodeBean

/**
 * 页面的数据
 */
open class ManualActivationCodeViewModel : BaseViewModel() {

    var hasConfirmationCode = false

    var mIccid: String? = null

    var mActivationCodeBean: ActivationCodeBean? =
        null

    override fun start() {}


}
