package com.ixvonia.ui.personal.adapter.holder

import android.view.View
import com.ixvonia.ui.common.base.adapter.BaseViewHolder

/**
 * The holder of one order row (ui_personal_item_order); its views are looked up through BaseViewHolder.
 */
class OrderListViewHolder(view: View) : BaseViewHolder(view)
