/*
 * Shows a row of filter tags, each showing its tagName in black or, when mFilterParams holds a
 * value for its tagKey, that value's name in the accent color. One position at a time can be
 * marked as having its popup open: that tag gets an upward triangle and the others a downward one.
 * Tapping a tag reports it through click and then marks its position, and the setter on that field
 * redraws both the new and the old tag.
 */
package com.ixvonia.ui.main.good_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.client.bss.entity.response.search.SearchGoodTagEntity
import com.ixvonia.sdk.client.bss.entity.response.search.TagValue
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

class GoodTagAdapter(
    val tagList: MutableList<SearchGoodTagEntity> = arrayListOf(),
    val click: ((SearchGoodTagEntity) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the tag whose popup is open, or -1 for none. The setter rebinds the new and the old
     * tag when they are in range, so moving from 2 to 5 redraws items 5 and 2, and setting -1
     * redraws only the old one.
     */
    var mShowPopupWindowPosition = -1
        set(value) {
            val oldPosition = field
            field = value
            if (value >= 0 && tagList.size > value) {
                notifyItemChanged(value)
            }
            if (oldPosition != value && oldPosition >= 0 && tagList.size > oldPosition) {
                notifyItemChanged(oldPosition)
            }
        }

    /**
     * Chosen values keyed by tagKey. This adapter only reads the map, so callers fill it and
     * refresh the items. A tag whose entry has no name shows empty text.
     */
    val mFilterParams = HashMap<String, TagValue>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.good_list_item_tag, parent, false)
        return TagViewHolder(v)
    }

    override fun getItemCount(): Int {
        return tagList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tagViewHolder = holder as TagViewHolder
        tagViewHolder.bind(tagList[position])
    }

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mTvTag = itemView.findViewById<TextView>(R.id.tv_tag)

        fun bind(searchGoodTagEntity: SearchGoodTagEntity) {
            if (mFilterParams.containsKey(searchGoodTagEntity.tagKey)) {
                mTvTag.text = mFilterParams[searchGoodTagEntity.tagKey]?.tagValueName ?: ""
                mTvTag.setTextColor(
                    ContextCompat.getColor(
                        mTvTag.context,
                        R.color.colorAccent
                    )
                )
            } else {
                mTvTag.text = searchGoodTagEntity.tagName
                mTvTag.setTextColor(
                    ContextCompat.getColor(
                        mTvTag.context,
                        R.color.color_black_85
                    )
                )
            }
            // The holder's current layout position is compared, so a rebind after the marked tag
            // changes picks the right triangle.
            if (mShowPopupWindowPosition == this.layoutPosition) {
                updateImage(mTvTag, R.drawable.common_icon_triangle_top)
            } else {
                updateImage(mTvTag, R.drawable.common_icon_triangle)
            }
            // The listener is debounced and set only when click is non-null. The callback runs
            // before the popup position changes, so it still sees the old marked tag in the field.
            click?.let { onClick ->
                ClickUtils.applySingleDebouncing(mTvTag) { view ->
                    onClick.invoke(searchGoodTagEntity)
                    mShowPopupWindowPosition = this.layoutPosition
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so they are first set to its
     * minimum size. The icon goes on the right side.
     */
    private fun updateImage(view: TextView, id: Int) {
        val drawable = SkinManager.getInstance().getDrawable(id)
        //一定要有个 步骤 设置 drawable 的 Bounds
        drawable.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        //参数一定为 left , top, right, bottom
        view.setCompoundDrawables(null, null, drawable, null)
    }
}
