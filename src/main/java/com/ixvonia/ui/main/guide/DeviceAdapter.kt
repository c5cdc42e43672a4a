/*
 * Shows a list of DeviceItem images as rounded cards in a RecyclerView and opens each item's link
 * when it is tapped. onCreateViewHolder gives each holder one click listener. That listener reads
 * the item at the holder's current position and, if the item has an activity code, adds app and
 * user query parameters to its link. It then hands the link to BannerUtil inside a coroutine.
 * Callers assign a new list to datas and then call setData so the rows redraw.
 */
package com.ixvonia.ui.main.guide

import android.content.Context
import android.graphics.Outline
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.BannerUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeviceAdapter(val context: Context, var datas:List<DeviceItem>): RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.comm_item_guile_device, parent, false)
        val holder = DeviceViewHolder(view)
        // The listener is attached once per holder and looks up the position only when clicked, so
        // it stays correct after the holder is rebound to another item.
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            // A stale holder can report NO_POSITION or an index past the current list, for example
            // after datas is replaced by a shorter list; such clicks are ignored.
            if (pos == RecyclerView.NO_POSITION || pos >= datas.size) return@setOnClickListener
            val item = datas[pos]
            var link = item.link
            val actCode: String? = item.actCode
            // The user lookup and the link dispatch both run in this coroutine rather than
            // directly in the click callback.
            GlobalScope.launch {
                // With an activity code, append app and login parameters to the link
                if (null != actCode && !actCode.isNullOrEmpty()) {
                    val user = UserRepository().user()
                    // Chooses the separator: a link that already has a query, such as page?id=1,
                    // gets &appVersion=..., otherwise ?appVersion=... starts the query. A missing
                    // user puts the text null into both user fields.
                    link = if (link!!.contains("?")) {
                        link + "&appVersion=" + AppUtils.getAppVersionName() +
                                "&loginCustomerId=" + user?.userId +
                                "&access_token=" + user?.accessToken + "&act_code=" + actCode
                    } else {
                        link + "?appVersion=" + AppUtils.getAppVersionName() +
                                "&loginCustomerId=" + user?.userId +
                                "&access_token=" + user?.accessToken + "&act_code=" + actCode
                    }
                }
                // The scheme is compared to LansaTraApp ignoring case. A link with no scheme gives
                // null here, which never matches, so it goes to BannerUtil.click.
                val scheme = Uri.parse(link).getScheme()
                if (scheme.equals("LansaTraApp", true)) {
                    BannerUtil.clickLansaTraApp(link, false)
                }else{
                    BannerUtil.click(link,false)
                }
            }
        }

        return holder
    }

    override fun getItemCount(): Int {
        return datas.size;
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val item = datas[position]
        // A new outline provider is built on each bind. With clipToOutline set, the image is
        // clipped to a rectangle with a 20-pixel corner radius, sized to the view when the outline
        // is computed.
        holder.image.scaleType = ImageView.ScaleType.FIT_XY
        Glide.with(context).load(item.imageId).placeholder(R.drawable.comm_card).into(holder.image)
        val outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, 20f)
            }
        }
        holder.image.outlineProvider = outlineProvider
        holder.image.clipToOutline = true
    }

    inner class DeviceViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.img_guile)
    }

    /**
     * Redraws every row; call it after assigning a new list to datas.
     */
    fun setData() {
        notifyDataSetChanged();
    }
}
