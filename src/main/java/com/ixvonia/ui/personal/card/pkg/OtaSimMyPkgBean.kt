/*
 * Holds one list row's data: a view type, optional sales data and a new-message flag.
 */
package com.ixvonia.ui.personal.card.pkg

import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO

class OtaSimMyPkgBean(
    val viewType: Int,
    val salesData: QueryOtaSimSalesVO? = null,
    val isNewMessage : Boolean = false
) {
}
