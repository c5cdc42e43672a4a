/*
 * Fills a list of product cards from NewMallCardBean, drawing each card's drawable as the
 * background of its image view with its text on top. A tap reports the card's type to
 * onCardClickListener. updateData works out the changes with DiffUtil using equality, then
 * replaces the list. Unlike the shortcut-card adapter, this one applies no skin-based text color.
 */
package com.ixvonia.ui.main.mall.adapter.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

class NewMallProductMallAdapter(
    var list: List<NewMallCardBean> = listOf(),
    val onCardClickListener: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<NewMallProductMallAdapter.NewMallProductMallViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewMallProductMallViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.main_item_new_mall_product_mall,
            parent,
            false
        )
        return NewMallProductMallViewHolder(view)
    }

    fun updateData(list: List<NewMallCardBean>) {
        val result =
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = this@NewMallProductMallAdapter.list.size
                override fun getNewListSize(): Int = list.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    this@NewMallProductMallAdapter.list[oldItemPosition] == list[newItemPosition]

                // Identity and contents are both plain equality, so an edited card is treated as
                // removed and re-added, not updated.
                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean =
                    this@NewMallProductMallAdapter.list[oldItemPosition] == list[newItemPosition]
            })
        result.dispatchUpdatesTo(this);
        // The property is replaced only after the diff has been calculated against it, so the next
        // bind reads the new list.
        this.list = list
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: NewMallProductMallViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    inner class NewMallProductMallViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_background)
        val textView: TextView = view.findViewById(R.id.tv_name)
        /**
         * Null until the first bind, so an early tap invokes no callback, although the click is
         * still tracked.
         */
        private var mCard: NewMallCardBean? = null

        init {
            // The listener is added once per holder and reads mCard when it fires, so recycling
            // the holder needs no re-registration.
            onCardClickListener?.also { listener ->
                ClickUtils.applySingleDebouncing(view) {
                    mCard?.let { fastWindow ->
                        listener.invoke(fastWindow.type)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            }
        }

        fun bindData(bean: NewMallCardBean) {
            mCard = bean
            // The drawable becomes the view's background, not its image source, so it follows the
            // view's bounds instead of its scaleType.
            imageView.setBackgroundResource(bean.drawableRes)
            textView.setText(bean.textRes)
        }
    }

}
