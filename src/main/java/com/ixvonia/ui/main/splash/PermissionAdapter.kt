/*
 * Shows a list of PermissionBean entries in a RecyclerView, with each row inflated from
 * common_item_permission and filled by PermissionHolder. The adapter reads the caller's mutable
 * list directly, so changes to that list appear only after the caller notifies the adapter.
 */
package com.ixvonia.ui.main.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotor.lansatra.R

class PermissionAdapter(val data: MutableList<PermissionBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).
            inflate(R.layout.common_item_permission, parent, false)
        return PermissionHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates PermissionHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PermissionHolder).bind(data[position])
    }

    class PermissionHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivImg = itemView.findViewById<ImageView>(R.id.iv_img)
        private val tvPermission = itemView.findViewById<TextView>(R.id.tv_permission)
        private val tvInstructions = itemView.findViewById<TextView>(R.id.tv_instructions)

        /**
         * The three bean fields are resource ids, not values: imgId goes to setImageResource, and
         * the two text ids go to setText(Int), which looks each string up in resources.
         */
        fun bind(bean:PermissionBean) {
            ivImg.setImageResource(bean.imgId)
            tvPermission.setText(bean.permissionId)
            tvInstructions.setText(bean.instructionsId)
        }
    }



}
