/*
 * Shows banner entries as images with rounded corners in a RecyclerView. Each row loads its image
 * through Glide and sends a debounced tap to BannerUtil along with the entry's link. The caller
 * assigns data, and the adapter reads it at count and bind time, so a null list shows no rows.
 */
package com.ixvonia.ui.main.home.tool

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

class ToolAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data: MutableList<BannerBean>? = null
    /**
     * Corner radius in pixels for the RoundedCorners transform, converted once from 10 dp and
     * shared by every row.
     */
    private val dp10 = SizeUtils.dp2px(10f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_item_tool,parent,false)
        return ToolHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never reached while data is null.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = data?.get(position)

        if(bean != null) {
            Glide.with(holder.itemView.context)
                .load(bean.res_uri)
                .placeholder(R.drawable.comm_img_placeholder)
                .transform(RoundedCorners(dp10))
                .into((holder as ToolHolder).igTool)
        }

        // The click listener is set even when bean is null, and in that case BannerUtil gets a
        // null link and a null bean.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            BannerUtil.clickLansaTraApp(bean?.link_to, true, bean)
        }
    }



    class ToolHolder(itemView: View) :RecyclerView.ViewHolder(itemView) {
        val igTool : ImageView = itemView.findViewById(R.id.item_tool_img)

    }
}
