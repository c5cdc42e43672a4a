/*
 * Wraps a row view for a RecyclerView, adding no fields or binding.
 */
package com.ixvonia.ui.main.main.guest.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GuestViewholder(view: View) : RecyclerView.ViewHolder(view) {

}
