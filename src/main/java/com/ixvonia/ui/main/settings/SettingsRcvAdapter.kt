/*
 * Shows a settings screen as a two-level list: this adapter draws one card per SettingsItem, with
 * a title and a nested RecyclerView, and the inner SubAdapter draws that item's SubSettingsItem
 * rows inside it. At both levels, the item's viewType picks the layout: 0 is the header layout, 1
 * the plain layout and 2 the footer layout. Each outer holder creates its nested adapter the first
 * time it is bound, and later binds only swap in the new child list. Taps on inner rows go to the
 * one OnItemClickListener held by the outer adapter, which SubAdapter can read because it is an
 * inner class.
 */
package com.ixvonia.ui.main.settings

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.main.R
import com.ixvonia.ui.main.widget.flexibledivider.HorizontalDividerItemDecoration

/**
 * The constructor adds the given items to a new list, so updateDatas clearing mDataList leaves the
 * caller's list untouched.
 */
class SettingsRcvAdapter(var mActivity:SettingsV2Activity,dataList:ArrayList<SettingsItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mDataList:ArrayList<SettingsItem>
    /**
     * The click lambdas read this only when a row is tapped, so a listener set after binding still
     * takes effect; while it is null, taps do nothing.
     */
    private var listener:OnItemClickListener ?=null
    init {
        mDataList= ArrayList()
        mDataList.addAll(dataList)
    }

    /**
     * Only viewTypes 0, 1 and 2 build a holder; any other value, including the -1 that
     * getItemViewType returns for a null viewType, leaves item null and throws
     * NullPointerException. Types 0 and 2 share FooterViewHolder because both layouts expose
     * tv_title and rcv_child.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var item:RecyclerView.ViewHolder?=null
        when(viewType){
            0->{
                item = FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_item_outer_header,parent,false))
            }
            1->{
                item = CommonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_item_outer,parent,false))
            }
            2->{
                item = FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_item_outer_footer,parent,false))
            }
        }
        if(item==null) throw NullPointerException()
        return item
    }

    override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
        when(getItemViewType(position)){
            0->{
                holder as FooterViewHolder
                var item = mDataList[position]
                holder.tvTitle.text = item.title

                // A freshly created holder has no nested adapter yet, so it gets a layout manager
                // and a SubAdapter here; a recycled holder keeps both and only receives the new
                // child list.
                var rcvAdapter = holder.rcvChild.adapter
                if(rcvAdapter ==null){
                    var linearLayoutManager = LinearLayoutManager(mActivity)
                    // Auto-measure lets the nested list size itself to its rows, so the card grows
                    // with however many sub-settings it holds.
                    linearLayoutManager.isAutoMeasureEnabled = true
                    holder.rcvChild.layoutManager=linearLayoutManager
                    holder.rcvChild.adapter=
                        SubAdapter(item.subSettingsList,position)
                    // Within case 0 the item's viewType is always 0, so the header card's title is
                    // always hidden. It stays hidden on reuse because type-0 holders are only
                    // bound to type-0 items.
                    if(item.viewType==0)
                        holder.tvTitle.visibility=View.GONE
                }else{
                    (rcvAdapter as SubAdapter).setData(item.subSettingsList)
                    (rcvAdapter as SubAdapter).notifyDataSetChanged()
                }

            }
            1->{
                holder as CommonViewHolder
                var item = mDataList[position]
                holder.tvTitle.text = item.title

                var rcvAdapter = holder.rcvChild.adapter
                if(rcvAdapter ==null){
                    var linearLayoutManager = LinearLayoutManager(mActivity)
                    linearLayoutManager.isAutoMeasureEnabled = true
                    holder.rcvChild.layoutManager=linearLayoutManager
                    holder.rcvChild.adapter=
                        SubAdapter(item.subSettingsList,position)
                }else{
                    (rcvAdapter as SubAdapter).setData(item.subSettingsList)
                    (rcvAdapter as SubAdapter).notifyDataSetChanged()
                }
            }
            2->{
                holder as FooterViewHolder
                var item = mDataList[position]
                holder.tvTitle.text = item.title

                var rcvAdapter = holder.rcvChild.adapter
                if(rcvAdapter ==null){
                    var linearLayoutManager = LinearLayoutManager(mActivity)
                    linearLayoutManager.isAutoMeasureEnabled = true
                    holder.rcvChild.layoutManager=linearLayoutManager
                    holder.rcvChild.adapter=
                        SubAdapter(item.subSettingsList,position)

                    // As with the header, in case 2 this always holds, so the footer card never
                    // shows its title.
                    if(item.viewType==2)
                        holder.tvTitle.visibility=View.GONE
                }else{
                    (rcvAdapter as SubAdapter).setData(item.subSettingsList)
                    (rcvAdapter as SubAdapter).notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemViewType(position:Int):Int {
        // A null viewType becomes -1, which onCreateViewHolder rejects.
        return mDataList[position].viewType ?: -1
    }

    override fun getItemCount():Int {
        return mDataList.size
    }

    /**
     * The list is replaced wholesale with no diffing, so every outer row rebinds and each nested
     * adapter refreshes in turn.
     */
    fun updateDatas(data:ArrayList<SettingsItem>) {
        mDataList.clear()
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener:OnItemClickListener) {
        this.listener = listener
    }

    class CommonViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle:TextView = itemView.findViewById<View>(R.id.tv_title) as TextView
        var rcvChild:RecyclerView = itemView.findViewById<View>(R.id.rcv_child) as RecyclerView
        lateinit var item:SettingsItem
        init {

            // The divider is added in init, which runs once per holder. Adding it during bind
            // would stack a new decoration on every rebind.
            rcvChild.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(
                    itemView.context
                ).margin(
                    itemView.context.resources.getDimensionPixelSize(R.dimen.dp_frame),
                    itemView.context.resources.getDimensionPixelSize(R.dimen.dp_frame)
                ).size(1).colorResId(R.color.color_line).build()
            )
        }

    }

    class FooterViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle:TextView = itemView.findViewById<View>(R.id.tv_title) as TextView
        var rcvChild:RecyclerView = itemView.findViewById<View>(R.id.rcv_child) as RecyclerView
        lateinit var item:SettingsItem
        init {

            rcvChild.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(
                    itemView.context
                ).margin(
                    itemView.context.resources.getDimensionPixelSize(R.dimen.dp_frame),
                    itemView.context.resources.getDimensionPixelSize(R.dimen.dp_frame)
                ).size(1).colorResId(R.color.color_line).build()
            )
        }
    }

    /**
     * contentView is the row's tv_sub_content view; for header rows this is the Switch, so a
     * handler can read its checked state.
     */
    interface OnItemClickListener {
        fun onItemClick(settingItem:SettingsItem.SubSettingsItem, contentView:TextView)

    }

    /**
     * parentIndex is the outer position at first bind and is not updated when the adapter is
     * reused.
     */
    inner class SubAdapter(var childList:List<SettingsItem.SubSettingsItem>?,
                           var parentIndex:Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The same 0/1/2 mapping applies as in the outer adapter; inner header and footer rows
         * share SubViewFooterHolder.
         */
        override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):RecyclerView.ViewHolder {
            var item:RecyclerView.ViewHolder?=null
            when(viewType){
                0->{
                    item = SubViewFooterHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_item_inner_header,parent,false))
                }
                1->{
                    item = SubViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_item_inner,parent,false))
                }
                2->{
                    item = SubViewFooterHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_item_inner_footer,parent,false))
                }
            }
            if(item==null) throw NullPointerException()
            return item
        }

        override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
            when(getItemViewType(position)){
                0->{
                    holder as SubViewFooterHolder
                    // The !! cannot fail during binding, because getItemCount returns 0 when
                    // childList is null, so no rows are bound then.
                    var item = childList!![position]
                    holder.tvSubTitle.text = item.subTitle
                    holder.tvSubContent.text = item.content

                    // the header row's content view is a Switch showing the skin mode
                    (holder.tvSubContent as Switch).isChecked  = SkinUtil.getSkinMode()==1
                    // Only the switch is clickable here, whereas plain and footer rows listen on
                    // the whole row view.
                    holder.tvSubContent.setOnClickListener {
                        listener?.onItemClick(item,(holder).tvSubContent)
                    }
                }
                1->{
                    holder as SubViewHolder
                    var item = childList!![position]
                    holder.tvSubTitle.text = item.subTitle
                    holder.tvSubContent.text = item.content

                    holder.mContentView.setOnClickListener {
                        listener?.onItemClick(item,(holder).tvSubContent)
                    }
                }
                2->{
                    holder as SubViewFooterHolder
                    var item = childList!![position]
                    holder.tvSubTitle.text = item.subTitle
                    holder.tvSubContent.text = item.content

                    holder.mContentView.setOnClickListener {
                        listener?.onItemClick(item,(holder).tvSubContent)
                    }
                    // Footer rows show only a centred red title. Since type-2 holders are only
                    // bound to type-2 items, these styles never need resetting for other rows.
                    holder.tvSubTitle.gravity = Gravity.CENTER
                    holder.tvSubTitle.setTextColor(Color.RED)
                    holder.tvSubContent.visibility =View.GONE
                }
            }

        }

        override fun getItemViewType(position:Int):Int {
            // For example, a child whose viewType is null gives -1, and a null childList also
            // gives -1.
            var item = childList?.let { it.get(position)?.viewType }
            return item ?: -1
        }

        override fun getItemCount():Int {
            // A null child list counts as empty, so the nested list shows nothing.
            return childList?.let { it.size } ?: 0
        }

        /**
         * This does not notify; the outer onBindViewHolder calls notifyDataSetChanged right after
         * it.
         */
        fun setData(childList:List<SettingsItem.SubSettingsItem>) {
            this.childList = childList
        }

        inner class SubViewHolder(var mContentView:View): RecyclerView.ViewHolder(mContentView){
            var tvSubTitle:TextView = mContentView.findViewById<View>(R.id.tv_sub_title) as TextView
            var tvSubContent:TextView = mContentView.findViewById<View>(R.id.tv_sub_content) as TextView

          }

        /**
         * The inner header and footer layouts both bind through this holder, since both have
         * tv_sub_title and tv_sub_content.
         */
        inner class SubViewFooterHolder(var mContentView:View): RecyclerView.ViewHolder(mContentView)
         {
            var tvSubTitle:TextView = mContentView.findViewById<View>(R.id.tv_sub_title) as TextView
            var tvSubContent:TextView = mContentView.findViewById<View>(R.id.tv_sub_content) as TextView
        }
    }
}
