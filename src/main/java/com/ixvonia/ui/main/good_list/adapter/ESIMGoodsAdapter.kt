/*
 * Shows a mixed list of wrapped items in a RecyclerView, where type 1 rows are section titles and
 * type 2 rows are goods cards. The adapter holds one selected goods code for all rows. Each card
 * compares that code with its own when bound, so a selection change redraws every row. A tap on a
 * card toggles the selection and reports the chosen bean, or null, to the listener. updateData
 * replaces the whole list in place.
 */
package com.ixvonia.ui.main.good_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.lanrotor.lansatra.R

class ESIMGoodsAdapter(val mData: MutableList<ESIMGoodsWrapper> = arrayListOf()
             , val onItemSelectedListener: ((SalesBean?) -> Unit)?,
                       val clickCoverage: ((SalesBean) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var currentGoodsCode:String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 builds a title row. Any other type falls through to a content row, but
        // onBindViewHolder binds only types 1 and 2.
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.main_item_esim_goods_title, parent, false)
            return ESIMGoodsTitleVH(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_item_esim_goods_content, parent, false)
        return ESIMGoodsContentVH(view, { goodsBean: SalesBean, position: Int ->
            if (currentGoodsCode == goodsBean.goodsCode){
                currentGoodsCode = null
                onItemSelectedListener?.invoke(null)
            }else{
                currentGoodsCode = goodsBean.goodsCode
                onItemSelectedListener?.invoke(goodsBean)
            }
            // A full refresh is used because both the old and the new selected rows must redraw
            // their check box and background.
            notifyDataSetChanged()
        }, {
            clickCoverage?.invoke(it)
        })
    }

    override fun getItemViewType(position: Int): Int = mData[position].type

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position].data
        val regionType = mData[position].regionType
        when (holder.itemViewType) {
            1 -> {
                val vh = holder as ESIMGoodsTitleVH
                vh.bindData(data as ESIMGoodsTitleVH.ESIMGoodsTitle)
            }
            2 -> {
                val vh = holder as ESIMGoodsContentVH
                // The selected code is passed on so the holder can work out its checked state by
                // comparing codes.
                vh.bindData(data as SalesBean, position,regionType,currentGoodsCode)
            }
        }
    }

    fun updateSelectedCode(goodsCode:String?){
        // No notify call is made here, so visible rows show the new code only when they are next
        // bound.
        this.currentGoodsCode = goodsCode
    }

    fun updateData(list: List<ESIMGoodsWrapper>) {
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

}
