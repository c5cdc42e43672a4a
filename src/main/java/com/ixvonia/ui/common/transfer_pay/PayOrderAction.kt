package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.sdk.service.bss.entity.response.CreateOrder

/**
 * What a pay callback works on: the view model that receives the result and the order being paid.
 */
interface PayOrderAction {
    val viewModel: TransferPayViewModel
    val order: CreateOrder
}
