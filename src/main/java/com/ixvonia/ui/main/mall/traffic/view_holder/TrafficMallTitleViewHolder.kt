/*
 * Binds a section header row with a title and an optional "more" link, which reports the section's
 * type to a callback on a debounced tap. TrafficMallTitle carries a string resource id, the link's
 * visibility and the type.
 */
package com.ixvonia.ui.main.mall.traffic.view_holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

typealias OnClickMoreListener = (Int) -> Unit
class TrafficMallTitleViewHolder(
    val view: View,
    onClickMoreListener: OnClickMoreListener? = null
) : RecyclerView.ViewHolder(view) {
    private val mTvTitle: TextView = view.findViewById(R.id.tv_traffic_title)
    private val mTvMore: TextView = view.findViewById(R.id.tv_traffic_more)
    /**
     * Null until bindData runs, so taps on the link before binding do nothing.
     */
    private var mType: Int? = null
    init {
        ClickUtils.applySingleDebouncing(mTvMore) {
            mType?.let {
                onClickMoreListener?.invoke(it)
            }
        }
    }
    fun bindData(trafficMallTitle: TrafficMallTitle) {
        mType = trafficMallTitle.type
        // The title is a string resource id, which setText(Int) resolves.
        mTvTitle.setText(trafficMallTitle.title)
        // GONE also frees the link's layout space.
        mTvMore.visibility = if (trafficMallTitle.showMore) View.VISIBLE else View.GONE
    }

    /**
     * The constants name the section types, but type is a plain Int and isn't checked against
     * them.
     */
    data class TrafficMallTitle (val title: Int, val showMore: Boolean, val type: Int) {
        companion object {
            const val TYPE_LOCAL = 0
            const val TYPE_GLOBAL = 1
            const val TYPE_REGION = 2
        }
    }
}
