/*
 * Pairs an offer with its row's selection state for the extension list.
 */
package com.ixvonia.ui.personal.card.extension

import com.ixvonia.sdk.db.data.sales.SalesBean

class OtaSimExtensionSalesBean(var isChecked: Boolean, var salesBean: SalesBean? = null)
