/*
 * Adapter for the guest home screen's RecyclerView, where each MainGuestBean in mData becomes one
 * row. The row's mainGuestType serves as the view type, so it picks both the layout inflated and
 * the view holder class used for that row. updateData swaps the whole list in place and triggers a
 * full redraw. Only types 3, 4 and 5 get row data pushed in at bind time; other rows show whatever
 * their holder and layout set up when created.
 */
package com.ixvonia.ui.main.main.guest

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.main.main.guest.bean.MainGuestBean
import com.ixvonia.ui.main.main.guest.bean.SeamlessEntryInfo
import com.ixvonia.ui.main.main.guest.viewholder.BannerViewholder
import com.ixvonia.ui.main.main.guest.viewholder.CooperateViewholder
import com.ixvonia.ui.main.main.guest.viewholder.GuestViewholder
import com.ixvonia.ui.main.main.guest.viewholder.MainGuestHeaderViewholder
import com.ixvonia.ui.main.main.guest.viewholder.MyEsimViewholder
import com.lanrotor.lansatra.R

/**
 * mData is the list read by every position lookup and is mutated in place by updateData, so a
 * caller holding a reference to it sees the same contents.
 */
class MainGuestAdapter(
    val context: Context,
    val statusBarHeight: Int,
    val mData: MutableList<MainGuestBean> = mutableListOf(),
    val itemClickListener: ((SeamlessEntryInfo?) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Pass a list other than mData itself, because mData is cleared before copying, and clearing
     * first would leave nothing to copy.
     */
    fun updateData(list: MutableList<MainGuestBean>) {
        mData.clear()
        mData.addAll(list)
        // Rebinds every visible row with no diffing, so item animations and scroll anchoring based
        // on stable positions are not applied.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                // The header also gets the status bar height, and its clicks go through a lambda;
                // when itemClickListener is null, those clicks are silently dropped.
                return MainGuestHeaderViewholder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.main_fragment_item_guest_header,
                            parent,
                            false
                        ),statusBarHeight, { itemClickListener?.invoke(it) }
                )
            }
            2 -> {
                return GuestViewholder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.main_fragment_item_flesh_deals_header,
                            parent,
                            false
                        )
                )
            }
            3 -> {
                return BannerViewholder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.main_fragment_item_banner,
                            parent,
                            false
                        )
                )
            }
            // Shares BannerViewholder with type 3 and differs only in the layout it inflates.
            4 -> {
                return BannerViewholder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.main_fragment_item_banner_bottom,
                            parent,
                            false
                        )
                )
            }
            5 -> {
                return MyEsimViewholder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.main_fragment_item_my_esim,
                            parent,
                            false
                        )
                )
            }
            6->{
                return CooperateViewholder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.main_fragment_item_cooperate,
                            parent,
                            false
                        )
                )
            }
            else -> {
                // Any unlisted type falls back to GuestViewholder on the banner layout, and
                // convert never binds it.
                return GuestViewholder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.main_fragment_item_banner,
                            parent,
                            false
                        )
                )
            }
        }
    }

    /**
     * The value returned here must match the data type convert casts to for that type, e.g. a type
     * 3 row must carry a BannerBean.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].mainGuestType
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        convert(holder,position)
    }

    // Only the banner (3), bottom banner (4) and eSIM (5) rows are bound here.
    private fun convert(holder: RecyclerView.ViewHolder, position: Int){
        // Dispatch uses the holder's own view type, so a mismatched data object throws
        // ClassCastException at the cast below rather than being skipped.
        when (holder.itemViewType) {
            3 -> {
                (holder as BannerViewholder).showData(mData[position].data as BannerBean)
            }
            4 -> {
                (holder as BannerViewholder).showData(mData[position].data as BannerBean)
            }
            // The generic cast is unchecked, so wrong element types are not caught here but only
            // when MyEsimViewholder reads the elements.
            5 -> {
                (holder as MyEsimViewholder).showData(mData[position].data as MutableList<List<SalesBean>>)
            }
            else ->{
            }
        }
    }
}
