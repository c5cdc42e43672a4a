/*
 * Binds a section header row with a title and an optional "more" link, and passes the section's
 * type to a callback when the link is tapped. The type is stored on each bind and read at click
 * time, so a recycled holder reports the section it currently shows.
 */
package com.ixvonia.ui.main.flow.view_holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

class FlowMallTitleViewHolder(val view: View, onClickMoreListener: ((type: Int) -> Unit)? = null) : RecyclerView.ViewHolder(view) {

    private val mTvTitle: TextView = view.findViewById(R.id.tv_traffic_title)
    private val mTvMore: TextView = view.findViewById(R.id.tv_traffic_more)
    private var mType: Int? = null

    init {
        ClickUtils.applySingleDebouncing(mTvMore) {
            mType?.let { type -> onClickMoreListener?.invoke(type) }
        }
    }

    fun bindData(flowMallTitle: FlowMallTitle) {

        mType = flowMallTitle.type
        // The title is a string resource id, so setText(Int) resolves it through resources.
        mTvTitle.setText(flowMallTitle.title)
        // GONE rather than INVISIBLE, so a hidden link takes no space in the layout.
        mTvMore.visibility = if (flowMallTitle.showMore) View.VISIBLE else View.GONE
    }

    data class FlowMallTitle(val title: Int, val showMore: Boolean, val type: Int) {
        companion object {
            const val TYPE_LOCAL = 0
            const val TYPE_GLOBAL = 1
            const val TYPE_REGION = 2
        }
    }
}
