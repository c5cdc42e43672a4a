/*
 * Shows up to five picked feedback pictures, with a null entry in the list acting as the
 * add-picture cell. addData puts new pictures just before that trailing null, and the fifth
 * picture takes its place so the add cell disappears. Holders get the adapter's own list, remove
 * from it on delete and call addData(null) to restore the add cell; getData leaves the null out.
 */
package com.ixvonia.ui.personal.feedback.picture

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.personal.feedback.FeedbackActivity
import com.lanrotor.lansatra.R

class PictureAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Picture intents in display order; a null entry is the add-picture slot, expected to sit
     * last.
     */
    private var data: ArrayList<Intent?> = arrayListOf()

    companion object {
        const val PIC_MAX_COUNT = 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val inflate =
            inflater.inflate(R.layout.ui_personal_item_feedback_picture, parent, false)
        return PictureViewHolder(
            inflate
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PictureViewHolder
        val intent = data[position]
        holder.bind(intent?.dataString, data,  this)
    }

    fun addData(intent: Intent?): Boolean {
        // Entries are matched by dataString, so a second null is rejected while an add slot
        // already exists.
        data.forEach {
            if (it?.dataString == intent?.dataString) {
                //已经选过了
                return false
            }
        }
        if (intent == null) {
            data.add(null)
            notifyItemInserted(data.size - 1)
        } else {
            // Full list [a,b,c,d,null]: adding e drops the null and appends e, giving five
            // pictures and no add slot, so index 4 is reported as changed rather than inserted.
            if (data.size == PIC_MAX_COUNT) {
                data.removeAt(data.size - 1)
                data.add(intent)
                notifyItemChanged(data.size - 1)
            } else {
                // [a,b,null] plus c becomes [a,b,c,null] and index 2 is reported; this needs a
                // non-empty list, since an empty one gives index -1.
                data.add(data.size - 1, intent)
                notifyItemInserted(data.size - 2)
            }
        }
        return true
    }

    fun getData(): List<Intent> {
        return data.filterNotNull()
    }

    class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivPic: ImageView = itemView.findViewById(R.id.iv_pic)
        private val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)

        fun bind(
            dataString: String?,
            data: ArrayList<Intent?>,
            adapter: PictureAdapter
        ) {
            if (!dataString.isNullOrEmpty()) {
                Glide.with(ivPic)
                    .load(Uri.parse(dataString))
                    .transform(
                        RoundedCorners(3)
                    ).into(ivPic)
                ivDelete.visibility = View.VISIBLE
                // Clearing the listener stops a recycled add-slot view from still opening the
                // picker.
                ivPic.setOnClickListener { }
                ivDelete.setOnClickListener {
                    data.removeAt(adapterPosition)
                    adapter.notifyItemRemoved(adapterPosition)
                    // If the deleted picture had filled the fifth place there is no trailing null,
                    // so the add slot comes back.
                    if (data[data.size - 1] != null) {
                        adapter.addData(null)
                    }
                }
            } else {
                ivPic.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.common_icon_feedback_add_pic))
                ivDelete.visibility = View.INVISIBLE
                ivDelete.setOnClickListener { }
                // The context must be a FeedbackActivity, otherwise the cast throws.
                ivPic.setOnClickListener {
                    (itemView.context as FeedbackActivity).pickPic()
                }
            }

        }
    }
}
