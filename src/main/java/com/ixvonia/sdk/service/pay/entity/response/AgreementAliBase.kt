package com.ixvonia.sdk.service.pay.entity.response

/** Gateway answer of the Alipay agreement sign call; [data] carries the order string. */
data class AgreementAliBase(
    val data: AgreementAlipay = AgreementAlipay()
)
