package com.ixvonia.sdk.service.pay.entity.response

import com.ixvonia.ui.common.pay.cybersource.CbsWebParamsBean

/** Gateway answer of the CyberSource credential call: the web form to post; "00000000" in [resultCode] is success. */
data class CbsPayBase(
    val resultCode: String? = null,
    val data: CbsWebParamsBean? = null
)
