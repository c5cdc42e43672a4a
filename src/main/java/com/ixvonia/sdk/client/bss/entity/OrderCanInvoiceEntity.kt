package com.ixvonia.sdk.client.bss.entity

/**
 * Whether an invoice can be issued for an order; invoiceStatus takes the
 * AppConstants.InvoiceStatus values.
 */
data class OrderCanInvoiceEntity(
    var invoiceStatus: String? = null
)
