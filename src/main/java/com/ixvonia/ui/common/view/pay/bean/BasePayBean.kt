package com.ixvonia.ui.common.view.pay.bean

import androidx.annotation.LayoutRes

/**
 * One pay option row of PayView: payType is the wire name of the pay method, layoutId the row's
 * layout.
 */
open class BasePayBean(val payType: String, @LayoutRes val layoutId: Int)
