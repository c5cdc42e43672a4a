/*
 * Shows a list of package rows held in pkgList. updatePkgData fills the list, clearPkgData empties
 * it, and each call redraws every row. onBindViewHolder picks which fields to show from the
 * constructor's type, toggles the in-use label, and chooses a background and divider from the
 * row's place in the list.
 */
package com.ixvonia.ui.personal.adapter

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvonia.ui_tracker.ui.adapter.BaseAdapter
import com.lanrotor.lansatra.R

import java.util.ArrayList

/**
 * type 0 shows the data line when isShowFlowSize is true. Types 1 and 2 always hide it. Any other
 * value leaves the name and the texts as a recycled view had them.
 */
class PkgItemAdapter(val type:Int,context: Context) : BaseAdapter(context) {
    private val pkgList = ArrayList<PgkItemData>()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val pkgView = holder.getView<RelativeLayout>(R.id.item_pkg)
        val pkgName = holder.getView<TextView>(R.id.tv_pkg_name)
        val tvPkgLeftData = holder.getView<TextView>(R.id.tv_pkg_left_data)
        val tvPkgLeftTime = holder.getView<TextView>(R.id.tv_pkg_left_time)
        val tvPkgInUse = holder.getView<TextView>(R.id.tv_pkg_in_use)
        val vLine = holder.getView<View>(R.id.v_line)
        // The time line is made visible on every bind, and no branch below hides it.
        tvPkgLeftTime.visibility = View.VISIBLE
        //设置视图
        when (type) {
            0 -> {
                pkgName.text = pkgList[position].name

                if (pkgList[position].isShowFlowSize == true){
                    tvPkgLeftData.visibility = View.VISIBLE
                }else{
                    tvPkgLeftData.visibility = View.GONE
                }

                tvPkgLeftData.text = pkgList[position].leftData
                tvPkgLeftTime.text = pkgList[position].leftTime

            }

            1 -> {
                tvPkgLeftData.visibility = View.GONE
                pkgName.text = pkgList[position].name
                tvPkgLeftTime.text = pkgList[position].leftTime
            }
            2 -> {
                tvPkgLeftData.visibility = View.GONE
                pkgName.text = pkgList[position].name
                tvPkgLeftTime.text = pkgList[position].leftTime
            }
        }

        // The in-use label follows inUse for every type.
        if (pkgList[position].inUse) {
            tvPkgInUse.visibility = View.VISIBLE
        } else {
            tvPkgInUse.visibility = View.GONE
        }
        // A single row gets the fully rounded background. Otherwise the first row gets the top
        // background, the last the bottom one, and the rest the plain one. The divider shows below
        // every row but the last. For example, 3 rows get top, white and bottom, with dividers
        // after rows 0 and 1.
        val count = itemCount
        val isFirst = position == 0
        val isLast = position == count - 1
        //设置背景
        if (isLast) {
            vLine.visibility = View.GONE
        } else {
            vLine.visibility = View.VISIBLE
        }
        pkgView.setBackgroundResource(when {
            count == 1 -> {
                R.drawable.bg_pkg_item_rounded
            }
            isFirst -> {
                R.drawable.bg_pkg_item_top
            }
            isLast -> {
                R.drawable.bg_pkg_item_bottom
            }
            else -> {
                R.drawable.bg_pkg_item_white
            }
        })

    }

    override fun getItemCount(): Int {
        return pkgList.size
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.comm_pkg_item
    }

    /**
     * Replaces the contents with the elements of data. notifyDataSetChanged redraws all rows
     * because no diff is computed.
     */
    fun updatePkgData(data:List<PgkItemData>){
        this.pkgList.clear()
        this.pkgList.addAll(data)
        notifyDataSetChanged()
    }

    fun getPkgDataSize():Int{
        return pkgList.size
    }

    /**
     * Empties the list, so getItemCount returns 0 and every row is removed on the next layout.
     */
    fun clearPkgData(){
        pkgList.clear()
        notifyDataSetChanged()
    }
}
