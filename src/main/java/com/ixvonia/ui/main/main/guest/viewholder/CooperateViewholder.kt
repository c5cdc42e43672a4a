/*
 * Binds a row whose image view is filled once, at construction, with a fixed cooperate background
 * drawable loaded through Glide.
 */
package com.ixvonia.ui.main.main.guest.viewholder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lanrotor.lansatra.R

class CooperateViewholder(view: View) : RecyclerView.ViewHolder(view) {
    val ivContent: ImageView = view.findViewById(R.id.iv_content)

    init {
        Glide.with(ivContent.context).load(R.drawable.main_icon_cooperate_bg).into(ivContent)
    }
}
