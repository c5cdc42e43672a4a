/*
 * Binds one non-clickable section title row in the eSIM goods list, and colours its text once when
 * the holder is created.
 */
package com.ixvonia.ui.main.good_list.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanrotor.lansatra.R

class ESIMGoodsTitleVH(val view: View):RecyclerView.ViewHolder(view) {

    /**
     * The title is a string resource id, not text, because bindData passes it to setText(Int).
     */
    data class ESIMGoodsTitle(val title: Int)

    private val mTvTitle: TextView

    init {
        mTvTitle = view.findViewById(R.id.tv_esim_goods_title)
        mTvTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_text_dialog_title))
    }

    fun bindData(mallTitle: ESIMGoodsTitle) {
        mTvTitle.setText(mallTitle.title)
    }

}
