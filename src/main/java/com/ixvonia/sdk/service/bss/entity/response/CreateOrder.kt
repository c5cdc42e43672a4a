package com.ixvonia.sdk.service.bss.entity.response

/**
 * A created order: its id and serial number, amount (cents), currency and description, and the
 * auto-renewal deduction terms when the goods renew.
 */
data class CreateOrder(
    var orderId: String? = null,
    var orderSN: String? = null,
    var orderDesc: String? = null,
    var amount: Double? = null,
    var currencyType: String? = null,
    var deductInfo: DeductInfo? = null
) {
    companion object {
        /**
         * Auto-renewal terms: period unit and count, amount per deduction and the first deduction time.
         */
        data class DeductInfo(
            var deductPeriodUnit: String? = null,
            var deductPeriodNumber: Int? = null,
            var deductAmount: Double? = null,
            var deductFirstTime: String? = null
        )
    }
}
