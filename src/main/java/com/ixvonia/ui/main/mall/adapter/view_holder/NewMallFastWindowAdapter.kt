/*
 * Fills a grid of shortcut cards, one for each NewMallCardBean, showing its image and text
 * resources. A tap reports the card's type to onCardClickListener. updateData diffs the old and
 * new lists and sends only the changes to the RecyclerView. Each holder picks its text color from
 * the skin mode once, when it is created.
 */
package com.ixvonia.ui.main.mall.adapter.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SkinUtil
import com.lanrotor.lansatra.R

class NewMallFastWindowAdapter(
    private var fastWindowList: List<NewMallCardBean> = listOf(),
    val onCardClickListener: ((Int) -> Unit)? = null
) :
    RecyclerView.Adapter<NewMallFastWindowAdapter.FastWindowViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FastWindowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_item_new_mall_fast_window, parent, false)
        return FastWindowViewHolder(view)
    }

    /**
     * Both checks use ==, so a card whose fields changed counts as a different item and is shown
     * as a removal plus an insertion, not an in-place change.
     */
    fun updateData(list: List<NewMallCardBean>) {
        val result =
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = fastWindowList.size
                override fun getNewListSize(): Int = list.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    fastWindowList[oldItemPosition] == list[newItemPosition]

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    fastWindowList[oldItemPosition] == list[newItemPosition]
            })
        // calculateDiff reads fastWindowList as the old list, so the field is replaced only after
        // the diff has been computed.
        result.dispatchUpdatesTo(this);
        this.fastWindowList = list
    }

    override fun getItemCount(): Int = fastWindowList.size

    override fun onBindViewHolder(holder: FastWindowViewHolder, position: Int) {
        holder.bindData(fastWindowList[position])
    }


    inner class FastWindowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val imageView: ImageView = view.findViewById(R.id.iv_image)
        val textView: TextView = view.findViewById(R.id.tv_name)
        /**
         * Set by bindData and read when the card is clicked, so a recycled holder reports the card
         * it currently shows. A click before the first bind reports nothing.
         */
        private var mCard: NewMallCardBean? = null

        init {
            // The debounced click handler is added once per holder and only if a callback was
            // supplied. Without one, the cards do not respond to clicks.
            onCardClickListener?.also { listener ->
                ClickUtils.applySingleDebouncing(view) {
                    mCard?.let { fastWindow ->
                        listener.invoke(fastWindow.type)
                    }
                    // Tracking runs on every accepted click, even when mCard is still null.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            }

            //svip时修改文字颜色
            if (SkinUtil.getSkinMode()==2){
                // The color is picked once, when the holder is created, so holders made before a
                // skin-mode change keep their old color after rebinding.
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_text_title_normal_svip))
            }else{
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_text_dialog_title))
            }
        }

        /**
         * Stores the card for the click handler, then shows its drawable as the image source and
         * its string resource as the label.
         */
        fun bindData(bean: NewMallCardBean) {
            mCard = bean
            imageView.setImageResource(bean.drawableRes)
            textView.setText(bean.textRes)
        }

    }
}
