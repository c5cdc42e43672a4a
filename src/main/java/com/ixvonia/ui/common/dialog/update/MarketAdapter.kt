/*
 * Shows a list of app markets inside a dialog. Tapping a row opens this app's page in that market,
 * or a fixed download web page when the row has no market, and then dismisses the dialog.
 */
package com.ixvonia.ui.common.dialog.update

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.ui.common.R

class MarketAdapter(
    val mContext: Context,
    private val mList: List<MarketItem>?,
    val dialog: Dialog
) :
    RecyclerView.Adapter<MarketAdapter.MyViewHolder>() {

    /**
     * Looks up both views once per inflated row, so binding does not search the view tree again.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView
        val imgIcon: ImageView

        init {
            tvName = itemView.findViewById(R.id.tv_name)
            imgIcon = itemView.findViewById(R.id.img_icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.comm_item_market, parent, false)
        return MyViewHolder(view)
    }

    /**
     * The non-null assertion holds because getItemCount reports zero for a null list, so no row is
     * bound.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) =
        convert(holder, mList!![position])

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    private fun convert(holder: MyViewHolder, item: MarketItem?) {
        // Name is a string resource id; a null name leaves the text empty.
        holder.tvName.text = item?.name?.let { mContext.getString(it) }
        item?.let { holder.imgIcon.setImageResource(it.imageId) }
        holder.itemView.setOnClickListener{
            // A null or empty market falls back to the web page.
            if (!TextUtils.isEmpty(item?.market)) {
                UpdateFromMarketUtil.MarketUtil.launchAppDetail(
                    mContext, mContext.packageName,
                    item?.market
                )
            } else {
                UpdateFromMarketUtil.MarketUtil.openLinkBySystem(
                    mContext,
                    "https://www.download-host.example/download/downloadPage"
                )
            }
            // Checked so that a dialog already closed is not dismissed again.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

    }
}
