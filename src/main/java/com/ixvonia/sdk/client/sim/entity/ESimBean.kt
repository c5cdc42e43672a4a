package com.ixvonia.sdk.client.sim.entity

/**
 * Page of the eSIM order's email records (queryEmailRecordList).
 */
data class ESimBean(
    var dataList: List<EmailRecord>? = null
) {
    /** One sent email: the address it went to. */
    data class EmailRecord(
        var toEmail: String? = null
    )
}
