/*
 * Shows share-group members by name, each row with a delete icon. A debounced tap on that icon
 * passes the row's ShareGroupBean to onDeleteClickCallback. update swaps in a new list and redraws
 * every row.
 */
package com.ixvonia.ui_tracker.ui.adapter.family.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.client.bss.entity.response.tracker.share.group.ShareGroupBean
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.databinding.ItemFamilyGroupBinding

class FamilyGroupAdapter(private var mList:List<ShareGroupBean> = emptyList(), val onDeleteClickCallback:(data:ShareGroupBean)->Unit): RecyclerView.Adapter<FamilyGroupAdapter.FamilyGroupViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FamilyGroupViewHolder {
        return FamilyGroupViewHolder(ItemFamilyGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: FamilyGroupViewHolder, position: Int) {
        holder.bind(mList[position])
    }

    /**
     * The reference is assigned, not copied, so later changes to the passed list appear on the
     * next bind.
     */
    fun update(list: List<ShareGroupBean>){
        mList = list
        notifyDataSetChanged()
    }

    inner class FamilyGroupViewHolder(val binding:ItemFamilyGroupBinding) : RecyclerView.ViewHolder(binding.root){
        /**
         * Set by bind and read when the delete icon is tapped, so a recycled holder reports the
         * bean it currently shows. It is null before the first bind, and taps then do nothing.
         */
        private var mData:ShareGroupBean? = null

        init {
            // Attached once per holder in init rather than on each bind, which is why it reads
            // mData instead of capturing a bean.
            ClickUtils.applySingleDebouncing(binding.ivDelete) {
                mData?.run {
                    onDeleteClickCallback.invoke(this)
                }
            }
        }

        fun bind(data: ShareGroupBean){
            mData = data
            binding.tvFamilyName.text = data.memberCustomerName
        }

    }
}
